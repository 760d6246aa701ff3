package callbacks;

/** A tap on the item at a position of a list, or on a dialog's button. */
public interface ApiItemClickCallback {

    void onItemClick(int position);
}
