/*
 * Runs a mock test end to end. The cgl instructions come through the template and the mock count
 * through the database, and the second mock is started from MainActivity's list. The test checks
 * that the clock starts only once the rules are accepted, answers four questions drawn from two
 * sets and lets the one-minute limit run out. It then reads the score, the per-section lists
 * stored in TinyDB and the section table. A second test checks that leaving a running mock stops
 * its clock, and row flattens one table row for comparison.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockTestTest extends AppTest {
    @Test
    public void mockTestFromTheListTakesItsSetsTimesOutAndReportsSections() throws Exception {
        // Sets "start###count": 0###2 and 10###2; mock 2 takes questions 2, 3 and 12, 13.
        // Legend: 1 minute; sections Maths (2) and English (2); their lists under "4" and "5".
        String ins = "0###2@@@10###2%%%1%%%Maths2###English2%%%g45";
        Map<String, Object> config = new HashMap<>();
        config.put("cgl", ins);
        template(config);
        // The fourth mcode field, 2, is the mock count for category 21, which is set below.
        FirebaseDatabase.getInstance("x").getReference().child("Exusers").child("mcode").setValue("1###1###1###2###1");
        // commit writes synchronously, so the category is in place before MainActivity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 21).commit();
        TinyDB tdb = new TinyDB(app);
        tdb.putString("master", DailyTestTest.bank(20));
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor(() -> tdb.getString("cgl").equals(ins) && "1###1###1###2###1".equals(main.mcd()));

        main.findViewById(R.id.mck).performClick();
        waitFor(() -> main.findViewById(R.id.mlin) != null);
        ViewGroup mocks = main.findViewById(R.id.mlin);
        assertEquals(2, mocks.getChildCount());
        // The newest mock is listed first, so child 0 is mock 2.
        Button second = (Button) mocks.getChildAt(0);
        assertEquals("MOCK TEST - 2", second.getText().toString());
        second.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The subject code joins cgl and the mock number with mmm.
        assertEquals("cglmmm2", started.getStringExtra("cd"));
        assertEquals(2, started.getIntExtra("tcd", 0));

        testing2 t = launch(testing2.class, started);
        waitFor(() -> t.qcount > 0 && ShadowDialog.getLatestDialog().findViewById(R.id.proceed) != null);
        Dialog rules = ShadowDialog.getLatestDialog();
        // Two minutes, longer than the one-minute limit, pass before Proceed, and no results may
        // replace the rules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue("no timer before the rules are accepted", rules == ShadowDialog.getLatestDialog() && rules.isShowing());
        rules.findViewById(R.id.proceed).performClick();

        t.findViewById(R.id.speech).performClick();
        // No language was registered and onInit never ran, so the speaker only shows a toast.
        assertEquals("Speech is not available now!", ShadowToast.getTextOfLatestToast());

        TextView qs = t.findViewById(R.id.qs);
        List<String> shown = new ArrayList<>();
        for (int n = 0; n < 4; n++) {
            shown.add(qs.getText().toString());
            int i = Integer.parseInt(shown.get(n).substring(1));
            // Question i's right option is i % 4; on the second question, Q3, the next option is
            // pressed instead, giving one wrong answer.
            t.bt[n == 1 ? (i + 1) % 4 : i % 4].performClick();
            // There is no Next after the fourth question, so the test is still open when the time
            // runs out.
            if (n < 3) {
                t.findViewById(R.id.nxt).performClick();
            }
        }
        assertEquals(Arrays.asList("Q2", "Q3", "Q12", "Q13"), shown);

        // 61 s takes the clock past the one-minute limit, so the test ends on its own with the
        // toast and the results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Time Up!!", ShadowToast.getTextOfLatestToast());
        Dialog results = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) results.findViewById(R.id.sctxt)).getText().toString()
                .startsWith("SCORE = 2.67/4\nWrong Ans : 1\nNot Attempted : 0\n"));
        // Maths (Q2 right, Q3 wrong) stores 33 under "4", and English (Q12 and Q13 right) stores
        // 100 under "5".
        assertEquals(Arrays.asList(33), tdb.getListInt("4"));
        assertEquals(Arrays.asList(100), tdb.getListInt("5"));

        results.findViewById(R.id.dtl).performClick();
        ViewGroup table = ShadowDialog.getLatestDialog().findViewById(R.id.table);
        // Maths scores 1 - 1/3 = 0.67 of 2, and 33.35% matches 0.667 / 2, the score taken to three
        // places.
        assertEquals("Maths|0.67/2|1|33.35% (C)", row(table, 1));
        assertEquals("English|2/2|0|100% (A+)", row(table, 2));
    }

    @Test
    public void leavingARunningMockTestStopsItsClock() throws Exception {
        // The instructions go straight into TinyDB: one set of two questions, a one-minute limit
        // and one Maths section.
        new TinyDB(app).putString("cgl", "0###2%%%1%%%Maths2%%%g4");
        new TinyDB(app).putString("master", DailyTestTest.bank(20));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 21).commit();
        ActivityController<testing2> controller = Robolectric.buildActivity(testing2.class, new Intent(app, testing2.class)
                .putExtra("cd", "cglmmm1").putExtra("tcd", 2).putExtra("top", "Mock Test - 1")).setup();
        testing2 t = controller.get();
        waitFor(() -> t.qcount > 0 && ShadowDialog.getLatestDialog().findViewById(R.id.proceed) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();

        // Once the running test is left, its clock must not end it with Time Up.
        exitAndWait(t, controller);
        assertNotEquals("Time Up!!", ShadowToast.getTextOfLatestToast());
    }

    static String row(ViewGroup table, int index) {
        // The row's cells are read in order and joined with |, as in Maths|0.67/2|1|33.35% (C).
        ViewGroup row = (ViewGroup) table.getChildAt(index);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return String.join("|", cells);
    }
}
