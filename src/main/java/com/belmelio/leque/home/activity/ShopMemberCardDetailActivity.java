/*
 * Shows the purchase page for one membership card. A WebView loads a card page whose address joins
 * a base chosen by AppConfig.enabledFlag with a path formatted from the card id and, when a
 * session token exists, that token. A native price label and buy button sit beside the page, and
 * both the button and a JavaScript bridge exposed to the page as "LQ" ask the presenter to create
 * a card order. The presenter answers through showCardOrder, which opens the payment page with the
 * order. The card comes from the intent under "PARAMETER_MEMBER_CARD"; without it nothing loads
 * and the buy button does nothing.
 */
package com.belmelio.leque.home.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsOrderAlipayModel;
import com.belmelio.leque.home.model.response.RpsOrderPayModel;
import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;
import com.belmelio.leque.home.presenter.OrderPayPresenter;
import com.belmelio.leque.home.view.OrderPayView;

/**
 * 店铺会员卡购买页面
 */
public class ShopMemberCardDetailActivity extends BaseActivity implements OrderPayView {

    ProgressBar progressBar;
    WebView webView;
    ImageView closeButton;
    TextView titleView;
    /**
     * Read from the intent in initData; the buy button and the bridge both check it before
     * ordering.
     */
    private RpsShopMemberCardModel cardModel;
    /**
     * The address passed to the first loadUrl; it starts empty and is assigned once in initData.
     */
    private String url = "";
    private TextView priceView;
    private TextView buyButton;

    @Override
    public OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_card_detail;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // This hook only sets pan-mode soft input; the card is read later in initData from the
        // intent itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("购卡");
        progressBar = (ProgressBar) findViewById(R.id.pb_web_base);
        webView = (WebView) findViewById(R.id.web_base);
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        priceView = (TextView) findViewById(R.id.tv_personal_trainer_price);
        buyButton = (TextView) findViewById(R.id.tv_personal_trainer_buy);

        setupWebView();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    public void setupWebView() {

    }

    @Override
    public void initData() {
        // The range matches WebChromeClient progress, which reports 0 to 100.
        progressBar.setMax(100);
        cardModel = (RpsShopMemberCardModel) getIntent().getSerializableExtra("PARAMETER_MEMBER_CARD");
        if (cardModel == null) {
            return;
        }
        priceView.setText(ResourceUtils.getString(R.string.member_card_detail_price, PriceFormatter.format(cardModel.getPrice())));
        StringBuffer webUrl = new StringBuffer();
        // The flag picks one of two base addresses; the card-specific path is appended after it.
        if (AppConfig.enabledFlag) {
            webUrl.append("https://wx.sports.example/#/");
        } else {
            webUrl.append("https://test.sports.example/#/");
        }
        // With no session token the path carries only the card id; otherwise the card id and the
        // token are both formatted into it.
        if (TextUtils.isEmpty(BaseApplication.token)) {
            webUrl.append(ResourceUtils.getString(R.string.card_detail_end_url, cardModel.getId()));
        } else {
            webUrl.append(ResourceUtils.getString(R.string.card_detail_end_url_token, cardModel.getId(), BaseApplication.token));
        }
        url = webUrl.toString().trim();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        WebSettings settings = webView.getSettings();
        // Before KitKat images start disabled and are turned on in onPageFinished, so the page
        // text renders before its images load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAppCacheEnabled(false);
        settings.setUserAgentString(settings.getUserAgentString() + ";lqapp");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, http resources requested by the https page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
            //打开允许运行JS
            settings.setJavaScriptEnabled(true);
            //缩放操作
            settings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
            settings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
            settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
            settings.setLoadWithOverviewMode(true);
            // 开启 database storage API 功能
            settings.setDatabaseEnabled(true);
            settings.setSavePassword(true);
            // 开启 DOM storage API 功能
            settings.setDomStorageEnabled(true);
            webView.setSaveEnabled(true);
            webView.setKeepScreenOn(true);
            // Page scripts reach JsBridge as the global LQ; only its methods marked
            // @JavascriptInterface are callable.
            webView.addJavascriptInterface(new JsBridge(), "LQ");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Drives the bar set to max 100 above; onPageStarted and onPageFinished show
                    // and hide it.
                    progressBar.setProgress(newProgress);
                    super.onProgressChanged(view, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Turns on image loading that was held back before KitKat; on newer versions
                    // the flag is already true.
                    if(!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Any link not starting with "https:", such as another app's scheme, goes to
                    // the system through ACTION_VIEW; an exception such as no app being able to
                    // handle it is caught and printed. Returning true keeps the WebView from
                    // loading the link itself.
                    if (!url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // https links load in this same WebView.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // Downloads are handed to another app by viewing the download address instead
                    // of saving inside the WebView.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
            webView.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the address the WebView is showing, which can differ from url after in-page
        // navigation.
        outState.putString("url", webView.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the try block keeps an exception from the super call or
        // the logging from propagating.
        try {
            super.onConfigurationChanged(newConfig);
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first and leaves the page only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.tv_personal_trainer_buy:
                // The order uses the id of the card from the intent, not anything supplied by the
                // page.
                if (cardModel != null) {
                    ((OrderPayPresenter) presenter).createCardOrder(cardModel.getId());
                }
                break;
        }
    }

    /**
     * JS 桥
     */
    class JsBridge {

        /**
         * Invoked by page scripts on a WebView background thread, not the main thread. Negative
         * ids and ids that differ from the card this page was opened for return silently, so the
         * page can only order the card shown here.
         */
        @JavascriptInterface
        public void createCardOrder(long cardId){
            if(cardId < 0){
                return;
            }
            if (cardModel == null || cardModel.getId() != cardId) {
                return;
            }
            ((OrderPayPresenter) presenter).createCardOrder(cardModel.getId());
        }
    }

    @Override
    public void showPayOrder(RpsOrderPayModel model) {

    }

    @Override
    public void showAlipayOrder(RpsOrderAlipayModel model) {

    }

    /**
     * 显示购卡订单
     */
    @Override
    public void showCardOrder(RpsCardOrderModel model) {
        // The whole order response goes to the payment page as a Serializable under
        // "PARAMETER_PAY_MONEY".
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAMETER_PAY_MONEY", model);
        ActivityNavigator.start(this, PayMoneyActivity.class, bundle, false);
    }
}
