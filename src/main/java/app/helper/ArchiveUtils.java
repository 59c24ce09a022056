/*
 * Builds and unpacks zip archives with java.util.zip streams, copying data through one shared 8 KB
 * buffer loop. zip walks the folder tree recursively, while unzip writes each entry under the
 * target folder after checking its canonical path.
 */
package app.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives (KMZ files) of a folder's contents.
 */
public class ArchiveUtils {

    private ArchiveUtils() {
    }

    /**
     * Writes everything under dir into zipPath; entry names are relative to dir ("doc.kml",
     * "picture/a.jpg").
     */
    public static void zip(String dir, String zipPath) throws IOException {
        File root = new File(dir);
        // The stream is closed in finally, so it is released even when an entry fails to write.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            // With an empty prefix the root folder gets no entry of its own, and its children sit
            // at the top of the archive.
            addToZip(out, root, "");
        } finally {
            out.close();
        }
    }

    private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a readable folder. A missing root then produces a
        // valid archive with no entries.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                // A folder gets its own entry ending in "/" before its children, so empty folders
                // survive the round trip through unzip.
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                addToZip(out, file, name + "/");
            } else {
                out.putNextEntry(new ZipEntry(name));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Extracts zipPath into dir; entries that would land outside dir are skipped.
     */
    public static void unzip(String zipPath, String dir) throws IOException {
        // Canonical paths resolve "..", "." and links, so the containment check below compares
        // real locations.
        String basePath = new File(dir).getCanonicalPath();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File f = new File(dir, entry.getName());
                String entryPath = f.getCanonicalPath();
                // With dir /a/out, entry "../x" resolves to /a/x and is skipped. The separator is
                // needed because /a/outer starts with "/a/out" but lies outside it.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    f.mkdirs();
                } else {
                    // Parent folders are created here because an archive may list a file without a
                    // directory entry for its folder.
                    f.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(f);
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, so copy
                        // writes only this entry's bytes.
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
