package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存中的状态：用户、版本列表、恢复场景；构造时从 catalogue.json 读入种子数据。
 * 请求线程和测试线程都会访问，读写都加锁。
 */
class Store {

    private final Catalogue catalogue = Catalogue.load();

    /** 用户，按 userId */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** 用户通过 user/userReadTaste 选择的阅读偏好，按 userId */
    private final Map<String, String> readTastes = new HashMap<>();
    private final List<Catalogue.Version> versions = new ArrayList<>(catalogue.versions);
    /** 上报的用户行为，按上报的先后 */
    private final List<JsonElement> behaviours = new ArrayList<>();
    private int userCount;

    // ----------------------------- 用户 -----------------------------

    synchronized User createVisitor() {
        userCount++;
        User user = new User();
        user.id = String.valueOf(userCount);
        user.userId = String.valueOf(880000 + userCount);
        user.avatar = "";
        user.nickname = "游客" + (1000 + userCount);
        user.signature = "";
        user.sexType = "0";
        user.readTasteType = "0";
        user.phone = "";
        user.createTime = now();
        user.isAddDefaultBookshelf = "1";
        users.put(user.userId, user);
        return user;
    }

    /** userId 对应的用户；未知或缺失时 401 */
    synchronized User requireUser(String userId) {
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    synchronized void saveReadTaste(User user, String readTasteType) {
        user.readTasteType = readTasteType;
        readTastes.put(user.userId, readTasteType);
    }

    synchronized String readTaste(String userId) {
        return readTastes.get(userId);
    }

    synchronized void addBehaviours(JsonArray reports) {
        for (JsonElement report : reports) {
            behaviours.add(report);
        }
    }

    // ----------------------------- 版本 -----------------------------

    synchronized Catalogue.Version newestVersion() {
        Catalogue.Version newest = null;
        for (Catalogue.Version version : versions) {
            if (newest == null || compareVersions(version.currentVersion, newest.currentVersion) > 0) {
                newest = version;
            }
        }
        return newest;
    }

    /** 版本名对应的记录，没有时为 null */
    synchronized Catalogue.Version version(String versionName) {
        for (Catalogue.Version version : versions) {
            if (compareVersions(version.currentVersion, versionName) == 0) {
                return version;
            }
        }
        return null;
    }

    synchronized void publishVersion(String versionName, String updateType, String des) {
        Catalogue.Version version = new Catalogue.Version();
        version.id = String.valueOf(versions.size() + 1);
        version.name = versions.isEmpty() ? versionName : versions.get(0).name;
        version.updateType = updateType;
        version.currentVersion = versionName;
        version.updateTime = now();
        version.downloadUrl = "static/qushu-" + versionName + ".apk";
        version.des = des;
        versions.add(version);
    }

    /** 按点分的数字比较版本名，如 "1.0.10" > "1.0.9"；缺少的段按 0 */
    static int compareVersions(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? number(as[i]) : 0;
            int y = i < bs.length ? number(bs[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ----------------------------- 种子数据 -----------------------------

    Catalogue.Config config() {
        return catalogue.config;
    }

    /** 该阅读偏好的开屏广告，没有时为 null */
    Catalogue.LaunchAd launchAd(String readTasteType) {
        return readTasteType == null ? null : catalogue.launchAds.get(readTasteType);
    }

    List<Catalogue.RestoreScene> restoreScenes() {
        return catalogue.restoreScenes;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
