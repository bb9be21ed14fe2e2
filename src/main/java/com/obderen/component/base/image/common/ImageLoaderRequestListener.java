package com.obderen.component.base.image.common;

/**
 * 图片加载结果监听
 *
 * @param <R> 加载出的资源类型
 */
public interface ImageLoaderRequestListener<R> {

    /**
     * 加载失败
     *
     * @param errorMsg 失败原因
     * @return true 表示已自行处理，不再显示错误图
     */
    boolean onLoadFailed(String errorMsg, boolean isFirstResource);

    /**
     * 加载成功
     *
     * @return true 表示已自行处理，不再设置到目标
     */
    boolean onResourceReady(R resource, boolean isFirstResource);
}
