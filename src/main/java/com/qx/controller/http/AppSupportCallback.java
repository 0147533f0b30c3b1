/*
 * Receives the reply to an app support upload and passes the outcome to an optional
 * HttpRepository.SubmitResultCallback. The body is parsed as CommonResponse, and a code of 1000
 * leads to onSuccess. Any other code, a parse exception or a transport error leads to onFailure
 * with the same localized upload-failure text.
 */
package com.qx.controller.http;

import com.qx.controller.MyApplication;
import com.qx.controller.R;
import com.qx.controller.entitys.response.CommonResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import json.JsonUtils;

import okhttp3.Call;

import logging.AppLog;

/**
 * @desc 上传app支持情况回调
 */
public final class AppSupportCallback extends StringCallback {
    /**
     * May be null; every path checks it before calling, so with no callback the outcome is only
     * logged.
     */
    private final HttpRepository.SubmitResultCallback callback;

    public AppSupportCallback(HttpRepository.SubmitResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppLog.info("uploadAppSupport onError======" + e.getMessage());
        if (callback != null) {
            callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // If fromJson yields null, getCode throws, and the catch block reports failure.
            CommonResponse commonResponse = JsonUtils.fromJson(response, CommonResponse.class);
            if (commonResponse.getCode() != 1000) {
                if (callback != null) {
                    callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
                }
            } else {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } catch (Exception e) {
            AppLog.info("getGameList Exception======" + e.getMessage());
            if (callback != null) {
                callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
            }
        }
    }
}
