package models;

/**
 * One exam question: its text, options A to D (C and D may be empty), the correct key "a".."d",
 * an optional image URL, and the user's answer once given.
 */
public final class Question {
    public final String question;
    public final String title;
    public final String subtitle;
    public final String note;
    public final String source;
    public final String correctAnswer;
    public final String imageUrl;
    public String chosenAnswer = "";
    public boolean answered;
    // 0 not answered, 2 correct, 3 wrong
    public int state;

    public Question(String question, String optionA, String optionB, String optionC, String optionD, String correctAnswer, String imageUrl) {
        this.question = question;
        this.title = optionA;
        this.subtitle = optionB;
        this.note = optionC;
        this.source = optionD;
        this.correctAnswer = correctAnswer;
        this.imageUrl = imageUrl;
    }
}
