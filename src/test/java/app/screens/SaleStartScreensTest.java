package app.screens;

import static app.screens.UiWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The first screens of a sale: new or existing customer, a foreign customer's documents, the number choice. */
@RunWith(RobolectricTestRunner.class)
public class SaleStartScreensTest {

    private BackendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsHelper.saveObject(activity, "Login", JsonKey.GSON.fromJson("{\"ID\":\"101\",\"USER_NAME\":\"962790000001\",\"AllowUsale\":\"N\","
                + "\"ENCRYPTION_KEY\":\"dealer1-key-0123456789abcdefghij\",\"ENCRYPTION_IV\":\"dealer1-iv-01234\"}", LoginModel.class));
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void numberChoiceListsTheCustomersLines() {
        SubmitDataModel model = new SubmitDataModel();
        HashMap<String, String> lines = new HashMap<>();
        lines.put("962791000001", "962791000001");
        lines.put("962791000002", "962791000002");
        model.setMSISDNHASH(lines);
        MsisdnSelectFragment fragment = new MsisdnSelectFragment();
        Bundle args = new Bundle();
        args.putSerializable("homeObj", model);
        fragment.setArguments(args);
        activity.openFragment(fragment, "lines");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("عدد الاشتراكات الفعالة 2", ((TextView) activity.findViewById(R.id.numbeerOFmsisnd)).getText().toString());
        assertEquals(2, fragment.msisdnList.getAdapter().getItemCount());
    }
}
