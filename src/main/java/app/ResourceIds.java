/*
 * Looks a resource id up by name and type within the app's own package, through the context's
 * resources.
 */
package app;

import android.content.Context;

/**
 * 名前からリソース ID を引くためのクラスです。
 */
public final class ResourceIds {

	/**
	 * @return リソース ID。見つからなければ 0
	 */
	public static int getResourceId(String name, String type, Context ctx) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}
}
