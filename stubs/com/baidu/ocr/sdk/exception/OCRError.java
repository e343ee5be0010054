package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the OCR SDK's error: what went wrong, as a message.
 */
public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
