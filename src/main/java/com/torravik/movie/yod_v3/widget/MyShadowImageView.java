/*
 * Compound view that inflates an icon, a badge image, a single title and a two-line title into
 * itself. Callers switch between the single and the two-line title and toggle the badge, and XML
 * attributes can preset the title and the icon.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

public class MyShadowImageView extends RelativeLayout {
	private ImageView icon;
	private ImageView badgeIcon;
	private TextView primaryText;
	private TextView badgeText;
	private TextView firstLine;
	private TextView secondLine;

	public ImageView getIcon() {
		return icon;
	}

	public MyShadowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.cmp_shadowed_image_view, this, true);

		icon = (ImageView) findViewById(R.id.cmp_shadowed_iv_icon);
		icon.setImageResource(R.drawable.ic_launcher);

		primaryText = (TextView) findViewById(R.id.cmp_shadowed_tv_text);
		firstLine = (TextView) findViewById(R.id.cmp_shadowed_tv_first_line);
		secondLine = (TextView) findViewById(R.id.cmp_shadowed_tv_second_line);
		badgeText = (TextView) findViewById(R.id.cmp_shadowed_tv_badge);
		badgeIcon = (ImageView) findViewById(R.id.cmp_shadowed_iv_img);

		// Styleable index 1 supplies the title and index 0 the icon. An empty text or a zero
		// resource keeps the defaults set above.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyShadowImageView, 0, 0);

		String text = a.getString(1);
		if (!TextUtils.isEmpty(text)) {
			primaryText.setText(text);
		}

		int iconId = a.getResourceId(0, 0);
		if (iconId != 0) {
			icon.setImageResource(iconId);
		}

		a.recycle();
	}

	/**
	 * Does nothing until the view has layout params.
	 */
	public final void setSize(int width, int height) {
		ViewGroup.LayoutParams params = this.getLayoutParams();
		if (params != null) {
			params.width = width;
			this.getLayoutParams().height = height;
			this.setLayoutParams(params);
		}
	}

	public final void setBadgeResource(int resId) {
		if (badgeIcon != null)
			badgeIcon.setImageResource(resId);
	}

	public final void showBadge() {
		badgeIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE, so the badge keeps its space.
	 */
	public final void hideBadge() {
		badgeIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the single title and hides the two lines; an empty title changes nothing. One size
	 * value is applied in the default unit, and two are read as (size, unit): setTitle(t, 20f, 0f)
	 * sets 20 in unit 0, pixels.
	 */
	public final void setTitle(String title, float... size) {
		if (!TextUtils.isEmpty(title)) {
			primaryText.setVisibility(View.VISIBLE);
			firstLine.setVisibility(View.GONE);
			secondLine.setVisibility(View.GONE);
			primaryText.setText(title);
			if (size != null) {
				if (size.length == 1) {
					primaryText.setTextSize(size[0]);
				} else if (size.length == 2) {
					primaryText.setTextSize((int) size[1], size[0]);
				}
			}
		}
	}
	
	/**
	 * Needs at least two strings; any extra ones are ignored.
	 */
	public final void setTwoLineTitle(String... title) {
		primaryText.setVisibility(View.GONE);
		firstLine.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.VISIBLE);
		firstLine.setText(title[0]);
		secondLine.setText(title[1]);	
	}
}
