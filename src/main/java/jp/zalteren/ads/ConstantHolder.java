/*
 * Holds a fixed int, readable within the package through getKey.
 */
package jp.zalteren.ads;

public final class ConstantHolder {
  private static int key = 0xc8000000;
  static int getKey() { return key; }
}
