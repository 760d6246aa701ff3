package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.poi.AppHelper;
import json.JsonKey;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class QrCodeFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ImageView openProfile(String allowUsale) {
        PrefsHelper.saveObject(context, "Login", JsonKey.GSON.fromJson(
                "{\"ALLOW_USALE\":\"" + allowUsale + "\",\"BILLING_NUMBER\":\"962790000001\"}", LoginModel.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openFragment(new QrCodeFragment(), "profile");
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ivQRCode);
    }

    @Test
    public void profileShowsTheVerifyLinkOfTheDealersNumberAsQrOnlyForUsaleDealers() throws Exception {
        ImageView qr = openProfile("Y");
        assertEquals(View.VISIBLE, qr.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        assertEquals("https://verify.example/frontend/verify/ufa/"
                + AppHelper.encryptWithFixedKey("962790000001", context), text);

        assertEquals(View.GONE, openProfile("N").getVisibility());
    }
}
