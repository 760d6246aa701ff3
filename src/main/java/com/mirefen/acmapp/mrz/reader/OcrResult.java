package com.mirefen.acmapp.mrz.reader;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * What one decoded frame gave: the recognized text and, when it held a complete ID-card MRZ with
 * valid check digits, the data read from it.
 */
public class OcrResult {
    public final String text;
    /** Null when the frame held no valid MRZ. */
    public final MRZInfo mrzInfo;

    public OcrResult(String text, MRZInfo mrzInfo) {
        this.text = text;
        this.mrzInfo = mrzInfo;
    }
}
