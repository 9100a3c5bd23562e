package com.brivomex.imaster.baselib.utils;

public class FileUtils {

    /** The file name's extension without the dot, e.g. "mp4" for "/a/b.mp4"; "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
