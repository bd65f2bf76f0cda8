/*
 * Fills the coupon detail screen from the template reply. Only the first template drives the
 * content and the icon list, and its first icon becomes the default choice. templateId, activityId
 * and the coupon image are set from that icon, and these are the same fields IconSelectListener
 * changes later. The buy button is enabled only after a usable template arrives. Empty, error and
 * failure replies disable it, and every path closes the waiting dialog.
 */
package com.zt.paymodule.coupon.activity;

import com.jalrodex.TQR.couponlib.api.BodyCallBack;
import com.jalrodex.TQR.couponlib.model.bo.DataBean;
import com.jalrodex.TQR.couponlib.model.bo.ResultData;
import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.ImageLoader;

import java.util.List;

class PurchaseDetailCallback implements BodyCallBack{
    final PurchaseCenterDetailActivity activity;
    /**
     * Holds the icons of the first template from the last successful reply.
     */
    private List<TemplateInfoBody.IconListBean> iconList;

    PurchaseDetailCallback(PurchaseCenterDetailActivity activity) {
        this.activity = activity;
    }

    public void onTemplateLoaded(ResultData<TemplateInfoBody> data) {
        // A null body or an empty template list is handled like the error path; otherwise the
        // first template drives the content.
        DataBean<TemplateInfoBody> dataBean = data.getData();
        if (dataBean == null || dataBean.getList() == null || dataBean.getList().isEmpty()) {
            activity.buyButton.setEnabled(false);
            activity.initContent(null);
            activity.waitingDialog.dimiss();
            return;
        }
        // All templates are stored on the screen, although only element 0 is shown here.
        activity.templates = dataBean.getList();
        TemplateInfoBody templateInfoBody = activity.templates.get(0);
        iconList = templateInfoBody.getIconList();
        activity.initContent(templateInfoBody);
        activity.setupIconList(iconList);
        //选中第一张图标
        activity.templateId = iconList != null && iconList.size() > 0 ? iconList.get(0).getId() : "";
        if (iconList != null && iconList.size() > 0) {
            activity.activityId = iconList.get(0).getIconAddr();
            ImageLoader.load(activity, iconList.get(0).getIconAddr(), activity.couponImage, R.drawable.img_coupon_default);
        }
        activity.buyButton.setEnabled(true);
        activity.waitingDialog.dimiss();
    }

    @Override
    public void onSuccess(Object data) {
        onTemplateLoaded((ResultData<TemplateInfoBody>) data);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(message);
        activity.buyButton.setEnabled(false);
        activity.initContent(null);
        activity.waitingDialog.dimiss();
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.show(message);
        activity.buyButton.setEnabled(false);
        activity.initContent(null);
        activity.waitingDialog.dimiss();
    }
}
