/*
 * Callback that tells one RecyclerView adapter observer that count items were inserted at a flat
 * position; MessagePager runs it for each observer.
 */
package chat;

import androidx.recyclerview.widget.RecyclerView;

import functional.Callback;

public class RangeInsertedNotifier implements Callback {
    public final int position;
    public final int count;
    public RangeInsertedNotifier(MessagePager messagePager, int position, int count) {

        this.position = position;
        this.count = count;
    }

    @Override
    public Object call(Object obj) {
        ((RecyclerView.AdapterDataObserver) obj).onItemRangeInserted(this.position, this.count);
        return null;
    }
}
