/*
 * Shows one group course as a web page in a WebView, with a native bar holding a booking progress
 * bar and a book or cancel button. open stores the course in the extras and initData reads it
 * back. initData then builds the page URL from the course id and login token, configures and loads
 * the WebView, and asks the presenter for the course's booking data. showGroupCourse draws that
 * data and sets the button by status. A button click picks subscribe or cancel by its text, and
 * after either succeeds the data is requested again. Without the extra, initData stops after
 * setting the progress maximum.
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
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.presenter.GroupCoursePresenter;
import com.belmelio.leque.home.view.GroupCourseView;
import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.model.response.RpsGroupCourseViewModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public class CourseDetailActivity extends BaseActivity implements GroupCourseView {

    ImageView closeButton;
    TextView  titleView;
    TextView  rightMenuView;
    ProgressBar webProgress;
    WebView webView;
    ProgressBar groupProgress;

    private TextView percentView;
    private TextView buyButton;
    private String currentUrl = "";
    private CourseModel course;

    /**
     * 启动团课详情页
     *
     * @param context
     * @param course
     *            要展示的团课
     */
    public static void open(Activity context, CourseModel course) {
        Bundle bundle = new  Bundle();
        // This key must stay identical to the one initData reads with getSerializableExtra, or the
        // page opens with no course.
        bundle.putSerializable("PARAMETER_COURSE_DETARIL", course);
        ActivityNavigator.start(context, CourseDetailActivity.class, bundle, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gourp_course_detail;
    }

    @Override
    public void handleExtras(Bundle arguments) {
        //键盘弹出输入框不被覆盖
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleView   = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("团课详情");
        rightMenuView = (TextView) findViewById(R.id.toolbar_right_menu);
        rightMenuView.setVisibility(View.VISIBLE);
        rightMenuView.setText("");
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_share);
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are set
        // to its minimum size first; without this the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightMenuView.setCompoundDrawablesRelative(null, null, drawable, null);
        // The share menu is set up fully but then hidden, so it takes no space until something
        // makes it visible.
        rightMenuView.setVisibility(View.GONE);
        webProgress = (ProgressBar) findViewById(R.id.pb_web_base);
        webView     = (WebView) findViewById(R.id.web_base);

        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        groupProgress = (ProgressBar) findViewById(R.id.pb_group_detail);
        percentView   = (TextView) findViewById(R.id.tv_group_detail_per);
        buyButton     = (TextView) findViewById(R.id.tv_personal_trainer_buy);

        setupViews();

    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public GroupCoursePresenter createPresenter() {
        return new GroupCoursePresenter();
    }

    public void setupViews() {}

    @Override
    public void initData() {

        webProgress.setMax(100);

        course = (CourseModel) getIntent().getSerializableExtra("PARAMETER_COURSE_DETARIL");
        if(course != null) {
            // When id is 0, course_id is copied into it, because the URL and every presenter call
            // below read getId.
            if (course.getId() == 0) {
                course.setId(course.getCourse_id());
            }
            StringBuffer uri = new  StringBuffer();
            // The host is chosen by AppConfig.enabledFlag; the path appended next comes from a
            // string resource.
            if(AppConfig.enabledFlag) {
                uri.append("https://wx.fitness-app.example/#/");
            }else {
                uri.append("https://test.fitness-app.example/#/");
            }

            // Without a login token the path is cource_end_url formatted with the id alone; with
            // one, cource_end_url_token also receives the token.
            if(TextUtils.isEmpty(BaseApplication.token)) {
                uri.append(ResourceUtils.getString(R.string.cource_end_url, course.getId()));
            } else {
                uri.append(ResourceUtils.getString(R.string.cource_end_url_token, course.getId(), BaseApplication.token));
            }
            // 含token的地址不写入日志
            if(TextUtils.isEmpty(BaseApplication.token)) {
                LogUtils.info(shortClassName, "" + uri.toString());
            }
            currentUrl = uri.toString();
            if(TextUtils.isEmpty(currentUrl)) {
                currentUrl = "";
            }

            WebSettings settings = webView.getSettings();

            // Before KitKat, images are held back during the load and switched on in
            // onPageFinished; from KitKat on they load straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setLoadsImagesAutomatically(true);
            } else {
                settings.setLoadsImagesAutomatically(false);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // This unconditional call comes after the software-layer call above, so the hardware
            // layer is the one left in effect on every version.
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAppCacheEnabled(false);// 否允许H5使用缓存功能，默认值true
            // Appends ;lqapp to the default user agent, so the User-Agent header of requests from
            // this WebView carries that marker.
            settings.setUserAgentString(settings.getUserAgentString() + ";lqapp");// 设置 User-Agent

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, http resources inside an https page load instead of being
                // blocked.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
                settings.setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
                settings.setSupportZoom(true); // 支持缩放
                settings.setBuiltInZoomControls(true); // 启用内置缩放
                settings.setDisplayZoomControls(false); // 隐藏缩放按钮
                settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                settings.setDatabaseEnabled(true);// 启用数据库
                settings.setSavePassword(true);
                settings.setDomStorageEnabled(true);// 设置是否启用了DOM
                webView.setSaveEnabled(true);
                webView.setKeepScreenOn(true);
                // Exposes JsBridge to page script as the global object LQ; only methods marked
                // @JavascriptInterface are callable from script.
                webView.addJavascriptInterface(new JsBridge(), "LQ");
                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                        // newProgress runs from 0 to 100, matching the maximum set at the start of
                        // initData.
                        webProgress.setProgress(newProgress);
                        super.onProgressChanged(view, newProgress);
                    }

                });

                webView.setWebViewClient(new WebViewClient() {
                              @Override
                              public void onPageFinished(WebView view, String url) {
                                  super.onPageFinished(view, url);
                                  // Turns image loading on once a page completes, for the
                                  // pre-KitKat case where it started off; later pages then load
                                  // images at once.
                                  if(!webView.getSettings().getLoadsImagesAutomatically()) {
                                      webView.getSettings().setLoadsImagesAutomatically(true);
                                  }
                                  webProgress.setVisibility(View.GONE);

                              }

                              @Override
                              public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                                  webProgress.setVisibility(View.VISIBLE);
                                  super.onPageStarted(view, url, favicon);
                              }

                              @Override
                              public boolean shouldOverrideUrlLoading(WebView view,
                                      String url) {
                                  boolean flag = false;
                                  // Any scheme other than http or https goes to the system as an
                                  // ACTION_VIEW intent. If no activity takes it, the exception is
                                  // printed. true is still returned, so the WebView does not try
                                  // to load it.
                                  if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                      try {
                                          Intent intent = new Intent(
                                                  Intent.ACTION_VIEW, Uri.parse(url));
                                          startActivity(intent);
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                      flag = true;
                                  } else {
                                      // http and https links are loaded explicitly in this same
                                      // WebView, and returning true marks the URL as handled.
                                      view.loadUrl(url);
                                      flag = true;
                                  }
                                  return flag;
                              }
                          });
                    // The WebView stores no downloads; each download URL is handed to an activity
                    // that can view it.
                    webView.setDownloadListener(new DownloadListener() {
                       @Override
                       public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                           Intent i = new Intent();
                           i.setAction(Intent.ACTION_VIEW);
                           i.setData(Uri.parse(url));
                           startActivity(i);
                       }
                   });
                // The page and the native booking data load independently: loadUrl starts the
                // page, and the presenter call after it requests the course view by the same id.
                webView.loadUrl(currentUrl);

            ((GroupCoursePresenter) presenter).loadCourseView(this, course.getId());
        }
    }

    @Override
    public void showSubscribeResult(RpsChangePw_MsgModel model) {
        // A non-null result is taken as success. The course data is fetched again so the text and
        // status catch up, and the button turns grey at once while staying clickable.
        if(model != null) {

            ((GroupCoursePresenter) presenter).loadCourseView(this, course.getId());
            buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_bbbbbb));
            buyButton.setOnClickListener(this);
        }
    }

    @Override
    public void showCancelResult(RpsChangePw_MsgModel model) {
        // Same pattern after a cancel, except the button returns to the green background.
        if(model != null) {

            ((GroupCoursePresenter) presenter).loadCourseView(this, course.getId());
            buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_7ecd00));
            buyButton.setOnClickListener(this);
        }
    }

    @Override
    public void showGroupCourse(RpsGroupCourseViewModel model) {
        if(model != null) {

            int people_count = model.getPeople_count();
            int subscribe_count = model.getSubscribe_count();
            // The bar's maximum is people_count and its progress subscribe_count; with 12 of 20
            // the bar is 60% full and the label reads 12/20.
            groupProgress.setMax(people_count);
            groupProgress.setProgress(subscribe_count);
            percentView.setText(subscribe_count + "/" + people_count);
            // The title set to 团课详情 in initViews is replaced by the store name once data arrives.
            titleView.setText(model.getStore_name());
            buyButton.setText(LessonStatusUtils.getActionText(model.getStatus()));
            // Statuses 1, 2, 3, 5, 8 and any unlisted value give a grey button with no click
            // handler. 4 gives a green clickable one, and 6 a grey but clickable one. onClick
            // tells 4 from 6 by the button text.
            switch (model.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 8:
                    buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_bbbbbb));
                    buyButton.setOnClickListener(null);
                    break;
                case 4:
                    buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_7ecd00));
                    buyButton.setOnClickListener(this);
                    break;
                case 6:
                    buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_bbbbbb));
                    buyButton.setOnClickListener(this);
                    break;
                default:
                    buyButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_group_detail_bbbbbb));
                    buyButton.setOnClickListener(null);
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the URL of the page currently shown under the key url.
        outState.putString("url", webView.getUrl());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // Only logs the new orientation; any exception here, including one from the superclass
            // call, is caught and printed.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LogUtils.debug(shortClassName, "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen directly, even when the WebView has pages to go back to.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.tv_personal_trainer_buy:
                if(course != null) {
                    // The action follows the button's current text, not a stored status. Text
                    // equal to the action text for 4 subscribes, text for 6 cancels, and any other
                    // text does nothing. This relies on getActionText giving different strings for
                    // 4 and 6.
                    if(buyButton.getText().toString().equals(LessonStatusUtils.getActionText(4))) {
                        ((GroupCoursePresenter) presenter).subscribeCourse(this, course.getId(), "1");
                    } else if(buyButton.getText().toString().equals(LessonStatusUtils.getActionText(6))) {
                        ((GroupCoursePresenter) presenter).cancelCourse(this, course.getId(), "1");
                    }
                }
            break;
        }
    }

    /**
     * A non-static inner class, so the object registered as LQ holds a reference to this activity.
     */
    class JsBridge {
        @JavascriptInterface
        public void createCardOrder(long store_id) {
        }
    }

}
