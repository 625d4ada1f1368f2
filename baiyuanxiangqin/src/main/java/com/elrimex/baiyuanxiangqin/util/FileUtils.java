/*
 * Recursive helpers that total the bytes under a folder and delete a folder's contents, optionally
 * with the folder itself.
 */
package com.elrimex.baiyuanxiangqin.util;

import java.io.File;

/**
 * Folder size and clean-up.
 */
public class FileUtils {

    public static long getFolderSize(File folder) {
        long size = 0;
        // listFiles is null for a path that is not a readable directory, which then counts as 0; a
        // plain file passed in as folder also gives 0, not its length.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        // Children go first because File.delete fails on a directory that is not empty; with
        // deleteThisPath false the folder itself is kept, emptied.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
