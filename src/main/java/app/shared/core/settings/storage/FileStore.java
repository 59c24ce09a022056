package app.shared.core.settings.storage;

import android.content.Context;

import app.helper.MediaStoreFiles;

import java.io.File;

/**
 * Where the app writes files of its own on shared storage.
 */
public class FileStore {

    private FileStore() {
    }

    /**
     * The path of a new file with this name in the folder dir under the storage root (e.g.
     * "/DgTravel/Images"), the folder created if missing.
     */
    public static String createFilePath(Context context, String name, String dir) {
        return new File(MediaStoreFiles.getStorageDir(dir), name).getAbsolutePath();
    }
}
