package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.HashMap;
import java.util.Map;

/**
 * api-mobile/user/...（登录、绑定、资料）和 oss/uploadAvatar：手机验证码登录、第三方登录、绑定、修改资料、上传头像。
 */
class LoginApi {

    /** thirdPlatform 对应的绑定类型 */
    private static final Map<String, String> PLATFORMS = new HashMap<>();

    static {
        PLATFORMS.put("WECHAT", User.BIND_WECHAT);
        PLATFORMS.put("QQ", User.BIND_QQ);
    }

    private final Store store;

    LoginApi(Store store) {
        this.store = store;
    }

    /** 给手机号（参数 phone，11 位数字）发验证码；手机号不对时 400 */
    Object sendSmsCode(ApiCall call) {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        store.issueSmsCode(phone);
        return null;
    }

    /** 验证码登录（参数 phone、code）：返回绑定这个手机号的用户（没有时新建），BaseUserData；验证码不对时 400 */
    Object smsCodeLogin(ApiCall call) {
        String phone = call.param("phone");
        String code = call.param("code");
        if (phone == null || code == null) {
            throw new ApiError(400, "验证码错误");
        }
        return store.smsCodeLogin(phone, code);
    }

    /**
     * 第三方登录（参数 thirdPlatform "WECHAT"/"QQ"、openId、unionId、nickName、avatar）：
     * 返回绑定了这个平台账号的用户（没有时新建），BaseUserData；平台或 openId 缺失时 400
     */
    Object thirdLogin(ApiCall call) {
        String registerType = PLATFORMS.get(call.param("thirdPlatform"));
        String openId = call.param("openId");
        if (registerType == null || openId == null || openId.isEmpty()) {
            throw new ApiError(400, "登录信息错误");
        }
        return store.thirdLogin(registerType, openId, call.param("nickName"), call.param("avatar"));
    }

    /** 当前用户绑定手机号或第三方账号（参数 registerType "2" 手机、"3" QQ、"4" 微信，registerNo）；已被绑定时 400 */
    Object bind(ApiCall call) {
        User user = store.requireUser(call.userId());
        String registerType = call.param("registerType");
        String registerNo = call.param("registerNo");
        if (!User.BIND_PHONE.equals(registerType) && !User.BIND_QQ.equals(registerType) && !User.BIND_WECHAT.equals(registerType)
                || registerNo == null || registerNo.isEmpty()) {
            throw new ApiError(400, "绑定信息错误");
        }
        store.bind(user, registerType, registerNo);
        return null;
    }

    /** 修改资料（参数 avatar、nickName、signature、sexType "0" 男 "1" 女，缺少或为空的不变） */
    Object updateUserInfo(ApiCall call) {
        User user = store.requireUser(call.userId());
        String sexType = call.param("sexType");
        if (sexType != null && !sexType.isEmpty() && !"0".equals(sexType) && !"1".equals(sexType)) {
            throw new ApiError(400, "性别错误");
        }
        store.updateUserInfo(user, call.param("avatar"), call.param("nickName"), call.param("signature"), sexType);
        return null;
    }

    /** 上传头像（multipart，文件字段 file）：保存，返回 UpdateFileData（imgUrl 绝对地址）；没有文件时 400 */
    Object uploadAvatar(ApiCall call) {
        User user = store.requireUser(call.userId());
        byte[] file = call.file("file");
        if (file == null || file.length == 0) {
            throw new ApiError(400, "请选择图片");
        }
        Map<String, String> data = new HashMap<>();
        data.put("imgUrl", call.absolute(store.saveUpload(user, file)));
        return data;
    }
}
