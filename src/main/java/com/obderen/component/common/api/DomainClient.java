/*
 * When a request fails with a network error, fetches candidate base URLs through UserConfigAgent
 * and tries them one by one, pinging the domain-check endpoint on each. The first candidate that
 * answers becomes the base URL and is passed to putRealUrl. domainCode marks a switch in progress
 * so overlapping applyDomain calls are ignored, and applyCount limits how many successful switches
 * can happen.
 */
package com.obderen.component.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class DomainClient {

    private static DomainClient sInstance;

    /**
     * Counts successful switches; because the check is applyCount > 10, eleven successes are
     * allowed before applyDomain stops switching.
     */
    private int applyCount;
    private final int MAX_APPLY_COUNT = 10;

    private final int DOMAIN_UNKNOWN_CODE = -1; // 未知
    private final int DOMAIN_DOING_CODE = 0;    // 进行中
    private final int DOMAIN_SUCCESS_CODE = 1;  // 成功

    /**
     * Set to DOING for the whole switch and back to UNKNOWN when the list fetch fails or every
     * candidate is used up.
     */
    private int domainCode = DOMAIN_UNKNOWN_CODE;

    /**
     * Candidates are taken from the front and the list is never cleared, so entries left after a
     * success stay ahead of the next fetched list.
     */
    private List<String> mDomainList = new ArrayList<>();

    private DomainClient() {}

    /**
     * 获取实例
     *
     * @return DomainClient
     */
    public static DomainClient getInstance() {
        if (sInstance == null) {
            synchronized (RxHttp.class) {
                if (sInstance == null) {
                    sInstance = new DomainClient();
                }
            }
        }
        return sInstance;
    }

    public void applyDomain(ApiException e) {
        if (onApplyInterceptor(e)) return;

        setDomainCode(DOMAIN_DOING_CODE);
        // 获取域名列表
        UserConfigAgent.getInstance().getDomainList(new UserConfigAgent.ResultCallback<List<String>>(){

            @Override
            public void onSuccess(List<String> list) {
                mDomainList.addAll(list);
                applyDomainNext();
            }

            @Override
            public void onFail(int code, String message) {
                setDomainCode(DOMAIN_UNKNOWN_CODE);
            }
        });
    }

    private void applyDomainNext() {
        if (mDomainList.size() == 0) {
            setDomainCode(DOMAIN_UNKNOWN_CODE);
            return;
        }

        final String baseUrl = mDomainList.remove(0);
        // The URL already in use is skipped, since it is the one that just failed.
        if (TextUtils.equals(baseUrl, RxHttp.getInstance().getBaseUrl())) {
            applyDomainNext();
            return;
        }

        // The base URL is set before the ping, so the ping request goes to the candidate being
        // tested.
        RxHttp.getInstance().setBaseUrl(baseUrl);
        RxHttp.post(ApiConstant.USER_DOMAIN_API)
                .execute(null, String.class, new ConvertDataCallback<String>(){

                    @Override
                    protected void onSuccess(String result) {
                        applyCount++;
                        setDomainCode(DOMAIN_SUCCESS_CODE);
                        RxHttp.getInstance().putRealUrl(baseUrl);
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        // A failed ping moves on to the next candidate.
                        applyDomainNext();
                        return true;
                    }
                });
    }

    private void setDomainCode(int domainCode) {
        this.domainCode = domainCode;
    }

    // 返回 true 表示不切换域名
    private boolean onApplyInterceptor(ApiException e) {
        // Example: a NETWORK_ERROR while a switch is running still returns true because domainCode
        // is DOING.
        return e.getCode() != ApiException.NETWORK_ERROR
                || !isNetworkConnected(RxHttp.getInstance().getContext())
                || applyCount > MAX_APPLY_COUNT
                || domainCode == DOMAIN_DOING_CODE;
    }

    private boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, which counts as
        // disconnected.
        return info != null && info.isAvailable();
    }
}
