/*
 * Deprecated base for a ride-card page: it inflates one layout once and keeps it across view
 * recreation, binding every control to it. Taps call the abstract refreshCard and loadCardInfo,
 * open the login screen, or flip the card container. The flip plays in two animator halves, and
 * onRefresh fires between them. viewCreated and lazyLoaded, together with the visibility hint,
 * make loadLazyData run once per created view and onHidden run on later hides. onSelected2 starts
 * the card flow automatically while state is unset and the ad has not been closed.
 */
package com.zt.paymodule.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.DialogWaiting;

/**
 * 卡片的基类，所有的卡类型都应该继承自此类
 */
@Deprecated
public abstract class BaseTakeBusFragment extends BaseFragment implements TakeBusNewActivity.TakeBusPage {

    /**
     * Both sets target containerLayout. The end of the first starts the second and calls
     * onRefresh, so subclasses refresh while the card is turned away.
     */
    protected AnimatorSet rotateAnimatorFirst;
    protected AnimatorSet rotateAnimatorSecond;
    protected LinearLayout containerLayout;
    protected LinearLayout exceptionLayout;
    protected TextView errorMessageText;
    protected TextView errorTipsText;
    protected Button retryButton;
    protected LinearLayout qrcodeLayout;
    protected ImageView qrcodeImage;
    protected ImageView logoImage;
    protected TextView cardNameText;
    protected TextView cardNoText;
    protected ImageView translateView;
    protected RelativeLayout topContentLayout;
    protected TextView payModeText;
    protected LinearLayout adLayout;
    protected ImageView openCardPackIcon;

    protected RelativeLayout selfCardDetailLayout;
    protected TextView cardTitleText;
    protected TextView cardDetailText;
    protected TextView cardTipsText;

    protected LinearLayout tabOneLayout;
    protected LinearLayout tabTwoLayout;
    protected LinearLayout tabThreeLayout;
    protected LinearLayout tabFourLayout;
    protected TextView tabOneText;
    protected TextView tabTwoText;
    protected TextView tabThreeText;
    protected TextView tabFourText;
    protected ImageView tabOneIcon;
    protected ImageView tabTwoIcon;
    protected ImageView tabThreeIcon;
    protected ImageView tabFourIcon;
    protected Button showQrcodeButton;



    /**
     * Built only in onCreateView, together with rootView, so showLoading and hideLoading need
     * onCreateView to have run first.
     */
    protected DialogWaiting dialogWaiting;

    /**
     * onDestroyView does not clear this field, so a recreated view reuses the same inflated tree,
     * bindings and animators.
     */
    private View rootView;

    /**
     * Sentinel for no state. Closing the ad resets state to it, and onSelected2 acts only while
     * state holds it.
     */
    protected final int unsetState = -1;
    protected int state = unsetState;

    /**
     * Set only by the close-ad tap. Once it is true, onSelected2 never starts the card flow
     * automatically for this fragment instance.
     */
    protected boolean adClosed = false;
    protected boolean viewCreated = false;
    protected boolean lazyLoaded = false;

    @Override
    public String getCardType() {
        // Returns null here, so a subclass must override this to identify itself to the
        // TakeBusPage host.
        return null;
    }

    protected void bindViews(View rootView) {
        exceptionLayout = rootView.findViewById(R.id.rl_take_bus_exception);
        errorMessageText = rootView.findViewById(R.id.tv_err_msg);
        errorTipsText = rootView.findViewById(R.id.tv_err_msg_tips);
        retryButton = rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCard();
            }
        });

        qrcodeLayout = rootView.findViewById(R.id.rl_take_bus_qrcode);
        qrcodeImage = rootView.findViewById(R.id.iv_qrcode);
        qrcodeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to the login screen instead of refreshing, and the
                // same rule is used by showQrcodeButton.
                if (UserManager.getInstance().isLoggedIn()) {
                    refreshCard();
                } else {
                    startCardActivity();
                }
            }
        });
        cardNameText = rootView.findViewById(R.id.tv_card_name);
        cardNoText = rootView.findViewById(R.id.tv_card_no);
        translateView = rootView.findViewById(R.id.iv_translate_view);
        translateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap through performClick, so this view reacts with whatever click
                // listener qrcodeLayout carries.
                qrcodeLayout.performClick();
            }
        });

        rootView.findViewById(R.id.tv_refresh_qrcode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCard();
            }
        });


        rootView.findViewById(R.id.tv_refresh_card).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新车票
                loadCardInfo();
            }
        });


        containerLayout = rootView.findViewById(R.id.ll_container);
        topContentLayout = rootView.findViewById(R.id.rl_top_content);
        payModeText = rootView.findViewById(R.id.tv_pay_mode);
        adLayout = rootView.findViewById(R.id.ll_ad);

        rootView.findViewById(R.id.iv_take_bus_close_ad).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state reset and the adClosed flag are both set before refreshCard, so the
                // subclass sees them during the refresh.
                state = unsetState;
                adClosed = true;
                refreshCard();
            }
        });

        // The ad is bound only when a cached response exists. A response without a take-bus ad
        // hides the ad layout, but no response at all leaves the layout as inflated.
        if (AdResultCache.getAdResponse() != null) {
            final JalrodexBaseAd takeBusCardAd = AdResultCache.getAdResponse().getTakeBusCardAd();
            if (takeBusCardAd != null) {
                ((TextView) rootView.findViewById(R.id.tv_top_ad)).setText(takeBusCardAd.getTitle());
                adLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(takeBusCardAd.getLink());
                    }
                });
            }else{
                adLayout.setVisibility(View.GONE);
            }
        }

        selfCardDetailLayout = rootView.findViewById(R.id.rl_self_card_detail);
        // These detail and tab views are looked up inside selfCardDetailLayout, not the whole
        // tree, so ids are matched within that subtree.
        cardTitleText = selfCardDetailLayout.findViewById(R.id.tv_card_title);
        cardDetailText = selfCardDetailLayout.findViewById(R.id.tv_card_detail);
        cardTipsText = selfCardDetailLayout.findViewById(R.id.tv_card_tips);

        tabOneLayout = selfCardDetailLayout.findViewById(R.id.ll_tab1);
        tabTwoLayout = selfCardDetailLayout.findViewById(R.id.ll_tab2);
        tabThreeLayout = selfCardDetailLayout.findViewById(R.id.ll_tab3);
        tabFourLayout = selfCardDetailLayout.findViewById(R.id.ll_tab4);

        tabOneText = selfCardDetailLayout.findViewById(R.id.tv_tab1);
        tabTwoText = selfCardDetailLayout.findViewById(R.id.tv_tab2);
        tabThreeText = selfCardDetailLayout.findViewById(R.id.tv_tab3);
        tabFourText = selfCardDetailLayout.findViewById(R.id.tv_tab4);

        tabOneIcon = selfCardDetailLayout.findViewById(R.id.iv_tab1);
        tabTwoIcon = selfCardDetailLayout.findViewById(R.id.iv_tab2);
        tabThreeIcon = selfCardDetailLayout.findViewById(R.id.iv_tab3);
        tabFourIcon = selfCardDetailLayout.findViewById(R.id.iv_tab4);

        showQrcodeButton = selfCardDetailLayout.findViewById(R.id.btn_show_qrcode);
        showQrcodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLoggedIn()) {
                    refreshCard();
                } else {
                    startCardActivity();
                }
            }
        });
        openCardPackIcon = rootView.findViewById(R.id.iv_open_card_pack);
        openCardPackIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startCardFlow();
            }
        });
        logoImage = rootView.findViewById(R.id.iv_logo);
    }

    /**
     * A larger camera distance flattens the perspective of the 3D flip so the container does not
     * stretch or clip while rotating. For example, density 2.0 gives 2,000,000.
     */
    private void setupCameraDistance() {
        float density = getResources().getDisplayMetrics().density;
        float cameraDistance = density * 1000000;
        containerLayout.setCameraDistance(cameraDistance);
    }

    protected void openWebPage(String url) {
        JalrodexWebActivity.start(getActivity(),getString(R.string.take_bus_self_card_card_des),url);
    }

    /**
     * A logged-in user gets the flip, whose midpoint calls onRefresh. A logged-out user gets the
     * login screen and no animation.
     */
    private void startCardFlow() {
        if (UserManager.getInstance().isLoggedIn()) {
            startRotateAnimation();
        } else {
            startCardActivity();
        }
    }

    protected void initAnimators() {
        // The cast requires each animator resource to have a set as its root, otherwise it throws
        // ClassCastException.
        rotateAnimatorFirst = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.take_bus_rotate_fir);
        rotateAnimatorSecond = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.take_bus_rotate_sec);
        rotateAnimatorFirst.setTarget(containerLayout);
        rotateAnimatorSecond.setTarget(containerLayout);
        rotateAnimatorFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotateAnimatorSecond.start();
                onRefresh();
            }
        });
    }

    protected void startRotateAnimation() {
        rotateAnimatorFirst.start();
    }

    public void onRefresh() {

    }

    protected abstract void refreshCard();

    protected abstract void loadCardInfo();

    protected void startCardActivity() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(getActivity(), Constant.AppContextHolder.getLoginActivityName());
        intent.setComponent(cn);
        // The activity, not this fragment, starts the login screen, so the result arrives at the
        // hosting activity's onActivityResult with request code 1001.
        getActivity().startActivityForResult(intent, 1001);
    }

    protected abstract void loadLazyData();

    protected void onHidden() {

    }

    protected void showLoading() {
        dialogWaiting.show();
    }

    protected void hideLoading() {
        dialogWaiting.dimiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflating with a null parent means the layout parameters of the XML root are not
            // applied.
            rootView = inflater.inflate(R.layout.fragment_take_bus, null);
            dialogWaiting = DialogWaiting.build(getContext());
            bindViews(rootView);
            initAnimators();
            setupCameraDistance();
        }
        // Set on every call, including when the cached view is reused, so a recreated view becomes
        // eligible for lazy loading again.
        viewCreated = true;
        updateLazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing lazyLoaded while keeping rootView means the next onCreateView skips inflation
        // but runs loadLazyData again.
        viewCreated = false;
        lazyLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateLazyLoad();
        // Unlike the newer base, this calls onSelected2 on both show and hide once the view
        // exists, though startCardFlow still needs state unset and the ad not closed.
        if (viewCreated) {
            onSelected2();
        }
    }

    /**
     * Before the view exists this does nothing. When the page is visible and lazyLoaded is false,
     * loadLazyData runs once and the flag is set. A later hide calls onHidden only after such a
     * load, and does so on every hide.
     */
    private void updateLazyLoad() {
        if (!viewCreated)
            return;
        if (getUserVisibleHint()) {
            if (!lazyLoaded) {
                loadLazyData();
            }
            lazyLoaded = true;
        } else {
            if (lazyLoaded)
                onHidden();
        }
    }

    @Override
    public void onSelected2() {
        // The check runs on the calling thread, but startCardFlow is posted to the UI thread
        // because it starts animators or an activity.
        if (state == unsetState && !adClosed && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCardFlow();
                }
            });
        }
    }
}
