/*
 * Logs both outcomes of a request through AppLog: the exception's message at error level on
 * failure, the raw response text at info level on success. Nothing is parsed or retried.
 */
package callback;

import com.zhy.http.okhttp.callback.StringCallback;

import logging.AppLog;
import okhttp3.Call;

/**
 * Logs the server's answer to the hot-game report.
 */
public final class ResponseCallback extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        AppLog.error("setGameCount onError======" + e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        AppLog.info("setGameCount response======" + response);
    }
}
