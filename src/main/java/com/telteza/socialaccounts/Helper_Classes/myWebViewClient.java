/*
 * Keeps each link a page follows inside the same WebView by loading it there and returning true.
 */
package com.telteza.socialaccounts.Helper_Classes;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class myWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
