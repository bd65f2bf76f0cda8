/*
 * Maps each coupon request to a fixed relative path on the shared CommonRepo singleton and relays
 * the outcome to the caller's BodyCallBack. Every request method passes the caller's JSONObject
 * and Type straight to the repository and picks GET or POST per endpoint. Results come back
 * through an anonymous RepoCallBack that forwards errors and failures unchanged. For the two
 * methods that take sdkPublicKey, the successful body goes to DataVerificationUtils.verify instead
 * of straight to the caller. The class keeps no state of its own, so all shared state lives in the
 * repository instance.
 */
package com.jalrodex.TQR.couponlib.service;

import android.support.annotation.NonNull;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.repository.CommonRepo.CommonRepo;
import com.jalrodex.TQR.couponlib.repository.RepoCallBack;
import com.jalrodex.TQR.couponlib.util.DataVerificationUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Has no fields, so any number of instances behave identically; each call reaches the same
 * repository through CommonRepo.getInstance().
 */
public class CouponService implements ICouponService{
    @Override
    public void cancelHttp() {
        // Cancels through the same shared repository that every request method uses, so its reach
        // is whatever that instance is tracking, not requests started by this object alone.
        CommonRepo.getInstance().remoteCancelHttp();
    }

    @Override
    public void getActivityDetailByIdService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        String url = "/groupTemplate/list";
        // The RepoCallBack relay splits outcomes three ways: onError carries a hint text, onFailed
        // carries an error code, and onSuccess carries the converted body. All three are passed on
        // unchanged, so the caller's callback sees exactly what the repository produced. The Type
        // argument is only handed to the repository, which uses it for the body it returns.
        // bodyCallBack is final because the anonymous class captures it.
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                // The generic T is not checked here; the caller must cast the body to the class
                // that matches the Type it passed in.
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void getActivityListService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        String url = "/activityInfo/activityInfoList";
        // Issued as a GET, like most queries in this class; the JSONObject is the only source of
        // request parameters, and no fields are added or checked here.
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void getCouponIdByCheckService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        String url = "/couponcoupon/getOneCouponId";
        // Same pass-through relay as the other GET methods; only the path differs.
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void getCouponIdByGroupService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        String url = "/coupon/getCouponIdByGroup";
        // Unlike the first three methods, this and the following methods are not annotated
        // @NonNull on jsonObject, but the object is still handed on unchecked.
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void getCouponsListService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // The same path is used by purchaseRecordService and queryCouponForQualificationsService.
        // The three methods send identical requests and differ only in name, so a change to one
        // endpoint's parameters affects all three.
        String url = "/coupon/buyRecord";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void getSalePriceService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Passes the caller's parameters through unchanged, like every GET method here.
        String url = "/payChannel/payList";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void groupCouponRefundService(JSONObject jsonObject, final String sdkPublicKey, Type type, final BodyCallBack bodyCallBack) {
        String url = "/coupon/groupCouponRefund";
        // Sent as a POST rather than a GET, one of three such endpoints in this class; the other
        // two are purchaseCouponsService and queryQroupTemplateRuleService.
        CommonRepo.getInstance().remotePost(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                // The body is not forwarded here. verify receives the body, the key and the
                // caller's callback, so whether and how bodyCallBack is notified after a
                // successful response depends on verify. Errors and failures above still bypass
                // it.
                DataVerificationUtils.verify(body,sdkPublicKey,bodyCallBack);
            }
        });
    }

    @Override
    public void praiseCouponByUserIdService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // A plain GET relay; no key or verification step is involved, unlike the refund and
        // purchase methods.
        String url = "/praiseTemplate/praiseCouponByUserId";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void purchaseCouponsService(@NonNull JSONObject jsonObject,final String sdkPublicKey, Type type, final BodyCallBack bodyCallBack) {
        // A POST whose successful body goes through the same key-based verify step as the refund
        // call. The two methods share that success handling, so changing verify changes both.
        String url = "/coupon/buy";
        CommonRepo.getInstance().remotePost(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                // As in the refund method, the caller's onSuccess is reached only via verify,
                // never directly from this relay.
                DataVerificationUtils.verify(body,sdkPublicKey,bodyCallBack);
            }
        });
    }

    @Override
    public void purchaseRecordService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Same path and GET as getCouponsListService, so both send the same request for the same
        // JSONObject.
        String url = "/coupon/buyRecord";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryCouponForQualificationsService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // A third method on /coupon/buyRecord; it adds no qualification-specific parameters here,
        // so any filtering must come from the caller's JSONObject.
        String url = "/coupon/buyRecord";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryCouponListOrIconService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Plain GET relay on its own path; no other method here shares it.
        String url = "/groupTemplate/userIsCoupon";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryCouponListService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Shares its path and method with queryGroupTemplateService; the two differ only in the
        // @NonNull annotation on jsonObject.
        String url = "/groupTemplate/userlist";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryGroupTemplateInfoService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // GET relay for one template's details; the identifier must already be in the caller's
        // JSONObject.
        String url = "/groupTemplate/userGroupTemplateDetail";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryGroupTemplateService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Identical request to queryCouponListService, so the two results come from the same path.
        String url = "/groupTemplate/userlist";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryMineCouponDetailService(@NonNull JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // Uses the same /activityInfo prefix as getActivityListService, each on its own path, and
        // follows the same GET relay.
        String url = "/activityInfo/activityInfoDetail";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryQroupTemplateRuleService(JSONObject jsonObject, Type type, final BodyCallBack bodyCallBack) {
        // A query sent as a POST, unlike the other template lookups, so its parameters go through
        // remotePost rather than remoteGet.
        String url = "/parameter/groupTemplateRule";
        CommonRepo.getInstance().remotePost(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

    @Override
    public void queryTemplateInfoService(JSONObject jsonObject ,Type type, final BodyCallBack bodyCallBack) {
        // Last GET relay; like the others, its success body reaches the caller unverified and
        // typed only by the Type passed in.
        String url = "/template/info";
        CommonRepo.getInstance().remoteGet(url, jsonObject, type, new RepoCallBack() {
            @Override
            public void onError(String errorHint) {
                bodyCallBack.onError(errorHint);
            }

            @Override
            public void onFailed(String errorCode) {
                bodyCallBack.onFailed(errorCode);
            }

            @Override
            public <T> void onSuccess(T body) {
                bodyCallBack.onSuccess(body);
            }
        });
    }

}
