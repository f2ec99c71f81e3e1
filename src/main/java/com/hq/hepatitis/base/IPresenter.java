/*
 * Presenter contract: release the attached view when the screen goes away.
 */
package com.hq.hepatitis.base;

public interface IPresenter <T extends IView>{
    public void detachView();
}
