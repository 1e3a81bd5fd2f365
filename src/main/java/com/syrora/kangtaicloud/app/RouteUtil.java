/*
 * Opens the app's screens from any caller by taking the activity currently on top from AppManager
 * and launching either a Router-built intent or an intent built by the target activity's own
 * makeIntent. Some openers run a gate first. needToLoginPage checks for stored user data and
 * redirects to login when it is absent. currentIsVip adds a VIP check and an upgrade popup on top
 * of that. needToSM checks real-name verification. A few device screens need a connected bracelet,
 * checked through SNBLEManager. Extras travel under literal string keys, which the receiving
 * activities must read with exactly the same spelling; gates read user and connection state at
 * call time.
 */
package com.syrora.kangtaicloud.app;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.router.Router;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.ui.baogao.BGDetailActivity;
import com.syrora.kangtaicloud.ui.baogao.BGListDataActivity;
import com.syrora.kangtaicloud.ui.baogao.CKBGActivity;
import com.syrora.kangtaicloud.ui.baogao.ImageListActivity;
import com.syrora.kangtaicloud.ui.concerns.AddConcernActivity;
import com.syrora.kangtaicloud.ui.concerns.ConcernListActivity;
import com.syrora.kangtaicloud.ui.health.BuyInspectActivity;
import com.syrora.kangtaicloud.ui.health.BuyInspectDetailActivity;
import com.syrora.kangtaicloud.ui.health.DevicesListActivity;
import com.syrora.kangtaicloud.ui.health.EditInspectInfoActivity;
import com.syrora.kangtaicloud.ui.health.InspectActivity;
import com.syrora.kangtaicloud.ui.health.InspectOrderListActivity;
import com.syrora.kangtaicloud.ui.health.KeFuActivity;
import com.syrora.kangtaicloud.ui.health.SetStepNumberActivity;
import com.syrora.kangtaicloud.ui.health.SleepRecordActivity;
import com.syrora.kangtaicloud.ui.health.StepNumberActivity;
import com.syrora.kangtaicloud.ui.information.InformationDetailActivity;
import com.syrora.kangtaicloud.ui.login.BindPhoneActivity;
import com.syrora.kangtaicloud.ui.login.ChangePhoneActivity;
import com.syrora.kangtaicloud.ui.login.ChangePwdActivity;
import com.syrora.kangtaicloud.ui.login.ForgotPwdActivity;
import com.syrora.kangtaicloud.ui.login.LoginActivity;
import com.syrora.kangtaicloud.ui.login.RegisterActivity;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.ui.message.MessageListActivity;
import com.syrora.kangtaicloud.ui.my.AboutActivity;
import com.syrora.kangtaicloud.ui.my.CommonInfoActivity;
import com.syrora.kangtaicloud.ui.my.HelpActivity;
import com.syrora.kangtaicloud.ui.my.MySettingActivity;
import com.syrora.kangtaicloud.ui.my.MySettingActivity2;
import com.syrora.kangtaicloud.ui.my.MyShareActivity;
import com.syrora.kangtaicloud.ui.my.MyVipActivity;
import com.syrora.kangtaicloud.ui.my.SMRZActivity;
import com.syrora.kangtaicloud.ui.my.SuCaiActivity;
import com.syrora.kangtaicloud.ui.my.SuggestActivity;
import com.syrora.kangtaicloud.ui.my.WebViewActivity;
import com.syrora.kangtaicloud.ui.order.AddAddressActivity;
import com.syrora.kangtaicloud.ui.order.AddressListActivity;
import com.syrora.kangtaicloud.ui.order.OrderHelpActivity;
import com.syrora.kangtaicloud.ui.order.SubmitOrderActivity;
import com.syrora.kangtaicloud.ui.order.UserOrderDetailActivity;
import com.syrora.kangtaicloud.ui.order.UserOrderListActivity;
import com.syrora.kangtaicloud.ui.setting.AddAlarmClockActivity;
import com.syrora.kangtaicloud.ui.setting.AddNoticeActivity;
import com.syrora.kangtaicloud.ui.setting.AlarmClockActivity;
import com.syrora.kangtaicloud.ui.setting.DeviceInfoSetActivity;
import com.syrora.kangtaicloud.ui.setting.DeviceSettingActivity;
import com.syrora.kangtaicloud.ui.setting.DeviceUpdateActivity;
import com.syrora.kangtaicloud.ui.setting.HealthNoticeActivity;
import com.syrora.kangtaicloud.ui.store.BuyBraceletsActivity;
import com.syrora.kangtaicloud.ui.video.VideoActivity;
import com.syrora.kangtaicloud.ui.video.VideoDetailActivity;
import com.syrora.kangtaicloud.utils.PopViewHelper;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.commonutils.ToastUitl;

import java.util.ArrayList;

public class RouteUtil {
    /**
     * Lets callers launch without a Context by starting the intent from whichever activity is on
     * top; used for targets that build their own intent, such as login and inspection.
     */
    private static void startActivity(Intent intent) {
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        topActivity.startActivity(intent);
    }

    //打开主页
    public static void openMainPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MainActivity.class).launch();
    }

    //打开主页到消息列表
    public static void openMainPageToMessageList() {
        // The value "to" only marks the key as present, which is the only difference between this
        // launch and openMainPage.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MainActivity.class)
                .putString("OPEN_MESSAGE_LIST_KEY", "to").launch();
    }

    //是否要登录
    public static boolean needToLoginPage() {
        // Login state is judged only by DataManager.getUserData() being non-null. A true result
        // means the caller must stop: a toast has been shown and the login screen is already
        // opening, so callers simply return.
        if (DataManager.getUserData() != null) {
            return false;
        } else {
            ToastUitl.showShort("请先登录");
            openLoginPage();
            return true;
        }
    }

    //当前用户是否是Vip，不是也会弹出成为vip的popmenu
    public static boolean currentIsVip() {
        // Runs the login gate first, so a logged-out user is sent to login and never sees the VIP
        // popup.
        if (needToLoginPage()) {
            return false;
        }

        LoginBean loginBean = DataManager.getUserData();
        // The user counts as VIP only when the login bean and its resultData are both present and
        // getIsVip() is true. A logged-in user whose resultData is null therefore ends up at the
        // popup below.
        if (loginBean != null && loginBean.resultData != null && loginBean.resultData.getIsVip()) {
            return true;
        }
        // Shows the upgrade popup over the top activity and returns false so the caller aborts its
        // navigation.
        PopViewHelper.showUploadVip(AppManager.getAppManager().getTopActivity());
        return false;
    }

    /**
     * Returns true when the caller should stop. This gate does not call needToLoginPage, so a
     * missing user is treated as unverified and is sent to the real-name screen rather than to
     * login.
     */
    public static boolean needToSM() {
        LoginBean loginBean = DataManager.getUserData();
        if (loginBean != null && loginBean.resultData != null && loginBean.resultData.isVerified()) {
            return false;
        } else {
            ToastUitl.showShort("请先进行实名");
            openSMRZ();
            return true;
        }
    }

    //打开检查界面
    public static void openInspectPage(int inspectType) {
        // Inspection needs an active bracelet connection; without one, only a toast is shown and
        // nothing is launched.
        if (!SNBLEManager.getInstance().isConnected()) {
            ToastUitl.showShort("请先连接手环");
            return;
        }

        // InspectActivity builds its own intent from inspectType, and the private helper starts it
        // from the top activity.
        startActivity(InspectActivity.makeIntent(inspectType));
    }

    //登录
    public static void openLoginPage() {
        startActivity(LoginActivity.makeIntent());
    }

    //注册
    public static void openRegisterPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(RegisterActivity.class).launch();
    }

    //忘记密码
    public static void openForgotPwdPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(ForgotPwdActivity.class).launch();
    }

    //实名认证
    public static void openSMRZ() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(SMRZActivity.class).launch();
    }


    //相关报告
    public static void openCKBG() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(CKBGActivity.class).launch();
    }

    //报告相关列表
    public static void openBgListData(String detailId) {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(BGListDataActivity.class)
                .putString("BG_DETAIL_ID_KEY", detailId).launch();
    }

    //报告相关详情
    public static void openBgDetail(String record, String category, String title) {
        // The three extras must be read under these exact keys, including the spelling of
        // BG_DETAIL_CATEGREOY, or the detail screen gets nulls.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(BGDetailActivity.class)
                .putString("BG_DETAIL_TITLE", title).putString("BG_DETAIL_CATEGREOY", category).putString("BG_DETAIL_RECORD", record)
                .launch();
    }

    //设备列表
    public static void openDevicesListPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(DevicesListActivity.class).launch();
    }

    //资讯详情
    public static void openInformaitionDetailPage(String detialId) {
        // The id goes in through putSerializable, not putString, under DETIAL_ID_KEY.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(InformationDetailActivity.class)
                .putSerializable("DETIAL_ID_KEY", detialId).launch();
    }

    //设置
    public static void openMySetting() {
        // Only logged-in users reach settings; when the gate fires, the login screen is already
        // opening.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MySettingActivity.class).launch();
    }

    //设置2
    public static void openMySetting2() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MySettingActivity2.class).launch();
    }

    //购买手环
    public static void openBuyBracelets() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(BuyBraceletsActivity.class).launch();
    }

    //用户订单
    public static void openUserOrder() {
        // Order history is behind the login gate, so a logged-out tap ends at the login screen.
        if (needToLoginPage()) {
            return;
        }

        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(UserOrderListActivity.class).launch();
    }


    //提交订单
    public static void openSubmitOrder(ProductDetailBean.ResultData bean) {
        // The whole product detail object travels as a serializable extra, so the order screen
        // receives the bean rather than an id.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(SubmitOrderActivity.class)
                .putSerializable("SUB_ORDER_GOODS_DETAIL", bean).launch();
    }

    //打开订单详情
    public static void openOrderDetail(Activity activity, String detailId) {
        // Delegates with an empty string, so ORDER_TO_CHECK_STATE is always present and empty
        // means no blood-oxygen check was requested.
        openOrderDetail(activity, detailId, "");
    }

    //打开订单详情
    public static void openOrderDetail(Activity activity, String detailId, String toCheckBloodOxygen) {
        // Unlike most openers, this one launches from the activity the caller passes in rather
        // than from the top activity.
        Router.newIntent(activity).to(UserOrderDetailActivity.class).putString("ORDER_DETIAL_KEY", detailId)
                .putString("ORDER_TO_CHECK_STATE", toCheckBloodOxygen).launch();
    }

    //设备设置
    public static void openDeviceSetting() {
        // Device settings are reachable only while the bracelet is connected; otherwise the user
        // gets a toast and stays on the current screen.
        if (!SNBLEManager.getInstance().isConnected()) {
            ToastUitl.showShort("请先连接手环");
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(DeviceSettingActivity.class).launch();
    }


    //闹钟
    public static void openAlarmClock() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(AlarmClockActivity.class).launch();
    }

    //添加闹钟
    public static void addAlarmClock(int alarmClockLength) {
        // Passes how many alarms already exist under HAVE_ALARM_NUM_KEY; no alarm bean is sent,
        // which separates this from editing.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(AddAlarmClockActivity.class)
                .putInt("HAVE_ALARM_NUM_KEY", alarmClockLength).launch();
    }

    //编辑闹钟
    public static void editAlarmClock(int position, AlarmListBean.ResultData data) {
        // Opens the same screen as adding, but sends the list position under EDIT_ALARM_CLOCK_ID
        // and the alarm to edit instead of an alarm count.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(AddAlarmClockActivity.class)
                .putInt("EDIT_ALARM_CLOCK_ID", position).putSerializable("EDIT_ALARM_CLOCK_BEAN", data).launch();
    }

    //添加、编辑提醒
    public static void addNotice(int noticeType, DeviceSettingBean.ResultData data) {
        // One screen serves both adding and editing; noticeType and the device settings bean are
        // both forwarded.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(AddNoticeActivity.class)
                .putInt("NOTICE_TYPE_KEY", noticeType).putSerializable("NOTICE_INFO_KEY", data).launch();
    }

    //设备信息设置页
    public static void openDeviceInfoSetPage(DeviceSettingBean.ResultData deviceBean) {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(DeviceInfoSetActivity.class)
                .putSerializable("DEVICE_INFO_SET_KEY", deviceBean).launch();
    }

    //打开设备更新界面
    public static void openDeviceUpdatePage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(DeviceUpdateActivity.class).launch();
    }


    //修改手机号
    public static void openChangePhone() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(ChangePhoneActivity.class).launch();
    }

    //openid绑定手机号
    public static void wxBindPhone(String openId) {
        // The key comes from a constant on BindPhoneActivity rather than a literal, so both sides
        // share one definition.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).putString(BindPhoneActivity.BIND_PHONE_OPEN_ID_KEY, openId)
                .to(BindPhoneActivity.class).launch();
    }

    //修改密码
    public static void openChangePwd() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(ChangePwdActivity.class).launch();
    }

    //健康消息提醒页面
    public static void openHealthNoticePage() {
        // Same bracelet gate as the device settings screen.
        if (!SNBLEManager.getInstance().isConnected()) {
            ToastUitl.showShort("请先连接手环");
            return;
        }

        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(HealthNoticeActivity.class).launch();
    }

    //打开关于
    public static void openAboutPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(AboutActivity.class).launch();
    }

    public static void openAddressList() {
        // Mode 0 is the plain address list; an empty order number is sent so the extra is always
        // present.
        openAddressList(0, "");
    }

    public static void openAddressList4Select() {
        // Mode 1 opens the list for picking an address.
        openAddressList(1, "");
    }

    public static void openAddressList4ShouHuo(String orderNumber) {
        // Mode 2 ties the chosen delivery address to an order; for example, passing "A1" sends
        // IS_SELECT_ADDRESS=2 and BUY_VIP_ORDER_NO="A1".
        openAddressList(2, orderNumber);
    }

    /**
     * Shared by the three public entry points, which differ only in the mode number and the order
     * number they pass.
     */
    private static void openAddressList(int type, String orderNumber) {
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(AddressListActivity.class).putInt("IS_SELECT_ADDRESS", type)
                .putString("BUY_VIP_ORDER_NO", orderNumber)
                .launch();
    }

    //打开添加新地址页面
    public static void openAddAddressPage() {
        // No ADDRESS_EDIT_KEY extra is sent, which is how the screen tells a new address from an
        // edit.
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(AddAddressActivity.class).launch();
    }

    //编辑收货地址
    public static void openAddAddressPage(AddressListBean.ResultData bean) {
        // Passing the existing address bean puts the same screen into edit mode.
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(AddAddressActivity.class).putSerializable("ADDRESS_EDIT_KEY", bean).launch();
    }

    //意见建议
    public static void openSuggestPage() {
        // Suggestions require login.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(SuggestActivity.class).launch();
    }

    //帮助中心
    public static void openHelpPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(HelpActivity.class).launch();
    }

    //通用Text显示页面
    public static void openCommonInfoPage(String title, String infoContentTitle, String infoContent) {
        // All three strings are forwarded as they are; the caller supplies both the page title and
        // the content.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(CommonInfoActivity.class)
                .putString("INFO_TITLE_KEY", title)
                .putString("INFO_CONTENT_TITLE_KEY", infoContentTitle)
                .putString("INFO_CONTENT_KEY", infoContent).launch();
    }

    //关注列表
    public static void openConcernListPage() {
        // currentIsVip already handles both the login redirect and the VIP popup, so the opener
        // only has to return.
        if (!currentIsVip()) {
            return;
        }

        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(ConcernListActivity.class).launch();
    }

    //添加关注
    public static void openAddConcernPage() {
        // Unlike the concern list, this opener runs no login or VIP gate.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(AddConcernActivity.class).launch();
    }

    //消息列表
    public static void openMessageListPage() {
        // Messages require login.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MessageListActivity.class).launch();
    }

    //打开Web界面
    public static void openWebViewPage(String url, String title) {
        // URLs containing a fixed customer-service host are sent to the native KeFu screen instead
        // of the web view. TextUtils.isEmpty lets null or empty URLs fall through to
        // WebViewActivity unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("p.qiao.baidu.com")) {
            openKeFuPage();
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(WebViewActivity.class)
                .putString("WEB_URL_KEY", url).putString("WEB_PAGE_TITLE", title)
                .launch();
    }

    //订单帮助
    public static void openOrderHelpPage(String afterSalePhone) {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(OrderHelpActivity.class)
                .putString("ORDER_AFTERSALEPHONE", afterSalePhone).launch();
    }

    //步数
    public static void openStepNumberActivity() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(StepNumberActivity.class).launch();
    }

    //睡眠记录
    public static void openSleepRocerdPage() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(SleepRecordActivity.class).launch();
    }

    //设置步数目标
    public static void openSetStepNumber() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(SetStepNumberActivity.class).launch();
    }

    //图集列表
    public static void openImageListActivity(ArrayList<String> commentImages, int currentIndex) {
        // The URL list is passed as a serializable extra, and the index chooses which image is
        // shown first.
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(ImageListActivity.class)
                .putSerializable("IMAGE_URLS_KEY", commentImages).putInt("IMAGE_SEL_INDEX", currentIndex).launch();
    }

    //我的分享
    public static void openMyShareActivity() {
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MyShareActivity.class).launch();
    }

    //我的VIP
    public static void openMyVip() {
        // VIP details require login but not VIP status, so non-members can still reach this page.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(MyVipActivity.class).launch();
    }

    //素材
    public static void openSuCai() {
        // Materials require login.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(SuCaiActivity.class).launch();
    }

    //打开视频界面
    public static void openVideoPage(String typeId) {
        // Concatenating with "" turns a null typeId into the text "null" rather than leaving the
        // extra null.
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .putString("OPEN_VIDEO_TYPE_ID_KEY", "" + typeId)
                .to(VideoActivity.class).launch();
    }

    //打开视频详情
    public static void openVideoDetail(String videoId) {
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .putString("VIDEO_ID_KEY", videoId)
                .to(VideoDetailActivity.class).launch();
    }

    //购买体检
    public static void openBuyInspect() {
        // Browsing purchasable checkups requires login.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity()).to(BuyInspectActivity.class).launch();
    }

    //购买体检详情
    public static void openBuyInspectDetail(String examinationId) {
        // Opening a checkup's detail also requires login, even when it is reached directly rather
        // than from the list.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .putString("EXAMINATIONID_KEY", examinationId)
                .to(BuyInspectDetailActivity.class).launch();
    }

    //打开编辑体检信息页面
    public static void openEditInspectPage(String buyInspectId) {

        // Login is checked before the order id is forwarded, so a logged-out call never opens the
        // edit screen.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .putString("BUY_ORDER_ID_KEY", buyInspectId)
                .to(EditInspectInfoActivity.class).launch();
    }


    //打开购买的体检列表
    public static void openInspectOrderListPage() {
        // Purchased checkups require login.
        if (needToLoginPage()) {
            return;
        }
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(InspectOrderListActivity.class).launch();
    }

    //打开客服界面
    public static void openKeFuPage() {
        // Also reached from openWebViewPage when a URL matches the customer-service host.
        Router.newIntent(AppManager.getAppManager().getTopActivity())
                .to(KeFuActivity.class).launch();
    }
}
