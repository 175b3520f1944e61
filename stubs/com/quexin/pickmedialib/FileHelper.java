// Stand-in for pickmedialib's FileHelper: folder creation.
package com.quexin.pickmedialib;

import java.io.File;

public class FileHelper {

    /** Creates the folder with its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.isDirectory();
    }
}
