/*
 * Runs the splash screen and picks the first step from a stored consent flag. With consent, it
 * initializes MyApplication and posts launchTask on the splash view to leave after 1500 ms.
 * Meanwhile it sends the cached hot-game counts to ApiConfig.HOT_GAME_COUNT_URL as a JSON POST
 * handled by ResponseCallback. Without consent, it posts ShowStartDialogTask after the same delay
 * instead, and nothing is initialized or sent.
 */
package com.qx.controller.activity;

import dialog.PolicyDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import json.JsonUtils;
import json.GameHotListToken;

import com.qx.controller.MyApplication;
import com.qx.controller.R;
import com.qx.controller.entitys.GameHotBean;
import com.qx.controller.utils.MMKVUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import config.ApiConfig;

import me.jessyan.autosize.internal.CancelAdapt;

import okhttp3.MediaType;

import logging.AppLog;

import callback.ResponseCallback;

import app.ui.listeners.ShowStartDialogTask;

public class StartActivity extends Activity implements CancelAdapt {

    public PolicyDialog pendingDialog = null;
    public TextView splashView;
    public Runnable launchTask = new LaunchAfterKeyguardTask(this);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new StartUiVisibilityListener(decorView));

        setContentView(R.layout.start_activity);

        splashView = findViewById(R.id.splash);

        // 已同意隐私政策则进入应用
        if (MMKVUtils.kv.decodeBool("isAgreePolicy", false)) {
            MyApplication.instance.init();
            // postDelayed runs the task on the main thread 1500 ms later, whether or not the
            // network request below has finished.
            splashView.postDelayed(launchTask, 1500);
            String url = ApiConfig.HOT_GAME_COUNT_URL;
            Map finalParams = new HashMap();
            List<GameHotBean> oldHotGameList = new ArrayList<>();
            try {
                // The hotApp cache defaults to an empty string. A parse failure lands in the catch
                // below, and a null parse result becomes an empty list.
                String lastJson = MMKVUtils.kv.decodeString("hotApp", "");
                AppLog.log("====getHotGameCount json=" + lastJson);
                oldHotGameList = JsonUtils.fromJson(lastJson, new GameHotListToken().getType());
                if (oldHotGameList == null) {
                    oldHotGameList = new ArrayList<>();
                } else {
                    // Entries with gameId 0 are dropped through the iterator, because removing
                    // from the list directly inside this loop would throw
                    // ConcurrentModificationException.
                    Iterator<GameHotBean> iterator = oldHotGameList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getGameId() == 0) {
                            iterator.remove();
                        }
                    }
                }

            } catch (Exception e) {
                AppLog.log("====getHotGameCount 出错");
                // On any exception the request still goes out, with an empty countList.
                oldHotGameList = new ArrayList<>();
            }
            AppLog.log("setGameCount 热门数据======" + JsonUtils.toJson(oldHotGameList));

            finalParams.put("countList", oldHotGameList);

            Map map = new HashMap();
            map.put("appInfo", MyApplication.instance.appInfo);
            map.put("params", finalParams);
            // The posted body has the shape {appInfo, params: {countList: [...]}, type: 0}; for
            // example, an empty cache sends countList as [].
            map.put("type", 0);
            String postJson = JsonUtils.toJson(map);
            // The request is asynchronous and only ResponseCallback handles the response; this
            // activity does not wait for it.
            OkHttpUtils.postString().url(url).content(postJson).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new ResponseCallback());
        } else {
            // 未同意时延迟 1500 毫秒后执行
            splashView.postDelayed(new ShowStartDialogTask(this), 1500);
        }
    }
}
