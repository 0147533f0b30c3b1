/*
 * Sorts GameArrBean items by ascending order_num, so 1 comes before 3.
 */
package com.qx.controller.http;

import com.qx.controller.entitys.GameArrBean;

import java.util.Comparator;

public final class OrderNumComparator implements Comparator<GameArrBean> {

    @Override
    public int compare(GameArrBean first, GameArrBean second) {
        return first.getOrder_num() - second.getOrder_num();
    }
}
