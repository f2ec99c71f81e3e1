/*
 * Supplies one shared OkHttpClient that is built on the first call and reused after that. The
 * logging interceptor runs at application level and the token interceptor at network level. So the
 * token header is added after logging and is never part of the logged request, and it is added
 * again on every network attempt, including retries and redirects.
 */
package com.hq.hepatitis.api;

import com.hq.hepatitis.BuildConfig;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.library.utils.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManeger {
    public static OkHttpClient getInstance() {
        if (singleton == null) {
            synchronized (OkHttpManeger.class) {
                if (singleton == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Logger.i("OKHTTP",message);
                        }
                    });
                    // BuildConfig.LOG_DEBUG is false, so logging is set to NONE and nothing is
                    // passed to Logger.
                    logging.setLevel(BuildConfig.LOG_DEBUG
                            ? HttpLoggingInterceptor.Level.BODY
                            : HttpLoggingInterceptor.Level.NONE);
                    // Adds the stored login token to every request
                    Interceptor interceptor = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            // If no token is stored, the request goes out unchanged; header()
                            // replaces any existing token header rather than adding a second one.
                            if(LocalStorage.getInstance().getToken()!=null){
                                Request request = original.newBuilder()
                                        .header("token", LocalStorage.getInstance().getToken())
                                        .build();
                                return chain.proceed(request);
                            }
                            return chain.proceed(chain.request());
                        }
                    };
                    // Connecting gives up after 16 seconds, and a failed connection may be retried
                    // on another route before any error reaches the caller.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(logging)
                            .connectTimeout(16000L, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true)
                            .addNetworkInterceptor(interceptor)
                            .build();
                    singleton = client;
                }
            }
        }
        return singleton;
    }
    private static OkHttpClient singleton;
}
