/*
 * Loads a layout file from the app's assets and answers queries about its elements. loadFromAsset
 * reads the whole file as text and takes the JSON array under the given key. It builds one
 * XibElement subtype per entry from its __type string, storing each both in order and by outlet
 * name. The ordered list serves count, getElement, updateVisibility and findNameAt; the name map
 * serves getShapeByName.
 */
package xib;

import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.Rect2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppContext;
import sound.AssetOpener;

public class XibLoader {
	/**
	 * Elements in file order.
	 */
	private ArrayList elements;
	/**
	 * Maps outlet name to element; a later entry with the same name replaces the earlier one here,
	 * while both stay in elements.
	 */
	private Map elementsByName;
	
	/**
	 * Decodes the stream as UTF-8 and joins its lines with no separator, dropping line breaks,
	 * then closes the reader.
	 */
	private static String readStream(InputStream inputStream) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream , "UTF-8"));
		StringBuilder builder = new StringBuilder();
		while (true) {
			String currentLine = in.readLine();
			if (currentLine == null) {
				break;
			}
			builder.append(currentLine);
		}
		in.close();
		return builder.toString();
	}

	public XibLoader() {
		this.elements = new ArrayList();
		this.elementsByName = new HashMap();
	}

	public final int count() {
		int index = 0;
		try {
			index = this.elements.size();
		} catch (Exception e) {
			e.getMessage();
		}
		return index;
	}
	
	/**
	 * Elements whose outlet name is in the set become visible and all others are hidden, so an
	 * empty set hides every element.
	 */
	public final int updateVisibility(HashSet set, boolean z) {
		int index = 0;
		try {
			for (int i = 0; i < this.elements.size(); i++) {
				XibElement xibElement = (XibElement) this.elements
						.get(i);
				if (set.contains(xibElement
						.getOutletName())) {
					xibElement.setVisible(true);
				} else {
					xibElement.setVisible(false);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return index;
	}

	/**
	 * An out-of-range index is caught and gives null.
	 */
	public final XibElement getElement(int index) {
		XibElement element = null;
		try {
			element = (XibElement) this.elements.get(index);
		} catch (Exception e) {
			e.getMessage();
		}
		return element;
	}

	public final Rect2 getShapeByName(String name) {
		try {
			if (this.elementsByName.containsKey(name)) {
				return ((XibElement) this.elementsByName
						.get(name)).getShape();
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return null;
	}

	/**
	 * Scans every element and keeps the last visible one that contains the point, or null if none
	 * does. Example: if entries 2 and 5 both contain the point and are visible, entry 5's name is
	 * returned.
	 */
	public final String findNameAt(PointData point) {
		String name = null;
		try {
			int i = 0;
			while (i < this.elements.size()) {
				XibElement xibElement = (XibElement) this.elements
						.get(i);
				name = (!xibElement.isVisible() || !xibElement
						.hitTest(point)) ? name : xibElement
						.getOutletName();
				i++;
			}
			return name;
		} catch (Exception e) {
			e.getMessage();
			return name;
		}
	}

	public final boolean loadFromAsset(String path, String arrayKey) {
		try {
			// Because both collections are cleared first, a failed load leaves only the elements
			// parsed before the failure.
			if (this.elements.size() > 0) {
				this.elements.clear();
			}
			if (this.elementsByName.size() > 0)
				this.elementsByName.clear();
			InputStream inputStream = null;
			AssetOpener assetOpener = new AssetOpener(AppContext.getInstance()
					.getResources().getAssets());
			try {
				inputStream = assetOpener.open(path);
			} catch (IOException e) {
				e.getMessage();
				assert(false);
			}
			String readStream = readStream(inputStream);
			try {
				JSONArray jSONArray = new JSONObject(readStream)
						.getJSONArray(arrayKey);
				for (int i = 0; i < jSONArray.length(); i++) {
					XibElement xibElement;
					JSONObject jSONObject = jSONArray.getJSONObject(i);
					if (!jSONObject.has("__type")) {
						throw new Exception("not has __type");
					}
					String typeName = jSONObject.getString("__type");
					// Type strings are matched against four names, ignoring case; any other string
					// throws and ends the load.
					if (typeName.equalsIgnoreCase("CXibButton:#testXib")) {
						xibElement = new XibButton();
					} else if (typeName
							.equalsIgnoreCase("CXibImage:#testXib")) {
						xibElement = new XibImage();
					} else if (typeName
							.equalsIgnoreCase("CXibLabel:#testXib")) {
						xibElement = new XibLabel();
					} else {
						if (!typeName.equalsIgnoreCase("CXibTextView:#testXib"))
							throw new Exception("Unknown type " + typeName);
						xibElement = new XibTextView();
					}
					// An element is stored only after all its keys loaded; a failure aborts the
					// rest of the array and the method returns false.
					if (xibElement.loadFromJson(jSONObject)) {
						this.elements.add(xibElement);
						this.elementsByName.put(xibElement
								.getOutletName(), xibElement);
					} else {
						throw new Exception("setup fail");
					}
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				assert(false);
			}
		} catch (Exception e) {
			e.getMessage();
			assert(false);
		}
		return false;
	}

}
