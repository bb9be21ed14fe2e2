package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * GET 的文件：static/<name> 和 web/<name>.html，从 classpath 的 bookserver/ 下读取。
 */
class ResourceFiles {

    /** 文件内容；路径不在 static/、web/ 下或文件不存在时为 null */
    byte[] read(String path) {
        if (!path.matches("static/[A-Za-z0-9_.-]+|web/[A-Za-z0-9_-]+\\.html") || path.contains("..")) {
            return null;
        }
        try (InputStream in = ResourceFiles.class.getResourceAsStream("/bookserver/" + path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=UTF-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
