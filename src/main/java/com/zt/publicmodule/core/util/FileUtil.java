package com.zt.publicmodule.core.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /** The file at path, its parent directories created. */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
