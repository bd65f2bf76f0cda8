/*
 * Ends the login screen. When the source is pay_login it first opens TakeBusNewActivity with
 * selfCard, and for every source it then sets result code 18 and finishes the activity. Because
 * equals is called on the literal, a null source counts as not pay_login.
 */
package com.fenvolin.bus.memodule.presenter;

import com.zt.paymodule.activity.TakeBusNewActivity;

class LoginFinishTask implements Runnable {
    final LoginCallback owner;

    LoginFinishTask(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ("pay_login".equals(owner.source)) {
            TakeBusNewActivity.start(owner.owner.activity, "selfCard");
        }
        owner.owner.activity.setResult(18);
        owner.owner.activity.finish();

    }
}
