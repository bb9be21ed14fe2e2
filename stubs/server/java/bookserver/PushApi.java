package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * api-mobile/user/pushRegister：设备注册推送通道。
 */
class PushApi {

    private final Store store;

    PushApi(Store store) {
        this.store = store;
    }

    /**
     * 记下设备（请求头 guid）的推送通道 pushType 和 pushToken；App 启动时就注册，这时可能还没有用户，
     * 有 userId 时一起记下。缺少 pushType 或 pushToken 时 400
     */
    Object pushRegister(ApiCall call) {
        String pushType = call.param("pushType");
        String pushToken = call.param("pushToken");
        if (pushType == null || pushType.isEmpty() || pushToken == null || pushToken.isEmpty()) {
            throw new ApiError(400, "参数错误");
        }
        store.registerPush(call.header("guid"), call.userId(), pushType, pushToken);
        return null;
    }
}
