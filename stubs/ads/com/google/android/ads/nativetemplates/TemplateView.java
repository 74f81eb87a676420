/* Stand-in for the native-ad templates that go with the Google Mobile Ads SDK: plain, called members only. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** The native ad's place: hidden until an ad is set, then shown in the style's background. */
public class TemplateView extends FrameLayout {

    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackground(styles.mainBackgroundColor);
        setVisibility(View.VISIBLE);
    }
}
