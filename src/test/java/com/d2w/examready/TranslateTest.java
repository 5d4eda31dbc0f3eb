/*
 * Checks the translate toggle on testing2. A local translation server is started and its address
 * is set as a system property. A ten-question master set is put in TinyDB, and the screen is
 * launched for day 3. Translation to Bangla is turned on, toggled back to the original text, and
 * tried again after the server stops. On that last try the screen must show an error toast, keep
 * the original text and leave the answer and navigation buttons enabled.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TranslateServer;

public class TranslateTest extends AppTest {

    @Test
    public void translateShowsTheServicesTextThenTheOriginalAndRecoversWhenTheServiceIsDown() throws Exception {
        // Port 0 asks for any free port, which baseUrl() then reports.
        TranslateServer server = new TranslateServer(0);
        server.start();
        System.setProperty("translate.api.base", server.baseUrl());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("trans", 1).apply();
        // Ten questions; range "0mmm10" on the month's own day picks all of them, the last first.
        StringBuilder questions = new StringBuilder("Question 0");
        StringBuilder options = new StringBuilder("Option 0a@@@Option 0b@@@Option 0c@@@Option 0d");
        StringBuilder answers = new StringBuilder("a");
        // Adds questions 1 to 9 after question 0, each with four options and the answer a, in the
        // ###/@@@ layout the master string uses.
        for (int i = 1; i < 10; i++) {
            questions.append("@@@Question ").append(i);
            options.append("@@@Option ").append(i).append("a@@@Option ").append(i).append("b@@@Option ")
                    .append(i).append("c@@@Option ").append(i).append("d");
            answers.append("@@@a");
        }
        TinyDB tdb = new TinyDB(app);
        tdb.putString("master", questions + "###" + options + "###" + answers);
        // Month 3 matches the day 3 passed at launch, which the range rule above depends on.
        tdb.putLong("month", 3);
        // All six range keys get the same value, so whichever one the screen reads selects the
        // full set.
        for (int i = 1; i <= 6; i++) {
            tdb.putString("range" + i, "0mmm10");
        }
        testing2 test = launch(testing2.class, new Intent().putExtra("cd", "a").putExtra("tcd", 1)
                .putExtra("rest", "").putExtra("top", "English").putExtra("day", 3));
        // Waits both for the first question shown and for the dialog with the proceed button,
        // which must be dismissed before the test can be used.
        waitFor(() -> "Question 9".equals(text(test, R.id.qs)) && ShadowDialog.getLatestDialog().findViewById(R.id.proceed) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();

        // The first tr click opens the language dialog; once Bangla is chosen, the next click
        // fetches translations, which the server marks with a [bn] prefix.
        test.findViewById(R.id.tr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bn).performClick();
        assertEquals("Language set to Bangla", ShadowToast.getTextOfLatestToast());
        test.findViewById(R.id.tr).performClick();
        waitFor(() -> text(test, R.id.qs).startsWith("[bn]"));
        assertEquals("[bn] Question 9", text(test, R.id.qs));
        assertEquals("[bn] Option 9a", text(test, R.id.bt1));
        assertEquals("[bn] Option 9d", text(test, R.id.bt4));

        // A third click brings back the original text at once, with no wait for the server.
        test.findViewById(R.id.tr).performClick();
        assertEquals("Question 9", text(test, R.id.qs));
        assertEquals("Option 9d", text(test, R.id.bt4));

        server.stop();
        // With the server stopped, the next translate attempt fails and must end with an error
        // toast while every answer and navigation button is left enabled.
        test.findViewById(R.id.tr).performClick();
        waitFor(() -> "Error Translating!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Question 9", text(test, R.id.qs));
        for (int id : new int[]{R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.prev, R.id.nxt}) {
            assertTrue(test.findViewById(id).isEnabled());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
