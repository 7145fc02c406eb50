/*
 * Plain data holder for a version description (code, name, update log lines and an update type),
 * filled through setters and read through getters.
 */
package com.cysano.common.update.model;

import java.util.List;

public class VersionInfo {
    private int versionCode;        // 版本号
    private String versionName;     // 版本名
    private List<String> updateLogs;   // 更新日志列表
    /**
     * Unlike the other fields, left out of toString.
     */
    private int updateType;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        // Prints the code, the name in single quotes and the log list; a null name or list prints
        // as null.
        return "Version{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", updateLogs=" + updateLogs + "}";
    }

    public List<String> getUpdateLogs() {
        return updateLogs;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateLogs(List<String> updateLogs) {
        this.updateLogs = updateLogs;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
