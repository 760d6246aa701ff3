/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): the frame
 * processor that a scanning screen adds to its FrameProcessingLoop; each run of the loop starts on
 * the whole frame with no earlier readings.
 */
package mrz;

import java.util.Arrays;

import mrzreader.MrzFrameProcessor_SDK;
import net.wellenix.components.mrzocr.DocumentReader;
import net.wellenix.components.mrzocr.MrzData;

public class MrzReaderProcessor extends MrzFrameProcessor_SDK {

    public MrzReaderProcessor(DocumentReader reader, Owner<MrzData, MrzDetectionInfo> host) {
        super(reader, host);
    }

    @Override
    public void onStart() {
        roiLeft = 0.0f;
        roiTop = 0.0f;
        roiRight = 1.0f;
        roiBottom = 1.0f;
        onStop();
    }

    @Override
    public void onStop() {
        Arrays.fill(history, null);
        historyIndex = -1;
    }
}
