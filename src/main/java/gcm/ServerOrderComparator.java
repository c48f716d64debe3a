/*
 * Orders server JSON objects by an integer field, largest value first, so the server list is
 * sorted by descending weight.
 */
package gcm;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerOrderComparator implements Comparator
{
	private String key = null;
	
	/**
	 * Only the key is kept; the registrar argument is not stored.
	 */
	public ServerOrderComparator(GcmRegistrar regist, String key)
	{
		this.key = key;
	}
	private int compareByKey(JSONObject arg0, JSONObject arg1)
	{
		int res = 0;

		try
		{
			int arg0Value = arg0.getInt(key);
			int arg1Value = arg1.getInt(key);
			// A larger value sorts earlier: comparing 5 with 3 gives -1.
			if (arg0Value > arg1Value)
				res = -1;
			else if (arg0Value == arg1Value)
				res = 0;
			else
				res = 1;
		} catch (JSONException e)
		{
			// A missing or non-integer field prints a trace and leaves res at 0, so the pair
			// counts as equal.
			e.printStackTrace();
		}
		
		return res;
	}
	
	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareByKey((JSONObject)arg0, (JSONObject)arg1);
	}
}
