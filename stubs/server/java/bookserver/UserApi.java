package bookserver;

/**
 * api-mobile/user/...：用户。
 */
class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** 游客登录：每次都新建一个游客，返回 BaseUserData */
    Object visitorLogin(ApiCall call) {
        return store.createVisitor();
    }

    /** 保存阅读偏好 readTasteType："0" 男生，"1" 女生 */
    Object userReadTaste(ApiCall call) {
        User user = store.requireUser(call.userId());
        String readTasteType = call.param("readTasteType");
        if (!"0".equals(readTasteType) && !"1".equals(readTasteType)) {
            throw new ApiError(400, "阅读偏好错误");
        }
        store.saveReadTaste(user, readTasteType);
        return null;
    }
}
