package com.qx.controller.http;

import com.qx.controller.entitys.response.GameListByTypeResponse;

import java.util.ArrayList;

/**
 * Process-wide list of every loaded game, held by the enum singleton.
 */
public enum SearchCache {
    INSTANCE;

    public ArrayList<GameListByTypeResponse.Data> cachedItems = new ArrayList<>();
}
