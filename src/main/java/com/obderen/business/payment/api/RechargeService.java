/*
 * Declares the Retrofit endpoints behind the payment screens: recharge options, purchase and
 * recharge history, VIP products and payment pre-orders. Every method posts its map as
 * form-encoded fields and returns an RxJava Observable of the parsed response body. Callers build
 * the parameter map, and the map's keys become the field names sent.
 */
package com.obderen.business.payment.api;

import com.obderen.business.payment.bean.RechaegeRecordBean;
import com.obderen.business.payment.bean.RechargeData;
import com.obderen.business.payment.bean.RechargeVipBean;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.mob.pay.AliParameterData;
import com.obderen.component.mob.pay.WeChatParameterData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * wechatPreCreate and aliPreCreate post to the same path and differ only in the type the response
 * is parsed into, so the fields in the map are all that tells the two requests apart.
 */
public interface RechargeService {

    /**
     * 充值页面，获取充值列表数据
     */
    @FormUrlEncoded
    @POST("api-mobile/order/rechargeList")
    Observable<List<RechargeData>> rechargeList(@FieldMap Map<String, Object> param);

    /**
     * 充值page，购买记录
     */
    @FormUrlEncoded
    @POST("api-mobile/consume/buyList")
    Observable<List<BookBaseBean>> buyList(@FieldMap Map<String, Object> param);

    /**
     * 充值page，充值记录
     */
    @FormUrlEncoded
    @POST("api-mobile/order/rechargeRecord")
    Observable<List<RechaegeRecordBean>> rechargeRecord(@FieldMap Map<String, Object> param);

    /**
     * 微信支付，预下单
     */
    @FormUrlEncoded
    @POST("api-mobile/pay/preCreate")
    Observable<WeChatParameterData> wechatPreCreate(@FieldMap Map<String, Object> param);

    /**
     * 支付宝支付，预下单
     */
    @FormUrlEncoded
    @POST("api-mobile/pay/preCreate")
    Observable<AliParameterData> aliPreCreate(@FieldMap Map<String, Object> param);

    /**
     * vip充值项目列表
     */
    @FormUrlEncoded
    @POST("api-mobile/vip/productList")
    Observable<List<RechargeVipBean>> productList(@FieldMap Map<String, Object> param);

}
