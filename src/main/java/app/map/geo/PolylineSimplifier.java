/*
 * Thins a LatLng polyline by Ramer–Douglas–Peucker. simplify drops points that
 * CoordinateConverter.isAMapDataAvailable rejects, tags the rest with their original index and
 * seeds the result with the first and last survivors. simplifyRange then recursively adds each
 * interior point lying at least epsilon from the line through its range ends, measured by
 * perpendicularDistance. The points are gathered in discovery order, so they are sorted back by
 * index before being unwrapped.
 */
package app.map.geo;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 折线段简化算法
 */

public class PolylineSimplifier {
    //简化抽稀算法本质:递归找到离最大距离的点，小于阈值就除这个点
    private static List<IndexedLatLng> simplifyRange(List<IndexedLatLng> inputList, List<IndexedLatLng> resultList, int p1, int p2, double epsilon) {
        //起始点start
        int startIndex = p1;
        //终点end
        int endIndex = p2;
        //最大距离，初始值为0
        double maxDistance = 0;
        //找到从start,end这个范围内距离linestart->lineend距离最大的点
        //如果最大距离比阈值大，就加进结果集中
        //判断是否start,end相邻，如果不相邻就继续递归
        if (startIndex < endIndex) {
            // p1 and p2 are inclusive list positions. index stays at startIndex unless some
            // interior point lies strictly more than 0 away, and on ties the earliest point wins.
            int index = startIndex;
            double distance = 0;
            for(int i = startIndex + 1; i < endIndex; i++) {
                distance = perpendicularDistance(inputList.get(startIndex).getLatLng(), inputList.get(endIndex).getLatLng(), inputList.get(i).getLatLng());
                if(distance > maxDistance) {
                    index = i;
                    maxDistance = distance;
                }
            }
            // The index check ends recursion when epsilon is 0 or negative and every interior
            // point lies on the line, where maxDistance 0 would still pass. Each added point is
            // strictly inside its range, and the two halves share only that point as an end, so
            // nothing is added twice.
            if(maxDistance >= epsilon && index != startIndex) {
                resultList.add(inputList.get(index));
                simplifyRange(inputList, resultList, startIndex, index, epsilon);
                simplifyRange(inputList, resultList, index, endIndex, epsilon);
            }
        }
        return resultList;
    }

    //抽稀，只保留高德地图数据可用的点
    public static List<LatLng> simplify(List<LatLng> latLngList, double epsilon) {

        //把原始数据下标和数据进行匹配 原始数据是 {l0,l1,l2,l3,l4,l5,l6,l7,l8,l9,l10}
        //新的list是{l0i,l1i,l2i,l3i,l4i,l5i,l6i,l7i,l8i,l9i,l10i}
        //i是它的下标
        List<IndexedLatLng> linesWithIndex = new ArrayList<IndexedLatLng>();
        // i comes from the unfiltered list, so stored indices can have gaps; only their order is
        // used later.
        for (int i = 0; i < latLngList.size(); i++) {
            if (CoordinateConverter.isAMapDataAvailable(latLngList.get(i).latitude, latLngList.get(i).longitude))
                linesWithIndex.add(new IndexedLatLng(i, latLngList.get(i)));
        }

        List<IndexedLatLng> startAndEndOnlyList = new ArrayList<IndexedLatLng>(); //({ ..缩减后的集合.. })
        // An empty list, or one where no point passes the check, gives an empty result.
        // With exactly one passing point, that point is added once.
        if (linesWithIndex.isEmpty()) return new ArrayList<LatLng>();
        startAndEndOnlyList.add(linesWithIndex.get(0));
        if (linesWithIndex.size() > 1) startAndEndOnlyList.add(linesWithIndex.get(linesWithIndex.size() - 1));

        //简化流程，递归找到所有离线段距离大于阈值的点集合
        List<IndexedLatLng> simplifiedWithIndex = simplifyRange(linesWithIndex, startAndEndOnlyList, 0, linesWithIndex.size() - 1, epsilon);

        //把点集合下标排序
        Collections.sort(simplifiedWithIndex, new Comparator<IndexedLatLng>() {
            @Override
            public int compare(IndexedLatLng arg0, IndexedLatLng arg1) {
                //这里比较的是原始数据的下标，所以下标数字越大，距离靠后，相当于0->1,1->2这样的排序，并不是从数字高到低进行排序
                return arg0.compareTo(arg1);
            }
        });

        //把数据集合还原返回
        List<LatLng> simplified = new ArrayList<LatLng>();
        // simplifiedWithIndex is startAndEndOnlyList itself, now sorted: indices found as 0, 10,
        // 5, 2 come back as 0, 2, 5, 10.
        for (IndexedLatLng point : simplifiedWithIndex) {
            simplified.add(point.getLatLng());
        }
        return simplified;
    }

    /**
     * Gives the height of the triangle start-end-point by Heron's formula, which is the distance
     * to the infinite line through the ends, so a point beyond an end is measured to the extended
     * line. Example: base 6 and sides 5 and 5 give p 8, area sqrt(8·2·3·3) = 12, and h = 24 / 6 =
     * 4.
     */
    public static double perpendicularDistance(LatLng linePointStart, LatLng linePointEnd, LatLng point) {
        // Area of triangle
        // base = distance(linestart, pointEnd)
        // Area = .5 * base * h
        // h = height = distance of the line to the point
        double base = Math.abs(AMapUtils.calculateLineDistance(linePointStart, linePointEnd));
        double side1 = Math.abs(AMapUtils.calculateLineDistance(linePointStart, point));
        double side2 = Math.abs(AMapUtils.calculateLineDistance(linePointEnd, point));

        //p = half of the perimeter of the triangle
        double p = (base + side1 + side2) / 2;
        // Rounding can make the product slightly negative for nearly collinear points; abs keeps
        // sqrt from returning NaN.
        double area = Math.sqrt(Math.abs(p*(p-base)*(p-side1)*(p-side2)));
        // If start and end coincide, base is 0, so h is the distance from that shared point.
        double h = base == 0 ? side1 : area * 2 / base;
        return h;
    }

    /**
     * compareTo orders by original index alone, so the wrapped point never affects sorting.
     */
    public static class IndexedLatLng implements Comparable<IndexedLatLng>{
        private LatLng latLng;
        private int index;
        public IndexedLatLng(int idx, LatLng latLng){
            index = idx;
            this.latLng = latLng;
        }

        @Override
        public int compareTo(@NonNull IndexedLatLng otherLatLng) {
            //这里比较的是原始数据的下标，所以下标数字越大，距离靠后，相当于0->1,1->2这样的排序，并不是从数字高到低进行排序
            if(index < otherLatLng.index){
                return -1;
            } else if(index > otherLatLng.index){
                return 1;
            } else {
                return 0;
            }
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }
}
