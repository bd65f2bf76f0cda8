/*
 * Wraps the coupon service as a set of request builders, and each async method follows the same
 * path: checkNullValue rejects empty arguments through callBack.onFailed, a JSONObject body is
 * filled in, a Gson TypeToken records the generic response type, and the body, type and callback
 * go to the matching CouponService method. The app key is read once at construction and added to
 * most bodies. The jsonObject and type fields are shared by every method and replaced on each
 * call. The two Sign-data methods instead return synchronously a JSON parameter string and a hex
 * body built from the same fields plus a timestamp.
 */
package com.jalrodex.TQR.couponlib.api;

import com.google.gson.reflect.TypeToken;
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
import com.jalrodex.TQR.couponlib.service.CouponService;
import com.jalrodex.TQR.couponlib.service.ICouponService;
import com.jalrodex.TQR.couponlib.util.CommonUtil;
import com.jalrodex.TQR.couponlib.util.CouponCode;
import com.jalrodex.TQR.couponlib.util.EmptyUtils;
import com.jalrodex.TQR.couponlib.util.FieldFormatUtil;
import com.jalrodex.TQR.couponlib.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ICouponApi; it holds no per-request state beyond the two scratch fields reassigned by
 * every call.
 */
public class CouponApi implements ICouponApi {

    /**
     * One CouponService per CouponApi, so cancelHttp cancels through the same instance that issued
     * the requests.
     */
    private final ICouponService service = new CouponService();

    /**
     * Scratch field holding the response type of the most recent request, overwritten by each
     * method before it calls the service.
     */
    private Type type;

    /**
     * Scratch field holding the request body of the most recent call; every method assigns a fresh
     * object before filling it.
     */
    private JSONObject jsonObject;
    /**
     * Captured once in the constructor, so a key set on CouponCode after this object is built is
     * not seen; an empty key makes every method that checks it fail with PARAMS_EMPTY.
     */
    private String mAppKey;

    /**
     * Sent as isGroup by queryTemplateInfo.
     */
    public static final String DEFAULT_ISGRGOUP_YES = "1";
    /**
     * Sent as groupflag by both purchaseCoupons and groupCouponRefund.
     */
    public static final String DEFAULT_GROUPFLAG = "1";
    /**
     * Sent as couponStat by getCouponIdByCheck in place of a caller-supplied status.
     */
    private static final String COUPONSTAT = "2";
    /**
     * Message passed to onFailed, or stored as resultMsg, whenever checkNullValue finds an empty
     * argument.
     */
    private static final String PARAMS_EMPTY = "非法参数, 请检查传入的参数是否为空";//提示参数为空

    public CouponApi() {
        mAppKey = CouponCode.getInstance().getAppKey();
    }

    /**
     * 代金券各种 Api 操作
     */
    // 层层递进，先判空, 然后创建请求体，
    // 创建请求类型，最后调用接口


    @Override
    public void purchaseCoupons(String purchaseSignBody, final String signature, String requestCode, final String templateId, final String activityId, final String channelId, final String returnUrl, final BodyCallBack<ResultData<Map<String, Object>>> callBack) {

        // returnUrl is deliberately not in this list, so a null returnUrl still proceeds.
        if(checkNullValue(purchaseSignBody, signature, templateId, activityId, channelId, requestCode)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        try {
            // The caller's string must be a JSON object; the extra fields are merged into it,
            // overwriting any keys of the same name it already has.
            jsonObject = new JSONObject(purchaseSignBody);
            jsonObject.put("signature", signature);
            jsonObject.put("activityId", activityId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("templateId", templateId);
            jsonObject.put("groupflag", DEFAULT_GROUPFLAG);
            // org.json's put with a null value removes the key instead of storing null, so a null
            // returnUrl is simply absent from the body.
            jsonObject.put("returnUrl", returnUrl);
            
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike most methods here, a parse failure is reported to the callback and no request
            // is sent, since there would be no body to send.
            callBack.onFailed(e.getMessage());
            return;
        }
        // The anonymous TypeToken subclass keeps the full generic type ResultData<Map<String,
        // Object>> at runtime, which Gson needs to deserialize past type erasure.
        type = new TypeToken<ResultData<Map<String, Object>>>() {
        }.getType();
        service.purchaseCouponsService(jsonObject, requestCode, type, callBack);
    }

    /**
     * Returns a ResultDataInfo instead of using a callback; on empty input only resultMsg is set
     * and both sign fields stay unset, so callers must check them rather than rely on the message
     * alone.
     */
    @Override
    public ResultDataInfo getgroupCouponRefundSignData(String userId, String orderNo) {

        ResultDataInfo result = new ResultDataInfo();
        // mAppKey is validated here too, because it is part of both the parameter map and the
        // signed string.
        if (checkNullValue(userId, mAppKey, orderNo)) {
            result.setResultMsg(PARAMS_EMPTY);
            return result;
        }

        // One timestamp is used for both the map and the signed string so the two stay consistent;
        // calling getFormatDate twice could yield different values.
        String tranTime = CommonUtil.getFormatDate();

        Map<String, String> paramSign = new HashMap<>();
        paramSign.put("userId", userId);
        paramSign.put("orderNo", orderNo);
        paramSign.put("appKey", mAppKey);
        paramSign.put("tranTime", tranTime);

        // Concatenated with no separators in a fixed order; for userId "u1" and orderNo "o9" with
        // key "k", the string is "u1o9k" followed by tranTime, and any change in order changes the
        // signed body.
        String bodyStr = userId + orderNo + mAppKey + tranTime;
        String signBody = FieldFormatUtil.stringToHexString(bodyStr);

        result.setResultMsg("退款签名数据成功！");
        // The same four fields that were signed are returned as JSON, so the receiver can rebuild
        // the signed string from them.
        result.setSignParamData(JsonUtil.object2Json(paramSign));
        result.setSignBodyData(signBody);

        return result;
    }

    @Override
    public void groupCouponRefund(String groupCouponRefundSignParams, final String signature, String requestCode, final BodyCallBack<ResultData<String>> callBack) {

        // requestCode is not checked here, unlike in purchaseCoupons.
        if(checkNullValue(groupCouponRefundSignParams, signature, mAppKey)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        try {
            // Parsed the same way as in purchaseCoupons, so a malformed string stops the call with
            // the parser's message.
            jsonObject = new JSONObject(groupCouponRefundSignParams);
            jsonObject.put("signature", signature);
            // appKey is set after parsing, so it replaces any appKey already present in the
            // caller's JSON.
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("groupflag", DEFAULT_GROUPFLAG);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed(e.getMessage());
            return;
        }
        type = new TypeToken<ResultData<String>>() {
        }.getType();
        service.groupCouponRefundService(jsonObject, requestCode, type, callBack);
    }

    @Override
    public void queryCouponList(String userId, String flag, String pageNo, String pageSize, BodyCallBack<ResultData<CouponCommonBody>> callBack) {

        // pageNo and pageSize are optional; a null for either leaves that key out of the body.
        if(checkNullValue(userId, mAppKey, flag)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        // A new object per call, so no fields leak from the previous request held in this field.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", flag);
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
        } catch (JSONException e) {
            // The exception is only printed and the request still goes out with whichever fields
            // were set before the failure.
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<CouponCommonBody>>() {
        }.getType();
        // This service method takes no requestCode, unlike the purchase and refund calls.
        service.queryCouponListService(jsonObject, type, callBack);
    }

    @Override
    public void queryCouponForQualifications(String userId, final BodyCallBack<ResultData<CouponForQualificationsBody>> callBack) {

        // Only userId is required here; mAppKey is neither checked nor sent.
        if(checkNullValue(userId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<CouponForQualificationsBody>>() {
        }.getType();
        service.queryCouponForQualificationsService(jsonObject, type, callBack);
    }

    @Override
    public ResultDataInfo getPurchaseCouponsSignData(String userId, String couponIconId) {

        ResultDataInfo result = new ResultDataInfo();
        // Same steps as getgroupCouponRefundSignData with couponIconId in place of orderNo.
        if (checkNullValue(userId, mAppKey, couponIconId)) {
            result.setResultMsg(PARAMS_EMPTY);
            return result;
        }

        String tranTime = CommonUtil.getFormatDate();

        Map<String, String> paramSign = new HashMap<>();
        paramSign.put("userId", userId);
        paramSign.put("couponIconId", couponIconId);
        paramSign.put("appKey", mAppKey);
        paramSign.put("tranTime", tranTime);

        // Field order userId, couponIconId, appKey, tranTime mirrors the map; the receiver must
        // concatenate in this same order.
        String bodyStr = userId + couponIconId + mAppKey + tranTime;
        String signBody = FieldFormatUtil.stringToHexString(bodyStr);

        result.setResultMsg("购买签名数据成功！");
        result.setSignParamData(JsonUtil.object2Json(paramSign));
        result.setSignBodyData(signBody);

        return result;
    }

    @Override
    public void queryQroupTemplateRule(final BodyCallBack<ResultData<GroupTemplateRuleBody>> callBack) {

        // Takes no arguments and skips validation; an empty JSON body is sent.
        jsonObject = new JSONObject();
        type = new TypeToken<ResultData<GroupTemplateRuleBody>>() {
        }.getType();
        service.queryQroupTemplateRuleService(jsonObject, type, callBack);
    }

    @Override
    public void queryGroupTemplate(String userId, String flag, String pageNo, String pageSize, final BodyCallBack<ResultData<GroupTemplateBody>> callBack) {

        // Required fields match queryCouponList; paging values are again optional.
        if(checkNullValue(userId, mAppKey, flag)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("flag", flag);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<GroupTemplateBody>>() {
        }.getType();
        service.queryGroupTemplateService(jsonObject, type, callBack);
    }

    @Override
    public void queryGroupTemplateInfo(String userId, final String groupCouponId, final BodyCallBack<ResultData<CouponCommonDetailBody>> callBack) {

        if(checkNullValue(userId, mAppKey, groupCouponId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("groupCouponId", groupCouponId);
            // Putting null removes the key, so pageNo and pageSize are never sent by this method.
            jsonObject.put("pageNo", null);
            jsonObject.put("pageSize", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<CouponCommonDetailBody>>() {
        }.getType();
        service.queryGroupTemplateInfoService(jsonObject, type, callBack);
    }
    
    @Override
    public void getCouponIdByCheck(String bodyOrderNo, final BodyCallBack<ResultData<CouponIdByCheckBody>> callBack) {

        if(checkNullValue(bodyOrderNo, mAppKey)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();

        try {
            // The order-number argument is sent under the userId key.
            jsonObject.put("userId", bodyOrderNo);
            jsonObject.put("appKey", mAppKey);
            // The status is fixed by COUPONSTAT rather than chosen by the caller.
            jsonObject.put("couponStat", COUPONSTAT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<CouponIdByCheckBody>>() {
        }.getType();

        service.getCouponIdByCheckService(jsonObject, type, callBack);
    }

    @Override
    public void purchaseRecord(String userId, String createTime, String pageNo, String pageSize, final BodyCallBack<ResultData<PurchaseRecordBody>> callBack) {


        // createTime and paging are optional; nulls are left out of the body.
        if(checkNullValue(userId, mAppKey)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }


        jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("createTime", createTime);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<PurchaseRecordBody>>() {
        }.getType();
        service.purchaseRecordService(jsonObject, type, callBack);
    }

    @Override
    public void getCouponIdByGroup(String userId, String groupCouponId, final BodyCallBack<ResultData<GroupIdBody>> callBack) {

        if(checkNullValue(userId, mAppKey, groupCouponId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("groupCouponId", groupCouponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<GroupIdBody>>() {
        }.getType();
        service.getCouponIdByGroupService(jsonObject, type, callBack);
    }

    @Override
    public void getSalePrice(String activityId, String templateId, final BodyCallBack<ResultData<SalePriceBody>> callBack) {

        // No userId is needed; the price lookup depends only on app key, activity and template.
        if(checkNullValue(mAppKey, activityId, templateId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("templateId", templateId);
            jsonObject.put("activityId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<SalePriceBody>>() {
        }.getType();
        service.getSalePriceService(jsonObject, type, callBack);
    }

    @Override
    public void queryMineCouponDetail(String userId, String activityId, String templateId, String couponStat, String pageNo, String pageSize, final BodyCallBack<ResultData<MineCouponDetailBody>> callBack) {

        // couponStat is required here, unlike getCouponIdByCheck where it is fixed.
        if(checkNullValue(userId, mAppKey, activityId, templateId, couponStat)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("activityId", activityId);
            jsonObject.put("templateId", templateId);
            jsonObject.put("couponStat", couponStat);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<MineCouponDetailBody>>() {
        }.getType();
        service.queryMineCouponDetailService(jsonObject, type, callBack);
    }

    @Override
    public void getActivityList(String userId, String pageNo, String pageSize, final BodyCallBack<ResultData<ActivityListBody>> callBack) {

        if(checkNullValue(userId, mAppKey)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<ActivityListBody>>() {
        }.getType();
        service.getActivityListService(jsonObject, type, callBack);
    }

    @Override
    public void getActivityDetailById(String pageNo, String pageSize, final BodyCallBack<ResultData<ActivityDetailBody>> callBack) {

        // No validation runs, so an empty mAppKey or null paging values are sent or dropped
        // without reaching onFailed.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("appKey", mAppKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        type = new TypeToken<ResultData<ActivityDetailBody>>() {
        }.getType();
        service.getActivityDetailByIdService(jsonObject, type, callBack);
    }

    @Override
    public void queryTemplateInfo(String userId, String templateId, String activityId, final BodyCallBack<ResultData<TemplateInfoBody>> callBack) {

        if(checkNullValue(userId, mAppKey, templateId, activityId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", mAppKey);
            jsonObject.put("templateId", templateId);
            jsonObject.put("activityId", activityId);
            // Always requests the group variant through the fixed isGroup value; pageNo and
            // pageSize below are removed by their null puts.
            jsonObject.put("isGroup", DEFAULT_ISGRGOUP_YES);
            jsonObject.put("pageNo", null);
            jsonObject.put("pageSize", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<TemplateInfoBody>>() {
        }.getType();
        service.queryTemplateInfoService(jsonObject, type, callBack);
    }

    @Override
    public void queryCouponListOrIcon(String bodyOrderNo, final BodyCallBack<ResultData<CouponListOrIconBody>> callBack) {

        if(checkNullValue(bodyOrderNo, mAppKey)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            // As in getCouponIdByCheck, the order-number argument is sent under userId.
            jsonObject.put("userId", bodyOrderNo);
            jsonObject.put("appKey", mAppKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<CouponListOrIconBody>>() {
        }.getType();
        service.queryCouponListOrIconService(jsonObject, type, callBack);
    }

    @Override
    public void queryCarRecords(String carNumber, BodyCallBack<ResultData<String>> callBack) {

    }

    @Override
    public void praiseCouponByUserId(String userId, String flag, String pageNo, String pageSize, final BodyCallBack<ResultData<CommercialTenantBody>> callBack) {

        // Only userId is required and no appKey is added to this body.
        if(checkNullValue(userId)){
            callBack.onFailed(PARAMS_EMPTY);
            return;
        }

        jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("flag", flag);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        type = new TypeToken<ResultData<CommercialTenantBody>>() {
        }.getType();
        service.praiseCouponByUserIdService(jsonObject, type, callBack);
    }
    @Override
    public void cancelHttp() {
        // Delegates to the shared service instance.
        service.cancelHttp();
    }


    /**
     * 判空
     */
    private boolean checkNullValue(String...values){

        // Returns true at the first value that EmptyUtils.isEmpty reports, so later values are not
        // examined; with no arguments the loop never runs and the result is false.
        boolean isNullValue = false;

        for (String s :
                values) {
            // A null element reaches isEmpty as-is, so what counts as empty, such as null or a
            // zero-length string, is decided there.
            if (EmptyUtils.isEmpty(s)) {
                isNullValue = true;
                break;
            }
        }

        // True means at least one argument was empty and the caller should stop before building a
        // body.
        return isNullValue;
    }
}
