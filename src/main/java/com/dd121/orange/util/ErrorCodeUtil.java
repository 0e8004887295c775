/*
 * Turns a community API result code into a message for the user. Codes 1015 and 1025 share one
 * message, and an unlisted code gives a prefix followed by the number.
 */
package com.dd121.orange.util;

/**
 * What a community API rstCode means.
 */
public class ErrorCodeUtil {

    public static String getErrorTip(int rstCode) {
        switch (rstCode) {
            case 1000:
                return "成功";
            case 1001:
                return "用户名或密码错误";
            case 1010:
                return "已是家庭成员";
            case 1015:
            case 1025:
                return "没有数据";
            case 1024:
                return "编号已被使用";
            default:
                return "错误码:" + rstCode;
        }
    }
}
