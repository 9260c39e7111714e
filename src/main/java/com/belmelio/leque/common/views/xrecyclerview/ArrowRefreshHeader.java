/*
 * Draws the pull-to-refresh row and keeps its refresh state, driven by XRecyclerView's touch
 * handling. onMove changes the content's height by each pull step, switching between the normal
 * and release states as that height crosses the height the layout gave the content. releaseAction
 * then either starts a refresh and settles at that height, or collapses the row to zero.
 * refreshComplete shows the done text, then collapses the row and returns it to normal after a
 * short delay.
 */
package com.belmelio.leque.common.views.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;

/**
 * The pull-to-refresh row of XRecyclerView: its height follows the pull, its arrow turns and its
 * text changes once the pull passes the content's height.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final View content;
    private final ImageView arrow;
    private final View progress;
    private final TextView status;
    /**
     * The content's height from the layout. It serves both as the release threshold and as the
     * height held while refreshing.
     */
    private final int contentHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.xrecyclerview_header, this, true);
        content = findViewById(R.id.xrecyclerview_header_content);
        arrow = (ImageView) findViewById(R.id.xrecyclerview_header_arrow);
        progress = findViewById(R.id.xrecyclerview_header_progress);
        status = (TextView) findViewById(R.id.xrecyclerview_header_text);
        // Read before the next line collapses the content to zero, which would otherwise overwrite
        // it.
        contentHeight = content.getLayoutParams().height;
        setVisibleHeight(0);
    }

    public void setArrowImageResource(int resId) {
        arrow.setImageResource(resId);
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        // A repeated state is ignored, so onMove can call this on every step without restarting
        // the arrow animation or resetting the text.
        if (newState == state) {
            return;
        }
        // The arrow shows only in the two pull states and the spinner only while refreshing. In
        // the done state both are hidden.
        arrow.setVisibility(newState == STATE_NORMAL || newState == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        progress.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        switch (newState) {
            case STATE_NORMAL:
                arrow.animate().rotation(0).setDuration(180).start();
                status.setText(R.string.xrecyclerview_pull_to_refresh);
                break;
            case STATE_RELEASE_TO_REFRESH:
                arrow.animate().rotation(180).setDuration(180).start();
                status.setText(R.string.xrecyclerview_release_to_refresh);
                break;
            case STATE_REFRESHING:
                status.setText(R.string.xrecyclerview_refreshing);
                break;
            default:
                status.setText(R.string.xrecyclerview_refresh_done);
                break;
        }
        state = newState;
    }

    public int getVisibleHeight() {
        return content.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // Clamped at zero, so pulling back past the top cannot make the height negative.
        params.height = Math.max(height, 0);
        content.setLayoutParams(params);
    }

    /** Follows a pull of delta pixels. */
    public void onMove(float delta) {
        // Upward moves are ignored once the content is fully hidden, so only a downward pull can
        // open it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // Only the normal and release states follow the height. While refreshing or done, the
            // state and text stay as they are.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Ends a pull; true when it starts a refresh. */
    public boolean releaseAction() {
        boolean refresh = false;
        // Example with a content height of 60: a release at 75 in the normal or release state
        // starts a refresh and settles at 60. If a refresh is already running, the method returns
        // false and the row again settles at 60. A release at 40 collapses the row to 0.
        if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? contentHeight : 0);
        return refresh;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        // The done text stays for 200 ms. The row then starts a 300 ms collapse, and the state
        // returns to normal at the start of that collapse.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int height) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(300).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
