/*
 * Parses one CEventFlag: a Name or Enable start tag sets the mode. The following text either
 * resolves the flag name through Document into flagId, also kept in text, or sets enabled from the
 * exact strings true and false.
 */
package com.peltatra.smartroomSeries.scene;

public final class FlagHandler extends ParseNode
{
	private int flagId;

	private boolean enabled;

	private FlagMode mode;

	private static int[] switchMap;

	public FlagHandler()
	{
		flagId = -1;
		enabled = false;
		mode = FlagMode.MODE_NONE;
		elementName = "CEventFlag";
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final int getFlagId()
	{
		return flagId;
	}

	public final boolean onStartElement(String name)
	{
		boolean result;

		if ("Name".equals(name)) {
			mode = FlagMode.MODE_NAME;
			result = true;
		} else if ("Enable".equals(name)) {
			mode = FlagMode.MODE_ENABLE;
			result = true;
		} else {
			// Other tags are refused and leave the mode unchanged.
			result = false;
		}

		return result;
	}

	public final boolean onText(String name)
	{
		try {
			switch (getSwitchMap()[mode.ordinal()]) {
			case 2: {
				Document doc = (Document) parent;
				flagId = doc.getFlagId(name);
				text = name;
			}
				break;
			case 3: {
				// Any other text, including a different case, leaves enabled as it was.
				if ("true".equals(name)) {
					enabled = true;
					break;
				}
				if ("false".equals(name)) {
					enabled = false;
					break;
				}
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			String error = e.getMessage();
		}
		// Returns false in every case; exceptions, such as a parent that is not a Document, are
		// swallowed.
		return false;
	}

	private static int[] getSwitchMap()
	{
		int result[] = switchMap;
		if (result != null) {
			return result;
		}

		int tmp[] = new int[FlagMode.values().length];
		try {
			tmp[FlagMode.MODE_ENABLE.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[FlagMode.MODE_NAME.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[FlagMode.MODE_NONE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		switchMap = tmp;
		return switchMap;
	}

}
