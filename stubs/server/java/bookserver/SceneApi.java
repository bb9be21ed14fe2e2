package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * api-mobile/scene/...：用户恢复场景和它的回调。
 */
class SceneApi {

    private final Store store;

    SceneApi(Store store) {
        this.store = store;
    }

    /** 设备标识（imei、androidId、openudId、oaid，均可缺）任一命中的场景，返回 UserRestoreData；没有时 data 为 null */
    Object userRestore(ApiCall call) {
        for (Catalogue.RestoreScene scene : store.restoreScenes()) {
            Catalogue.Devices devices = scene.devices;
            if (same(call.param("imei"), devices.imei)
                    || same(call.param("androidId"), devices.androidId)
                    || same(call.param("openudId"), devices.openudId)
                    || same(call.param("oaid"), devices.oaid)) {
                return scene.restore;
            }
        }
        return null;
    }

    /** 恢复场景的回调（参数 eventType "0" 读到了场景的章节、"2" 充值，name、restoreId 是场景的）：记下，data 为 null；没有 eventType 时 400 */
    Object callback(ApiCall call) {
        User user = store.requireUser(call.userId());
        String eventType = call.param("eventType");
        if (eventType == null || eventType.isEmpty()) {
            throw new ApiError(400, "参数 eventType 错误");
        }
        store.addSceneCallback(user, eventType, call.param("name"), call.param("restoreId"));
        return null;
    }

    // 空标识不算命中
    private static boolean same(String given, String known) {
        return given != null && !given.isEmpty() && given.equals(known);
    }
}
