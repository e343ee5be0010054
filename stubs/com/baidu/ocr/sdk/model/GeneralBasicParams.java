package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the OCR SDK's request: the image file, and whether rotated text is looked for.
 */
public class GeneralBasicParams {
    private boolean detectDirection;
    private File imageFile;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public File getImageFile() {
        return imageFile;
    }
}
