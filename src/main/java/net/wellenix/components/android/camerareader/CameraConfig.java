/*
 * Marker type with no members; CameraDisplayInfo implements it, and onLayout casts it back to that
 * class.
 */
package net.wellenix.components.android.camerareader;

public interface CameraConfig {
}
