/*
 * Draws a circular avatar in four layers: a border ring, a filled background disc, the drawable's
 * image clipped to that disc, and up to two initials taken from the name, scaled to fit. The
 * constructor reads styled attributes into fields through the setters, and each setter stores its
 * value and requests a redraw. onDraw recomputes the geometry from the canvas on every pass and
 * records the diameter, which onMeasure then falls back on.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.Styleables;

import java.util.StringTokenizer;

public class AvatarImageView extends ImageView {

    private Bitmap avatar;
    /**
     * The smaller side of the canvas from the last draw, or 0 before the first draw; onMeasure
     * reads it when a dimension is unspecified.
     */
    private int diameter;
    private Paint imagePaint = new Paint();
    private Paint fillPaint;

    //border
    private Paint borderPaint;
    private int borderWidth;
    private String name;
    private TextPaint textPaint;
    private int textColor;
    private int backgroundColor;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.avataImageViewStyle);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textColor = Color.GRAY;
        backgroundColor = Color.WHITE;


        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.AvatarImageView, defStyle, 0);
        // All styled attributes are read only when the flag at index 0 is true, which is also its
        // default. Otherwise the border width stays 0, the name stays null, and the colours keep
        // the values set above.
        boolean showBorder = typedArray.getBoolean(0, true);
        if (showBorder) {
            // Converts 4 dp to pixels, rounding to nearest; for example, density 2.0 gives 8.5,
            // which truncates to 8.
            int width = (int) (4 * getContext().getResources().getDisplayMetrics().density + .5f);
            setBorderWidth(typedArray.getDimensionPixelOffset(1,
                    width));
            setBorderColor(typedArray.getColor(2,
                    Color.GRAY));
            setName(typedArray.getString(5));
            setBackgroundColor(typedArray.getColor(3, Color.WHITE));
            setTextColor(typedArray.getColor(4, Color.GRAY));
        }


    }

    /**
     * Sets the border width in pixels.
     *
     * @param width width of select border in pixel size of screen
     */
    public void setBorderWidth(int width) {
        this.borderWidth = width;
        requestLayout();
        invalidate();
    }

    public void setName(String name) {
        this.name = name;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the color of the border.
     *
     * @param color color of select border
     */
    public void setBorderColor(int color) {
        if (borderPaint != null)
            borderPaint.setColor(color);

        invalidate();
    }


    /**
     * Stores the colour for the inner disc only; the View's own background is left unchanged
     * because super is not called.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        requestLayout();
        invalidate();
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        Bitmap image;
        // Non-bitmap drawables are rendered into a fresh ARGB_8888 bitmap. Any side whose
        // intrinsic size is not positive (for example a ColorDrawable, which reports -1) takes the
        // canvas size instead.
        if (drawable == null) {
            image = null;
        } else if (drawable instanceof BitmapDrawable) {
            image = ((BitmapDrawable) drawable).getBitmap();
        } else {
            image = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : canvas.getWidth(),
                    drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : canvas.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas tCanvas = new Canvas(image);
            drawable.setBounds(0, 0, tCanvas.getWidth(), tCanvas.getHeight());
            drawable.draw(tCanvas);
        }

        avatar = image;

        // Every circle is sized from the smaller canvas side, so a non-square view draws a circle
        // in its top-left square.
        diameter = canvas.getWidth();
        if (canvas.getHeight() < diameter) {
            diameter = canvas.getHeight();
        }

        // This is the inner radius, computed with integer division. With diameter 100 and
        // borderWidth 8 it is 42, so every circle is centred at 50.
        int smallerAxis = (diameter - borderWidth * 2) / 2;

        // The border circle has radius inner + border - 4, which is 46 in the example. The fill
        // and the image are drawn over it at inner - 4, which is 38, so the visible ring is 8 px
        // wide.
        canvas.drawCircle(smallerAxis + borderWidth, smallerAxis + borderWidth,
                ((diameter - borderWidth * 2) / 2) + borderWidth - 4f, borderPaint);

        fillPaint.setColor(backgroundColor);
        canvas.drawCircle(smallerAxis + borderWidth, smallerAxis + borderWidth, ((diameter - borderWidth * 2) / 2) - 4f,
                fillPaint);
        if (avatar != null) {
            // The image is stretched to a diameter-by-diameter square without keeping its aspect
            // ratio. Because the shader maps bitmap pixels to canvas coordinates from the origin,
            // this square lines up with the circle's bounding square.
            Bitmap roundBitmap = Bitmap.createScaledBitmap(avatar, diameter, diameter, false);
            BitmapShader shader = new BitmapShader(roundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);

            canvas.drawCircle(smallerAxis + borderWidth, smallerAxis + borderWidth, ((diameter - borderWidth * 2) / 2) - 4f,
                    imagePaint);
        }
        // Initials are the first characters of the first two space-separated words; for example,
        // "ada lovelace" becomes "AL" and "ada" becomes "A".
        if (name != null) {
            String text = name;
            StringBuffer sb = new StringBuffer();

            if (text != null) {
                StringTokenizer st = new StringTokenizer(text, " ");
                System.out.println(st.countTokens());
                if (st.countTokens() > 0) {
                    String s1 = st.nextToken();
                    if (s1.length() > 0) {
                        sb.append(s1.substring(0, 1));
                    }
                    if (st.countTokens() > 0) {
                        s1 = st.nextToken();
                        if (s1.length() > 0) {
                            sb.append(s1.substring(0, 1));
                        }
                    }
                }
            }

            String finalText = sb.toString().toUpperCase();

            textPaint.setColor(textColor);
            Rect bounds = new Rect();

            TextPaint tp = textPaint;
            // The text box is narrower than the circle by four border widths and as tall as the
            // whole diameter.
            int textWidth = diameter - (borderWidth * 4);
            int textHeight = diameter;
            TextPaint p = textPaint;

            float at = p.getTextSize();

            // toInitials doubles a single letter, so a lone initial is sized as if it were two
            // characters wide and does not grow to fill the whole box.
            String largeText = toInitials(finalText);
            if (largeText.length() != 0) {

                Rect rect = new Rect();
                p.getTextBounds(largeText, 0, largeText.length(), rect);
                float width = rect.width();
                float height = rect.height();
                // Scales the current text size by the smaller of the two fit ratios. For example,
                // a box of 68 by 100 with text measuring 20 by 14 gives ratios 3.4 and 7.1, so the
                // size is multiplied by 3.4. The scaled size remains in textPaint, so later draws
                // measure at that size.
                float widthRatio = textWidth / width;
                float heightRatio = textHeight / height;
                float ratio = (heightRatio < widthRatio) ? heightRatio : widthRatio;
                at = p.getTextSize() * ratio;
            }

            tp.setTextSize(at);

            // Measures only the first finalText.length() characters; for a single initial, only
            // one of the two doubled letters is measured.
            textPaint.getTextBounds(toInitials(finalText), 0, finalText.length(), bounds);
            // Places the bounds box so it is centred on the point (smallerAxis, smallerAxis).
            // drawText takes a baseline, so adding half the height moves the baseline down.
            canvas.drawText(finalText, smallerAxis - bounds.width() / 2, smallerAxis + bounds.height() / 2, textPaint);
        }

    }

    /**
     * Returns the first two characters, repeats a single character twice, and returns an empty
     * string for empty input.
     */
    private static String toInitials(String text) {
        StringBuffer sb = new StringBuffer();
        if (text.length() == 1) {
            sb.append(text);
            sb.append(text);
        } else if (text.length() > 1) {
            sb.append(text.substring(0, 2));
        }
        return sb.toString();
    }

    /**
     * Uses the spec size for EXACTLY and AT_MOST. Only UNSPECIFIED dimensions fall back to the
     * last drawn diameter.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure the width.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Without a width restriction, fall back to the diameter.
        if (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) {
            // With UNSPECIFIED mode this uses the diameter from the last draw, or the height size
            // before any draw.
            measuredWidth = diameter > 0 ? diameter : MeasureSpec.getSize(heightMeasureSpec);
        }
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Same for the height.
        if (heightMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.AT_MOST) {
            // Before the first draw the diameter is 0, so an unspecified height measures as just
            // the 2 px added below.
            measuredHeight = diameter;
        }
        // The extra 2 px is added in every mode, including EXACTLY.
        measuredHeight += 2;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


}
