/*
 * Gson target for the list of game types. Callers read getCode() before getData(). Each Data entry
 * gives a type's id, name and order_num, which are copied into that type's GameArrBean row.
 */
package com.qx.controller.entitys.response;

import java.util.List;

/**
 * The server's list of game types; code 1000 is success.
 */
public class GameTypeResponse {
    private int code;
    private String message;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String typeName;
        private int order_num;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getOrder_num() {
            return order_num;
        }
    }
}
