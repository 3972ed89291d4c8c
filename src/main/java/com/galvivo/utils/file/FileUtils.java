/*
 * File helpers.
 */
package com.galvivo.utils.file;

import java.io.File;

public class FileUtils {

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
