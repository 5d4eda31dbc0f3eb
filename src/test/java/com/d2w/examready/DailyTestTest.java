/*
 * Drives the daily test end to end under Robolectric. A template and a 40-question bank stored
 * with TinyDB feed MainActivity's day list, and its English button starts testing2 with today's
 * day and code "a". The first test answers ten questions and checks the button colours, the score
 * dialog and the totals written back to TinyDB, and that reopening the last question does not
 * count them twice. A second test shows testing2 closing with a toast when it has no questions for
 * the requested day. bank builds the question string that MockTestTest also uses, and shows checks
 * which drawable a view displays.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DailyTestTest extends AppTest {
    /** A bank of n questions "Q<i>", options "Q<i>-a".."Q<i>-d", answer "abcd"[i % 4]. */
    static String bank(int n) {
        // Questions, options and answers are three @@@-separated lists joined by ###, and the
        // options list is flat, four entries per question. For n = 2 it gives
        // Q0@@@Q1###Q0-a@@@Q0-b@@@Q0-c@@@Q0-d@@@Q1-a@@@Q1-b@@@Q1-c@@@Q1-d###a@@@b.
        StringBuilder q = new StringBuilder(), o = new StringBuilder(), a = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // The separator is left off the first entry so that no list starts with an empty item.
            String sep = i == 0 ? "" : "@@@";
            q.append(sep).append("Q").append(i);
            o.append(sep).append("Q" + i + "-a@@@Q" + i + "-b@@@Q" + i + "-c@@@Q" + i + "-d");
            // Question i's answer is option index i % 4, which is why the test loop treats bt[i %
            // 4] as the right button.
            a.append(sep).append("abcd".charAt(i % 4));
        }
        return q + "###" + o + "###" + a;
    }

    /** Whether the drawable shown was made from that resource. */
    static boolean shows(Drawable shown, int drawable) {
        // Robolectric's shadow records the resource id the drawable was made from, so an answer
        // button's colour is checked by id rather than by pixels.
        return shadowOf(shown).getCreatedFromResId() == drawable;
    }

    @Test
    public void dailyTestFromTheListShowsTheDaysQuestionsScoresAndStoresTotals() throws Exception {
        // The day of year is read at run time so that the started test's day extra can be compared
        // with it; month is stored as the day before, giving a day - month of 1.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        Map<String, Object> config = new HashMap<>();
        config.put("dcode", 2);
        config.put("month", today - 1);
        config.put("range1", "0mmm40");
        template(config);
        TinyDB tdb = new TinyDB(app);
        tdb.putString("master", bank(40));
        MainActivity main = launch(MainActivity.class, new Intent());
        // Both values come from the template fetch, which lands asynchronously, so the list is
        // opened only once they are in.
        waitFor(() -> tdb.getString("range1").equals("0mmm40") && main.daycode() == 2);

        main.findViewById(R.id.test).performClick();
        waitFor(() -> main.findViewById(R.id.ln) != null);
        ViewGroup days = main.findViewById(R.id.ln);
        assertEquals(2, days.getChildCount());
        // Child 1 of the first day row is the English button, which starts testing2 for today with
        // subject code "a".
        Button english = (Button) ((ViewGroup) days.getChildAt(0)).getChildAt(1);
        assertEquals("English", english.getText().toString());
        english.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(testing2.class.getName(), started.getComponent().getClassName());
        assertEquals(today, started.getIntExtra("day", 0));
        assertEquals("a", started.getStringExtra("cd"));

        // Registering US English lets the shadow TextToSpeech accept the language; onInit is then
        // fired by hand so that speech is ready before the speaker button is pressed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        testing2 t = launch(testing2.class, started);
        // The ad (no fill) is past: the wait dialog is dismissed and the rules are shown.
        waitFor(() -> t.qcount > 0 && ShadowDialog.getLatestDialog().findViewById(R.id.proceed) != null);
        // The dialog shown just before the rules is the wait dialog, which holds hg, and it must
        // already be dismissed.
        Dialog waiting = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(waiting.findViewById(R.id.hg) != null && !waiting.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        t.findViewById(R.id.speech).performClick();
        // The first question shown is Q29, so the speaker reads the current question's text.
        assertEquals("Q29", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        t.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit the test?", shadowOf(exit).getMessage().toString());
        // The negative button keeps the test running, so the loop below still starts at question 1
        // of 10.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        TextView qs = t.findViewById(R.id.qs), ct = t.findViewById(R.id.ct);
        // range 0..40, day - month = 1: questions 29 down to 20; 28 answered wrong, 27 and 20 skipped.
        for (int n = 0; n < 10; n++) {
            int i = 29 - n;
            // Right is the answer's own index and wrong is the next index round; for example Q28
            // has right bt[0] (a) and wrong bt[1].
            Button right = t.bt[i % 4], wrong = t.bt[(i + 1) % 4];
            assertEquals("Q" + i, qs.getText().toString());
            assertEquals((n + 1) + "/10", ct.getText().toString());
            assertEquals("Q" + i + "-d", t.bt[3].getText().toString());
            if (i == 28) {
                wrong.performClick();
                assertTrue(shows(wrong.getBackground(), R.drawable.rd) && shows(right.getBackground(), R.drawable.grn));
                // Going back to Q29 and forward again checks that given answers keep their
                // colours: Q29's right answer bt[1] stays green, and Q28 keeps its red and green.
                t.findViewById(R.id.prev).performClick();
                assertEquals("Q29", qs.getText().toString());
                assertTrue(shows(t.bt[1].getBackground(), R.drawable.grn));
                t.findViewById(R.id.nxt).performClick();
                assertEquals("Q28", qs.getText().toString());
                assertTrue(shows(wrong.getBackground(), R.drawable.rd) && shows(right.getBackground(), R.drawable.grn));
            } else if (i != 27 && i != 20) {
                right.performClick();
                assertTrue(shows(right.getBackground(), R.drawable.grn));
            }
            // Next on the tenth question, Q20, ends the test and opens the results dialog.
            t.findViewById(R.id.nxt).performClick();
        }

        Dialog results = ShadowDialog.getLatestDialog();
        // Seven right, one wrong and two skipped give 7 - 1/3 = 6.67 out of 10, that is 66.67%.
        assertEquals("SCORE = 6.67/10\nWrong Ans : 1\nNot Attempted : 2\n\nPERCENTAGE = 66.67%",
                ((TextView) results.findViewById(R.id.sctxt)).getText().toString());
        assertTrue(shows(((ImageView) results.findViewById(R.id.gr)).getDrawable(), R.drawable.ga));
        // The stored totals are 6.667 (the score to three places), 10 questions, 1 wrong and 8
        // attempted; the rounded percentage 67 is appended to list "8", the list GraphTest reads
        // for the English button.
        assertEquals(6.667, tdb.getDouble("score"), 1e-9);
        assertEquals(Arrays.asList(10, 1, 8), Arrays.asList(tdb.getInt("qcount"), tdb.getInt("wrong"), tdb.getInt("attempt")));
        assertEquals(Arrays.asList(67), tdb.getListInt("8"));
        // Back to the questions and Next on the last one: the same results, counted once.
        results.findViewById(R.id.response).performClick();
        t.findViewById(R.id.nxt).performClick();
        assertTrue(results.isShowing());
        assertEquals(Arrays.asList(10, 1, 8), Arrays.asList(tdb.getInt("qcount"), tdb.getInt("wrong"), tdb.getInt("attempt")));
        assertEquals(Arrays.asList(67), tdb.getListInt("8"));

        // pr1 starts the same subject for the previous day, today - 1.
        results.findViewById(R.id.pr1).performClick();
        Intent previousDay = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList("a", today - 1, "English"), Arrays.asList(previousDay.getStringExtra("cd"),
                previousDay.getIntExtra("day", 0), previousDay.getStringExtra("top")));
    }

    @Test
    public void dayOutsideTheRangeSaysNotAvailableAndCloses() throws Exception {
        // The bank and range2 are written straight into TinyDB with no template, and testing2 is
        // started directly with subject code b, tcd 1 and day 5.
        new TinyDB(app).putString("master", bank(40));
        new TinyDB(app).putString("range2", "0mmm40");
        testing2 t = launch(testing2.class, new Intent().putExtra("cd", "b").putExtra("tcd", 1).putExtra("day", 5));
        // The activity finishes by itself, so the test polls isFinishing before it reads the
        // toast.
        waitFor(t::isFinishing);
        assertEquals("Questions not Available!!", ShadowToast.getTextOfLatestToast());
    }
}
