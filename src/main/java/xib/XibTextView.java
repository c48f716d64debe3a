/*
 * Element type created for text-view entries; it adds nothing to XibElement.
 */
package xib;

public final class XibTextView extends XibElement {
}
