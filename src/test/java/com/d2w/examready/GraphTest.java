/*
 * Checks the progress graph and the home screen's score badge. Per-subject percentage lists go
 * into TinyDB, and the graph is opened from the drawer. Each subject button must then print the
 * overall average and a last-five comparison and draw the graph, or refuse with a toast when there
 * are too few tests. The badge test stores score totals and lets MainActivity's refresh runnable
 * pick them up. It then checks the popup and the two-press Back exit, and that destroying the
 * activity removes the runnable.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class GraphTest extends AppTest {
    @Test
    public void progressGraphFromTheDrawerShowsAveragesTrendAndGraph() throws Exception {
        TinyDB tdb = new TinyDB(app);
        // Two scores only, so the sc button, which reads this list, is refused below for having
        // fewer than three tests.
        tdb.putListInt("1", new ArrayList<>(Arrays.asList(50, 60)));
        // Eight scores average 520 / 8 = 65 and the last five are all 50, so English reports
        // WORSE.
        tdb.putListInt("8", new ArrayList<>(Arrays.asList(90, 90, 90, 50, 50, 50, 50, 50)));
        // Ten scores average 65, and the last five are 90, above the overall figure, so this
        // subject reports BETTER.
        tdb.putListInt("2", new ArrayList<>(Arrays.asList(40, 40, 40, 40, 40, 90, 90, 90, 90, 90)));
        // Overall and last five are both 70, so this subject reports SIMILAR.
        tdb.putListInt("3", new ArrayList<>(Arrays.asList(70, 70, 70, 70, 70)));
        // 181 / 3 = 60.33 shows as 60%, and with only three scores no last-five line follows.
        tdb.putListInt("6", new ArrayList<>(Arrays.asList(30, 60, 91)));
        MainActivity main = launch(MainActivity.class, new Intent());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.pgraph, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Graph_View.class.getName(), started.getComponent().getClassName());
        Graph_View graph = launch(Graph_View.class, started);

        // The refusal also leaves the graph panel rel hidden.
        graph.findViewById(R.id.sc).performClick();
        assertEquals("At least 3 tests for the subject to be taken to view Progress Graph!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, graph.findViewById(R.id.rel).getVisibility());

        assertEquals("= 65%\nLast 5 test average = 50% (Recent Performance is WORSE)", summary(graph, R.id.eng));
        assertEquals(View.VISIBLE, graph.findViewById(R.id.rel).getVisibility());
        GraphView drawn = graph.findViewById(R.id.grph);
        // Two series are drawn, and the first has a highest x of 8, the number of English scores.
        assertEquals(2, drawn.getSeries().size());
        assertEquals(8.0, drawn.getSeries().get(0).getHighestValueX(), 0);
        assertEquals("= 65%\nLast 5 test average = 90% (Recent Performance is BETTER)", summary(graph, R.id.hs));
        // Still two series after switching subject, so the new subject replaces the old series
        // instead of adding to them.
        assertEquals(2, drawn.getSeries().size());
        assertEquals("= 70%\nLast 5 test average = 70% (Recent Performance is SIMILAR)", summary(graph, R.id.geo));
        assertEquals("= 60%\n", summary(graph, R.id.gk));
    }

    /** Taps a subject and returns the summary from its "= overall%" on, checking the subject is named. */
    static String summary(Graph_View graph, int subject) {
        Button button = graph.findViewById(subject);
        button.performClick();
        String text = ((TextView) graph.findViewById(R.id.main)).getText().toString();
        assertTrue(text.startsWith("Overall Percentage for the tests taken for the subject: " + button.getText() + " "));
        // Everything before "= " is the fixed prefix checked above, so the returned text holds
        // just the figures.
        return text.substring(text.indexOf("= "));
    }

    @Test
    public void scoreBadgeShowsStoredTotalsAndBackTwiceExits() throws Exception {
        MainActivity fresh = launch(MainActivity.class, new Intent());
        // Letting 1.5 s of looper time pass allows the badge refresh to run; with no totals
        // stored, the badge stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, fresh.sclogo.getVisibility());

        TinyDB tdb = new TinyDB(app);
        tdb.putDouble("score", 6.5);
        tdb.putInt("qcount", 10);
        tdb.putInt("attempt", 8);
        tdb.putInt("wrong", 2);
        // A controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A score of 6.5 over 10 questions shows as 65%.
        assertEquals("65%", main.sclogo.getText().toString());
        // Changing qcount alone, with no relaunch, must reach the badge at the next refresh: 6.5 /
        // 13 = 50%.
        tdb.putInt("qcount", 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("50%", main.sclogo.getText().toString());
        main.sclogo.performClick();
        assertTrue(main.mpopup.isShowing());
        assertEquals("OverAll Score : 6.5\nTotal Questions: 13\nAttempted Questions: 8\nWrong Attempts : 2\nOverAll Percentage : 50%",
                ((TextView) main.mpopup.getContentView().findViewById(R.id.text)).getText().toString());

        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2 s the first press no longer counts, so the next press does not exit; the third
        // press, made at once, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the activity must remove the refresh runnable from its handler so that it no
        // longer runs for a gone screen.
        assertFalse(main.handler.hasCallbacks(main.refreshRunnable));
    }
}
