/*
 * Static facade that sends behavior records to one shared MobReportWorker. create* methods return
 * an unsent MobReportData, and report* methods build one and send it at once. Sending goes
 * MobReportData.report() or reportItem() → static report/reportItem → ensureMobReport() →
 * _report/_reportItem, which stamps the current user id and passes the record to the worker. The
 * worker's interval and batch size come from the ReportType fixed when the singleton is first
 * created. For a non-default type, init(type) must run before any report, because a report creates
 * the singleton as MOB_NORMAL and later init calls are ignored.
 */
package com.obderen.component.common.report;

import com.obderen.component.common.api.UserClient;

import java.util.Map;

/**
 * 目前来讲分为两种不同类型的上报对象，按各自的时间间隔和数量周期性上报。
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class MobReport {

    // Set by init or by the first report and never replaced afterward, so the first type used
    // stays for the process lifetime.
    private static MobReport sInstance;

    private final ReportType mReportType;
    private final MobReportWorker mReportWorker;

    /**
     * 初始化构造函数，类型为空时使用普通上报。
     */
    private MobReport(ReportType type) {
        // A null type falls back to MOB_NORMAL, so mReportType is never null.
        mReportType = (type == null) ? ReportType.MOB_NORMAL : type;

        mReportWorker = new MobReportWorker();
        // The worker gets the type's interval and batch count, e.g. MOB_NORMAL passes 90000 ms and
        // 10 items, MOB_DUM_NORMAL 10000 ms and 3.
        mReportWorker.init(mReportType.getMills(),mReportType.getCount());
    }

    /**
     * 使用默认类型初始化
     */
    public static void init() {
        init(ReportType.MOB_NORMAL);
    }

    /**
     * 初始化上面对象。
     */
    public static void init(ReportType type) {
        // A second init, even with another type, does nothing once an instance exists.
        if (sInstance == null) {
            sInstance = new MobReport(type);
        }
    }

    /**
     * 确定不为空的。
     */
    private static MobReport ensureMobReport() {
        // Lets reporting work without an earlier init by creating a MOB_NORMAL instance on demand.
        if (sInstance == null) {
            sInstance = new MobReport(ReportType.MOB_NORMAL);
        }
        return sInstance;
    }

    public ReportType getReportType() {
        return mReportType;
    }

    // Returns the record without sending it; the caller must still call report() or reportItem()
    // on it.
    public static MobReportData createSlide(String fromPage, String toPage) {
        return MobReportData.obtain(fromPage,toPage, MobReportConstant.ACTION_SLIDE);
    }

    /**
     * 创建页面数据
     */
    public static MobReportData createPage(String fromPage, String toPage) {
        return MobReportData.obtain(fromPage,toPage, MobReportConstant.ACTION_PAGE);
    }

    /**
     * 上报页面
     */
    public static void reportPage(String fromPage, String toPage) {
        // Page reports carry no action value, only the from/to pages and the VIEW type.
        MobReportData
                .obtain(fromPage,toPage, MobReportConstant.ACTION_PAGE)
                .report();
    }

    /**
     * 上报页面
     */
    public static void reportPage(String fromPage, String toPage, Map<String, Object> params) {
        MobReportData
                .obtain(fromPage,toPage, MobReportConstant.ACTION_PAGE)
                .setParams(params)
                .report();
    }

    /**
     * 创建点击数据
     */
    public static MobReportData createClick(String fromPage, String toPage) {
        return MobReportData.obtain(fromPage, toPage, MobReportConstant.ACTION_CLICK);
    }

    /**
     * 上报点击
     */
    public static void reportClick(String fromPage, String toPage, String value) {
        // value becomes the record's actionValue, identifying what was clicked, typically one of
        // the MobReportConstant identifiers.
        MobReportData
                .obtain(fromPage, toPage, MobReportConstant.ACTION_CLICK)
                .setActionValue(value)
                .report();
    }

    /**
     * 上报点击
     */
    public static void reportClick(String fromPage, String toPage, String value, Map<String, Object> params) {
        MobReportData
                .obtain(fromPage, toPage, MobReportConstant.ACTION_CLICK)
                .setActionValue(value)
                .setParams(params)
                .report();
    }

    public static void reportSlide(String fromPage, String toPage, String value) {
        MobReportData
                .obtain(fromPage, toPage, MobReportConstant.ACTION_SLIDE)
                .setActionValue(value)
                .report();
    }

    /**
     * 跳过所有的，直接上报数据。
     */
    public static void timelyReport() {
        // Asks the worker to send what it holds now instead of waiting for the interval or batch
        // size.
        ensureMobReport()._timelyReport();
    }

    /**
     * 清除所有上报，目前不做任何处理。
     */
    public void killsReport() {
        // _killsReport has an empty body, so this call only creates the singleton if none exists
        // yet.
        ensureMobReport()._killsReport();
    }

    /**
     * 上报数据。
     */
    protected static void report(MobReportData data) {
        // Reached from MobReportData.report(); protected so records go through MobReportData
        // rather than being passed in directly.
        ensureMobReport()._report(data);
    }

    /**
     * 上报数据，上报时间接近的。
     */
    protected static void reportItem(MobReportData data) {
        ensureMobReport()._reportItem(data);
    }

    /**
     * 上报。
     */
    private void _report(MobReportData data) {
        // The user id is read when the record is sent, not when it is created, so it reflects the
        // login state at send time.
        data.setUser(UserClient.getInstance().getUid());

        mReportWorker.reportData(data);
    }

    /**
     * 上报相同页面，特别的操作方式。
     */
    private void _reportItem(MobReportData data) {
        data.setUser(UserClient.getInstance().getUid());

        // Same stamping as _report, but the worker's reportItem entry point receives the record
        // instead of reportData.
        mReportWorker.reportItem(data);
    }


    /**
     * 统一上报。
     */
    private void _timelyReport() {
        mReportWorker.timelyReportData();
    }

    /**
     * 清空所有上报。
     */
    private void _killsReport() {
        // do nothing
    }

    /**
     * 上报处理的策略。
     */
    public enum ReportType {
        // Mob 行为数据上报
        MOB_NORMAL(MobReportConstant.NORMAL_REPORT_TYPE, MobReportConstant.NORMAL_REPORT_INTERVAL, MobReportConstant.NORMAL_REPORT_MAX_SIZE),
        // dum 行为上报
        MOB_DUM_NORMAL(MobReportConstant.DUM_REPORT_TYPE, MobReportConstant.DUM_REPORT_INTERVAL, MobReportConstant.DUM_REPORT_MAX_SIZE);

        /**
         * Identifier string exposed through toValue(); MobReport itself only reads mills and
         * count.
         */
        private String value;

        // 上报的时间间隔...
        private long mills;

        // 每次上报的数量。
        private int count;

        /**
         * Each constant ties an identifier to its send interval in milliseconds and the number of
         * records per send.
         */
        ReportType(String value, long mills, int count) {
            this.value = value;
            this.mills = mills;
            this.count = count;
        }

        public String toValue() {
            return value;
        }

        public long getMills() {
            return mills;
        }

        public int getCount() {
            return count;
        }
    }


}
