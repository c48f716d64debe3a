/*
 * Keeps buttons in the order they were added. When one is clicked, it tells the listener, for
 * every button that is not INVISIBLE, whether that button is the clicked one. setListener must be
 * called before any click reaches updateSelection, because the listener is called without a null
 * check.
 */
package speedbutton;

import android.view.View;

import java.util.ArrayList;

public final class SpeedButtonGroup
{
    private SelectionListener listener;
    private ArrayList buttons;

    public SpeedButtonGroup()
    {
        this.listener = null;
        GroupType groupType = GroupType.SpeedButtonGroupTypeNormal;
        this.buttons = new ArrayList();
        groupType = GroupType.SpeedButtonGroupTypeNormal;
    }

    public final void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns true once the button is stored. A duplicate is stored again, so it is reported twice
     * on each update.
     */
    public final boolean addButton(SpeedButton button)
    {
        boolean added = false;
        try
        {
            this.buttons.add(button);
            added = true;
        }
        catch (Exception exception)
        {
            exception.getMessage();
        }
        return added;
    }

    public final void updateSelection(SpeedButton selectedButton)
    {
        for (int i = 0; i < this.buttons.size(); i++)
        {
            SpeedButton button = (SpeedButton)this.buttons.get(i);
            // Buttons that are GONE are still reported; only INVISIBLE ones are skipped.
            if (button.getVisibility() != View.INVISIBLE)
            {
                if (button.equals(selectedButton))
                {
                    this.listener.onStateChanged(true, button);
                }
                else
                {
                    this.listener.onStateChanged(false, button);
                }
            }
        }
    }
}
