// Small replacement, written for this app, for the lucky-wheel library view (not served here):
// draws the items as pie slices (colour, icon, text) under a pointer at the top, and turns the
// wheel to a target item, then reports that item's index to the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long SPIN_MILLIS = 5000;

    private final List<LuckyItem> items = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    private int rounds;
    private float wheelAngle;
    private ValueAnimator spin;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(Color.RED);
    }

    public void setData(List<LuckyItem> data) {
        items.clear();
        icons.clear();
        items.addAll(data);
        for (LuckyItem item : items) {
            icons.add(item.icon != 0 ? ContextCompat.getDrawable(getContext(), item.icon) : null);
        }
        invalidate();
    }

    /** Number of full turns a spin makes before it stops on its target. */
    public void setRound(int round) {
        rounds = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel until item {@code index} (1-based, the first item is 1) is under the pointer,
     * then calls the listener with the same index. A call during a spin is ignored.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || (spin != null && spin.isRunning())) {
            return;
        }
        float sweep = 360f / items.size();
        // At wheelAngle r, item k's centre sits at k*sweep + r degrees clockwise from the pointer.
        float target = ((360f - (index - 1) * sweep) % 360f + 360f) % 360f;
        float from = wheelAngle % 360f;
        float to = rounds * 360f + target;
        if (to < from) {
            to += 360f;
        }
        spin = ValueAnimator.ofFloat(from, to);
        spin.setDuration(SPIN_MILLIS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                wheelAngle = wheelAngle % 360f;
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();
        float radius = Math.min(w, h) / 2f * 0.92f;
        if (radius <= 0) {
            return;
        }
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        float iconSize = radius / 4f;
        textPaint.setTextSize(radius / 7f);

        for (int k = 0; k < items.size(); k++) {
            LuckyItem item = items.get(k);
            canvas.save();
            // Turn the canvas so that slice k is centred straight up, under the pointer.
            canvas.rotate(wheelAngle + k * sweep, cx, cy);
            slicePaint.setColor(item.color);
            canvas.drawArc(oval, -90f - sweep / 2f, sweep, true, slicePaint);
            if (item.text != null) {
                canvas.drawText(item.text, cx, cy - radius * 0.78f, textPaint);
            }
            Drawable icon = icons.get(k);
            if (icon != null) {
                float iconCy = cy - radius * 0.5f;
                icon.setBounds((int) (cx - iconSize / 2f), (int) (iconCy - iconSize / 2f),
                        (int) (cx + iconSize / 2f), (int) (iconCy + iconSize / 2f));
                icon.draw(canvas);
            }
            canvas.restore();
        }

        // The pointer: a small triangle over the wheel's top edge, pointing inwards.
        float p = radius * 0.1f;
        pointer.reset();
        pointer.moveTo(cx - p, cy - radius - p);
        pointer.lineTo(cx + p, cy - radius - p);
        pointer.lineTo(cx, cy - radius + p);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
