/*
 * Parse node that gathers CEventFlag children into whichever list checkList points at, which is
 * flags while inside CheckFlags. check passes only if every gathered flag's saved state equals its
 * expected value, and an empty list passes.
 */
package com.peltatra.smartroomSeries.scene;

import java.util.ArrayList;

public class FlagCheck extends ParseNode
{
	private static boolean assertionsDisabled = !FlagCheck.class.desiredAssertionStatus();
	protected ArrayList flags;
	protected ArrayList checkList;

	public FlagCheck()
	{
		flags = new ArrayList();
		checkList = null;
		ParseState parsestate = ParseState.NONE;
	}

	public boolean check()
	{
		boolean result = allFlagsMatch();
		return result;
	}

	public boolean onStartElement(String name)
	{
		boolean result;

		if ("CEventFlag".equals(name)) {
			FlagHandler eventFlag = new FlagHandler();
			// Passing the new flag to parent.visitChild lets it receive the following events
			// through Document's routing.
			eventFlag.link(parent, this);
			if ((checkList == null) && !assertionsDisabled) {
				throw new AssertionError();
			}
			checkList.add(eventFlag);
			parent.visitChild(eventFlag);
			result = true;
		} else if ("CheckFlags".equals(name)) {
			checkList = flags;
			result = true;
		} else {
			result = super.onStartElement(name);
		}
		return result;
		
	}

	protected final boolean allFlagsMatch()
	{
		boolean result = false;

		for (int idx = 0; idx < flags.size(); idx++) {
			FlagHandler flag = (FlagHandler) flags.get(idx);
			// Example: expecting flag 3 true and flag 8 false while both are saved true stops at
			// flag 8, and the inversion below returns false.
			if (SaveManager.getFlag(flag.getFlagId()) != flag.isEnabled()) {
				result = true;
				break;
			}
		}

		if (!result) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	public boolean onText(String content)
	{
		return super.onText(content);
	}

	public boolean onEndElement(String name)
	{
		ParseState parsestate = ParseState.NONE;
		boolean result;

		if ("CheckFlags".equals(name)) {
			checkList = null;
			result = false;
		} else {
			result = super.onEndElement(name);
		}
		return result;
	}

}
