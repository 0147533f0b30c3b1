package com.qx.controller.http;

import com.qx.controller.entitys.GameArrBean;

import java.util.Comparator;

/**
 * Ascending by order_num, so a smaller number sorts earlier.
 */
public final class OrderNumComparator implements Comparator<GameArrBean> {

    @Override
    public int compare(GameArrBean arg0, GameArrBean arg1) {
        return arg0.getOrder_num() - arg1.getOrder_num();
    }
}
