/*
 * Location helpers for a map app: straight-line distance between two locations, reading and
 * writing EXIF GPS tags as degree/minute/second rationals, reading bytes from a Blob or a file,
 * building remote and local tile addresses, and counting the tiles that cover a box. EXIF
 * positions are treated as WGS-84 and locations as GCJ-02, so readExifLocation converts with
 * CoordTransform.wgs84ToGcj02 and writeGpsToExif with gcj02ToWgs84. Tile numbers come from
 * latLngToTile's spherical Mercator formula, which countTiles applies per zoom level.
 */
package app.map.helper;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.melvetro.scompass.map.utils.TileEnum;

import app.map.StoragePaths;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class TileGeoUtils {
    public static float distanceBetween(AMapLocation from, AMapLocation to) {
        LatLng f = toLatLng(from);
        LatLng t = toLatLng(to);
        return AMapUtils.calculateLineDistance(f, t);
    }

    public static LatLng toLatLng(AMapLocation loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    public static float parseDms(String v, String ref) {
        // Expects three comma-separated rationals such as "31/1,30/1,36/1", which with ref "N"
        // gives 31 + 30/60 + 36/3600 = 31.51. Fewer items or a missing slash throws, and a zero
        // denominator yields an infinite or NaN value.
        String[] items = v.split(",");

        String[] _temp = items[0].split("/");
        String _v = _temp[0].trim();
        String _d = _temp[1].trim();
        double D = Double.parseDouble(_v) / Double.parseDouble(_d);

        _temp = items[1].split("/");
        _v = _temp[0].trim();
        _d = _temp[1].trim();
        double F = Double.parseDouble(_v) / Double.parseDouble(_d);

        _temp = items[2].split("/");
        _v = _temp[0].trim();
        _d = _temp[1].trim();
        double M = Double.parseDouble(_v) / Double.parseDouble(_d);

        double value = D + F / 60.0 + M / 3600.0;
        // Only "S" and "W" make the value negative; any other ref leaves it positive.
        if (ref.equals("S") || ref.equals("W")) {
            value = -value;
        }

        return (float) value;
    }

    /**
     * Builds the EXIF triple with whole-number parts over 1, and seconds are truncated, not
     * rounded. Example: 12.75 gives "12/1,45/1,0/1". Degrees, minutes and seconds are written
     * unsigned, since the ref letter carries the sign.
     */
    public static String toDmsString(double value) {
        String D = String.valueOf(Math.abs((int)value));
        // The remainder keeps the sign of value, so for -12.75 the minutes come out as -45 and are
        // flipped to 45 below.
        double decimal = value%1;
        double floatVal = decimal*60;
        decimal = floatVal%1;
        int minutes = (int)floatVal;
        String F = String.valueOf(minutes < 0 ? minutes * -1 : minutes);
        floatVal = decimal*60;
        int seconds = (int)floatVal;
        String M = String.valueOf(seconds < 0 ? seconds * -1 : seconds);

        return D + "/1," + F + "/1,"+ M + "/1";
    }

    public static ExifInterface writeExifLatLng(ExifInterface exif, double lat, double lng) {
        try {
            exif.setAttribute("GPSLatitude", toDmsString(lat));
            // Exactly 0 is written as "S" or "W", since only positive values pass the test.
            exif.setAttribute("GPSLatitudeRef", lat > 0 ? "N" : "S");

            exif.setAttribute("GPSLongitude", toDmsString(lng));
            exif.setAttribute("GPSLongitudeRef", lng > 0 ? "E" : "W");
        }catch (Exception ex) {

        }

        return exif;
    }

    /**
     * Overwrites loc with the photo's EXIF position, converted from WGS-84 to GCJ-02, when all four
     * GPS tags exist, and otherwise writes loc into the photo. loc is returned in every case. It
     * comes back unchanged when the file is missing, is not a file, or is not named with a
     * lowercase ".jpg".
     */
    public static AMapLocation readExifLocation(AMapLocation loc, String tmpFilePath) {
        File f = new File(tmpFilePath);
        if (!f.exists()) {
            return loc;
        }

        if (!f.isFile()) {
            return loc;
        }

        if(!f.getAbsolutePath().endsWith(".jpg")) {
            return loc;
        }

        try {
            ExifInterface exif = new ExifInterface(tmpFilePath);
            String latStr = exif.getAttribute("GPSLatitude");
            String lngStr = exif.getAttribute("GPSLongitude");
            // getAltitude returns the default 0 when the photo has no altitude tags.
            double alt = exif.getAltitude(0);
            String latRef = exif.getAttribute("GPSLatitudeRef");
            String lngRef = exif.getAttribute("GPSLongitudeRef");
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr) && !TextUtils.isEmpty(latRef) && !TextUtils.isEmpty(lngRef)) {
                // Both rationals are parsed before any setter runs, so a parse failure leaves loc
                // untouched.
                Point2D xy = CoordTransform.wgs84ToGcj02(parseDms(latStr, latRef), parseDms(lngStr, lngRef));
                loc.setLatitude(xy.getX());
                loc.setLongitude(xy.getY());
                loc.setAltitude(alt);

            }else {
                // exif 中没有位置信息时，把当前定位写入 exif
                writeGpsToExif(loc, tmpFilePath);
            }
        }catch (Exception ex) {

        }
        return loc;
    }


    public static byte[] blobToBytes(Blob blob) throws SQLException, IOException
    {
        // Sized to the blob's full length; the loop reads until that many bytes arrive or the
        // stream ends, and any unread tail stays zero.
        byte[] data = new byte[(int) blob.length()];
        BufferedInputStream is = new BufferedInputStream(blob.getBinaryStream());

        try
        {
            int bytesRead = 0;
            int bytesOffset = 0;
            int chunkSize = (int) blob.length();

            while (bytesOffset < chunkSize && (bytesRead = is.read(data, bytesOffset, chunkSize - bytesOffset)) >= 0)
            {
                bytesOffset += bytesRead;
            }

        }
        finally
        {
            // Closed in finally so the stream is released even if a read throws.
            is.close();
        }

        return data;
    }

    public static byte[] readFileBytes(File file) throws IOException
    {
        byte[] data = null;
        BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        // Reads one byte per call, and the buffered stream keeps this from costing one underlying
        // read per byte.
        while ((nRead = is.read()) != -1) {
            buffer.write(nRead);
        }
        is.close();

        data = buffer.toByteArray();
        buffer.close();

        return data;
    }

    private static final String tileUrlFormat = "https://mt3.google.cn/maps/vt?lyrs=%s&hl=zh-Hans-CN&gl=cn&x=%d&y=%d&z=%d&scale=1.5";
    private static String locusUrl = "http://www.map6.net/resource/layer/locus/offroad?[z],[x],[y],1610115948072";

    public static String googleRoadUrl(int zoom, int tilex, int tiley) {
        // Arguments fill the template in order: layer code, then x, y and zoom; this method passes
        // "m" and googleSatelliteUrl passes "y".
        return String.format(Locale.CHINESE, tileUrlFormat, "m", tilex, tiley, zoom);
    }

    public static String googleSatelliteUrl(int zoom, int tilex, int tiley) {
        return String.format(Locale.CHINESE, tileUrlFormat, "y", tilex, tiley, zoom);
    }

    public static String getLocusUrl() {
        return locusUrl;
    }

    public static void setLocusUrl(String url) {
        // Null or empty input keeps the current template.
        locusUrl = TextUtils.isEmpty(url) ? locusUrl : url;
    }

    public static String buildLocusUrl(int zoom, int tilex, int tiley) {
        // Each [z], [x] and [y] is replaced everywhere it occurs: zoom 10, x 812, y 420 turns
        // "[z],[x],[y]" into "10,812,420".
        return locusUrl.replace("[z]", String.valueOf(zoom)).replace("[x]",String.valueOf(tilex)).replace("[y]", String.valueOf(tiley));
    }

    private static String tileDirectory(TileEnum t) {
        return StoragePaths.DOWNLOAD_TILE_DIR + t.getName();
    }

    public static File tileFile(TileEnum t, int zoom, int tilex, int tiley) {
        return new File(tilePath(t, zoom, tilex, tiley));
    }
    public static String tilePath(TileEnum t, int zoom, int tilex, int tiley) {
        // The layout is tile directory plus name, then /zoom/x/y/a.map, so zoom 12, x 3, y 5 ends
        // in "/12/3/5/a.map".
        return String.format(Locale.CHINESE, tileDirectory(t)+"/%d/%d/%d/%s", zoom, tilex, tiley, "a.map");
    }


    public static void writeGpsToExif(AMapLocation loc, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }

            if (!file.isFile()) {
                return;
            }

            // Same guards as readExifLocation: only an existing regular file whose path ends in a
            // lowercase ".jpg".
            if (!file.getAbsolutePath().endsWith(".jpg")) {
                return;
            }

            ExifInterface exif = new ExifInterface(file.getPath());

            // loc holds GCJ-02 and is converted back to WGS-84 for EXIF; saveAttributes then
            // writes the tags into the file.
            Point2D xy = CoordTransform.gcj02ToWgs84(loc.getLatitude(), loc.getLongitude());
            writeExifLatLng(exif, xy.getX(), xy.getY()).saveAttributes();
        } catch (Exception ex) {
        }
    }

    public static class TileCoord {
        public int tileX;
        public int tileY;
        public int zoom;
    }
    public static long countTiles (LatLng min, LatLng max, List<Integer> zooms) {
        // A null or empty zoom list counts as 0 tiles.
        if (zooms == null || zooms.size() <= 0) return 0;

        long totalTileCount = 0;
        for (int i = 0; i < zooms.size(); i++) {
            // 统计每个缩放级别下区域覆盖的瓦片数
                TileCoord minTile = latLngToTile(min.latitude, min.longitude, zooms.get(i));
                TileCoord maxTile = latLngToTile(max.latitude, max.longitude, zooms.get(i));
                // Both corner tiles are included, and abs makes corner order irrelevant: tiles
                // (3,5) and (5,6) give 3 x 2 = 6. The long cast keeps the product from overflowing
                // int, and repeated zooms are counted again.
                long tilesInThisZoom = (long) (Math.abs(minTile.tileX - maxTile.tileX) + 1) *
                        (Math.abs(minTile.tileY - maxTile.tileY) + 1);
                totalTileCount += tilesInThisZoom;
        }

        return totalTileCount;
    }

    public static TileCoord latLngToTile(double lat, double lon, int zoom) {
        // There are n = 2^zoom tiles per axis; at zoom 1, lat 0 and lon 0 give x = floor(0.5 x 2)
        // = 1 and y = floor((1 - ln 1 / π) / 2 x 2) = 1.
        double n = 1 << zoom;
        int xtile = (int)Math.floor((lon + 180) / 360 * n);
        int ytile = (int)Math.floor((1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * n);
        // Clamping keeps indices in 0..n-1, for example at longitude 180 or at latitudes near the
        // poles that fall outside the grid.
        if (xtile < 0) {
            xtile = 0;
        }
        if (xtile >= n) {
            xtile = (int) (n - 1);
        }
        if (ytile < 0) {
            ytile = 0;
        }
        if (ytile >= n) {
            ytile = (int) (n - 1);
        }
        TileCoord coord = new TileCoord();
        coord.tileX = xtile;
        coord.tileY = ytile;
        coord.zoom = zoom;
        return coord;
    }
}
