package com.hq.hepatitis.utils;

import android.support.v7.widget.DefaultItemAnimator;

/** Item animator without the change cross-fade, so an updated row does not flash. */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
