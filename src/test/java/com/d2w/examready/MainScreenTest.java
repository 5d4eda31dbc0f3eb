/*
 * Covers MainActivity's start-up against the remote-config template and the database. Template
 * values are stored in TinyDB and the default preferences, and a changed filecode downloads the
 * question bank from the link. A link that cannot be fetched only closes the wait dialog. Without
 * a template the defaults hold, and the mock button lists as many tests as the database gives for
 * the category. waitFor polls because the fetches land asynchronously.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class MainScreenTest extends AppTest {

    @Test
    public void templateSetsValuesAndChangedFilecodeDownloadsTheQuestionBank() throws Exception {
        site(false);
        // The served file is the whole bank as one string, and after download it must appear
        // unchanged as master.
        siteFile("bank/master.txt", "Q1###A###B###C###D###1");
        Map<String, Object> values = new HashMap<>();
        values.put("rest", site.rest());
        values.put("dcode", 3);
        values.put("month", 4);
        values.put("trans", 1);
        values.put("range1", "1-40");
        values.put("cgl", "6");
        // A filecode of 5, different from the stored 0, is what makes MainActivity fetch flink.
        values.put("filecode", 5);
        values.put("flink", site.rest() + "bank/master.txt");
        template(values);

        MainActivity activity = launch(MainActivity.class, new Intent());
        TinyDB tdb = new TinyDB(app);
        waitFor(() -> !tdb.getString("master").isEmpty());
        assertEquals("Q1###A###B###C###D###1", tdb.getString("master"));
        assertEquals(5, tdb.getInt("filecode"));
        // The wait dialog, which holds hg, was shown during the download and is dismissed once the
        // download ends.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(wait));
        assertNotNull(wait.findViewById(R.id.hg));
        assertFalse(wait.isShowing());

        assertEquals(site.rest(), activity.rst());
        assertEquals(3, activity.daycode());
        assertEquals(4, tdb.getLong("month"));
        assertEquals("1-40", tdb.getString("range1"));
        assertEquals("6", tdb.getString("cgl"));
        // trans goes to the default preferences as a long, not to TinyDB.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getLong("trans", 0));
    }

    @Test
    public void aQuestionBankThatCannotBeHadClosesTheWaitDialogAndKeepsTheOldFilecode() throws Exception {
        site(false);
        // An empty link, then one the site does not have.
        for (String flink : new String[]{"", site.rest() + "bank/none.txt"}) {
            template(Map.of("filecode", 5, "flink", flink));
            MainActivity activity = launch(MainActivity.class, new Intent());
            // Each pass launches a fresh MainActivity; the wait dialog exists but is closed, and a
            // toast reports the failure.
            waitFor(() -> activity.alert != null && !activity.alert.isShowing());
            assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
            // filecode is not stored when the download fails, so it stays 0, and the second pass,
            // seeing a changed filecode again, tries its own link.
            assertEquals(0, new TinyDB(app).getInt("filecode"));
        }
    }

    @Test
    public void withoutATemplateTheDefaultsHoldAndTheHeaderShowsTheUser() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The @@@ in ph separates name and number, and the header shows them on separate lines
        // followed by the category.
        prefs.edit().putString("ph", "Al @@@9876543210").putString("cat", "SSC CGL").putInt("catcode", 21).apply();
        MainActivity activity = launch(MainActivity.class, new Intent());
        // The app's fetch and this one fail alike (no template); waiting for this one lets the app's land.
        Task<Boolean> fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        waitFor(fetch::isComplete);
        assertFalse(fetch.isSuccessful());

        // With no template the built-in base address and a daycode of 7 stay in place, trans is
        // never written and no wait dialog appears.
        assertEquals("https://site.example/examready/", activity.rst());
        assertEquals(7, activity.daycode());
        assertFalse(prefs.contains("trans"));
        assertNull(ShadowDialog.getLatestDialog());
        TextView header = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.textView);
        assertEquals("Al \n9876543210\nPreparing For SSC CGL", header.getText().toString());
    }

    @Test
    public void mockButtonListsTheCategorysTestsFromTheDatabase() throws Exception {
        // mcode fields are separated by ###, and category code 21 reads the fourth field, 3, so
        // three mock tests are listed.
        FirebaseDatabase.getInstance("x").getReference().child("Exusers").child("mcode").setValue("5###6###7###3###8");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 21).apply();
        MainActivity activity = launch(MainActivity.class, new Intent());
        waitFor(() -> "5###6###7###3###8".equals(activity.mcd()));

        activity.findViewById(R.id.mck).performClick();
        waitFor(() -> activity.findViewById(R.id.mlin) != null);
        LinearLayout list = activity.findViewById(R.id.mlin);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // The buttons run newest first, from MOCK TEST - 3 down to 1.
            assertEquals("MOCK TEST - " + (3 - i), ((Button) list.getChildAt(i)).getText().toString());
        }
    }
}
