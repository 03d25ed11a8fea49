package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FinishActivityClickListener;

import com.zenmemex.shortvideos.R;

/**
 * The web checkout: the payment page the server gave (the intent's data), in a WebView. The
 * wallet reads its balance again when this closes.
 */
public class PaymentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        findViewById(R.id.header_back).setOnClickListener(new FinishActivityClickListener(this));
        ((TextView) findViewById(R.id.header_title)).setText(R.string.payment_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        WebView web = findViewById(R.id.web);
        // Scripts run in the loaded page. This setting applies only to this WebView.
        web.getSettings().setJavaScriptEnabled(true);
        // Links and the form stay inside the page rather than opening the browser.
        web.setWebViewClient(new WebViewClient());
        // The page address is the intent's data, read as a string.
        web.loadUrl(getIntent().getDataString());
    }
}
