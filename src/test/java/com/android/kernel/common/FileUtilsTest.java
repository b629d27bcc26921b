package com.android.kernel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    @Test
    public void writeFileRMakesTheFolderAndReplacesTheOldText() throws Exception {
        String dir = temporaryFolder.getRoot() + "/data/local/tmp/";
        FileUtils.writeFileR("old config", dir, "Config.txt", true);
        FileUtils.writeFileR("new", dir, "Config.txt", true);
        assertEquals("new", Files.readString(new File(dir, "Config.txt").toPath()));
    }

    @Test
    public void deleteFileGivesNullOnlyWhenThereWasNothingToDelete() throws Exception {
        String dir = temporaryFolder.getRoot() + "/";
        assertNull(FileUtils.deleteFile(dir, "Config.txt"));
        temporaryFolder.newFile("Config.txt");
        assertTrue(FileUtils.isFileExists(dir, "Config.txt"));
        assertNotNull(FileUtils.deleteFile(dir, "Config.txt"));
        assertFalse(FileUtils.isFileExists(dir, "Config.txt"));
    }

    @Test
    public void DeleteFileRemovesAFolderWithAllItHolds() throws Exception {
        File files = temporaryFolder.newFolder("files");
        new File(files, "CF/maps").mkdirs();
        Files.writeString(new File(files, "CF/maps/a.txt").toPath(), "a");
        FileUtils.DeleteFile(files.toString(), "/CF");
        assertFalse(new File(files, "CF").exists());
        assertTrue(files.exists());
    }
}
