/*
 * Runnable that installs a fresh default item animator on the chat list, then reports count items
 * removed from position start, so the removal animates.
 */
package com.mitanix.dimelosdk.main;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class RangeRemovedRunnable implements Runnable {
    public final ChatFragment owner;
    public final int start;
    public final int count;

    public RangeRemovedRunnable(ChatFragment owner, int start, int count) {
        this.owner = owner;
        this.start = start;
        this.count = count;
    }

    @Override
    public void run() {
        owner.recyclerView.setItemAnimator(new DefaultItemAnimator());
        owner.adapter.notifyItemRangeRemoved(start, count);
    }
}
