/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): the reader. The
 * engine only reads after its licence key is accepted; this stand-in has no licence to grant, so it
 * refuses every key and every read, and holds no recognition of its own.
 */
package net.wellenix.components.mrzocr;

import android.content.Context;

public class DocumentReader {

    /** Pixel layout of a frame handed to processImage. */
    public enum EImageFormat { GRAY }

    public DocumentReader(Context context) {
    }

    /** Licenses the reader with the given key; no key is accepted here. */
    public void setupKey(String key) throws DocumentReaderException {
        throw new DocumentReaderException("Licence refused: the MRZ reader is not licensed");
    }

    /**
     * Reads the MRZ inside the region (fractions of the frame) of a frame with the given size and
     * row stride. Needs a licensed reader, so it is always refused here.
     */
    public MrzData processImage(byte[] data, int width, int height, int stride, EImageFormat format,
                                float left, float top, float right, float bottom)
            throws DocumentReaderException {
        throw new DocumentReaderException("MRZ reader not licensed");
    }
}
