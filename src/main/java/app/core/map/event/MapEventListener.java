package app.core.map.event;

import org.osmdroid.events.MapListener;

/**
 * Scroll and zoom events of the map view (osmdroid's MapListener: onScroll, onZoom), added with
 * MapView.addMapListener.
 */
public interface MapEventListener extends MapListener {
}
