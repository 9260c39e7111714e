/*
 * Base for activities paired with a presenter. onCreate sets the layout, reads the intent extras,
 * creates the presenter and then runs the subclass's view, listener and data hooks in that fixed
 * order. The presenter gets this activity as its view on every onResume and drops it in onDestroy.
 * EventBus registration follows the same create-to-destroy span when a subclass opts in.
 */
package com.belmelio.leque.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belmelio.leque.common.libraly.event.EventBus;

/**
 * @Description MVP
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements
        View.OnClickListener {

    public String shortClassName;

    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        shortClassName = getComponentName().getShortClassName();
        handleExtras(getIntent().getExtras());
        // The presenter exists before initViews, but its view stays unset until onResume, so
        // presenter calls made from initViews or initData see a null view.
        presenter = createPresenter();

        initViews(savedInstanceState);
        initListeners();
        initData();

        if (useEventBus()) {
            EventBus.getInstance().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // The subclass is expected to implement V; the cast is unchecked, so a mismatch only
            // shows up where the presenter uses the view.
            presenter.attachView((V) this);
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * 处理activity之间的传参
     *
     * @param args
     */
    public abstract void handleExtras(Bundle args);

    /**
     * 返回该activity的布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * init all the views of this activity here
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * If there is listeners, set here.
     */
    public abstract void initListeners();

    /**
     * If there is data to fullfil in each views, to data here.
     */
    public abstract void initData();

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy clears the presenter's reference to this activity.
        if (presenter != null) {
            presenter.detachView();
        }
        if (useEventBus()) {
            EventBus.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    public abstract T createPresenter();

}
