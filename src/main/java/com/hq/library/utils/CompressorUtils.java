/*
 * Gives image compressors: a new Compressor capped to the current screen size, or a Luban builder.
 */
package com.hq.library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.hq.library.Constants;

import id.zelory.compressor.Compressor;

import top.zibin.luban.Luban;

public class CompressorUtils {

    public static Compressor getDefault(Context context){

        return newInstance(context);
    }

    /**
     * A new instance is built on every call, so it picks up any later change to
     * Constants.screenWidth and screenHeight. These start at 480x800. Output is PNG.
     */
    private static Compressor newInstance(Context context){
        Compressor.Builder builder = new Compressor.Builder(context);
        builder.setMaxWidth(Constants.screenWidth);
        builder.setMaxHeight(Constants.screenHeight);
        builder.setCompressFormat(Bitmap.CompressFormat.PNG);
        return builder.build();
    }

    public static Luban.Builder getLuban(Context context){
       return Luban.with(context);
    }
}
