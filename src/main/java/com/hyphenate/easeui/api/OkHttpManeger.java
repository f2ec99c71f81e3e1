/*
 * Supplies one process-wide OkHttpClient, built on first use under double-checked locking on a
 * volatile field. An interceptor adds the stored token and an app_version_new header to each
 * request. It then reads the response body, and when errCode is 20204 it fetches a new token
 * through a separate Retrofit service, stores it through the application context and retries once.
 * A logging interceptor prints full requests and responses but masks the token header.
 */
package com.hyphenate.easeui.api;

import com.hq.library.Constants;
import com.hq.library.bean.ApiResponse;
import com.hq.library.utils.Logger;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.ModuleServiceInterface;
import com.hyphenate.easeui.utils.PreferenceManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class OkHttpManeger {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static volatile OkHttpClient singleton;
    /**
     * Assigned inside the same locked block, before the client is built, so the interceptor finds
     * it set whenever a request runs.
     */
    private static TokenServiceApi mTokenServiceApi;

    public static OkHttpClient getInstance() {
        if (singleton == null) {
            synchronized (OkHttpManeger.class) {
                if (singleton == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            //不输出token的值
                            if (message != null && message.regionMatches(true, 0, "token:", 0, 6)) {
                                Logger.i("OKHTTP", "token: ██");
                                return;
                            }
                            Logger.i("OKHTTP", message);
                        }
                    });
                    // BODY level logs headers and full bodies of requests and responses.
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    final Interceptor tokenInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // A missing token is sent as an empty header instead of being left
                            // off.
                            String token = PreferenceManager.getInstance().getToken();
                            //新的请求是在原来请求头基础上户添加
                            Request request = chain.request().newBuilder()
                                    .header("app_version_new", "1")
                                    .header("token", token == null ? "" : token).build();
                            Response response = chain.proceed(request);
                            // isTokenExpired buffers the whole body but reads a clone, so the body
                            // returned to the caller is still unread.
                            if (isTokenExpired(response.body())) {
                                // The refresh runs synchronously on the interceptor's thread with
                                // the old token. A null body or an unsuccessful reply returns the
                                // first response unchanged.
                                ApiResponse<String> stringApiResponse = mTokenServiceApi.refreshToken(token).execute().body();
                                if (stringApiResponse != null && stringApiResponse.isSuccess()) {
                                    token = stringApiResponse.getData();
                                    // The new token is stored and the request retried only when
                                    // the application context implements ModuleServiceInterface.
                                    // Otherwise the first response is returned.
                                    if (EaseUI.getInstance().appContext instanceof ModuleServiceInterface) {
                                        ((ModuleServiceInterface) EaseUI.getInstance().appContext).setToken(token);
                                        request = request.newBuilder()
                                                .header("token", token).build();
                                        response = chain.proceed(request);
                                    }
                                }
                            }
                            return response;
                        }
                    };
                    // Built without the client above, so the refresh request does not pass back
                    // through tokenInterceptor. The client below uses a 16-second connect timeout
                    // and keeps OkHttp's default read and write timeouts.
                    mTokenServiceApi = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(TokenServiceApi.class);
                    //超时时间等设置
                    singleton = new OkHttpClient.Builder()
                            .addInterceptor(tokenInterceptor)
                            .addInterceptor(logging)
                            .connectTimeout(16 * 1000, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return singleton;
    }


    /**
     * Calls user/update/token with the current token in a header and expects the new token as the
     * response data.
     */
    public interface TokenServiceApi {
        @GET("user/update/token")
        Call<ApiResponse<String>> refreshToken(@Header("token") String token);
    }

    /**
     * Returns true only when the body parses as a JSON object whose errCode equals 20204. An
     * unparsable body, a missing errCode or any other exception returns false.
     */
    private static boolean isTokenExpired(ResponseBody responseBody) {
        try {
            BufferedSource bufferedSource = responseBody.source();
            // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer so it
            // can be read there without being consumed.
            bufferedSource.request(Long.MAX_VALUE);
            Buffer buffer = bufferedSource.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // The charset from Content-Type is used when one is given, and UTF-8 otherwise.
                charset = contentType.charset(UTF8);
            }
            String body = buffer.clone().readString(charset);
            JSONObject result = new JSONObject(body);
            // getString also turns a numeric errCode into a string, so both 20204 and "20204"
            // match.
            String code = result.getString("errCode");
            if ("20204".equals(code)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
