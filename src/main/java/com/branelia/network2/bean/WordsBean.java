/*
 * Carries one word entry that Gson fills from keys matching the field names exactly, underscores
 * included (word_id, word_ch, word_key, word_asr, photo). Every field is a String, and the
 * accessors only copy values in and out.
 */
package com.branelia.network2.bean;

public class WordsBean extends BaseBean {

    private String word_id;
    private String word_ch;
    private String word_key;
    private String word_asr;
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public String getWord_asr() {
        return word_asr;
    }

    public String getWord_ch() {
        return word_ch;
    }

    public String getWord_id() {
        return word_id;
    }

    public String getWord_key() {
        return word_key;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setWord_asr(String word_asr) {
        this.word_asr = word_asr;
    }

    public void setWord_ch(String word_ch) {
        this.word_ch = word_ch;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public void setWord_key(String word_key) {
        this.word_key = word_key;
    }
}
