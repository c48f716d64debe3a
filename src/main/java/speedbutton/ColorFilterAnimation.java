/*
 * Tints an ImageView with a fixed color filter while a one-second animation runs, and removes the
 * tint when the animation reaches its end or is cancelled. setTarget must be called before the
 * animation starts, because the first frame uses the view without a null check. A flag makes sure
 * the filter is set only once per target, and clearTarget resets that flag.
 */
package speedbutton;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public final class ColorFilterAnimation extends Animation
{
    private ImageView imageView;
    private boolean filterApplied;
    private int color;

    public ColorFilterAnimation()
    {
        imageView = null;
        filterApplied = false;
        color = -2147418368;
        setDuration(1000L);
    }

    /**
     * Clearing with color 0 and dropping the reference means that later frames, or a second
     * cancel, leave the view alone.
     */
    private void clearTarget()
    {
        if (imageView != null)
        {
            imageView.setColorFilter(0);
            imageView.postInvalidate();
            imageView = null;
            filterApplied = false;
        }
    }

    public final void setTarget(ImageView view)
    {
        clearTarget();
        imageView = view;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0F)
        {
            // Without this flag the filter would be set again on every frame before the end.
            if (!filterApplied)
            {
                filterApplied = true;
                imageView.setColorFilter(color);
            }
        }
        else {
            // The final frame arrives with interpolatedTime 1.0, so the tint is removed exactly
            // when the animation completes.
            clearTarget();
        }

        if (imageView != null)
        {
            imageView.postInvalidate();
        }
    }

    @Override
    public final void cancel()
    {
        super.cancel();
        clearTarget();
    }
}
