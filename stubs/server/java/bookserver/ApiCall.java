package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.sun.net.httpserver.Headers;

import java.util.Map;

/**
 * 一次接口请求：表单参数、上传的文件、请求头，以及本服务的地址（用来拼绝对地址）。
 */
class ApiCall {

    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final Headers headers;
    private final String baseUrl;

    ApiCall(Map<String, String> params, Map<String, byte[]> files, Headers headers, String baseUrl) {
        this.params = params;
        this.files = files;
        this.headers = headers;
        this.baseUrl = baseUrl;
    }

    /** 表单参数，没有时为 null */
    String param(String name) {
        return params.get(name);
    }

    /** multipart 上传的文件内容，没有时为 null */
    byte[] file(String name) {
        return files.get(name);
    }

    /** 参数 readTasteType："0" 男生，"1" 女生；其他值时 400 */
    String readTasteType() {
        String readTasteType = param("readTasteType");
        if (!"0".equals(readTasteType) && !"1".equals(readTasteType)) {
            throw new ApiError(400, "阅读偏好错误");
        }
        return readTasteType;
    }

    /** 正整数参数（如 page、limit），没有时为 defaultValue；不是正整数时 400 */
    int positiveInt(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            int number = Integer.parseInt(value);
            if (number > 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // 下面统一报错
        }
        throw new ApiError(400, "参数 " + name + " 错误");
    }

    /** 必填的正整数参数（如 rankingId）；没有或不是正整数时 400 */
    int requiredPositiveInt(String name) {
        int number = positiveInt(name, 0);
        if (number == 0) {
            throw new ApiError(400, "参数 " + name + " 错误");
        }
        return number;
    }

    /** 请求头，没有时为 null */
    String header(String name) {
        return headers.getFirst(name);
    }

    /** 当前用户的 userId（请求头 userId） */
    String userId() {
        return header("userId");
    }

    /** 本服务的地址，如 "http://127.0.0.1:40123/" */
    String baseUrl() {
        return baseUrl;
    }

    /** 把 "static/..."、"web/..." 这样的相对路径拼成本服务的绝对地址 */
    String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + path.replaceFirst("^/+", "");
    }
}
