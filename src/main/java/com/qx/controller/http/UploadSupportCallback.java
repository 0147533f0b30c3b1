/*
 * Handles the reply for one file upload within a batch and sends the support report once the last
 * upload succeeds. Each successful reply appends its returned url and a comma to the shared
 * HttpRepository.uploadUrls and increments uploadCount. When the count reaches uploadTotal, the
 * trailing comma is cut and submitSupport is called with the stored contact, question and joined
 * urls. A nonzero error field, a parse failure or a transport error reports onFailure instead.
 */
package com.qx.controller.http;

import com.qx.controller.MyApplication;
import com.qx.controller.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import logging.AppLog;

/**
 * @desc 上传兼容情况response回调
 */
public final class UploadSupportCallback extends StringCallback {
    private final HttpRepository.SubmitResultCallback callback;
    /**
     * fileName appears only in the error log; contact and question are held for the final
     * submitSupport call.
     */
    private final String fileName, contact, question;

    public UploadSupportCallback(String fileName, HttpRepository.SubmitResultCallback callback, String contact, String question) {
        this.fileName = fileName;
        this.callback = callback;
        this.contact = contact;
        this.question = question;
    }

    private final HttpRepository repository = HttpRepository.INSTANCE;

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        AppLog.info("uploadSupport onError======" + e.getMessage() + " filename =" + fileName);
        if (callback != null) {
            callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
        }
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.info("uploadSupport response======" + response);
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws if "error" is missing or not numeric, and the catch block then reports
            // failure.
            String error = object.getInt("error") + "";
            if (!error.equals("0")) {
                if (callback != null) {
                    callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
                }
            } else {
                String baseUrl = object.getString("url");
                HttpRepository.uploadUrls = HttpRepository.uploadUrls + baseUrl + ",";
                // The pre-increment compares the new count: with uploadTotal 2, the second success
                // raises it to 2 and triggers the submit.
                if (++HttpRepository.uploadCount == HttpRepository.uploadTotal) {
                    // Drops the trailing separator, turning "u1,u2," into "u1,u2".
                    HttpRepository.uploadUrls = HttpRepository.uploadUrls.substring(0, HttpRepository.uploadUrls.length() - 1);
                    repository.submitSupport(contact, question, HttpRepository.uploadUrls, callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(MyApplication.context.getString(R.string.error_upload_failure));
            }
        }
    }
}
