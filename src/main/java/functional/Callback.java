package functional;

/** One step applied to a value, as the message pager hands each observer to a notifier. */
public interface Callback<R, A> {

    R call(A value);
}
