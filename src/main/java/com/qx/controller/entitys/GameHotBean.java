package com.qx.controller.entitys;

/**
 * How often a game was started, as stored under "hotApp" and reported to the server.
 */
public class GameHotBean {
    private int gameId;
    private int count;

    public GameHotBean(int gameId, int count) {
        this.gameId = gameId;
        this.count = count;
    }

    public int getGameId() {
        return gameId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
