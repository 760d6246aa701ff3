package tiles;

/**
 * Where a cached map tile came from.
 */
public interface TileSource {
}
