/*
 * Sums sizes across a directory tree and deletes one, both recursively.
 */
package com.elrimex.liangyuan.util;

import java.io.File;

/**
 * 文件夹大小与清理
 */
public class FileUtils {

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable path, so that path counts only
        // its own length.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        // Children are removed first, because deleting a non-empty directory fails.
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // The root itself goes only when deleteThisPath is true, so callers can empty a folder but
        // keep it.
        if (deleteThisPath) {
            file.delete();
        }
    }
}
