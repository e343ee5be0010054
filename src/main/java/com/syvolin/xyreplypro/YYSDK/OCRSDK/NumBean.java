package com.syvolin.xyreplypro.YYSDK.OCRSDK;

/**
 * The day's OCR count as OCRSDK keeps it in its file.
 */
public class NumBean {
    private String day;
    private int num;

    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
