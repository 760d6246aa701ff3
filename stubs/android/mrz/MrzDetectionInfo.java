/*
 * Stand-in for the MRZ reader SDK's detection data (net.wellenix, not in the tree or any
 * registry): whether an MRZ was found / read, and its corners (x1,y1 top left, then clockwise) as
 * fractions of the frame.
 */
package mrz;

public class MrzDetectionInfo {
    public boolean found;
    public boolean recognized;
    public float x1, y1, x2, y2, x3, y3, x4, y4;
}
