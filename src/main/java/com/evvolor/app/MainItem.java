package com.evvolor.app;

/**
 * One entry on the main list: a title and an image resource ID.
 */
class MainItem {
    // List item will be a main tool
    String title;
    // Image resource for the item
    int imageRes;

    MainItem(String title, int image) {
        this.title = title;
        this.imageRes = image;
    }
}
