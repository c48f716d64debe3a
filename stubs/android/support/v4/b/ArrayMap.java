// Stand-in for the support library's ArrayMap: l only locks on its class.
package android.support.v4.b;

final class ArrayMap {
}
