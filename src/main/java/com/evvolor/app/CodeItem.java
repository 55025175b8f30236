/*
 * Holds what one row on the codes screen shows: its code, its detail text and its image resource
 * id, each set once in the constructor and only read afterwards.
 */
package com.evvolor.app;

/**
 * One row on the codes screen: a code, its detail and its image.
 */
class CodeItem {
    private String code;
    private String detail;
    private int imageRes;

    // Codes also hands over the tool's colour and name; nothing on a row reads them.
    CodeItem(String code, String detail, String color, String toolName, int imageRes) {
        this.code = code;
        this.detail = detail;
        this.imageRes = imageRes;
    }

    String getCode() {
        return code;
    }

    String getDetail() {
        return detail;
    }

    int getImageRes() {
        return imageRes;
    }
}
