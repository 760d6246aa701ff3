/*
 * Runnable that tells the chat fragment's list adapter that its whole data set changed.
 */
package com.mitanix.dimelosdk.main;

public class DataSetChangedRunnable implements Runnable {
    public final ChatFragment owner;

    public DataSetChangedRunnable(ChatFragment owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
