package app.core.map.tile.provider;

import app.core.map.tile.source.TileSources;

/**
 * The online layers by the tile type numbers the server config and the offline tasks use.
 */
public class MapTypes {
    public static final MapType TYPE_1 = TileSources.GOOGLE_BLEND;
    public static final MapType TYPE_2 = TileSources.GOOGLE_SATELLITE;
    public static final MapType TYPE_3 = TileSources.GOOGLE_CITY;
    public static final MapType TYPE_4 = TileSources.GOOGLE_TERRAIN;
    public static final MapType TYPE_5 = TileSources.GAODE_SATELLITE;
    public static final MapType TYPE_6 = TileSources.GAODE;
}
