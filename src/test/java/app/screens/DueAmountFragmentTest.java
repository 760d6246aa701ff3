/*
 * Opens DueAmountFragment with one unpaid account parsed from JSON and a sale with a national id.
 * The test checks the account row and the amount in the confirmation alert. After confirming, it
 * checks the fields copied into the sale and the contact step that follows.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.model.ProcedureResult;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;

/** The due amount step: the customer's unpaid accounts, and confirming carries the first one into the sale. */
@RunWith(RobolectricTestRunner.class)
public class DueAmountFragmentTest extends ScreenTestBase {

    @Test
    public void confirmingTheDueAmountCarriesTheAccountIntoTheSaleAndOpensTheContactStep() {
        SubmitDataModel sale = new SubmitDataModel();
        sale.setNational("9851000002");
        // JsonKey.GSON maps the upper-case keys onto AccountRecord, the same record type the
        // screen receives.
        ProcedureResult.AccountRecord account = JsonKey.GSON.fromJson(
                "{\"ACCOUNT_ID\":\"ACC-2001\",\"BALANCE\":\"35.500\",\"STATUS\":\"WRITE_OFF\"}", ProcedureResult.AccountRecord.class);
        open(DueAmountFragment.newInstance(sale, Arrays.asList(account)));
        RecyclerView accounts = activity.findViewById(R.id.dueAmountRecycler);
        // The row shows the account id after a fixed Arabic label.
        assertEquals("رقم الحساب :ACC-2001", ((TextView) accounts.getChildAt(0).findViewById(R.id.accountNumber)).getText().toString());

        activity.findViewById(R.id.next).performClick();
        idle();
        SweetAlertDialog alert = latestAlert();
        // The balance string is shown as given, 35.500, followed by the currency words with no
        // space.
        assertEquals("35.500دينار اردني", alert.getContentText());
        // The confirm button copies the first account into the sale and moves on.
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        assertEquals("ACC-2001", sale.getWriteOffAccountID());
        assertEquals("35.500", sale.getWriteOffAmount());
        assertEquals("WRITE_OFF", sale.getWriteOffStatus());
        // CustomerInfoFragment replaces the due-amount screen in main_container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerInfoFragment);
    }
}
