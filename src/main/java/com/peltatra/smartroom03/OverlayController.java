/*
 * Builds the on-screen control buttons from the layout named openglviewcontroller, keeping each
 * button's layer, ID and direction index in parallel tables and maps. The constructor must run
 * first: it fills the maps, shows the menu button and publishes the shared instance. Touches go
 * through findButtonAt, which finds the outlet under the point and returns its button ID.
 * getIndexForId turns that ID into a direction index (0 up, 1 left, 2 right, 3 down), which is
 * what getButtonPosition and setButtonVisible take. onRelease frees the layers and clears the
 * instance.
 */
package com.peltatra.smartroom03;

import app.AppContext;
import com.peltatra.smartroomSeries.animation.Frame;
import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.Rect2;
import com.peltatra.smartroomSeries.task.LoadableSprite;
import com.peltatra.smartroomSeries.background.SceneManager;
import com.peltatra.smartroomSeries.task.TextureLayer;
import com.peltatra.smartroomSeries.task.Vector2D;
import xib.XibLoader;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

final public class OverlayController extends LoadableSprite {

	/**
	 * Indexed by table slot, in the same order as outlets; a slot whose btnGOs entry is null stays
	 * null.
	 */
	private TextureLayer[] buttons = null; // [ボタンID]
	/**
	 * Maps outlet name to button ID; buttonsByName maps the same names to layers, with null for a
	 * slot that has no image.
	 */
	private Map buttonIds = new HashMap();
	private Map buttonsByName = new HashMap();
	/**
	 * Maps button ID to direction index; indexToButton holds only entries whose index is 0 or
	 * more, so just the four arrows.
	 */
	private Map idToIndex = new HashMap();
	private Map indexToButton = new HashMap();

	private XibLoader glController = null;
	/**
	 * Slot i of outlets, btnIds, btnIndexes and btnGOs together describe one button; every loop
	 * runs to btnGOs.length, so only the first six slots get set up.
	 */
	final static private String[] outlets = { //
		/* buttons */
		"btnMenu", "btnLeft", "btnRight", "btnDown", "btnUp", //
		"btnTweet", "btnTitle"
	};
	// ID
	final static private int[] btnIds = { //
		10001, 10002, 10003, 10004, 10005, //
		10006, 10007
	};
	// ID から 添え字を取得するためのテーブル
	final static private int[] btnIndexes = { //
		-1, 1, 2, 3, 0, //
		-1, -1
	};

	// ボタン画像のシーン名
	final static private String[] btnGOs = { //
		"btnMenu", "btnLeft", "btnRight", "btnDown", "btnUp", //
		null
	};

	/**
	 * Set at the end of the constructor and cleared by onRelease; getInstance returns null outside
	 * that span.
	 */
	private static OverlayController instance = null;

	public OverlayController(GL10 gl) {
		// glController 取得
		glController = AppContext.getInstance()
			.getXibLoader("openglviewcontroller");

		buttons = new TextureLayer[btnGOs.length];
		for (int i = 0; i < buttons.length; i++) {
			if (btnGOs[i] == null) {
				buttons[i] = null;
			} else {
				buttons[i] = new TextureLayer();
			}
		}

		for (int i = 0; i < buttons.length; i++) {
			TextureLayer b = null;

			if (buttons[i] != null) {
				b = buttons[i];
				b.loadTexture("graphic/textures/parts/parts.png");
				b.setVisible(false);
				b.loadAnimation("Parts", btnGOs[i], true);
				Rect2 r = glController.getShapeByName(outlets[i]);
				float x = r.getX();
				// The position is the layout rect's origin, raised by 30, plus half the first
				// frame's size; for example, a rect at (100, 300) with a 60x40 frame gives (130,
				// 290).
				float y = r.getY() - 30;
				Frame e = b.getPlayer().getFrame(0);
				x += e.getSrcWidth() / 2.0F;
				y += e.getSrcHeight() / 2.0F;
				Vector2D pos = new Vector2D(x, y);
				b.setPosition(pos);
			}

			buttonIds.put(outlets[i], btnIds[i]);
			buttonsByName.put(outlets[i], b);

			idToIndex.put(btnIds[i], btnIndexes[i]);

			if (btnIndexes[i] >= 0) {
				indexToButton.put(btnIndexes[i], buttons[i]);
			}
			// メニューボタンは非表示にしておく
			setMenuVisible(false);

		}
		// Outletsのうちに、btnsに関連するものを表示状態にする
		HashSet s = new HashSet();
		for (int i = 0; i < btnGOs.length; i++) {
			if (btnGOs[i] == null) {
				continue;
			}
			s.add(outlets[i]);
		}
		// Only outlets that own a layer, the first five, are switched on in the layout.
		glController.updateVisibility(s, true);

		// Slot 0 is the menu button, so this undoes the hiding done in the loop; the arrows stay
		// hidden as they were set when loaded.
		buttons[0].setVisible(true);

		instance = this;
	}

	/**
	 * シングルトンのインスタンスを返す
	 *
	 * @return シングルトンインスタンス
	 */
	final static public OverlayController getInstance() {

		return instance;
	}

	final static public int getNoneId() {
		return (0);
	}

	final private TextureLayer getMenuButton() {
		return (TextureLayer) buttonsByName.get("btnMenu");
	}

	/**
	 * @return ボタンのID, さもなければ -1
	 */

	final public int findButtonAt(float x, float y) {
		PointData touch = new PointData();
		touch.setX(x);
		touch.setY(y);

		return findButtonAt(touch);
	}

	/**
	 * Returns a button ID, not a direction index; -1 during a scene move, when nothing is hit, the
	 * button isn't showing, the menu is hidden, or anything throws.
	 */
	final public int findButtonAt(PointData touch) {
		int btn = -1;
		try {

			if (!SceneManager.getGameScene().isLoading()) {
				// Y軸方向に 30 足す
				PointData invTouch = new PointData();
				invTouch.setX(touch.getX());
				// This adds back the 30 the constructor took off the layout y, so the hit test
				// runs in layout coordinates.
				invTouch.setY(touch.getY() + 30);

				String outlet = glController.findNameAt(invTouch);
				if (outlet != null) {
					TextureLayer anim = (TextureLayer) buttonsByName
						.get(outlet);
					// An outlet with an ID but no layer, such as btnTweet, never counts as a hit.
					if (anim != null) {
						if (anim.isShowing()) {
							btn = (Integer) buttonIds.get(outlet);

							if (!getMenuButton().isVisible()) {
								if (anim.getPlayer().getKey().equalsIgnoreCase(
									"btnMenu")) {
									// メニューボタンが非表示なら、メニューボタンのタッチは無効
									btn = -1;
								}
							}
						} else {
							String elog2 = "anim of outlet " + outlet
								+ " not visible";
						}
					}
				}

			}

		} catch (Exception e) {
			String emsg = e.getMessage();
		}
		return btn;
	}

	final public PointData getButtonPosition(int id) {
		PointData ret = null;
		// Takes a direction index, not a button ID; any value outside 0..3 gives null.
		if (!(0 <= id && 3 >= id)) {
			return ret;
		}

		// id を指定すれば、ボタンの位置が取れるようにする
		String alias = null;
		try {
			switch (id) {
				case 0: {
					alias = "btnUp";
				}
					;
					break;
				case 1: {
					alias = "btnLeft";
				}
					;
					break;
				case 2: {
					alias = "btnRight";
				}
					;
					break;
				case 3: {
					alias = "btnDown";
				}
					;
					break;
			}
		} catch (Exception e) {
			alias = null;
			return ret;
		}

		if (alias == null) {
			return ret;
		}
		try {
			TextureLayer b = (TextureLayer) buttonsByName.get(alias);
			ret = new PointData();
			ret.setX(b.getPosition().x);
			ret.setY(b.getPosition().y);
		} catch (Exception e) {
			// 位置が取れなくても作成済みの点を返す
		}
		return ret;
	}

	final public void setButtonVisible(int btn, boolean val) {
		// A negative btn applies to every direction button; an unknown index changes nothing.
		// val true hides: every caller passes true to hide (a move, a sequence, a NONE direction).
		if (0 > btn) {
			// Only the four direction layers are in this map, so the menu button is never touched
			// here.
			Iterator ite = indexToButton.entrySet().iterator();
			for (; ite.hasNext();) {
				Map.Entry im = (Map.Entry) ite.next();
				TextureLayer b = (TextureLayer) im.getValue();
				b.setVisible(val != true);
			}
			return;
		}
		boolean is_found = false;
		if (indexToButton.containsKey(btn)) {
			is_found = true;
		}
		if (is_found) {
			TextureLayer b = (TextureLayer) indexToButton.get(btn);
			b.setVisible(val != true);
		}
	}

	final public void draw(GL10 gl) {
		// Nothing is drawn while the game scene is moving; null slots are skipped.
		if (!SceneManager.getGameScene().isLoading()) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] == null) {
					continue;
				}
				buttons[i].draw(gl);
			}
		}
	}

	final public void setMenuVisible(boolean is_visible) {
		getMenuButton().setVisible(is_visible);
	}

	final public int getIndexForId(int id) {
		int rc;
		try {
			// An ID that is not in the map gives null, and unboxing it throws into the catch. So
			// 10005 gives 0, while 10007 or 0 gives -1.
			rc = (Integer) idToIndex.get(id);
		} catch (Exception e) {
			String emsg = e.getMessage();
			rc = -1;
		}
		return rc;
	}

	@Override
	final protected void onRelease(GL10 gl) {
		// release object
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == null) {
				continue;
			}
			buttons[i].release(gl);
		}

		// From here on, getInstance returns null until a new controller is built.
		instance = null;

		super.onRelease(gl);
	}

}
