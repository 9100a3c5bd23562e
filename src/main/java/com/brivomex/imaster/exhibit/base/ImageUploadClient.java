/*
 * Sends multipart uploads to the server's upload endpoint through one cached Retrofit service.
 * getUploadApi builds the service on first use and builds it again whenever API.getBaseUrl returns
 * a different address. Each request gets an Authorization header from AppFlags.authToken when that
 * token is not empty. Callbacks are posted to the main thread, and answers are read from JSON with
 * Gson.
 */
package com.brivomex.imaster.exhibit.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Uploads files (a PartMapBuilder map) to the server's file store. The answer's message holds the
 * stored files' addresses, joined by commas when there are several.
 */
public class ImageUploadClient {

    /**
     * The cached service and the base URL it was built for; getUploadApi reads and writes both
     * while holding the class lock.
     */
    private static UploadApi uploadApi;
    private static String uploadBaseUrl;

    public static synchronized UploadApi getUploadApi() {
        String baseUrl = API.getBaseUrl();
        // Rebuilds on the first call or when the server address has changed; otherwise the cached
        // service is returned.
        if (uploadApi == null || !baseUrl.equals(uploadBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read on each request, so a later login or logout takes
                        // effect without a rebuild; with a null or empty token, no header is sent.
                        if (!TextUtils.isEmpty(AppFlags.authToken)) {
                            builder.header("Authorization", AppFlags.authToken);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // Callbacks of enqueued calls run through this handler, so they arrive on the main
            // thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            uploadApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(new GsonBodyConverter())
                    .build()
                    .create(UploadApi.class);
            uploadBaseUrl = baseUrl;
        }
        return uploadApi;
    }

    /**
     * Both methods post the same multipart endpoint with the same parameters and return type.
     */
    public interface UploadApi {

        @Multipart
        @POST(API.UPLOAD_IMAGE)
        Call<ImageUploadEntity> upload(@PartMap Map<String, RequestBody> params);

        @Multipart
        @POST(API.UPLOAD_IMAGE)
        Call<ImageUploadEntity> uploadImage(@PartMap Map<String, RequestBody> params);
    }

    /**
     * Reads an answer body as JSON into the method's return type.
     */
    private static class GsonBodyConverter extends Converter.Factory {

        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    // Parses the stream straight into the declared return type, for example
                    // ImageUploadEntity; the finally block closes the body even when parsing
                    // throws.
                    return gson.fromJson(body.charStream(), type);
                } finally {
                    body.close();
                }
            };
        }
    }
}
