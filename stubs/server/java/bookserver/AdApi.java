package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

/**
 * api-mobile/ad/...：广告。
 */
class AdApi {

    private final Store store;

    AdApi(Store store) {
        this.store = store;
    }

    /** 该阅读偏好的开屏广告，返回 LunchScreenData，图片为绝对地址 */
    Object launch(ApiCall call) {
        Catalogue.LaunchAd ad = store.launchAd(call.param("readTasteType"));
        if (ad == null) {
            throw new ApiError(404, "暂无开屏广告");
        }
        Catalogue.LaunchAd data = new Catalogue.LaunchAd();
        data.imageUrl = call.absolute(ad.imageUrl);
        data.countdown = ad.countdown;
        data.linkType = ad.linkType;
        data.linkTarget = ad.linkTarget;
        return data;
    }
}
