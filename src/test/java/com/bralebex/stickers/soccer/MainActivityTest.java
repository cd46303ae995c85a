/*
 * Runs MainActivity under Robolectric against a MockWebServer. Before each test, the server's
 * /packs/ URL is stored in server.base.url, so the activity's client talks to it. Queued responses
 * answer requests in the order they arrive. shownList runs the main looper until the LOADING text
 * has been replaced.
 */
package com.bralebex.stickers.soccer;

import static com.bralebex.stickers.soccer.AppLauncher.shownList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.bralebex.stickers.soccer.constants.PackTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // Must happen before start(), because the activity's client reads the property when it is
        // constructed.
        System.setProperty("server.base.url", server.url("/packs/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests fall back to the build-time URL.
        System.clearProperty("server.base.url");
        server.shutdown();
    }

    private void respond(String packs) {
        // Wraps the given pack objects in a sticker_packs array, so respond("") yields an empty
        // list.
        server.enqueue(new MockResponse().setBody("{\"sticker_packs\": [" + packs + "]}"));
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startListsPacksOfNewAndWritesContentsJson() throws Exception {
        respond("{\"name\": \"Stars\", \"publisher\": \"Ann\"}, {\"name\": \"Kits\", \"publisher\": \"Bob\"}");
        MainActivity activity = start();
        assertEquals("Stars - Ann\nKits - Bob\n", shownList(activity));
        assertEquals("/packs/new.json", server.takeRequest().getPath());
        assertTrue(new File(activity.getFilesDir(), "soccerStickers/contents.json").exists());
    }

    @Test
    public void selectingCategoryListsItsPacksAndErrors() throws Exception {
        // Queue order matters: the empty list answers the NEW request fired on start, Lions
        // answers ENGLAND and the 404 answers SPAIN.
        respond("");
        respond("{\"name\": \"Lions\", \"publisher\": \"Cy\"}");
        server.enqueue(new MockResponse().setResponseCode(404));
        MainActivity activity = start();
        assertEquals("", shownList(activity));
        activity.spinner.setSelection(PackTypeEnum.ENGLAND.ordinal());
        assertEquals("Lions - Cy\n", shownList(activity));
        // Consumes the NEW request, so the next takeRequest returns England's.
        server.takeRequest();
        assertEquals("/packs/england.json", server.takeRequest().getPath());
        activity.spinner.setSelection(PackTypeEnum.SPAIN.ordinal());
        assertEquals("Error 404", shownList(activity));
        // With the server down, the ITALY call fails to connect and reaches onFailure, which shows
        // "Error: " and the message.
        server.shutdown();
        activity.spinner.setSelection(PackTypeEnum.ITALY.ordinal());
        assertTrue(shownList(activity).startsWith("Error: "));
    }

    @Test
    public void storagePermissionsAskedOnlyWhenDenied() {
        // A fresh Robolectric app holds neither permission, so both are asked for with request
        // code 0.
        ShadowActivity.PermissionsRequest asked = shadowOf(start()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(0, asked.requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With only READ granted the check still fails, so a request is made again.
        assertEquals(0, shadowOf(start()).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted no request is made, so there is nothing to read back.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
