/*
 * Carries one crash upload: annotated fields become the request URL, the HTTPS headers and the
 * body. The constructor fills app-wide values from the config, fillEventInfo copies per-event
 * values from an EventBody, and setToken adds the auth token. TokenFetchCallback calls setToken
 * just before the send, and fillEventInfo must have run by then.
 */
package app.crash.upload;

import android.content.Context;

import com.huawei.agconnect.crash.internal.bean.DeviceInfo;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.https.annotation.Body;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import core.AppConfig;
import core.AppInstance;

public class CrashRequest {
    @Url
    private String url;
    @Header("x-hasdk-token")
    private String token;
    @Header("x-hasdk-productid")
    private String productId;
    @Header("x-hasdk-resourceid")
    private String resourceId;
    @Header("x-hasdk-clientid")
    private String clientId;
    @Header("Sdk-Name")
    private String sdkName;
    @Header("Sdk-Ver")
    private String sdkVer;
    @Header("Device-Type")
    private String deviceType;
    @Header("App-Ver")
    private String appVer;
    @Header("App-Id")
    private String appId;
    @Header("Request-Id")
    private String requestId;
    @Header("sdkVersion")
    private String sdkVersion;
    @Header("sdkPlatform")
    private String sdkPlatform;
    @Body
    private EventBody eventBody;

    public CrashRequest(Context context) {
        AppConfig config = AppInstance.getInstance().getConfig();
        // The host is a placeholder that UrlRewriteInterceptor replaces with a collector host.
        url = "https://localhost/v1/crashlogs";
        sdkVersion = "1.7.0.300";
        sdkPlatform = "Android";
        appId = config.getString("client/app_id");
        productId = config.getString("client/product_id");
        resourceId = config.getString("service/analytics/resource_id");
        clientId = config.getString("client/client_id");
        sdkName = "agconnect-crash";
    }

    /**
     * The body's header, event and device info must be non-null; otherwise a NullPointerException
     * is thrown after eventBody alone has been set.
     */
    public void fillEventInfo(EventBody event) {
        eventBody = event;
        requestId = event.getHeader().getRequestid();
        DeviceInfo deviceInfo = event.getEvent().getDeviceInfo();
        appVer = deviceInfo.getAppver();
        sdkVer = deviceInfo.getLibver();
        deviceType = deviceInfo.getModel();
    }

    public void setToken(String token) {
        this.token = token;
    }
}
