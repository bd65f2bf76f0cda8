/*
 * Runs after an animation on BelriFenFragment ends. While the card side is active and displayState
 * is non-zero, it shows loading and asks the presenter for a new riding code.
 */
package com.zt.paymodule.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BelriFenAnimEndListener extends AnimatorListenerAdapter {

    BelriFenAnimEndListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (fragment.active && fragment.displayState != 0) {
            fragment.showLoading();
            fragment.presenter.riseRidingCode();
        }
    }

    final BelriFenFragment fragment;
}
