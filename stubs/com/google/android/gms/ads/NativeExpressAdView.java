// A plain stand-in for the ad SDK (com.google.android.gms.ads), which can't be had here: a box
// like AdView's, of the size it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
