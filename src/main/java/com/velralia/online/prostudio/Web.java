/*
 * Shows a WebView with JavaScript enabled. It loads the URL passed in the intent's "url" extra and
 * titles the page with the "disp" extra.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * A web page in the app: loads the "url" extra under the "disp" extra as its title.
 */
public class Web extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("disp"));
        WebView web = (WebView) findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
