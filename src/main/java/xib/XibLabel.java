package xib;

/**
 * Gives CXibLabel entries their own type, with no behaviour added.
 */
public final class XibLabel extends XibElement {
}
