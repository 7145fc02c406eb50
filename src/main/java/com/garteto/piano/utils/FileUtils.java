package com.garteto.piano.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    /**
     * The files and folders directly in dir, or null when dir is not a folder.
     */
    public static List<File> listFilesInDir(File dir) {
        File[] files = dir.listFiles();
        return files == null ? null : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * False when the source is missing or the target exists already.
     */
    public static boolean renameFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        return from.exists() && !to.exists() && from.renameTo(to);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or -1 when it does not parse.
     */
    public static long string2Milliseconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
