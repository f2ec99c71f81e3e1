/*
 * Callbacks a presenter uses to switch a screen's state or show a toast.
 */
package com.hq.hepatitis.base;

public interface IView {
    public void showToast(String msg);
    public void showLoading();
    public void showContent();
    public void showFailedView(String errorMgs);
    public void showNetErrorView();
    public void showNoneData();
}
