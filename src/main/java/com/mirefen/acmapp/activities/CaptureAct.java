/*
 * Adds no code to the journeyapps CaptureActivity, so it behaves exactly like the library's
 * barcode scanner screen.
 */
package com.mirefen.acmapp.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureAct  extends CaptureActivity {
}
