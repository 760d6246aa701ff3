/*
 * Callback contract that hands a received VdrData object to whoever listens.
 */
package app.callbacks;

import vdr.VdrData;

public interface VdrDataListener {
    void onVdrDataReceived(VdrData vdrVdo);
}
