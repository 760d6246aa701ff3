/*
 * Callback that reports a move to one RecyclerView adapter observer. MessagePager's pageListener
 * creates it with flat from and to positions and runs it for each observer.
 */
package chat;

import androidx.recyclerview.widget.RecyclerView;

import functional.Callback;

public class RangeMovedNotifier implements Callback {
    public final int fromPosition;
    public final int toPosition;
    public final int count;
    public RangeMovedNotifier(MessagePager messagePager, int fromPosition, int toPosition, int count) {

        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.count = count;
    }

    @Override
    public Object call(Object obj) {
        ((RecyclerView.AdapterDataObserver) obj).onItemRangeMoved(this.fromPosition, this.toPosition, this.count);
        return null;
    }
}
