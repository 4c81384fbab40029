/*
 * Image view that, when its drawable is a BitmapDrawable, paints that bitmap as a filled circle
 * instead of the normal image. onMeasure records the measured width, height and a radius of half
 * the shorter side, and onDraw uses them: createShader builds a clamped BitmapShader scaled to
 * cover that size, and a circle centred in the view is drawn with it. A null drawable or any other
 * drawable type falls back to the standard ImageView drawing.
 */
package com.jallenia.power.view.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView  extends AppCompatImageView {
    private Paint paint = new Paint();
    private float width;
    private float height;
    private float radius;
    private Matrix matrix;

    public CircleImageView(Context context){
        this(context,null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    /**
     * 创建圆形Shader
     */
    private BitmapShader createShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the bitmap cover both dimensions; e.g. a 200x100 bitmap in a
        // 100x100 view gives max(0.5, 1.0) = 1.0, so the extra width is cut off by the circle.
        float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
        matrix.setScale(scale,scale);
        shader.setLocalMatrix(matrix);

        return shader;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable(); //Gets the drawable applied to this view
        if(drawable == null){
            super.onDraw(canvas);
            return;
        }

        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            paint.setShader(createShader(bitmapDrawable));
            canvas.drawCircle(width / 2, height / 2, radius, paint);
        }else {
            super.onDraw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        radius = Math.min(width,height) / 2f;
    }
}
