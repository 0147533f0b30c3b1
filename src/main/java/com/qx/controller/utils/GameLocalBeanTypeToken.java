/*
 * Captures the generic type List<GameLocalBean> so Gson can rebuild that list from JSON.
 */
package com.qx.controller.utils;

import com.google.gson.reflect.TypeToken;
import com.qx.controller.entitys.GameLocalBean;

import java.util.List;

public final class GameLocalBeanTypeToken extends TypeToken<List<GameLocalBean>> {
}
