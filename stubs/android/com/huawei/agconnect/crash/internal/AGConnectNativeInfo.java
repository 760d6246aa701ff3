/* Stand-in for AGConnect Crash (not served here): a native crash as its JSON file holds it. */
package com.huawei.agconnect.crash.internal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.agconnect.crash.internal.bean.LogInfo;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;

import java.util.List;

public class AGConnectNativeInfo {
    private String summary;
    private long eventtime;
    private List<LogInfo> logInfos;
    private List<StatusInfo> statusInfos;
    private String userId;
    private String stack;

    /** Null when the text is not a native crash record. */
    public static AGConnectNativeInfo creatByJson(String json) {
        try {
            AGConnectNativeInfo info = new Gson().fromJson(json, AGConnectNativeInfo.class);
            return info == null || info.summary == null ? null : info;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getSummary() {
        return summary;
    }

    public long getEventtime() {
        return eventtime;
    }

    public List<LogInfo> getLogInfos() {
        return logInfos;
    }

    public List<StatusInfo> getStatusInfos() {
        return statusInfos;
    }

    public String getUserId() {
        return userId;
    }

    public String getStack() {
        return stack;
    }
}
