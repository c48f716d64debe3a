/*
 * Modes for pressing a selected button again: none, or deselect.
 */
package speedbutton;

public enum PushOnSelectedMode
{
    SpeedButtonPushOnSelected_None, SpeedButtonPushOnSelected_NoSelected;
}
