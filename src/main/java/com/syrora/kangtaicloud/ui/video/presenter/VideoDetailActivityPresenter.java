/*
 * Loads one video's detail for the detail screen and toggles its like. A successful detail
 * response goes to the view in three calls: the text fields, then the like count and status, then
 * the player's url and cover. A failed or empty response shows a toast. clickLikeNews returns at
 * once when RouteUtil.needToLoginPage() is true; otherwise it calls the server and calls
 * clickLikeSuccess only when resultStatus is true.
 */
package com.syrora.kangtaicloud.ui.video.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.VideoDetailBean;
import com.syrora.kangtaicloud.ui.video.VideoDetailActivity;
import com.zzwxjc.common.commonutils.ToastUitl;

public class VideoDetailActivityPresenter extends XPresent<VideoDetailActivity> {
    /**
     * 获取视频详情
     * @param videoId
     */
    public void getVideoDetailData(String videoId) {
        DataManager.getVideoDetail(videoId, getV(), new ApiSubscriber<VideoDetailBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("获取数据失败"+error.getLocalizedMessage());
            }

            @Override
            public void onNext(VideoDetailBean newsDetailBean) {
                if (newsDetailBean != null && newsDetailBean.resultData != null){
                    // The empty string fills the third argument. The order of the three calls sets
                    // the text first, then the like state, and starts the player last.
                    getV().realShowData(newsDetailBean.resultData.title,newsDetailBean.resultData.createTime,"",newsDetailBean.resultData.content,newsDetailBean.resultData.duration);
                    // likeNum is turned into text with "" + before it goes to the view.
                    getV().showLike(""+newsDetailBean.resultData.likeNum,newsDetailBean.resultData.likeStatus);
                    getV().initPlayer(newsDetailBean.resultData.videoUrl,newsDetailBean.resultData.coverImg);
                }else{
                    ToastUitl.showShort("获取数据失败，请重试");
                }
            }
        });
    }

    public void clickLikeNews(String videoId) {
        // Nothing is sent to the server when needToLoginPage reports true.
        if (RouteUtil.needToLoginPage())return;
        DataManager.updateVideoLike(videoId, getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError error) {
                getV().showShortToast("操作失败，请重试");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A null body and a false resultStatus are both treated as failure and show the
                // same message as a network error.
                if (baseBean == null ||!baseBean.resultStatus){
                    getV().showShortToast("操作失败，请重试");
                    return;
                }
                getV().clickLikeSuccess();
            }
        });
    }
}
