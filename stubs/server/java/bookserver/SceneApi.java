package bookserver;

/**
 * api-mobile/scene/...：用户恢复场景。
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

    // 空标识不算命中
    private static boolean same(String given, String known) {
        return given != null && !given.isEmpty() && given.equals(known);
    }
}
