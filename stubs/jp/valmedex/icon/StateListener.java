// Stand-in for the i-mobile SDK's ad state listener type (jp.valmedex.icon.StateListener).
package jp.valmedex.icon;

interface StateListener {
}
