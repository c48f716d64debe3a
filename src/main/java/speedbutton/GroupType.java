/*
 * Kinds of button group: normal or exclusion.
 */
package speedbutton;

public enum GroupType
{
    SpeedButtonGroupTypeNormal, SpeedButtonGroupTypeExclusion;
}
