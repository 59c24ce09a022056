package app.core.map.tile.source;

/**
 * The online layers by tile type (1 Google blend, 2 Google satellite, 3 Google city, 4 Google
 * terrain, 5 Gaode satellite, 6 Gaode) and the one in use; map views open on the one in use.
 * Google tiles are 512 px, Gaode tiles 256 px.
 */
public class TileSources {
    public static final TileSource GOOGLE_BLEND = new TileSource("GoogleBlend", "google_blend", 1, 512);
    public static final TileSource GOOGLE_SATELLITE = new TileSource("GoogleSatellite", "google_satellite", 2, 512);
    public static final TileSource GOOGLE_CITY = new TileSource("GoogleCity", "google_city", 3, 512);
    public static final TileSource GOOGLE_TERRAIN = new TileSource("GoogleTerrain", "google_terrain", 4, 512);
    public static final TileSource GAODE_SATELLITE = new TileSource("GaodeSatellite", "gaode_satellite", 5, 256);
    public static final TileSource GAODE = TileSource.BASE_MAP;

    public static TileSource current = GOOGLE_BLEND;

    /**
     * Makes the layer of this tile type the one in use; any other number selects type 1.
     */
    public static void select(int type) {
        switch (type) {
            case 2:
                current = GOOGLE_SATELLITE;
                break;
            case 3:
                current = GOOGLE_CITY;
                break;
            case 4:
                current = GOOGLE_TERRAIN;
                break;
            case 5:
                current = GAODE_SATELLITE;
                break;
            case 6:
                current = GAODE;
                break;
            default:
                current = GOOGLE_BLEND;
        }
    }
}
