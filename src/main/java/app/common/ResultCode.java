/*
 * Lists server result codes with a key and a description; ResponseHandler compares the numeric
 * code of six of these values to detect token and account failures.
 */
package app.common;

public enum ResultCode {

    SUCCESS("success", "", 0),

    TokenEmpty("security_tokenEmpty", "tokenEmpty", 10010301),// token为空

    TokenFormatError("security_tokenFormatError", "tokenFormatError ", 10010302),//token验证失败

    TokenInvalid("security_tokenInvalid", "tokenInvalid", 100103),// token失效（认证失败）

    TokenTimeOut("security_tokenTimeOut", "tokenTimeOut", 10010303),// token过期

    OtherDeviceLogin("security_otherDeviceLogin", "otherDeviceLogin", 10010304),// 在其他设备登录 被踢
    UserIsDisabled("security_userIsDisabled", "userIsDisabled", 10010003),// 用户被禁用


    ;
    /**
     * 返回码
     */
    public int code;
    /**
     * 返回码key
     */
    public String key;
    /**
     * 返回码描述
     */
    public String msg;

    /**
     * The constructor takes the arguments as key, msg, code, which is a different order from the
     * field declarations above.
     */
    ResultCode(String key, String msg, int code) {
        this.code = code;
        this.key = key;
        this.msg = msg;
    }

}
