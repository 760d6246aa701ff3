/*
 * Handles a click on the chosen lead action by branching on its lead status id. Ids 47 and 49 open
 * dialog fragments, ids 61 and 43 build input dialogs whose buttons hand off to further listeners,
 * and any other id posts a status update to leads/updatestatus. All state is read from or written
 * back to the host LeadDetailsFragment: selectedAction and lead supply the inputs, and the dialogs
 * and views created here are stored on the host so the follow-up listeners can reach them.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;

import app.api.ItemArrayCallback2;
import app.api.LeadApiClient;
import app.dialogs.LeadActionDialog;
import app.dialogs.LeadStatusDialog;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class LeadStatusClickListener implements View.OnClickListener {
    public LeadStatusClickListener(LeadDetailsFragment source, Context context) {
        this.host = source;
        this.context = context;
    }

    public final Context context;
    public final LeadDetailsFragment host;

    @Override
    public void onClick(View v) {
        // A null status id makes the click do nothing, which also keeps the equalsIgnoreCase calls
        // below from running on null.
        if (this.host.selectedAction.getLeadStatusId() == null) {
            return;
        }
        // Ids are compared as strings, ignoring case. The dialog fragments for 47 and 49 get
        // callbacks bound to the host and are shown with its child fragment manager.
        if (this.host.selectedAction.getLeadStatusId().equalsIgnoreCase("47")){
            this.host.leadActionDialog = new LeadActionDialog(true, new LeadCallRequester(this.host));
            this.host.leadActionDialog.show(this.host.getChildFragmentManager(), " ");
        }else if (this.host.selectedAction.getLeadStatusId().equalsIgnoreCase("49")){
            this.host.leadStatusDialog = new LeadStatusDialog(new LeadCommitmentCallback(this.host));
            this.host.leadStatusDialog.show(this.host.getChildFragmentManager(), " ");
        }else if (this.host.selectedAction.getLeadStatusId().equalsIgnoreCase("61")) {
            // The dialog the host holds now is captured before actionDialog is replaced, so the
            // send listener can still reach it afterwards.
            androidx.appcompat.app.AlertDialog previousDialog = this.host.actionDialog;
            // Without a context nothing is shown. Any exception while building the dialog is
            // swallowed, and the click then has no visible effect.
            if (context != null) {
                try {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.close_lead_manual_dialog, null);
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                            new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyCustomThemeDialog);
                    dialogBuilder.setView(dialogView);
                    EditText subscriptionInput = (EditText) dialogView.findViewById(R.id.etNumberSubscription);
                    RelativeLayout sendButton = (RelativeLayout) dialogView.findViewById(R.id.btnSend);
                    ImageView closeButton = (ImageView) dialogView.findViewById(R.id.ivClose);
                    TextView titleText = (TextView) dialogView.findViewById(R.id.tvTitleClose);
                    this.host.actionDialog = dialogBuilder.create();
                    titleText.setText(this.host.selectedAction.getTitleAr());
                    closeButton.setOnClickListener(new DismissDialogListener(this.host));
                    sendButton.setOnClickListener(new ManualCloseLeadClickListener(this.host, subscriptionInput, context, previousDialog));
                    if (this.host.actionDialog.isShowing()) {
                        this.host.actionDialog.dismiss();
                    }
                    this.host.actionDialog.show();
                } catch (Exception e) {
                }
            }
        } else if (this.host.selectedAction.getLeadStatusId().equalsIgnoreCase("43")) {
            androidx.appcompat.app.AlertDialog previousDialog = this.host.actionDialog;
            if (context != null) {
                try {
                    // The transfer dialog works in two steps. The send button checks the entered
                    // number through CheckSameTeamClickListener, and the transfer button finishes
                    // with TransferLeadClickListener, which gets the dialog captured above.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.transfer_lead_dialog, null);
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                            new androidx.appcompat.app.AlertDialog.Builder(context, R.style.MyCustomThemeDialog);
                    dialogBuilder.setView(dialogView);
                    EditText transferInput = (EditText) dialogView.findViewById(R.id.etNumberTransfer);
                    // The send button, receiver info and name views are kept on the host. Only the
                    // transfer input and context are passed to CheckSameTeamClickListener.
                    this.host.mainButton = (RelativeLayout) dialogView.findViewById(R.id.btnSend);
                    RelativeLayout transferButton = (RelativeLayout) dialogView.findViewById(R.id.btnTransfer);
                    this.host.contentLayout = (LinearLayout) dialogView.findViewById(R.id.llReceiverInfo);
                    this.host.statusView = (TextView) dialogView.findViewById(R.id.tvFullName);
                    this.host.noteView = (TextView) dialogView.findViewById(R.id.tvTeamName);
                    this.host.extraView = (TextView) dialogView.findViewById(R.id.tvTitleTransfer);
                    ImageView closeButton = (ImageView) dialogView.findViewById(R.id.ivClose);
                    this.host.actionDialog = dialogBuilder.create();
                    this.host.extraView.setText(this.host.selectedAction.getTitleAr());
                    closeButton.setOnClickListener(new DismissDialogClickListener(this.host));
                    this.host.mainButton.setOnClickListener(new CheckSameTeamClickListener(this.host, transferInput, context));
                    transferButton.setOnClickListener(new TransferLeadClickListener(this.host, previousDialog));
                    if (this.host.actionDialog.isShowing()) {
                        this.host.actionDialog.dismiss();
                    }
                    this.host.actionDialog.show();
                } catch (Exception e) {
                }
            }
        }else {
            //leads/updatestatus
            try {
                // Any open action dialog is closed before the update request; a null actionDialog
                // throws here and is ignored.
                if (this.host.actionDialog.isShowing()) {
                    this.host.actionDialog.dismiss();
                }
            } catch (Exception e) {

            }

            if (this.host.selectedAction.getLeadStatusId() != null) {
                Activity activity = this.host.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater1 = activity.getLayoutInflater();
                View view = inflater1.inflate(R.layout.new_animation_layout, null);
                // This overwrites the shared static loading fields, replacing any dialog another
                // screen stored there.
                AppHelper.loadingIndicator = view.findViewById(R.id.avi);
                builder.setView(view);
                AppHelper.loadingDialog = builder.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();

                JsonObject jsonObject = new JsonObject();
                app.api.LeadRequests requestHelper =
                        new app.api.LeadRequests();
                // The body carries the logged-in user's id from the saved Login model, the lead
                // id, the chosen status id, the action's TitleAr text as the note, and the fixed
                // source "mobile".
                String ufaUser = ((LoginModel) PrefsHelper.getObject(this.host.getActivity(), "Login", LoginModel.class)).getId();
                String leadId = this.host.lead.getLeadId();
                String status = this.host.selectedAction.getLeadStatusId();
                String note = this.host.selectedAction.getTitleAr();

                ItemArrayCallback2 callback = new ItemArrayCallback2(
                        requestHelper,
                        new RequestResultHandler(
                                this.host
                        )
                );

                jsonObject.addProperty("ufa_user", ufaUser);
                jsonObject.addProperty("lead_id", leadId);
                jsonObject.addProperty("status", status);
                jsonObject.addProperty("note"    , note);
                jsonObject.addProperty("source","mobile");
                LeadApiClient apiClient = new LeadApiClient();
                // The post is asynchronous; its reply reaches RequestResultHandler on the host
                // through ItemArrayCallback2.
                apiClient.post("leads/updatestatus", jsonObject, callback);
            }

        }

    }

}
