/*
 * Stand-in for AGConnect Crash's native-crash reader (not served here): the native crash files in
 * the app's files folder, and the device data every native crash upload carries.
 */
package com.huawei.agconnect.crash.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class AGConnectNativeCrash {

    private final Context context;
    private EventBody eventBody;

    public AGConnectNativeCrash(Context context) {
        this.context = context;
    }

    /** The native crash files, oldest first when sorted is true. */
    public List<File> loadFile(Context context, boolean sorted) {
        File[] files = new File(context.getFilesDir(), "agconnect-native-crash").listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        if (sorted) {
            list.sort(Comparator.comparingLong(File::lastModified));
        }
        return list;
    }

    public void collectInfo() {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        eventBody = new EventBody(new Header(UUID.randomUUID().toString()),
                new Event(new DeviceInfo(appVersion, "1.7.0.300", Build.MODEL)));
    }

    public EventBody getEventBody() {
        return eventBody;
    }
}
