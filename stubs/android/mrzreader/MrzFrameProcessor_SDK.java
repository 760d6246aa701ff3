/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): the state that
 * MrzFrameProcessor keeps between frames (the reader, the region to read as fractions of the frame,
 * the last readings) and the rotation of a preview frame's gray plane.
 */
package mrzreader;

import mrz.MrzDetectionInfo;
import net.wellenix.components.android.camerareader.MrzFrameProcessor;
import net.wellenix.components.mrzocr.DocumentReader;
import net.wellenix.components.mrzocr.MrzData;

public abstract class MrzFrameProcessor_SDK extends MrzFrameProcessor<MrzData, MrzDetectionInfo> {

    /** Equal readings in a row that make a reading stable. */
    public static final int HISTORY_SIZE = 3;

    public final DocumentReader reader;
    public float roiLeft = 0.0f;
    public float roiTop = 0.0f;
    public float roiRight = 1.0f;
    public float roiBottom = 1.0f;
    public final MrzData[] history = new MrzData[HISTORY_SIZE];
    public int historyIndex = -1;

    public MrzFrameProcessor_SDK(DocumentReader reader, Owner<MrzData, MrzDetectionInfo> host) {
        super(host);
        this.reader = reader;
    }

    /**
     * The gray (luminance) plane of an NV21 frame turned clockwise by quarterTurns * 90 degrees; a
     * quarter or three-quarter turn gives a height x width plane.
     */
    public byte[] rotateFrame(byte[] data, int width, int height, int quarterTurns) {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int to;
                switch (quarterTurns) {
                    case 1:
                        to = x * height + (height - 1 - y);
                        break;
                    case 2:
                        to = (height - 1 - y) * width + (width - 1 - x);
                        break;
                    case 3:
                        to = (width - 1 - x) * height + y;
                        break;
                    default:
                        to = y * width + x;
                }
                out[to] = data[y * width + x];
            }
        }
        return out;
    }
}
