/*
 * Exercises the content-site round trip. Tests authored in qmaker and qmaker2 are uploaded to a
 * local site kept in a temporary folder. They are read back from the files written there and from
 * the Exusers database node, then taken in the testing screen. Other tests cover failed uploads,
 * importing questions into qmaker2, and downloading notices and the syllabus in MainActivity.
 * Uploads and downloads run off the main thread, so each step is followed by waitFor on a toast, a
 * re-enabled button or a database value. Helpers at the end fill in questions, pick spinner items,
 * read view text and files, and read one database value by idling the main looper.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteTest extends AppTest {
    /**
     * Every database read and write in these tests goes under Exusers in the database instance
     * named "x".
     */
    final DatabaseReference users = FirebaseDatabase.getInstance("x").getReference().child("Exusers");

    @Test
    public void dailyTestAuthoredInQmakerArrivesOnTheSiteAndIsTakenInTesting() throws Exception {
        site(true);
        // The counts are seeded so the test can show below that a daily upload does not change
        // them.
        users.child("mcode").setValue("4###5###6###");
        qmaker maker = dailyTestInQmaker();
        author(maker, "What is 2+2?", 2);
        author(maker, "Capital of India?", 1);
        maker.findViewById(R.id.fn).performClick();
        // The submit button is already disabled right after the click, before the upload has
        // ended.
        assertFalse(maker.findViewById(R.id.sub).isEnabled());
        // String.valueOf turns a missing toast into "null", so the check does not throw while it
        // waits.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Completed/"));

        String date = ((Spinner) maker.findViewById(R.id.sp)).getItemAtPosition(0).toString();
        String[] dmy = date.split("-");
        // Built from the first date in the spinner: parseInt drops leading zeros from day and
        // month ("05" and "03" become 5 and 3), and the year is kept as written.
        String name = "ta" + Integer.parseInt(dmy[0]) + Integer.parseInt(dmy[1]) + dmy[2] + ".txt";
        // The questions, then every option in order, then the answer letters, with ### between
        // parts and @@@ between items; spinner positions 2 and 1 were saved as b and a.
        assertEquals("What is 2+2?@@@Capital of India?###What is 2+2? a@@@What is 2+2? b@@@What is 2+2? c@@@What is 2+2? d"
                        + "@@@Capital of India? a@@@Capital of India? b@@@Capital of India? c@@@Capital of India? d###b@@@a",
                read(new File(temp.getRoot(), "site/public_html/examready/" + name)));
        // A daily test leaves the mock counts alone.
        assertEquals("4###5###6###", dbValue("mcode"));

        // The screen gets the uploaded file's name and the site's base address, so it downloads
        // what was just uploaded.
        testing test = launch(testing.class, new Intent().putExtra("cd", name).putExtra("tcd", 1)
                .putExtra("rest", site.rest()).putExtra("top", "English").putExtra("date", date));
        // The counter reading 1/2 shows that the download finished and the first of two questions
        // is on screen.
        waitFor(() -> "1/2".equals(text(test, R.id.ct)));
        assertEquals("What is 2+2?", text(test, R.id.qs));
        assertEquals("What is 2+2? b", text(test, R.id.bt2));
        // Answering b here and c for the second question, whose key is a, gives one right out of
        // two.
        test.findViewById(R.id.bt2).performClick();
        test.findViewById(R.id.nxt).performClick();
        assertEquals("Capital of India?", text(test, R.id.qs));
        test.findViewById(R.id.bt3).performClick();
        test.findViewById(R.id.nxt).performClick();
        // Clicking next on the last question ends the test and opens the score dialog.
        assertEquals("SCORE = 1/2\n\nPERCENTAGE = 50%",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sctxt)).getText().toString());
    }

    @Test
    public void aFailedUploadIsShownAndCanBeTriedAgain() throws Exception {
        qmaker maker = dailyTestInQmaker();
        author(maker, "What is 2+2?", 2);

        // No FTP server answers.
        maker.findViewById(R.id.fn).performClick();
        // The finish button coming back on marks the end of the upload attempt, whether it worked
        // or failed.
        waitFor(() -> maker.findViewById(R.id.fn).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed/"));

        // The test file can't be written: a file stands where its folder should be.
        site(true);
        // testFile is where qmaker writes the test before uploading it; a plain file at its
        // folder's path makes opening it throw FileNotFoundException.
        File folder = maker.testFile.getParentFile();
        // The folder above is created first so that the blocking file can be made.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        maker.findViewById(R.id.fn).performClick();
        waitFor(() -> maker.findViewById(R.id.fn).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed/java.io.FileNotFoundException"));
    }

    @Test
    public void mockTestFileFromTheSiteRunsInTestingAndLeavingItStopsTheClock() throws Exception {
        site(false);
        // Two questions in the same ###/@@@ layout that uploads produce, ending with a newline.
        siteFile("cgl/file2.txt", "Q1@@@Q2###1a@@@1b@@@1c@@@1d@@@2a@@@2b@@@2c@@@2d###a@@@bkklegend1\n");
        // commit writes synchronously, so the value is in place before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 21).commit();
        // Built through a controller instead of launch, so the test can later drive the activity's
        // lifecycle itself.
        ActivityController<testing> controller = Robolectric.buildActivity(testing.class, new Intent(app, testing.class)
                .putExtra("cd", "cgl/file2.txt").putExtra("tcd", 2).putExtra("rest", site.rest()).putExtra("top", "Mock Test - 2")).setup();
        testing test = controller.get();
        waitFor(() -> "1/2".equals(text(test, R.id.ct)));
        assertEquals("1a", text(test, R.id.bt1));

        // After the test screen is left, its countdown must not fire, so Time Up!! is never the
        // latest toast.
        exitAndWait(test, controller);
        assertNotEquals("Time Up!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qmaker2SplitsPastedTextAndAMockUploadBumpsTheCategorysCount() throws Exception {
        site(true);
        // Two mock files already exist and the fourth mcode field is 2, so this upload becomes the
        // third file.
        siteFile("cgl/file1.txt", "x");
        siteFile("cgl/file2.txt", "x");
        users.child("ftp").setValue("adminmmmadmin");
        users.child("mcode").setValue("1###1###1###2###1###");
        adminDevice();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 21).apply();
        qmaker2 maker = launch(qmaker2.class, new Intent());
        // Runs the work the activity posted while starting, before the test begins clicking.
        shadowOf(Looper.getMainLooper()).idle();

        // After mtb, text pasted into opt is split when pop is clicked: the first line goes to
        // qed, and each (x) marker starts an option that keeps its letter and closing parenthesis.
        maker.findViewById(R.id.mtb).performClick();
        select(maker, R.id.time, 2);
        ((EditText) maker.findViewById(R.id.opt)).setText("Which is prime?\n(a) 4 (b) 6 (c) 7 (d) 9");
        maker.findViewById(R.id.pop).performClick();
        // Compared after trim because the split leaves a trailing space on each option, which
        // still shows in the uploaded file.
        assertEquals("Which is prime?", text(maker, R.id.qed).trim());
        assertEquals("a) 4", text(maker, R.id.opa).trim());
        assertEquals("b) 6", text(maker, R.id.opb).trim());
        assertEquals("c) 7", text(maker, R.id.opc).trim());
        assertEquals("d) 9", text(maker, R.id.opd).trim());

        // Spinner position 3 is saved as c, the option holding 7.
        select(maker, R.id.ansp, 3);
        maker.findViewById(R.id.nxb).performClick();
        maker.findViewById(R.id.fn).performClick();
        // The upload is done once the fourth count has gone from 2 to 3 while the other counts
        // stay the same.
        waitFor(() -> "1###1###1###3###1###".equals(dbValue("mcode")));
        // Written as file3.txt, one past the two files already there, with the trailing spaces of
        // the options kept.
        assertEquals("Which is prime?###a) 4 @@@b) 6 @@@c) 7 @@@d) 9###ckklegend90",
                read(new File(temp.getRoot(), "site/public_html/examready/cgl/file3.txt")));
    }

    @Test
    public void qmaker2ImportsQuestionsAndReadsTheAnswerKeyFromItsAssets() throws Exception {
        users.child("ftp").setValue("adminmmmadmin");
        users.child("mcode").setValue("1###1###1###2###1###");
        adminDevice();
        qmaker2 maker = launch(qmaker2.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        maker.findViewById(R.id.mtb).performClick();
        maker.findViewById(R.id.pop3).performClick();
        // pop3 is disabled while the import runs; its coming back on marks the end of the import,
        // which here brings in 5 questions.
        waitFor(() -> maker.findViewById(R.id.pop3).isEnabled());
        assertEquals("5", text(maker, R.id.qcount));

        ((EditText) maker.findViewById(R.id.opt)).setText("left\nfrom\nthe last paste");
        // Advances the main looper by 100 ms, so work posted after the text change runs before
        // pop2 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        maker.findViewById(R.id.pop2).performClick();
        waitFor(() -> maker.findViewById(R.id.pop2).isEnabled());
        // pop2 clears the text left from the last paste and sets answers to the key read from the
        // app's assets.
        assertEquals("", text(maker, R.id.opt));
        assertEquals("b@@@c@@@a@@@d", maker.answers);
    }

    @Test
    public void noticesAndTheSyllabusAreDownloadedFromTheSite() throws Exception {
        site(false);
        siteFile("notice/dates.pdf", "%PDF dates");
        siteFile("syl/mis.pdf", "%PDF mis syllabus");
        // The syllabus opened later is mis.pdf, the second syllabus link, under this catcode.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 12).apply();
        Map<String, Object> values = new HashMap<>();
        values.put("rest", site.rest());
        // aa holds the notice titles and al the matching links, both split on ###; the second
        // notice points at a file the site does not have.
        values.put("aa", "Exam dates###Withdrawn notice");
        values.put("al", site.rest() + "notice/dates.pdf###" + site.rest() + "notice/withdrawn.pdf");
        values.put("syl", site.rest() + "syl/exe.pdf###" + site.rest() + "syl/mis.pdf");
        template(values);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Waits until MainActivity has taken the rest value, so the drawer items use the site's
        // address.
        waitFor(() -> site.rest().equals(main.rst()));
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Every downloaded PDF is written to this one file, so it always holds the latest
        // download.
        File pdf = new File(app.getFilesDir(), "tump.pdf");

        drawer.performIdentifierAction(R.id.notif, 0);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout notices = main.findViewById(R.id.nfln);
        assertEquals(2, notices.getChildCount());
        assertEquals("Withdrawn notice", ((TextView) notices.getChildAt(1)).getText().toString());
        notices.getChildAt(1).performClick();
        // The withdrawn notice's file is missing, so its download fails with a toast and the
        // notice list stays visible.
        waitFor(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.nscl).getVisibility());

        notices.getChildAt(0).performClick();
        // The progress bar hiding marks the end of the download; only then are the file and the
        // PDF view checked.
        waitFor(() -> main.findViewById(R.id.pbar).getVisibility() == View.GONE);
        assertEquals("%PDF dates", read(pdf));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pdfv).getVisibility());

        // Leaving the notices while a download is running: it ends with its message all the same.
        Fragment noticesScreen = shown(main);
        List<Runnable> downloads = new ArrayList<>();
        // Downloads are queued instead of run, so the notices screen can be left while one is
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        notices.getChildAt(1).performClick();
        drawer.performIdentifierAction(R.id.syl, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A null context shows that the notices fragment was detached before its download runs.
        assertNull(noticesScreen.getContext());
        // Runs both queued tasks in order: the failing notice download, which must still toast and
        // hide the progress bar although its screen is gone, then the syllabus download.
        downloads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.pbar).getVisibility());
        assertEquals("%PDF mis syllabus", read(pdf));
    }

    /**
     * The admin's device: shared storage, which Environment.isExternalStorageManager() reads in
     * askForPermissions (Robolectric lists none).
     */
    private static void adminDevice() {
        ShadowEnvironment.addExternalDir("shared");
    }

    /** qmaker on the admin's device, the FTP account stored, a daily English test chosen. */
    private qmaker dailyTestInQmaker() {
        users.child("ftp").setValue("adminmmmadmin");
        adminDevice();
        qmaker maker = launch(qmaker.class, new Intent());
        // Runs the start-up work that the activity posted, so the dtb click meets a ready screen.
        shadowOf(Looper.getMainLooper()).idle();
        maker.findViewById(R.id.dtb).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dt1).performClick();
        return maker;
    }

    /**
     * Each option is the question followed by a space and a letter; nxb stores the question with
     * the chosen answer position and clears the form for the next one.
     */
    private void author(Activity maker, String question, int answer) {
        ((EditText) maker.findViewById(R.id.qed)).setText(question);
        ((EditText) maker.findViewById(R.id.opa)).setText(question + " a");
        ((EditText) maker.findViewById(R.id.opb)).setText(question + " b");
        ((EditText) maker.findViewById(R.id.opc)).setText(question + " c");
        ((EditText) maker.findViewById(R.id.opd)).setText(question + " d");
        select(maker, R.id.ansp, answer);
        maker.findViewById(R.id.nxb).performClick();
    }

    /**
     * The spinner delivers its selection through the main looper, so the looper is idled before
     * returning for the choice to take effect.
     */
    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Reads one value under Exusers: idling the main looper delivers the listener's result before
     * returning, and the result is null if the value is absent.
     */
    private String dbValue(String key) {
        String[] value = new String[1];
        users.child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
