/*
 * Exercises the screens reached from MainActivity and its drawer. The category picker saves its
 * choice to the default preferences. The home fragment's WebView has a forum button, an error view
 * and its own Back handling. The previous-year list leads to PRQ_activity's download, and every
 * drawer item is checked. The Back test drives the WebView's shadow history and client callbacks
 * by hand and reads the "back" and "comm" flags that the home page keeps in the default
 * preferences.
 */
package com.d2w.examready;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Category choice, the home/forum page, contact, previous-year papers and the drawer. */
public class ScreensTest extends AppTest {
    /**
     * Template value for "ftp"; the drawer test waits for it in TinyDB to know that the template
     * has landed.
     */
    static final String FTP = "ftp.site.examplemmmadminmmmadmin";

    @Test
    public void categoryGroupThenSubButtonSavesTheChoiceAndOpensMain() {
        category screen = launch(category.class, new Intent());
        // mb3 opens a group, hiding the ctl1 row and sb3; sb2 then picks Group D, code 32.
        screen.findViewById(R.id.mb3).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ctl1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sb3).getVisibility());
        screen.findViewById(R.id.sb2).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("Group D", prefs.getString("cat", ""));
        assertEquals(32, prefs.getInt("catcode", 0));
        assertTrue(screen.isFinishing());
        // Choosing finishes category and starts MainActivity, which is launched here from the
        // recorded intent.
        MainActivity main = launch(MainActivity.class, shadowOf(app).getNextStartedActivity());
        TextView header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.textView);
        assertTrue(header.getText().toString().endsWith("Preparing For Group D"));
    }

    @Test
    public void homeShowsTheSiteAndTheForumButtonTheForum() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // On launch the home page loads the base address the activity holds.
        assertEquals(main.rst(), shadowOf(((home) shown(main)).binding.wbview).getLastLoadedUrl());

        main.findViewById(R.id.gd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After gd, the home page shows the forum board's address instead.
        assertEquals("https://site.example/forum/index.php?board=1.0", shadowOf(((home) shown(main)).binding.wbview).getLastLoadedUrl());
        // The forum's URL is taken once: Home shows the site again.
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home page = (home) shown(main);
        assertEquals(main.rst(), shadowOf(page.binding.wbview).getLastLoadedUrl());

        // A page that fails to load leaves the "no page" image in its place.
        shadowOf(page.binding.wbview).getWebViewClient().onReceivedError(page.binding.wbview, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(page.binding.wbview.getUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        assertEquals(View.GONE, page.binding.wbview.getVisibility());
        assertEquals(View.VISIBLE, page.binding.nim.getVisibility());
    }

    @Test
    public void backGoesBackInsideTheHomePageWhileItCan() {
        MainActivity main = launch(MainActivity.class, new Intent());
        home page = (home) shown(main);
        WebView web = page.binding.wbview;
        String first = web.getUrl();
        String topic = first + "topic/1";
        // The user follows a link: the WebView keeps both pages and tells its client.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(topic);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, topic, null);
        assertEquals(View.VISIBLE, page.binding.prbar.getVisibility());
        client.onPageFinished(web, topic);
        assertEquals(View.GONE, page.binding.prbar.getVisibility());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // onPageFinished records back = 1 because the page can go back, and this is what lets Back
        // go to the WebView below.
        assertEquals(1, prefs.getInt("back", 0));

        main.onBackPressed();
        // Back is passed to the WebView once, returning to the first page, and both flags are
        // reset to 0 without the exit toast.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(first, web.getUrl());
        assertEquals(0, prefs.getInt("comm", 1));
        assertEquals(0, prefs.getInt("back", 1));
        assertNull(ShadowToast.getTextOfLatestToast());
        // On the first page Back is MainActivity's own again.
        main.onBackPressed();
        // There is no second goBack: with back at 0, MainActivity's own two-press exit shows its
        // toast.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());

        // Leaving home while it could go back must not leave Back captured.
        shadowOf(web).pushEntryToHistory(topic);
        client.onPageFinished(web, topic);
        assertEquals(1, prefs.getInt("back", 0));
        // Opening Contact from the drawer resets back to 0, so Back is not left with a page that
        // is no longer shown.
        drawer(main).performIdentifierAction(R.id.contact, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("back", 1));
    }

    @Test
    public void previousYearPaperIsDownloadedAndShownInPrq() throws Exception {
        site(false);
        // rest points the paper links at the served site, while prevcode and catcode 11 decide
        // which years and papers appear.
        template(Map.of("rest", site.rest(), "ftp", FTP, "prevcode", "2t0t1##1t1"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("catcode", 11).apply();
        MainActivity main = launch(MainActivity.class, new Intent());
        // The drawer is used only once the template's rest has been applied.
        waitFor(() -> main.rst().equals(site.rest()));
        drawer(main).performIdentifierAction(R.id.prev, 0);
        shadowOf(Looper.getMainLooper()).idle();

        previous_years prev = (previous_years) shown(main);
        Button year = (Button) prev.prln.getChildAt(0);
        year.performClick();
        // The first year has two papers, and the list fills asynchronously, hence the wait.
        waitFor(() -> prev.pline.getChildCount() == 2);
        prev.pline.getChildAt(0).performClick();
        Intent paper = shadowOf(app).getNextStartedActivity();
        // The button text is part of the file name, with the space before (1) encoded as %20.
        assertEquals(site.rest() + "previous/exe/" + year.getText() + "%20(1).pdf", paper.getStringExtra("url"));
        // Another year lists only its own papers.
        prev.prln.getChildAt(2).performClick();
        waitFor(() -> prev.pline.getChildCount() == 1);
        // A year with no papers shows its "no papers" view.
        prev.prln.getChildAt(1).performClick();
        // prsc is the no-papers view; it appears, and the papers list is left empty.
        waitFor(() -> prev.prsc.getVisibility() == View.VISIBLE);
        assertEquals(0, prev.pline.getChildCount());

        // The file is served under the decoded name with a plain space, matching the %20 URL.
        siteFile("previous/exe/" + year.getText() + " (1).pdf", "%PDF-1.4 paper");
        PRQ_activity prq = launch(PRQ_activity.class, paper);
        // pbar shows while downloading and hides when done, and the bytes are saved as tump.pdf in
        // the app's files directory.
        assertEquals(View.VISIBLE, prq.binding.pbar.getVisibility());
        waitFor(() -> prq.binding.pbar.getVisibility() == View.GONE);
        assertEquals("%PDF-1.4 paper", new String(Files.readAllBytes(new File(app.getFilesDir(), "tump.pdf").toPath())));
        assertFalse(prq.isFinishing());

        // A paper the site does not have: a toast, and the screen closes.
        PRQ_activity missing = launch(PRQ_activity.class, new Intent().putExtra("url", site.rest() + "previous/exe/none.pdf"));
        waitFor(missing::isFinishing);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachDrawerItemReachesItsScreenOrMethod() throws Exception {
        // An anonymous user is signed in so that sign-out can later be seen clearing it.
        FirebaseAuth.getInstance().signInAnonymously();
        FirebaseDatabase.getInstance("x").getReference().child("Exusers").child("mcode").setValue("2###2");
        template(Map.of("ftp", FTP));
        MainActivity main = launch(MainActivity.class, new Intent());
        // The test waits for both the template and the sign-in, which finish asynchronously.
        waitFor(() -> FTP.equals(new TinyDB(app).getString("ftp")) && FirebaseAuth.getInstance().getCurrentUser() != null);
        Menu menu = drawer(main);

        int[] items = {R.id.test_show, R.id.mock, R.id.notif, R.id.syl, R.id.prev, R.id.contact, R.id.nav_home};
        Class<?>[] screens = {test.class, mock_test.class, pdf_frag.class, syllabus.class, previous_years.class, contacts.class, home.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true for a handled item, and idling the looper lets
            // the fragment change run before the shown screen is checked.
            assertTrue(menu.performIdentifierAction(items[i], 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(main).getClass());
            if (items[i] == R.id.contact) {
                TextView text = shown(main).getView().findViewById(R.id.mtxt);
                // Contact fills mtxt from the contact_text string resource.
                assertEquals(app.getString(R.string.contact_text), text.getText().toString());
            }
        }

        // The remaining items start activities, open a dialog or sign out rather than swap
        // fragments.
        menu.performIdentifierAction(R.id.cats, 0);
        assertEquals(category.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.pgraph, 0);
        assertEquals(Graph_View.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals("Rate Exam Ready", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        menu.performIdentifierAction(R.id.sgout, 0);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Sign-out clears the Firebase user and closes MainActivity.
        assertTrue(main.isFinishing());
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }
}
