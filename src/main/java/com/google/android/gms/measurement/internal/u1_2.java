package com.google.android.gms.measurement.internal;

/**
 * A value handed out on request.
 */
public interface u1_2 {
    Object zza();
}
