package com.garteto.piano;

/**
 * One recording file: its name, its date as "yyyy-MM-dd HH:mm:ss" and its path.
 */
public class RecordFileBean {
    private String fileName;
    private String fileDate;
    private String filePath;

    public RecordFileBean(String fileName, String fileDate, String filePath) {
        this.fileName = fileName;
        this.fileDate = fileDate;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileDate() {
        return fileDate;
    }

    public String getFilePath() {
        return filePath;
    }
}
