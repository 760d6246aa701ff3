/*
 * Shows an array of LeadStatusOption entries as checkbox rows, each labelled with the option's
 * Arabic title, and keeps each box in step with the option's checked flag. Binding gives each box
 * an ActionCheckListener that holds this adapter and the row index. That listener reads and
 * changes the same actions array and reports through callback, so both classes work on one shared
 * array instance.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import app.model.ItemActionListener;
import app.model.LeadStatusOption;

public class ActionAdapter extends RecyclerView.Adapter {

    public LeadStatusOption[] actions;


    public ItemActionListener callback;

    public ActionAdapter(Context context,LeadStatusOption[] actions, RecyclerView listOfReasons, ItemActionListener callback) {
        this.actions = actions;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.adapter_select_action, parent, false);
       return new ActionAdapter.ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ((ActionViewHolder)holder).reasonText.setText(actions[i].getTitleAr().toString());
        ((ActionViewHolder)holder).checkBox.setOnCheckedChangeListener(null);
        // The listener was cleared just above so that this setChecked call does not fire a
        // recycled row's old ActionCheckListener. Without that, the option at the earlier row's
        // index would be selected.
        if (actions[i].isChecked()){
            ((ActionViewHolder)holder).checkBox.setChecked(true);
        }else {
            ((ActionViewHolder)holder).checkBox.setChecked(false);
        }
        ((ActionViewHolder)holder).checkBox.setOnCheckedChangeListener(new ActionCheckListener(this,i));
    }
    public class ActionViewHolder extends RecyclerView.ViewHolder {

        public TextView reasonText;
        public CheckBox checkBox;

        public ActionViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.reasonTv);
            checkBox = itemView.findViewById(R.id.checBox);
        }

    }
    @Override
    public int getItemCount() {
        // A null array counts as an empty list instead of throwing.
        return actions == null ? 0 : actions.length;
    }
}
