package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * Stand-in for the OCR SDK's result: the recognised word entries, top to bottom.
 */
public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
