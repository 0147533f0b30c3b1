/*
 * Handles the reply that lists game types and starts one game list request per type. After a 1000
 * code it sets HttpRepository.gameTypeCount to the number of types. It then calls
 * getGameListByType for each type, passing the same GameListCallback. Transport errors, other
 * codes and parse failures show an upload-failure toast, but only when a callback was given.
 */
package com.qx.controller.http;

import toast.ToastUtils;

import com.qx.controller.MyApplication;
import com.qx.controller.R;
import com.qx.controller.entitys.response.GameTypeResponse;
import com.zhy.http.okhttp.callback.StringCallback;

import json.JsonUtils;

import okhttp3.Call;

import logging.AppLog;

/**
 * @desc 游戏类别response回调
 */
public final class GameTypeCallback extends StringCallback {
    private final HttpRepository.GameListCallback callback;

    public GameTypeCallback(HttpRepository.GameListCallback callback) {
        this.callback = callback;
    }

    /**
     * The shared repository singleton that sends the per-type requests.
     */
    private final HttpRepository repository = HttpRepository.INSTANCE;

    @Override
    public void onError(Call call, Exception e, int id) {
        // Failure is shown as a toast instead of through the callback; the null check only decides
        // whether the toast appears.
        if (callback != null) {
            ToastUtils.show(MyApplication.context.getString(R.string.error_upload_failure));
        }
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.info("getMfiAndroidType response======" + response);
        try {
            GameTypeResponse gameTypeResponse = JsonUtils.fromJson(response, GameTypeResponse.class);
            if (gameTypeResponse.getCode() != 1000) {
                if (callback != null) {
                    ToastUtils.show(MyApplication.context.getString(R.string.error_upload_failure));
                }
            } else {
                // Set before the loop sends any request, so it already holds the full count, for
                // example 3 for three types, when the replies come back.
                HttpRepository.gameTypeCount = gameTypeResponse.getData().size();
                for (int i = 0; i < gameTypeResponse.getData().size(); i++) {
                    repository.getGameListByType(gameTypeResponse.getData().get(i), callback);
                }
            }
        } catch (Exception e) {
            AppLog.info("getMfiAndroidType Exception======" + e.getMessage());
            if (callback != null) {
                ToastUtils.show(MyApplication.context.getString(R.string.error_upload_failure));
            }
        }
    }
}
