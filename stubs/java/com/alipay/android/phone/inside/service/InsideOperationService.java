// Stand-in for the Alipay Inside SDK's action runner
// (com.alipay.android.phone.inside.service.InsideOperationService). No Alipay here: bus-card
// authorisation fails, code generation answers "not authorised", receiving a card fails and logout
// succeeds, each with an empty result. Only a test may set another answer, through setNextResult
// or authorise (an authorisation answered as Alipay's auth result string).
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.account.LogoutCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;

public class InsideOperationService {

    /** Thrown when an action is started on the main thread: actions block. */
    public static class RunInMainThreadException extends Exception {
        RunInMainThreadException() {
            super("InsideOperationService.startAction must not run on the main thread");
        }
    }

    private static final InsideOperationService INSTANCE = new InsideOperationService();

    private static ResultCode nextCode;
    private static String nextResult;

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T extends ResultCode> OperationResult<T> startAction(Context context, BaseModel<T> model)
            throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException();
        }
        ResultCode code;
        if (model instanceof BusAuthModel) {
            code = BusAuthCode.FAILED;
        } else if (model instanceof BusGenModel) {
            code = BusGenCode.UNAUTH;
        } else if (model instanceof BusReceiveCardModel) {
            code = BusReceiveCardCode.FAILED;
        } else {
            code = LogoutCode.SUCCESS;
        }
        String result = "";
        if (nextCode != null && nextCode.getClass() == code.getClass()) {
            code = nextCode;
            result = nextResult;
            nextCode = null;
            nextResult = null;
        }
        return new OperationResult<>((T) code, result);
    }

    /**
     * Test hook: the next bus-card authorisation succeeds, its result being Alipay's auth result
     * string {"result":"success=true&auth_code=..&result_code=200&alipay_open_id=..&user_id=.."}.
     */
    public static void authorise(String authCode, String userId) {
        setNextResult(BusAuthCode.SUCCESS, "{\"result\":\"success=true&auth_code=" + authCode
                + "&result_code=200&alipay_open_id=" + userId + "&user_id=" + userId + "\"}");
    }

    /** Test hook: the answer to the next action of the code's kind (e.g. BusAuthCode.SUCCESS). */
    public static void setNextResult(ResultCode code, String result) {
        nextCode = code;
        nextResult = result;
    }
}
