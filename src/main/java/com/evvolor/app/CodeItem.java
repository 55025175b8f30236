package com.evvolor.app;

/**
 * One row on the codes screen: a code, its detail, and the tool it belongs to.
 */
class CodeItem {
    private String code;
    private String detail;
    // The tool's colour and name, as handed over by Codes.
    private String color;
    private String toolName;
    private int imageRes;

    CodeItem(String code, String detail, String color, String toolName, int imageRes) {
        this.code = code;
        this.detail = detail;
        this.color = color;
        this.toolName = toolName;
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
