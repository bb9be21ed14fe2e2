/*
 * Runs report uploads as queued background work: a caller passes an Intent to enqueueWork, and the
 * Intent's action names the extras key that holds a MobReportData, which is handed to a worker set
 * up in onCreate with the normal interval and size limits. On destroy, updateReportData is called
 * until the worker reports empty, then the worker is destroyed.
 */
package com.obderen.component.common.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.Serializable;

public class MobReportService extends JobIntentService {

    /**
     * Every enqueue for this service uses this one job id.
     */
    private final static int JOB_ID = 1008;

    protected final MobReportWorker mReportWorker;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MobReportService.class, JOB_ID, work);
    }

    public MobReportService() {
        mReportWorker = new MobReportWorker();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mReportWorker.init(MobReportConstant.NORMAL_REPORT_INTERVAL, MobReportConstant.NORMAL_REPORT_MAX_SIZE);
    }

    @Override
    public void onDestroy() {
        stopReport();

        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action == null || bundle == null) return;

        // 上报数据以 action 作为键存放在 extras 中
        Serializable serializable = bundle.getSerializable(action);
        startReport(action, serializable);
    }

    protected void startReport(@NonNull String action, @NonNull Serializable data) {
        // getSerializable returns null when the action key is missing, so this check is reached
        // despite the annotation.
        if (data == null) return;

        // Any other Serializable type is dropped without reporting.
        if (data instanceof MobReportData) {
            MobReportData reportData = (MobReportData) data;
            mReportWorker.reportData(reportData);
        }
    }

    protected void stopReport() {
        // 销毁前把队列里还没上报的数据发出去
        try {
            // An exception ends this loop early, but it is caught here, so destroy still runs.
            while (!mReportWorker.isEmpty()) {
                mReportWorker.updateReportData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mReportWorker.destroy();
    }

}
