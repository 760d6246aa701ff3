/*
 * Shows account records in a RecyclerView, one row per record with its account id, status and
 * balance. The adapter keeps the list it is given, and getItemCount reads its size.
 * onCreateViewHolder inflates the row layout into an AccountViewHolder, which looks up the three
 * text views once. onBindViewHolder fills them for each position, parsing the balance string into
 * a BigDecimal before display.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import app.model.ProcedureResult;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter {

    /**
     * The list is read by position on every bind and must not be null, because getItemCount calls
     * size on it directly.
     */
    public List<ProcedureResult.AccountRecord> accounts;

    public AccountBalanceAdapter(Activity activity, List<ProcedureResult.AccountRecord> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;

        accountViewHolder.accountNumberView.setText("رقم الحساب :" + accounts.get(position).getACCOUNTID() + "");
        accountViewHolder.statusView.setText(" الحالة : " + accounts.get(position).getSTATUS() + "");
        // The precision is the character count of the balance string, which is never less than its
        // digit count, so HALF_UP rounding keeps every digit: "12.345" has 6 characters but 5
        // digits and stays 12.345.
        int precision = accounts.get(position).getBALANCE().length();

        // The balance must be a numeric string; new BigDecimal throws NumberFormatException for
        // anything else.
        BigDecimal balance = new BigDecimal(accounts.get(position).getBALANCE());
        balance = balance.round(new MathContext(precision, RoundingMode.HALF_UP));

        accountViewHolder.amountView.setText("المبلغ المستحق :" + balance + "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InflateHelper.inflateRow(parent, R.layout.adapter_due_amounnt, parent, false);

        return new AccountViewHolder(itemView);
    }


    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountNumberView, statusView, amountView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            this.accountNumberView = (TextView) itemView.findViewById(R.id.accountNumber);
            this.amountView = (TextView) itemView.findViewById(R.id.amount);
            this.statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

}
