/* Stand-in for AGConnect Crash (not served here): the user id and custom keys sent with crashes. */
package com.huawei.agconnect.crash.internal.log;

import com.google.gson.Gson;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;

import java.util.List;

public class UserMetadataManager {
    private List<StatusInfo> statusInfos;
    private String userId;

    public void setStatusInfos(List<StatusInfo> statusInfos) {
        this.statusInfos = statusInfos;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
