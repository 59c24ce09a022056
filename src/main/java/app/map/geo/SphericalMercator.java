/*
 * Converts between latitude/longitude, a 256-unit world square at zoom 0, integer pixels at a zoom
 * level, and 256-pixel tile indices. Every chain passes through the world square. latLngToMercator
 * and mercatorToLatLng are inverse projections, mercatorToPixel and pixelToMercator scale by
 * 2^level, and pixelToTile and tileToPixel divide or multiply by 256. The pixel steps truncate to
 * int, so a round trip through pixels or tiles loses sub-pixel detail.
 */
package app.map.geo;

/**
 * 经纬度->墨卡托投影->像素->地图块
 * */

public class SphericalMercator {
    //瓦片尺寸256*256
    private static final double TILE_SIZE = 256;

    /**
     * x runs from 0 at longitude -180 to 256 at 180. y is 128 at the equator and grows southward
     * because of the negative factor. Example: lng 90 and lat 0 give x = 128 + 0.7111·90 = 192 and
     * y = 128.
     */
    public static MercatorPoint latLngToMercator(LatLngPoint latlng) {
        double[] origin = new double[]{TILE_SIZE / 2, TILE_SIZE / 2};//256/2=128
        //PixelsPerLonDegree=256 / 360 = 0.71111
        double PixelsPerLonDegree = TILE_SIZE / 360;
        //PixelsPerLonRadian=256 / 2π=40.7436
        double PixelsPerLonRadian = TILE_SIZE / (2 * Math.PI);

        double x = origin[0] + PixelsPerLonDegree * latlng.lng;
        double siny = Math.sin(Math.toRadians(latlng.lat));

        // Truncating to 0.9999 effectively limits latitude to 89.189. This is
        // about a third of a tile past the edge of the world tile.
        siny = Math.min(Math.max(siny, -0.9999), 0.9999);

        double y = origin[1] + 0.5 * Math.log((1 + siny) / (1 - siny)) * - PixelsPerLonRadian;

        return new MercatorPoint(x, y);
    }

    public static PixelPoint latLngToPixel(LatLngPoint latlng, int level) {
        return mercatorToPixel(latLngToMercator(latlng), level);
    }

    public static TilePoint latLngToTile(LatLngPoint latlng, int level) {
        return pixelToTile(mercatorToPixel(latLngToMercator(latlng), level));
    }

    //墨卡托投影->经纬度
    public static LatLngPoint mercatorToLatLng(MercatorPoint mercator) {
        double[] origin = new double[]{TILE_SIZE / 2, TILE_SIZE / 2};//256/2=128
        //PixelsPerLonDegree=256 / 360 = 0.71111
        double PixelsPerLonDegree = TILE_SIZE / 360;
        //PixelsPerLonRadian=256 / 2π=40.7436
        double PixelsPerLonRadian = TILE_SIZE / (2 * Math.PI);
        double lng = (mercator.mercatorX - origin[0]) / PixelsPerLonDegree;
        double latRadians = (mercator.mercatorY - origin[1]) / -PixelsPerLonRadian;
        // Inverts the projection: y 128 gives latRadians 0, exp 1 and atan π/4, so lat = 2·π/4 −
        // π/2 = 0.
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(latRadians)) - Math.PI / 2);
        return new LatLngPoint(lat, lng);
    }

    /**
     * The cast truncates toward zero, and 1 << level is an int, so level must stay below 31 for a
     * positive scale. Example: world point (192, 128) at level 2 gives pixel (768, 512).
     */
    public static PixelPoint mercatorToPixel(MercatorPoint latlng, int level) {
        int x = (int) (latlng.mercatorX * (1 << level));
        int y = (int) (latlng.mercatorY * (1 << level));
        return new PixelPoint(x, y);
    }

    public static LatLngPoint pixelToLatLng(PixelPoint pixel, int level) {
        return mercatorToLatLng(pixelToMercator(pixel,level));
    }
    public static MercatorPoint pixelToMercator(PixelPoint pixel, int level) {

        double scale = 1.0 * (1 << level);
        double x = 1.0 * pixel.pixelX / scale;
        double y = 1.0 * pixel.pixelY / scale;

        return new MercatorPoint(x, y);
    }
    public static TilePoint pixelToTile(PixelPoint pixels) {
        // floor keeps negative pixels in negative tiles; pixel (768, 512) falls in tile (3, 2).
        int tileX = (int) Math.floor(pixels.pixelX / TILE_SIZE);
        int tileY = (int) Math.floor(pixels.pixelY / TILE_SIZE);

        return new TilePoint(tileX, tileY);
    }

    /**
     * Returns the tile's north-west corner, since tileToPixel gives its smallest pixel coordinates
     * and y grows southward.
     */
    public static LatLngPoint tileToLatLng(TilePoint tile, int level) {
        return mercatorToLatLng(pixelToMercator(tileToPixel(tile), level));
    }
    public static PixelPoint tileToPixel(TilePoint tile) {
        int x = (int) (tile.tileX * TILE_SIZE);
        int y = (int) (tile.tileY * TILE_SIZE);

        return new PixelPoint(x, y);
    }

    //经纬度类
    public static class LatLngPoint {
        public double lat;
        public double lng;

        public LatLngPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public String toString() {
            return "LatLng{" +
                    "lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }
    //墨卡托投影类
    public static class MercatorPoint {
        /**
         * These are coordinates in the zoom-0 world square, not projected metres.
         */
        public double mercatorX;
        public double mercatorY;

        public MercatorPoint(double x, double y) {
            this.mercatorX = x;
            this.mercatorY = y;
        }

        @Override
        public String toString() {
            return "Mercator{" +
                    "x=" + mercatorX +
                    ", y=" + mercatorY +
                    '}';
        }
    }

    //像素类
    public static class PixelPoint {
        public int pixelX;
        public int pixelY;

        public PixelPoint(int x, int y) {
            this.pixelX = x;
            this.pixelY = y;
        }

        @Override
        public String toString() {
            return "Pixel{" +
                    "x=" + pixelX +
                    ", y=" + pixelY +
                    '}';
        }
    }
    //地图块类
    public static class TilePoint {
        public int tileX;
        public int tileY;

        public TilePoint(int x, int y) {
            this.tileX = x;
            this.tileY = y;
        }
        @Override
        public String toString() {
            return "Tile{" +
                    "x=" + tileX +
                    ", y=" + tileY +
                    '}';
        }
    }
}
