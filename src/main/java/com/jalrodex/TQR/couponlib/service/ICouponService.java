/*
 * Contract of the coupon service: each method sends its JSON body to one server path and reports
 * the outcome through the BodyCallBack. The type argument gives the shape the reply is parsed
 * into, either a Class or a generic type such as a TypeToken's, the forms JsonUtil.json2Collection
 * accepts. cancelHttp is the only call without a body or a callback.
 */
package com.jalrodex.TQR.couponlib.service;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * One method per marketing server path; the reply goes to the BodyCallBack.
 */
public interface ICouponService {

    void cancelHttp();

    void getActivityDetailByIdService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void getActivityListService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void getCouponIdByCheckService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void getCouponIdByGroupService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void getCouponsListService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void getSalePriceService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    /**
     * Only this call and purchaseCouponsService take sdkPublicKey. DataVerificationUtils.verify is
     * the shown code that takes a public key together with a BodyCallBack, and it passes a reply
     * to onSuccess only when the reply's sign checks out.
     */
    void groupCouponRefundService(JSONObject jsonObject, String sdkPublicKey, Type type, BodyCallBack bodyCallBack);

    void praiseCouponByUserIdService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    /**
     * Takes the same extra sdkPublicKey as groupCouponRefundService.
     */
    void purchaseCouponsService(JSONObject jsonObject,String sdkPublicKey, Type type, BodyCallBack bodyCallBack);

    void purchaseRecordService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryCouponForQualificationsService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryCouponListOrIconService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryCouponListService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryGroupTemplateInfoService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryGroupTemplateService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryMineCouponDetailService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryQroupTemplateRuleService(JSONObject jsonObject, Type type, BodyCallBack bodyCallBack);

    void queryTemplateInfoService(JSONObject jsonObject,Type type, BodyCallBack bodyCallBack);

}
