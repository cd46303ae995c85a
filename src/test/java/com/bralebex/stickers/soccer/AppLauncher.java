package com.bralebex.stickers.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralebex.stickers.soccer.constants.PackTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * A launcher, not a test: it starts MainActivity on Robolectric as Android would, selects the
 * category that -Dpack.type names (NEW when unset) and prints what the screen shows.
 * mvn -q test -Dtest=AppLauncher -Dserver.base.url=http://localhost:8000/packs/ -Dpack.type=ENGLAND
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /** Runs the UI thread until the list of the selected category has replaced "Loading…". */
    static String shownList(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.packs.getText().toString().equals(MainActivity.LOADING)) break;
            Thread.sleep(50);
        }
        return activity.packs.getText().toString();
    }

    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownList(activity);
        activity.spinner.setSelection(PackTypeEnum.valueOf(System.getProperty("pack.type", "NEW")).ordinal());
        System.out.println(activity.spinner.getSelectedItem() + ":\n" + shownList(activity));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Permissions asked: " + (asked == null ? "none" : Arrays.toString(asked.requestedPermissions)));
    }
}
