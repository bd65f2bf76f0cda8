/*
 * Ends the first half of the card flip on BelriFenFragment. It switches which side is shown,
 * toggles the active flag and the matching toggle icon, and then starts secondRotateAnimator.
 */
package com.zt.paymodule.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zt.paymodule.R;

class BelriFenFlipEndListener extends AnimatorListenerAdapter {

    BelriFenFlipEndListener(BelriFenFragment goldencodefragment) {
        super();
        fragment = goldencodefragment;
    }

    // First half of the flip is done: swap the visible side, then run the second half.
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The face being swapped depends on displayState: 0 selects the QR code layout, and any
        // other value selects the exception layout.
        LinearLayout linearlayout = fragment.displayState != 0 ? fragment.exceptionLayout : fragment.qrCodeLayout;
        byte byte0;
        if (!fragment.active)
            byte0 = 0;
        else
            byte0 = 8;
        // The visibility is read from the old active value: 8 (GONE) when active, 0 (VISIBLE) when
        // not. The detail layout gets the opposite value.
        linearlayout.setVisibility(byte0);
        fragment.selfCardDetailLayout.setVisibility(!fragment.active ? 8 : 0);
        boolean flag = fragment.active;
        boolean flag1 = false;
        if (!flag) {
            flag1 = true;
        }
        // Inverts active only after the visibilities are set, so a true value hides the code face
        // and shows the detail.
        fragment.active = flag1;
        if (fragment.active)
            fragment.translateView.setImageResource(R.drawable.ic_transfer_detail);
        else
            fragment.translateView.setImageResource(R.drawable.ic_transfer_qrcode);
        fragment.secondRotateAnimator.start();
    }

    final BelriFenFragment fragment;
}
