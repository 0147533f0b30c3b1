/*
 * Orders game list entries newest first by comparing their create_date strings in reverse.
 */
package com.qx.controller.http;

import com.qx.controller.entitys.response.GameListByTypeResponse;

import java.util.Comparator;

public final class CreateDateComparator implements Comparator {
    public int compare(Object object1, Object object2) {// 实现接口中的方法
        GameListByTypeResponse.Data p1 = (GameListByTypeResponse.Data) object1; // 强制转换
        GameListByTypeResponse.Data p2 = (GameListByTypeResponse.Data) object2;
        // The operands are swapped to give descending order: "b" sorts before "a". A null date
        // throws.
        return p2.getCreate_date().compareTo(p1.getCreate_date());
    }
}
