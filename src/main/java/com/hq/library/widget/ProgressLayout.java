/*
 * A frame layout that can swap its own children for a single inflated state view, which shows
 * either a progress bar or a message. Every show* call except showContent goes through showState.
 * showState inflates and adds the state view on first use, hides each visible child and records
 * it, then sets the bar, the message text and the retry click. showContent hides the state view
 * and makes visible again only the recorded children, so children that were already hidden stay
 * hidden.
 */
package com.hq.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hq.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Container whose children are the screen's content. Besides the content it shows a loading, an empty,
 * a failed and a network-error state over the whole area; a click on those calls the given retry
 * listener. The children show as laid out until the first show* call.
 */
public class ProgressLayout extends FrameLayout {

    private static final int STATE_INITIAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_CONTENT = 2;
    private static final int STATE_NONE = 3;
    private static final int STATE_FAILED = 4;
    private static final int STATE_NET_ERROR = 5;

    /**
     * Stays STATE_INITIAL until the first show* call. isContent() is true only after
     * showContent().
     */
    private int mState = STATE_INITIAL;
    private View mStateView;
    private View mProgressBar;
    private TextView mMessage;
    /**
     * Holds the children this layout hid itself. showContent restores only these and then empties
     * the list.
     */
    private final List<View> mHiddenContent = new ArrayList<>();

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        // Passing 0 as the message resource skips setText, so the message keeps its previous text;
        // it is hidden in the loading state anyway.
        showState(STATE_LOADING, 0, null);
    }

    public void showContent() {
        mState = STATE_CONTENT;
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        for (View child : mHiddenContent) {
            child.setVisibility(VISIBLE);
        }
        mHiddenContent.clear();
    }

    public void showNone() {
        // With no listener, showState leaves the state view not clickable.
        showNone(null);
    }

    public void showNone(OnClickListener retry) {
        showState(STATE_NONE, R.string.progress_none, retry);
    }

    public void showFailed(OnClickListener retry) {
        showState(STATE_FAILED, R.string.progress_failed, retry);
    }

    public void showNetError(OnClickListener retry) {
        showState(STATE_NET_ERROR, R.string.progress_net_error, retry);
    }

    public boolean isContent() {
        return mState == STATE_CONTENT;
    }

    private void showState(int state, int messageRes, OnClickListener retry) {
        mState = state;
        if (mStateView == null) {
            // The view is inflated with attachToRoot false and then added by hand. It is created
            // once and reused for every later state.
            mStateView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_state, this, false);
            mProgressBar = mStateView.findViewById(R.id.progress_state_bar);
            mMessage = (TextView) mStateView.findViewById(R.id.progress_state_message);
            addView(mStateView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state view is itself a child, so it has to be excluded here. Children that are
            // already hidden are skipped, so showContent will not reveal them, and repeated show*
            // calls do not record the same child twice.
            if (child != mStateView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                mHiddenContent.add(child);
            }
        }
        mStateView.setVisibility(VISIBLE);
        // The loading state shows only the progress bar. Every other state shows only the message.
        mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        mMessage.setVisibility(state == STATE_LOADING ? GONE : VISIBLE);
        if (messageRes != 0) {
            mMessage.setText(messageRes);
        }
        // The listener is set on every call, so a state shown without a listener clears the retry
        // listener left by the previous state. setClickable then makes sure a null listener leaves
        // the view unclickable.
        mStateView.setOnClickListener(retry);
        mStateView.setClickable(retry != null);
    }
}
