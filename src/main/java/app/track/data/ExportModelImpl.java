/*
 * Exports one stored track as a KMZ, GPX or KML file through a cold Observable. Each export reads
 * the track row by id, its points by the same id as source, and its line geometry from the track
 * itself. It then passes all three to the matching ExportUtils writer. Every outcome becomes a
 * single ExportResult, code -1 with a fixed message or code 0 with the file path, followed by
 * completion.
 */
package app.track.data;

import android.text.TextUtils;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ExportResult;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.export.ExportUtils;
import app.track.contract.ExportContract;
import app.upload.TrackGeoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * The three export methods repeat the same steps and differ only in the writer they call, so a
 * change to the checks or result codes has to be made in all three.
 */
public class ExportModelImpl implements ExportContract.ExportModel {

    @Override
    public Observable<ExportResult> exportTrackKmz(final long trackId) {
        // Observable.create defers the database and file work until subscription and runs it on
        // the subscriber's thread, so the caller chooses the scheduler; an exception thrown in
        // subscribe reaches the subscriber as onError instead of a result.
        return Observable.create(new ObservableOnSubscribe<ExportResult>() {
            @Override
            public void subscribe(ObservableEmitter<ExportResult> emitter) throws Exception {
                // If several rows come back, only the first is exported.
                List<Track> tracks = TrackRepository.getTracksById(trackId);
                if (tracks != null && tracks.size() > 0) {
                    Track track = tracks.get(0);
                    List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsBySource(trackId);
                    // The line geometry comes from the track itself, not from the points loaded
                    // above; those points are only handed to the writer.
                    List<GeoPoint> geoPoints = TrackGeoUtils.toGeoPoints(track);
                    // A line needs at least two positions, so a track with zero or one geometry
                    // point is reported as a failure and no file is written.
                    if (geoPoints.size() < 2) {
                        ExportResult result = new ExportResult();
                        result.setErrorCode(-1);
                        result.setErrorMessage("轨迹点不存在");
                        emitter.onNext(result);
                    } else {
                        String filePath = ExportUtils.exportKmz(track, trackPoints, geoPoints);
                        // A null or empty path from the writer counts as a failed file generation.
                        if (TextUtils.isEmpty(filePath)) {
                            ExportResult result = new ExportResult();
                            result.setErrorCode(-1);
                            result.setErrorMessage("生成失败");
                            emitter.onNext(result);
                        } else {
                            // On success the file path travels in the error message field, so
                            // consumers must read the path from there when the code is 0.
                            ExportResult result = new ExportResult();
                            result.setErrorCode(0);
                            result.setErrorMessage(filePath);
                            emitter.onNext(result);
                        }
                    }
                } else {
                    ExportResult result = new ExportResult();
                    result.setErrorCode(-1);
                    result.setErrorMessage("轨迹不存在");
                    emitter.onNext(result);
                }
                // Each branch above emits exactly one result, so a subscriber always gets one item
                // followed by completion.
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<ExportResult> exportTrackGpx(final long trackId) {
        return Observable.create(new ObservableOnSubscribe<ExportResult>() {
            @Override
            public void subscribe(ObservableEmitter<ExportResult> emitter) throws Exception {
                List<Track> tracks = TrackRepository.getTracksById(trackId);
                if (tracks != null && tracks.size() > 0) {
                    Track track = tracks.get(0);
                    List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsBySource(trackId);
                    List<GeoPoint> geoPoints = TrackGeoUtils.toGeoPoints(track);
                    if (geoPoints.size() < 2) {
                        ExportResult result = new ExportResult();
                        result.setErrorCode(-1);
                        result.setErrorMessage("轨迹点不存在");
                        emitter.onNext(result);
                    } else {
                        String filePath = ExportUtils.exportGpx(track, trackPoints, geoPoints);
                        if (TextUtils.isEmpty(filePath)) {
                            ExportResult result = new ExportResult();
                            result.setErrorCode(-1);
                            result.setErrorMessage("生成失败");
                            emitter.onNext(result);
                        } else {
                            ExportResult result = new ExportResult();
                            result.setErrorCode(0);
                            result.setErrorMessage(filePath);
                            emitter.onNext(result);
                        }
                    }
                } else {
                    ExportResult result = new ExportResult();
                    result.setErrorCode(-1);
                    result.setErrorMessage("轨迹不存在");
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<ExportResult> exportTrackKml(final long trackId) {
        return Observable.create(new ObservableOnSubscribe<ExportResult>() {
            @Override
            public void subscribe(ObservableEmitter<ExportResult> emitter) throws Exception {
                List<Track> tracks = TrackRepository.getTracksById(trackId);
                if (tracks != null && tracks.size() > 0) {
                    Track track = tracks.get(0);
                    List<TrackPoint> trackPoints = TrackPointRepository.getTrackPointsBySource(trackId);
                    List<GeoPoint> geoPoints = TrackGeoUtils.toGeoPoints(track);
                    if (geoPoints.size() < 2) {
                        ExportResult result = new ExportResult();
                        result.setErrorCode(-1);
                        result.setErrorMessage("轨迹点不存在");
                        emitter.onNext(result);
                    } else {
                        String filePath = ExportUtils.exportKml(track, trackPoints, geoPoints);
                        if (TextUtils.isEmpty(filePath)) {
                            ExportResult result = new ExportResult();
                            result.setErrorCode(-1);
                            result.setErrorMessage("生成失败");
                            emitter.onNext(result);
                        } else {
                            ExportResult result = new ExportResult();
                            result.setErrorCode(0);
                            result.setErrorMessage(filePath);
                            emitter.onNext(result);
                        }
                    }
                } else {
                    ExportResult result = new ExportResult();
                    result.setErrorCode(-1);
                    result.setErrorMessage("轨迹不存在");
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

}
