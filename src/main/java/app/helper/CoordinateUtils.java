package app.helper;

/**
 * China's GCJ-02 datum (what AMap and the app's stored coordinates use) and WGS-84 (GPS, and what
 * GPX and KML files carry). toGcj02 is the published GCJ-02 offset; convert is its inverse, found
 * by fixed-point iteration to well under a millimetre. Points outside China are not offset.
 */
public class CoordinateUtils {

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordinateUtils() {
    }

    /**
     * GCJ-02 to WGS-84: returns {latitude, longitude}.
     */
    public static double[] convert(double latitude, double longitude) {
        double lat = latitude;
        double lon = longitude;
        for (int i = 0; i < 30; i++) {
            double[] gcj = toGcj02(lat, lon);
            double dLat = latitude - gcj[0];
            double dLon = longitude - gcj[1];
            lat += dLat;
            lon += dLon;
            if (Math.abs(dLat) < 1e-10 && Math.abs(dLon) < 1e-10) {
                break;
            }
        }
        return new double[]{lat, lon};
    }

    /**
     * WGS-84 to GCJ-02: returns {latitude, longitude}.
     */
    public static double[] toGcj02(double latitude, double longitude) {
        if (outOfChina(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double dLat = transformLat(x, y);
        double dLon = transformLon(x, y);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{latitude + dLat, longitude + dLon};
    }

    private static boolean outOfChina(double latitude, double longitude) {
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
