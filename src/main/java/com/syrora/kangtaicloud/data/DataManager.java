/*
 * Connects the app's screens to the server and to the device's local store. It caches the
 * logged-in user in a static field backed by Hawk, and keeps a saved address and an auto-sync flag
 * in Hawk. Each remote call builds a Flowable from Api.getBaseService(), usually adding the access
 * token read from the cached user. It then passes that Flowable, with the caller's
 * LifecycleProvider and ApiSubscriber, to dataCompose, which applies the shared result handling,
 * thread switching and lifecycle binding before subscribing. getAccessToken reads only the
 * in-memory field, so token-bearing calls send an empty string until getUserData or saveUserData
 * has run in the current process.
 */
package com.syrora.kangtaicloud.data;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.syrora.kangtaicloud.data.bean.AboutBean;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.BannerBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BloodOxygenlListData;
import com.syrora.kangtaicloud.data.bean.BloodPressurlListData;
import com.syrora.kangtaicloud.data.bean.BuyInspectDetailBean;
import com.syrora.kangtaicloud.data.bean.BuyInspectListBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.CheckPayStatueBean;
import com.syrora.kangtaicloud.data.bean.CommonPhone;
import com.syrora.kangtaicloud.data.bean.ConcernsListBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.HealthIndexBean;
import com.syrora.kangtaicloud.data.bean.HeartRateListBean;
import com.syrora.kangtaicloud.data.bean.HelpBean;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.data.bean.InformationDetailBean;
import com.syrora.kangtaicloud.data.bean.InformationListBean;
import com.syrora.kangtaicloud.data.bean.InformationTypeBean;
import com.syrora.kangtaicloud.data.bean.InspectOrderDetailBean;
import com.syrora.kangtaicloud.data.bean.InspectOrderListBean;
import com.syrora.kangtaicloud.data.bean.KtDeviceBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.MessageListBean;
import com.syrora.kangtaicloud.data.bean.MyVipBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.data.bean.QueryDeviceHaveBindBean;
import com.syrora.kangtaicloud.data.bean.RecordBean;
import com.syrora.kangtaicloud.data.bean.RecordDetailBean;
import com.syrora.kangtaicloud.data.bean.RecordListBean;
import com.syrora.kangtaicloud.data.bean.RecordTypeBean;
import com.syrora.kangtaicloud.data.bean.ScHaiXuanBean;
import com.syrora.kangtaicloud.data.bean.ScPYQListBean;
import com.syrora.kangtaicloud.data.bean.ShareBean;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.data.bean.UploadFileBean;
import com.syrora.kangtaicloud.data.bean.UploadHealthSleepDataBean;
import com.syrora.kangtaicloud.data.bean.UploadHreateRateBean;
import com.syrora.kangtaicloud.data.bean.UploadSportDataBean;
import com.syrora.kangtaicloud.data.bean.VersionBean;
import com.syrora.kangtaicloud.data.bean.VideoDetailBean;
import com.syrora.kangtaicloud.data.bean.VideoListBean;
import com.syrora.kangtaicloud.data.bean.VideoTypeBean;
import com.syrora.kangtaicloud.data.bean.WeatherBean;
import com.syrora.kangtaicloud.utils.MySnbUtil;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.utils.UploadFileUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description 数据管理  用来请求网络  获取本地保存的用户数据
 */
public class DataManager {

    /**
     * 用户信息数据  这样不用每次都在本地取了
     */
    private static LoginBean loginBean;

    //保存地址
    private static final String saveAddressKey = "saveAddressKey";

    //保存自动同步设备数据
    private static String saveAutoSyncDeviceDataKey = "saveAutoSyncDeviceDataKey";

    //统一处理返回结果及异常 线程切换
    private static void dataCompose(Flowable flowable, LifecycleProvider lifecycleProvider, ApiSubscriber subscriber) {
        // The transformers run in a fixed order: the library's API transformer checks each
        // response first, then the scheduler transformer switches threads, and lifecycle binding
        // comes last. Binding last means that ending the bound lifecycle disposes the whole chain,
        // so the subscriber gets no late callbacks. safeSubscribe wraps the subscriber so that
        // exceptions thrown in its callbacks go to RxJava's error handling rather than back into
        // the stream. The raw Flowable and the cast to ApiSubscriber<BaseBean> are unchecked;
        // after erasure any ApiSubscriber passes, so only the service method each caller picks
        // fixes the response type.
        flowable.compose(XApi.<BaseBean>getApiTransformer())
                .compose(XApi.<BaseBean>getScheduler())
                .compose(lifecycleProvider.<BaseBean>bindToLifecycle())
                .safeSubscribe((ApiSubscriber<BaseBean>) subscriber);
    }

    //缓存保存userData信息
    public static void saveUserData(LoginBean user) {
        // Memory and Hawk are updated together, so a later process start, where the static field
        // begins null, can reload this same user through getUserData.
        loginBean = user;
        // The key "SAVE_USER_DATA" is also read in getUserData and overwritten in clearUserData;
        // renaming it here alone would make saved logins unreadable.
        Hawk.put("SAVE_USER_DATA", user);
    }

    //获取保存的信息  先从内存取  不行就从本地取够
    public static LoginBean getUserData() {
        // Lazy load: after a process restart the static field is null, so the first call restores
        // it from Hawk and later calls skip the disk read.
        if (null == loginBean) {
            loginBean = Hawk.get("SAVE_USER_DATA");
        }
        // A stored bean without resultData counts as not logged in: the cache is reset and null is
        // returned, so callers need only one null check. The persisted copy stays as it is, so the
        // next call reloads it from Hawk and resets it again.
        if (null != loginBean && null == loginBean.resultData) {
            loginBean = null;
        }
        return loginBean;
    }

    /**
     * Returns "" when no usable user is cached or stored; otherwise the id from resultData is
     * turned into a String by concatenation with "".
     */
    public static String getUserId() {
        LoginBean user = getUserData();
        if (null == user || null == user.resultData) {
            return "";
        }
        return user.resultData.getUserId() + "";
    }

    /**
     * Uses the same lookup as getUserId, including the "" result when getUserData yields null.
     */
    public static String getUserName() {
        LoginBean user = getUserData();
        if (null == user || null == user.resultData) {
            return "";
        }
        return user.resultData.getUserName() + "";
    }

    public static String getUserPhone() {
        // Unlike getUserId, this checks only the static field and never calls getUserData. It
        // therefore returns "" until getUserData or saveUserData has filled the cache in this
        // process, even if Hawk holds a user.
        if (null == loginBean) {
            return "";
        }
        return loginBean.resultData.getPhone();
    }

    //清除用用户数据信息
    public static void clearUserData() {
        // Clearing the static field first makes getAccessToken return "" at once, so any request
        // issued during the rest of logout carries no token.
        loginBean = null;
        // Stores null under the address key, so getSaveAddress returns null for whoever logs in
        // next.
        saveAddress(null);
        saveDeviceInfo(null);
        // The disconnect runs only while SNBLEManager reports a live connection, and the step is
        // logged through MySnbUtil before the call.
        if (SNBLEManager.getInstance().isConnected()) {
            MySnbUtil.wLog("断开连接 disconnect");
            SNBLEManager.getInstance().disconnect();
        }
        // Overwriting the persisted user last means getUserData can no longer reload the old login
        // after a restart.
        Hawk.put("SAVE_USER_DATA", null);
    }

    /**
     * 获取accessToken
     */
    public static String getAccessToken() {
        // Reads only the in-memory field and never Hawk. With no cached user or no resultData it
        // returns "", and that empty string is what every token-bearing request in this class then
        // sends.
        if (null != loginBean && null != loginBean.resultData) {
            return loginBean.resultData.getAccessToken();
        } else {
            return "";
        }
    }


    public static void saveDeviceInfo(KtDeviceBean ktDeviceBean) {
    }

    /**
     * Returns whatever saveAddress last stored, or null when nothing has been stored or
     * clearUserData has reset it.
     */
    public static AddressListBean.ResultData getSaveAddress() {
        return Hawk.get(saveAddressKey);
    }

    /**
     * Accepts null; clearUserData relies on this to drop the stored address.
     */
    public static void saveAddress(AddressListBean.ResultData resultData) {
        Hawk.put(saveAddressKey, resultData);
    }

    /**
     * 更新用户vip身份
     *
     * @param isSVip
     */
    public static void updateUserLevel(boolean isSVip) {
        // Precondition: the static field must already hold a user with resultData, for example
        // after getUserData, because it is dereferenced directly. Example: isSVip true stores "1"
        // in seniorStatus, and false stores "0".
        loginBean.resultData.setSeniorStatus(isSVip ? "1" : "0");

        // Persists the changed bean through saveUserData so the new level survives a restart and
        // the memory and Hawk copies stay equal.
        saveUserData(loginBean);

        // Posts the tag "UPDATE_LOGIN_INFO" with a null payload on RxBus, so subscribers to that
        // tag can refresh. The post comes after saving, so a listener that rereads getUserData
        // already sees the new level.
        RxBus.getInstance().post("UPDATE_LOGIN_INFO", null);
    }

    public static void saveAutoSyncDeviceData(String isSyncDeviceData) {
        // The flag is kept as a String; needAutoSyncDeviceData treats only the exact value "1" as
        // on.
        Hawk.put(saveAutoSyncDeviceDataKey, isSyncDeviceData);
    }

    public static String getSaveAutoSyncDeviceData() {
        // Returns null if nothing has been saved under the key yet.
        return Hawk.get(saveAutoSyncDeviceDataKey);
    }

    public static boolean needAutoSyncDeviceData() {
        // Calling equals on the literal keeps this null-safe: a missing value, "0" or "true" all
        // give false, and only "1" gives true.
        if ("1".equals(getSaveAutoSyncDeviceData())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 登录注册相关
     */
    //发送注册验证码
    public static void sendCode(String phone, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The login and registration calls send no access token. The response type of each call is
        // fixed by the service method chosen here.
        dataCompose(Api.getBaseService().sendCode(phone), lifecycleProvider, subscriber);
    }

    //检查微信是否绑定
    public static void checkWxBind(String openId, LifecycleProvider lifecycleProvider, ApiSubscriber<LoginBean> subscriber) {
        // The subscriber receives a LoginBean, but nothing is cached here; making it the current
        // user takes a saveUserData call.
        dataCompose(Api.getBaseService().checkWxBind(openId), lifecycleProvider, subscriber);
    }

    //微信绑定手机
    public static void wxBindPhone(String openId, String phone, String code, LifecycleProvider lifecycleProvider, ApiSubscriber<LoginBean> subscriber) {
        // Passes arguments to the service as phone, code, openId, which differs from this method's
        // own parameter order. Keep the service order when editing either side.
        dataCompose(Api.getBaseService().wxBindPhone(phone, code, openId), lifecycleProvider, subscriber);
    }

    //注册
    public static void toRegister(String phone, String code, String password, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The service takes phone, password, code, while this method takes phone, code, password.
        // The reordering here must stay in step with the service signature.
        dataCompose(Api.getBaseService().register(phone, password, code), lifecycleProvider, subscriber);
    }

    //登录
    public static void toLogin(String phone, String code, String password, LifecycleProvider lifecycleProvider, ApiSubscriber<LoginBean> subscriber) {
        // Same reordering as toRegister: code and password swap places between this signature and
        // the service call. The LoginBean result is not cached here.
        dataCompose(Api.getBaseService().login(phone, password, code), lifecycleProvider, subscriber);
    }

    //忘记密码 验证验证码是否正确
    public static void checkForgetPwdCode(String phone, String code, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the phone and code only, without a token.
        dataCompose(Api.getBaseService().checkForgetPwdCode(phone, code), lifecycleProvider, subscriber);
    }

    //忘记密码
    public static void forgotPwd(String mobile, String newpassword, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Only the phone number and the new password travel with this request; no code or token is
        // attached.
        dataCompose(Api.getBaseService().forgotPwd(mobile, newpassword), lifecycleProvider, subscriber);
    }

    /**
     * 首页相关
     */
    //获取首页数据
    public static void getHomeDatas(LifecycleProvider lifecycleProvider, ApiSubscriber<HomeBean> subscriber) {
        // From here on most calls read the token through getAccessToken at call time. They
        // therefore use whichever user is cached when invoked, and send "" when none is.
        dataCompose(Api.getBaseService().getHomeData(getAccessToken()), lifecycleProvider, subscriber);
    }

    /**
     * 资讯相关
     */
    //获取资讯分类
    public static void getInformationType(LifecycleProvider lifecycleProvider, ApiSubscriber<InformationTypeBean> subscriber) {
        // The category list needs no token.
        dataCompose(Api.getBaseService().getInformationType(), lifecycleProvider, subscriber);
    }

    //获取资讯分页列表
    public static void getInformationList(String categoryId, String page, String pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<InformationListBean> subscriber) {
        // The paging values go to the service unchanged as strings, with no token.
        dataCompose(Api.getBaseService().getInformationList(categoryId, page, pageSize), lifecycleProvider, subscriber);
    }

    //获取资讯详情
    public static void getInformationDetail(String newsId, LifecycleProvider lifecycleProvider, ApiSubscriber<InformationDetailBean> subscriber) {
        // Concatenating with "" turns a null newsId into the text "null" instead of passing null.
        dataCompose(Api.getBaseService().getInformationDetail(getAccessToken(), newsId + ""), lifecycleProvider, subscriber);
    }

    //点赞资讯
    public static void clickLikeNews(String newsId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the token with the news id, so the like is tied to the cached user.
        dataCompose(Api.getBaseService().clickLikeNews(getAccessToken(), newsId), lifecycleProvider, subscriber);
    }

    /**
     * 录音相关
     */
    //获取用户信息
    public static void getUserBean(LifecycleProvider lifecycleProvider, ApiSubscriber<LoginBean> subscriber) {
        // Fetches fresh user info with the current token. The result is not written to the cache,
        // so getUserData reflects it only after saveUserData is called with it.
        dataCompose(Api.getBaseService().getUserBean(getAccessToken()), lifecycleProvider, subscriber);
    }

    //获取recordBean
    public static void getRecordBean(String recordTypeId, LifecycleProvider lifecycleProvider, ApiSubscriber<RecordBean> subscriber) {
        // The record type id is sent together with the token.
        dataCompose(Api.getBaseService().getRecordBean(getAccessToken(), recordTypeId), lifecycleProvider, subscriber);
    }

    //获取检查类别列表
    public static void getRecordListBean(String recordId, LifecycleProvider lifecycleProvider, ApiSubscriber<RecordListBean> subscriber) {
        dataCompose(Api.getBaseService().getRecordList(getAccessToken(), recordId), lifecycleProvider, subscriber);
    }

    //获取检查详情
    public static void getRecordDetailBean(String recordId, String categoryId, LifecycleProvider lifecycleProvider, ApiSubscriber<RecordDetailBean> subscriber) {
        // The service takes both identifiers, record first and category second.
        dataCompose(Api.getBaseService().getRecordDetail(getAccessToken(), recordId, categoryId), lifecycleProvider, subscriber);
    }

    //认证
    public static void certification(String name, String idCard, String province, String city, String area, String address, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the name, id card number and address parts in the order shown, after the token.
        dataCompose(Api.getBaseService().certification(getAccessToken(), name, idCard, province, city, area, address), lifecycleProvider, subscriber);
    }

    //获取商品详情
    public static void getProductDetail(LifecycleProvider lifecycleProvider, ApiSubscriber<ProductDetailBean> subscriber) {
        // Takes no product id; only the token accompanies the request.
        dataCompose(Api.getBaseService().getProductDetail(getAccessToken()), lifecycleProvider, subscriber);
    }

    //获取订单列表
    public static void getOrderListBean(String pageNo, String pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<OrderListBean> subscriber) {
        // Page number and size pass through unchanged as strings.
        dataCompose(Api.getBaseService().getOrderListBean(getAccessToken(), pageNo, pageSize), lifecycleProvider, subscriber);
    }

    //获取订单详情
    public static void getOrderDetailData(String orderId, LifecycleProvider lifecycleProvider, ApiSubscriber<OrderDetailBean> subscriber) {
        dataCompose(Api.getBaseService().getOrderDetailData(getAccessToken(), orderId), lifecycleProvider, subscriber);
    }

    /**
     * 蓝牙相关
     */
    //设备绑定后数据保存
    public static void setBluetoothData(String heartRate, String bloodOxygen, String lowBloodPressure, String highBloodPressure, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the four readings as separate string fields, in the order heart rate, blood
        // oxygen, low pressure, high pressure.
        dataCompose(Api.getBaseService().setBluetoothData(getAccessToken(), heartRate, bloodOxygen, lowBloodPressure, highBloodPressure), lifecycleProvider, subscriber);
    }

    //获取心跳列表
    public static void getHeartRateData(int page, int pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<HeartRateListBean> subscriber) {
        // Unlike most paged calls in this class, page and pageSize are ints here.
        dataCompose(Api.getBaseService().getHeartRateData(getAccessToken(), page, pageSize), lifecycleProvider, subscriber);
    }

    //血压列表数据
    public static void getBloodPressurlData(int page, int pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<BloodPressurlListData> subscriber) {
        // Same int paging as getHeartRateData.
        dataCompose(Api.getBaseService().getBloodPressurlData(getAccessToken(), page, pageSize), lifecycleProvider, subscriber);
    }

    //血氧列表数据
    public static void getBloodOxygenData(int page, int pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<BloodOxygenlListData> subscriber) {
        // Same int paging as getHeartRateData.
        dataCompose(Api.getBaseService().getBloodOxygenData(getAccessToken(), page, pageSize), lifecycleProvider, subscriber);
    }

    //获取健康指数
    public static void getHealthIndexData(LifecycleProvider lifecycleProvider, ApiSubscriber<HealthIndexBean> subscriber) {
        dataCompose(Api.getBaseService().getHealthIndexData(getAccessToken()), lifecycleProvider, subscriber);
    }

    //上传运动数据,list
    public static void uploadSportDayList(List<Map<String, String>> list, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Wraps the list in an UploadSportDataBean as its stepList, so the server receives one
        // JSON object rather than a bare array.
        UploadSportDataBean uploadSportDataBean = new UploadSportDataBean();
        uploadSportDataBean.stepList = list;
        // A new Gson instance serializes the wrapper; each map becomes a JSON object of string
        // pairs.
        String itemData = new Gson().toJson(uploadSportDataBean);

        // The body is sent as raw JSON with the UTF-8 media type rather than as form fields, which
        // is why these upload methods build the RequestBody themselves.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), itemData);

        dataCompose(Api.getBaseService().uploadSportDayList(getAccessToken(), requestBody), lifecycleProvider, subscriber);
    }

    //上传实时步数数据
    public static void uploadRealTimeStep(Map<String, String> params, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The map is handed to the service as it is, and its entries supply the request values.
        dataCompose(Api.getBaseService().uploadRealTimeStep(getAccessToken(), params), lifecycleProvider, subscriber);
    }

    //睡眠数据上传
    public static void uploadSleepData(UploadHealthSleepDataBean uploadHealthSleepDataBean, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Gson serializes the whole bean as the JSON body; under Gson's default settings, fields
        // that are null are left out of the output.
        String itemData = new Gson().toJson(uploadHealthSleepDataBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), itemData);

        dataCompose(Api.getBaseService().uploadSleepData(getAccessToken(), requestBody), lifecycleProvider, subscriber);
    }

    //历史心率上传
    public static void saveHistoryHeartRate(UploadHreateRateBean uploadHreateRateBean, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Follows the same JSON-body pattern as uploadSleepData.
        String itemData = new Gson().toJson(uploadHreateRateBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), itemData);

        dataCompose(Api.getBaseService().saveHistoryHeartRate(getAccessToken(), requestBody), lifecycleProvider, subscriber);
    }


    /**
     * 个人中心相关
     */
    //检查旧手机号 是否正确
    public static void checkOldPhoneCode(String code, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the code for the old phone together with the token.
        dataCompose(Api.getBaseService().checkOldPhoneCode(getAccessToken(), code), lifecycleProvider, subscriber);
    }

    //绑定新手机号
    public static void updatePhone(String phone, String code, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().updatePhone(getAccessToken(), phone, code), lifecycleProvider, subscriber);
    }

    //获取地址列表
    public static void getAddressList(LifecycleProvider lifecycleProvider, ApiSubscriber<AddressListBean> subscriber) {
        dataCompose(Api.getBaseService().getAddressList(getAccessToken()), lifecycleProvider, subscriber);
    }

    //修改地址
    public static void updateAddress(String recvId, String recvName, String phone, String province, String city, String area, String address, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().updateAddress(getAccessToken(), recvId, recvName, phone, province, city, area, address), lifecycleProvider, subscriber);
    }

    //删除地址
    public static void deleteAddress(String recvId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().deleteAddress(getAccessToken(), recvId), lifecycleProvider, subscriber);
    }

    //版本更新
    public static void getAppVersion(LifecycleProvider lifecycleProvider, ApiSubscriber<VersionBean> subscriber) {
        // Reads the current version name from the package through AppManager's top activity and
        // sends it with the fixed platform tag "ANDROID". No token is sent.
        dataCompose(Api.getBaseService().getAppVersion(Kits.Package.getVersionName(AppManager.getAppManager().getTopActivity()) + "", "ANDROID"), lifecycleProvider, subscriber);
    }

    //通用文件上传
    public static void commonUploadFiles(List<String> paths, LifecycleProvider lifecycleProvider, ApiSubscriber<UploadFileBean> subscriber) {

        // Builds one multipart part per path, all under the form name "file". An empty list sends
        // a request with no parts, and a null list throws NullPointerException in the loop. No
        // token is attached.
        ArrayList<MultipartBody.Part> fileParts = new ArrayList<>();
        for (String path : paths) {
            fileParts.add(UploadFileUtil.prepareFilePart("file", path));
        }

        dataCompose(Api.getBaseService().commonUploadFile(fileParts), lifecycleProvider, subscriber);
    }

    //修改用户基本信息
    public static void updateUserInfo(LoginBean loginBean, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The parameter shadows the static cached user, so the values come from the bean passed
        // in, not from the cache. With a null bean or null resultData the method returns without
        // any request, and the subscriber is never called.
        if (null == loginBean || null == loginBean.resultData) {
            return;
        }
        String headUrl = loginBean.resultData.getAvatar();
        String nickname = loginBean.resultData.getNickname();
        String age = loginBean.resultData.getAge();
        String sex = loginBean.resultData.getSex();
        String high = loginBean.resultData.getHight();

        // Sends the five profile values taken from the argument. The local cache is not updated
        // here.
        dataCompose(Api.getBaseService().uploadUserInfo(getAccessToken(), headUrl, nickname, age, sex, high), lifecycleProvider, subscriber);
    }

    //意见反馈
    public static void suggest(String content, String image, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The image goes as a single string alongside the text content.
        dataCompose(Api.getBaseService().suggest(getAccessToken(), content, image), lifecycleProvider, subscriber);
    }

    //帮助与反馈  如何录音 如何上传 。。。
    public static void getHelpList(LifecycleProvider lifecycleProvider, ApiSubscriber<HelpBean> subscriber) {
        // The help list needs no token.
        dataCompose(Api.getBaseService().getHelpList(), lifecycleProvider, subscriber);
    }

    //关于我们
    public static void getAboutData(LifecycleProvider lifecycleProvider, ApiSubscriber<AboutBean> subscriber) {
        // The about data needs no token.
        dataCompose(Api.getBaseService().getAboutData(), lifecycleProvider, subscriber);
    }

    //我的关注列表
    public static void getConcernsList(LifecycleProvider lifecycleProvider, ApiSubscriber<ConcernsListBean> subscriber) {
        dataCompose(Api.getBaseService().getConcernList(getAccessToken()), lifecycleProvider, subscriber);
    }

    //新增关注
    public static void addConcern(String phone, String code, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Adding a follow takes a phone number and a verification code, along with the token.
        dataCompose(Api.getBaseService().addConcern(getAccessToken(), phone, code), lifecycleProvider, subscriber);
    }

    //取消关注
    public static void deleteConcern(String targetId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The target id identifies which follow to remove.
        dataCompose(Api.getBaseService().deleteConcern(getAccessToken(), targetId), lifecycleProvider, subscriber);
    }

    //获取用户消息列表
    public static void getMessageList(LifecycleProvider lifecycleProvider, ApiSubscriber<MessageListBean> subscriber) {
        dataCompose(Api.getBaseService().getMessageList(getAccessToken()), lifecycleProvider, subscriber);
    }

    //设置消息变为已读
    public static void updateMessageState(String noticeUserId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The id identifies the notice to mark as read.
        dataCompose(Api.getBaseService().updateNoticeState(getAccessToken(), noticeUserId), lifecycleProvider, subscriber);
    }

    //下单
    public static void placeOrder(String productId, String buyNum, String recvId, String couponCode, LifecycleProvider lifecycleProvider, ApiSubscriber<PlaceOrderBean> subscriber) {
        // Sends the product, quantity, recipient id and coupon code after the token.
        dataCompose(Api.getBaseService().placeOrder(getAccessToken(), productId, buyNum, recvId, couponCode), lifecycleProvider, subscriber);
    }

    //支付
    public static void payOrder(String orderNum, String payWay, LifecycleProvider lifecycleProvider, ApiSubscriber<PlaceOrderBean> subscriber) {
        // Returns the same PlaceOrderBean type as placeOrder.
        dataCompose(Api.getBaseService().payOrder(getAccessToken(), orderNum, payWay), lifecycleProvider, subscriber);
    }

    //确认收货
    public static void reciverOrder(String orderNum, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().reciverOrder(getAccessToken(), orderNum), lifecycleProvider, subscriber);
    }

    //取消订单
    public static void cancelOrder(String orderNum, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().cancelOrder(getAccessToken(), orderNum), lifecycleProvider, subscriber);
    }

    //查询支付状态
    public static void checkPayState(String orderNum, LifecycleProvider lifecycleProvider, ApiSubscriber<CheckPayStatueBean> subscriber) {
        // Looks up the payment status by order number.
        dataCompose(Api.getBaseService().checkPayState(getAccessToken(), orderNum), lifecycleProvider, subscriber);
    }

    //获取检查类型
    public static void getRecordType(LifecycleProvider lifecycleProvider, ApiSubscriber<RecordTypeBean> subscriber) {
        dataCompose(Api.getBaseService().getRecordType(getAccessToken()), lifecycleProvider, subscriber);
    }

    //设备绑定用户
    public static void bindDevice(String bluetoothMac, String bluetoothName, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the Bluetooth MAC and name with the token.
        dataCompose(Api.getBaseService().bindMyDevice(getAccessToken(), bluetoothMac, bluetoothName), lifecycleProvider, subscriber);
    }

    //设备解绑
    public static void unBindDevice(LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Takes no device id; only the token accompanies the unbind request.
        dataCompose(Api.getBaseService().unBindMyDevice(getAccessToken()), lifecycleProvider, subscriber);
    }

    //查询用是否已经绑定设备
    public static void queryDeviceIsBind(String deviceId, LifecycleProvider lifecycleProvider, ApiSubscriber<QueryDeviceHaveBindBean> subscriber) {
        // The device id is sent with the token, and the answer comes back as a
        // QueryDeviceHaveBindBean.
        dataCompose(Api.getBaseService().queryHaveBind(getAccessToken(), deviceId), lifecycleProvider, subscriber);
    }

    //获取用户闹钟列表
    public static void getAlarmList(LifecycleProvider lifecycleProvider, ApiSubscriber<AlarmListBean> subscriber) {
        dataCompose(Api.getBaseService().getAlarmList(getAccessToken()), lifecycleProvider, subscriber);
    }

    //设置闹钟
    public static void saveAlarm(String clockId, String time, String week, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the clock id, time and week strings unchanged.
        dataCompose(Api.getBaseService().saveAlarm(getAccessToken(), clockId, time, week), lifecycleProvider, subscriber);
    }

    //修改闹钟
    public static void updateAlarm(String alarmId, boolean isAlarmState, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The boolean state becomes "1" for on and "0" for off; for example, true sends "1".
        dataCompose(Api.getBaseService().updateAlarm(getAccessToken(), alarmId, isAlarmState ? "1" : "0"), lifecycleProvider, subscriber);
    }

    //删除闹钟
    public static void deleteAlarm(String alarmId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().deleteAlarm(getAccessToken(), alarmId), lifecycleProvider, subscriber);
    }

    //心率异常
    public static void heartAbnormal(String heartAbnormal, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The value is passed through unchanged with the token.
        dataCompose(Api.getBaseService().heartAbnormal(getAccessToken(), heartAbnormal), lifecycleProvider, subscriber);
    }

    //获取设备设置
    public static void getDeviceSetting(LifecycleProvider lifecycleProvider, ApiSubscriber<DeviceSettingBean> subscriber) {
        dataCompose(Api.getBaseService().getDeviceSetting(getAccessToken()), lifecycleProvider, subscriber);
    }

    //保存设备设置
    public static void saveDeviceSetting(Map<String, String> stringMap, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The map's entries are handed to the service as they are.
        dataCompose(Api.getBaseService().saveDeviceSetting(getAccessToken(), stringMap), lifecycleProvider, subscriber);
    }

    //获取历史步数
    public static void getStepNumberData(String date, LifecycleProvider lifecycleProvider, ApiSubscriber<StepNumberBean> subscriber) {
        // The date string is passed through in whatever format the caller supplies.
        dataCompose(Api.getBaseService().getStepNumberData(getAccessToken(), date), lifecycleProvider, subscriber);
    }

    //设置当天步数(实时步数)
    public static void setStepNumber(String stepNumber, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        dataCompose(Api.getBaseService().setStepNumber(getAccessToken(), stepNumber), lifecycleProvider, subscriber);
    }

    //历史睡眠
    public static void getSleepData(LifecycleProvider lifecycleProvider, ApiSubscriber<SleepRecordBean> subscriber) {
        dataCompose(Api.getBaseService().getSleepData(getAccessToken()), lifecycleProvider, subscriber);
    }

    //上报推送 pushId及平台标识
    public static void setPushData(String pushId, String platformType, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // The platform argument is fixed to "ANDROID", and platformType is a separate value sent
        // after it.
        dataCompose(Api.getBaseService().setPushData(getAccessToken(), pushId, "ANDROID", platformType), lifecycleProvider, subscriber);
    }

    //获取首页banner
    public static void getBannerData(LifecycleProvider lifecycleProvider, ApiSubscriber<BannerBean> subscriber) {
        // The banner list needs no token.
        dataCompose(Api.getBaseService().getBannerData(), lifecycleProvider, subscriber);
    }

    //获取天气信息
    public static void getWeatherData(String latitude, String longitude, LifecycleProvider lifecycleProvider, ApiSubscriber<WeatherBean> subscriber) {
        // Latitude is passed before longitude, matching this method's parameters.
        dataCompose(Api.getBaseService().getWeatherData(latitude, longitude), lifecycleProvider, subscriber);
    }

    //获取外呼电话
    public static void getCommonPhone(LifecycleProvider lifecycleProvider, ApiSubscriber<CommonPhone> subscriber) {
        // This request needs no token.
        dataCompose(Api.getBaseService().getCommonPhone(), lifecycleProvider, subscriber);
    }

    //获取我的分享列表信息
    public static void getShareListData(String page, String size, LifecycleProvider lifecycleProvider, ApiSubscriber<ShareBean> subscriber) {
        // Page and size are passed as strings.
        dataCompose(Api.getBaseService().getMyShareList(getAccessToken(), page, size), lifecycleProvider, subscriber);
    }

    //获取我的vip相关信息
    public static void getMyVipData(LifecycleProvider lifecycleProvider, ApiSubscriber<MyVipBean> subscriber) {
        dataCompose(Api.getBaseService().getMyVipData(getAccessToken()), lifecycleProvider, subscriber);
    }

    //购买vip
    public static void buyVip(String productId, String payWay, LifecycleProvider lifecycleProvider, ApiSubscriber<BuyVipBean> subscriber) {
        // Sends the product id and pay way, and returns a BuyVipBean.
        dataCompose(Api.getBaseService().buyVip(getAccessToken(), productId, payWay), lifecycleProvider, subscriber);
    }

    //赏才朋友圈
    public static void getScPYQData(LifecycleProvider lifecycleProvider, ApiSubscriber<ScPYQListBean> subscriber) {
        dataCompose(Api.getBaseService().getScPYQData(getAccessToken()), lifecycleProvider, subscriber);
    }

    //赏才海选榜单
    public static void getScHaiXuanData(LifecycleProvider lifecycleProvider, ApiSubscriber<ScHaiXuanBean> subscriber) {
        dataCompose(Api.getBaseService().getScHaiXuanData(getAccessToken()), lifecycleProvider, subscriber);
    }

    //获取视频分类
    public static void getVideoType(LifecycleProvider lifecycleProvider, ApiSubscriber<VideoTypeBean> subscriber) {
        // The video categories need no token.
        dataCompose(Api.getBaseService().getVideoType(), lifecycleProvider, subscriber);
    }

    //获取视频列表
    public static void getVideoList(String categoryId, String page, String pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<VideoListBean> subscriber) {
        // Paged like getInformationList, with no token.
        dataCompose(Api.getBaseService().getVideoList(categoryId, page, pageSize), lifecycleProvider, subscriber);
    }

    //获取视频详情
    public static void getVideoDetail(String topicId, LifecycleProvider lifecycleProvider, ApiSubscriber<VideoDetailBean> subscriber) {
        // Sends the topic id together with the token.
        dataCompose(Api.getBaseService().getVideoDetail(getAccessToken(), topicId), lifecycleProvider, subscriber);
    }

    //点赞视频
    public static void updateVideoLike(String rootId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the root id together with the token.
        dataCompose(Api.getBaseService().updateVideoLike(getAccessToken(), rootId), lifecycleProvider, subscriber);
    }

    /**
     * 海选接口
     */

    //获取海选套餐列表
    public static void getBuyInspectListData(String page, String pageSize, LifecycleProvider lifecycleProvider, ApiSubscriber<BuyInspectListBean> subscriber) {
        // Paged with string values together with the token.
        dataCompose(Api.getBaseService().getBuyInspectListData(getAccessToken(), page, pageSize), lifecycleProvider, subscriber);
    }

    //获取海选详情
    public static void getBuyInspectDetailData(String productTypeId, LifecycleProvider lifecycleProvider, ApiSubscriber<BuyInspectDetailBean> subscriber) {
        dataCompose(Api.getBaseService().getBuyInspectDetailData(getAccessToken(), productTypeId), lifecycleProvider, subscriber);
    }

    //购买海选
    public static void buyInspect(String orderId, String payWay, LifecycleProvider lifecycleProvider, ApiSubscriber<BuyVipBean> subscriber) {
        // Returns the same BuyVipBean type as buyVip.
        dataCompose(Api.getBaseService().buyInspect(getAccessToken(), orderId, payWay), lifecycleProvider, subscriber);
    }

    //上传海选地址信息
    public static void updateInspectInfo(String orderNo, String userName, String idCard, String reservationPhone, String reservationDate, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the five booking values in the order shown, after the token.
        dataCompose(Api.getBaseService().updateInspectInfo(getAccessToken(), orderNo, userName, idCard, reservationPhone, reservationDate), lifecycleProvider, subscriber);
    }

    //获取海选订单详情
    public static void getInspectOrderDetail(String orderId, LifecycleProvider lifecycleProvider, ApiSubscriber<InspectOrderDetailBean> subscriber) {
        dataCompose(Api.getBaseService().getInspectOrderDetail(getAccessToken(), orderId), lifecycleProvider, subscriber);
    }

    //获取购买海选列表
    public static void getInspectOrderList(String page, String pageSize, String orderStatus, LifecycleProvider lifecycleProvider, ApiSubscriber<InspectOrderListBean> subscriber) {
        // The orderStatus filter follows the two paging values.
        dataCompose(Api.getBaseService().getInspectOrderList(getAccessToken(), page, pageSize, orderStatus), lifecycleProvider, subscriber);
    }

    /**
     * 上传购买vip的收货地址
     */
    public static void uploadBuyVipAddress(String recvId, String orderId, LifecycleProvider lifecycleProvider, ApiSubscriber<BaseBean> subscriber) {
        // Sends the recipient id and the order id with the token.
        dataCompose(Api.getBaseService().uploadBuyVipAddress(getAccessToken(), recvId, orderId), lifecycleProvider, subscriber);
    }
}
