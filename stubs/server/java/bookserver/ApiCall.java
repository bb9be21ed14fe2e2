package bookserver;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/**
 * 一次接口请求：表单参数、请求头，以及本服务的地址（用来拼绝对地址）。
 */
class ApiCall {

    private final Map<String, String> params;
    private final Headers headers;
    private final String baseUrl;

    ApiCall(Map<String, String> params, Headers headers, String baseUrl) {
        this.params = params;
        this.headers = headers;
        this.baseUrl = baseUrl;
    }

    /** 表单参数，没有时为 null */
    String param(String name) {
        return params.get(name);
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
