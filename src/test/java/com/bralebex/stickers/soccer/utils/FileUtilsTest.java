/*
 * Tests FileUtils under Robolectric: saving a bitmap, random identifiers, the directory skeleton,
 * reading streams, deleting and measuring folders, and media lookups. Test files live in a
 * TemporaryFolder and are sized by length rather than by content. The media tests register
 * stubs.MediaProvider under the authority "media" so that content URIs resolve.
 */
package com.bralebex.stickers.soccer.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import stubs.MediaProvider;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String path, long length) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        // setLength gives the file an exact size without writing any data.
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length);
        }
        return file;
    }

    @Test
    public void saveFileWritesPngUnderTmpReplacingOldFile() throws Exception {
        // A 4x4 PNG is far smaller than this 100000-byte file, so the length check proves the old
        // file was overwritten and not kept.
        File old = file("tmp/a.png", 100_000);
        Uri uri = FileUtils.saveFile(tmp.getRoot().getPath(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "a.png");
        assertEquals(old.getPath(), uri.getPath());
        byte[] png = Files.readAllBytes(old.toPath());
        // ISO-8859-1 maps each byte to one char, so the first four bytes can be compared with the
        // PNG signature.
        assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
        assertTrue(png.length < 100_000);
    }

    @Test
    public void randomIdentifierHas20AllowedCharactersAndReachesAll() {
        Set<Character> seen = new HashSet<>();
        // 500 ids of 20 chars are 10000 draws over 36 symbols, so seeing all 36 shows every one of
        // a-z and 0-9 can occur.
        for (int i = 0; i < 500; i++) {
            String id = FileUtils.generateRandomIdentifier();
            assertTrue(id, id.matches("[a-z0-9]{20}"));
            for (char c : id.toCharArray()) seen.add(c);
        }
        assertEquals(36, seen.size());
    }

    @Test
    public void initializeDirectoriesWritesSkeletonOnceOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File contents = new File(context.getFilesDir(), "soccerStickers/contents.json");
        FileUtils.initializeDirectories(context);
        assertEquals("{\"androidPlayStoreLink\": \"\",\"iosAppStoreLink\": \"\",\"stickerPacks\": [ ]}",
                new String(Files.readAllBytes(contents.toPath()), "UTF-8"));
        // After the file is deleted, a second call does not write it again.
        contents.delete();
        FileUtils.initializeDirectories(context);
        assertFalse(contents.exists());
    }

    @Test
    public void getBytesReadsWholeStream() throws Exception {
        byte[] data = new byte[3000];
        // The fixed seed makes the data the same on every run.
        new Random(1).nextBytes(data);
        assertArrayEquals(data, FileUtils.getBytes(new ByteArrayInputStream(data)));
    }

    @Test
    public void deleteFolderRemovesNestedTree() throws Exception {
        file("a/b/c.txt", 5);
        file("a/d.txt", 5);
        FileUtils.deleteFolder(new File(tmp.getRoot(), "a").getPath());
        assertFalse(new File(tmp.getRoot(), "a").exists());
    }

    @Test
    public void folderSizeLabelTruncatesToKbThenMb() throws Exception {
        // 1023*1024 bytes gives 1023 KB. Below, 1024*1024 plus 512*1024 is 1.5 MiB but reads "1
        // MB", so sizes are truncated, and the nested file is counted.
        file("k/a", 1023 * 1024);
        assertEquals("1023 KB", FileUtils.getFolderSizeLabel(new File(tmp.getRoot(), "k").getPath()));
        file("m/a/b", 1024 * 1024);
        file("m/c", 512 * 1024);
        assertEquals("1 MB", FileUtils.getFolderSizeLabel(new File(tmp.getRoot(), "m").getPath()));
    }

    private Uri mediaRow(ContentResolver resolver, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // Only the _data column is stored; the stub provider keeps nothing else.
        return resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void deleteFileRemovesFileAndOnlyItsMediaRow() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        File gone = file("gone.png", 5), kept = file("kept.png", 5);
        Uri goneRow = mediaRow(resolver, gone), keptRow = mediaRow(resolver, kept);
        // The kept row must survive, showing the delete matched on this file's path alone.
        FileUtils.deleteFile(gone.getPath(), context);
        assertFalse(gone.exists());
        assertEquals(0, resolver.query(goneRow, null, null, null, null).getCount());
        assertEquals(kept.getPath(), FileUtils.getImageRealPathFromURI(context, keptRow));
    }

    @Test
    public void imageRealPathComesFromProviderOrFileUri() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        File image = file("img.png", 5);
        assertEquals(image.getPath(), FileUtils.getImageRealPathFromURI(context, mediaRow(context.getContentResolver(), image)));
        assertEquals(image.getPath(), FileUtils.getImageRealPathFromURI(context, Uri.fromFile(image)));
    }
}
