/*
 * Checks that a TinyDB int list round-trips through a new TinyDB and that an absent key reads as
 * empty. It also checks that the AppOpenManager created by signin is wired to the process
 * lifecycle and runs onStart when the app returns from the background. The second test resets the
 * shared ProcessLifecycleOwner first, then drives the screen through background and foreground
 * with the main looper.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycling;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** TinyDB and the app-open ads. */
public class AdsTest extends AppTest {
    @Test
    public void tinyDbListSurvivesANewTinyDb() {
        // 0 and the two-digit 10 check that any value survives the comma-joined string.
        ArrayList<Integer> marks = new ArrayList<>(Arrays.asList(7, 0, 10));
        new TinyDB(app).putListInt("eng", marks);
        assertEquals(marks, new TinyDB(app).getListInt("eng"));
        assertTrue(new TinyDB(app).getListInt("none").isEmpty());
    }

    @Test
    public void appOpenManagerMadeBySigninGetsOnStartWhenTheAppComesBack() throws Exception {
        // Reset before signin starts, so its start is the first one counted.
        freshProcessLifecycle();
        ActivityController<signin> screen = Robolectric.buildActivity(signin.class, new Intent(app, signin.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // signin creates the manager while it is set up.
        assertNotNull(screen.get().appOpenManager);
        // Lifecycle reaches it through the first commit's generated adapter, not by reflection.
        Method observer = Lifecycling.class.getDeclaredMethod("lifecycleEventObserver", Object.class);
        observer.setAccessible(true);
        assertEquals("SingleGeneratedAdapterObserver",
                observer.invoke(null, screen.get().appOpenManager).getClass().getSimpleName());

        // The app goes to the background (ProcessLifecycleOwner waits 700 ms) and comes back.
        screen.pause().stop();
        // One second is more than the 700 ms delay, so the stop is dispatched. The CREATED state
        // then confirms the app is in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // Cleared so that only logs from the return count.
        ShadowLog.clear();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad loaded, onStart takes the fetch branch, and fetchAd's log line proves onStart
        // ran.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream()
                .anyMatch(log -> log.msg.equals("Loading an app open ad")));
    }

    // ProcessLifecycleOwner is one static object in the JVM: it still counts the activities that
    // earlier tests left started. A new process starts with none (its constructor's values).
    private static void freshProcessLifecycle() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(owner, 0);
        }
        // Marking pause and stop as sent makes the next activity start dispatch ON_START again
        // instead of treating the app as already started.
        for (String sent : new String[] {"mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(sent);
            field.setAccessible(true);
            field.setBoolean(owner, true);
        }
    }
}
