/*
 * Callback for responses whose data is a JSON array. convert re-serializes the data and parses it
 * into a list of the item class given by setItemClass, which PostRequest.executeArray sets before
 * subscribing. A null data field gives an empty list rather than null.
 */
package com.obderen.component.common.rxhttp.callback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 把响应的 data 数组转换为 ArrayList&lt;T&gt;，没有数据时为空列表
 */
public abstract class ConvertArrayCallback<T> extends ConvertDataCallback<ArrayList<T>> {
    private Class<T> mItemClass;

    public ConvertArrayCallback<T> setItemClass(Class<T> itemClass) {
        mItemClass = itemClass;
        return this;
    }

    @Override
    protected ArrayList<T> convert(Object data) {
        if (data == null) {
            return new ArrayList<>();
        }
        // Wrapped in a new ArrayList because parseArray returns a List. Parse failures propagate,
        // and ConvertDataCallback.accept turns them into PARSE_ERROR.
        return new ArrayList<>(JSON.parseArray(JSON.toJSONString(data), mItemClass));
    }
}
