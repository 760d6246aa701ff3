/* Stand-in for AGConnect Auth's anonymous sign-in request (not served here). */
package requests;

import core.AppInstance;

public class AnonymousSignInRequest {
    public final AppInstance app;
    public int provider;
    public String aaid;

    public AnonymousSignInRequest(AppInstance app) {
        this.app = app;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
}
