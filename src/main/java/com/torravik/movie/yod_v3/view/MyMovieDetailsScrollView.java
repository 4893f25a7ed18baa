/*
 * A scroll view that, on every scroll change, checks whether the content's bottom is in view and
 * looks up four child lists by resource name. Each list found visible gets handlers built with
 * this view. A lookup stops once its field is set, while an absent or GONE view leaves the field
 * null, so the lookup repeats on the next scroll. An id name missing from resources throws
 * NoSuchElementException, and onTouchEvent returns false if ScrollView throws
 * IllegalArgumentException.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.torravik.movie.all.R;

import java.util.NoSuchElementException;

/**
 * 本类中所有查找VIEW的问题，区域和页面强烈建议不使用同样的name，这样方便查找。
 */
public class MyMovieDetailsScrollView extends ScrollView {
	/**
	 * Set only by the two-argument constructor; the comment footer is inflated with getContext().
	 */
	private Context context;
	/**
	 * Inflated once, the first time the comment list is found visible.
	 */
	View footerView;
	/**
	 * Also used as the negative top padding that hides the footer.
	 */
	private int footerHeight;// footerview高度
	private float lastTouchX, lastTouchY;// 这是event的x和y
	private float accumulatedDx, accumulatedDy;
	private ListView commentListView;//评论
	private MyListView commentListWrap;//评论全部容器
	private MyListView professionListView;//专业点评
	private MyListView professionLongListView;//专业点评长图

	public MyMovieDetailsScrollView(Context context) {
		super(context);
	}

	public MyMovieDetailsScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyMovieDetailsScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set on a scroll change when the last child's bottom meets the bottom edge of the viewport.
	 */
	boolean atBottom = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The result is true only when ScrollView would intercept and the bottom has not been
		// reached; in the bottom state, movement is tracked but false is returned, so the children
		// keep the gesture.
		boolean intercept = false;
		if (super.onInterceptTouchEvent(ev)) {
			if (!atBottom) {
				intercept = true;
			} else {
				float x, y, dx, dy;
				switch (ev.getAction()) {
				// Tracking totals reset at each press.
				case MotionEvent.ACTION_DOWN:
					accumulatedDx = 0;
					accumulatedDy = 0;
					lastTouchX = ev.getX();
					lastTouchY = ev.getY();
					break;
				case MotionEvent.ACTION_MOVE: // 滑动的过程调用
					x = ev.getX();
					y = ev.getY();
					// Absolute steps are summed, so back-and-forth movement still adds up in each
					// direction.
					dx = Math.abs(x - lastTouchX);
					dy = Math.abs(y - lastTouchY);
					accumulatedDx += dx;
					accumulatedDy += dy;
					lastTouchX = x;
					lastTouchY = y;
					if (accumulatedDx > accumulatedDy) {
						// horizontal swipe
					}
					break;
				}
			}
		}
		return intercept;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {// 底部出现查看更多
		// The last child's own height minus the viewport height and the scroll offset; for
		// example, a 2000-tall child in an 800-tall view at scrollY 1200 gives 0.
		int height = getChildAt(getChildCount() - 1).getBottom() - (getHeight() + getScrollY() + getChildAt(getChildCount() - 1).getTop());
		if (height == 0) {
			atBottom = true;
		}
		super.onScrollChanged(l, t, oldl,oldt);
		 // The four lookups run in this order; one that throws skips the ones after it for this
		 // scroll.
		 expandCommentListView();
		 expandCommentListWrap();
		 expandProfessionListView();
		 expandProfessionLongListView();
	}
	
	//评论
	private void expandCommentListView() {
		if (commentListView == null) {
			// The id is resolved by name at runtime, and 0 means no such id exists.
			int lv_id = getResources().getIdentifier("detail_all_commendlistview", "id", getContext().getPackageName());
			if (lv_id == 0) {
				throw new NoSuchElementException("Did your view with id \"lv\" exists?");
			}
			commentListView = (ListView) findViewById(lv_id);
			if (commentListView!= null && commentListView.getVisibility() != View.GONE) {
				// The footer is measured with unspecified specs and shifted up by its full height,
				// so it adds no visible space at first.
				footerView = View.inflate(getContext(), R.layout.view_all_list_footer, null);
				footerView.measure(0, 0);
				footerHeight = footerView.getMeasuredHeight();
				footerView.setPadding(0, -footerHeight, 0, 0);
				commentListView.addFooterView(footerView);
				commentListView.setOnScrollListener(new FooterScrollListener(this));
			} else {
				// Clearing the field makes the next scroll change try again.
				commentListView = null;
			}
		}
	}
	
	//评论全部
	private void expandCommentListWrap() {
		if (commentListWrap == null) {
			int lvWrap_id = getResources().getIdentifier("detail_all_commendlistview_wrap", "id", getContext().getPackageName());
			if (lvWrap_id == 0) {
				throw new NoSuchElementException("Did your view with id \"detail_all_commendlistview_wrap\" exists?");
			}
			// The cast requires the found view to be a MyListView.
			commentListWrap = (MyListView) findViewById(lvWrap_id);
			if (commentListWrap!= null && commentListWrap.getVisibility() != View.GONE) {
				// The touch listener is given this scroll view.
				commentListWrap.setOnTouchListener(new CommentWrapTouchListener(this));
			} else {
				commentListWrap = null;
			}
		}
	}
	
	//专业点评
	  private void expandProfessionListView() {
			if (professionListView == null) {
				int lvPro_id = getResources().getIdentifier("professioncom_list", "id", getContext().getPackageName());
				if (lvPro_id == 0) {
					throw new NoSuchElementException("Did your view with id \"professioncom_list\" exists?");
				}
				professionListView = (MyListView) findViewById(lvPro_id);
				if (professionListView != null && professionListView.getVisibility() != View.GONE) {
					// Same pattern as the comment wrapper, using ProfessionListTouchListener.
					professionListView.setOnTouchListener(new ProfessionListTouchListener(this));
				} else {
					professionListView = null;
				}
			}
	    }
	  
	  //专业点评长图
	  private void expandProfessionLongListView() {
			if (professionLongListView == null) {
				int lvPro_id = getResources().getIdentifier("profession_longlist", "id", getContext().getPackageName());
				if (lvPro_id == 0) {
					throw new NoSuchElementException("Did your view with id \"profession_longlist\" exists?");
				}
				professionLongListView = (MyListView) findViewById(lvPro_id);
				if (professionLongListView != null && professionLongListView.getVisibility() != View.GONE) {
					// Same pattern, using ProfessionLongListTouchListener.
					professionLongListView.setOnTouchListener(new ProfessionLongListTouchListener(this));
				} else {
					professionLongListView = null;
				}
			}
	   }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		boolean result = false;
		try{
			// If ScrollView throws IllegalArgumentException, the event reports unhandled.
			result = super.onTouchEvent(ev);
		}catch(IllegalArgumentException ex){
			// ignored
		}
		
		return result;
	}

}
