/*
 * Groups one game category: its id, type name, sort number, and the list of game entries from the
 * response model. Unlike the other entity classes it is not Serializable.
 */
package com.qx.controller.entitys;

import com.qx.controller.entitys.response.GameListByTypeResponse;

import java.util.List;

/**
 * @description: 游戏信息
 */
public class GameArrBean  {

    /**
     * 游戏父类型ID
     */
    private int gameId;

    private String typeName;

    private int order_num;

    /**
     * Public as well as reachable through getDataList, so the list can be replaced or edited
     * directly; it is null until set.
     */
    public List<GameListByTypeResponse.Data> dataList;

    public List<GameListByTypeResponse.Data> getDataList() {
        return dataList;
    }

    public int getGameId() {
        return gameId;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDataList(List<GameListByTypeResponse.Data> dataList) {
        this.dataList = dataList;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
