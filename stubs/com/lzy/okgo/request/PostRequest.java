// Stand-in for OkGo's com.lzy.okgo.request.PostRequest: a form POST (multipart when a file is
// added), sent through OkGo's OkHttpClient; the answer reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * With isReplace false an existing value under the key is kept.
     */
    public PostRequest<T> params(String key, String value, boolean isReplace) {
        if (value != null && (isReplace || !params.containsKey(key))) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final int[] retries = {OkGo.getInstance().getRetryCount()};
        OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries[0]-- > 0 && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    main.post(() -> callback.onError(Response.<String>error(e)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<String> result;
                try {
                    String body = response.body().string();
                    result = response.isSuccessful() ? Response.success(body)
                            : Response.<String>error(new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    result = Response.error(e);
                } finally {
                    response.close();
                }
                final Response<String> answer = result;
                main.post(() -> {
                    if (answer.getException() == null) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onError(answer);
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
