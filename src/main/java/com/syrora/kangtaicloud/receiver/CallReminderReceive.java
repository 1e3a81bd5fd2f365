/*
 * Reacts to phone broadcasts other than outgoing-call ones. It reads the current call state from
 * the telephony service and relays it to the band through MySnbUtil.mySendCmd. A ringing call
 * sends the caller's contact name, or the raw number when no contact matches, via setCallMessage.
 * An answered call sends setCallStatus(1), and a return to idle sends setCallStatus(2) and then
 * calls MyDeviceUtil.modifyingVolume with false. lookForContacts does the name lookup against the
 * contacts provider.
 */
package com.syrora.kangtaicloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;

import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.syrora.kangtaicloud.utils.MyDeviceUtil;
import com.syrora.kangtaicloud.utils.MySnbUtil;

public class CallReminderReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        XLog.e("收到电话" + intent.getAction());
        // Null actions and ACTION_NEW_OUTGOING_CALL are dropped, so only other actions reach the
        // call-state switch below.
        if((intent.getAction() != null) && (!intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL))) {
            XLog.e("重启手环sdk服务");

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(tm == null){
                return ;
            }
            // The state comes from TelephonyManager rather than from the intent, so it reflects
            // the phone when the broadcast is handled.
            int call_state = tm.getCallState();
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            // Only a non-empty number is looked up; from here on number may hold a contact name
            // instead of digits.
            if(!TextUtils.isEmpty(number)){
                number = lookForContacts(context, number);
            }

            XLog.e("收到电话" + number + " - " + call_state);
            switch (call_state) {
                case TelephonyManager.CALL_STATE_RINGING: //来电铃响
                    //此时是响铃状态
                    if(TextUtils.isEmpty(number)){
                        break;
                    }
                    // Each send is wrapped so a failure in the command layer is only logged and
                    // never escapes onReceive.
                    try{
                        MySnbUtil.mySendCmd(SNCMD.getInstance().setCallMessage("", number),"setCallMessage");
                    }catch (Exception e){
                        XLog.e("发送来电出现异常" + e.getLocalizedMessage());
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK: //接起电话

                    //此时表示通话主动
                    try{
                        MySnbUtil.mySendCmd(SNCMD.getInstance().setCallStatus(1),"setCallStatus 1");
                    }catch (Exception e){
                        XLog.e("发送来电出现异常11" + e.getLocalizedMessage());
                    }

                    break;

                case TelephonyManager.CALL_STATE_IDLE: //挂断电话
                    //此时表示挂断状态，空闲状态
                    try{
                        // Status 2 is sent before the volume change; if the send throws, the
                        // volume call is skipped.
                        MySnbUtil.mySendCmd(SNCMD.getInstance().setCallStatus(2),"setCallStatus 2");
                        //拒听音频降低
                        MyDeviceUtil.modifyingVolume(context,false);
                    }catch (Exception e){
                        XLog.e("发送来电出现异常22" + e.getLocalizedMessage());
                    }
                    break;
            }
        }
    }


    //查找通讯录联系人
    public static String lookForContacts(Context context, String number) {
        // Returns the display name of the first matching contact, else the input unchanged; for
        // example, a number with no contact, or a query that throws, comes back exactly as passed
        // in.
        try {
            String[] projection = {
                    PhoneLookup.DISPLAY_NAME,
                    PhoneLookup.NUMBER
            };
            // Uri.encode keeps characters such as '+' or spaces in the number from breaking the
            // filter path.
            Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            // A false moveToFirst means no match; when there are several matches only the first
            // row's name is used.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIdx = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                String name = cursor.getString(nameIdx);
                if (cursor != null) {
                    cursor.close();
                }
                return name;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            return number;
        }
        return number;
    }
}
