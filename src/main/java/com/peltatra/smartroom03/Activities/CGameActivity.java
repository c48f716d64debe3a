/*
 * Runs the main play screen: a portrait layout with a message strip, a GLSurfaceView drawn by
 * GameRenderer, a 2×6 grid of item buttons, and a hidden count overlay placed on top with
 * addContentView. Touches on the activity become either swipes, mapped to a scene direction, or
 * taps, which go through OverlayController to a GameScene step, open the menu, or reach TouchInput
 * as a touch end. Item buttons read and write SaveManager slots, where slot 0 holds the selected
 * item and slots 2 to 13 hold the 12 grid items. The static instance is set in onCreate and
 * cleared once the activity is finishing, so other classes reach this screen through getInstance
 * only while it is alive.
 */
package com.peltatra.smartroom03.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AdActivity;
import app.AppContext;
import app.ResourceIds;
import app.XibLayout;
import com.a.gl.AbstractRenderer;
import com.a.gl.ShaderManager;
import com.a.gl.TextureManager;
import com.a.gl.VertexBufferManager;
import com.peltatra.smartroom03.GameRenderer;
import com.peltatra.smartroom03.ItemTable;
import com.peltatra.smartroom03.OverlayController;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroom03.TouchPhase;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.task.GameScene;
import com.peltatra.smartroomSeries.task.Vector2D;
import sound.SoundPlayer;
import speedbutton.LabelView;
import speedbutton.SelectionListener;
import speedbutton.SpeedButton;
import speedbutton.SpeedButtonGroup;

public class CGameActivity extends AdActivity implements
		View.OnClickListener, SelectionListener
{
	/**
	 * Assigned in onCreate and reset to null in onPause when finishing; getInstance returns null
	 * before and after that span.
	 */
	private static CGameActivity instance = null;
	private GameRenderer renderer;
	/**
	 * Twelve slots filled row by row in onCreate (row 0 is indices 0..5, row 1 is 6..11); button
	 * index i maps to SaveManager slot i + 2.
	 */
	private SpeedButton buttons[] = new SpeedButton[12];
	private SpeedButtonGroup buttonManager = new SpeedButtonGroup();
	/**
	 * Pixels between the top of the window and the top of the GL view, set in onCreate;
	 * onTouchEvent subtracts it to turn a window y into a GL-view y.
	 */
	private int yOffset = 0;
	private TextView emptyText = null;
	private TextView countText = null;
	private FrameLayout countContainer = null;
	private LabelView messageView = null;
	private GLSurfaceView glView = null;
	private Handler handler = null;
	private WebView webView = null;
	@SuppressWarnings("unused")
	private boolean isPaused = false;
	private Runnable pendingPost = null;
	/**
	 * Touch start and end points and the vector between them are reused on every gesture rather
	 * than allocated per event.
	 */
	private PointF touchDownPoint = new PointF();
	private PointF touchUpPoint = new PointF();
	private Vector2D slideVector = new Vector2D();

	/**
	 * Returns 0 to 3 for a swipe that is clearly along one axis, long enough and allowed by the
	 * current scene, or -1 otherwise. With screen y growing downward, right gives 2, left 1, down
	 * 3 and up 0. For example, vec (100, 30) gives a slope ratio of 0.3, under 0.5, so the swipe
	 * counts as horizontal; with a scaled view width of 320 it covers 0.3125 of the width, over
	 * 0.2, so 2 is returned if the scene sets direction 2. A zero vector, a diagonal or any
	 * exception gives -1.
	 */
	private static int getSwipeDirection(final Vector2D vec)
	{
		try
		{
			final float absX = Math.abs(vec.x);
			final float absY = Math.abs(vec.y);
			// Both parts zero means a tap, not a swipe; skipping it also avoids dividing by zero
			// below.
			if (absX > 0f || absY > 0f)
			{
				final boolean xIsBigger = (absX > absY);
				float slopeRatio;
				if (xIsBigger)
					slopeRatio = absY / absX; // 0..1
				else
					slopeRatio = absX / absY; // 0..1
				if (slopeRatio < 0.5f)
				{
					// direction is determined.
					final GameRenderer renderer = (GameRenderer) GameRenderer.getInstance();
					// The swipe must also travel more than 0.2 of getScaledViewWidth or getScaledViewHeight
					// along its major axis.
					final float lengthRatio = xIsBigger ? (absX / renderer
							.getScaledViewWidth()) : (absY / renderer.getScaledViewHeight());
					final double expectedRatio = 0.2;
					if (lengthRatio > expectedRatio)
					{
						final int direction;
						if (xIsBigger)
						{
							if (vec.x > 0f)
								direction = 2;
							else
								direction = 1;
						}
						else
						{
							if (vec.y > 0f)
								direction = 3; // slideDown
							else
								direction = 0;
						}
						// Only directions the current scene defines are reported, so a swipe
						// toward a side with nothing to reach is treated like a tap.
						if (Document.getInstance().getCurrentScene()
								.isStringSet(direction))
						{
							return direction;
						}
					}
				}
			}
		}
		catch (final Exception e)
		{
			e.getMessage();
		}
		return -1;
	}

	/**
	 * Builds a FrameLayout holding the raw image resource whose name is fileName lowercased, sized
	 * by XibLayout from design units (width 320 matches the full design width). The callers add
	 * further views into the returned frame.
	 */
	private FrameLayout createImageFrame(final String fileName,
			int width, int height)
	{
		FrameLayout frame = null;
		try
		{
			frame = new FrameLayout(this);
			final ImageView frameImage = new ImageView(this);
			final int frameRes = ResourceIds.getResourceId(
					fileName.toLowerCase(), "raw", this);
			assert (frameRes > 0);
			frameImage.setImageResource(frameRes);
			final RelativeLayout.LayoutParams imageParams = XibLayout
					.createLayoutParams(width,
							height, 0.0f);
			imageParams.setMargins(0, 0, 0, 0);
			frame.addView(frameImage, imageParams);
		}
		catch (final Exception e)
		{
			// the frame built so far is returned
		}
		return frame;
	}

	public static CGameActivity getInstance()
	{
		return instance;
	}

	public final void setCountText(final String text)
	{
		countText.setText(text);
	}

	public final void showMessage(final String msg, final String alt)
	{
		messageView.setAltText(alt);
		messageView.setText(msg);
	}

	/**
	 * Called by the button group when a button's state changes; it finds the button's grid index,
	 * reads the item in its save slot, and has the renderer set the matching up or down image.
	 * Buttons whose slot value is 0 keep their current image.
	 */
	@Override
	public final void onStateChanged(boolean isEnabled, SpeedButton btn)
	{
		int btnIdx = -1;
		for (int idx = 0; idx < buttons.length; ++idx)
		{
			final SpeedButton current = buttons[idx];
			if (current.equals(btn))
			{
				btnIdx = idx;
				break;
			}
		}
		// A button not in the grid leaves btnIdx at -1, and nothing happens.
		if (btnIdx >= 0)
		{
			btnIdx += 2; // item slots start at index 2.
			int value = SaveManager.getIndexValue(btnIdx);
			if (value > 0)
			{
				final String name = ItemTable.itemNames[value];
				// The down image shows only while this slot's item is the one selected: a tap that
				// deselects still reports the tapped button as enabled.
				final boolean selected = isEnabled && value == SaveManager.getIndexValue(0);
				((GameRenderer) AbstractRenderer.getInstance()).setButtonImage(true,
						selected, btn, name);
			}
		}
	}

	public final void setCountVisibility(final int state)
	{
		countContainer.setVisibility(state);
	}

	/**
	 * id is a grid index from 0 to 11, not a save slot.
	 */
	public final ImageButton getButton(int id)
	{
		return buttons[id];
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		switch (e.getAction())
		{
		case KeyEvent.ACTION_DOWN:
			switch (e.getKeyCode())
			{
			// On Back key-down a confirm dialog is shown with texts from the Document message
			// table; returning true consumes the event, so the key-down never reaches the default
			// Back handling.
			case KeyEvent.KEYCODE_BACK:
				final Document document = Document.getInstance();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(document.getMessage(175));
				builder.setMessage(document.getMessage(176));
				builder.setPositiveButton(document.getMessage(178),
						new TaskStopListener(this));
				builder.setNegativeButton(document.getMessage(177),
						new NoOpClickListener(this));
				builder.create().show();
				return true;
			}
		}
		return super.dispatchKeyEvent(e);
	}

	/**
	 * Queues a GameEndRunnable on the main-thread handler so it runs on the UI thread whatever
	 * thread calls this; before onCreate has made the handler the call does nothing.
	 */
	public final void postUiTask()
	{
		try
		{
			if (handler != null)
			{
				pendingPost = new GameEndRunnable(this);
				handler.post(pendingPost);
			}
		}
		catch (final Exception e)
		{
			e.getMessage();
		}
	}

	/**
	 * Builds the whole screen in one pass. The renderer is given the scaled and design sizes
	 * before any frame is drawn, and the vertical sizes are worked out first because both the top
	 * spacer and yOffset depend on them.
	 */
	@Override
	public void onCreate(final Bundle b)
	{
		super.onCreate(b);
		instance = this;

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		getApplicationContext();
		renderer = new GameRenderer();
		// The renderer is attached to this activity and set up before the surface gets it as its
		// renderer.
		renderer.attach(this);
		GameRenderer.init();
		final GLSurfaceView surface = new GLSurfaceView(this);
		// GLES 2.0 context, which the shader-based renderer needs.
		surface.setEGLContextClientVersion(2);
		surface.setRenderer(renderer);
		glView = surface;
		renderer.setScaledViewWidth(getScaledViewWidth());
		renderer.setScaledViewHeight(getScaledViewHeight());
		renderer.setDesignWidth(getScreenWidth());
		renderer.setDesignHeight(getScreenHeight());
		final int textHeight = (int) (18.0f * XibLayout.computeScale());
		String.valueOf(textHeight);
		emptyText = new TextView(this);
		emptyText.setText("There's nothing in here anymore.");
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
		emptyText.setGravity(Gravity.CENTER);

		messageView = new LabelView(this);
		messageView.setGravity(Gravity.CENTER);

		handler = new Handler();
		// The renderer gets the UI-thread handler so it can post work back to the main thread.
		renderer.setHandler(handler);
		setContentView(layout);
		final int messageHeight = (int) (36.0f * XibLayout.computeScale());
		// The GL view spans the screen width and keeps the viewWidth:viewHeight aspect.
		final int glHeight = (int) (getScreenWidth() / ItemTable.viewWidth * ItemTable.viewHeight);
		final float buttonSize = 44.0f * XibLayout.computeScale();
		final int buttonWidth = (int) buttonSize;
		final int yOrigin = AppContext.getInstance().getHeightCorrection();
		messageView.setTextY((int) (25.0f * XibLayout.computeScale()));
		// space left above the message frame
		final int freeHeight = yOffset = getScreenHeight()
				- (messageHeight + glHeight + yOrigin
						+ (int) (108.0f * XibLayout.computeScale()) + getBannerHeight());
		// Leftover height goes into a top spacer, pushing the whole column down; a negative value
		// adds no spacer.
		if (yOffset > 0)
		{
			final View adAlign = new View(this);
			layout.addView(adAlign, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, yOffset));
		}
		String.valueOf(yOffset);
		// With the example above, yOffset becomes 0 + 36 + 46 = 82, the GL view's top edge, so a
		// touch at window y 100 maps to GL y 18.
		yOffset = yOrigin + messageHeight + (yOffset > 0 ? yOffset : 0);
		FrameLayout message = createImageFrame("graphic_interface_messageframe",
				320, 36);
		layout.addView(message);
		message.addView(messageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, messageHeight));
		messageView.setTextSize(textHeight);
		messageView.setActivity(this);
		layout.addView(glView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, glHeight));
		final String itemText = "graphic_interface_itemframe";
		final FrameLayout items = createImageFrame(itemText, 320, 108);
		layout.addView(items);
		LinearLayout itemsLayout = new LinearLayout(this);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		items.addView(itemsLayout);

		// Builds 12 hidden buttons in two rows of six: the first column gets a 6s left margin and
		// the rest 9s, row 0 a 6s top margin and row 1 11s, with s the XibLayout scale. All of
		// them join one SpeedButtonGroup that reports state changes to onStateChanged.
		buttonManager.setListener(this);
		final float firstLeft = 6.0f * XibLayout.computeScale();
		final float otherLeft = 9.0f * XibLayout.computeScale();
		final float firstTop = 6.0f * XibLayout.computeScale();
		final float otherTop = 11.0f * XibLayout.computeScale();
		int btnIdx = 0;
		for (int row = 0; row < 2; ++row)
		{
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			itemsLayout.addView(rowLayout);
			for (int col = 0; col < 6; ++col)
			{
				buttons[btnIdx] = new SpeedButton(this);
				buttons[btnIdx].setMaxWidth(buttonWidth);
				buttons[btnIdx].setMaxHeight(buttonWidth);
				// Each button handles its own click and also reports to this activity through the
				// external listener, which reaches onClick.
				buttons[btnIdx].setOnClickListener(buttons[btnIdx]);
				buttons[btnIdx].setExternalClickListener(this);
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						buttonWidth, buttonWidth);
				final int left;
				if (col == 0)
					left = (int) firstLeft;
				else
					left = (int) otherLeft;
				params.setMargins(left, row == 0 ? (int) firstTop
						: (int) otherTop, 0, 0);
				rowLayout.addView(buttons[btnIdx], params);
				// Buttons start hidden and are shown by other code once their slots hold items.
				buttons[btnIdx].setVisibility(View.INVISIBLE);
				buttons[btnIdx].setScaleType(ImageView.ScaleType.FIT_CENTER);
				buttons[btnIdx].setGroup(this.buttonManager);
				buttons[btnIdx].setBackgroundColor(Color.TRANSPARENT);
				this.buttonManager.addButton(buttons[btnIdx]);
				++btnIdx;
			}
		}
		showBanner(layout);
		LinearLayout overlayLayout = new LinearLayout(this);
		overlayLayout.setOrientation(LinearLayout.VERTICAL);
		View overlayTopSpacer = new View(this);
		// The overlay is added with addContentView on top of the main layout, so its own spacers
		// place it 36s + 15s + the top spacer down and 49s in.
		final int alignHeight = (freeHeight > 0 ? freeHeight : 0) + messageHeight
				+ (int) (15.0f * XibLayout.computeScale());
		overlayLayout.addView(overlayTopSpacer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, alignHeight));
		LinearLayout countRow = new LinearLayout(this);
		countRow.setOrientation(LinearLayout.HORIZONTAL);
		View countLeftSpacer = new View(this);
		final int countLeft = (int) (49.0f * XibLayout.computeScale());
		countRow.addView(countLeftSpacer, new LinearLayout.LayoutParams(countLeft,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.countContainer = createImageFrame("graphic_interface_count", 222, 28);
		countText = new TextView(this);
		countText.setTextColor(Color.BLACK);
		final String num = String.valueOf(Document.getInstance().getMessage(179));
		// String concatenation: getMessage(179) followed by "99". The overlay stays hidden until
		// setCountVisibility shows it.
		final String count = num + 99;
		countText.setText(count);
		// setTextSize(float) uses scaled-pixel units, so dividing by density makes the text about
		// 12s physical pixels at the default font scale.
		final float txtSize = 12.0f * XibLayout.computeScale()
				/ AdActivity.getDensity();
		countText.setTextSize(txtSize); // fits to graphic.
		FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		countParams.gravity = Gravity.CENTER;
		this.countContainer.addView(countText, countParams);
		setCountVisibility(View.INVISIBLE);
		overlayLayout.addView(countRow);
		countRow.addView(this.countContainer);
		addContentView(overlayLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		webView = new WebView(this);
		layout.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		setupIconAd();
		// The decor view is painted black so any area not covered by the layout shows black.
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	}


	/**
	 * Tapping an item button toggles the selection in slot 0: if the tapped slot already holds the
	 * selected item, slot 0 becomes 0 and sound 2 plays; otherwise slot 0 takes that slot's value
	 * and sound 1 plays. For example, tapping grid index 3 reads slot 5. A view outside the grid
	 * leaves btnIdx at -1 + 2 = 1, which fails the check below.
	 */
	@Override
	public void onClick(final View v)
	{
		int btnIdx = -1;
		for (int i = 0; i < buttons.length; ++i)
		{
			if (v == buttons[i])
			{
				btnIdx = i;
			}
		}
		btnIdx += 2; // item slots start at index 2.
		if (btnIdx >= 2)
		{
			final int cur = SaveManager.getIndexValue(0);
			int sel = SaveManager.getIndexValue(btnIdx);
			if (cur == sel)
			{
				sel = 0; // deselect
				SoundPlayer.playSound(2);
			}
			else
			{
				SoundPlayer.playSound(1);
			}
			SaveManager.setIndexValue(0, sel);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (glView != null)
		{
			glView.onPause();
		}
		// When finishing, the static instance and the renderer are torn down and the game is
		// marked inactive. Otherwise the GL context can be lost while paused, so shaders are
		// paused and textures and vertex buffers are marked to be rebuilt on resume.
		if (this.isFinishing())
		{
			instance = null;
			if (renderer != null)
			{
				renderer.destroy();
			}
			AppContext.getInstance().setGameActive(false);
		}
		else
		{
			final ShaderManager shaders = ShaderManager.getInstance();
			assert (shaders != null);
			shaders.pause();
			final TextureManager textures = TextureManager.getInstance();
			assert (textures != null);
			textures.markReloadNeeded();
			final VertexBufferManager buffers = VertexBufferManager.getInstance();
			assert (buffers != null);
			buffers.markReloadNeeded();
		}
	}

	/**
	 * Result 2 or 3 from the menu (CMenuActivity sets 2 for its title button) is passed on to this
	 * activity's own caller and restarts the game task; other results, including the default from
	 * Resume, are ignored whatever the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == 2 || resultCode == 3)
		{
			setResult(resultCode);
			GameScene task = GameScene.getInstance();
			assert (task != null);
			task.restart();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (glView != null)
		{
			glView.onResume();
		}
	}

	/**
	 * Records the touch-down point; on touch-up it works out a swipe from down to up and then
	 * resolves the touch. The event is always passed on to super, and any exception is caught so a
	 * bad touch cannot end the activity.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		try
		{
			int button = -1;
			String act = "";
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				act = "ACTION_DOWN";
				touchDownPoint.x = event.getX();
				touchDownPoint.y = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				act = "ACTION_MOVE";
				break;
			case MotionEvent.ACTION_UP:
				if (renderer != null)
				{
					final float x = event.getX();
					final float y = event.getY();
					touchUpPoint.x = x;
					touchUpPoint.y = y;
					slideVector.setFromPoints(touchDownPoint, touchUpPoint);
					final int slideDirection = getSwipeDirection(slideVector);
					final OverlayController controller = OverlayController
							.getInstance();
					final float yloc = y - yOffset;
					final TouchInput touchInput = TouchInput.getInstance();
					// Window coordinates become design coordinates by removing the GL view's top
					// offset and dividing by the renderer scale.
					final float touchX = x / renderer.getScale();
					final float touchY = yloc / renderer.getScale();
					if (controller == null)
					{
						break;
					}
					int clicked = controller.findButtonAt(touchX, touchY);
					// A recognized swipe takes priority: the tap hit test is replaced by the
					// button placed at that direction's position.
					if (slideDirection != -1)
					{
						clicked = controller.findButtonAt(controller
								.getButtonPosition(slideDirection));
						if (clicked >= 0)
						{
							button = controller.getIndexForId(clicked);
						}
					}
					else if (clicked >= 0)
					{
						// Id 10001 opens the menu for a result, which onActivityResult handles; no
						// step is requested for it.
						if (clicked == 10001)
						{
							final Intent menu = new Intent(this,
									CMenuActivity.class);
							startActivityForResult(menu, 100);
						}
						else
							button = controller.getIndexForId(clicked);
					}
					if (button >= 0)
					{
						GameScene task = GameScene.getInstance();
						assert (task != null);
						task.resetTouch();
						// A new step is requested only when none is pending, so repeated taps
						// during a step are dropped.
						if (!task.hasPending())
						{
							task.requestStep(button, -1);
						}
					}
					else if (clicked <= 0)
					{
						touchInput.setTouch(touchX, touchY,
								TouchPhase.ON_TOUCH_END);
					}
				}
				act = "ACTION_UP";
				break;
			case MotionEvent.ACTION_CANCEL:
				act = "ACTION_CANCEL";
				break;
			}
			final String actText = "act = " + act;
		}
		catch (final Exception e)
		{
			e.getMessage();
		}
		return super.onTouchEvent(event);
	}

}
