package com.d2w.examready;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ContentSite;

/**
 * Base of the tests: the app starts as Android starts it (the manifest's content providers are
 * created first), nobody is signed in, and the stand-in servers are started on demand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    Application app;
    ContentSite site;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Start.createProviders(app);
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stopServers() {
        if (site != null) {
            site.stop();
        }
        System.clearProperty("firebase.remoteconfig.template");
        System.clearProperty("translate.api.base");
    }

    /** The content site on loopback; FTP on port 21 when the test uploads, else on a free port. */
    ContentSite site(boolean ftpOn21) throws Exception {
        site = new ContentSite(new File(temp.getRoot(), "site"), "admin", "admin", ftpOn21 ? 21 : 0);
        site.start();
        return site;
    }

    /** Writes a file of the site under public_html/examready/. */
    File siteFile(String path, String content) throws Exception {
        File file = new File(temp.getRoot(), "site/public_html/examready/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Puts a Remote Config template on the server. */
    void template(Map<String, Object> values) throws Exception {
        File file = temp.newFile();
        Files.write(file.toPath(), new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.remoteconfig.template", file.getPath());
    }

    <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent.setClass(app, activity)).setup().get();
    }

    /** The screen the main activity's navigation shows. */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Leaves a running test through its exit question, lets Android destroy it, and lets two minutes pass. */
    static void exitAndWait(Activity test, ActivityController<?> controller) {
        test.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(test.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    }

    /** Runs the main looper, and lets background work finish, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
