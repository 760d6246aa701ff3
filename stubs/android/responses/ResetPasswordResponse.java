/* Stand-in for AGConnect Auth's answer to a ResetPassword request (not served here). */
package responses;

public class ResetPasswordResponse extends BaseResponse {

    public ResetPasswordResponse(int code, String message) {
        super(code, message);
    }
}
