package com.zt.paymodule.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zt.paymodule.R;

/**
 * Runs when the first rotation ends. It swaps which panel is shown, toggles adClosed and starts
 * the second rotation.
 */
class PanelToggleAnimatorListener extends AnimatorListenerAdapter {
    final BaseTakeBusFragment host;

    PanelToggleAnimatorListener(BaseTakeBusFragment host) {
        this.host = host;
    }

    /**
     * <p>Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        (host. state == -1 ? host.qrcodeLayout : host.exceptionLayout).setVisibility(!host.adClosed ? View
                .GONE : View.VISIBLE);
        host.selfCardDetailLayout.setVisibility(!host.adClosed ? View.VISIBLE : View
                .GONE);
        host.adClosed = !host.adClosed;
        if (host.adClosed) {
            host.translateView.setImageResource(R.drawable.ic_transfer_qrcode);
        } else {
            host.translateView.setImageResource(R.drawable.ic_transfer_detail);
        }
        host.rotateAnimatorSecond.start();
        host.onRefresh();

    }
}
