/*
 * Checks two AppHelper features under Robolectric's application context. The login is saved
 * through PrefsHelper and read back through AppHelper. The fixed-key encryption output is compared
 * before and after replacement rules are stored under "ssl".
 */
package app.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.mirefen.acmapp.models.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonKey;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginModelKeepsItsJsonKeysThroughPrefs() {
        LoginModel login = JsonKey.GSON.fromJson("{\"ID\":\"101\",\"USER_NAME\":\"962790000001\",\"ALLOW_SME\":\"Y\"}", LoginModel.class);
        PrefsHelper.saveObject(context, "Login", login);
        LoginModel stored = new AppHelper().getLoginModel(context);
        assertEquals("101", stored.getId());
        assertEquals("Y", stored.getALLOW_SME());
        // A key that was never written gives null rather than an empty model.
        assertNull(PrefsHelper.getObject(context, "other", LoginModel.class));
    }

    @Test
    public void fixedKeyEncryptionAppliesTheStoredReplacementRules() {
        // With no rules stored, the Base64 output comes back unchanged, '+' included.
        assertEquals("mFbpVBms+Lb+LaLYJ795Kg==", AppHelper.encryptWithFixedKey("962790000003", context));
        // Rules are a JSON array of key/value pairs, and each key character in the output is
        // replaced by its value. So '+' becomes '-' and '/' becomes '_', as the next two results
        // show.
        PrefsHelper.saveString(context, "ssl", "[{\"key\":\"+\",\"value\":\"-\"},{\"key\":\"/\",\"value\":\"_\"}]");
        assertEquals("mFbpVBms-Lb-LaLYJ795Kg==", AppHelper.encryptWithFixedKey("962790000003", context));
        assertEquals("A2OZBMAXWS_POeUFqEdufg==", AppHelper.encryptWithFixedKey("962790000002", context));
    }
}
