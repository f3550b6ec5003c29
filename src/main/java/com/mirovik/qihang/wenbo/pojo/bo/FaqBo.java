package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A frequent question of the customer service with its answer.
 */
public class FaqBo {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
