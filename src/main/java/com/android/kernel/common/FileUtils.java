package com.android.kernel.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    public static boolean isFileExists(String dir, String name) {
        return new File(dir + name).exists();
    }

    // Deletes a file, or a folder with all it holds
    public static void DeleteFile(String dir, String name) {
        delete(new File(dir + name));
    }

    // Returns the deleted file's path, or null when there was nothing to delete
    public static String deleteFile(String dir, String name) {
        File file = new File(dir + name);
        return file.isFile() && file.delete() ? file.getPath() : null;
    }

    public static void writeFileR(String text, String dir, String name, boolean replace) {
        new File(dir).mkdirs();
        try (FileWriter writer = new FileWriter(dir + name, !replace)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
