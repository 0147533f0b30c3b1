package com.qx.controller.http;

import java.util.ArrayList;

/**
 * Process-wide list held by the enum singleton; raw type, so readers cast each element.
 */
public enum SearchCache {
    INSTANCE;

    public ArrayList cachedItems = new ArrayList();
}
