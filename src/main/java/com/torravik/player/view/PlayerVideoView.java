/*
 * A VideoView subclass adding no behaviour: its three constructors only pass the context, XML
 * attributes and default style attribute to VideoView, so layouts can name it.
 */
package com.torravik.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class PlayerVideoView extends VideoView {

    public PlayerVideoView(Context context) {
        super(context);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
