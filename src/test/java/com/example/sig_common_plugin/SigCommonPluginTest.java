package com.example.sig_common_plugin;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SigCommonPluginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
    private final SigCommonPlugin plugin = new SigCommonPlugin();

    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
    }

    private String call(String method, Map<String, Object> arguments) {
        return messenger.send("sig_common_plugin", method, arguments);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    @Test
    public void getPlatformVersionRepliesAndroidRelease() {
        assertEquals("success Android " + Build.VERSION.RELEASE, call("getPlatformVersion", Map.of()));
    }

    @Test
    public void baiduActionConfigSendsOaidOnLooperAndInitsBaidu() {
        System.setProperty("oaid", "oaid-1");
        assertEquals("success null", call("baiduActionConfig", Map.of("actionSetId", "12345", "secretKey", "key")));
        System.clearProperty("oaid");
        // Nothing reaches Dart until the main looper runs, since the OAID is posted to it rather
        // than sent inline.
        assertTrue(messenger.sentToDart.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onOaidReceived {oaid=oaid-1}]", messenger.sentToDart.toString());
        // printLog and enableClip are absent, so false is passed for both; actionSetId "12345"
        // reaches init as the long 12345.
        assertEquals(List.of("setPrintLog false", "enableClip false", "init 12345 key"), logs("BaiduAction"));
    }

    @Test
    public void baiduActionConfigOnlyOaidSkipsBaiduAndNoOaidSendsNothing() {
        call("baiduActionConfig", Map.of("onlyOAID", true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messenger.sentToDart.isEmpty());
        assertTrue(logs("BaiduAction").isEmpty());
    }

    @Test
    public void uploadActionLogsRegisterAndPurchaseOnly() {
        HashMap<String, Object> data = new HashMap<>(Map.of("id", 7));
        call("baiduActionUploadAction", Map.of("actionName", "register", "data", data));
        call("baiduActionUploadAction", Map.of("actionName", "purchase", "data", data));
        // Any other action name still succeeds but logs nothing, and the data map reaches
        // logAction as the JSON {"id":7}.
        assertEquals("success null", call("baiduActionUploadAction", Map.of("actionName", "login", "data", data)));
        assertEquals(List.of("logAction REGISTER {\"id\":7}", "logAction PURCHASE {\"id\":7}"), logs("BaiduAction"));
    }

    @Test
    public void uploadActionRejectsMissingOrUnconvertibleData() {
        assertTrue(call("baiduActionUploadAction", Map.of("actionName", "register")).startsWith("error INVALID_ARGUMENT"));
        HashMap<String, Object> data = new HashMap<>();
        // A null key can't become a JSON name, so converting the map fails even though actionName
        // is missing too.
        data.put(null, 7);
        assertTrue(call("baiduActionUploadAction", Map.of("data", data)).startsWith("error JSON_EXCEPTION"));
    }

    @Test
    public void enableClipAndPrivacyStatusReachBaiduAndReply() {
        assertEquals("success null", call("baiduEnableClip", Map.of("enableClip", true)));
        assertEquals("success null", call("baiduSetPrivacyStatus", Map.of()));
        // With no arguments, setPrivacyStatus is given 1.
        assertEquals(List.of("enableClip true", "setPrivacyStatus 1"), logs("BaiduAction"));
    }

    @Test
    public void initDouyinAndroidRepliesAndroidIdAndStartsBDConvert() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "id-1");
        assertEquals("success id-1", call("initDouyinAndroid", Map.of("appId", "app", "channel", "store")));
        assertEquals("init " + context.getPackageName(), logs("BDConvert").get(0));
    }

    @Test
    public void unknownMethodIsNotImplementedAndDetachStopsReplies() {
        assertEquals("notImplemented", call("unknown", Map.of()));
        // Once the plugin is detached, the channel has no handler, so send gets no reply and
        // returns null.
        plugin.onDetachedFromEngine(binding);
        assertNull(call("getPlatformVersion", Map.of()));
    }
}
