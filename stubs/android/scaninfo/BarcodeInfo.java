/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): what one frame
 * tells the scanning screen, the detection that its view finder draws and the reader's error, if any.
 */
package scaninfo;

import mrz.MrzDetectionInfo;

public class BarcodeInfo extends MrzDetectionInfo {
    public Exception error;
}
