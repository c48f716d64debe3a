// Stand-in for the i-mobile SDK's ad source type (jp.valmedex.icon.AdSource).
package jp.valmedex.icon;

final class AdSource {
}
