/*
 * Holds one row of a recording list: two image ids for the row's play and share pictures, the
 * recording's name and date text, and whether it is playing. Each value is set by the constructor
 * and can be replaced through its setter, with no checks.
 */
package com.garteto.piano;

public class PianoRecordingListBean {
    private int playPicId;//乐谱列表页播放按钮
    private int picId;//乐谱列表页播放截屏分享
    private String recordingName;//录音的名字
    private String recoidingDate;//制作录音的日期
    private boolean isPlaying;//是否在播放录音

    /**
     * Arguments follow field order; the date is a plain string whose format is whatever the caller
     * passes.
     */
    public PianoRecordingListBean(int playPicId,int picId,String recordingName,String recoidingDate,boolean isPlaying){
        this.playPicId=playPicId;
        this.picId=picId;
        this.recordingName=recordingName;
        this.recoidingDate=recoidingDate;
        this.isPlaying=isPlaying;
    }

    public int getPicId() {
        return picId;
    }

    public int getPlayPicId() {
        return playPicId;
    }

    public String getRecoidingDate() {
        return recoidingDate;
    }

    public String getRecordingName() {
        return recordingName;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setPlayPicId(int playPicId) {
        this.playPicId = playPicId;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRecoidingDate(String recoidingDate) {
        this.recoidingDate = recoidingDate;
    }

    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }
}
