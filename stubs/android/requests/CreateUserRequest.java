/* Stand-in for AGConnect Auth's create-user request (not served here): an email or a phone account. */
package requests;

import core.AppInstance;

public class CreateUserRequest {
    public final AppInstance app;
    public final String email;
    public final String phone;
    public final String password;
    public final String verifyCode;

    public CreateUserRequest(AppInstance app, String email, String phone, String password, String verifyCode) {
        this.app = app;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
