/* Stand-in for a Firebase Realtime Database internal (not served): the shared empty-node value. */
package com.google.firebase.database.snapshot;

public class f {

    public static final Object e = new Object();
}
