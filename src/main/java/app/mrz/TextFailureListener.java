/*
 * Handles a failed recognition task. It clears the scanner's processing flag, logs the exception
 * and closes the host CaptureActivity with RESULT_CANCELED, so one failed frame ends the whole
 * scan.
 */
package app.mrz;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.mirefen.acmapp.mrz_newsdk.CaptureActivity;

/**
 * Called when the text detection has failed.
 */
public class TextFailureListener  implements OnFailureListener {
    private final MrzScanner scanner;


    public TextFailureListener(MrzScanner mrzScanner) {
        scanner = mrzScanner;
    }


    @Override
    public void onFailure(Exception e) {
        this.scanner.processing.set(false);
        final MrzScanner scanner = this.scanner;
        Log.w("nj." + "e","Text detection failed." + e);
        ((CaptureActivity) scanner.host).setResult(Activity.RESULT_CANCELED);
        ((CaptureActivity) scanner.host).finish();
    }
}
