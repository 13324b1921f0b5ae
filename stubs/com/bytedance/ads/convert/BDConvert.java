// Stand-in for ByteDance's conversion SDK (an ad service): it logs what it is given, under the tag "BDConvert".
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("BDConvert", "init " + context.getPackageName());
    }
}
