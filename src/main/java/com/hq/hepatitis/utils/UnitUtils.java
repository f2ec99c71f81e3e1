/*
 * Converts between grams and jin/liang, taking one jin as 500 g and one liang as 50 g; empty or
 * unparsable strings count as 0.
 */
package com.hq.hepatitis.utils;

import android.text.TextUtils;

public class UnitUtils {


    public static String jin2g(String jin,String liang){
        int jins =0;
        if(!TextUtils.isEmpty(jin)) {
            try {
                jins = Integer.valueOf(jin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int liangs=0;
        if(!TextUtils.isEmpty(liang)){
            try {
                liangs = Integer.valueOf(liang);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Example: jin "2" and liang "5" give 2*500 + 5*50 = 1250.
        int i = jins * 500 + liangs * 50;
        return String.valueOf(i);
    }

    public static int[] g2jin(String g){
        int gs =0;
        if(!TextUtils.isEmpty(g)) {
            try {
                gs = Integer.valueOf(g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int[] data = new int[2];
        data[0]=gs/500;
        // Example: 1275 g gives {2, 5}, since 275/50 = 5 and the leftover 25 g is dropped.
        data[1]=gs%500/50;
        return data;
    }

    public static int jin2g(int jin,int liang){
        return jin*500+liang*50;
    }
}
