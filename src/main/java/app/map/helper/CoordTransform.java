/*
 * Converts latitude/longitude pairs among the BD-09, GCJ-02 and WGS-84 datums, and every returned
 * Point2D holds latitude in x and longitude in y. WGS-84 to GCJ-02 adds shifts from transformLat
 * and transformLng, scaled into degrees by the ellipsoid radii at that latitude, while points
 * outside a fixed box pass through unchanged. GCJ-02 to WGS-84 is a one-step approximate inverse
 * of that forward shift. The BD-09 pair perturbs the polar radius and angle about a fixed offset
 * origin. bd09ToWgs84 chains two steps through GCJ-02.
 */
package app.map.helper;

public class CoordTransform{
    public final static String coordType = "bd09ll";
    public static double pi = 3.1415926535897932384626;
    // BD-09 的角度常数
    public static double xPi = pi * 3000.0 / 180.0;
    // 地球长半径
    public static double earthRadius = 6378245.0;
    /**
     * Squared eccentricity of the ellipsoid, used in 1 - e²·sin²(lat) for both radii of curvature.
     */
    public static double eccentricitySq = 0.00669342162296594323;


    public static Point2D bd09ToGcj02Approx(double lat, double lng) {
        //百度地图坐标火星坐标计算的算法
        double bd_lon = lng;
        double bd_lat = lat;

        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;

        // Works in polar form about the shifted origin: the radius and angle each lose a small
        // term that depends on the other axis, approximately reversing the terms added in
        // gcj02ToBd09.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);

        double gg_lat = z * Math.sin(theta);
        double gg_lng = z * Math.cos(theta);
        return new Point2D(gg_lat, gg_lng);
    }



    public static Point2D bd09ToWgs84(double bd_lat, double bd_lon) {
        Point2D xy = bd09ToGcj02Approx(bd_lat, bd_lon);
        return gcj02ToWgs84(xy.getX(), xy.getY());
    }

    public static Point2D gcj02ToBd09(double gg_lat, double gg_lng) {
        double z = Math.sqrt(gg_lng * gg_lng + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * xPi);
        double theta = Math.atan2(gg_lat, gg_lng) + 0.000003 * Math.cos(gg_lng * xPi);

        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Point2D(bd_lat, bd_lng);
    }

    public static Point2D gcj02ToWgs84(double lat, double lng) {
        Point2D xy = wgs84ToGcj02(lat, lng);
        // Reflects through the forward shift: lat2 = lat - (f(lat) - lat), which assumes the shift
        // at the GCJ-02 point is close to the shift at the true point; outside the box f is the
        // identity, so the input comes back unchanged.
        double lat2 = lat * 2 - xy.getX();
        double lng2 = lng * 2 - xy.getY();
        return new Point2D(lat2, lng2);
    }

    public static Point2D wgs84ToGcj02(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new Point2D(latitude, longitude);
        }
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLng(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude shift is divided by the meridian radius a(1-e²)/(1-e²sin²φ)^1.5 and the
        // longitude shift by a/√(1-e²sin²φ)·cosφ, then both are multiplied by 180/π to give
        // degrees.
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySq)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);

        double mgLat = latitude + dLat;
        double mgLon = longitude + dLon;
        return new Point2D(mgLat, mgLon);
    }

    /**
     * 判断是否在中国境外
     *
     * @param latitude 纬度
     * @param longitude 经度
     * */
    public static boolean isOutOfChina(double latitude, double longitude) {
        // Only a rectangle is tested, and values equal to a bound count as inside.
        if (longitude < 72.004 || longitude > 137.8347) {
            return true;
        }
        if (latitude < 0.8293 || latitude > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * 纬度转换
     *
     * @param x 经度 - 105.0
     * @param y 纬度 - 35.0
     */
    public static double transformLat(double x, double y) {
        // At the reference point x = 0, y = 0 every sine and root term vanishes, so the result is
        // -100; transformLng gives 300 there.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换
     *
     * @param x 经度 - 105.0
     * @param y 纬度 - 35.0
     */
    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }


    /**
     * Same steps and same result as wgs84ToGcj02.
     */
    public static Point2D wgs84ToGcj02Direct(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new Point2D(latitude, longitude);
        }
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLng(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySq)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        double lat = latitude + dLat;
        double lon = longitude + dLon;
        return new Point2D(lat, lon);
    }
}
