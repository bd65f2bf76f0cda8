/*
 * Finishes the first half of the card flip: when the first rotation ends, it swaps which face is
 * visible, starts the second rotation and tells the fragment to reset.
 */
package com.zt.paymodule.takebus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zt.paymodule.R;

class FlipAnimationListener extends AnimatorListenerAdapter {
    private final TakeBusCardHolder outer;

    FlipAnimationListener(TakeBusCardHolder takeBusCardHolder) {
        this.outer = takeBusCardHolder;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Mode -1 pairs the detail face with the QR code face, and any other mode pairs it with
        // the error face; e.g. detailShown false and mode 0 hides both and shows the detail
        // layout.
        if (outer.mode == -1) {
            outer.qrCodeLayout.setVisibility(outer.detailShown ? View.VISIBLE : View.GONE);
            outer.exceptionLayout.setVisibility(View.GONE);
        } else {
            outer.exceptionLayout.setVisibility(outer.detailShown ? View.VISIBLE : View.GONE);
            outer.qrCodeLayout.setVisibility(View.GONE);
        }
        outer.selfCardDetailLayout.setVisibility(outer.detailShown ? View.GONE : View.VISIBLE);
        outer.detailShown = !outer.detailShown;
        if (outer.detailShown) {
            outer.translateIcon.setImageResource(R.drawable.ic_transfer_qrcode);
        } else {
            outer.translateIcon.setImageResource(R.drawable.ic_transfer_detail);
        }
        outer.secondRotateAnimator.start();
        outer.fragment.onReset();
    }
}
