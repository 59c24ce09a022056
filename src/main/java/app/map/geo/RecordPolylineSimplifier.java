/*
 * Runs the same epsilon-threshold thinning as PolylineSimplifier over LocationRecord objects, so
 * callers get whole records back rather than bare LatLngs. simplify filters records through
 * CoordinateConverter.isAMapDataAvailable, wraps the survivors with their original positions, and
 * lets simplifyRange recursively collect the far-off interior records between the first and last.
 * perpendicularDistance builds LatLng values from each record's latitude and longitude for
 * AMapUtils, and the collected records are sorted back to input order.
 */
package app.map.geo;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import app.sync.model.LocationRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * GPS折线段简化
 */

public class RecordPolylineSimplifier {
    /**
     * Splits [p1, p2] at the record farthest from the chord joining its ends. Nothing is added
     * when that distance is under epsilon, or when p2 - p1 is less than 2, since the loop then has
     * no interior record.
     */
    private static List<IndexedRecord> simplifyRange(List<IndexedRecord> inputList, List<IndexedRecord> resultList, int p1, int p2, double epsilon) {
        int startIndex = p1;
        int endIndex = p2;
        double maxDistance = 0;

        if (startIndex < endIndex) {
            int index = startIndex;
            double distance = 0;

            for(int i = startIndex + 1; i < endIndex; i++) {
                distance = perpendicularDistance(inputList.get(startIndex).getPoint(), inputList.get(endIndex).getPoint(), inputList.get(i).getPoint());
                if(distance > maxDistance) {
                    index = i;
                    maxDistance = distance;
                }
            }
            // Without index != startIndex, a threshold of 0 or less over collinear records would
            // call simplifyRange again with the same start and end and recurse without end.
            if(maxDistance >= epsilon && index != startIndex) {
                resultList.add(inputList.get(index));
                simplifyRange(inputList, resultList, startIndex, index, epsilon);
                simplifyRange(inputList, resultList, index, endIndex, epsilon);
            }
        }
        return resultList;
    }

    //抽稀，只保留高德地图数据可用的点
    public static List<LocationRecord> simplify(List<LocationRecord> latLngList, double epsilon) {

        //把原始数据下标和数据进行匹配 原始数据是 {l0,l1,l2,l3,l4,l5,l6,l7,l8,l9,l10}
        //新的list是{l0i,l1i,l2i,l3i,l4i,l5i,l6i,l7i,l8i,l9i,l10i}
        //i是它的下标
        List<IndexedRecord> linesWithIndex = new ArrayList<IndexedRecord>();
        // Rejected records are skipped entirely, so they can neither anchor a range nor be kept;
        // for example, five records with the third rejected leave stored indices 0, 1, 3, 4.
        for (int i = 0; i < latLngList.size(); i++) {
            if (CoordinateConverter.isAMapDataAvailable(latLngList.get(i).getLatitude(), latLngList.get(i).getLongitude()))
                linesWithIndex.add(new IndexedRecord(i, latLngList.get(i)));
        }

        List<IndexedRecord> startAndEndOnlyList = new ArrayList<IndexedRecord>(); //({ ..缩减后的集合.. })
        // When no record passes the check the result is empty. A single passing record
        // appears in the result once.
        if (linesWithIndex.isEmpty()) return new ArrayList<LocationRecord>();
        startAndEndOnlyList.add(linesWithIndex.get(0));
        if (linesWithIndex.size() > 1) startAndEndOnlyList.add(linesWithIndex.get(linesWithIndex.size() - 1));

        //简化流程
        List<IndexedRecord> simplifiedWithIndex = simplifyRange(linesWithIndex, startAndEndOnlyList, 0, linesWithIndex.size() - 1, epsilon);

        //把点集合下标排序
        Collections.sort(simplifiedWithIndex, new Comparator<IndexedRecord>() {
            @Override
            public int compare(IndexedRecord arg0, IndexedRecord arg1) {
                return arg0.compareTo(arg1);
            }
        });

        List<LocationRecord> simplified = new ArrayList<LocationRecord>();
        for (IndexedRecord point : simplifiedWithIndex) {
            simplified.add(point.getPoint());
        }
        return simplified;
    }

    /**
     * The result is in the unit AMapUtils.calculateLineDistance uses, and epsilon must be given in
     * that same unit.
     */
    public static double perpendicularDistance(LocationRecord start, LocationRecord end, LocationRecord point) {
        // Area of triangle
        // base = distance(linePointStart, pointEnd)
        // Area = .5 * base * h
        // h = height = distance of the line to the point
        LatLng linePointStart = new LatLng(start.getLatitude(),start.getLongitude());
        LatLng linePointEnd = new LatLng(end.getLatitude(),end.getLongitude());
        LatLng linePointPoint = new LatLng(point.getLatitude(),point.getLongitude());
        double base = Math.abs(AMapUtils.calculateLineDistance(linePointStart,linePointEnd));
        double side1 = Math.abs(AMapUtils.calculateLineDistance(linePointStart, linePointPoint));
        double side2 = Math.abs(AMapUtils.calculateLineDistance(linePointEnd, linePointPoint));

        double p = (base + side1 + side2) / 2;
        // For sides 3, 4 and 5 with base 5, p is 6 and area is sqrt(6·1·2·3) = 6, so the height is
        // 12 / 5 = 2.4.
        double area = Math.sqrt(Math.abs(p*(p-base)*(p-side1)*(p-side2)));
        // When start and end share a position, base is 0 and the distance to start is used.
        double h = base == 0 ? side1 : area * 2 / base;
        return h;
    }

    /**
     * Pairs a record with its pre-filter position; compareTo looks only at that position.
     */
    public static class IndexedRecord implements Comparable<IndexedRecord>{
        private LocationRecord point;
        private int index;
        public IndexedRecord(int idx, LocationRecord point){
            index = idx;
            this.point = point;
        }

        @Override
        public int compareTo(@NonNull IndexedRecord o) {
            if(index < o.index){
                return -1;
            } else if(index > o.index){
                return 1;
            } else {
                return 0;
            }
        }

        public LocationRecord getPoint() {
            return point;
        }

        /**
         * Swapping the record keeps the index, so its sort position is unchanged.
         */
        public void setPoint(LocationRecord point) {
            this.point = point;
        }
    }
}
