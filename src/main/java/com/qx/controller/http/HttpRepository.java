package com.qx.controller.http;

import com.qx.controller.MyApplication;
import com.qx.controller.entitys.GameArrBean;
import com.qx.controller.entitys.response.GameListByTypeResponse;
import com.qx.controller.entitys.response.GameTypeResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ApiConfig;
import json.JsonUtils;
import logging.AppLog;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The game server's requests that the screens share: each type's games, and the support form.
 */
public enum HttpRepository {
    INSTANCE;

    /**
     * Per-type requests sent and answered since MainActivity last reset them; the list is handed
     * on once responseCount reaches gameTypeCount.
     */
    public static int requestCount;
    public static int responseCount;
    public static int gameTypeCount;
    /**
     * The support form's upload progress: the uploaded addresses joined by commas, how many
     * uploads answered and how many were sent.
     */
    public static String uploadUrls = "";
    public static int uploadCount;
    public static int uploadTotal;

    public List<GameArrBean> gameTypes;

    public interface GameListCallback {
        void onGameListLoaded(List<GameArrBean> data);
    }

    public interface SubmitResultCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Asks for one type's games. Its row holds them newest first, and they join SearchCache.
     * When every type has answered, the rows go to callback in order_num order.
     */
    public final void getGameListByType(final GameTypeResponse.Data type, final GameListCallback callback) {
        requestCount++;
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", type.getId());
        post(ApiConfig.GAME_LIST_BY_TYPE_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLog.info("getGameList onError======" + e.getMessage());
                onTypeAnswered(callback);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GameListByTypeResponse listResponse = JsonUtils.fromJson(response, GameListByTypeResponse.class);
                    if (listResponse.getCode() == 1000) {
                        List<GameListByTypeResponse.Data> games = listResponse.getData();
                        Collections.sort(games, new CreateDateComparator());
                        GameArrBean gameArrBean = new GameArrBean();
                        gameArrBean.setGameId(type.getId());
                        gameArrBean.setTypeName(type.getTypeName());
                        gameArrBean.setOrder_num(type.getOrder_num());
                        gameArrBean.setDataList(games);
                        gameTypes.add(gameArrBean);
                        SearchCache.INSTANCE.cachedItems.addAll(games);
                    }
                } catch (Exception e) {
                    AppLog.info("getGameList Exception======" + e.getMessage());
                }
                onTypeAnswered(callback);
            }
        });
    }

    private void onTypeAnswered(GameListCallback callback) {
        if (++responseCount == gameTypeCount) {
            Collections.sort(gameTypes, new OrderNumComparator());
            callback.onGameListLoaded(gameTypes);
        }
    }

    /**
     * Sends the support form; AppSupportCallback reports the answer to callback.
     */
    public final void submitSupport(String contact, String question, String imageUrls, SubmitResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("contact", contact);
        params.put("question", question);
        params.put("images", imageUrls);
        post(ApiConfig.SUPPORT_URL, params, new AppSupportCallback(callback));
    }

    private void post(String url, Map<String, Object> params, StringCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("appInfo", MyApplication.instance.appInfo);
        body.put("params", params);
        body.put("type", 0);
        OkHttpUtils.postString()
                .url(url)
                .content(JsonUtils.toJson(body))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }
}
