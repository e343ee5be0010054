/*
 * Singleton store for the "note" table that returns rows as NoteBean through newBean. Each write
 * posts the same FreshNoteBean instance as its refresh event.
 */
package com.syvolin.xyreplypro.Bean.SQL;

import com.syvolin.xyreplypro.Bean.FreshNoteBean;

/**
 * The stored notes.
 */
public class NoteBeanSqlUtil extends BeanSqlUtil<NoteBean> {
    /**
     * Package-visible so that DBHelper can create this table.
     */
    static final String TABLE = "note";
    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanSqlUtil() {
        super(TABLE, new FreshNoteBean());
    }

    @Override
    NoteBean newBean(Long id, String xID, String type, String name, String text, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart) {
        return new NoteBean(id, xID, type, name, text, imgPath, ext1, ext2, num, ext3, time, isStart);
    }
}
