/*
 * Shows one coupon, taken from the fragment arguments under "coupon", as an icon, a value line and
 * a remaining-count line. onCreateView inflates the layout once, keeps it in rootView, binds the
 * views, marks them ready and calls showCouponIfReady, which draws only while the fragment is
 * added. getCoupon reads the same argument for callers, and templateName is set as a side effect
 * of drawing.
 */
package com.zt.paymodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;
import com.zt.paymodule.R;
import com.zt.paymodule.net.PayConstants;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.widget.BaseFragment;

public class JalrodexCouponImgFragment extends BaseFragment {

    private View rootView;
    /**
     * Set only after bindViews in onCreateView, so showCoupon never runs with unbound view fields.
     */
    private boolean viewReady = false;
    private boolean dataLoaded = false;

    private RoundedImageView iconView;
    private TextView valueView;
    private TextView leftView;

    /**
     * Filled each time showCoupon runs. It stays null when the argument is missing or of another
     * type.
     */
    public String templateName;

    private void bindViews() {
        iconView = (RoundedImageView) rootView.findViewById(R.id.iv_coupon);
        valueView = (TextView) rootView.findViewById(R.id.tv_coupon_value);
        leftView = (TextView) rootView.findViewById(R.id.tv_coupon_num_left);
    }

    private void showCouponIfReady() {
        if (!viewReady)
            return;
        if (!isAdded())
            return;
        showCoupon();
    }

    /**
     * Needs an arguments bundle on the fragment. A missing or non-CouponListOrIconBody "coupon"
     * entry leaves every view untouched.
     */
    private void showCoupon() {
        if (getArguments().getSerializable("coupon") == null) {
            return;
        }
        if (!(getArguments().getSerializable("coupon") instanceof CouponListOrIconBody)) {
            return;
        }
        CouponListOrIconBody data = (CouponListOrIconBody) getArguments().getSerializable("coupon");
        templateName = data.getTemplateName();
        // Discount coupons: a face value of 0 shows coupon_free at 30dp in full. Otherwise only
        // the first display.length() characters of coupon_discount are enlarged; for example 8.5
        // gives "8.5" and the span 0..3, which fits only if the format puts the value first.
        if (TextUtils.equals(data.getCouponKind(), PayConstants.statusFour)) {
            double value = data.getFaceValue();
            if(value==0){
                String free = getString(R.string.coupon_free);
                SpannableString style = new SpannableString(free);
                style.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(),30.0F)),0,free.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(style);
            }else{
                // String.valueOf(double) always keeps a decimal, so a value of 9 shows as "9.0".
                String display = String.valueOf(value);
                String fullDisplay = getString(R.string.coupon_discount,display);
                SpannableString style = new SpannableString(fullDisplay);
                style.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(),30.0F)),0,display.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                valueView.setText(style);
            }
        } else if (TextUtils.equals(data.getCouponKind(), PayConstants.statusThree)) {
            String display = String.valueOf(data.getFaceValue());
            String fullDisplay = getString(R.string.coupon_value, display);
            SpannableString style = new SpannableString(fullDisplay);
            style.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(),30.0F)),fullDisplay.length()-display.length(),fullDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueView.setText(style);
        }
        // The count is enlarged in the same way, counting back from the end of the coupon_left
        // text.
        String countStr = String.valueOf(data.getCouponCount());
        String couponLeftStr = getString(R.string.coupon_left, countStr);
        SpannableString countStyle = new SpannableString(couponLeftStr);
        countStyle.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(getContext(),30.0F)),couponLeftStr.length()-countStr.length(),couponLeftStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        leftView.setText(countStyle);
        ImageLoader.load(this, data.getIconAddr(), iconView, R.drawable.img_coupon_default);
    }


    /**
     * Returns null when the argument is absent or of another type, so callers must check for null.
     * Like showCoupon, it needs an arguments bundle.
     */
    public CouponListOrIconBody getCoupon() {
        if (getArguments().getSerializable("coupon") == null) {
            return null;
        }
        if (!(getArguments().getSerializable("coupon") instanceof CouponListOrIconBody)) {
            return null;
        }
        return (CouponListOrIconBody) getArguments().getSerializable("coupon");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated. Passing a null parent means the
        // container's layout params are not applied to the root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_coupon_img, null, false);
        }
        // Views are rebound and the coupon redrawn on every call, even when rootView is reused.
        bindViews();
        viewReady = true;
        showCouponIfReady();
        return rootView;
    }
}
