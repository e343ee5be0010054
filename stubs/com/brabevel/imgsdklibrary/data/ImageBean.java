package com.brabevel.imgsdklibrary.data;

/**
 * Stand-in for the imgsdk library's picked image: its file path.
 */
public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
