package com.syvolin.xyreplypro.Bean.SQL;

/**
 * What a stored note or question holds, in the order of the constructor its callers use.
 * NoteBean and QuestionBean give the fields their callers' names; Gson writes them in backups.
 */
abstract class SqlBean {
    Long id;
    String xID;
    String type;
    String name;
    String text;
    String imgPath;
    String ext1;
    String ext2;
    int num;
    String ext3;
    String time;
    boolean isStart;

    SqlBean(Long id, String xID, String type, String name, String text, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart) {
        this.id = id;
        this.xID = xID;
        this.type = type;
        this.name = name;
        this.text = text;
        this.imgPath = imgPath;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.num = num;
        this.ext3 = ext3;
        this.time = time;
        this.isStart = isStart;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
