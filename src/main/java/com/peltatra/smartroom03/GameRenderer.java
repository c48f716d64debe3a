/*
 * Drives each GL frame of the game scene: initialize takes three calls to load the shader, set the
 * viewport and projection, and build the graphics, then draw runs the scene's frame logic and
 * rendering until the scene returns -1. Setters called from the game side hand UI work to the
 * activity by storing a value in a field and posting a small task to the handler, which reads that
 * field on the UI thread. setButtonImage also waits on a latch until its task is done. The design
 * size setters derive the width and height scales that getScale compares.
 */
package com.peltatra.smartroom03;

import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.a.gl.AbstractRenderer;
import com.a.gl.AffineAlphaProgram;
import com.a.gl.RendererState;
import com.a.gl.ShaderId;
import com.peltatra.smartroom03.Activities.CGameActivity;
import com.peltatra.smartroom03.presets.PresetRegistry;
import com.peltatra.smartroom03.scenes.SceneTask;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.Rect2;
import com.peltatra.smartroomSeries.task.GameScene;

import java.util.concurrent.CountDownLatch;

import speedbutton.SpeedButton;

/**
 * ゲームシーンの描画を管理するオブジェクトです。
 */
public class GameRenderer extends AbstractRenderer {

	/**
	 * Only stored by the setters and returned by the getters; nothing else in this class reads
	 * them.
	 */
	private float scaledViewWidth;
	private float scaledViewHeight;
	private float designWidth;
	private float designHeight;

	/**
	 * The base size comes from ItemTable's view size and is used both for the viewport and to turn
	 * the design size into a scale.
	 */
	private final float baseWidth = ItemTable.viewWidth;
	private final float baseHeight = ItemTable.viewHeight;
	/**
	 * Both scales stay 0 until their setters run, so getScale returns 0 until width and height
	 * have both been set.
	 */
	private float widthScale = 0;
	private float heightScale = 0;

	/**
	 * このシーンの動作を提供する、ゲームロジックです。
	 */
	private GameScene gameModel = null;

	private Handler handler = null;
	private Runnable countVisibilityTask;
	private Runnable showMessageTask;

	// ダイアログ表示用のメソッドのために使う一時記憶
	String messageText = null;
	String messageFullText = null;

	private Runnable countTextTask;
	String countText = null;
	/**
	 * Read on the UI thread by SetCountVisibilityTask, so it is assigned before that task is posted.
	 */
	int countVisibility = View.INVISIBLE;

	/**
	 * The id found in setButtonImage and read by SetButtonImageTask on the UI thread; a
	 * hidden-button call leaves the previous id in place.
	 */
	int buttonImageRes = -1;
	/**
	 * Non-null only while a non-UI thread waits in setButtonImage; SetButtonImageTask counts it
	 * down.
	 */
	CountDownLatch latch = null;
	private Runnable drawTask;

	// -- シェーダーに関する情報 --

	/**
	 * 行列変換とアルファ付きのシェーダー・プログラムです。
	 */
	private AffineAlphaProgram shaderProgram = null;

	/**
	 * 新しい GameRenderer を構築します。
	 */
	public GameRenderer() {
		gameModel = new SceneTask();
	}

	/**
	 * スプライトの登録表を作ります。描画を始める前に一度呼びます。
	 */
	public static void init() {
		// The instance is not kept, so any registration happens in its constructor.
		new PresetRegistry();
	}

	/**
	 * 描画を終了させます。次のフレームで GL の資源を解放します。
	 */
	public final void destroy() {
		// Only the state changes here; draw also sets this state when the scene ends.
		setState(RendererState.TO_FINISH);
	}

	public final void setScaledViewWidth(float viewWidth) {
		scaledViewWidth = viewWidth;
	}

	/**
	 * Without a handler the visibility is only stored, and any exception is dropped.
	 */
	public final void setCountVisibility(int visibility) {
		try {
			this.countVisibility = visibility;
			if (null != handler) {
				countVisibilityTask = new SetCountVisibilityTask(this);
				handler.post(countVisibilityTask);
			}
		} catch (Exception e) {
		}
	}

	public final void onIndexValueChanged(int tag, int itemNumber) {
		// Tag 15 is ignored.
		if (15 == tag) {
			return;
		}
		CGameActivity instance = CGameActivity.getInstance();

		// Tags 2 to 13 update buttons 0 to 11 (tag 5 goes to button 3), and item 0 hides that
		// button; tag 0 selects an item; other tags do nothing.
		if (tag < 2 || tag > 13) {
			if (0 == tag) {
				// Item 0 clears the selection on all twelve buttons.
				if (0 == itemNumber) {
					// クリアを押した場合
					for (int ii = 0; ii <= 11; ii++) {
						// Buttons 0 to 11 match tags 2 to 13, so clearing walks the same range.
						SpeedButton item = (SpeedButton) instance.getButton(ii);
						instance.onStateChanged(false, item);
					}
				} else {
					String itemName = "select item " + ItemTable.itemNames[itemNumber];
					// The message index starts at 146 for item 1, so item 3 uses index 148.
					String imageName = Document.getInstance().getMessage(146 + itemNumber - 1);

					gameModel.setText(imageName);
				}
			}
		} else {
			// ボタンの画像を更新
			boolean ok = setButtonImage(itemNumber == 0 ? false : true, false,
					instance.getButton(tag - 2), ItemTable.itemNames[itemNumber]);
			assert ok;
		}
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The task clears the field after showing it, so if a second message arrives before the first
	 * task runs, only the newer text is shown.
	 */
	public final void setCountText(String text) {
		try {
			this.countText = text;
			if (null != handler) {
				countTextTask = new SetCountTextTask(this);
				handler.post(countTextTask);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * If a second call comes before the posted task runs, only the later text and full text are
	 * shown.
	 */
	public final void showMessage(String text, String fullText) {
		messageText = text;
		messageFullText = fullText;
		try {
			if (null != handler) {
				showMessageTask = new ShowTypedTextTask(this);
				handler.post(showMessageTask);
			}
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * @param status
	 *            true:押下(down)画像,false:通常(up)画像
	 */
	public final boolean setButtonImage(boolean visible, boolean status, ImageButton button, String objName) {
		// The result is false only when an exception was thrown, including an interruption while
		// waiting.
		boolean result = true;
		try {
			CGameActivity instance = CGameActivity.getInstance();
			if (visible) {
				// With status false and objName "key", the name becomes
				// graphic_interface_itemicons_up_key; getIdentifier gives 0 when no such raw
				// resource exists.
				String imageName = "graphic_interface_itemicons_";// up_&down_
				if (status) {
					imageName += "down_";
				} else {
					imageName += "up_";
				}
				imageName += objName;
				buttonImageRes = instance.getResources().getIdentifier(imageName, "raw", instance.getPackageName());
			}

			// The main thread sets the button directly, because posting and then waiting from the
			// UI thread would block it forever. The looper tells it, whatever the thread's name.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				if (visible) {
					button.setImageResource(buttonImageRes);
					button.setVisibility(View.VISIBLE);
				} else {
					button.setVisibility(View.INVISIBLE);
				}
			} else {
				// Off the main thread with no handler, nothing is changed.
				if (null != handler) {
					// UI スレッドでの設定が終わるまで待つ
					// The latch is created before posting so the task always finds it, and the
					// caller returns only after the button is updated.
					latch = new CountDownLatch(1);
					drawTask = new SetButtonImageTask(this, visible, button);
					handler.post(drawTask);
					latch.await();
					latch = null;
				}
			}
		} catch (Exception e) {
			e.getMessage();
			result = false;
		}
		return result;
	}

	public final void setScaledViewHeight(float viewHeight) {
		scaledViewHeight = viewHeight;
	}

	public final void setDesignWidth(float designWidth) {
		this.designWidth = designWidth;
		// With a design width of 640 and a base width of 320, the scale is 2.
		widthScale = this.designWidth / baseWidth;
	}

	public final void setDesignHeight(float designHeight) {
		this.designHeight = designHeight;
		heightScale = this.designHeight / baseHeight;
	}

	/**
	 * スクリーンに GL 描画を出力します。
	 */
	@Override
	protected final void draw() {
		// When runFrame returns -1, the scene terminates and finishes without rendering that frame.
		if (gameModel.runFrame(null) == -1) {
			// release runs in the same frame that the scene ends, before the state moves to
			// TO_FINISH.
			gameModel.release(null);
			setState(RendererState.TO_FINISH);
		} else {
			// Depth testing is off only while the frame is rendered, and is turned back on
			// afterwards.
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
			// bindForDraw comes before the scene draws, and drawToScreen after it, bracketing the
			// scene's drawing with the frame object.
			getFrame().bindForDraw();
			gameModel.drawFrame(null);
			getFrame().drawToScreen();
			GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		}
	}

	/**
	 * 描画処理を行う前の初期化処理を行います。初期化を完了したときに true を返します。
	 */
	@Override
	protected final boolean initialize() {
		// Each call does one step and returns false until the last: the first call loads the
		// shader, the second sets the viewport and projection, and the third builds the graphics
		// and returns true.
		boolean result = false;
		if (null == shaderProgram) {
			shaderProgram = (AffineAlphaProgram) getPrograms().acquireProgram(
					ShaderId.shMatrixAndAlpha, "src/shaders/ShaderMtrxAlphaTexture.vertsh",
					"src/shaders/ShaderMtrxAlphaTexture.fragsh", getActivity(), AffineAlphaProgram.class);
		} else if (null == this.getViewport()) {
			Rect2 viewport = new Rect2();

			// ja viewport の左上座標指定
			viewport.setBounds(0, getViewHeight() - baseHeight, baseWidth, baseHeight);

			// The viewport's y is the view height less the base height; for example a view 800
			// high and a base of 480 give y 320.
			setViewport(viewport);

			Rect2 projection = new Rect2();
			// ja 画面のUを指定
			projection.setBounds(0, 0, designWidth, getSurfaceHeight());

			// The projection spans designWidth across, so setDesignWidth must run before this
			// step, or the width is 0.
			setProjection(projection);
		} else {
			// Graphics are built only on the third call, after the shader, viewport and projection
			// exist.
			Document.getInstance().initGraphics(null);
			result = true;
		}
		return result;
	}

	/**
	 * 描画が停止し、アクティビティが終了しようとしているときに実行する処理を行います。
	 */
	@Override
	protected final void onFinish() {
		// Finishing the game activity returns control to SmartRoom03, which started it for a
		// result.
		CGameActivity.getInstance().finish();
	}

	/**
	 * 再設定時の処理です。何も行いません。
	 */
	@Override
	public final void onReset() {
	}

	/**
	 * get current scale ratio.
	 * 
	 * @return current scale ratio.
	 */
	public final float getScale() {
		// The smaller scale keeps the design inside both dimensions; scales of 2 and 1.5 give 1.5.
		return (widthScale < heightScale) ? widthScale : heightScale;
	}

	/**
	 * @return the scaledViewWidth
	 */
	public final float getScaledViewWidth() {
		return scaledViewWidth;
	}

	/**
	 * @return the scaledViewHeight
	 */
	public final float getScaledViewHeight() {
		return scaledViewHeight;
	}

	/**
	 * @return the designWidth
	 */
	public final float getDesignWidth() {
		return designWidth;
	}

	/**
	 * @return the designHeight
	 */
	public final float getDesignHeight() {
		return designHeight;
	}
}
