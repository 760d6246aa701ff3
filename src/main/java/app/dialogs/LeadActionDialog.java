/*
 * Shows a dialog where the user picks a call date and, optionally, a number. Tapping the date text
 * opens a date picker that starts at today and writes the chosen day back into that text, and
 * tapping send reads both fields as they stand. The views are found in onCreateView, so dateView
 * and numberInput stay null until the dialog's view exists.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mirefen.acmapp.R;

import java.util.Calendar;
import java.util.Locale;

import callbacks.LeadCallback;

/**
 * The "call later" dialog of a lead: the user picks the day to call the customer on and, when
 * showNumber is set, the number to call; send hands both to the listener.
 */
public class LeadActionDialog extends DialogFragment {
    public final boolean showNumber;
    public final LeadCallback listener;
    public TextView dateView;
    public EditText numberInput;

    public LeadActionDialog(boolean showNumber, LeadCallback listener) {
        this.showNumber = showNumber;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lead_call, container, false);
        dateView = view.findViewById(R.id.tvCallDate);
        numberInput = view.findViewById(R.id.etCallNumber);
        // When showNumber is false the field is only hidden, and send still reads its text.
        numberInput.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current moment is read once per tap. It gives both the picker's starting day
                // and its earliest allowed day.
                Calendar today = Calendar.getInstance(Locale.ENGLISH);
                DatePickerDialog picker = new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months count from 0, so one is added: month 0 and day 5 come
                        // out as 01 and 05. The year is padded to four digits, and the English
                        // locale keeps the digits ASCII.
                        dateView.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                // A call can only be planned from today on.
                picker.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
                picker.show();
            }
        });
        ((RelativeLayout) view.findViewById(R.id.btnSendCall)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.requestCall(dateView.getText().toString(), numberInput.getText().toString());
            }
        });
        return view;
    }
}
