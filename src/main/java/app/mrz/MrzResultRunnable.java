/*
 * Copies a recognized MRZ into the capture activity's result Intent and closes the activity.
 * MrzScanner.validateAndDeliver posts it on a Handler after a one-second delay. run then stores
 * the extras, sets RESULT_OK and calls finish.
 */
package app.mrz;

import android.app.Activity;
import android.content.Intent;

import com.mirefen.acmapp.mrz_newsdk.CaptureActivity;

import dates.DateUtils;

import org.jmrtd.lds.icao.MRZInfo;

public final class MrzResultRunnable implements Runnable {
    public final MrzScanner scanner;
    public final MRZInfo mrzInfo;

    public final void run() {
        final MrzScanner scanner = this.scanner;
        final MRZInfo mrzInfo = this.mrzInfo;
        // The host is cast to CaptureActivity, so this only works when the scanner's ScanHost is
        // that activity; any other host throws ClassCastException.
        final Activity activity = ((CaptureActivity) scanner.host);
        Intent resultIntent = new Intent();

        String gender = mrzInfo.getGender() + "";
        String nationality = mrzInfo.getNationality();

        resultIntent.putExtra("nationality", nationality);
        // The '<' fillers become spaces and the ends are trimmed, so 'ANNA<MARIA<<' gives 'ANNA
        // MARIA'.
        resultIntent.putExtra("name", mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
        String dob = DateUtils.formatMrzDate(mrzInfo.getDateOfBirth());
        resultIntent.putExtra("birthdate", dob);
        resultIntent.putExtra("expiredate", DateUtils.formatMrzDate(mrzInfo.getDateOfExpiry()));
        resultIntent.putExtra("gender", gender);
        resultIntent.putExtra("ID", mrzInfo.getPrimaryIdentifier() + "");

        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    public MrzResultRunnable(MrzScanner scanner, MRZInfo mrzInfo) {
        this.scanner = scanner;
        this.mrzInfo = mrzInfo;
    }


}
