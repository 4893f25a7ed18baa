/*
 * A RelativeLayout that inflates an icon-and-text item layout, stretches it to fill itself, and
 * sets the icon and title from XML attributes over a built-in default icon. showTitle and
 * showTitles then switch which of the title, subtitle, detail and secondary lines are visible.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

public class MyMatchParentShadowImageView extends RelativeLayout {

    private ImageView iconView;

    private TextView titleView;

    private TextView subtitleView;

    private TextView detailView;

    private TextView secondaryView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MyMatchParentShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root the inflated view gets no parent params, so it is added here with
        // fill-parent params.
        View rootView = inflater.inflate(R.layout.item_parent_shadow_image, null, true);
        addView(rootView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        iconView = (ImageView) findViewById(R.id.icon);
        iconView.setImageResource(R.drawable.ic_test3);

        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        detailView = (TextView) findViewById(R.id.detail);
        secondaryView = (TextView) findViewById(R.id.secondary);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMatchParentShadowImageView, 0, 0);
        // Index 1 of the styleable array supplies the title and index 0 an icon resource; an empty
        // title or a missing icon keeps the defaults.
        String t = a.getString(1);
        if (!TextUtils.isEmpty(t)) {
            titleView.setText(t);
        }

        int r = a.getResourceId(0, 0);
        if (r != 0) {
            iconView.setImageResource(r);
        }

        a.recycle();
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final void showTitle(final String title) {
        // A null or empty title changes nothing; otherwise the title shows with subtitle and
        // detail hidden, while the secondary line keeps its current visibility.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            titleView.setText(title);
        }
    }

    public final void showTitles(final String... titles) {
        titleView.setVisibility(View.VISIBLE);
        secondaryView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);

        // At least two strings are needed, since the first two are read by index; any more are
        // ignored.
        titleView.setText(titles[0]);
        secondaryView.setText(titles[1]);
    }
}
