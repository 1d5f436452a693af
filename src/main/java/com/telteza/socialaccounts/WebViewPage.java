/*
 * Shows one site full-screen in a WebView. It loads the "url" extra that MainActivity or
 * no_internet put in the intent, and uses the "name" extra only for the close dialog's title. Back
 * walks the WebView history first, and once no history is left it asks before returning to
 * MainActivity.
 */
package com.telteza.socialaccounts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.telteza.socialaccounts.Helper_Classes.myWebViewClient;

public class WebViewPage extends AppCompatActivity {
    private WebView browser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_page);
        // The action bar is hidden so the page fills the screen.
        getSupportActionBar().hide();

        browser = (WebView) findViewById(R.id.browser);
        // The "url" extra must be present: if getExtras or getString returns null, this line
        // throws.
        browser.loadUrl(getIntent().getExtras().getString("url").toString());
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // Installs the client that keeps followed links inside this WebView instead of handing
        // them to another app.
        browser.setWebViewClient(new myWebViewClient());


    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the WebView are stepped back one at a time; the dialog appears only
        // when no history remains.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Close " + getIntent().getExtras().getString("name").toString() + " ?")
                    .setIcon(R.drawable.closeicon)
                    .setMessage("Are you sure you want to back Home Page ?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                              WebViewPage.this.finish();
                              // After finishing, a fresh intent starts MainActivity instead of
                              // only closing this page.
                              Intent a = new Intent(getApplicationContext(),MainActivity.class);
                              startActivity(a);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }

    }
}
