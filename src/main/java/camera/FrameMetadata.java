package camera;

/**
 * Size and rotation of one camera preview frame, as handed to the MRZ scanner with the frame
 * bytes.
 */
public class FrameMetadata {
    public final int width;
    public final int height;
    /** Clockwise rotation of the frame in degrees (0, 90, 180 or 270). */
    public final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
