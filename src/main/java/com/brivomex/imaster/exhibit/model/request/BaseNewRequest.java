/*
 * Turns a request object into a queued Retrofit call: post writes its @Expose fields as a JSON
 * body, get flattens its top-level primitive fields into query parameters, and both pass through
 * enqueue, which sets the callback's wholeResponse flag first. One shared Service is built lazily
 * and rebuilt when API.getBaseUrl() changes. post(callback) and get cast the request to IHttpApi
 * to read its command, so other types fail there.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sends a request to the server: the body is the JSON of the request's @Expose fields, the
 * Authorization header is AppFlags.authToken. The callback runs on the main thread. With
 * wholeResponse true, every answer reaches EFCallback.onSuccess and the caller reads its code;
 * otherwise an answer whose code is not success goes to onFailed with the server's message.
 */
public class BaseNewRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private static Service service;
    private static String serviceBaseUrl;

    private final T request;
    private final boolean wholeResponse;

    public BaseNewRequest(T request) {
        this(request, false);
    }

    public BaseNewRequest(T request, boolean wholeResponse) {
        this.request = request;
        this.wholeResponse = wholeResponse;
    }

    public Call<ResponseBody> post(EFCallback<?> callback) {
        return post(((IHttpApi) request).getCmd(), callback);
    }

    /**
     * Posts the body to cmd instead of the request's own command.
     */
    public Call<ResponseBody> post(String cmd, EFCallback<?> callback) {
        RequestBody body = RequestBody.create(JSON, GSON.toJson(request));
        return enqueue(getService().post(cmd, body), callback);
    }

    /**
     * Sends the request's fields as query parameters.
     */
    public Call<ResponseBody> get(EFCallback<?> callback) {
        Map<String, String> query = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(request).getAsJsonObject().entrySet()) {
            // Arrays, objects and null fields are dropped, e.g. {exhId:"7", pageNum:2,
            // questionList:[...]} yields exhId=7&pageNum=2, so filter lists never reach a GET.
            if (field.getValue().isJsonPrimitive()) {
                query.put(field.getKey(), field.getValue().getAsString());
            }
        }
        return enqueue(getService().get(((IHttpApi) request).getCmd(), query), callback);
    }

    private Call<ResponseBody> enqueue(Call<ResponseBody> call, EFCallback<?> callback) {
        callback.setWholeResponse(wholeResponse);
        call.enqueue(callback);
        return call;
    }

    private static synchronized Service getService() {
        String baseUrl = API.getBaseUrl();
        // Rebuild when nothing is cached yet or the base URL has changed since the last build, so
        // a switched server applies from the next request on.
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read for each request, so a login or logout needs no
                        // rebuild; an empty or null token sends no header at all.
                        if (!TextUtils.isEmpty(AppFlags.authToken)) {
                            builder.header("Authorization", AppFlags.authToken);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit posts every callback through this executor, so callbacks run on the main
            // thread.
            Executor mainThread = mainHandler::post;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(mainThread)
                    .build()
                    .create(Service.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    interface Service {

        @POST
        Call<ResponseBody> post(@Url String cmd, @Body RequestBody body);

        @GET
        Call<ResponseBody> get(@Url String cmd, @QueryMap Map<String, String> query);
    }
}
