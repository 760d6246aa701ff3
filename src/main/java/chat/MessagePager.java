/*
 * Splits the conversation into numbered MessagePages, opening a new page once one would pass 20
 * messages, and mirrors their concatenation in one flat list for a RecyclerView. Every page is
 * registered with the single pageListener. That listener turns page-local positions into flat ones
 * with flatPosition and forwards each change to the adapter observers through
 * RangeInsertedNotifier, RangeMovedNotifier and RangeRemovedNotifier. pages is kept in ascending
 * page-number order, and lastPageNumber is the number the next page appended at the end receives.
 * Messages enter through addMessage, pageFor or parseMessages, which pick a page and let it call
 * back into the listener.
 */
package chat;

import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.dimelosdk.main.ChatManager;
import com.mitanix.dimelosdk.main.ChatPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import functional.Callback;
import lists.ListUtils;

public class MessagePager {

    public final ChatManager owner;

    public final ChatPreferences settings;

    public final List<MessagePage> pages;
    public int lastPageNumber;
    public Message2 currentMessage;
    public int currentIndex;
    /**
     * Flat mirror of all loaded pages in page order; in this code it changes only through
     * pageListener callbacks.
     */
    public final ArrayList<Message2> messages;
    public final ArrayList<RecyclerView.AdapterDataObserver> observers;

    public final MessagePage.PageListener pageListener = new MessagePage.PageListener() {
        @Override
        public void onItemsChanged(List<Message2> messageList, int pageNumber, int position) {
            // Matching is by uuid at each expected slot. A stored entry is replaced only when
            // text, sender, user name, synced flag or date differs, yet observers are told of the
            // range either way.
            int flatPosition = flatPosition(MessagePager.this, position, pageNumber);

            for (int i = 0; i < messageList.size(); i++) {
                Message2 message = messageList.get(i);
                if (messages.size() > flatPosition + i && messages.get(flatPosition + i).uuid.equals(message.uuid)) {
                    Message2 stored = messages.get(flatPosition + i);
                    if (!(message.text.equals(stored.text) && message.uuid.equals(stored.uuid) && message.sender.equals(stored.sender) && message.userName.equals(stored.userName) && message.synced == stored.synced && message.date.equals(stored.date))) {
                        messages.set(flatPosition + i, message);
                    }
                }
            }
            int size = messageList.size();
            if (!observers.isEmpty()) {
                for (RecyclerView.AdapterDataObserver messageObserver : observers) {
                    messageObserver.onItemRangeChanged(flatPosition, size);
                }
            }
        }

        @Override
        public void onItemsRemoved(List<Message2> messageList, int pageNumber, int position) {
            final int flatPosition = flatPosition(MessagePager.this, position, pageNumber);
            // Removes the single entry at the flat position. MessagePage.removeMessage passes a
            // one-element list, so the count given to observers is 1.
            messages.remove(flatPosition);

            final int size = messageList.size();
            notifyObservers(new RangeRemovedNotifier(MessagePager.this, flatPosition, size));
        }

        @Override
        public void onItemsMoved(List<Message2> messageList, int pageNumber, int fromPosition, int toPosition) {
            // Both positions are converted with the same page number, and only the first message
            // of the list is reinserted.
            final int flatFromPos = flatPosition(MessagePager.this, fromPosition, pageNumber);
            final int flatToPos = flatPosition(MessagePager.this, toPosition, pageNumber);
            messages.remove(flatFromPos);
            messages.add(flatToPos, messageList.get(0));

            final int size = messageList.size();
            notifyObservers(new RangeMovedNotifier(MessagePager.this, flatFromPos, flatToPos, size));
        }

        @Override
        public void onItemsInserted(List<Message2> messageList, int pageNumber, int position) {
            final int flatPos = flatPosition(MessagePager.this, position, pageNumber);
            messages.addAll(flatPos, messageList);

            final int size = messageList.size();
            notifyObservers(new RangeInsertedNotifier(MessagePager.this, flatPos, size));
        }
    };

    public MessagePager(ChatManager owner, ChatPreferences settings) {
        this.pages = new ArrayList();
        this.observers = new ArrayList<>();
        this.settings = settings;
        this.owner = owner;
        this.messages = new ArrayList<>();
        this.loadInitialPages();
    }


    /**
     * Adds the sizes of all loaded pages numbered below pageNumber to the page-local position.
     * Example: pages 2, 3 and 4 hold 20, 20 and 5 messages, so position 3 on page 4 gives 20 + 20
     * + 3 = 43. Numbers with no loaded page, here 0 and 1, add nothing.
     */
    public static int flatPosition(MessagePager messagePager, int position, int pageNumber) {
        int flatPos = 0;
        for (int i = 0; i < pageNumber; i++) {
            MessagePage messagePage = messagePager.findPageByNumber(i);
            if (messagePage != null) {
                flatPos += messagePage.size2();
            }
        }
        return flatPos + position;
    }

    /**
     * Always targets the last page, opening a new one first when that page already holds 20
     * messages.
     */
    public void addMessage(Message2 message) {
        maybeCreatePage(1);
        ((MessagePage) ListUtils.fromEnd(this.pages, 1)).updateMessage(message, null, false);
    }

    public final boolean maybeCreatePage(int numberOfNewMessages) {
        // Example: 20 messages plus 1 exceeds 20, so the new page gets number lastPageNumber,
        // which then grows by one. Registering the empty page sends no event.
        if (((MessagePage) ListUtils.fromEnd(this.pages, 1)).size2() + numberOfNewMessages > 20) {
            MessagePage messagePage = new MessagePage(this.owner, this.settings, this.lastPageNumber);
            this.pages.add(messagePage);
            messagePage.addListener(this.pageListener);
            this.lastPageNumber++;
            return true;
        }
        return false;
    }

    public final MessagePage findPageByNumber(int pageNumber) {
        for (MessagePage messagePage : this.pages) {
            if (messagePage.pageNumber == pageNumber) {
                return messagePage;
            }
        }
        return null;
    }

    public final Message2 findMessage(String uuid) {
        for (int size = this.pages.size() - 1; size > -1; size--) {
            Message2 found = this.pages.get(size).findMessage(uuid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Chooses a page by date and hands the message to it. The scan stops at the first page whose
     * first date is newer and takes the page before it, or page 0 when it is the first. It also
     * stops at a page whose range strictly contains the date; otherwise it ends on the last page.
     * Example: with pages dated 10..50 and 60..90, a message dated 55 stops at the second page and
     * steps back to the first.
     */
    public MessagePage pageFor(Message2 message, Message2 previous) {
        MessagePage messagePage;
        long date = message.date;
        int i = 0;
        while (true) {
            if (i >= this.pages.size()) {
                messagePage = this.pages.get(this.pages.size() - 1);
                break;
            }
            messagePage = this.pages.get(i);
            if (!messagePage.messages.isEmpty()) {
                long firstDate = messagePage.messages.get(0).date;
                LinkedList<Message2> linkedList = messagePage.messages;
                long lastDate = linkedList.get(linkedList.size() - 1).date;
                if (date < firstDate) {
                    if (i == 0) {
                        break;
                    }
                    i--;
                    messagePage = this.pages.get(i);
                    break;
                }
                // Dates equal to a page's first or last date do not match here, so such a message
                // keeps scanning.
                if (date > firstDate && date < lastDate) {
                    break;
                }
            }
            i++;
        }

        // A message older than everything on page 0 stays there when page 0 has room. When page 0
        // is full, every page is renumbered up by one and a new empty page 0 is put in front to
        // receive it.
        if (messagePage.pageNumber == 0 && (!messagePage.messages.isEmpty()) && message.date < messagePage.messages.get(0).date) {
            MessagePage firstPage = this.pages.get(0);
            int newSize = firstPage.size2() + 1;
            StringBuilder logBuilder = app.poi.StringBuilderHelper.startWith("createNewPageAtTheStartIfNeeded: lastPage.size() + numberOfNewMessages: ");
            logBuilder.append(newSize);
            logBuilder.append(" vs ");
            logBuilder.append(20);

            SdkLog.debug(logBuilder.toString());
            boolean needsNewPage = firstPage.size2() + 1 > 20;
            SdkLog.debug("createNewPageAtTheStartIfNeeded: vs is " + (needsNewPage ? "true" : "false"));
            if (needsNewPage) {
                Iterator<MessagePage> it = this.pages.iterator();

                while (it.hasNext()) {
                    MessagePage next = it.next();
                    next.pageNumber++;
                }
                MessagePage newPage = new MessagePage(this.owner, this.settings, 0);
                this.pages.add(0, newPage);
                newPage.addListener(this.pageListener);
                this.lastPageNumber++;
            }
            if (needsNewPage) {
                messagePage = this.pages.get(0);
            }
        }
        // A message no older than everything on a full last page goes to the new page opened
        // after it; an older one stays on the full page, in date order.
        if (messagePage == ListUtils.fromEnd(this.pages, 1)) {
            // maybeCreatePage must run first, as the date check only matters when a page was
            // actually opened.
            if (maybeCreatePage(1) && (messagePage.messages.isEmpty() || message.date >= messagePage.messages.getLast().date)) {
                messagePage = (MessagePage) ListUtils.fromEnd(this.pages, 1);
            }
        }
        messagePage.updateMessage(message, previous, false);
        return messagePage;
    }


    public boolean hasNoMessages() {
        return this.messages.isEmpty();
    }


    /**
     * Reads the stored page number, defaulting to 1, and creates pages counting down from one
     * below it, at most three in the base case and never below 0. Example: a stored 5 gives pages
     * 4, 3 and 2, each lower one put at the front so the list stays ascending, and the next
     * appended page becomes 5.
     */
    public final void loadInitialPages() {

        this.lastPageNumber = this.settings.prefs.getInt("message_page_number", 1);
        int i = 3;
        for (int i2 = this.lastPageNumber - 1; i2 > (this.lastPageNumber - 1) - i && i2 > -1; i2--) {
            MessagePage page = new MessagePage(this.owner, this.settings, i2);
            if (this.pages.size() > 0 && this.pages.get(0).pageNumber > i2) {
                this.pages.add(0, page);
            } else {
                this.pages.add(page);

            }
            page.addListener(this.pageListener);
            MessagePage loadedPage = findPageByNumber(i2);

            boolean hasUnsyncedUserMessage = false;
            if (loadedPage != null) {
                Iterator<Message2> it = loadedPage.messages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Message2 next = it.next();
                    if (!next.synced && next.isFromUser()) {
                        hasUnsyncedUserMessage = true;
                        break;
                    }
                }
            }
            // pages holding unsent user messages do not count towards the initial page budget
            if (hasUnsyncedUserMessage) {
                i++;
            }
        }
    }

    public final void notifyObservers(Callback<Void, RecyclerView.AdapterDataObserver> callback) {
        if (this.observers.isEmpty()) {
            return;
        }
        Iterator<RecyclerView.AdapterDataObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            RecyclerView.AdapterDataObserver observer = it.next();
            callback.call(observer);
        }
    }

    /**
     * Persists each listed page, forcing the write when persist is true; a page listed twice is
     * persisted twice.
     */
    public void refreshPages(List<MessagePage> pages, boolean persist) {
        for (MessagePage messagePage : pages) {
            messagePage.persist(persist);
        }
    }

    /**
     * Returns null for an empty array. Otherwise it returns the parsed messages in reverse array
     * order, so the array's last element is handled first, and each message is placed with the one
     * handled before it as previous.
     */
    public final List<Message2> parseMessages(JSONArray jsonArray, boolean persistAfter) throws JSONException {
        int itemCount = jsonArray.length();
        if (itemCount == 0) {
            return null;
        }
        LinkedList<MessagePage> pagesTouched = new LinkedList<MessagePage>();
        List<Message2> list = new ArrayList(itemCount);
        for (int i = itemCount - 1; i > -1; i--) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            list.add(new Message2(jsonObject));
        }
        Message2 previous = null;
        for (Message2 message : list) {
            // A known uuid is merged on the latest page holding it. If that page refuses it, the
            // message is removed there and placed again by date through pageFor, and both pages
            // count as touched.
            if (findMessage(message.uuid) != null) {
                MessagePage messagePage = null;
                for (int i2 = this.pages.size() - 1; i2 > -1; i2--) {
                    MessagePage candidate = this.pages.get(i2);
                    if (candidate.findMessage(message.uuid) != null) {
                        messagePage = candidate;
                        break;
                    }
                }
                if (messagePage != null) {
                    if (!messagePage.updateMessage(message, previous, false)) {
                        messagePage.removeMessage(message);
                        pagesTouched.add(messagePage);
                        messagePage = pageFor(message, previous);
                    }
                    if (!pagesTouched.contains(messagePage)) {
                        pagesTouched.add(messagePage);
                    }
                }
            } else {
                pagesTouched.add(pageFor(message, previous));
            }
            previous = message;
        }
        // Touched pages are written only when persistAfter is set, and then forced past the
        // 30-second throttle.
        if (persistAfter) {
            refreshPages(pagesTouched, true);
        }
        return list;
    }

}
