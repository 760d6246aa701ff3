package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.mirefen.acmapp.R;

import app.callbacks.LeadCallback;

/**
 * The "has a commitment with another provider" dialog of a lead: the user enters the year the
 * commitment ends and the provider; send hands both to the listener.
 */
public class LeadStatusDialog extends DialogFragment {
    public final LeadCallback listener;
    public EditText yearInput;
    public EditText providerInput;

    public LeadStatusDialog(LeadCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lead_commitment, container, false);
        yearInput = view.findViewById(R.id.etCommitmentYear);
        providerInput = view.findViewById(R.id.etProvider);
        ((RelativeLayout) view.findViewById(R.id.btnSendCommitment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommitmentSelected(yearInput.getText().toString(), providerInput.getText().toString());
            }
        });
        return view;
    }
}
