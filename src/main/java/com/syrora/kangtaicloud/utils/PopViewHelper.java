/*
 * Static helpers that each show a two-button IosAlertDialog. The negative button only carries a
 * label. The positive button's click either opens another page through RouteUtil or, in the video
 * case, starts playback. Nothing follows until the user presses the positive button, so callers
 * must not assume the next step has run.
 */
package com.syrora.kangtaicloud.utils;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.syrora.kangtaicloud.app.RouteUtil;
import com.syrora.kangtaicloud.widget.IosAlertDialog;

/** Prompts that lead on to another page or action. */
public class PopViewHelper {

    /** After a VIP purchase: the gift needs a delivery address for order orderNo. */
    public static void showEditShouHuoAddr(Context context, String orderNo) {
        new IosAlertDialog(context).builder().setGone()
                .setTitle("填写收货地址")
                .setMsg("请填写VIP礼品的收货地址")
                .setNegativeButton("稍后", null)
                .setPositiveButton("去填写", v -> RouteUtil.openAddressList4ShouHuo(orderNo))
                .show();
    }

    /** After buying an inspection package: the examinee's information is still missing. */
    public static void showEditTiJianInfo(Context context, String orderNo) {
        new IosAlertDialog(context).builder().setGone()
                .setTitle("填写体检信息")
                .setMsg("购买成功，请填写体检人信息")
                .setNegativeButton("稍后", null)
                .setPositiveButton("去填写", v -> RouteUtil.openEditInspectPage(orderNo))
                .show();
    }

    /**
     * For VIP-only features; confirming goes to the VIP page through RouteUtil.openMyVip.
     */
    public static void showUploadVip(Context context) {
        new IosAlertDialog(context).builder().setGone()
                .setTitle("开通VIP")
                .setMsg("该功能仅对VIP会员开放，是否开通？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开通", v -> RouteUtil.openMyVip())
                .show();
    }

    /**
     * Playback starts only from the confirm click, so the player stays as the caller left it when
     * the dialog is cancelled.
     */
    public static void showWifiDialog(GSYBaseVideoPlayer player, Context context) {
        new IosAlertDialog(context).builder().setGone()
                .setTitle("提示")
                .setMsg("当前为非WiFi网络，继续播放将消耗流量")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续播放", v -> player.startPlayLogic())
                .show();
    }
}
