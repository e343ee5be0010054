/*
 * Singleton store for the "question" table that returns rows as QuestionBean through newBean. Each
 * write posts one shared FreshQuestionBean, and searchByID adds a lookup by ID.
 */
package com.syvolin.xyreplypro.Bean.SQL;

import com.syvolin.xyreplypro.Bean.FreshQuestionBean;

import java.util.List;

/**
 * The stored questions.
 */
public class QuestionBeanSqlUtil extends BeanSqlUtil<QuestionBean> {
    static final String TABLE = "question";
    private static final QuestionBeanSqlUtil ourInstance = new QuestionBeanSqlUtil();

    public static QuestionBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private QuestionBeanSqlUtil() {
        super(TABLE, new FreshQuestionBean());
    }

    @Override
    QuestionBean newBean(Long id, String xID, String type, String name, String text, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart) {
        return new QuestionBean(id, xID, type, name, text, imgPath, ext1, ext2, num, ext3, time, isStart);
    }

    /**
     * The question with that ID, or null.
     */
    public QuestionBean searchByID(String id) {
        List<QuestionBean> list = query("xid = ?", new String[]{id});
        // xid is UNIQUE, so at most one row matches; an unknown ID gives an empty list and
        // therefore null.
        return list.isEmpty() ? null : list.get(0);
    }
}
