/*
 * Shows chat messages in two row styles chosen by sender. getItemViewType returns 0 when sendBy
 * equals "user" and receiverViewType otherwise. onCreateViewHolder maps 0 to the sender layout and
 * receiverViewType to the receiver layout. onBindViewHolder checks the holder's class to decide
 * which view fields to fill. Both branches fill the message text and split createdAt at spaces
 * into date and time.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.ChatMessagesModel;

import java.util.List;

public class ChatAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<ChatMessagesModel.Item> messages;
    /**
     * This value must stay different from 0; onCreateViewHolder tests 0 first, so setting it to 0
     * would make every message use the sender layout.
     */
    public int receiverViewType = 1;

    public ChatAdapter(Activity activity, List<ChatMessagesModel.Item> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive, so "User" gets the receiver style; a null sendBy
        // throws NullPointerException.
        if (messages.get(position).getSendBy().equals("user")) {
            return 0;
        } else {
            return receiverViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatAdapter.SenderViewHolder) {
            // The first space-separated token is shown as the date and the second as the time, and
            // any further tokens are ignored. A createdAt without a space gives a one-element
            // array, and date[1] then throws ArrayIndexOutOfBoundsException.
            String[] date = messages.get(position).getCreatedAt().split(" ");

            ((ChatAdapter.SenderViewHolder) holder).messageText.setText(messages.get(position).getText());
            ((ChatAdapter.SenderViewHolder) holder).dateView.setText(date[0].toString());
            ((ChatAdapter.SenderViewHolder) holder).timeView.setText(date[1].toString());
        } else if (holder instanceof ChatAdapter.ReceiverViewHolder) {
            // Same split and display rules as the sender branch, applied to the receiver holder's
            // views.
            String[] date = messages.get(position).getCreatedAt().split(" ");

            ((ChatAdapter.ReceiverViewHolder) holder).messageText.setText(messages.get(position).getText());
            ((ChatAdapter.ReceiverViewHolder) holder).dateView.setText(date[0].toString());
            ((ChatAdapter.ReceiverViewHolder) holder).timeView.setText(date[1].toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = InflateHelper.inflateRow(parent, R.layout.adapter_sender_message, parent, false);
            return new SenderViewHolder(itemView);
        }
        if (viewType == receiverViewType) {
            View itemView = InflateHelper.inflateRow(parent, R.layout.adapter_reciver_message, parent, false);
            return new ReceiverViewHolder(itemView);
        } else {
            // Reached only for a view type other than 0 or receiverViewType, which getItemViewType
            // does not produce.
            throw new RuntimeException();
        }
    }

    public class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText, timeView, dateView;

        public ReceiverViewHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.tvRecviceMessage);
            timeView = (TextView) view.findViewById(R.id.timeMessageRec);
            dateView = (TextView) view.findViewById(R.id.dateMessageRes);
        }
    }

    public class SenderViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText, timeView, dateView;

        public SenderViewHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.senderMessage);
            timeView = (TextView) view.findViewById(R.id.timeMessage);
            dateView = (TextView) view.findViewById(R.id.dateMessage);
        }
    }
}
