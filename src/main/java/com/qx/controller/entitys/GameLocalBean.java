/*
 * Holds a picked app's id, name and package name. The constructor sets them and only getters
 * follow; Gson fills the fields directly when it reads stored JSON.
 */
package com.qx.controller.entitys;

/**
 * A picked app as stored under "localAppKey".
 */
public class GameLocalBean {
    private int id;
    private String name;
    private String packName;

    public GameLocalBean(int id, String name, String packName) {
        this.id = id;
        this.name = name;
        this.packName = packName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPackName() {
        return packName;
    }
}
