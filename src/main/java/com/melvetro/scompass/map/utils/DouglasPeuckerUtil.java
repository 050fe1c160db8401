/*
 * Simplifies a recorded path with the Douglas–Peucker method. simplifyRecordingPath first places
 * each row on a flat plane centred on the first row, measuring with greatCircleDistance along the
 * first row's latitude and longitude. simplifyPath then recursively keeps only points farther than
 * the tolerance from the chord between the ends. PointLocation wraps the rows for this step and is
 * taken from, and handed back to, a small static pool.
 */
package com.melvetro.scompass.map.utils;

import com.melvetro.scompass.map.database_entity.RecordingPathTable;
import com.melvetro.scompass.map.entity.PointD;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerUtil {

    public static class PointLocation extends PointD {
        public RecordingPathTable pathTable;
        private PointLocation next;

        /**
         * x is the distance along the first point's latitude to this row's longitude, and y the
         * distance along the first point's longitude to this row's latitude, both negative west or
         * south of the first point. pathTable must be set first.
         */
        private void coordinate(double firstLat, double firstLng) {
            x = Math.signum(pathTable.getLng() - firstLng) * greatCircleDistance(pathTable.getLng(), firstLat, firstLng, firstLat);
            y = Math.signum(pathTable.getLat() - firstLat) * greatCircleDistance(firstLng, pathTable.getLat(), firstLng, firstLat);
        }

        /**
         * Static free list: pool is its head and tail its end; count rises in recycle and falls in
         * obtain.
         */
        private static int count = 0;
        private static PointLocation pool, tail;
        /**
         * Takes the head of the free list, or builds a new point when the list is empty; tail is
         * cleared when the last point is taken.
         */
        public static PointLocation obtain() {
            if(pool == null) {
                return new PointLocation();
            }
            PointLocation p = pool;
            pool = pool.next;
            count--;
            if (pool == null) {
                tail = null;
            }
            return p;
        }

        /**
         * Does nothing once count exceeds 100. Otherwise it raises count and clears pathTable, x,
         * y and next on the point at tail, which is this point when the list was empty.
         */
        private void recycle() {
            if (count > 100) {
                return;
            }

            if (tail == null) {
                tail = this;
                pool = this;
            }
            count++;
            tail.pathTable = null;
            tail.x = 0;
            tail.y = 0;
            tail.next = null;
        }
    }

    /**
     * Arguments are in degrees, longitude first. Both points become unit vectors, and the straight
     * chord between them is measured; asin of half the chord gives half the central angle, which
     * the constant scales to the returned distance. Any exception gives 0.
     */
    public static float greatCircleDistance(double firstLng, double firstLat, double secondLng, double secondLat) {
        double firstLngRadians = firstLng * 0.01745329251994329;
        double firstLatRadians = firstLat * 0.01745329251994329;
        double secondLngRadians = secondLng * 0.01745329251994329;
        double secondLatRadians = secondLat * 0.01745329251994329;
        try {
            double firstSinLng = Math.sin(firstLngRadians);
            double firstSinLat = Math.sin(firstLatRadians);
            double firstCosLng = Math.cos(firstLngRadians);
            double firstCosLat = Math.cos(firstLatRadians);
            double secondSinLng = Math.sin(secondLngRadians);
            double secondSinLat = Math.sin(secondLatRadians);
            double secondCosLng = Math.cos(secondLngRadians);
            double secondCosLat = Math.cos(secondLatRadians);
            double[] first3DCoordinates = new double[3];
            first3DCoordinates[0] = firstCosLat * firstCosLng;
            first3DCoordinates[1] = firstCosLat * firstSinLng;
            first3DCoordinates[2] = firstSinLat;
            double[] second3DCoordinates = new double[3];
            second3DCoordinates[0] = secondCosLat * secondCosLng;
            second3DCoordinates[1] = secondCosLat * secondSinLng;
            second3DCoordinates[2] = secondSinLat;
            double distance = Math.sqrt((first3DCoordinates[0] - second3DCoordinates[0])
                    * (first3DCoordinates[0] - second3DCoordinates[0]) + (first3DCoordinates[1] - second3DCoordinates[1])
                    * (first3DCoordinates[1] - second3DCoordinates[1]) + (first3DCoordinates[2] - second3DCoordinates[2])
                    * (first3DCoordinates[2] - second3DCoordinates[2]));
            return (float) (Math.asin(distance / 2.0) * 1.27420015798544E07);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return 0;
    }

    /**
     * Keeps the first and last points. When the point farthest from the chord between them lies
     * beyond the tolerance, it splits there and recurses on both halves. Ties keep the earliest
     * point, and a distance equal to the tolerance is dropped. With a non-negative tolerance, two
     * points come back as they are, and a single point comes back twice.
     */
    public static <T extends PointD> List<T> simplifyPath(List<T> points, int tolerance) {
        int size = points.size();
        double maxDistance = 0;
        int index = 0;
        for (int i = 1; i < size - 1; i++) {
            double eachDistance = pointToLineDistance(points.get(i), points.get(0), points.get(size-1));
            if (eachDistance > maxDistance) {
                maxDistance = eachDistance;
                index = i;
            }
        }
        List<T> r = new ArrayList<>();

        if (maxDistance > tolerance) {
            List<T> r1 = new ArrayList<>();
            List<T> r2 = new ArrayList<>();
            for (int i = 0; i< size; i++) {
                if (i<= index) {
                    r1.add(points.get(i));
                    // The split point goes into both halves; r2.remove(0) later drops its second
                    // copy.
                    if (i == index) r2.add(points.get(i));
                } else {
                    r2.add(points.get(i));
                }
            }
            r1 = simplifyPath(r1, tolerance);
            r2 = simplifyPath(r2, tolerance);
            r2.remove(0);
            r1.addAll(r2);
            return r1;
        } else {
            r.add(points.get(0));
            r.add(points.get(size - 1));
        }
        return r;
    }

    /**
     * Lists under five rows are returned as given. Otherwise the same list is cleared, refilled in
     * order with the kept rows using tolerance 10 in greatCircleDistance units, and returned.
     */
    public static List<RecordingPathTable> simplifyRecordingPath(List<RecordingPathTable> pathTables) {
        if (pathTables.size() < 5) {
            return pathTables;
        }
        RecordingPathTable firstTable = pathTables.get(0);
        ArrayList<PointLocation> points = new ArrayList<>();
        for (RecordingPathTable recordingPathTable : pathTables) {
            PointLocation point = PointLocation.obtain();
            point.pathTable = recordingPathTable;
            // Every point is measured from the first row, which therefore sits at (0, 0).
            point.coordinate(firstTable.getLat(), firstTable.getLng());
            points.add(point);
        }

        pathTables.clear();
        List<PointLocation> pathRetains = simplifyPath(points, 10);
        for (PointLocation pointLocation : pathRetains) {
            pathTables.add(pointLocation.pathTable);
        }

        // Points are handed back only after their rows have been copied out, since recycling
        // clears pathTable.
        for (PointLocation point : points) {
            point.recycle();
        }

        return pathTables;
    }

    /**
     * Heron's formula: sides 3, 4 and 5 give p = 6 and area √(6·3·2·1) = 6.
     */
    public static double triangleArea(double a, double b, double c) {
        double p = (a + b + c) / 2.0;
        return Math.sqrt(p * (p - a) * (p - b) * (p - c));
    }

    /**
     * Triangle height over base p1–p2, computed as 2·area/base. Example: c (0, 3), p1 (-4, 0), p2
     * (4, 0) give base 8, sides 5 and 5, area 12, distance 3. When p1 and p2 coincide, the
     * distance to that point is returned.
     */
    public static double pointToLineDistance(PointD c, PointD p1, PointD p2) {
        double bottom = planarDistance(p1, p2);
        double a = planarDistance(c, p1);
        double b = planarDistance(c, p2);
        double area = triangleArea(a, b, bottom);
        return bottom == 0 ? a : 2.0 * area / bottom;
    }

    public static double planarDistance(PointD c, PointD p2) {
        return Math.sqrt((c.x - p2.x) * (c.x - p2.x) + (c.y - p2.y) * (c.y - p2.y));
    }

    /**
     * With tolerance 2, the first split is at (1, 5), at distance 4 from the line y = 1; it ties
     * with (5, 5) but comes first. The result keeps (1, 1), (-4, 1), (1, 5), (5, 5) and (6, 1).
     * The args are ignored.
     */
    public static void printSimplifyDemo(String[] args) {
        ArrayList<PointD> pointDS = new ArrayList<>();
        pointDS.add(new PointD(1.0, 1.0));
        pointDS.add(new PointD(-4.0, 1.0));
        pointDS.add(new PointD(1.0, 5.0));
        pointDS.add(new PointD(3.0, 4.0));
        pointDS.add(new PointD(5.0, 5.0));
        pointDS.add(new PointD(5.0, 4.0));
        pointDS.add(new PointD(6.0, 4.0));
        pointDS.add(new PointD(6.0, 1.0));
        System.out.println("=====================================================================");
        System.out.println(pointDS);
        System.out.print("抽稀坐标：");
        System.out.println(DouglasPeuckerUtil.simplifyPath(pointDS, 2));
        System.out.println("end");
    }

}
