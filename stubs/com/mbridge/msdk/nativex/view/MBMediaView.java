// Stand-in for the Mintegral SDK (not served): plain stand-in, no network.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.mbridge.msdk.out.OnMBMediaViewListenerPlus;

public class MBMediaView extends FrameLayout {
    private boolean soundOn;
    private boolean allowFullScreen;
    private OnMBMediaViewListenerPlus listener;

    public MBMediaView(Context context) { super(context); }

    public MBMediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVideoSoundOnOff(boolean soundOn) { this.soundOn = soundOn; }

    public void setIsAllowFullScreen(boolean allowFullScreen) { this.allowFullScreen = allowFullScreen; }

    /**
     * The listener is only stored and never called, as no video plays here.
     */
    public void setOnMediaViewListener(OnMBMediaViewListenerPlus listener) { this.listener = listener; }
}
