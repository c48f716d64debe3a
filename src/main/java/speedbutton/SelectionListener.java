/*
 * Told the new selected state of each visible button in a group.
 */
package speedbutton;

public abstract interface SelectionListener
{
    public abstract void onStateChanged(boolean selected, SpeedButton button);
}
