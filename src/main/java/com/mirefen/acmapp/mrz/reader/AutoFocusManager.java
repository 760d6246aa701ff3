package com.mirefen.acmapp.mrz.reader;

/**
 * Focus lock shared by the reader: set while a frame is being decoded, so no autofocus cycle
 * starts in the middle of it; the capture handler clears it when the decode ends.
 */
public final class AutoFocusManager {
    public static volatile boolean focusLocked;

    private AutoFocusManager() {
    }
}
