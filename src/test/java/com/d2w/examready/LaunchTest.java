/*
 * Starts whichever activity the manifest marks as launcher, lets ten seconds of main-looper time
 * pass, and expects that screen to have moved on to signin.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void launcherActivityRunsThroughSplashIntoSignin() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name so the test follows whichever activity is the launcher.
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(signin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
