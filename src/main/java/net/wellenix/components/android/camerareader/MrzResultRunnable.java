/*
 * Applies one recognition result from an MrzFrameProcessor to the scan activity that owns it,
 * reaching the activity through the processor's host cast to MrzScanActivity.RecognitionHandler. A
 * detail that carries an error ends the activity with result code 6 and the error message under
 * error_description. A detail without an error goes to the view finder, if there is one. A
 * non-null MRZ result ends the activity with RESULT_OK and the data.
 */
package net.wellenix.components.android.camerareader;

import android.app.Activity;
import android.content.Intent;

import java.util.Objects;

import net.wellenix.components.android.scanmrz.MrzScanActivity;
import net.wellenix.components.android.scanmrz.MrzViewFinder;
import net.wellenix.components.mrzocr.MrzData;

import scaninfo.BarcodeInfo;

public class MrzResultRunnable implements Runnable {
    public final MrzFrameProcessor listener;
    public final MrzFrameProcessor.Result result;

    public MrzResultRunnable(MrzFrameProcessor listener, MrzFrameProcessor.Result result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (result.detail != null) {
            MrzScanActivity.RecognitionHandler host = (MrzScanActivity.RecognitionHandler) listener.host;
            Objects.requireNonNull(host);
            MrzScanActivity hostActivity = host.activity;
            BarcodeInfo detail = (BarcodeInfo) result.detail;
            // The error branch returns before the result branch runs, so an error wins even when
            // both detail and result are set.
            if (detail.error != null) {
                Intent data = new Intent();
                String errDescription = detail.error.getMessage();
                data.putExtra("error_description", errDescription);
                hostActivity.setResult(6, data);
                hostActivity.finish();
                return;
            }
            MrzViewFinder viewFinder = hostActivity.viewFinder;
            if (viewFinder != null) {
                viewFinder.setBarcodeInfo(detail);
            }
        }
        if (result.result != null) {
            MrzScanActivity.RecognitionHandler host = (MrzScanActivity.RecognitionHandler) listener.host;
            Objects.requireNonNull(host);
            MrzScanActivity hostActivity = host.activity;
            MrzData data = (MrzData) result.result;

            // The frame counter is reset before finishing, and the MrzData is passed to the
            // MRZData constructor, whose object travels under the extra key data.
            hostActivity.frameCount = 0;
            Intent responseIntent = new Intent();
            MrzScanActivity.MRZData mrzData = new MrzScanActivity.MRZData(data);

            responseIntent.putExtra("data", mrzData);
            hostActivity.setResult(Activity.RESULT_OK, responseIntent);
            hostActivity.finish();
        }
    }
}
