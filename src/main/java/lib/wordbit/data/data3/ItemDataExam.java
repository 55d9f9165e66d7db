/*
 * Carries an exam question's options, answer and explanation in plain fields that only getters
 * read.
 */
package lib.wordbit.data.data3;

/** Data of EXAM items: a question with options 1 to 5, or an O/X question. */
public class ItemDataExam extends ItemData3 {
    /** 2 with answerStyle "O": an O/X question. */
    private int answerType;
    /**
     * Starts as an empty string rather than null, so it can be compared with "O" before the
     * content sets it.
     */
    private String answerStyle = "";
    /** The right option (1 to 5); for an O/X question 1 is O. */
    private int answer;
    private String explain;
    private String information;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;

    public int getAnswerType() { return answerType; }

    public String getAnswerStyle() { return answerStyle; }

    public int getAnswer() { return answer; }

    public String getExplain() { return explain; }

    /**
     * The stored String is returned as a CharSequence.
     */
    public CharSequence getInformation() { return information; }

    public String getOption1() { return option1; }

    public String getOption2() { return option2; }

    public String getOption3() { return option3; }

    public String getOption4() { return option4; }

    public String getOption5() { return option5; }
}
