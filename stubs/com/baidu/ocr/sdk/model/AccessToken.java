package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the OCR SDK's access token. The local recogniser needs no account, so it holds
 * nothing.
 */
public class AccessToken {
}
