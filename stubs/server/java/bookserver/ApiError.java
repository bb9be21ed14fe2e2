package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * 接口失败：status 不是 200 的信封，message 是给用户看的中文提示。
 */
class ApiError extends RuntimeException {

    private final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    int getStatus() {
        return status;
    }
}
