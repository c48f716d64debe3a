// Stand-in for the nend SDK's ad spec (ads.AdSpec): only the context that ConfigCallable reads.
package ads;

import android.content.Context;

class AdSpec {
	Context info;
}
