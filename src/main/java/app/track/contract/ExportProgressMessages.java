package app.track.contract;

/**
 * Static notify helper taking the export progress view and a percent value.
 */
public final class ExportProgressMessages {

    public static void notifyExportProgress(ExportDataContract.ExportProgressView receiver, int percent) {
    }
}
