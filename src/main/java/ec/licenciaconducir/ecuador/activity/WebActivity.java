/*
 * Shows one web page inside the app. The URL and toolbar title arrive as intent extras, and the
 * page loads into a WebView with JavaScript on and a progress bar driven by the chrome client.
 * Theme and layout come from the two overrides of ThemedActivity, with the theme index taken from
 * AppConfig.
 */
package ec.licenciaconducir.ecuador.activity;

import screen.ScreenHelper;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import app.handlers.BackPressCallback;

import app.handlers.LoadInPlaceWebViewClient;
import app.handlers.ThemedActivity;

import app.handlers.ProgressWebChromeClient;
import app.handlers.ResultClickListener;

import statusbar.StatusBarHelper;

import config.AppConfig;

import ec.licenciaconducir.ecuador.R;

import theme.ThemeUtils;

public class WebActivity extends ThemedActivity {
    public WebView webView;
    public String webUrl = "";
    public String pageTitle = "";
    public static final int ZERO_VALUE = 0;

    @Override
    public final int getThemeId() {
        // AppConfig.theme holds the my_theme value that SplashActivity loads at startup.
        return AppConfig.theme;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for an absent key, which replaces the empty-string defaults.
        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("web_url");
            pageTitle = getIntent().getStringExtra("page_title");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support bar first, so getSupportActionBar below returns it.
        setSupportActionBar(toolbar);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(WebActivity.this, 3));

        setTitle(pageTitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new ResultClickListener(this, 3));

        // These helpers run after the toolbar becomes the support bar, since StatusBarHelper
        // receives getSupportActionBar().
        ThemeUtils.applyTheme(this);
        ScreenHelper.applyScreenSettings(this);
        StatusBarHelper.applyStatusBar(this, toolbar, this.getWindow(), getSupportActionBar(), "");

        ProgressBar progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        // Both clients are set before loadUrl, so they already handle the first page load.
        webView.setWebViewClient(new LoadInPlaceWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        final WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled before loadUrl so scripts on the first page run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);
    }
}
