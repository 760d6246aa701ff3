/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): the engine's
 * error, raised when it refuses a licence key or work it is not licensed for.
 */
package net.wellenix.components.mrzocr;

public class DocumentReaderException extends Exception {

    public DocumentReaderException(String message) {
        super(message);
    }
}
