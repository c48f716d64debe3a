/*
 * Base type for providers that build an AdView for a context.
 */
package jp.zalteren.ads;

import android.content.Context;

public abstract class AdProvider {

	public abstract AdView createView(Context context);
}
