package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import java.util.Collections;

/**
 * api-mobile/system/...：版本、配置、连通检测。
 */
class SystemApi {

    private final Store store;

    SystemApi(Store store) {
        this.store = store;
    }

    /**
     * 版本检查（请求头 clientVersion）：有更新的版本时返回最新版本；
     * 已是最新（或未带 clientVersion）时返回客户端自己的版本记录，updateType 为 "0"。
     */
    Object update(ApiCall call) {
        String clientVersion = call.header("clientVersion");
        Catalogue.Version newest = store.newestVersion();
        if (clientVersion != null && Store.compareVersions(newest.currentVersion, clientVersion) > 0) {
            return versionData(call, newest, newest.updateType);
        }
        Catalogue.Version own = clientVersion == null ? null : store.version(clientVersion);
        return versionData(call, own != null ? own : newest, "0");
    }

    /** App 配置，返回 UserConfigData：页面为绝对地址，domainList 只有本服务 */
    Object configInfo(ApiCall call) {
        Catalogue.Config config = store.config();
        Catalogue.Config data = new Catalogue.Config();
        data.aboutUsUrl = call.absolute(config.aboutUsUrl);
        data.domainList = Collections.singletonList(call.baseUrl());
        data.privacyEnsureContent = config.privacyEnsureContent;
        data.seaRuleUrl = call.absolute(config.seaRuleUrl);
        data.phone = config.phone;
        data.privacyContent = config.privacyContent;
        data.userProtocolUrl = call.absolute(config.userProtocolUrl);
        data.vipExplainUrl = call.absolute(config.vipExplainUrl);
        data.userPrivacyUrl = call.absolute(config.userPrivacyUrl);
        data.qq = config.qq;
        data.vipProtocolUrl = call.absolute(config.vipProtocolUrl);
        return data;
    }

    /** 域名检测 */
    Object ping(ApiCall call) {
        return "pong";
    }

    private static Catalogue.Version versionData(ApiCall call, Catalogue.Version version, String updateType) {
        Catalogue.Version data = new Catalogue.Version();
        data.id = version.id;
        data.name = version.name;
        data.updateType = updateType;
        data.currentVersion = version.currentVersion;
        data.updateTime = version.updateTime;
        data.downloadUrl = call.absolute(version.downloadUrl);
        data.des = version.des;
        return data;
    }
}
