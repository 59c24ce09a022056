package app.core.map.tile.source;

import com.zendavan.basemap.R;
import com.zendavan.commonlib.application.BaseApplication;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

import app.core.map.tile.provider.MapType;
import app.core.map.tile.util.MapTileManager;

/**
 * An online map layer. Its tiles come from the tile server setting (map_tile_base_url in
 * res/values/map.xml; a host run may point it elsewhere with the system property of that name) as
 * <base>/<layer>/<z>/<x>/<y>.png; its zoom range is the one the server config gave for its tile
 * type (MapTileManager), else 3-19.
 */
public class TileSource extends OnlineTileSourceBase implements MapType {

    /** The base map of the previews: the Gaode street map. */
    public static final TileSource BASE_MAP = new TileSource("GaodeCity", "gaode", 6, 256);

    private final String layer;
    private final int type;

    public TileSource(String name, String layer, int type, int tileSize) {
        super(name, 3, 19, tileSize, ".png", new String[0]);
        this.layer = layer;
        this.type = type;
    }

    @Override
    public String getTileURLString(long index) {
        String base = System.getProperty("map_tile_base_url");
        if (base == null) {
            base = BaseApplication.getInstance().getString(R.string.map_tile_base_url);
        }
        return base + layer + "/" + MapTileIndex.getZoom(index) + "/" + MapTileIndex.getX(index) + "/"
                + MapTileIndex.getY(index) + mImageFilenameEnding;
    }

    public double getMinZoomLevel() {
        int[] range = MapTileManager.getZoomRange(type);
        return range != null ? range[0] : getMinimumZoomLevel();
    }

    public double getMaxZoomLevel() {
        int[] range = MapTileManager.getZoomRange(type);
        return range != null ? range[1] : getMaximumZoomLevel();
    }
}
