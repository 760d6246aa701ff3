/*
 * Shows a list of account balances and leads the user either back to the start or on to the
 * customer info step. newInstance stores the submission data and the account list in static
 * fields, which the click handlers and the adapter read, so the latest call feeds every instance.
 * Next opens a confirmation dialog with the first account's balance. Confirming copies that
 * account's status, ID and balance into submitData and opens CustomerInfoFragment through
 * MainActivity. Cancelling, or tapping exit, restarts the activity's task.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AccountBalanceAdapter;
import app.model.ProcedureResult;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import java.util.ArrayList;
import java.util.List;

public class DueAmountFragment extends Fragment {

    public View rootView;
    public static SubmitDataModel submitData;
    public RecyclerView dueAmountRecycler;

    public RelativeLayout exitButton, nextButton;



    /**
     * The fragment carries no arguments; both values live only in the static fields.
     */
    public static DueAmountFragment newInstance(SubmitDataModel data, List<ProcedureResult.AccountRecord> accounts) {

        DueAmountFragment fragment = new DueAmountFragment();

        submitData = data;
        DueAmountFragment.accounts = accounts;

        return fragment;
    }

    /**
     * Starts as an empty list, so the next button's guard and the adapter work even if newInstance
     * was never called.
     */
    public static List<ProcedureResult.AccountRecord> accounts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_due_amount, container, false);

        dueAmountRecycler = rootView.findViewById(R.id.dueAmountRecycler);
        exitButton = rootView.findViewById(R.id.exit);
        nextButton = rootView.findViewById(R.id.next);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeRestartActivityTask builds an intent that clears the current task and
                // relaunches this activity's component as its root, which drops the back stack.
                startActivity(Intent.makeRestartActivityTask(getActivity().getIntent()
                        .getComponent()));
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the get(0) calls below, which would throw IndexOutOfBoundsException on an
                // empty list.
                if (accounts.isEmpty()) {
                    return;
                }
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), 3);
                    pDialog.setTitleText(" يرجى ايداع المبالغ ادناه في حساب شركة سما الرئيسي");
                    // Only the first account is shown here and submitted on confirm, even though
                    // the recycler lists every record.
                    pDialog.setContentText(accounts.get(0).getBALANCE() + "دينار اردني");

                    pDialog.setConfirmText(getActivity().getResources().getString(R.string.next_));
                    pDialog.setCancelText(getActivity().getResources().getString(R.string.cancel_));


                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            try {
                                sDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {

                                // Concatenating with "" turns each value into text, so a null
                                // object would become the string "null".
                                submitData.setWriteOffStatus("" + accounts.get(0).getSTATUS() + "");
                                submitData.setWriteOffAccountID("" + accounts.get(0).getACCOUNTID() + "");
                                submitData.setWriteOffAmount("" + accounts.get(0).getBALANCE() + "");

                                ((MainActivity) getActivity()).openFragment(CustomerInfoFragment.newInstance(submitData),
                                        getActivity().getResources().getString(R.string.app_name));

                            } catch (Exception e) {

                            }
                        }
                    });
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            try {
                                startActivity(Intent.makeRestartActivityTask(getActivity().getIntent()
                                        .getComponent()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sDialog.dismiss();
                        }
                    });
                    // Not cancelable: back presses and outside taps can't close it, so only the
                    // two buttons lead on.
                    pDialog.setCancelable(false);
                    // The font is applied after show(), on the title, content and button views
                    // that the dialog holds by then. If any of them is missing, the setTypeface
                    // calls throw.
                    pDialog.show();

                    // Apply the app font to the dialog texts and buttons
                    Context context = getActivity();
                    TextView titleText = pDialog.findViewById(R.id.title_text);
                    TextView contentText = pDialog.findViewById(R.id.content_text);
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                    titleText.setTypeface(typeface);
                    contentText.setTypeface(typeface);
                    Button confirmButton = pDialog.findViewById(R.id.confirm_button);
                    Button cancelButton = pDialog.findViewById(R.id.cancel_button);
                    confirmButton.setTypeface(typeface);
                    cancelButton.setTypeface(typeface);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();

                }
            }
        });

        dueAmountRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same static list, so the rows and the dialog read the same data.
        dueAmountRecycler.setAdapter(new AccountBalanceAdapter(getActivity(), accounts));


        return rootView;
    }
}
