/*
 * Holds the reader's display and purchase settings in one process-wide instance, caching each
 * value in a ReaderConfig and persisting it to a private SharedPreferences file named
 * ReaderClient. init must run before any other instance method, because the getters and setters
 * dereference the config and the stored context. Getters load lazily: a sentinel value (0, -1 or
 * null) in the config means the value has not been read yet, so it is fetched from preferences
 * with a default. The style, flip animation, line-space and text-size setters notify registered
 * page-change listeners, and a broadcast receiver forwards battery and clock ticks to the same
 * listeners.
 */
package com.obderen.component.readlib.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.view.WindowManager;

import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageOverallStyle;
import com.obderen.component.readlib.utils.ReaderUtils;

import java.util.ArrayList;
import java.util.List;

import static com.obderen.component.readlib.api.ReaderConstant.ANIMATION_TYPE;
import static com.obderen.component.readlib.api.ReaderConstant.AUTO_BUY_STATUS;
import static com.obderen.component.readlib.api.ReaderConstant.LINE_SPACE;
import static com.obderen.component.readlib.api.ReaderConstant.NIGHT_MODE;
import static com.obderen.component.readlib.api.ReaderConstant.PAGE_STYLE;
import static com.obderen.component.readlib.api.ReaderConstant.READ_POSITION;
import static com.obderen.component.readlib.api.ReaderConstant.SCREEN_BRIGHTNESS;
import static com.obderen.component.readlib.api.ReaderConstant.TEXT_SIZE;

public class ReaderClient {
    /**
     * Application context rather than the caller's, so the singleton does not keep an Activity
     * alive; null until init runs.
     */
    private Context mBaseContext;
    private BroadcastReceiver mReceiver;
    private ReaderConfig mReadConfig;
    /**
     * Callbacks run in insertion order, synchronously on the calling thread; the list itself is an
     * unsynchronized ArrayList.
     */
    private List<OnPageChangedListener> mListeners = new ArrayList<>();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ReaderClient sInstance;

    public static ReaderClient getInstance() {
        if (sInstance == null) {
            synchronized (ReaderClient.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (sInstance == null)
                    sInstance = new ReaderClient();
            }
        }
        return sInstance;
    }

    /**
     * Wraps the credentials in a fresh ReaderConfig whose other fields keep their defaults.
     */
    public void init(Context context, String appId, String appKey) {
        ReaderConfig config = new ReaderConfig();
        config.appId = appId;
        config.appKey = appKey;
        init(context, config);
    }

    public void init(Context context, ReaderConfig config) {
        mBaseContext = context.getApplicationContext();
        // Replacing the config drops every cached value, which later getters reload from
        // preferences.
        mReadConfig = config;
    }

    /**
     * Static and null-safe: returns null when getInstance has never been called, and also before
     * init.
     */
    public static Context getBaseContext() {
        return sInstance != null ? sInstance.mBaseContext : null;
    }

    /**
     * 获取当前亮度
     */
    public int getScreenBrightness() {
        // Zero means not loaded yet; the default, used only when nothing is stored, is 30 in night
        // mode and 75 otherwise.
        if (mReadConfig.screenBrightness == 0) {
            mReadConfig.screenBrightness = (int) getValue(SCREEN_BRIGHTNESS, isNightMode() ? 30 : 75);
        }
        return mReadConfig.screenBrightness;
    }

    /**
     * 设置当前亮度
     */
    public void setScreenBrightness(Activity activity, int screenBrightness) {
        // Preferences are written only when the value changes; the window attributes below are
        // applied on every call.
        if (mReadConfig.screenBrightness != screenBrightness) {
            mReadConfig.screenBrightness = screenBrightness;
            putValue(SCREEN_BRIGHTNESS, screenBrightness);
        }

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Maps the 0..100 scale to the window's 0..1 float: 50 becomes 0.5, anything above 100
        // becomes 1 and negatives become 0.
        params.screenBrightness = screenBrightness < 0 ? 0 : (screenBrightness > 100 ? 1 : (float) screenBrightness / 100);
        activity.getWindow().setAttributes(params);
    }

    /**
     * 设置当前是否夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        // Stored as 1 or 0, leaving -1 free as the not-loaded marker checked in isNightMode.
        if (mReadConfig.nightMode != (isNightMode ? 1 : 0)) {
            mReadConfig.nightMode = isNightMode ? 1 : 0;
            putValue(NIGHT_MODE, isNightMode ? 1 : 0);
        }
    }

    /**
     * 当前是否夜间模式
     */
    public boolean isNightMode() {
        // -1 means not read yet; with nothing stored, night mode defaults to off.
        if (mReadConfig.nightMode == -1)
            mReadConfig.nightMode = (int) getValue(NIGHT_MODE, 0);
        return mReadConfig.nightMode == 1;
    }

    /**
     * 阅读页面风格
     */
    public void setPageStyle(PageOverallStyle pageStyle) {
        // NIGHT only switches night mode on and keeps the stored background style, so leaving
        // night mode brings back the previous style through getBgPageStyle.
        if (pageStyle == PageOverallStyle.NIGHT) {
            setNightMode(true);
            onPageStyleChanged(PageOverallStyle.NIGHT);
        } else {
            setNightMode(false);
            onPageStyleChanged(pageStyle);

            // Listeners are told before the new style is cached, so a listener that calls
            // getBgPageStyle during the callback still sees the old background.
            mReadConfig.pageStyle = pageStyle;
            putValue(PAGE_STYLE, pageStyle.ordinal());
        }
    }

    /**
     * 阅读页面风格
     */
    public PageOverallStyle getPageStyle() {
        // Night mode overrides whatever background style is stored.
        if (isNightMode()) return PageOverallStyle.NIGHT;
        return getBgPageStyle();
    }

    public PageOverallStyle getBgPageStyle() {
        if (mReadConfig.pageStyle == null) {
            // Styles are persisted by ordinal, so reordering PageOverallStyle changes what saved
            // settings map to; KRAFT is used when nothing is stored.
            int pageStyle = (int) getValue(PAGE_STYLE, PageOverallStyle.KRAFT.ordinal());
            mReadConfig.pageStyle = PageOverallStyle.values()[pageStyle];
        }
        return mReadConfig.pageStyle;
    }

    /**
     * 阅读翻页动画
     */
    public void setAnimationType(PageFlipType animationType) {
        // Cached and persisted before listeners run, so a listener calling getAnimationType sees
        // the new type.
        mReadConfig.animationType = animationType;
        putValue(ANIMATION_TYPE, animationType.ordinal());

        onPageFlipChanged(animationType);
    }

    /**
     * 阅读翻页动画
     */
    public PageFlipType getAnimationType() {
        if (mReadConfig.animationType == null) {
            // Stored as an ordinal like the page style; COVER when nothing is saved.
            int animationType = (int) getValue(ANIMATION_TYPE, PageFlipType.COVER.ordinal());
            mReadConfig.animationType = PageFlipType.values()[animationType];
        }
        return mReadConfig.animationType;
    }

    /**
     * 阅读行间距
     */
    public void setLineSpacing(LineSpace lineSpace) {
        // Same order as setAnimationType: cache, persist, then notify.
        mReadConfig.lineSpace = lineSpace;
        putValue(LINE_SPACE, lineSpace.ordinal());

        onLineSpaceChanged(lineSpace);
    }

    /**
     * 阅读行间距
     */
    public LineSpace getLineSpacing() {
        if (mReadConfig.lineSpace == null) {
            // Ordinal lookup; DEFAULT when nothing is saved.
            int lineSpace = (int) getValue(LINE_SPACE, LineSpace.DEFAULT.ordinal());
            mReadConfig.lineSpace = LineSpace.values()[lineSpace];
        }
        return mReadConfig.lineSpace;
    }

    /**
     * 阅读翻页动画速度
     */
    public void setAnimationSpeed(int animationSpeed) {

    }

    /**
     * 阅读翻页动画速度系数
     */
    public void setAnimationSpeedFactor(float animationSpeedFactor) {

    }

    /**
     * 阅读显示页码
     */
    public void setShowPageNumber(boolean isShowPageNumber) {

    }

    /**
     * 阅读显示时间
     */
    public void setShowTime(boolean isShowTime) {

    }

    /**
     * 阅读显示电量
     */
    public void setShowBattery(boolean isShowBattery) {

    }

    /**
     * 阅读可分享
     */
    public void setShareEnable(boolean canShareEnable) {

    }

    /**
     * 阅读可切换字体
     */
    public void setTypefaceSwitchEnable(boolean canTypefaceSwitchEnable) {

    }

    /**
     * 阅读划线颜色
     */
    public void setStressLineColor(Object stressLineColor) {

    }

    /**
     * 阅读划线粗细
     */
    public void setStressLineThickness(int stressLineThickness) {

    }

    /**
     * 阅读显示目录
     */
    public void setShowCatalog() {

    }

    /**
     * 阅读自定义页面背景
     */
    public void setPageStyle(List pageStyle) {

    }

    /**
     * 阅读自定义页面背景
     */
    public void setCurrentPageStyle(String styleId) {

    }

    /**
     * 阅读水平间距
     */
    public void setHorizontalSpace(int horizontalSpace) {
        // Kept only in memory, not in preferences, so a new process starts again from the 15dp
        // default.
        mReadConfig.horizontalSpace = horizontalSpace;
    }

    /**
     * 阅读水平间距
     */
    public int getHorizontalSpace() {
        // Zero means unset, so setting 0 falls back to 15dp converted to pixels for the current
        // density.
        if (mReadConfig.horizontalSpace == 0) {
            mReadConfig.horizontalSpace = ReaderUtils.dp2px(mBaseContext, 15f);
        }
        return mReadConfig.horizontalSpace;
    }

    /**
     * 阅读垂直间距
     */
    public void setVerticalSpace(int verticalSpace) {
        mReadConfig.verticalSpace = verticalSpace;
    }

    /**
     * 阅读垂直间距
     */
    public int getVerticalSpace() {
        // Same zero-means-unset rule as the horizontal space, with a 38dp default.
        if (mReadConfig.verticalSpace == 0) {
            mReadConfig.verticalSpace = ReaderUtils.dp2px(mBaseContext, 38f);
        }
        return mReadConfig.verticalSpace;
    }

    /**
     * 阅读文字大小
     */
    public void setTextFontSize(int textSize) {
        // The value is in pixels, the same unit as the dp-converted default in getTextSize.
        mReadConfig.textSize = textSize;
        putValue(TEXT_SIZE, textSize);

        onTextSizeChanged(textSize);
    }

    /**
     * 阅读文字大小
     */
    public int getTextSize() {
        if (mReadConfig.textSize == 0) {
            // Stored in pixels, so the 20dp default depends on the screen density at first read.
            mReadConfig.textSize = (int) getValue(TEXT_SIZE, ReaderUtils.dp2px(mBaseContext, 20f));
        }
        return mReadConfig.textSize;
    }

    /**
     * 阅读设置默认字体文件
     */
    public void setDefaultTypeface(Typeface typeface) {

    }

    /**
     * 阅读保存当前书籍阅读进度
     */
    public void saveDirectoryProgress(String directoryId, int readPosition) {
        // readProgress holds only the most recently saved or read position, whichever directory it
        // came from.
        mReadConfig.readProgress = readPosition;
        // One key per directory, READ_POSITION followed by the id, so each directory keeps its own
        // position.
        putValue(READ_POSITION + directoryId, readPosition);
    }

    /**
     * 阅读获取当前书籍阅读进度
     */
    public int getDirectoryProgress(String directoryId) {
        // Always reads preferences rather than the cache, since the cached value may belong to
        // another directory; 0 when none is saved.
        mReadConfig.readProgress = (int) getValue(READ_POSITION + directoryId, 0);
        return mReadConfig.readProgress;
    }

    /**
     * 自动购买配置
     */
    public int getAutoBuyStatus() {
        // -1 means not read yet; with nothing stored the status defaults to 1.
        if (mReadConfig.autoBuyStatus == -1)
            mReadConfig.autoBuyStatus = (int) getValue(AUTO_BUY_STATUS, 1);
        return mReadConfig.autoBuyStatus;
    }

    /**
     * 自动购买配置
     */
    public void setAutoBuyStatus(int autoBuyStatus) {
        mReadConfig.autoBuyStatus = autoBuyStatus;
        putValue(AUTO_BUY_STATUS, autoBuyStatus);
    }

    public SharedPreferences getSharedPreferences() {
        // Every read and write opens the same private file by name, which needs mBaseContext from
        // init.
        return mBaseContext.getSharedPreferences("ReaderClient", Context.MODE_PRIVATE);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // The runtime type picks the editor method; a value of any other type, including null,
        // writes nothing, though the commit below still runs.
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof String)
            editor.putString(key, (String) value);
        // commit writes synchronously and blocks the calling thread until the disk write finishes.
        editor.commit();
    }

    public Object getValue(String key, Object defValue) {
        SharedPreferences sp = getSharedPreferences();
        // The type of defValue chooses the getter, so callers must pass a default of the stored
        // type, such as an Integer for ordinals; a mismatch makes SharedPreferences throw
        // ClassCastException, and unsupported default types come back unchanged without a read.
        if (defValue instanceof Boolean)
            return sp.getBoolean(key, (Boolean) defValue);
        else if (defValue instanceof Integer)
            return sp.getInt(key, (Integer) defValue);
        else if (defValue instanceof Float)
            return sp.getFloat(key, (Float) defValue);
        else if (defValue instanceof Long)
            return sp.getLong(key, (Long) defValue);
        else if (defValue instanceof String)
            return sp.getString(key, (String) defValue);
        else return defValue;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        // Null is ignored; a listener added twice is called twice.
        if (listener != null)
            mListeners.add(listener);
    }

    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        // Removes only the first matching entry.
        if (listener != null)
            mListeners.remove(listener);
    }

    private void onPageFlipChanged(PageFlipType animationType) {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onPageFlipChanged(animationType);
    }

    private void onPageStyleChanged(PageOverallStyle pageStyle) {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onPageStyleChanged(pageStyle);
    }

    private void onLineSpaceChanged(LineSpace lineSpace) {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onLineSpaceChanged(lineSpace);
    }

    private void onTextSizeChanged(int textSize) {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onTextSizeChanged(textSize);
    }

    public BroadcastReceiver registerReaderReceiver(Context context) {
        // Routes through getInstance rather than this object; both refer to the same singleton
        // once it exists.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    // The raw level extra, 0 when absent, is passed on as it is.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    ReaderClient.getInstance().onBatteryChanged(level);
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    ReaderClient.getInstance().onTimeChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_BATTERY_CHANGED is sticky, so the current level arrives right after registration;
        // TIME_TICK then fires once a minute.
        context.registerReceiver(receiver, filter);
        // Each call registers a new receiver; the caller owns it and must unregister it with the
        // same context.
        return receiver;
    }

    private void onTimeChanged() {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onTimeChanged();
    }

    private void onBatteryChanged(int progress) {
        for (int i = 0; i < mListeners.size(); i++)
            mListeners.get(i).onBatteryChanged(progress);
    }
}
