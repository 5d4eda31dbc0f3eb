/*
 * Drives the sign-in screen under Robolectric through its phone-number path, its anonymous path
 * and its early exit for a user who is already signed in. Each test launches the activity with the
 * inherited launch helper and clicks its buttons. Sign-in and database calls finish
 * asynchronously, so each test then waits on toasts, log output, the activity finishing or a
 * database read. The phone path gets the sent code from the log under a fixed tag and extracts it
 * there. Results are checked in the default shared preferences under "ph", in the next started
 * activity and in the user's record under Exusers.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SignInTest extends AppTest {

    /**
     * Reads a string from the app's default shared preferences, giving null when the key was never
     * written.
     */
    private String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }

    @Test
    public void phoneSignInRefusesAWrongCodeThenSignsInWithTheLoggedCode() throws Exception {
        signin activity = launch(signin.class, new Intent());
        ((EditText) activity.findViewById(R.id.user)).setText("Al");
        ((EditText) activity.findViewById(R.id.ed)).setText("9876543210");
        activity.findViewById(R.id.lg).performClick();
        // The SMS text appears in the log only once the code has been sent, so the test polls for
        // it before reading it.
        waitFor(() -> !ShadowLog.getLogsForTag("FirebaseAuthStandIn").isEmpty());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
        // The newest entry is used, so an earlier message under the same tag cannot supply an old
        // code.
        String message = sms.get(sms.size() - 1).msg;
        // The number goes out with a +91 prefix; only the text before the first colon is compared,
        // because the rest carries the generated code.
        assertEquals("SMS to +919876543210", message.substring(0, message.indexOf(':')));
        // Keeps the six digits that end the message, for example "048213".
        String code = message.replaceAll(".*(\\d{6})$", "$1");

        EditText codeField = activity.findViewById(R.id.ed2);
        // Changes only the first digit: a leading '0' becomes '1' and anything else becomes '0',
        // so the wrong code stays six digits and never matches; 048213 gives 148213 and 548213
        // gives 048213.
        codeField.setText(code.charAt(0) == '0' ? "1" + code.substring(1) : "0" + code.substring(1));
        activity.findViewById(R.id.vf).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The verification code is invalid.", ShadowToast.getTextOfLatestToast());
        // A rejected code must leave nobody signed in and keep the screen open, so the same field
        // can be filled again.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());

        codeField.setText(code);
        activity.findViewById(R.id.vf).performClick();
        // The activity finishes only after a successful sign-in, so waiting on isFinishing also
        // waits for the sign-in to complete.
        waitFor(activity::isFinishing);
        assertEquals(category.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Preferences keep the typed name and the bare number without +91, joined by @@@.
        assertEquals("Al @@@9876543210", prefs("ph"));
        // A one-element array lets the listener pass its value to the waiting lambda, because
        // captured locals must be effectively final.
        String[] stored = new String[1];
        // Reads back once the number saved under the signed-in user's uid; the listener fires
        // later, hence the wait below.
        FirebaseDatabase.getInstance("x").getReference().child("Exusers")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("phone")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        stored[0] = snapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitFor(() -> stored[0] != null);
        assertEquals("9876543210", stored[0]);
    }

    @Test
    public void phoneSignInChecksNameNumberAndCodeBeforeAsking() throws Exception {
        signin activity = launch(signin.class, new Intent());
        EditText name = activity.findViewById(R.id.user);
        EditText number = activity.findViewById(R.id.ed);
        // A one-letter name is refused even though the number is valid, and the code field stays
        // hidden.
        name.setText("A");
        number.setText("9876543210");
        activity.findViewById(R.id.lg).performClick();
        assertEquals("Please enter a valid Name.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ed2).getVisibility());

        name.setText("Al");
        // An empty number is refused in the same way.
        number.setText("");
        activity.findViewById(R.id.lg).performClick();
        assertEquals("Please enter a valid phone number.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ed2).getVisibility());

        number.setText("9876543210");
        activity.findViewById(R.id.lg).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ed2).getVisibility());
        // Verifying with an empty code field is refused before anything else is checked.
        activity.findViewById(R.id.vf).performClick();
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed2)).setText("123456");
        // A code typed before the SMS has gone out is refused rather than checked.
        activity.findViewById(R.id.vf).performClick();
        assertEquals("Please wait for the OTP", ShadowToast.getTextOfLatestToast());
        // Waiting for the SMS log lets the pending send finish, so the asserts below show that it
        // still signs nobody in and starts no screen.
        waitFor(() -> !ShadowLog.getLogsForTag("FirebaseAuthStandIn").isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anonymousSignInWithoutANameSavesGuestAndOpensCategory() throws Exception {
        signin activity = launch(signin.class, new Intent());
        activity.findViewById(R.id.unan).performClick();
        // The progress bar shows at once, before the asynchronous sign-in completes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbar).getVisibility());
        waitFor(activity::isFinishing);
        assertEquals(category.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no name, Guest is stored and the number part is a single space.
        assertEquals("Guest@@@ ", prefs("ph"));
    }

    @Test
    public void signedInUserGoesStraightToMainActivity() throws Exception {
        // Signing in before launch means the activity finds a current user while it starts.
        FirebaseAuth.getInstance().signInAnonymously();
        waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        signin activity = launch(signin.class, new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes at once instead of waiting for input.
        assertTrue(activity.isFinishing());
    }
}
