// Stand-in for Baidu's action SDK (an ad service): it logs what it is given, under the tag "BaiduAction".
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static final String TAG = "BaiduAction";

    public static void setPrivacyStatus(int status) {
        Log.i(TAG, "setPrivacyStatus " + status);
    }

    public static void setPrintLog(boolean printLog) {
        Log.i(TAG, "setPrintLog " + printLog);
    }

    public static void enableClip(boolean enableClip) {
        Log.i(TAG, "enableClip " + enableClip);
    }

    public static void init(Context context, long actionSetId, String secretKey) {
        Log.i(TAG, "init " + actionSetId + " " + secretKey);
    }

    public static void logAction(String actionType, JSONObject data) {
        Log.i(TAG, "logAction " + actionType + " " + data);
    }
}
