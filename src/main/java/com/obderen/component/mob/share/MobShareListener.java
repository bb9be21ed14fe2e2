package com.obderen.component.mob.share;

public interface MobShareListener {
    /**
     * @desc 分享开始的回调
     * @param media 平台名称
     */
    public void onStart(MobShareMedia media);

    /**
     * @desc 分享成功的回调
     * @param media 平台名称
     */
    public void onResult(MobShareMedia media);

    /**
     * @desc 分享失败的回调
     * @param media 平台名称
     * @param t 错误原因
     */
    public void onError(MobShareMedia media, Throwable t);

    /**
     * @desc 分享取消的回调
     * @param media 平台名称
     */
    public void onCancel(MobShareMedia media);

}
