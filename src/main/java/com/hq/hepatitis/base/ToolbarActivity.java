/*
 * Activity base that finds a toolbar and a title TextView when the layout is set, then offers
 * helpers for the title, a back navigation icon, a single right-hand menu item and hiding the
 * keyboard. setContentView must run before any toolbar helper, because mToolbar and mTextView are
 * only looked up there. The String setTitle overload writes to the title TextView, while the
 * CharSequence override sets the Activity title.
 */
package com.hq.hepatitis.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

public abstract class ToolbarActivity<P extends IPresenter> extends BaseActivity<P> implements IView {
    protected Toolbar mToolbar;
    private InputMethodManager inputMethodManager;
    protected TextView mTextView;
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        mToolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar);
        mTextView= (TextView) ButterKnife.findById(this, R.id.tv_title);
        // Clears the window background drawable, leaving the layout to paint the whole screen.
        getWindow().setBackgroundDrawable(null);
    }
    @Override
    public void setTitle(CharSequence title) {
            // This sets the Activity title, not mTextView. A String argument picks the more
            // specific setTitle(String) overload below instead.
            super.setTitle(title);
    }

    @Deprecated
    protected void setUpCommonBackToolBar(Toolbar toolbar, String title) {
        // title is a String, so this resolves to setTitle(String) and writes to mTextView.
        setTitle(title);
    }

    @Deprecated
    protected void setUpCenterBackToolBar(Toolbar toolbar, String title) {
        setTitleBackBtn(title);
    }

    @Deprecated
    protected void setUpCenterBackToolBar(Toolbar toolbar, int titleResId) {
        setUpCenterBackToolBar(toolbar, getString(titleResId));
    }

    @Deprecated
    public void toolbarAsBackButton(Toolbar toolbar) {
        // Makes this toolbar the support action bar and shows its up arrow; tapping it runs
        // onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * onClickListener must be non-null; it is called only when the back icon is tapped.
     */
    protected void  setBack(final View.OnClickListener onClickListener){
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
    }
    protected void setTitle(String title){
        mTextView.setText(title);
    }
    protected void setTitleBackBtn(String title){
        setTitle(title);
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    protected void setTitleBackBtn(String title,final View.OnClickListener onClickListener){
        setTitle(title);
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
    }
    protected void showRightMenu(int menuResId, Toolbar.OnMenuItemClickListener listener) {
        mToolbar.inflateMenu(menuResId);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    /**
     * Inflates R.menu.right_btn unless the menu already holds exactly one item, then shows item 0.
     * An empty title keeps the item's existing title, and an icon id of 0 or less keeps its
     * existing icon. Calling this twice reuses the single item instead of inflating again.
     */
    protected void showRightMenu(@Nullable String menuTitle ,@Nullable int menuIcon, Toolbar.OnMenuItemClickListener listener) {
        if(mToolbar.getMenu()==null||mToolbar.getMenu().size()!=1){
            showRightMenu(R.menu.right_btn,listener);
        }
        mToolbar.getMenu().getItem(0).setVisible(true);
        if(!TextUtils.isEmpty(menuTitle)){
            mToolbar.getMenu().getItem(0).setTitle(menuTitle);
        }
        if(menuIcon>0){
            mToolbar.getMenu().getItem(0).setIcon(menuIcon);
        }
    }
    protected void hideRightMenu(){
        // Hides only item 0, and only when some menu item is currently visible.
        if(mToolbar.getMenu()!=null&&mToolbar.getMenu().hasVisibleItems()){
            mToolbar.getMenu().getItem(0).setVisible(false);
        }
    }
    protected void hideSoftKeyboard() {
        if (inputMethodManager == null) {
            // Fetched lazily by service name; "input_method" is the value of
            // Context.INPUT_METHOD_SERVICE.
            this.inputMethodManager = (InputMethodManager)getSystemService("input_method");
        }

        // Hiding needs the window token of the focused view, so nothing happens when no view has
        // focus or the soft input mode is exactly SOFT_INPUT_STATE_HIDDEN.
        if(getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.KEYCODE_BACK){
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
