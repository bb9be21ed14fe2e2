/*
 * Batches analytics records into two queues and posts them to the behaviour endpoint from this
 * Handler's looper. reportData and reportItem append a record, then arm a delayed flush after
 * mInterval if none is pending, or, once the queue reaches its size limit, replace any pending
 * flush of that kind with one due now. handleMessage sends each message code to updateReportData
 * or updateReportItem, which drain up to one batch from the head of their queue, serialize it with
 * Gson and post it as the "params" form field. Until init runs, the batch sizes are zero, so no
 * batch is ever drained.
 */
package com.obderen.component.common.report;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MobReportWorker extends Handler {

    /**
     * 触发批量上报埋点的消息码
     */
    private static final int INTERVAL_REPORT_CODE = 99;
    /**
     * 触发批量上报item埋点的消息码
     */
    private static final int INTERVAL_REPORT_ITEM_CODE = 98;
    /**
     * 上报任务时间，单位毫秒
     */
    private long mInterval;
    /**
     * 批量上报埋点最大数量
     */
    private int maxSize;
    /**
     * Batch limit for the item queue, always three times maxSize as set by init.
     */
    private int maxItemSize;

    /**
     * Guarded by its own monitor in reportData and updateReportData; consume, getFirst, isEmpty
     * and getLength read it without that lock.
     */
    private final LinkedList<MobReportData> mQueue = new LinkedList<>();
    /**
     * Read and drained with no lock, so item reporting and item flushing share one queue without
     * synchronization.
     */
    private final LinkedList<MobReportData> mQueueItem = new LinkedList<>();

    /**
     * Example: init(30000, 10) flushes every 30 seconds, with data batches of at most 10 and item
     * batches of at most 30.
     */
    public void init(long refreshInterval, int reportMaxSize) {
        this.mInterval = refreshInterval;
        this.maxSize = reportMaxSize;
        this.maxItemSize = reportMaxSize * 3;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Any exception from a flush is printed and swallowed, so one failing batch does not end
        // the handler's message processing.
        try {
            if (msg.what == INTERVAL_REPORT_CODE) {
                updateReportData();
            } else if (msg.what == INTERVAL_REPORT_ITEM_CODE) {
                updateReportItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报数据
     */
    public void reportData(MobReportData reportData) {
        synchronized (mQueue) {
            mQueue.add(reportData);
        }
        // waitReportData returns true in both branches, so this runs after every add; if the
        // immediate flush queued by a full queue is still pending, hasMessages sees it and no
        // delayed flush is added.
        if (waitReportData()) {//隔mInterval时间后上报一次
            intervalReportData();
        }
    }

    /**
     * 上报item
     */
    public void reportItem(MobReportData reportData) {
        mQueueItem.add(reportData);
        Log.e("reportItem", "reportItem" + mQueueItem.size());
        if (waitReportItem()) {//隔mInterval时间后上报一次
            intervalReportItem();
        }
    }

    /**
     * 更新上报数据
     */
    public void updateReportData() throws Exception {
        List<MobReportData> queue = new ArrayList<>();
        synchronized (mQueue) {
            // The loop runs maxSize times but removes only while records remain, so the batch is
            // min(size, maxSize); with 25 queued and maxSize 10, 10 are sent and 15 wait for the
            // next message.
            for (int i = 0; i < maxSize; i++) {
                if (mQueue.size() > 0) {
                    queue.add(mQueue.removeFirst());
                }
            }
        }
        // An empty drain sends no request.
        if (queue.size() > 0) {
            String params = new Gson().toJson(queue);
            // Records were already removed from the queue, so a failed request loses its batch;
            // nothing is re-queued.
            RxHttp.post("api-mobile/behaviour/user").addParams("params", params).execute(null, String.class, new ConvertDataCallback<String>() {
                @Override
                protected boolean onFail(int errCode, String errMsg) {
                    // 由于已经失败的数据，无需处理
                    return true;
                }

                @Override
                protected void onSuccess(String data) {
                    // 上报成功
                }
            });
        }
    }

    /**
     * 更新上报item
     */
    public void updateReportItem() throws Exception {
        List<MobReportData> queue = new ArrayList<>();
        // Same drain as updateReportData but bounded by maxItemSize; with maxSize 10, up to 30
        // items go in one request.
        for (int i = 0; i < maxItemSize; i++) {
            if (mQueueItem.size() > 0) {
                queue.add(mQueueItem.removeFirst());
            }
        }
        if (queue.size() > 0) {
            String params = new Gson().toJson(queue);
            RxHttp.post("api-mobile/behaviour/user").addParams("params", params).execute(null, String.class, new ConvertDataCallback<String>() {
                @Override
                protected boolean onFail(int errCode, String errMsg) {
                    // 由于已经失败的数据，无需处理
                    return true;
                }

                @Override
                protected void onSuccess(String data) {
                    // 上报成功
                }
            });
        }
    }

    /**
     * Removing first keeps at most one message of this code queued, and the new one is due
     * immediately instead of after mInterval.
     */
    public void timelyReportData() {
        removeMessages(INTERVAL_REPORT_CODE);
        sendEmptyMessage(INTERVAL_REPORT_CODE);
    }

    public void timelyReportItem() {
        removeMessages(INTERVAL_REPORT_ITEM_CODE);
        sendEmptyMessage(INTERVAL_REPORT_ITEM_CODE);
    }

    /**
     * The threshold is reached when size equals maxSize: with maxSize 10, the tenth add triggers
     * an immediate flush.
     */
    private boolean waitReportData() {
        if (mQueue.size() < maxSize) {
            return true;
        }
        timelyReportData();
        return true;
    }

    private boolean waitReportItem() {
        if (mQueueItem.size() < maxItemSize) {
            return true;
        }
        timelyReportItem();
        return true;
    }

    /**
     * The hasMessages guard means the first add starts the timer and later adds do not push the
     * deadline back.
     */
    private void intervalReportData() {
        if (!hasMessages(INTERVAL_REPORT_CODE)) {
            sendEmptyMessageDelayed(INTERVAL_REPORT_CODE, mInterval);
        }
    }

    private void intervalReportItem() {
        if (!hasMessages(INTERVAL_REPORT_ITEM_CODE)) {
            sendEmptyMessageDelayed(INTERVAL_REPORT_ITEM_CODE, mInterval);
        }
    }

    /**
     * Returns null on an empty queue instead of throwing.
     */
    public MobReportData consume() {
        return !mQueue.isEmpty() ? mQueue.removeFirst() : null;
    }

    public MobReportData getFirst() {
        // LinkedList.getFirst throws NoSuchElementException when the queue is empty.
        return mQueue.getFirst();
    }

    public boolean isEmpty() {
        return mQueue.isEmpty();
    }

    public int getLength() {
        return mQueue.size();
    }

    /**
     * Only mQueue is cleared; the null token removes every pending message and callback of this
     * handler, so flushes of both kinds are cancelled.
     */
    public void destroy() {
        mQueue.clear();
        removeCallbacksAndMessages(null);
    }

    /**
     * Retrofit form-encoded POST for the same behaviour path, with each map entry sent as a form
     * field.
     */
    public interface ReportDataService {
        @FormUrlEncoded
        @POST("/api-mobile/behaviour/user")
        Observable<Object> reportData(@FieldMap Map<String, Object> map);
    }
}
