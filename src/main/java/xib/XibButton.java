package xib;

/**
 * Gives CXibButton entries their own type, with no behaviour added.
 */
public final class XibButton extends XibElement {
}
