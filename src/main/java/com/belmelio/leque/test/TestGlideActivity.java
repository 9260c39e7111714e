/*
 * Activity for showing images: it takes its layout from activity_test_glide and finds six
 * ImageViews in it when initViews runs. Its other BaseActivity hooks are left empty, and it
 * supplies an EmptyPresenter.
 */
package com.belmelio.leque.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

/**
 * 测试图片加载的Activity
 */

public class TestGlideActivity extends BaseActivity {
    /**
     * The fields stay null until initViews assigns them. They are filled in the same order as the
     * view ids, 001 to 006.
     */
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_glide;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each cast assumes the id points to an ImageView in activity_test_glide; otherwise
        // findViewById returns null and the field stays null.
        imageView1 = (ImageView) findViewById(R.id.iv_showview_001);
        imageView2 = (ImageView) findViewById(R.id.iv_showview_002);
        imageView3 = (ImageView) findViewById(R.id.iv_showview_003);
        imageView4 = (ImageView) findViewById(R.id.iv_showview_004);
        imageView5 = (ImageView) findViewById(R.id.iv_showview_005);
        imageView6 = (ImageView) findViewById(R.id.iv_showview_006);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }
}
