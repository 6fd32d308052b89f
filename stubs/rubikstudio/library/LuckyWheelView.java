// Stand-in for the lucky-wheel library's view (served by no registry reachable here): only the
// members SpinActivity calls. It draws one sector per item under a pointer at the top; b(i) turns
// the wheel round full turns plus what brings item i under the pointer, then reports box i + 1.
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
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheelView extends View {

    /** Told the box, counted from 1, that the wheel stopped on. */
    public interface a_2 {
        void a(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<d.a.d.a_2> items = new ArrayList<>();
    private int round;
    private float angle;
    private a_2 listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<d.a.d.a_2> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Starts a turn that stops with item index under the pointer. */
    public void b(final int index) {
        float sweep = 360f / items.size();
        float from = angle % 360f;
        // Item k's sector centre lies k * sweep + sweep / 2 clockwise from the top at angle 0.
        float rest = ((360f - (index * sweep + sweep / 2f) - from) % 360f + 360f) % 360f;
        ValueAnimator animator = ValueAnimator.ofFloat(from, from + round * 360f + rest);
        animator.setDuration(1000L * Math.max(round, 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.a(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (items.isEmpty() || radius <= 0) {
            return;
        }
        float sweep = 360f / items.size();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(radius / 6f);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int k = 0; k < items.size(); k++) {
            d.a.d.a_2 item = items.get(k);
            paint.setColor(item.d);
            canvas.drawArc(oval, -90f + k * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90f + k * sweep + sweep / 2f);
            paint.setColor(Color.luminance(item.d) > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawText(item.a, cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f + paint.getTextSize() / 3f, paint);
        }
        canvas.restore();
        pointer.reset();
        pointer.moveTo(cx - radius / 12f, cy - radius - radius / 10f);
        pointer.lineTo(cx + radius / 12f, cy - radius - radius / 10f);
        pointer.lineTo(cx, cy - radius + radius / 8f);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
