/*
 * Loads one news article and sends like actions for it to the server, passing results back to the
 * detail screen. getDetailLike fills the page in two steps: first the text through realShowData,
 * then the like count and like state through showLike. clickLikeNews only reports success through
 * clickLikeSuccess and leaves any change to the shown count to the view.
 */
package com.syrora.kangtaicloud.ui.information.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.InformationDetailBean;
import com.syrora.kangtaicloud.ui.information.InformationDetailActivity;

public class InformationDetailActivityPresenter extends XPresent<InformationDetailActivity> {
    public void getDetailLike(String id) {
        DataManager.getInformationDetail(id, getV(), new ApiSubscriber<InformationDetailBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("获取失败" + error.getMessage());
            }

            @Override
            public void onNext(InformationDetailBean res) {
                // A null body and a false resultStatus are handled alike: a toast is shown and
                // nothing on the page is filled.
                if (res == null || !res.resultStatus) {
                    getV().showShortToast("获取点赞数失败");
                } else {
                    getV().realShowData(res.resultData.getTitle(), res.resultData.getCreateTime(), res.resultData.getSource(),
                            res.resultData.getDetail());
                    getV().showLike(res.resultData.getLikeNum(),res.resultData.getLikeStatus());
                }
            }
        });
    }

    public void clickLikeNews(String id) {
        DataManager.clickLikeNews(id, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("操作失败，请重试");
            }

            @Override
            public void onNext(BaseBean res) {
                // A network failure and a rejected response show the same retry toast, so the user
                // can't tell them apart.
                if (res == null || !res.resultStatus) {
                    getV().showShortToast("操作失败，请重试");
                } else {
                    getV().clickLikeSuccess();
                }
            }
        });
    }
}
