/*
 * Starts an in-app payment through either the WeChat SDK (wxPay) or the Alipay SDK (payV2), each
 * on a new background thread, using the Context and listener given to the constructor. wxPay
 * copies the order fields into instance fields, shows a loading dialog and sends a PayReq, and its
 * outcome is not reported by this class. payV2 passes Alipay's blocking result back through
 * mHandler to the thread that built the object, which shows a toast and calls the listener with
 * success or failure.
 */
package com.syrora.kangtaicloud.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzwxjc.common.bean.PayResult;
import com.zzwxjc.common.commonutils.ToastUtils;
import com.zzwxjc.common.commonwidget.LoadingDialog;

import java.util.Map;

public class PayUtils {

    /**
     * Created and registered with the given app id on each wxPay call.
     */
    private IWXAPI iwxapi;

    /**
     * Request fields filled by wxPay on the calling thread and read by its worker thread.
     */
    private String appid = "";
    private String partnerId = "";
    private String prepayId = "";
    private String packageValue = "";
    private String nonceStr = "";
    private String timeStamp = "";
    private String sign = "";

    private String orderInfo = "";
    /**
     * Message.what tag for Alipay results on mHandler; messages with any other code are ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;

    private MyPayResultListener listener;
    private Context mContext;

    /**
     * listener may be null, in which case results appear only as toasts. payV2 also needs context
     * to be an Activity.
     */
    public PayUtils(Context context, MyPayResultListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void wxPay(String appid, String partnerid, String prepayid, String package_, String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerId = partnerid;
        this.prepayId = prepayid;
        this.packageValue = "Sign=WXPay";
        this.nonceStr = noncestr;
        this. timeStamp = timestamp;
        this.sign = sign;

        LoadingDialog.showDialogForLoading(mContext, "请稍后...", true);
        iwxapi = WXAPIFactory.createWXAPI(mContext, appid);
        // Registration happens on the calling thread before the worker builds and sends the
        // request.
        iwxapi.registerApp(appid);
        Runnable payRunnable = () -> {
            PayReq request = new PayReq();
            request.appId = PayUtils.this.appid;
            request.partnerId = PayUtils.this.partnerId;
            request.prepayId= PayUtils.this.prepayId;
            request.packageValue = PayUtils.this.packageValue;
            request.nonceStr= PayUtils.this.nonceStr;
            request.timeStamp= PayUtils.this.timeStamp;
            request.sign= PayUtils.this.sign;
            iwxapi.sendReq(request);
            // The dialog opened above is closed as soon as the request is handed to the SDK, not
            // when the payment completes.
            LoadingDialog.cancelDialogForLoading();
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * mContext is cast to Activity when the thread runs, so a non-Activity context throws
     * ClassCastException there. A null orderInfo becomes the text "null" through the string
     * concatenation.
     */
    public void payV2(String orderInfo) {
        this.orderInfo = orderInfo + "";
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) mContext);
            Map<String, String> result = alipay.payV2(PayUtils.this.orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            // The result map travels in msg.obj and is read back with an unchecked cast in
            // handleMessage.
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor during construction, so it delivers to the
     * Looper of the thread that created this PayUtils, and that thread must have one.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        if(listener != null) {
                            listener.onPayResult(true);
                        }
                    } else {
                        // Any status other than "9000", including a null one, is treated as a
                        // failure.
                        ToastUtils.showShort("支付失败");
                        if(listener != null) {
                            listener.onPayResult(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        };
    };

    /**
     * Called only from mHandler, so only Alipay payments report through it.
     */
    public interface MyPayResultListener {
        void onPayResult(boolean isSuccess);
    }
}
