/*
 * Builds small room documents in XML and feeds them through the same start, end and text callbacks
 * the app's loader uses. Each test boots the app first so that AppContext, the message tables and
 * SaveManager exist, then parses into a fresh Document rather than the app's singleton. Click
 * events are probed with handleClick(false), which returns the text an event would show without
 * changing state; handleClick(true) applies its sets. Flags and values live in SaveManager, so
 * tests steer conditions by changing them there.
 */
package com.peltatra.smartroomSeries.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import app.AppContext;

import com.peltatra.smartroom03.Activities.GameDriver;
import com.peltatra.smartroom03.Activities.TestApp;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** The room document's parser: flags, values, relations and the conditions of click events. */
@RunWith(RobolectricTestRunner.class)
public class DocumentParserTest {

	/**
	 * A 10 by 10 square from (0,0). Every list built by list() shares it, so a point such as (5,5)
	 * hits all of them, and only their events decide which list counts.
	 */
	private static final String BOX = "<Point><X>0</X><Y>0</Y></Point><Point><X>10</X><Y>0</Y></Point>"
			+ "<Point><X>10</X><Y>10</Y></Point><Point><X>0</X><Y>10</Y></Point>";

	private Document doc;

	/** Feeds the document's events as RoomLoaderRunnable does; compiled XML has no blank text. */
	private static Document parse(String body) throws Exception {
		Document doc = new Document(AppContext.getInstance());
		doc.setLanguage(1);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<CDocument>" + body + "</CDocument>"));
		for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
			if (e == XmlPullParser.START_TAG) {
				doc.onStartElement(parser.getName());
			} else if (e == XmlPullParser.END_TAG) {
				doc.onEndElement(parser.getName());
			} else if (e == XmlPullParser.TEXT && !parser.isWhitespace()) {
				doc.onText(parser.getText());
			}
		}
		return doc;
	}

	private static String flag(String name, boolean enable) {
		return "<CEventFlag><Name>" + name + "</Name><Enable>" + enable + "</Enable></CEventFlag>";
	}

	private static String value(String variable, String value, String relation) {
		return "<CValueSet><VariableString>" + variable + "</VariableString><ValueString>" + value
				+ "</ValueString>" + (relation == null ? "" : "<Relation>" + relation + "</Relation>")
				+ "</CValueSet>";
	}

	private static String list(String name, String events) {
		return "<CPosList><Name>" + name + "</Name>" + BOX + events + "</CPosList>";
	}

	private static String event(String msg, String rest) {
		// Every event is named e, and tests tell events apart by their message key: Msg_001 maps
		// to getMessage(1), and so on.
		return "<CClickEvent><Name>e</Name><Msg>" + msg + "</Msg>" + rest + "</CClickEvent>";
	}

	private String probe(String list) {
		// Passing false asks which event would fire without applying its flags or values; null
		// means no event of the list holds.
		return doc.getScene(0).findPosListByName(list).handleClick(false);
	}

	private String msg(int id) {
		return doc.getMessage(id);
	}

	@Before
	public void boot() {
		TestApp.boot();
	}

	@Test
	public void directionsInAnyCaseAndTheFlagsAnEnteredSceneSets() throws Exception {
		doc = parse("<CScene><Name>SCN_A</Name><FileNameBG>BG007.png</FileNameBG>"
				+ "<string>NONE</string><string>SCN_B</string><string>none</string><string>SCN_A</string>"
				+ "<serializeSetFlagList>" + flag("FLAG_010", true) + "</serializeSetFlagList></CScene>");
		Scene a = doc.getScene(0);
		assertFalse("NONE in any case", a.isStringSet(2));
		assertFalse(SaveManager.getFlag(10));
		// Entering the scene with applyGraphics() is what sets FLAG_010, which is flag 10; parsing
		// alone leaves it false.
		a.applyGraphics();
		assertTrue("entering the scene sets its flags", SaveManager.getFlag(10));
	}

	@Test
	public void flagConditionsAndWhatAClickSets() throws Exception {
		doc = parse("<CScene><Name>S</Name>"
				+ list("never", event("Msg_003", "<CheckFlags>" + flag("FLAG_022", true) + "</CheckFlags>"))
				+ list("flags", event("Msg_001", "<SoundName>Door</SoundName><CheckFlags>" + flag("FLAG_020", true)
						+ flag("FLAG_021", false) + "</CheckFlags><SetFlags>" + flag("FLAG_021", true) + flag("FLAG_020", false)
						+ "</SetFlags><ValueSetForSet>" + value("VAL_ITEM_SLOT2", "ITEM_Kunai", null)
						+ value("VAL_MINIGAME_INPUT_GRID", "77", null) + "</ValueSetForSet>")
						+ event("Msg_002", ""))
				+ "</CScene>");
		assertEquals("the first event whose flags hold", msg(2), probe("flags"));
		// FLAG_022 is never set, so the only event of "never" fails.
		assertNull(probe("never"));
		PointData inside = new PointData();
		inside.setX(5);
		inside.setY(5);
		// Both lists cover (5,5) and "never" comes first, but with no event holding it is skipped.
		// The hit is "flags", whose unconditioned Msg_002 event still holds.
		assertEquals("a list with no event that holds is no hit", "flags", doc.getScene(0).findHitList(inside).getText());
		SaveManager.setFlag(20, true);
		// With flag 20 set and flag 21 clear, the first event's checks hold, and it takes priority
		// over Msg_002.
		assertEquals(msg(1), probe("flags"));
		assertFalse("probing sets nothing", SaveManager.getFlag(21));
		// Sound names are stored in lower case, so the event's Door is found as door.
		int door = doc.getSoundNames().indexOf("door");
		assertEquals("the document's sounds follow the 22 fixed ones", 22, door);

		// Clicking with true applies the sets. Flag 21 turns on and flag 20 off, value slot 3 gets
		// ITEM_Kunai's id (2 here) and slot 17 gets the number 77.
		assertEquals(msg(1), doc.getScene(0).findHitList(inside).handleClick(true));
		assertTrue(SaveManager.getFlag(21));
		assertFalse(SaveManager.getFlag(20));
		assertEquals(2, SaveManager.getIndexValue(3));
		assertEquals(77, SaveManager.getIndexValue(17));
		assertEquals("its own flags changed, the next event holds", msg(2), probe("flags"));
	}

	@Test
	public void valueRelations() throws Exception {
		String[] relations = { "SMALLER", "LESS", "EQUAL", "MORE", "bigger", null };
		StringBuilder body = new StringBuilder("<CScene><Name>S</Name>");
		for (int i = 0; i < relations.length; i++) {
			body.append(list("r" + i, event("Msg_001", "<ValueSetForTrigger>"
					+ value("VAL_MINIGAME_INPUT_KUNAI", "5", relations[i]) + "</ValueSetForTrigger>")));
		}
		doc = parse(body.append("</CScene>").toString());
		// slot 18 against 5: <, <=, ==, >=, > (case ignored), == by default
		String[] expected = { "110000", "011101", "000110" };
		// Tracing v = 5 gives the row 011101: <=, ==, >= and the default == hold, while < and > do
		// not.
		for (int v = 4; v <= 6; v++) {
			SaveManager.setIndexValue(18, v);
			StringBuilder got = new StringBuilder();
			for (int i = 0; i < relations.length; i++) {
				got.append(probe("r" + i) == null ? '0' : '1');
			}
			assertEquals("value " + v, expected[v - 4], got.toString());
		}
	}

	@Test
	public void aNameAfterTheOtherTextsStillNamesItsObject() throws Exception {
		// Name comes after BmpName and PatternName, and in the event Msg comes before Name; the
		// parse must not depend on the order of children.
		doc = parse("<CScene><Name>S</Name><CGraphicObj><BmpName>BG011.png</BmpName><PatternName>key_A</PatternName>"
				+ "<Name>key</Name><PosDst><X>1</X><Y>2</Y></PosDst></CGraphicObj>"
				+ list("door", "<CClickEvent><Msg>Msg_119</Msg><Name>e</Name></CClickEvent>") + "</CScene>");
		GraphicObj key = doc.getScene(0).findGraphic("key");
		assertNotNull(key);
		assertEquals("BG011.png", GameDriver.field(key, "bmpName"));
		// The test expects PatternName to end up in the field named partsName.
		assertEquals("key_A", GameDriver.field(key, "partsName"));
		assertEquals(msg(119), probe("door"));
	}

	@Test
	public void selectedItemConditions() throws Exception {
		doc = parse("<CScene><Name>S</Name>"
				+ list("door", event("Msg_119", "<ValueSetForTrigger>" + value("VAL_USING_ITEM", "ITEM_Key_A", "EQUAL")
						+ "</ValueSetForTrigger>") + event("Msg_008", ""))
				+ list("plain", event("Msg_001", "<ValueSetForTrigger>" + value("VAL_DETAIL_ITEM", "NUM_0", null)
						+ "</ValueSetForTrigger>"))
				+ "</CScene>");
		// Slot 0 starts with no item selected, so the Key_A event fails and the unconditioned
		// Msg_008 fires. VAL_DETAIL_ITEM equals NUM_0 at this point, so "plain" holds too.
		assertEquals(msg(8), probe("door"));
		assertEquals(msg(1), probe("plain"));
		// Slot 0 holds the selected item's string id, looked up from its name.
		SaveManager.setIndexValue(0, doc.lookupStringId("ITEM_Key_A"));
		assertEquals("the selected item's event", msg(119), probe("door"));
		assertNull("an event that does not test the selection needs none", probe("plain"));
		SaveManager.setIndexValue(0, doc.lookupStringId("ITEM_Kunai"));
		// With ITEM_Kunai selected, the Key_A check fails. Msg_008 tests no selection and so needs
		// none, which leaves the door list with nothing.
		assertNull(probe("door"));
	}
}
