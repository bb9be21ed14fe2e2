/*
 * Unchecked exception carrying a numeric failure code and a message. The code is either a server
 * status or one of the local NETWORK_ERROR, PARSE_ERROR and UNKNOWN_ERROR values that
 * ConvertDataCallback and ResponseErrorConsumer assign.
 */
package com.obderen.component.common.rxhttp.exception;

/**
 * 请求失败：服务端返回的状态和信息，或本地的网络、解析错误
 */
public class ApiException extends RuntimeException {
    // 网络不通
    public static final int NETWORK_ERROR = 1009;
    // 数据解析失败
    public static final int PARSE_ERROR = 1010;
    // 其它错误
    public static final int UNKNOWN_ERROR = 1000;

    /**
     * Read by ResponseErrorConsumer and passed to the callback's dispatchFail.
     */
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
