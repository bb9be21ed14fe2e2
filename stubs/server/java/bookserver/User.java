package bookserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户，字段同 BaseUserData。
 */
class User {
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
    List<Object> userBindList = new ArrayList<>();
}
