package com.torravik.movie.yod_v3.TouchView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.torravik.movie.yod_v3.view.PowerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * TouchImageView.java 
 * An ImageView that supports zooming and dragging via touch gestures.
 */
@SuppressLint("NewApi")
public class TouchImageView extends PowerImageView {
	View.OnClickListener clickListener;
    private int activePointerId = -1;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int touchMode = 0;
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float currentScale = 1.0f;				// current zoom scale
    float targetScale = 1.0f;			// target zoom scale
    float maxScale = 3.0f;						// maximum zoom scale
    float minScale = 1.0f;						// minimum zoom scale
    
    PointF flingVelocity = new PointF(0.0F, 0.0F);
    /**
     * Multiplier on the fling velocity; it shrinks by 0.9 per drawn frame.
     */
    float flingDamping = 0.0f;
    long lastDownTime = 0L;
    long lastClickTime = 0L;
    boolean isFlinging = false;
    /**
     *  ScaleGestureDetector is only available for API level >= 8, 
     *  so it is declared as Object.
     */
    Object scaleDetector;
    View.OnLongClickListener longClickListener;
    private Handler handler = null;
    private boolean isInitialized = false;
    /** Float values representing 9 value of the drawing matrix */
    float[] matrixValues;
    /** translating offset */
    float transX, transY;
    /** offset of the content from the view's top-left corner */
    float offsetX, offsetY;
    /** overflow width and height when zoomed. >0: out of bound; <0:space within bound */
    float overflowX, overflowY;
    /** 
     * view width and height and content width and height, set in onMeasure().
     */
    float viewWidth, viewHeight, contentWidth, contentHeight;
    /** bitmap width and height */
    float bitmapWidth, bitmapHeight;
    /** INDICATE If ImageView arrives from left/top/right/bottom edge */
    public boolean atLeftEdge = false, atTopEdge = false, atRightEdge = false, atBottomEdge = false;
    /** registered touch event listeners */
    List<TouchEventListener> listeners = new ArrayList<TouchEventListener>();
	private Context context;

	/** Distance between two points */
	static double distance(PointF first, PointF second) {
		return Math.sqrt(Math.pow(first.x - second.x, 2.0) + Math.pow(first.y - second.y, 2.0));
	}

	/** Sets the point to the middle of the first two pointers */
	static void setMidPoint(PointF point, PointerPair pair) {
		point.set((pair.getX(0) + pair.getX(1)) / 2.0F, (pair.getY(0) + pair.getY(1)) / 2.0F);
	}

	/** Middle point of the first two pointers */
	static PointF midPointOf(PointerPair pair) {
		float sumX = pair.getX(0) + pair.getX(1);
		float sumY = pair.getY(0) + pair.getY(1);
		return new PointF(sumX / 2.0F, sumY / 2.0F);
	}

	public TouchImageView(Context context) {
		super(context);
		// Clickable so the view receives the full touch sequence.
		super.setClickable(true);
		this.context = context;
		init();
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setClickable(true);
		this.context = context;
		init();
	}

	private void init() {
		this.enableLooping();
		handler = new FlingHandler(this);
		// Placeholder only; onMeasure replaces the whole matrix with setScale.
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		
		// API level >= 8
		if (Build.VERSION.SDK_INT >= 8) {
			scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
		}
		setOnTouchListener(new TouchListener(this));
	}
	/**
	 * <pre>
	 * Apply the target zoom scale to the drawing matrix.
	 * </pre>
	 */
	public final void applyZoom(){
		// The matrix already holds currentScale, so it is scaled by the ratio around the view
		// centre; e.g. 1 to 2 scales by 2, and 2 back to 1 scales by 0.5.
		this.refreshMatrixValues();
		matrix.postScale(targetScale / currentScale, targetScale / currentScale, viewWidth / 2, viewHeight / 2);
		// Must be updated before updateOverflow, which reads currentScale.
		currentScale = targetScale;
		updateOverflow();
		// Adjust drawing matrix when image has been overflowed
		constrainTranslate(0, 0);
		// Runs after constrainTranslate so it uses the translation that call refreshed.
		centerImage();
		setImageMatrix(matrix);
		invalidate();
	}
	
	public final boolean isDefaultState () {
		// True only when no gesture is active and no zoom is pending.
		return (touchMode == 0 && currentScale == targetScale) ? true : false;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isFlinging) {
			// The step is velocity times damping; e.g. velocity 100 gives steps of 100, 90, 81 and
			// so on.
			float dx = flingVelocity.x * flingDamping;
			float dy = flingVelocity.y * flingDamping;
			// Returns without moving when a positive step exceeds the view size, or once both
			// steps are under 0.1 px.
			if (dx > viewWidth || dy > viewHeight) {
				return;
			}
			flingDamping *= 0.9F;
			if (Math.abs(dx) < 0.1 && Math.abs(dy) < 0.1) {
				return;
			}
			constrainTranslate(dx, dy);
			setImageMatrix(matrix);
		}
	}
	
	/**
	 * <pre>
	 * Apply a drawing translate to the next matrix,
	 * clamped so that the content stays within the view bounds.
	 * </pre>
	 */
	final void constrainTranslate(float x, float y) {
		// Keeps each translation within [-overflow, 0]; e.g. overflowX 200, transX -150 and x -100
		// would reach -250, so deltaX becomes -50 and the content stops at -200. When the content
		// is narrower or shorter than the view, only the other axis moves.
		float deltaX, deltaY;
		float viewContentWidth = Math.round(contentWidth * currentScale);
		float viewContentHeight = Math.round(contentHeight * currentScale);
		this.refreshMatrixValues();
		if(viewContentWidth < viewWidth){ // Content narrower than the view: only vertical movement
	        if (transY + y > 0) {
	            deltaX = 0;
	            deltaY = -transY;
	        } else if (transY + y < -overflowY) {
	            deltaX = 0;
	            deltaY = -(transY + overflowY);
	        } else {
	            deltaX = 0;
	            deltaY = y;
	        }
		}else if(viewContentHeight < viewHeight){ // Content shorter than the view: only horizontal movement
	        if (transX + x > 0) {
	            deltaX = -transX;
	            deltaY = 0;
	        } else if (transX + x < -overflowX) {
	            deltaX = -(transX + overflowX);
	            deltaY = 0;
	        } else {
	            deltaX = x;
	            deltaY = 0;
	        }
		}else{  // Content larger than the view in both directions
			if (transX + x > 0) {
	            deltaX = -transX;
	        } else if (transX + x < -overflowX) {
	            deltaX = -(transX + overflowX);
	        } else {
	            deltaX = x;
	        }
	        if (transY + y > 0) {
            deltaY = -transY;
	        } else if (transY + y < -overflowY) {
	            deltaY = -(transY + overflowY);
	        } else {
	            deltaY = y;
	        }
		}
		//apply final translate;
		matrix.postTranslate(deltaX, deltaY);
		updateEdgeFlags();
	}
	
	final void updateEdgeFlags() {
		this.refreshMatrixValues();
		float viewContentWidth = Math.round(contentWidth * currentScale);
		float viewContentHeight = Math.round(contentHeight * currentScale);
		atBottomEdge = atTopEdge = atRightEdge = atLeftEdge = false;
		// A 10 px tolerance counts as touching an edge.
		if (-transX < 10) atLeftEdge = true;
		if ((viewContentWidth >= viewWidth && (transX + viewContentWidth - viewWidth) < 10) 
				|| (viewContentWidth <= viewWidth && -transX + viewContentWidth <= viewWidth)) {
			atRightEdge = true;
		}
		if (-transY < 10) atTopEdge = true;
		if (Math.abs((-transY + viewHeight) - viewContentHeight) < 10) atBottomEdge = true;
	}
	
	final void updateOverflow() {
		// E.g. a view 1000 wide, offsetX 100 and scale 2 give 2000 - 1000 - 400 = 600 px of
		// overflow; at scale 1 the same values give -200.
		overflowX = viewWidth * currentScale - viewWidth - offsetX * 2 * currentScale;
		overflowY = viewHeight * currentScale - viewHeight - offsetY * 2 * currentScale;
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Requires a non-null bitmap; its size drives the fit scale in onMeasure.
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
	}
	
	final void refreshMatrixValues() {
		// Indices 2 and 5 of an Android Matrix are its X and Y translation.
		matrix.getValues(matrixValues);
		transX = matrixValues[2];
		transY = matrixValues[5];
	}
	
	final void centerImage() {
		// Moves each axis to -overflow/2, which centres the scaled content; offsets under 0.5 px
		// are left as they are.
		if(Math.abs(transX + overflowX / 2) > 0.5f){
			matrix.postTranslate(-(transX + overflowX / 2), 0);
		}
		if(Math.abs(transY + overflowY / 2) > 0.5f){
			matrix.postTranslate(0, -(transY + overflowY / 2));
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        
		// Fits the bitmap inside the view; e.g. a 1080x1920 view and a 540x540 bitmap give scale
		// 2, offsetY 420, offsetX 0 and 1080x1080 content. A bitmap must be set first, or the
		// sizes are 0.
		float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
		matrix.setScale(scale, scale);
		setImageMatrix(matrix);
		// Each measure pass resets the zoom to 1 and discards any pan.
		currentScale = 1f;
		// Set initial offset to top left corner of INSIDE image (not view)
		// because image can be smaller than view so that there are gaps between outer edge of view and image
		offsetY = (viewHeight - bitmapHeight * scale);  
		offsetX = (viewWidth - bitmapWidth * scale);  
		
		offsetY /= 2.0f;
		offsetX /= 2.0f;
		
		matrix.postTranslate(offsetX, offsetY);
	    contentWidth = viewWidth - 2 * offsetX;
	    contentHeight = viewHeight - 2 * offsetY;
		updateOverflow();
		setImageMatrix(matrix);
	}
	/** Determine the space between the first two fingers */
	static float spacing(PointerPair pair) {
		// If reading a pointer throws, the distance uses whatever was read, down to 0.
		float distanceX = 0f, distanceY = 0f;
		try{
			distanceX = pair.getX(0) - pair.getX(1);
			distanceY = pair.getY(0) - pair.getY(1);
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
		return (float) Math.sqrt(distanceX * distanceX + distanceY
				* distanceY);
	}
	
    @Override
    public void setOnClickListener(OnClickListener l) {
    	// Only stored, never passed to View, so the view's own click handling never calls it.
    	clickListener = l;
    }
    
    public final void addListener(TouchEventListener listener) {
    	listeners.add(listener);
    }
    
}
