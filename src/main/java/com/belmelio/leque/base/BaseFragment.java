/*
 * Base for fragments paired with a presenter. onCreateView inflates the subclass layout and keeps
 * it as rootView. onActivityCreated then looks up the host activity, runs initParams, creates the
 * presenter, builds views and listeners, and finally hands over the arguments bundle. The
 * presenter receives this fragment as its view on each onResume and loses it in onDestroy, and the
 * hidden flag is saved and reapplied across recreation.
 */
package com.belmelio.leque.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmelio.leque.common.libraly.utils.log.LogUtils;

/**
 * @Description MVP
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements View
        .OnClickListener {

    public String simpleName;
    protected View rootView;

    protected BaseActivity activity;
    public T presenter;
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, this reapplies the hidden or shown state stored by
        // onSaveInstanceState, so a fragment hidden before the state was saved comes back hidden
        // instead of shown.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        LogUtils.debug(simpleName, "onCreate: ");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Retained, so the same instance survives recreation of its host.
        setRetainInstance(true);
        simpleName = this.getClass().getSimpleName();
        rootView = inflater.inflate(getLayoutId(), null);
        LogUtils.debug(simpleName, "onCreateView: ");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must extend BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) getActivity();

        initParams();
        presenter = createPresenter();

        initViews(savedInstanceState, rootView);

        // 设置各个事件监听器
        initListeners();
        // Arguments are handled last, after views and listeners exist, so handleArguments can
        // write straight into views.
        handleArguments(getArguments());

        LogUtils.debug(simpleName, "onActivityCreated: ");
    }

    @Override
    public void onDestroyView() {
        // The root view is detached from its current parent so it can be added again later; this
        // step expects the view to still have a parent.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
        Log.d(simpleName, "onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
        Log.d(simpleName, "onDestroy: ");
    }

    /**
     * 处理传入其他类的参数
     *
     * @param args
     */
    public abstract void handleArguments(Bundle args);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the flag that onCreate reads back under the same key.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    /**
     * 初始化Views
     */
    public abstract void initViews(Bundle savedInstanceState, View rootView);

    /**
     * 设置根布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 各种参数
     */
    public abstract void initParams();

    /**
     * 各种监听事件
     */
    public abstract void initListeners();

    /**
     * 创建p层
     */
    public abstract T createPresenter();
}
