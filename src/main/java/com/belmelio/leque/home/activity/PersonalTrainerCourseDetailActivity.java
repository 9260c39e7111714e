/*
 * Shows a personal-trainer course page inside a WebView, with the total price and a buy button
 * below it. The course model comes from the launching intent. initData computes the price as unit
 * price times least_num and builds the page address from an environment flag plus a course-id
 * path. It then configures the WebView, including progress reporting, link routing, download
 * hand-off and a JavaScript bridge named "LQ". Because the WebView is set up and loaded only when
 * a model is present, an activity started without one shows an empty page. The buy button and the
 * back handling both work from the same model.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.model.PersonalTrainerModel;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class PersonalTrainerCourseDetailActivity extends BaseActivity {
    TextView titleView;
    TextView rightMenuView;
    ProgressBar progressBar;
    WebView webView;
    ImageView closeButton;

    private TextView buyButton;
    private TextView priceView;
    private PersonalTrainerModel model;
    /**
     * Empty until initData builds it from the model, and never changed afterwards.
     */
    private String url = "";

    public static void start(Activity context, PersonalTrainerModel model) {
        if (model != null) {
            Bundle bundle = new Bundle();
            // The key must match the one handleExtras reads back from the intent.
            bundle.putSerializable("PARAMETER_COURSE_DETARIL", model);
            ActivityNavigator.start(context, PersonalTrainerCourseDetailActivity.class, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Pan mode keeps the window from resizing when the keyboard appears over the web page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (extras != null) {
            // The extra is taken from the launching intent rather than from the extras bundle, but
            // only when that bundle is non-null.
            model = (PersonalTrainerModel) getIntent().getSerializableExtra("PARAMETER_COURSE_DETARIL");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_trainer_course_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_personal_trainer_cource_detail);
        rightMenuView = (TextView) findViewById(R.id.toolbar_right_menu);
        rightMenuView.setVisibility(View.VISIBLE);
        rightMenuView.setText("");
        Drawable shareDrawable = ResourceUtils.getDrawable(R.mipmap.ic_share);
        // setCompoundDrawablesRelative draws a drawable with the bounds already set on it, so they
        // are set here to its minimum size before attaching.
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        rightMenuView.setCompoundDrawablesRelative(null, null, shareDrawable, null);
        rightMenuView.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_base);
        webView = (WebView) findViewById(R.id.web_base);
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        buyButton = (TextView) findViewById(R.id.tv_personal_trainer_buy);
        priceView = (TextView) findViewById(R.id.tv_personal_trainer_price);
        onViewsBound();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    public void onViewsBound() {
    }

    @Override
    public void initData() {
        // Matches the 0–100 range that WebChromeClient.onProgressChanged reports.
        progressBar.setMax(100);
        if (model != null) {
            // Example: price 150 with least_num 4 passes 600 to PriceFormatter, so the label shows
            // the total for the minimum lesson count.
            priceView.setText(ResourceUtils.getString(R.string.home_personal_trainer_detail_money, PriceFormatter.format(model.getPrice() * model.getLeast_num())));
            StringBuffer buffer = new StringBuffer();
            // enabledFlag picks one of two hosts, and the string resource appends a route
            // containing the course id.
            if (AppConfig.enabledFlag) {
                buffer.append("http://wx.sports-app.example/#/");
            } else {
                buffer.append("http://test.sports-app.example/#/");
            }
            buffer.append(ResourceUtils.getString(R.string.trainer_lesson_end_url, model.getId()));
            LogUtils.info(shortClassName, buffer.toString() + "");
            url = buffer.toString();
            url = TextUtils.isEmpty(url) == true ? "" : url;
            WebSettings websetting = webView.getSettings();
            // Below KitKat, image loading starts off and onPageFinished turns it on, so text is
            // laid out before images are fetched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                websetting.setLoadsImagesAutomatically(true);
            } else {
                websetting.setLoadsImagesAutomatically(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            websetting.setAllowContentAccess(true);
            websetting.setAllowFileAccessFromFileURLs(true);
            websetting.setAppCacheEnabled(false);
            // The page receives the default user agent with ";lqapp" appended.
            websetting.setUserAgentString(websetting.getUserAgentString() + ";lqapp");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
                websetting.setJavaScriptEnabled(true);
                websetting.setSupportZoom(true);
                //设置内置的缩放控件
                websetting.setBuiltInZoomControls(true);
                //设置是否显示缩放控件
                websetting.setDisplayZoomControls(false);
                //设置webview推荐使用的窗口
                websetting.setUseWideViewPort(true);
                websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                websetting.setLoadWithOverviewMode(true);
                websetting.setDatabaseEnabled(true);
                websetting.setSavePassword(true);
                websetting.setDomStorageEnabled(true);
                webView.setSaveEnabled(true);
                webView.setKeepScreenOn(true);
                // The page can reach JsBridge as the global object LQ; only methods marked
                // @JavascriptInterface are exposed on API 17 and above.
                webView.addJavascriptInterface(new JsBridge(), "LQ");
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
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
                        // Turns image loading back on when it was switched off in initData for
                        // older releases.
                        if (webView.getSettings().getLoadsImagesAutomatically() == false) {
                            webView.getSettings().setLoadsImagesAutomatically(true);
                        }
                        // The bar is shown again by onPageStarted for each new navigation.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        progressBar.setVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean result = false;
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                            result = true;
                        } else {
                            result = true;
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return result;
                    }
                });
                // Downloads are not fetched in the WebView; the URL is passed to whatever app
                // handles ACTION_VIEW for it.
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
                webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the address the WebView currently shows, which can differ from the built url after
        // in-page navigation.
        outState.putString("url", webView.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The orientation is only logged. Any exception from the configuration handling is
            // caught and printed, so a rotation never crashes the screen.
            super.onConfigurationChanged(newConfig);
            //检测屏幕的方向：纵向或横向
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //当前为横屏
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //当前为竖屏
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of stepping back through the WebView's history.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.tv_personal_trainer_buy:
                if (model != null) {
                    // Passes the same course model to the purchase screen and keeps this page on
                    // the stack.
                    HomeTrainerDetailLessonBuyActivity.start(this, model);
                }
                break;
        }
    }

    /**
     * 桥接方法
     */
    class JsBridge {
        /**
         * Callable from page script as LQ.createCardOrder(id); the WebView invokes bridge methods
         * on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        public void createCardOrder(long id) {
        }
    }
}
