/*
 * Adapts a page removal to the Callback used by MessagePage.notifyListeners. It calls
 * onItemsRemoved with the page's current number and, as position, the stored pageNumber value,
 * which removeMessage fills with the removed index.
 */
package chat;

import java.util.List;

import functional.Callback;

public class MessageRemovalCallback implements Callback {
    public final MessagePage page;
    public final List<Message2> messages;
    public final int pageNumber;

    public MessageRemovalCallback(MessagePage page, List<Message2> messages, int pageNumber) {
        this.page = page;
        this.messages = messages;
        this.pageNumber = pageNumber;
    }

    @Override
    public Object call(Object obj) {
        ((MessagePage.PageListener) obj).onItemsRemoved(this.messages, this.page.pageNumber, this.pageNumber);
        return null;
    }
}
