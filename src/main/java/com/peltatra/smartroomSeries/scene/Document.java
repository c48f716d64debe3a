/*
 * Root handler of the scene document parse, and a process-wide singleton. Start, end and text
 * events go to currentHandler whenever a child node has taken over through visitChild or a CScene
 * or CSequence tag; otherwise the document creates those children itself. It also holds the
 * name-to-id tables for flags, messages and variables built from resources, and the sound name
 * list. It keeps the scene list, with a name index built when CDocument ends, plus the current
 * scene and language.
 */
package com.peltatra.smartroomSeries.scene;

import android.app.Activity;

import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.R;
import com.peltatra.smartroom03.item.ItemIdTable;
import com.peltatra.smartroom03.item.MessageTable;

import sound.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class Document extends ParseNode
{
	private static boolean assertionsDisabled = !Document.class.desiredAssertionStatus();
	private static Document instance = null;
	
	private ArrayList scenes = new ArrayList();
	private Map sceneIndexByName = new HashMap();
	private ArrayList sequences = new ArrayList();
	private int currentSceneIndex = -1;
	/**
	 * Starts as the document itself; while it points elsewhere, all parse events go to that node.
	 */
	private ParseNode currentHandler = this;
	private Map flagIds = new HashMap();
	private Map variableIds = new HashMap();
	private Map messageIds = new HashMap();
	private MessageTable messages = new MessageTable();
	private ArrayList soundNames = new ArrayList();
	private ItemIdTable stringTable = new ItemIdTable();
	private SaveManager saveManager = null;
	/**
	 * languageIndex comes from the locale in the constructor; language is set separately through
	 * setLanguage and is the value getMessage uses.
	 */
	private int languageIndex = -1;
	private int language = -1;

	public Document(Activity activ)
	{
		SoundPlayer.init();
		SoundPlayer.loadSoundNames(soundNames);

		// Relies on the flag string ids being consecutive, so each flag's id is its offset from
		// flag_ZERO; the message loop below works the same way.
		for (int b_idx = R.string.flag_ZERO; b_idx <= R.string.flag_135; b_idx++) {
			String key = activ.getString(b_idx);
			flagIds.put(key, b_idx - R.string.flag_ZERO);
		}

		for (int b_idx = R.string.msgName_Msg_000; b_idx <= R.string.msgName_Msg_182; b_idx++) {
			String key = activ.getString(b_idx);
			messageIds.put(key, b_idx - R.string.msgName_Msg_000);
		}

		ItemIdTable.valueName(0);
		for (int b_idx = 0; b_idx < ItemIdTable.valueCount(); b_idx++) {
			String strKey = ItemIdTable.valueName(b_idx);
			variableIds.put(strKey, b_idx);
		}

		// Only a default locale exactly equal to ja_JP gives 0; any other locale gives 1.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			languageIndex = 0;
		} else {
			languageIndex = 1;
		}
		elementName = "CDocument";
		instance = this;
	}

	public static Document getInstance()
	{
		return instance;
	}

	public final boolean visitChild(ParseNode nodeStale)
	{
		currentHandler = nodeStale;
		return true;
	}

	public final boolean onStartElement(String name)
	{
		boolean result;
		try {
			// While a child is active, every start tag goes to it and false is returned, whatever
			// the child answers.
			if (this != currentHandler) {
				currentHandler.onStartElement(name);
				result = false;
			} else if (name.equals("CScene")) {
				Scene scene = new Scene();
				scene.link(this, this);
				scenes.add(scene);
				currentHandler = scene;
				result = true;
			} else if (name.equals("CSequence")) {
				SequenceList sequence = new SequenceList();
				sequence.link(this, this);
				sequences.add(sequence);
				currentHandler = sequence;
				result = true;
			} else if (name.equals("IndexCurScene") || name.equals("CDocument") || name.equals("serializeList")
					|| name.equals("serializeSequence")) {
				result = false;
			} else {
				if (!assertionsDisabled)
					throw new AssertionError();
				result = false;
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
		boolean result;
		try {
			if (this == currentHandler) {
				if (name.equals("CDocument")) {
					// A later scene with the same text replaces an earlier one in the name index.
					for (int i = 0; i < scenes.size(); i++) {
						Scene scene = (Scene) scenes.get(i);
						sceneIndexByName.put(scene.text, i);
					}

					// Scene 11 becomes current, and SaveManager is created once, sized to the flag
					// and variable counts.
					currentSceneIndex = 11;
					if (saveManager == null) {
						saveManager = new SaveManager(flagIds.size(), variableIds.size());
					}
					result = false;
				} else {
					result = false;
				}
			} else {
				currentHandler.onEndElement(name);
				result = false;
			}
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
			result = false;
		}

		return result;
	}

	public final void setCurrentScene(int sceneIndex)
	{
		try {
			// The index is stored before the lookup, so it changes even if the scene does not
			// exist.
			currentSceneIndex = sceneIndex;
			Scene curScene = (Scene) scenes.get(sceneIndex);
			curScene.applyGraphics();
			if (curScene.getBackgroundId() != sceneIndex) {
				String text = "\u30b7\u30fc\u30f3\u756a\u53f7" + String.valueOf(sceneIndex)
						+ "\u3068\u30b7\u30fc\u30f3\u306b\u5272\u308a\u5f53\u3066\u3089\u308c\u305fBG\u756a\u53f7"
						+ String.valueOf(curScene.getBackgroundId()) + "\u304c\u4e00\u81f4\u3057\u307e\u305b\u3093";
			}

			// A scene whose background id differs from its index throws AssertionError when
			// assertions are on; being an Error, it escapes the catch below.
			if ((curScene.getBackgroundId() != sceneIndex) && !assertionsDisabled)
				throw new AssertionError();
		} catch (Exception e) {
			String errMessage = e.getMessage();
		}

	}

	public final void animate(GL10 gl)
	{
		// Before any scene is current the index is -1, and get throws.
		Scene curScene = (Scene) scenes.get(currentSceneIndex);
		curScene.animate(gl);
	}

	public final boolean onText(String text)
	{
		boolean result;

		try {
			if (this != currentHandler) {
				result = currentHandler.onText(text);
			}
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
		}

		// Callers always get false; the child's own result is not passed on.
		result = false;
		return result;
	}

	public final Scene getCurrentScene()
	{
		return getScene(currentSceneIndex);
	}

	public final int getLanguageIndex()
	{
		return languageIndex;
	}

	/**
	 * An unknown name fails on unboxing null. That returns -1, or throws AssertionError with
	 * assertions on; getMessageId and getVariableId behave the same.
	 */
	public final int getFlagId(String name)
	{
		int result;

		try {
			Integer flagId = (Integer) flagIds.get(name);
			result = flagId.intValue();
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
			result = -1;
		}

		return result;
	}

	/**
	 * Returns -1 on failure when assertions are off.
	 */
	public final int lookupStringId(String key)
	{
		int result = -1;

		try {
			result = stringTable.valueId(key);
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
		}

		return result;
	}

	/**
	 * Returns the live list that registerSound appends to, not a copy.
	 */
	public final ArrayList getSoundNames()
	{
		return soundNames;
	}

	/**
	 * 0 lets the title pick the banner network at random. Nothing in the document sets another
	 * mode.
	 */
	public final int getAdsMode()
	{
		return 0;
	}

	public final void setLanguage(int num)
	{
		language = num;
	}

	public final int getLanguage()
	{
		return language;
	}

	/**
	 * language starts at -1 until setLanguage is called.
	 */
	public final String getMessage(int index)
	{
		return messages.getMessage(index, language);
	}

	public final Scene getScene(int sceneIndex)
	{
		return (Scene) scenes.get(sceneIndex);
	}

	public final SequenceList getSequence(int sequenceIndex)
	{
		return (SequenceList) sequences.get(sequenceIndex);
	}

	public final int getCurrentSceneIndex()
	{
		return currentSceneIndex;
	}

	public final int getMessageId(String message)
	{
		int result;

		try {
			Integer msgId = (Integer) messageIds.get(message);
			result = msgId.intValue();
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
			result = -1;
		}

		return result;
	}

	public final int getVariableId(String name)
	{
		int result;

		try {
			Integer variableId = (Integer) variableIds.get(name);
			result = variableId.intValue();
		} catch (Exception e) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
			result = -1;
		}

		return result;
	}

	public final int getSceneIndexByName(String sceneName)
	{
		Integer sceneIndex;
		// Names resolve only after CDocument has ended; unknown names give -1.
		if (sceneIndexByName.containsKey(sceneName)) {
			sceneIndex = (Integer) sceneIndexByName.get(sceneName);
			return sceneIndex.intValue();
		}

		return -1;
	}

	public final int registerSound(String name)
	{
		int idx;
		// Matching ignores case: with [door, bell], BELL returns 1, and Chime is added as chime at
		// index 2.
		for (idx = 0; idx < soundNames.size(); idx++) {
			String soundName = (String) soundNames.get(idx);
			if (name.equalsIgnoreCase(soundName))
				break;
		}

		// not found: append the name in lower case
		if (idx >= soundNames.size()) {
			idx = soundNames.size();
			soundNames.add(name.toLowerCase());
		}

		return idx;
	}

	/**
	 * Hides overlay buttons 0 to 3 (setButtonVisible's true hides).
	 */
	public final void hideArrowButtons(boolean includeSound)
	{
		OverlayController overlay = OverlayController.getInstance();
		for (int flagIndex = 0; flagIndex < 4; flagIndex++) {
			boolean stateArg = true;
			overlay.setButtonVisible(flagIndex, stateArg);
		}
	}

	/**
	 * Calls initGraphics(null) on every scene.
	 */
	public final void initGraphics(GL10 gl)
	{
		Iterator iterator = scenes.iterator();
		do {
			if (!iterator.hasNext()) {
				return;
			}

			Scene s = (Scene) iterator.next();
			s.initGraphics(null);
		} while (true);
	}
}
