/*
 * Holds one piano score's display data: image id, name, author, difficulty, the two mode labels, a
 * playing flag and a VIP flag. Plain getters and setters expose each field, and PianoScoreAdapter
 * reads them to fill its rows.
 */
package com.garteto.piano;

public class PianoScoreBean {

    private boolean isVIP;
    private int picId;//乐谱图片
    private String scoreName;//乐谱名称
    private String author;//乐谱作者
    /**
     * Shown by the adapter as the rating bar value, so it is read on the same star scale.
     */
    private float difficultyDegree;//乐谱难易度
    private String playMode;//演奏模式
    private String practiceMode;//练琴模式
    /**
     * Written by the adapter's changeState and clearState, so at most one bean in a list is left
     * playing after changeState.
     */
    private boolean isPlaying; //设置是否播放的state;

    /**
     * The parameter order puts isPlaying and then isVIP at the end, after the two mode strings.
     */
    public PianoScoreBean(int picId, String scoreName, String author, float difficultyDegree, String playMode
                , String practiceMode, boolean isPlaying, boolean isVIP) {
        this.picId = picId;
        this.scoreName = scoreName;
        this.author = author;
        this.difficultyDegree = difficultyDegree;
        this.playMode = playMode;
        this.practiceMode = practiceMode;
        this.isPlaying = isPlaying;
        this.isVIP = isVIP;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getScoreName() {
        return scoreName;
    }

    public void setScoreName(String scoreName) {
        this.scoreName = scoreName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public float getDifficultyDegree() {
        return difficultyDegree;
    }

    public void setDifficultyDegree(float difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getPracticeMode() {
        return practiceMode;
    }

    public void setPracticeMode(String practiceMode) {
        this.practiceMode = practiceMode;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
