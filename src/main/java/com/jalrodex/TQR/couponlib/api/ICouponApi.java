/*
 * Declares the coupon SDK's operations. Most are asynchronous and report through a BodyCallBack
 * typed by the ResultData page they expect. The two that return ResultDataInfo instead build sign
 * body and params locally and return them directly. purchaseCoupons and groupCouponRefund each
 * take a sign body or params together with a signature and a request code.
 */
package com.jalrodex.TQR.couponlib.api;

import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.info.ResultDataInfo;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.ActivityListBody;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponForQualificationsBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponIdByCheckBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;
import com.jalrodex.TQR.couponlib.model.vo.GroupIdBody;
import com.jalrodex.TQR.couponlib.model.vo.GroupTemplateBody;
import com.jalrodex.TQR.couponlib.model.vo.GroupTemplateRuleBody;
import com.jalrodex.TQR.couponlib.model.vo.MineCouponDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.jalrodex.TQR.couponlib.model.vo.SalePriceBody;
import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;

import java.util.Map;

/**
 * The coupon SDK's calls: each checks its arguments and reports through the callback.
 */
public interface ICouponApi {

    /**
     * Takes the sign body, its signature and the request code, plus package ids, channel and a
     * return URL. The reply's data items are plain string-keyed maps.
     */
    void purchaseCoupons(String purchaseSignBody, String signature, String requestCode, String templateId, String activityId, String channelId, String returnUrl, BodyCallBack<ResultData<Map<String, Object>>> callBack);

    /**
     * Synchronous: the sign body and params come back directly rather than through a callback.
     */
    ResultDataInfo getgroupCouponRefundSignData(String userId, String orderNo);

    /**
     * Unlike purchaseCoupons, it takes signed params rather than a sign body. The reply items are
     * plain strings.
     */
    void groupCouponRefund(String groupCouponRefundSignParams, String signature, String requestCode, BodyCallBack<ResultData<String>> callBack);

    /**
     * Page number and size are passed as strings, as in every paged call here.
     */
    void queryCouponList(String userId, String flag, String pageNo, String pageSize, BodyCallBack<ResultData<CouponCommonBody>> callBack);

    void queryCouponForQualifications(String userId, BodyCallBack<ResultData<CouponForQualificationsBody>> callBack);

    /**
     * Synchronous, like the refund sign-data call.
     */
    ResultDataInfo getPurchaseCouponsSignData(String userId, String couponIconId);

    /**
     * Takes only the callback, with no user or paging arguments.
     */
    void queryQroupTemplateRule(BodyCallBack<ResultData<GroupTemplateRuleBody>> callBack);

    void queryGroupTemplate(String userId, String flag, String pageNo, String pageSize, BodyCallBack<ResultData<GroupTemplateBody>> callBack);

    void queryGroupTemplateInfo(String userId, String groupCouponId, BodyCallBack<ResultData<CouponCommonDetailBody>> callBack);

    /**
     * Looks up by bodyOrderNo alone, with no user id.
     */
    void getCouponIdByCheck(String bodyOrderNo, BodyCallBack<ResultData<CouponIdByCheckBody>> callBack);

    void purchaseRecord(String userId, String createTime, String pageNo, String pageSize, BodyCallBack<ResultData<PurchaseRecordBody>> callBack);

    void getCouponIdByGroup(String userId, String groupCouponId, BodyCallBack<ResultData<GroupIdBody>> callBack);

    void getSalePrice(String activityId, String templateId, BodyCallBack<ResultData<SalePriceBody>> callBack);

    void queryMineCouponDetail(String userId, String activityId, String templateId, String couponStat, String pageNo, String pageSize, BodyCallBack<ResultData<MineCouponDetailBody>> callBack);

    void getActivityList(String userId, String pageNo, String pageSize, BodyCallBack<ResultData<ActivityListBody>> callBack);

    /**
     * Pages through activity details without a user id; each item is an ActivityDetailBody.
     */
    void getActivityDetailById(String pageNo, String pageSize, BodyCallBack<ResultData<ActivityDetailBody>> callBack);

    void queryTemplateInfo(String userId, String templateId, String activityId, BodyCallBack<ResultData<TemplateInfoBody>> callBack);

    void queryCouponListOrIcon(String bodyOrderNo, BodyCallBack<ResultData<CouponListOrIconBody>> callBack);

    /**
     * The reply items are plain strings.
     */
    void queryCarRecords(String carNumber, BodyCallBack<ResultData<String>> callBack);

    void praiseCouponByUserId(String userId, String flag, String pageNo, String pageSize, BodyCallBack<ResultData<CommercialTenantBody>> callBack);

    void cancelHttp();
}
