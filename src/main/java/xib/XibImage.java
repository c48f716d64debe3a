package xib;

/**
 * Gives CXibImage entries their own type, with no behaviour added.
 */
public final class XibImage extends XibElement {
}
