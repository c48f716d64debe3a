/*
 * Loads six layout descriptions from JSON assets, one XibLoader each with its root view name, and
 * keys them by controller name in a single map. The finished map is assigned to activity.views,
 * and only after that is startLatch counted down, so code waiting on the latch finds the views in
 * place.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

import xib.XibLoader;

final class XibLoaderRunnable
implements Runnable
{
	private SmartRoom03 activity;

	XibLoaderRunnable( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		HashMap xibMaps = new HashMap();

		XibLoader xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/openglviewviewcontroller.json", "openglview");
		xibMaps.put( "openglviewcontroller" , xibLoader);

		xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/menuviewcontroller.json", "menuview");
		xibMaps.put( "menuviewcontroller" , xibLoader);

		xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/viewcontroller.json", "titleview");
		xibMaps.put( "viewcontroller" , xibLoader);

		xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/androidendviewcontroller.json", "endview");
		xibMaps.put( "androidendviewcontroller" , xibLoader);

		xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/helpviewcontroller.json", "helpview");
		xibMaps.put( "helpviewcontroller" , xibLoader);

		xibLoader = new XibLoader();
		xibLoader.loadFromAsset( "xib/tweetviewcontroller.json", "tweetview");
		xibMaps.put( "tweetviewcontroller" , xibLoader);

		// The map is built locally and assigned in one step, so activity.views goes from its
		// previous value straight to the full set of six loaders.
		synchronized ( this)
		{
			activity.views = xibMaps;
		}
		activity.startLatch.countDown();
	}
}
