/*
 * Parses one click-event element: a start tag picks the mode, and the text that follows becomes a
 * message id via Document, a sound index via registerSound, or a raw scene name. Nested flag and
 * value lists are gathered into setFlags and setValues through the inherited checkList and
 * activeValueSets. applyFlags later writes them to SaveManager.
 */
package com.peltatra.smartroomSeries.scene;

import java.util.ArrayList;

/**
 * Parsed click action holding a message id in messageId, a sound index, a target scene name, and
 * flag and value assignments applied on demand.
 */
public class ClickEvent extends TriggerGroup
{
	/**
	 * Lazily built table from a ClickEventMode ordinal to the case numbers used in onText.
	 */
	private static int[] ordinalMap;
	private ClickEventMode mode = ClickEventMode.NONE;
	private int messageId = -1;
	private int soundIndex = -1;
	private String moveSceneName;
	private ArrayList setFlags = new ArrayList();
	private ArrayList setValues = new ArrayList();
	/**
	 * Set once from the class's assertion status. When assertions are on, bad ids and parse
	 * failures throw AssertionError, an Error that the catch blocks here do not trap.
	 */
	private static boolean assertionsDisabled;

	public ClickEvent()
	{
		moveSceneName = null;
		mode = ClickEventMode.NONE;
		messageId = -1;
		soundIndex = -1;
		elementName = "CClickEvent";
		setFlags = new ArrayList();
		setValues = new ArrayList();
	}

	public final int getMessageId()
	{
		return messageId;
	}

	public final boolean applyFlags()
	{
		boolean result;
		try {
			// Flags are written before values; an exception stops the loop, keeps the earlier
			// writes and returns false.
			for (int i = 0; i < setFlags.size(); i++) {
				FlagHandler flag = (FlagHandler) setFlags.get(i);
				if ((flag.getFlagId() < 0) && !assertionsDisabled) {
					throw new AssertionError();
				}
				SaveManager.setFlag(flag.getFlagId(), flag.isEnabled());
			}

			for (int i = 0; i < setValues.size(); i++) {
				ValueSetCondition cond = (ValueSetCondition) setValues.get(i);
				if ((cond.getVariableIndex() < 0) && !assertionsDisabled) {
					throw new AssertionError();
				}
				SaveManager.setIndexValue(cond.getVariableIndex(), cond.getIntValue());
			}

			result = true;
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	public final boolean onText(String text)
	{
		boolean result;
		try {
			Document doc = (Document) parent;
			// The mode stays set after its text is consumed, so later text goes to the same field
			// until another start tag arrives; NAME and NONE fall through to the parent class.
			switch (getOrdinalMap()[mode.ordinal()]) {
			case 3:
				messageId = doc.getMessageId(text);
				result = true;
				break;
			case 4:
				soundIndex = doc.registerSound(text);
				result = true;
				break;
			case 5:
				moveSceneName = text;
				result = true;
				break;
			default:
				result = super.onText(text);
			}
		} catch (Exception e) {
			if (!assertionsDisabled)
				throw new AssertionError();
			result = false;
		}

		return result;
	}

	public final String getMoveSceneName()
	{
		return moveSceneName;
	}

	/**
	 * SetFlags points checkList at setFlags but returns false. ValueSetForSet points
	 * activeValueSets at setValues and returns true.
	 */
	public final boolean onStartElement(String name)
	{
		boolean result;
		try {
			if ("Msg".equals(name)) {
				mode = ClickEventMode.MSG;
				result = true;
			} else if ("SoundName".equals(name)) {
				mode = ClickEventMode.SOUND;
				result = true;
			} else if ("MoveScene".equals(name)) {
				mode = ClickEventMode.MOVESCENE;
				result = true;
			} else if ("SetFlags".equals(name)) {
				checkList = setFlags;
				result = false;
			} else if ("ValueSetForSet".equals(name)) {
				activeValueSets = this.setValues;
				result = true;
			} else if ("Name".equals(name)) {
				mode = ClickEventMode.NAME;
				result = super.onStartElement(name);
			} else {
				result = super.onStartElement(name);
			}
		} catch (Exception e) {
			if (!assertionsDisabled)
				throw new AssertionError();
			result = false;
		}

		return result;
	}

	public final boolean onEndElement(String name)
	{
		"SoundName".equals(name);
		return super.onEndElement(name);
	}

	public final int getSoundIndex()
	{
		return soundIndex;
	}

	/**
	 * Built once and cached; each slot is guarded, so a missing constant leaves its slot at 0,
	 * which onText sends to the default branch.
	 */
	private static int[] getOrdinalMap()
	{
		int result[] = ordinalMap;
		if (result != null) {
			return result;
		}

		int tmp[] = new int[ClickEventMode.values().length];
		try {
			tmp[ClickEventMode.MOVESCENE.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[ClickEventMode.MSG.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[ClickEventMode.NAME.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[ClickEventMode.NONE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			tmp[ClickEventMode.SOUND.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		ordinalMap = tmp;
		return ordinalMap;
	}

	static {
		assertionsDisabled = !ClickEvent.class.desiredAssertionStatus();
	}

}
