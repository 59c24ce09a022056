package app.map.geo;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PolylineSimplifierTest {

    @Test
    public void simplify_keepsEndsAndPointsFartherThanEpsilonFromTheLine() {
        // A tent: up 55 m to the bump and down again over 340 m; the points between lie about
        // 1 m (0.00001° of latitude) off the two slopes.
        LatLng start = new LatLng(40.0, 116.000);
        LatLng nearLine = new LatLng(40.00026, 116.001);
        LatLng bump = new LatLng(40.0005, 116.002);
        LatLng nearLine2 = new LatLng(40.00024, 116.003);
        LatLng end = new LatLng(40.0, 116.004);
        // Outside China: AMap has no data there, so the point is left out.
        LatLng abroad = new LatLng(48.85, 2.35);

        List<LatLng> simplified = PolylineSimplifier.simplify(
                Arrays.asList(start, nearLine, bump, abroad, nearLine2, end), 5);

        assertEquals(3, simplified.size());
        assertSame(start, simplified.get(0));
        assertSame(bump, simplified.get(1));
        assertSame(end, simplified.get(2));
    }

    @Test
    public void simplify_keepsTheFarPointOfALoopAndGivesNothingWhenNoPointIsInChina() {
        LatLng start = new LatLng(40.0, 116.000);
        LatLng far = new LatLng(40.0005, 116.002);
        LatLng end = new LatLng(40.0, 116.000);

        List<LatLng> loop = PolylineSimplifier.simplify(Arrays.asList(start, far, end), 5);

        assertEquals(3, loop.size());
        assertSame(far, loop.get(1));
        assertTrue(PolylineSimplifier.simplify(Arrays.asList(new LatLng(48.85, 2.35)), 5).isEmpty());
    }
}
