/*
 * A stored question: the shared fields of SqlBean, exposed as the question's ID, name and text.
 * Setters change only this object until it is saved through QuestionBeanSqlUtil.add.
 */
package com.syvolin.xyreplypro.Bean.SQL;

/**
 * A collected question: its description, its text and an optional picture.
 */
public class QuestionBean extends SqlBean {

    /**
     * The arguments follow the column order that BeanSqlUtil.query passes to newBean.
     */
    public QuestionBean(Long id, String questionID, String type, String questionName, String questionText, String imgPath, String ext1, String ext2, int num, String ext3, String time, boolean isStart) {
        super(id, questionID, type, questionName, questionText, imgPath, ext1, ext2, num, ext3, time, isStart);
    }

    public String getQuestionID() {
        return xID;
    }

    public String getQuestionName() {
        return name;
    }

    public void setQuestionName(String questionName) {
        name = questionName;
    }

    public String getQuestionText() {
        return text;
    }

    public void setQuestionText(String questionText) {
        text = questionText;
    }
}
