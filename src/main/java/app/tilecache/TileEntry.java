/*
 * Holds a tile's x and y coordinates and its TileSource, plus one shared cache path ending in
 * tileFile.
 */
package app.tilecache;

import com.google.android.gms.measurement.internal.p0_2;

import java.io.File;

import tiles.TileSource;

public class TileEntry {

    /**
     * Computed once at class load from the cache directory of whatever p0_2.k() returns.
     */
    public static final String tileFilePath = p0_2.k().getCacheDir().getAbsolutePath() + File.separator + "tileFile";
    public int tileX, tileY;
    public TileSource source;

    public TileEntry(int x, int y) {
        tileX = x;
        tileY = y;
    }
}
