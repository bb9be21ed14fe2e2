/*
 * Serializable record of one user action, built through obtain and chained setters and then sent
 * through MobReport. The creation time is stamped in the constructor. The user id is filled only
 * by MobReport when the record is sent, which is why setUser is protected. Because it is
 * Serializable, the same record can travel in Intent extras to MobReportService.
 */
package com.obderen.component.common.report;

import android.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

/**
 * 行为上报数据。
 */
public class MobReportData implements Serializable {

    // 来源页面
    private String pageCode;
    // 去向页面
    private String toPageCode;

    /**
     * Holds one of MobReportConstant's ACTION_ values when created through MobReport.
     */
    private String actionType;

    // 动作标识，比如点击的哪里，VIp，或者书籍
    private String actionValue;

    // 其它相关的参数。
    private Map<String, Object> params;

    /**
     * Null until MobReport._report or _reportItem stamps it.
     */
    private String userId;
    private String osType = "android";
    /**
     * Creation time in epoch milliseconds, stored as a decimal string.
     */
    private String actionMills;

    /**
     * Protected so callers go through obtain().
     */
    protected MobReportData() {
        this.actionMills = String.valueOf(System.currentTimeMillis());
    }

    public static MobReportData obtain(String pageCode,String toPageCode,String type) {
        MobReportData data = new MobReportData();
        data.pageCode = pageCode;
        data.toPageCode = toPageCode;
        data.actionType = type;
        return data;
    }

    protected MobReportData setUser(String userId) {
        this.userId = userId;
        return this;
    }

    public MobReportData setFromPage(String pageCode) {
        this.pageCode = pageCode;
        return this;
    }

    public MobReportData setToPage(String pageCode) {
        this.toPageCode = pageCode;
        return this;
    }

    public MobReportData setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    public MobReportData setActionValue(String actionValue) {
        this.actionValue = actionValue;
        return this;
    }

    /**
     * Creates an ArrayMap on first use. If setParams stored a caller's map earlier, entries are
     * put into that same map object.
     */
    public MobReportData addParams(String key, Object value) {
        if (params == null) {
            params = new ArrayMap<>();
        }
        params.put(key, value);
        return this;
    }

    /**
     * Stores the reference as given and replaces anything added by addParams; null clears the
     * parameters.
     */
    public MobReportData setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * 提交数据
     */
    public void report() {
        MobReport.report(this);
    }

    /**
     * 上报时间接近的。
     */
    public void reportItem() {
        MobReport.reportItem(this);
    }
}
