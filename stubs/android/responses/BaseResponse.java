/* Stand-in for AGConnect Auth's server answer (not served here): code 0 is success. */
package responses;

public class BaseResponse {
    public int code;
    public String message;

    public BaseResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
