/*
 * Exposes Android ad-attribution and device-ID functions to Flutter over the "sig_common_plugin"
 * method channel. onMethodCall routes each call by name to a handler, and every handler answers
 * through the channel's Result. The channel and application context stored at attach time are
 * shared by all handlers. When the OAID lookup finishes, its callback pushes the ID back to Dart
 * as "onOaidReceived". The Baidu handlers rely on baiduActionConfig having set up the BaiduAction
 * SDK.
 */
package com.example.sig_common_plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.ads.convert.BDConvert;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

public class SigCommonPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Also used by the OAID listener to call into Dart, so it must stay assigned for as long as
     * that lookup may still answer.
     */
    private MethodChannel channel;
    private Context applicationContext;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {

        this.applicationContext = flutterPluginBinding.getApplicationContext();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sig_common_plugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Unknown method names fall through to notImplemented, so Dart gets a not-implemented
        // error instead of no reply.
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE); 
                break;
            case "baiduActionConfig":
                baiduActionConfig(call, result);
                break;

            case "baiduActionUploadAction":
                baiduActionUploadAction(call, result);
                break;

            case "baiduEnableClip":
                baiduEnableClip(call, result);
                break;
            case "baiduSetPrivacyStatus":
                baiduSetPrivacyStatus();
                result.success(null);
                break;

            case "initDouyinAndroid":
                // The Dart key "appId" is read into appKey, and "channel" into channelName.
                String appKey = call.argument("appId");
                String channelName = call.argument("channel");
                initDouyinAndroid(appKey, channelName, result);
                break;
            default:
                result.notImplemented();
        }
    }

    static void baiduSetPrivacyStatus() {
        BaiduAction.setPrivacyStatus(1);
    }

    public void baiduActionConfig(MethodCall call, MethodChannel.Result result)  {
        String actionSetId  = call.argument("actionSetId");
        String secretKey    = call.argument("secretKey");
        // Boolean.TRUE.equals treats a missing or null flag as false instead of failing on
        // unboxing.
        boolean printLog    = Boolean.TRUE.equals(call.argument("printLog"));
        boolean onlyOAID         = Boolean.TRUE.equals(call.argument("onlyOAID"));
        initBaiduAndroidAdverSdk(applicationContext, actionSetId, secretKey, printLog, onlyOAID);
        result.success(null);
    }

    public void initBaiduAndroidAdverSdk(Context context, String aid, String sign, boolean isLog, boolean onlyOAID) {
        // The native library is loaded before any MdidSdkHelper call, and the certificate is set
        // before InitSdk.
        System.loadLibrary("msaoaidsec");
        MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, "baidu.cert.pem"));
        // The Handler is made on the calling thread, the platform thread that runs method calls.
        // This lets the OAID callback post invokeMethod back there, which Flutter channels
        // require.
        Handler handler = new Handler();
        try {
            MdidSdkHelper.InitSdk(
                    context,
                    true,
                    true,
                    true,
                    true,
                    new IIdentifierListener() {
                        @Override
                        public void onSupport(IdSupplier supplier) {
                            // Nothing is sent to Dart when the supplier is null or reports no
                            // support, so Dart may never get "onOaidReceived".
                            if (supplier != null && supplier.isSupported()) {
                                HashMap<String, Object> arguments = new HashMap<>();
                                arguments.put("oaid", supplier.getOAID());
                                handler.post(() -> channel.invokeMethod("onOaidReceived", arguments));

                            }
                        }
                    }
            );
        } catch (Error e) {

        }
        // Only the OAID is wanted: skip the Baidu action SDK setup
        if (!onlyOAID) {
            // If aid is null or not numeric, Integer.parseInt throws, and baiduActionConfig then
            // never calls result.success.
            BaiduAction.setPrintLog(isLog);
            // Clipboard reading starts off here, and the baiduEnableClip call can switch it on
            // later.
            BaiduAction.enableClip(false);
            BaiduAction.init(context, Integer.parseInt(aid), sign);
        }
    }

    public void baiduActionUploadAction(MethodCall call, MethodChannel.Result result) {
        // "data" must be a map from Dart. Its entries become the JSON payload of the logged
        // action.
        HashMap<String, Object> data = call.argument("data");
        String actionName = call.argument("actionName");
        
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                
                // Only "register" and "purchase" are logged. Any other action name skips logging
                // but still succeeds, for example "login".
                if ("register".equals(actionName)) {
                    BaiduAction.logAction("REGISTER", jsonObject);
                } else if ("purchase".equals(actionName)) {
                    BaiduAction.logAction("PURCHASE", jsonObject);
                }
            } catch (Exception e) {
                result.error("JSON_EXCEPTION", "Failed to convert data map to JSONObject: " + e.getMessage(), null);
                return;
            }
        } else {
            result.error("INVALID_ARGUMENT", "Data map is null", null);
            return;
        }
        // Reached only when data was non-null and the JSONObject was built.
        result.success(null);
    }

    public void baiduEnableClip(MethodCall call, MethodChannel.Result result) {
        boolean enableClip = Boolean.TRUE.equals(call.argument("enableClip"));
        BaiduAction.enableClip(enableClip);
        result.success(null);
    }


    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Only the handler is cleared, and the channel field keeps its object.
        channel.setMethodCallHandler(null);
    }

    public static String loadPemFromAssetFile(Context ctx, String assetName) {
        try (InputStream in = ctx.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder sb = new StringBuilder();
            // Each line gets a '\n', so a two-line asset comes back as "a\nb\n" even if the file
            // had no final newline.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            // Read errors give back an empty string instead of throwing, so InitCert still runs.
            return "";
        }
    }
    public void initDouyinAndroid(String appKey, String channelName, MethodChannel.Result result)  {
        BDConvert.getInstance().init(applicationContext);
        String androidId = getAndroidId(applicationContext);
        Log.d("BDConvert", "app传入的appId:" + appKey);
        Log.d("BDConvert", "app传入的渠道name:" + channelName);
        Log.d("BDConvert", "巨量androidId:" + androidId);
        // BDConvert is initialized with the application context. The Android ID is returned to
        // Dart, while appKey and channelName are only logged.
        result.success(androidId);
    }

    public static String getAndroidId(Context context) {
        // This can return null when the setting is absent, and Dart then receives null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
