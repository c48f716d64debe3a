/*
 * Image button that, when clicked, first passes the click to an optional external listener and
 * then asks its group to recompute the selection. A button without a group only forwards the
 * click.
 */
package speedbutton;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import java.util.HashMap;

public final class SpeedButton extends ImageButton
        implements View.OnClickListener
{
    private View.OnClickListener clickListener;
    private SpeedButtonGroup group;

    public SpeedButton(Context context)
    {
        super(context);
        this.clickListener = null;
        PushOnSelectedMode pushOnSelectedMode = PushOnSelectedMode.SpeedButtonPushOnSelected_None;
        new HashMap();
        this.group = null;
    }

    public final void setExternalClickListener(View.OnClickListener onClickListener)
    {
        this.clickListener = onClickListener;
    }

    public final void setGroup(SpeedButtonGroup speedBtnGroup)
    {
        this.group = speedBtnGroup;
    }

    @Override
    public final void onClick(View view)
    {
        // The external listener receives this button rather than the view that was passed in, and
        // it runs before the group notifies its SelectionListener.
        if (this.clickListener != null)
        {
            this.clickListener.onClick(this);
        }

        if (this.group != null)
        {
            this.group.updateSelection(this);
        }
    }
}
