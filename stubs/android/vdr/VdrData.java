/*
 * Stand-in for HMS Location kit's VDR data (not served here): one vehicle dead-reckoning sample,
 * handed to app.callbacks.VdrDataListener as it is.
 */
package vdr;

public class VdrData {
}
