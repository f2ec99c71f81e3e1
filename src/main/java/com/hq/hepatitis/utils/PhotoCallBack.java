package com.hq.hepatitis.utils;

import java.io.File;
import java.util.ArrayList;

/** Results of PhotoHelper.handleResult. */
public interface PhotoCallBack {
    /** Paths of the images picked from the gallery. */
    void onback(ArrayList<String> paths);

    /** The photo just taken with the camera. */
    void onCameraBack(File file);
}
