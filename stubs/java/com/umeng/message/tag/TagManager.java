/*
 * A stand-in, written for this project, for UMeng Push's TagManager;
 * the real service is not rebuilt here. Tags are kept in memory for the process
 * and every call answers its callback at once with success.
 */
package com.umeng.message.tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager {

    private final Set<String> mTags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... tags) {
        synchronized (mTags) {
            mTags.addAll(Arrays.asList(tags));
        }
        if (callBack != null) callBack.onMessage(true, new Result("ok"));
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        synchronized (mTags) {
            mTags.removeAll(Arrays.asList(tags));
        }
        if (callBack != null) callBack.onMessage(true, new Result("ok"));
    }

    public void getTags(TagListCallBack callBack) {
        List<String> tags;
        synchronized (mTags) {
            tags = new ArrayList<>(mTags);
        }
        if (callBack != null) callBack.onMessage(true, tags);
    }

    public interface TCallBack {
        void onMessage(boolean success, Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean success, List<String> tags);
    }

    public static class Result {
        public String msg;

        public Result(String msg) {
            this.msg = msg;
        }
    }
}
