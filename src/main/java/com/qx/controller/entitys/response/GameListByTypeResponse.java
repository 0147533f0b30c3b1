/*
 * Holds one parsed game list response: a status code, a message and a list of game entries. Each
 * entry carries a name, type, package name, cover image, id, creation date and attribute. Callers
 * read the code to judge the reply and then sort or filter the entries, for example by creation
 * date with CreateDateComparator.
 */
package com.qx.controller.entitys.response;

import java.util.List;

public class GameListByTypeResponse {

    private String message;
    private int code;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * data stays null until setData is called, and getData returns it exactly as stored.
     */
    private List<Data> data;

    public static class Data {
        private String name;
        private String type;
        private String pkgName;
        private String cover_image;
        /**
         * gameId is public, unlike the other fields, so it can be read directly as well as through
         * getGameId.
         */
        public int gameId;
        /**
         * Kept as a string, so CreateDateComparator orders entries by character order rather than
         * by a parsed time value.
         */
        private String create_date;
        private String attribute;

        public String getAttribute() {
            return attribute;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getGameId() {
            return gameId;
        }

        public String getName() {
            return name;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getType() {
            return type;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
