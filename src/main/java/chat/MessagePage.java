/*
 * Holds one page of chat messages in a LinkedList kept in date order and reports each change to
 * registered PageListeners with page-local positions. updateMessage is the main entry: it inserts
 * a new uuid, or merges an incoming copy of a known one, choosing the slot through
 * findInsertPosition and reporting an insert, a move or a change. removeMessage and persist work
 * on the same list, and persist runs at most once per 30 seconds unless forced. The owner can
 * change the page number after construction, so listeners receive its current value.
 */
package chat;

import com.mitanix.dimelosdk.helpers.SdkLog;

import com.mitanix.dimelosdk.main.ChatManager;
import com.mitanix.dimelosdk.main.ChatPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

import functional.Callback;

public class MessagePage {
    /**
     * Positions are indexes into this page's list at the time of the call. The list passed holds
     * the affected messages, or the whole page when addListener replays it.
     */
    public interface PageListener {
        void onItemsChanged(List<Message2> list, int pageNumber, int position);

        void onItemsInserted(List<Message2> list, int pageNumber, int position);

        void onItemsMoved(List<Message2> list, int pageNumber, int fromPosition, int toPosition);

        void onItemsRemoved(List<Message2> list, int pageNumber, int position);
    }

    public int pageNumber;
    /**
     * Milliseconds of the last persist that ran; it is 0 until then, so the first unforced persist
     * always runs.
     */
    public long lastSyncTime;
    public final LinkedList<Message2> messages;
    public final ArrayList<PageListener> listeners;
    public final ChatManager manager;
    public final ChatPreferences settings;

    public MessagePage(ChatManager manager, ChatPreferences settings, int pageNumber) {
        this.manager = manager;
        this.settings = settings;
        this.messages = new LinkedList<>();
        this.listeners = new ArrayList<>();
        this.pageNumber = pageNumber;
    }

    // operation: 1 = inserted, 0 = moved, anything else = changed
    public final void dispatch(List<Message2> messageList, int position, int toPosition, int operation) {
        if (operation == 1) {
            if (!this.listeners.isEmpty()) {
                Iterator<PageListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    PageListener next = it.next();
                    next.onItemsInserted(messageList, this.pageNumber, position);
                }
                return;
            }
            return;
        }
        if (operation == 0) {
            if (!this.listeners.isEmpty()) {
                Iterator<PageListener> it2 = this.listeners.iterator();
                while (it2.hasNext()) {
                    PageListener next2 = it2.next();
                    next2.onItemsMoved(messageList, this.pageNumber, position, toPosition);
                }
                return;
            }
            return;
        }
        // Any other operation value, including 2 from updateMessage, reports a change; toPosition
        // is read only for moves.
        if (!this.listeners.isEmpty()) {
            Iterator<PageListener> it3 = this.listeners.iterator();
            while (it3.hasNext()) {
                PageListener next3 = it3.next();
                next3.onItemsChanged(messageList, this.pageNumber, position);
            }
        }
    }

    /**
     * Scans from the end, so if a uuid appeared twice the later copy is returned, whereas
     * indexOfMessage returns the earlier one.
     */
    public Message2 findMessage(String uuid) {
        for (int size = this.messages.size() - 1; size > -1; size--) {
            Message2 message = this.messages.get(size);
            if (message.uuid.equals(uuid)) {
                return message;
            }
        }
        return null;
    }

    public int indexOfMessage(String uuid) {
        int size = this.messages.size();
        for (int i = 0; i < size; i++) {
            if (this.messages.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the slot the message should occupy, counted in the current list, which may still
     * contain the message itself. Unsynced user messages always go at the end. Otherwise the first
     * newer-dated entry decides, and previous breaks ties on equal dates by placing the message
     * right after it. Example with dates [A 10, B 20, C 30], a copy of B dated 35 and previous
     * null: A and C are not newer, and B is skipped as itself. The loop ends with i = 3, so the
     * result is 2, the last slot once B is taken out.
     */
    public final int findInsertPosition(Message2 message, Message2 previous) {
        if (!message.synced && message.isFromUser()) {
            return this.messages.size();
        }
        Message2 prior = null;
        int i = 0;
        boolean foundSelf = false;
        for (Message2 current : this.messages) {
            if (foundSelf) {
                if (message.date.longValue() < current.date.longValue()) {
                    return i;
                }
                if (message.date.equals(current.date) && previous == null) {
                    return i;
                }
            } else if (current.uuid.equals(message.uuid)) {
                if (current.date.equals(message.date)) {
                    return i;
                }
                if (previous != null && prior != null && prior.uuid.equals(previous.uuid)) {
                    return i;
                }
                foundSelf = true;
            } else {
                if (message.date.equals(current.date) && previous != null && current.uuid.equals(previous.uuid)) {
                    return i + 1;
                }
                if (message.date.longValue() < current.date.longValue()) {
                    return i;
                }
            }
            i++;
            prior = current;
        }
        // After the message itself was seen, one is subtracted because the list still counts it,
        // so the result fits the list without it.
        return foundSelf ? i - 1 : i;
    }


    public final void notifyListeners(Callback<Void, PageListener> messageRemovalCallback) {
        if (this.listeners.isEmpty()) {
            return;
        }
        Iterator<PageListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            PageListener next = it.next();
            messageRemovalCallback.call(next);
        }
    }

    public final int insertMessage(Message2 message, Message2 previous) {
        int insertPosition = findInsertPosition(message, previous);
        this.messages.add(insertPosition, message);
        SdkLog.debug("mMessages: add: pos: " + insertPosition + " and " + message.toJson());
        return insertPosition;
    }

    /**
     * A listener added to a non-empty page first receives the whole page as one insertion at
     * position 0, so it can build its view from scratch.
     */
    public void addListener(PageListener listener) {
        this.listeners.add(listener);
        if (!this.messages.isEmpty()) {
            listener.onItemsInserted(this.messages, this.pageNumber, 0);
        }
    }

    /**
     * Removes by uuid, not by identity. Listeners get the page-local index before the throttled
     * persist runs.
     */
    public boolean removeMessage(Message2 message) {
        int index = indexOfMessage(message.uuid);
        if (index != -1) {
            this.messages.remove(index);
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(message);
            notifyListeners(new MessageRemovalCallback(this, arrayList, index));
            persist(false);
            SdkLog.debug("Size: " + this.messages.size() + " remove to position: " + index);
            return true;
        }
        return false;
    }


    public void persist(boolean force) {
        // The integer number of seconds must exceed 30, so 30.9 seconds since the last run still
        // skips it.
        if (force || (System.currentTimeMillis() - this.lastSyncTime) / 1000 > 30) {
            this.lastSyncTime = System.currentTimeMillis();
            JSONArray jsonArray = new JSONArray();
            for (int i = this.messages.size() - 1; i > -1; i--) {
                if (this.messages.get(i) != this.manager.chat.transientMessage) {
                    jsonArray.put(this.messages.get(i).toJson());
                }
            }
            jsonArray.toString();
        }
    }

    public int size2() {
        return this.messages.size();
    }

    // operation: 1 = inserted, 0 = moved, 2 = changed
    public boolean updateMessage(Message2 message, Message2 previous, boolean persistAfter) {
        int position = indexOfMessage(message.uuid);
        int operation;
        if (position != -1) {
            Message2 existing = this.messages.get(position);
            if (message.hasAttachments) {
                int count = ((ArrayList) existing.attachments.items).size();
                for (int i2 = 0; i2 < count; i2++) {
                    ((Attachment) ((ArrayList) message.attachments.items).get(i2)).downloadState =
                            ((Attachment) ((ArrayList) existing.attachments.items).get(i2)).downloadState;
                }
            }
            // A stored copy that is already synced is kept unchanged; position -1 stops the event
            // below, so nothing is reported.
            if (existing.synced) {
                operation = 1;
                position = -1;
            } else {
                // The incoming copy takes over the local read flag and the first attachment's
                // upload state and progress, and is marked synced.
                message.read = existing.read;
                message.synced = true;
                if (existing.hasAttachments) {
                    ((Attachment) ((ArrayList) message.attachments.items).get(0)).uploadState =
                            ((Attachment) ((ArrayList) existing.attachments.items).get(0)).uploadState;
                    ((Attachment) ((ArrayList) message.attachments.items).get(0)).uploadProgress =
                            ((Attachment) ((ArrayList) existing.attachments.items).get(0)).uploadProgress;
                }
                int insertPosition = findInsertPosition(message, previous);
                if (insertPosition == position) {
                    this.messages.set(position, message);
                    operation = 2;
                } else {
                    // Example: with message_page_number 3, only page 2 may take a message moved to
                    // its last slot; any other page returns false here.
                    if (insertPosition == this.messages.size() - 1
                            && this.settings.prefs.getInt("message_page_number", 1) - 1 != this.pageNumber) {
                        return false;
                    }
                    // The old entry is removed before insertMessage, so the insert position is
                    // recomputed without it. The move is dispatched here, and operation 0 skips
                    // the second dispatch below.
                    this.messages.remove(position);
                    int newPosition = insertMessage(message, previous);
                    ArrayList<Message2> arrayList = new ArrayList<>();
                    arrayList.add(message);
                    dispatch(arrayList, position, newPosition, 0);
                    position = newPosition;
                    operation = 0;
                }
            }
        } else {
            position = insertMessage(message, previous);
            operation = 1;
        }
        SdkLog.debug("Page Size: " + this.messages.size() + "message: " + message.text + " operation: " + operation + " to position: " + position);
        if (position != -1 && operation != 0) {
            ArrayList<Message2> arrayList2 = new ArrayList<>();
            arrayList2.add(message);
            dispatch(arrayList2, position, 0, operation);
        }
        if (persistAfter) {
            persist(false);
        }
        return true;
    }
}
