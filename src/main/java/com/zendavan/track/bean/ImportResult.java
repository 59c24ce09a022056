/*
 * Carries the outcome of an import: an error code and message plus the parsed track, its track
 * points and a list of map geo points. It only holds values through setters and getters, so fields
 * left unset stay null and the error code defaults to zero.
 */
package com.zendavan.track.bean;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;

import java.util.List;

public class ImportResult {
	private int errorCode;

	private String errorMessage;

	private Track track;

	private List<TrackPoint> trackPoints;

	private List<GeoPoint> geoPoints;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<GeoPoint> getGeoPoints() {
		return geoPoints;
	}

	public Track getTrack() {
		return track;
	}

	public List<TrackPoint> getTrackPoints() {
		return trackPoints;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setGeoPoints(List<GeoPoint> geoPoints) {
		this.geoPoints = geoPoints;
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	public void setTrackPoints(List<TrackPoint> trackPoints) {
		this.trackPoints = trackPoints;
	}

}
