/*
 * Shows a web page in an in-app browser, using the URL from the intent extra "PARAMETER_UEL", with
 * a title bar, a progress bar and an empty-content layout. initViews finds the views, and initData
 * configures WebSettings, a chrome client, a view client and a download listener before loading
 * the URL. The loadError field connects the callbacks: onPageStarted clears it, onReceivedError
 * sets it, and onPageFinished reads it to show either the page or the empty layout. Links with
 * other schemes and downloads go to the system as ACTION_VIEW intents. Back walks the page history
 * before closing.
 */
package com.belmelio.leque.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class ActivityWebView extends BaseActivity {

    /**
     * Holds the start URL only; after navigation the page shown can differ, which is why
     * onSaveInstanceState reads webView.getUrl instead.
     */
    private String url = "";
    /**
     * True when the current main-frame load failed; reset at every page start.
     */
    private boolean loadError = false;
    ProgressBar progressBar;
    WebView webView;
    TextView titleView;
    ImageView closeButton;
    private View noDataLayout;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // ADJUST_PAN moves the window up so a focused field on the page stays above the soft
        // keyboard, without resizing the layout; the extras are not read here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_base);
        webView = (WebView) findViewById(R.id.web_base);
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        noDataLayout = findViewById(R.id.layout_no_blank);
        noDataLayout.setVisibility(View.GONE);
        noDataText = (TextView) findViewById(R.id.tv_no_blank);
        noDataText.setText(R.string.web_empty_content);

        // An empty hook called as the last step of initViews, after every view field is set.
        onInitFinished();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    public void onInitFinished() {
    }

    @Override
    public void initData() {
        // 100 matches the 0 to 100 range of onProgressChanged's newProgress.
        progressBar.setMax(100);
        url = getIntent().getStringExtra("PARAMETER_UEL");
        // A missing extra becomes "", so the equals calls below cannot throw on null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        if (loadError || url.equals("http://") || TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        WebSettings ws = webView.getSettings();
        // 低版本先不自动加载图片，页面加载完成后再开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on images load directly; on older versions they stay off until
            // onPageFinished turns them on.
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);            //设置是否应使用其内置的缩放机制，若为false则该WebView不可缩放
        ws.setDisplayZoomControls(false);           //隐藏原生的缩放控件
        ws.setUseWideViewPort(true);                //打开页面时  自适应屏幕
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容
        ws.setLoadWithOverviewMode(true);           //打开页面时  自适应屏幕
        // Database and DOM storage let pages keep data such as localStorage between loads.
        ws.setDatabaseEnabled(true);
        ws.setSavePassword(true);
        ws.setDomStorageEnabled(true);

        // Appends the marker ";lqapp" to the default user agent, so the served pages can tell the
        // request comes from this app.
        ws.setUserAgentString(ws.getUserAgentString() + ";lqapp");//设置自己的ua信息
        webView.setSaveEnabled(true);
        webView.setKeepScreenOn(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title replaces the toolbar title while the user navigates.
                titleView.setText(title);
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

                LogUtils.debug(shortClassName, "url: " + url);
                // Turns on image loading that was held off on older versions, once the page text
                // has loaded.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                progressBar.setVisibility(View.GONE);

                // This url is the callback parameter for the finished page, not the field.
                if (loadError || url.equals("http://")) {
                    webView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.debug(shortClassName, "onReceivedError: " + errorCode + ";" + description + ";" + failingUrl);

                // This older overload gets no request, so every error it reports sets loadError.
                loadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.debug(shortClassName, "onReceivedError: ");

                // 只有主页面加载失败才显示空页面，图片等子资源失败不算
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                // Clearing here makes each navigation start without the previous failure; the
                // error callbacks come after this and onPageFinished reads the result.
                loadError = false;

                super.onPageStarted(view, url, favicon);
            }

            //覆写shouldOverrideUrlLoading实现内部显示网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 判断点击的链接是否支持打开
                if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("www")) {
                    // 不支持的地址（包括tel、email）
                    try {
                        // For example "tel:123" becomes a view intent for that number; the catch
                        // covers the case where no installed app handles the scheme.
                        Intent hintIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        hintIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(hintIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from trying to load the scheme itself.
                    return true;
                } else {
                    // 使用webView加载
                    view.loadUrl(url);
                    return false;
                }
            }

        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download is passed to the system as a view intent for its URL; the user
                // agent, MIME type and size are not used.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the URL of the page shown now under "url".
        outState.putString("url", webView.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the activity is not recreated here, so the page is kept.
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.v("Kiwi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Kiwi", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history and closes the activity only at its first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();   //后退
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            default:
                break;
        }
    }
}
