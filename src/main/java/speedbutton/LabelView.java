/*
 * Draws one line of text in a custom view, using a settable size, color and baseline. The gravity
 * bits decide at draw time whether the text is centered horizontally and whether it sits on the
 * bottom. If no text is set, nothing is drawn. Only setText requests a redraw, so changes to size,
 * baseline, gravity or alternate text appear at the next invalidation.
 */
package speedbutton;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

public class LabelView extends View
{
    private float textSize;
    private float padding;
    /**
     * This is the baseline in pixels, used unless the gravity includes BOTTOM.
     */
    private int textY;
    private String text;
    /**
     * Used only to measure the width for centering, so the start of the text stays fixed while the
     * text itself changes.
     */
    private String altText;
    private Paint paint;
    private int gravity;
    private int textColor;
    private int extraState;

    public LabelView(Context context)
    {
        super(context);
        this.textSize = 50.0F;
        this.padding = 0.0F;
        this.textY = 0;
        this.text = null;
        this.altText = null;
        this.paint = new Paint();
        this.gravity = Gravity.CENTER;
        this.textColor = Color.BLACK;
        this.extraState = 0;
    }

    public final float getTextSize()
    {
        return 0.0F;
    }

    public final void setTextSize(float size)
    {
        this.textSize = size;
    }

    public final void setTextY(int y)
    {
        this.textY = y;
    }

    public final void setActivity(Activity activity)
    {
    }

    public final void setText(String value)
    {
        this.text = value;
        invalidate();
    }

    public final void setGravity(int value)
    {
        this.gravity = value;
    }

    public final void setAltText(String value)
    {
        this.altText = value;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (this.text != null)
        {
            int y = this.textY;
            canvas.drawColor(Color.TRANSPARENT);
            this.paint.setTextSize(this.textSize);
            this.paint.setColor(this.textColor);
            float x = 0.0F;
            int width = getWidth();
            // Gravity.CENTER holds both the vertical and horizontal center bits, so a gravity of
            // CENTER_HORIZONTAL alone does not match. With a width of 200 and a measured width of
            // 80, x is 60.
            if ((this.gravity & Gravity.CENTER) == Gravity.CENTER)
            {
                // Centers using the width of the alternative text when one is set.
                if (this.altText != null)
                    x = (width - this.paint.measureText(this.altText)) / 2.0F;
                else
                    x = (width - this.paint.measureText(this.text)) / 2.0F;
            }
            // With the default CENTER gravity this test fails, so textY is used. With BOTTOM, a
            // height of 100 and a text size of 50, the baseline is at 100 - 5 = 95.
            if ((this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
                y = (int)(getHeight() - this.textSize * 0.1F);
            canvas.drawText(this.text, x, y, this.paint);
        }
    }
}
