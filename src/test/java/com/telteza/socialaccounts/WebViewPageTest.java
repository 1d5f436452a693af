/*
 * Checks how WebViewPage handles the back key. It first steps back through the WebView history.
 * Only when no history is left does it ask whether to close, with a dialog titled from the name
 * extra. Declining keeps the page, and confirming finishes it and starts MainActivity. History is
 * faked through ShadowWebView.setCanGoBack.
 */
package com.telteza.socialaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    @Test
    public void backWalksHistoryThenAsksToCloseThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewPage.class)
                .putExtra("url", "https://vimeo.com/home/myvideos").putExtra("name", "Vimeo");
        WebViewPage page = Robolectric.buildActivity(WebViewPage.class, intent).setup().get();
        ShadowWebView browser = shadowOf((WebView) page.findViewById(R.id.browser));

        // With history available, back must call goBack exactly once and show no dialog.
        browser.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, browser.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        browser.setCanGoBack(false);
        page.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Close Vimeo ?", MainActivityTest.title(dialog).toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        // A second back after declining opens the prompt again; the positive button finishes the
        // page and opens the home screen.
        page.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
