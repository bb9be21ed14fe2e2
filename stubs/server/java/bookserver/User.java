package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.ArrayList;
import java.util.List;

/**
 * 用户，字段同 BaseUserData；userBindList 是绑定的手机号和第三方账号。
 */
class User {
    /** 绑定的类型 registerType：手机号、QQ、微信 */
    static final String BIND_PHONE = "2";
    static final String BIND_QQ = "3";
    static final String BIND_WECHAT = "4";

    String id;
    String userId;
    String avatar;
    String nickname;
    String signature;
    String sexType;
    String readTasteType;
    String phone;
    String createTime;
    String isAddDefaultBookshelf;
    List<Bind> userBindList = new ArrayList<>();

    /** 同 BaseUserData.BindData */
    static class Bind {
        String registerType;
        String registerNo;
    }
}
