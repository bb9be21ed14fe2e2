package com.obderen.framework.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件Helper
 *
 */

public class FileHelper {
    /**
     * 获得特定目录下所有特定名称格式的文件
     *
     * @param root    path to begin search from
     * @param pattern regex of which to match abs file path against
     * @return list of matching files under this path. If a matching file is passed in for root,
     * returns a list holding only that file
     */
    public static List<File> listFilesMatching(String root, String pattern) {
        File rootFile = new File(root);

        List<File> files = new ArrayList<>();

        // String.matches must match the whole absolute path. A non-directory root is returned
        // alone or not at all.
        if (!rootFile.isDirectory() && rootFile.getAbsolutePath().matches(pattern)) {
            files.add(rootFile);
            return files;
        } else if (!rootFile.isDirectory()) {
            return files;
        } else {
            // listFiles returns null for an unreadable directory, which then contributes nothing.
            // Directories are searched but never added.
            File[] containedFiles = rootFile.listFiles();
            if (containedFiles == null || containedFiles.length == 0) {
                return files;
            }
            for (File child : containedFiles) {
                files.addAll(listFilesMatching(child.getAbsolutePath(), pattern));
            }
            return files;
        }
    }
}
