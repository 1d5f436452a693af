/*
 * Drives the app's home screen through Robolectric and checks the tile grid, what a tap starts
 * online and offline, the back-key exit prompt and each options-menu action. Every test gets a
 * fresh activity from launch(), which resolves the launcher from the manifest, so the manifest
 * entry is tested too. Taps go through tap(), which returns the intent the click started. Network
 * state is swapped on the shared ConnectivityManager shadow. Dialogs are found through
 * ShadowDialog, and dialogs that a worker thread closes are awaited with waitUntilClosed(), which
 * idles the main looper between sleeps.
 */
package com.telteza.socialaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteza.socialaccounts.Helper_Classes.myWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by setNetwork and the offline test, so both read and write the same
     * ConnectivityManager shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the manifest names as launcher, as the app's host does. */
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when no activity has a launcher filter, and that shows up as a
        // NullPointerException on the next line.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(cls, launcher).setup().get();
    }

    /**
     * Builds the tile view fresh from the adapter and passes position as both position and id.
     * getNextStartedActivity removes the intent it returns, so each call sees only the intent
     * started by its own tap, or null if the click started nothing.
     */
    private static Intent tap(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Passing null makes getActiveNetworkInfo return null, which is the no-network case.
     */
    private void setNetwork(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /** Idles the main looper until the worker thread has closed the dialog, noting each progress. */
    private static List<Integer> waitUntilClosed(Dialog dialog) throws InterruptedException {
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 300 && dialog.isShowing(); i++) {
            if (dialog instanceof ProgressDialog) {
                int progress = ((ProgressDialog) dialog).getProgress();
                // The Integer from the list is unboxed for !=, so values are compared rather than
                // references.
                if (seen.isEmpty() || seen.get(seen.size() - 1) != progress) seen.add(progress);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        return seen;
    }

    /**
     * Finds the title through the support library's alertTitle view id. WebViewPageTest uses this
     * too.
     */
    static CharSequence title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText();
    }

    @Test
    public void startShowsTwentyTilesUnderActionBarWithMenu() throws Exception {
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(20, grid.getAdapter().getCount());
        for (int i = 0; i < 20; i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            assertFalse(((TextView) tile.findViewById(R.id.ctext)).getText().toString().isEmpty());
            assertNotNull(((ImageView) tile.findViewById(R.id.cicon)).getDrawable());
        }
        assertTrue(activity.getSupportActionBar().isShowing());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Four menu entries in all, one of them titled About.
        assertEquals(4, menu.size());
        assertEquals("About", menu.findItem(R.id.action_about).getTitle().toString());
    }

    @Test
    public void tappingATileOnlineOpensItsSiteInTheWebView() throws Exception {
        MainActivity activity = launch();
        // Positions 11 and 19 check the name and url extras the tap carries; position 0 checks
        // that the target is WebViewPage.
        Intent fivehpx = tap(activity, 11);
        assertEquals("500px", fivehpx.getStringExtra("name"));
        assertEquals("https://500px.com", fivehpx.getStringExtra("url"));
        Intent delicious = tap(activity, 19);
        assertEquals("Delicious", delicious.getStringExtra("name"));
        assertEquals("https://del.icio.us", delicious.getStringExtra("url"));
        Intent facebook = tap(activity, 0);
        assertEquals(WebViewPage.class.getName(), facebook.getComponent().getClassName());

        WebViewPage page = Robolectric.buildActivity(WebViewPage.class, facebook).setup().get();
        WebView browser = page.findViewById(R.id.browser);
        assertEquals("https://www.facebook.com/", shadowOf(browser).getLastLoadedUrl());
        assertTrue(browser.getSettings().getJavaScriptEnabled());
        assertFalse(page.getSupportActionBar().isShowing());
        myWebViewClient client = (myWebViewClient) shadowOf(browser).getWebViewClient();
        // A true return plus the URL becoming the last one loaded shows that links stay inside the
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(browser, "https://www.facebook.com/help"));
        assertEquals("https://www.facebook.com/help", shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void offlineTapOpensRetryScreenWhichRetriesOnceOnline() throws Exception {
        MainActivity activity = launch();
        // Saves the default network before clearing it, so the same NetworkInfo can be restored
        // later in the test.
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        setNetwork(null);
        Intent retry = tap(activity, 5);
        assertEquals(no_internet.class.getName(), retry.getComponent().getClassName());

        no_internet screen = Robolectric.buildActivity(no_internet.class, retry).setup().get();
        // While still offline, the retry click must only show a toast and start nothing.
        screen.findViewById(R.id.iv).performClick();
        assertEquals("Can't Load Twitter , No Internet ! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With the network back, the same click forwards the url and name extras to WebViewPage.
        setNetwork(online);
        screen.findViewById(R.id.iv).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewPage.class.getName(), page.getComponent().getClassName());
        assertEquals("https://twitter.com", page.getStringExtra("url"));
        assertEquals("Twitter", page.getStringExtra("name"));
    }

    @Test
    public void aNetworkThatIsNotConnectedCountsAsOffline() throws Exception {
        MainActivity activity = launch();
        // A NetworkInfo that exists but is DISCONNECTED must count as offline, so the check has to
        // look at connection state and not only at whether the info is null.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(no_internet.class.getName(), tap(activity, 0).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitAndNoKeepsTheApp() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Application", title(dialog).toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // After the negative button, idling runs the dismiss. The dialog must be gone and the
        // activity must not be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboutDialogDismissesOrRunsContact() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About All Social Account App", title(about).toString());
        // Negative only dismisses. Neutral, opened from a second About dialog, leads to the same
        // Contact spinner as the contact menu item, and that spinner must then close by itself.
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        about = (AlertDialog) ShadowDialog.getLatestDialog();
        about.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertEquals("Contact", shadowOf(spinner).getTitle().toString());
        waitUntilClosed(spinner);
    }

    @Test
    public void contactStartsTheMailComposerAfterTheSpinner() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_contact);
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals("Contact", shadowOf(spinner).getTitle().toString());
        // No intent has started while the spinner shows; the mail intent appears only after the
        // worker thread closes the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitUntilClosed(spinner);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI carries cc, subject and body as percent-encoded query parameters.
        assertEquals("mailto:feedback@mail.example?cc=team@mail.example"
                + "&subject=Feedback%20-%20Social%20Account%20Application"
                + "&body=%2F%2F%20Notes%20for%20Social%20Account%20Application%20Team%20..",
                mail.getDataString());
    }

    @Test
    public void contactSpinnerClosesWhenNoMailAppTakesTheIntent() throws Exception {
        MainActivity activity = launch();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The spinner must still close, and nothing is recorded as started.
        shadowOf(app).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_contact);
        waitUntilClosed(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkForUpdatesStepsTheProgressThenCloses() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_check_updates);
        // The toast appears at once, while the progress dialog is still open.
        assertEquals("The new updates has been installed", ShadowToast.getTextOfLatestToast());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Updating ..", shadowOf(dialog).getTitle().toString());
        long start = System.currentTimeMillis();
        // Each of the four progress steps must be seen, and at least 5.5 seconds must pass, so the
        // steps are timed on a worker thread.
        assertEquals(Arrays.asList(35, 55, 76, 99), waitUntilClosed(dialog));
        assertTrue(System.currentTimeMillis() - start >= 5500);
    }

    @Test
    public void refreshRestartsTheHomeScreen() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, class and categories but not extras, which
        // shows the same screen was restarted.
        assertTrue(restarted.filterEquals(activity.getIntent()));
        assertEquals("Page Refreshed", ShadowToast.getTextOfLatestToast());
    }
}
