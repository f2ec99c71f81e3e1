/*
 * Empty interface extending IView; it declares no methods of its own.
 */
package com.hq.hepatitis.ui.main;

import com.hq.hepatitis.base.IView;

public interface MainView extends IView{

}
