/*
 * Sends camera frames, one at a time, to an ML Kit text recognizer and turns parsed MRZ fields
 * into an MRZInfo for the host. processImage starts recognition and raises the shared processing
 * flag, and the success or failure listener lowers it. On success the listener builds up text in
 * scannedText and matches it for docType. It then calls buildMrzInfo and validateAndDeliver, which
 * schedules MrzResultRunnable.
 */
package app.mrz;

import android.os.Handler;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.mirefen.acmapp.models.DocType;
import com.mirefen.acmapp.mrz_newsdk.other.GraphicOverlay;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import camera.FrameMetadata;

import net.sf.scuba.data.Gender;

import org.jmrtd.lds.icao.MRZInfo;

import vision.text.MlKitTextRecognizer;
import vision.text.TextRecognizer;

/**
 * Runs text recognition on camera frames; recognized elements are added to the overlay
 * as graphics and parsed for MRZ data.
 */
public class MrzScanner {
    /**
     * Raised after a recognition task is registered and cleared by either listener; while it is
     * raised, processImage drops new frames instead of queueing them.
     */
    public final AtomicBoolean processing = new AtomicBoolean(false);
    public DocType docType;

    public ScanHost host;


    public final TextRecognizer textRecognizer;
    public String scannedText;


    public MrzScanner(DocType docType, ScanHost scanHost) {
        this.docType = docType;
        this.host = scanHost;

        // Create the text recognizer
        textRecognizer = new MlKitTextRecognizer(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS));

    }

    /**
     * Any gender string containing 'M' maps to MALE, and anything else, including 'X' or '<', maps
     * to FEMALE. subCode becomes the primary identifier and primaryCode the secondary one, which
     * MrzResultRunnable reads back as ID and name. Any exception, such as a null gender, gives
     * null.
     */
    public final MRZInfo buildMrzInfo(String docNumber, String dateOfBirth, String expiryDate, String subCode, String gender, String primaryCode) {
        try {


            Gender mrzGender;
            if (gender.contains("M")) {
                mrzGender = Gender.MALE;
            } else {
                mrzGender = Gender.FEMALE;
            }
            MRZInfo mrzInfo = new MRZInfo("P", "NNN", "" + subCode, "" + primaryCode, docNumber, "NNN", dateOfBirth, mrzGender, expiryDate, "");
            return mrzInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public final void validateAndDeliver(MRZInfo mrzInfo) {
        try {
            // Delivery needs a document number of at least 8 characters and two 6-character dates.
            // Otherwise nothing is posted, and scanning goes on with later frames.
            if (!(mrzInfo.getDocumentNumber() == null || mrzInfo.getDocumentNumber().length() < 8
                    || mrzInfo.getDateOfBirth() == null || mrzInfo.getDateOfBirth().length() != 6
                    || mrzInfo.getDateOfExpiry() == null || mrzInfo.getDateOfExpiry().length() != 6))
                new Handler().postDelayed(new MrzResultRunnable(this, mrzInfo), 1000L);
        } catch (Exception ex) {
            android.util.Log.d("nj." + "e", "MRZ DATA is not valid");
        }
    }


    /**
     * Processes the image and runs the underlying text recognition.
     */
    public void processImage(ByteBuffer buffer, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) throws MlKitException {

        if (processing.get()) {
            return;
        }


        int n = frameMetadata.width;
        int n2 = frameMetadata.height;
        int n3 = frameMetadata.rotation;


        // 17 is ImageFormat.NV21
        InputImage inputImage = InputImage.fromByteBuffer(buffer, n, n2, n3, 17);


        this.textRecognizer
                .process(inputImage)
                .addOnSuccessListener(new TextSuccessListener(this, frameMetadata, graphicOverlay))
                .addOnFailureListener(new TextFailureListener(this));

        processing.set(true);


    }

    public interface ScanHost {

    }
}
