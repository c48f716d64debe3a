// Stand-in for an obfuscated support-library interface (android.support.v4.a.b_2): a marker, no member is used.
package android.support.v4.a;

public interface b_2 {
}
