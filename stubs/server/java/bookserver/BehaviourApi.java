package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * api-mobile/behaviour/...：App 上报的用户行为（页面、点击、滑动）。
 */
class BehaviourApi {

    private final Store store;

    BehaviourApi(Store store) {
        this.store = store;
    }

    /** 参数 params：行为记录的 JSON 数组，逐条记下 */
    Object user(ApiCall call) {
        String params = call.param("params");
        if (params == null) {
            throw new ApiError(400, "上报数据为空");
        }
        JsonArray reports;
        try {
            reports = JsonParser.parseString(params).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, "上报数据格式错误");
        }
        store.addBehaviours(reports);
        return null;
    }

    /** 阅读时长（参数 bookId、readDuration 秒）：加到用户这本书的阅读时长 */
    Object readDuration(ApiCall call) {
        User user = store.requireUser(call.userId());
        String bookId = call.param("bookId");
        if (bookId == null || bookId.trim().isEmpty()) {
            throw new ApiError(400, "参数 bookId 错误");
        }
        long seconds;
        try {
            seconds = Long.parseLong(call.param("readDuration"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 readDuration 错误");
        }
        store.addReadDuration(user, bookId.trim(), seconds);
        return null;
    }
}
