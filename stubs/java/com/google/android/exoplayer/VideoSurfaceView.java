// Stand-in for ExoPlayer r1's VideoSurfaceView (not served on Maven Central): a SurfaceView for the video.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * No aspect-ratio sizing here, unlike ExoPlayer's VideoSurfaceView.
 */
public class VideoSurfaceView extends SurfaceView {
    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
