package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils library (com.zhy:okhttputils, which Maven Central does not serve):
 * the requests the app builds, sent by OkHttp, with each answer handed to its callback on the
 * main thread. A reply other than 2xx counts as an error.
 */
public final class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static final class PostStringBuilder {
        private String url;
        private String content;
        private MediaType mediaType;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            // A mediaType that was never set reaches OkHttp as null, so the body is sent with no
            // Content-Type; okhttputils falls back to plain text instead, and it also rejects null
            // content, which this stub does not check.
            return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build());
        }
    }

    public static final class PostFormBuilder {
        private String url;
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public PostFormBuilder addFile(String name, String filename, File file) {
            body.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
        }
    }

    public static final class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // okhttputils calls the callback's onBefore and onAfter around each request; this stub
            // calls neither.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response's code is : " + response.code());
                        }
                        final String text = response.body().string();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(text, 0);
                            }
                        });
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
