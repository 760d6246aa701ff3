/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): the progress of
 * one frame, whether an MRZ was detected, whether the readings are stable, and the zone's corners
 * as fractions of the frame.
 */
package mrzreader;

import scaninfo.BarcodeInfo;

public class IntermediateProcessingResult extends BarcodeInfo {
    public boolean detected;
    public boolean stable;
    public float topLeftX, topLeftY, topRightX, topRightY;
    public float bottomRightX, bottomRightY, bottomLeftX, bottomLeftY;
}
