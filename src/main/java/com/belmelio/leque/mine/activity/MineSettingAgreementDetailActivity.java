/*
 * Shows one agreement page in a WebView. handleExtras reads the type code, initViews picks the
 * toolbar title from it, and initData builds the page address from a base chosen by
 * AppConfig.enabledFlag plus a path for that type, then configures the WebView and loads it. A
 * WebChromeClient drives the progress bar, and a WebViewClient shows and hides the bar around each
 * page load and hands non-web links out as intents. A DownloadListener passes downloads to the
 * system, and back moves through WebView history before leaving the screen.
 */
package com.belmelio.leque.mine.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class MineSettingAgreementDetailActivity extends BaseActivity {

    /**
     * Type codes read from AppConfig.fromTypeKey; any value other than 2 or 3, including the
     * default 0, is treated as the user agreement.
     */
    public static int TYPE_USER = 1;
    public static int TYPE_COURSE = 2;
    public static int TYPE_PERSONAL = 3;

    private ProgressBar progressBar;
    private WebView webView;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Address of the page to load, set in initData from type and passed to loadUrl at its end.
     */
    private String url = "";

    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting_agreement_detail;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            type = extras.getInt(AppConfig.fromTypeKey, TYPE_USER);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        // Same branching as the path choice in initData: 3 shows the personal title, 2 the course
        // title, and anything else, such as 1 or 0, the user title.
        if(type == TYPE_COURSE){
            titleView.setText(R.string.mine_setting_agreement_course);
        }else if(type == TYPE_PERSONAL){
            titleView.setText(R.string.mine_setting_agreement_personal_tea);
        }else {
            titleView.setText(R.string.mine_setting_aggrement_user);
        }

        progressBar = (ProgressBar) findViewById(R.id.pb_web_base);
        webView = (WebView) findViewById(R.id.web_base);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineSettingAgreementDetailActivity.this);
    }

    @Override
    public void initData() {
        // onProgressChanged reports values from 0 to 100, so this max makes the bar full exactly
        // when the page has loaded.
        progressBar.setMax(100);

        StringBuffer sb = new StringBuffer();
        // Example: with enabledFlag true and type 2 the address is the first base followed by
        // protocol/course; the path comes after a # and so sits in the URL fragment.
        if(AppConfig.enabledFlag){
            sb.append("https://wx.sports-app.example/#/");
        }else {
            sb.append("https://test.sports-app.example/#/");
        }
        if(type == TYPE_COURSE){
            url = sb.append("protocol/course").toString();
        }else if(type == TYPE_PERSONAL){
            url = sb.append("protocol/coach").toString();
        }else {
            url = sb.append("protocol/user").toString();
        }

        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        WebSettings webSettings = webView.getSettings();

        // On KitKat and newer, images load with the page; on older releases they are held back
        // until onPageFinished switches loading on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webSettings.setJavaScriptEnabled(true);
        /** 设置是否支持变焦 */
        webSettings.setSupportZoom(true);
        /** 设置是否使用内置的缩放机制 */
        webSettings.setBuiltInZoomControls(true);
        /** 设置内置缩放机制可用时是否显示变焦按钮 */
        webSettings.setDisplayZoomControls(false);

        // 设一个合适的内容展示尺寸
        webSettings.setUseWideViewPort(true);

        // 将内容的大小缩放到一个合适的展示尺寸
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        // 是否保存表单上次保存的密码
        webSettings.setSavePassword(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // Appends ;lqapp to the default user agent, so requests from this WebView carry that
        // marker in their User-Agent header.
        String UserAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(UserAgent + ";" + "lqapp");

        webView.setSaveEnabled(true);
        webView.setKeepScreenOn(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On older releases where image loading started off, this turns it on after the
                // first page; where it is already on, the step is skipped.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                progressBar.setVisibility(View.GONE);
            }

            // Shows the bar at the start of each page load; onPageFinished hides it, so a link
            // followed inside the page shows it again.
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https, such as tel: or mailto:, go to the system as
                // a browsable VIEW intent, and true is returned so the WebView does not try to
                // load them; if no app accepts the intent, the exception is printed and the page
                // stays as it is. Web addresses are loaded in this WebView.
                boolean handled = true;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                    handled = false;
                }
                return handled;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not save downloads itself; the file URL is opened through a
                // VIEW intent so another app handles it, and a missing handler only prints the
                // exception.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the address currently shown under the key url; after navigation inside the page
        // it can differ from the url field.
        outState.putString("url", webView.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the whole body, including the super call, sits in a try
        // that discards any exception.
        try {

            super.onConfigurationChanged(newConfig);

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Orientation", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Orientation", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and leaves the screen only
        // when there is no history left.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
