/*
 * A stored phrase: the shared fields of SqlBean, exposed as the note's ID, name and text, plus the
 * flag that the star icon toggles. The setters change only this object; the change reaches the
 * table only when the bean is saved through NoteBeanSqlUtil.add.
 */
package com.syvolin.xyreplypro.Bean.SQL;

/**
 * A phrase of the library: its name, its text and an optional picture.
 */
public class NoteBean extends SqlBean {

    /**
     * The arguments follow the column order that BeanSqlUtil.query passes to newBean.
     */
    public NoteBean(Long id, String noteID, String type, String noteName, String noteText, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart) {
        super(id, noteID, type, noteName, noteText, imgPath, ext1, ext2, num, ext3, time, isStart);
    }

    public String getNoteID() {
        return xID;
    }

    public String getNoteName() {
        return name;
    }

    public void setNoteName(String noteName) {
        name = noteName;
    }

    public String getNoteText() {
        return text;
    }

    public void setNoteText(String noteText) {
        text = noteText;
    }

    public boolean getIsStart() {
        return isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }
}
