/*
 * Opens the profile screen after signing in, reads the QR image's pixels and decodes them with
 * ZXing's QRCodeReader. For a Usale dealer, the decoded text must be the verify link ending in
 * AppHelper.encryptWithFixedKey of the dealer's number in 962 form. Without ALLOW_USALE the image
 * is hidden.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.poi.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class QrCodeFragmentTest extends ScreenTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs in with the given permissions and returns the image view of a freshly opened profile
     * screen.
     */
    private ImageView openProfile(String... allowed) {
        signIn(allowed);
        return open(new QrCodeFragment()).qrImageView;
    }

    @Test
    public void profileShowsTheVerifyLinkOfTheDealersNumberAsQrOnlyForUsaleDealers() throws Exception {
        ImageView qr = openProfile("ALLOW_USALE");
        assertEquals(View.VISIBLE, qr.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The pixels are copied row by row into a width-by-height ARGB array, the form
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
        assertEquals("https://verify.example/frontend/verify/ufa/"
                + AppHelper.encryptWithFixedKey("962790000001", context), text);

        // A second sign-in without permissions opens a new profile whose image is hidden.
        assertEquals(View.GONE, openProfile().getVisibility());
    }
}
