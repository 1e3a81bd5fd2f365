/*
 * Hands its launch intent, and any later one, to the SDK's handleIntent, which calls back onReq or
 * onResp. A pay response is posted on the RxBus under WX_PAY_RESULT, and the activity finishes
 * after every response.
 */
package com.syrora.kangtaicloud.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrora.kangtaicloud.app.Events;
import com.syrora.kangtaicloud.constant.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzwxjc.common.baserx.RxBus;

/**
 * The screen WeChat opens with a pay answer: posts it on WX_PAY_RESULT (1 success, -1 failure,
 * any other code cancel) for the pay screens, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID_WX);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK is posted as 1, and every other error code is passed on unchanged. Responses
            // of any other type post nothing.
            RxBus.getInstance().post(Events.WX_PAY_RESULT, resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : resp.errCode);
        }
        finish();
    }
}
