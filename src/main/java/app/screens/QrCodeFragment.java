/*
 * Shows a QR code for the logged-in account on the profile layout. generateQrBitmap reads the
 * billing number from the saved login, passes it through AppHelper.encryptWithFixedKey, appends
 * the result to a fixed verification URL and renders that URL as a black-and-white bitmap. The
 * image is visible only when the login's allow-usale flag is "Y". Tapping it opens a titleless
 * dialog with a freshly generated copy and a close button. Each resume shows MainActivity's cancel
 * button.
 */
package app.screens;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import app.poi.ConcatHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;

import com.google.zxing.qrcode.QRCodeWriter;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class QrCodeFragment extends Fragment {
    public static final int defaultValue;
    public Bitmap qrBitmap;
    public ImageView qrImageView;

    static {
        defaultValue = 0;
    }

    /**
     * Returns null when ZXing cannot encode the URL, and setImageBitmap(null) then shows no image.
     */
    public final Bitmap generateQrBitmap() {

        // requireActivity throws IllegalStateException if the fragment is not attached, so this is
        // only called while attached.
        String accountId = ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getBillingNumber().toString();
        accountId=AppHelper.encryptWithFixedKey(accountId,requireActivity());
        String url = ConcatHelper.concat("https://verify.example/frontend/verify/ufa/", accountId);

        //generate qrcode
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // Requests a 200 by 200 code with no encoding hints. The matrix size is then read back
            // rather than assumed to be 200.
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, 200, 200, null);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Row-major pixel buffer: pixel (x, y) sits at y * width + x. For example, with width
            // 200, (5, 2) is index 405.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to the width copies the whole buffer into the bitmap in one call.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        FirebaseAnalytics.getInstance(getActivity());
        qrImageView = rootView.findViewById(R.id.ivQRCode);
        LoginModel loginModel = ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class));
        // The comparison is exact and case-sensitive, so "y" or any other value hides the image.
        if (loginModel.getAllowUsale().equals("Y")) {
            qrImageView.setVisibility(View.VISIBLE);
        } else {
            qrImageView.setVisibility(View.GONE);
        }
        // The bitmap is generated even when the view is hidden.
        qrBitmap = generateQrBitmap();
        qrImageView.setImageBitmap(qrBitmap);
        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                // requestFeature must run before setContentView, otherwise Android throws.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_image_layout, null));
                ImageView closeImageView = (ImageView) dialog.findViewById(R.id.bnClose);
                ImageView detailedQrImageView = (ImageView) dialog.findViewById(R.id.zoomImageView);
                int value = defaultValue;
                // Regenerates the bitmap rather than reusing the one shown, and overwrites
                // qrBitmap with the new copy.
                qrBitmap = generateQrBitmap();
                detailedQrImageView.setImageBitmap(qrBitmap);
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        try {
            // cancelButton is static on MainActivity. Any exception here is printed and
            // super.onResume still runs.
            MainActivity.cancelButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }        super.onResume();
    }
}
