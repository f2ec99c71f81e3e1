/*
 * Downloads an image by URL through Glide, copies it into a Hepatitis folder on external storage
 * and emits the copy's Uri. The first stage blocks on Glide's download and passes the cached File
 * to flatMap. flatMap copies it, asks the media scanner to index the copy and emits its Uri.
 * subscribeOn(Schedulers.io()) keeps both blocking stages off the subscribing thread, and any
 * failure reaches subscribers as onError.
 */
package com.hq.hepatitis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.hq.library.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxImage {


    /**
     * 保存图片到本地
     * @param context
     * @param url
     * @return
     */
    public static Observable<Uri> saveImageToLocal(final Context context, final String url){
        return  Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Integer.MIN_VALUE for both sizes is Glide's original-size marker, and get()
                    // blocks until the cached file is ready.
                    File file = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Both download failures end the stream with an error, so flatMap never runs.
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }



            }
        }).flatMap(new Func1<File, Observable<Uri>>() {
            @Override
            public Observable<Uri> call(File file) {
                File localFile=null;
                 try{
                     File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Hepatitis");
                     if(!dir.exists()){
                         dir.mkdirs();
                     }

                     // Copies are named by System.currentTimeMillis() plus .jpg, and always get
                     // that extension whatever format was downloaded.
                     File file1 = new File(dir, System.currentTimeMillis() + ".jpg");
                     localFile= file1;
                     FileInputStream fs = new FileInputStream(file.getAbsolutePath());
                     try {
                         byte[] buffer = new byte[1444];
                         int byteread = 0;
                         FileOutputStream fos = new FileOutputStream(file1.getAbsolutePath());
                         try {
                             // Copies in chunks of at most 1444 bytes; the finally blocks close
                             // the output and input streams even when a read or write throws.
                             while ((byteread = fs.read(buffer)) != -1) {
                                 fos.write(buffer, 0, byteread);
                             }
                         } finally {
                             fos.close();
                         }
                     } finally {
                         fs.close();
                     }


                }catch (Exception e){
                     e.printStackTrace();
                     ToastUtils.showShort(context,"下载失败..");
                     // On any copy failure the user sees a toast and subscribers get the exception
                     // instead of a Uri.
                     return Observable.error(e);
                 }
                Uri uri = Uri.fromFile(localFile);
                // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE lets gallery apps list the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);

                return Observable.just(uri);
            }
        }).subscribeOn(Schedulers.io());
    }
}
