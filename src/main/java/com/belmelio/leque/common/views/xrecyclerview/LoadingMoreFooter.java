/*
 * Shows the load-more row at the foot of XRecyclerView in one of three looks, chosen by setState.
 * Loading shows the spinner with the loading hint, no-more shows the no-more hint alone, and
 * complete hides the whole content. Both hints start from string resources and can be replaced by
 * the setters.
 */
package com.belmelio.leque.common.views.xrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;

/**
 * The load-more row of XRecyclerView: a spinner with the loading hint, the no-more hint, or nothing.
 */
public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final View content;
    private final View progress;
    private final TextView hint;
    private String loadingHint;
    private String noMoreHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.xrecyclerview_footer, this, true);
        content = findViewById(R.id.xrecyclerview_footer_content);
        progress = findViewById(R.id.xrecyclerview_footer_progress);
        hint = (TextView) findViewById(R.id.xrecyclerview_footer_text);
        loadingHint = context.getString(R.string.xrecyclerview_loading);
        noMoreHint = context.getString(R.string.xrecyclerview_no_more);
        // Starts hidden, so the row takes no space until loading begins.
        setState(STATE_COMPLETE);
    }

    /**
     * Takes effect at the next setState. Text already on screen does not change.
     */
    public void setLoadingHint(String text) {
        loadingHint = text;
    }

    public void setNoMoreHint(String text) {
        noMoreHint = text;
    }

    public void setState(int state) {
        content.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // In the complete state the loading hint is set but stays hidden along with the content.
        hint.setText(state == STATE_NOMORE ? noMoreHint : loadingHint);
    }
}
