// Small replacement, written for this app, for the GifView library view (the library is not served
// here): plays the GIF resource named by the layout's "gif" attribute with android.graphics.Movie.
// Without a GIF, or if Movie decodes nothing, it draws nothing.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    private Movie movie;
    private boolean playing;
    private long startTime;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layer of its own: Movie does not draw on a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int gifResId = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("gif".equals(attrs.getAttributeName(i))) {
                gifResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (gifResId != 0) {
            InputStream in = getResources().openRawResource(gifResId);
            movie = Movie.decodeStream(in);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (movie != null && (movie.width() <= 0 || movie.height() <= 0)) {
                movie = null;
            }
        }
    }

    /** Starts the animation from its first frame (before this the first frame stands still). */
    public void play() {
        playing = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + (movie != null ? movie.width() : 0);
        int h = getPaddingTop() + getPaddingBottom() + (movie != null ? movie.height() : 0);
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        int time = 0;
        if (playing && duration > 0) {
            time = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
        }
        movie.setTime(time);

        // Scaled to fit inside the padding, keeping the GIF's proportions, and centred.
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availW / movie.width(), availH / movie.height());
        if (scale <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft() + (availW - movie.width() * scale) / 2f,
                getPaddingTop() + (availH - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();

        if (playing && duration > 0 && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
