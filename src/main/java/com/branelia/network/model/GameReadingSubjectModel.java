/*
 * Reading question with one correct answer and two distractor options.
 */
package com.branelia.network.model;

public class GameReadingSubjectModel extends GyBaseModel {
    public String question;
    public String trueAS;//正确答案
    public String errorAS1;
    public String errorAS2;//干扰选项


}
