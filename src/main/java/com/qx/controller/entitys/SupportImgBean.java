package com.qx.controller.entitys;

/**
 * One image of the support form: path is what the row shows, realPath the file uploaded. The
 * "ADD" slot holds "ADD" in both.
 */
public class SupportImgBean {
    private String path;
    private String realPath;

    public SupportImgBean(String path, String realPath) {
        this.path = path;
        this.realPath = realPath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }
}
