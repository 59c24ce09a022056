/*
 * Static notify helpers for the export view, each taking the receiving view plus a track id and
 * file path or an error text.
 */
package app.track.contract;

public final class ExportMessages {

    public static void notifyExportFile(ExportContract.ExportView receiver, int trackId, String filePath) {
    }

    public static void notifyExportMessage(ExportContract.ExportView receiver, String errorMessage) {
    }
}
