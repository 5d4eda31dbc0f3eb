package com.d2w.examready;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.ContentSite;
import standin.TranslateServer;

/**
 * Starts the app here, under Robolectric: the manifest's content providers are created and its
 * MAIN/LAUNCHER activity is launched as Android does, the clock runs through the splash, the
 * activity it starts is launched, and what that screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The stand-in servers: the content site (HTTP and FTP on loopback), the translation
        // service, and a Remote Config template that points the app at that site.
        File root = Files.createTempDirectory("examready-site").toFile();
        ContentSite site = new ContentSite(root);
        site.start();
        TranslateServer translator = new TranslateServer(0);
        translator.start();
        System.setProperty("translate.api.base", translator.baseUrl());
        File template = new File(root, "template.json");
        Files.writeString(template.toPath(), "{\"rest\": \"" + site.rest() + "\", \"ftp\": \"ftp.site.examplemmmadminmmmadmin\"}");
        System.setProperty("firebase.remoteconfig.template", template.getPath());

        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                print(activity.getWindow().getDecorView());
            }
        }
        translator.stop();
        site.stop();
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    static void createProviders(Application app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            if (text.length() > 0 || view instanceof EditText) {
                System.out.println("[" + view.getClass().getSimpleName() + "] " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
