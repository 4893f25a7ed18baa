// Stand-in for the TwoWayGallery library's CoverFlow: the plain gallery of TwoWayAdapterView (selected item in
// front, neighbours smaller beside it).
package com.hellocsl.twowaygallery.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;

import com.hellocsl.twowaygallery.TwoWayAdapterView;

public class CoverFlow extends TwoWayAdapterView<Adapter> {
    public CoverFlow(Context context) {
        this(context, null);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
