/*
 * Static notify helper taking the track save view to tell that saving finished.
 */
package app.track.contract;

public final class TrackSaveMessages {

    public static void notifySaveComplete(TrackSaveContract.TrackSaveView receiver) {
    }
}
