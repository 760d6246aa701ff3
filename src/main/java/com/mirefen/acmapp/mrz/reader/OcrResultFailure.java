package com.mirefen.acmapp.mrz.reader;

/**
 * A frame the recognizer could not read, with the reason.
 */
public class OcrResultFailure {
    public final Exception error;

    public OcrResultFailure(Exception error) {
        this.error = error;
    }
}
