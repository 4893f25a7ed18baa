/*
 * Text counterpart of MyPagerFlipper: it flips between two stacked views, frontView and backView,
 * each holding a title TextView filled from the MainArea field chosen by labelType. As a
 * PagerListener it can be passed to MyPagerFlipper.addListener, whose showNext, showPrevious and
 * moveTo calls then replay here with the same flip animations. buildViews decides what the two
 * views are, showWithAnimation labels the hidden one and animates it in, and switchCurrentView
 * swaps which one is current.
 */
package com.torravik.movie.yod_v3.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.listener.PagerListener;
import com.torravik.movie.yod_v3.vo.MainFraVo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyTVPagerFlipper extends RelativeLayout implements PagerListener {

	private Animation backOutAnim;
	private Animation forwardInAnim;
	private Animation backInAnim;
	private Animation forwardOutAnim;
	View frontView;
	View backView;

	List<MainFraVo.MainArea> areas = new ArrayList<MainFraVo.MainArea>();
	/**
	 * Stays -1 until addArea or showPage sets a real page.
	 */
	int currentIndex = -1;

	View currentView;
	boolean transitioning;

	private Context context;
	private int labelType;
	private TextView frontTitle;
	private TextView backTitle;

	// Hides the current view and makes the other one the visible current one.
	static void switchCurrentView(MyTVPagerFlipper flipper) {
		if (flipper.currentView.equals(flipper.frontView)) {
			flipper.frontView.setVisibility(View.GONE);
			flipper.currentView = flipper.backView;
		} else {
			flipper.backView.setVisibility(View.GONE);
			flipper.currentView = flipper.frontView;
		}
		flipper.currentView.setVisibility(View.VISIBLE);
	}

	/**
	 * With 4 areas and currentIndex 3, newIndex 4 equals the size, so area 0's label comes in.
	 * currentIndex is not assigned here.
	 */
	@Override
	public final void showNext() {
		transitioning = false;
		currentView.startAnimation(forwardOutAnim);
		int newIndex = currentIndex + 1;
		int nextIndex = newIndex == areas.size() ? 0 : newIndex;
		showWithAnimation(nextIndex, forwardInAnim);
	}

	@Override
	public final void showPrevious() {
		transitioning = false;
		currentView.startAnimation(backOutAnim);
		int newIndex = currentIndex - 1;
		int preIndex = newIndex < 0 ? areas.size() - 1 : newIndex;
		showWithAnimation(preIndex, backInAnim);
	}

	/**
	 * A higher index flips forward and a lower one flips back. An equal index returns early, so
	 * animOut is never null when it is started. Unlike showNext, this assigns currentIndex.
	 */
	@Override
	public final void moveTo(int index) {
		if (index == currentIndex) {
			return;
		}

		transitioning = true;
		Animation animOut = null;
		Animation animIn = null;
		if (index > currentIndex) {
			animOut = forwardOutAnim;
			animIn = forwardInAnim;
		} else if (index < currentIndex) {
			animOut = backOutAnim;
			animIn = backInAnim;
		}
		currentView.startAnimation(animOut);
		showWithAnimation(index, animIn);
		currentIndex = index;
	}

	public final void clear() {
		if (areas != null) {
			areas.clear();
		}
	}

	/**
	 * Puts frontView in front with the label for index and preloads the next label into backView,
	 * wrapping to 0. index must lie within the list.
	 */
	public final void showPage(int index) {
		if (areas == null || areas.size() <= 0) {
			return;
		}

		currentView = frontView;
		frontView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.GONE);
		frontTitle.setText(getLabel(index));
		if (areas.size() >= index) {
			int nextIndex = index + 1 >= areas.size() ? 0 : index + 1;
			backTitle.setText(getLabel(nextIndex));
		}
		currentIndex = index;
	}

	/**
	 * The first area labels frontView and makes it current, and the second preloads backView.
	 * Later areas are only stored; unlike MyPagerFlipper, no timer starts here.
	 */
	public final void addArea(MainFraVo.MainArea area) {
		if (area == null) {
			return;
		}

		areas.add(area);
		if (areas.size() == 1) {
			frontTitle.setText(getLabel(0));
			currentIndex = 0;
			currentView = frontView;
		} else if (areas.size() == 2) {
			backTitle.setText(getLabel(1));

		}
	}

	/**
	 * labelType 0 or any unknown value gives an empty label, and 1, 2 and 3 pick typeLabel, title
	 * and subtitle. An index outside the list throws.
	 */
	private String getLabel(int index) {
		MainFraVo.MainArea area = areas.get(index);
		String text;
		switch (labelType) {
		case 0:
			text = "";
			break;
		case 1:
			text = area.typeLabel;
			break;
		case 2:
			text = area.title;
			break;
		case 3:
			text = area.subtitle;
			break;
		default:
			text = "";
			break;
		}
		return text;
	}

	/**
	 * Reads labelType from attribute index 0 (default 0), loads the four flip animations, attaches
	 * listeners only to the two outgoing ones, and builds layout 0.
	 */
	public MyTVPagerFlipper(Context context, AttributeSet set) {
		super(context, set);

		TypedArray a = context.obtainStyledAttributes(set, R.styleable.MyTVPagerFlipper, 0, 0);
		labelType = a.getInteger(0, 0);
		a.recycle();

		this.context = context;
		backOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_back_out);
		backInAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_back_in);
		forwardInAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_forward_in);
		forwardOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_forward_out);

		backOutAnim.setAnimationListener(new TvBackOutListener(this));
		forwardOutAnim.setAnimationListener(new TvForwardOutListener(this));

		buildViews(0);
	}

	/**
	 * The forward animations are shared by every later showNext and moveTo on this view, so the
	 * change lasts.
	 */
	public final void resetOffsets() {
		forwardInAnim.setStartOffset(0);
		forwardOutAnim.setStartOffset(0);
	}

	/**
	 * Layouts 0, 1 and 3 create new views, so labels set earlier are lost; call showPage
	 * afterwards to refill them.
	 */
	public final void setLayoutType(int layoutId) {
		buildViews(layoutId);
	}

	/**
	 * Layouts 0 and 1 build single-line, end-ellipsized TextViews, grey at text_size_cb or white
	 * at text_size_cm. Layout 3 inflates season_album_item twice and uses its cmp_pb_text, and any
	 * other id keeps the current views. backView is added first, so frontView is drawn above it,
	 * and backView starts hidden.
	 */
	private void buildViews(int layoutId) {
		int leftPadding = (int) getResources().getDimension(R.dimen.margin_content);
		int textSize;
		switch (layoutId) {
		case 0:
			backTitle = new TextView(context);
			frontTitle = new TextView(context);

			frontTitle.setSingleLine(true);
			frontTitle.setEllipsize(TruncateAt.END);
			backTitle.setSingleLine(true);
			backTitle.setEllipsize(TruncateAt.END);

			textSize = (int) getResources().getDimension(R.dimen.text_size_cb);
			backTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			backTitle.setTextColor(Color.GRAY);
			backTitle.setPadding(leftPadding, 0, 0, 0);

			frontTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			frontTitle.setTextColor(Color.GRAY);
			frontTitle.setPadding(leftPadding, 0, 0, 0);

			frontView = frontTitle;
			backView = backTitle;
			break;
		case 1:
			backTitle = new TextView(context);
			frontTitle = new TextView(context);

			frontTitle.setSingleLine(true);
			frontTitle.setEllipsize(TruncateAt.END);

			textSize = (int) getResources().getDimension(R.dimen.text_size_cm);
			backTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			backTitle.setTextColor(Color.WHITE);
			backTitle.setPadding(leftPadding, 0, 0, 0);
			backTitle.setSingleLine(true);
			backTitle.setEllipsize(TruncateAt.END);

			frontTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			frontTitle.setTextColor(Color.WHITE);
			frontTitle.setPadding(leftPadding, 0, 0, 0);

			frontView = frontTitle;
			backView = backTitle;
			break;
		case 3:
			backView = inflate(context, R.layout.season_album_item, null);
			frontView = inflate(context, R.layout.season_album_item, null);

			frontTitle = ((TextView) frontView.findViewById(R.id.cmp_pb_text));
			backTitle = ((TextView) backView.findViewById(R.id.cmp_pb_text));
			break;
		default:
			break;
		}

		removeAllViews();
		addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
		addView(frontView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		backView.setVisibility(View.GONE);
	}

	/**
	 * Labels whichever view is not currentView and animates it in; changing currentView is left to
	 * switchCurrentView.
	 */
	private void showWithAnimation(int index, Animation anim) {
		if (currentView.equals(frontView)) {
			backView.setVisibility(View.VISIBLE);
			backTitle.setText(getLabel(index));
			backView.startAnimation(anim);
		} else {
			frontView.setVisibility(View.VISIBLE);
			frontTitle.setText(getLabel(index));
			frontView.startAnimation(anim);
		}
	}

}
