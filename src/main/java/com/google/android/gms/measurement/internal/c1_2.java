package com.google.android.gms.measurement.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * RootBeer's root-check lists under the names the splash screen and RootDetector use. They live in
 * com.scottyab.rootbeer.Const, which is package-private in the library, so they are read from it
 * by reflection: c = known root management apps, d = known dangerous apps, f = paths that should
 * not be writable, a() = the folders searched for su and other root binaries.
 */
public final class c1_2 {

    private static final String CONST = "com.scottyab.rootbeer.Const";

    public static final String[] c = list("knownRootAppsPackages");
    public static final String[] d = list("knownDangerousAppsPackages");
    public static final String[] f = list("pathsThatShouldNotBeWritable");

    private c1_2() {
    }

    public static String[] a() {
        try {
            Method getPaths = Class.forName(CONST).getDeclaredMethod("getPaths");
            getPaths.setAccessible(true);
            return (String[]) getPaths.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RootBeer paths not readable", e);
        }
    }

    private static String[] list(String name) {
        try {
            Field field = Class.forName(CONST).getDeclaredField(name);
            field.setAccessible(true);
            return ((String[]) field.get(null)).clone();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RootBeer list not readable: " + name, e);
        }
    }
}
