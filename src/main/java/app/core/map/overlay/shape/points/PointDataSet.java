/*
 * Adapts a list of MapPoint to the point list osmdroid's fast point overlay reads. Size, indexed
 * access and iteration are all answered from one copied list, and the overlay is told there are no
 * labels or per-point styles.
 */
package app.core.map.overlay.shape.points;

import com.app.maplib.api.MapPoint;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.overlay.simplefastpoint.SimpleFastPointOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The points a multipoint overlay draws, unlabelled and unstyled (osmdroid's SimplePointTheme).
 */
public class PointDataSet implements SimpleFastPointOverlay.PointAdapter {
    private final List<IGeoPoint> points;

    public PointDataSet(List<MapPoint> points) {
        // A copy, so later changes to the caller's list are not seen; MapPoint must be an
        // IGeoPoint for this to compile.
        this.points = new ArrayList<IGeoPoint>(points);
    }

    @Override
    public int size() {
        return points.size();
    }

    @Override
    public IGeoPoint get(int i) {
        return points.get(i);
    }

    @Override
    public boolean isLabelled() {
        return false;
    }

    @Override
    public boolean isStyled() {
        return false;
    }

    @Override
    public Iterator<IGeoPoint> iterator() {
        return points.iterator();
    }
}
