/*
 * Five menu tools, each with a display name, a description, a drawable id and a background colour
 * resource id. The fields have setters, so a change to a constant holds for the whole process.
 * values() returns the tools in declaration order.
 */
package com.syvolin.xyreplypro.GloabalMenu;

import com.syvolin.xyreplypro.R;

public enum ToolEnum {

    /**
     * The img and bgColor values are resource ids, not pixels or colour values; they must be
     * resolved through resources before drawing.
     */
    CutRect("区域截图", "可快速截图，并保存到收集模块",R.drawable.m_cut, R.color.mcolor1),
    CutFull("全屏截图", "可快速截图，并保存到收集模块",R.drawable.m_full, R.color.mcolor2),
    OCR("文字提取", "可快速截图，并保存到收集模块",R.drawable.m_ocr, R.color.mcolor3),
    Camera("快速拍照", "可快速拍照，并保存到收集模块",R.drawable.m_camera, R.color.mcolor4),
    Edit("手动添加", "快速输入问题，并保存到收集模块",R.drawable.m_edit, R.color.mcolor5);

    private String name;
    private String detail;
    private int img;
    private int bgColor;

    ToolEnum(String name, String detail, int img, int bgColor) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.bgColor = bgColor;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
