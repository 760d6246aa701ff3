/*
 * Stand-in for AGConnect Auth's verification-code helper (not served here): SMS codes go out
 * through the operator's code service (network.CodeService); codes by email are not sent.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import core.AppInstance;
import network.CodeService;
import requests.VerifyCodeRequest;

public class FontHelper {

    public final AppInstance app;

    public FontHelper(AppInstance app) {
        this.app = app;
    }

    public VerifyCodeRequest buildVerifyCodeRequest(String email, String phone, VerifyCodeSettings settings) {
        return new VerifyCodeRequest(email, phone, settings);
    }

    public Task<VerifyCodeResult> requestVerifyCode(VerifyCodeRequest request) {
        TaskCompletionSource<VerifyCodeResult> source = new TaskCompletionSource<>();
        // A request without a phone number fails here with an error, unlike AGConnect Auth, which
        // can also send verification codes by email.
        if (request.phone == null) {
            source.setException(new AGCAuthException("verify codes by email are not available", 203817216));
            return source.getTask();
        }
        CodeService.send(request.phone, (ok, error) -> {
            if (ok) {
                source.setResult(new VerifyCodeResult(String.valueOf(request.settings.sendInterval)));
            } else {
                source.setException(new AGCAuthException(error, 203817217));
            }
        });
        return source.getTask();
    }
}
