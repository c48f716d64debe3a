/*
 * Shows a row of ad icons with optional titles in a flipper that can switch to an error message.
 * It starts and stops an AdController from window, focus, visibility and touch events. initView
 * fits icon size, spacing and margins to the available width and builds the views. It then picks a
 * real or empty controller. Starts are posted to the main thread after a delay, and a new request
 * replaces the pending one. Stops run at once, and displayState's run state gates both.
 */
package jp.valmedex.icon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class IconView extends BaseAdView
{
  private static final boolean DEBUG = true;
  final ScreenInfo screenInfo;
  /**
   * Touch inset in pixels, 3 dp at the screen's density. It is used by isInsideView.
   */
  private final int touchSlop;
  /**
   * Content currently shown. It holds AdContent.NONE while nothing is shown, and handleTouch
   * ignores touches in that state.
   */
  final AtomicReference state = new AtomicReference(AdContent.NONE);
  /**
   * Set to true by scheduleStop and to false by scheduleStart.
   */
  final AtomicBoolean running = new AtomicBoolean(false);
  DisplayMode displayState = DisplayMode.NORMAL;
  /**
   * Icon-sized highlight that handleTouch moves over the touched view.
   */
  private View touchOverlay;
  private final Context appContext;
  /**
   * initView adds container to the flipper first and errorText second, and showError switches
   * between them by child index.
   */
  ViewFlipper flipper;
  RelativeLayout container;
  TextView errorText;
  /**
   * Cached title text size. 0 means not yet computed.
   */
  private int fittedTextSize = 0;
  /**
   * Number of icon slots. The constructor caps it at 10.
   */
  int columnCount = 4;

  /**
   * Bound to the main looper, so startRunnable always runs on the UI thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  final AdController controller;
  private IconSettings settings;
  final StateListener stateListener = new IconStateListener(this);
  private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);
  private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

  private final Runnable startRunnable = new StartTask(this);

  private IconView(Context context, Integer publisherId, int mediaId, int spotId, int column, IconSettings setting) {
    super(context);
    // In a layout editor preview there is no controller, only a placeholder label on a highlight
    // background.
    if (isInEditMode())
    {
      this.controller = null;
      this.touchSlop = 0;
      this.appContext = null;
      this.screenInfo = null;

      TextView label = new TextView(context);
      label.setText("i-mobile AdIcobVeiw ver1.5.0");
      label.setPadding(5, 5, 5, 5);
      label.setTextColor(Color.WHITE);
      label.setTextSize(14.0F);
      addView(label, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

      GradientDrawable drawable = createHighlightDrawable();
      setBackgroundDrawable(drawable);
      drawable.setCallback(null);
    }
    else
    {
      // Capping at 10 keeps icon ids 1..10 apart from title ids 101..110.
      if (column > 10)
        column = 10;

      this.columnCount = column;

      this.appContext = context.getApplicationContext();
      this.settings = setting;

      this.screenInfo = new ScreenInfo(this.appContext);

      // settings, screenInfo and columnCount are set first because initView reads all three.
      this.controller = initView(this.appContext, null, publisherId,
          Integer.valueOf(mediaId), Integer.valueOf(spotId));
      // For example, a density of 2.0 gives a touch slop of 6 px.
      this.touchSlop = ((int)(3.0F * this.screenInfo.getDensity()));
    }
  }

  /**
   * Finds the largest size from 36 down to 3 at which the fixed sample label fits within
   * textWidth, then caps it at maxSize and caches it for every later column. If no size fits, the
   * result stays 0 and is returned. The search then runs again on the next call.
   */
  private int fitTextSize(int maxSize, int textWidth, TextView textView)
  {
    if (this.fittedTextSize == 0) {
      for (int i = 36; i > 2; i--) {
        textView.setTextSize(i);
        if (textWidth >= textView.getPaint().measureText("オススメゲーム ")) {
          this.fittedTextSize = i;
          break;
        }
      }
      if (this.fittedTextSize > maxSize)
        this.fittedTextSize = maxSize;

    }

    return this.fittedTextSize;
  }

  private static RelativeLayout.LayoutParams createLayoutParams(int width, int height)
  {
    return new RelativeLayout.LayoutParams(width, height);
  }

  /**
   * Uses a fixed spot id. partnerId is boxed, so initView always gets a non-null partner id from
   * this path.
   */
  public static IconView create(Context context, int partnerId, int mediaId, int column, IconSettings settings)
  {
    return new IconView(context, partnerId, mediaId, 295327, column, settings);
  }

  /**
   * Reads the manifest meta-data flags into AdSdk and lays out the icons and titles. It returns
   * the controller that will drive this view. Any exception along the way is logged and yields an
   * empty controller, so the constructor always gets one.
   */
  private AdController initView(Context context, AttributeSet attrs, Integer defaultPartnerId, Integer mediaId, Integer spotId)
  {
    AdController controller = null;
    boolean testing = false;
    boolean bTracking = false;
    // -1 means no partner id. It is the default when the meta-data key is absent.
    int mPartnerId = -1;
    try
    {
      setUp();

      PackageManager mPM = context.getPackageManager();

      ApplicationInfo mAi = mPM.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // With no meta-data at all, the AdSdk flags are left untouched and only the local defaults
      // apply.
      if (mAi.metaData != null) {
        mPartnerId = mAi.metaData.getInt("i-mobile_Publisher_ID", -1);
        testing = mAi.metaData.getBoolean("i-mobile_Testing", false);
        AdSdk.setTesting(testing);
        bTracking = mAi.metaData.getBoolean("i-mobile_SendID", true);
        AdSdk.setSendId(bTracking);
        AdSdk.setForceLogging(mAi.metaData.getBoolean("i-mobile_ForceLogging", false));
        AdSdk.setHouseAdRandomDeliver(mAi.metaData.getBoolean("i-mobile_HouseAdRandomDeliver", true));
      } else {
        testing = false;
        bTracking = true;
      }

      int mMediaId = mediaId.intValue();
      int mSpotId = spotId.intValue();
      Log.v("テスト", "ビューの初期化");
      setClickable(true);
      setFocusable(true);
      setFocusableInTouchMode(true);

      this.flipper = new IconFlipper(context);
      // The flipper sits at index 0 so the touch overlay, added later, draws above it.
      addView(this.flipper, 0, createLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

      this.container = new RelativeLayout(context);
      this.flipper.addView(this.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      this.container.setGravity(this.settings.getGravity());

      Typeface mTypeface = this.settings.getTypeface(context);
      int avaiableWidth = 0;

      // A width of 0 means use 99% of the screen. For example, a 720 px screen gives floor(712.8)
      // = 712, minus both margins.
      if (this.settings.getWidth() == 0) {
        avaiableWidth = (int)Math.floor(0.99D * this.screenInfo.getWidth()) - 
          (this.settings.getLeftMargin() + this.settings.getRightMargin());
      }
      else {
        avaiableWidth = this.settings.getWidth() - (this.settings.getLeftMargin() + 
          this.settings.getRightMargin());
      }

      // For example, 4 icons of 60 px with 20 px spacing need 4*60 + 3*20 = 300 px.
      int reqWidth = this.settings.getIconSize() * this.columnCount + this.settings.getSpacing() * (this.columnCount - 1);

      // Too wide: first try smaller spacing, then smaller icons. With 250 px available and 4 icons
      // of 60 px, no spacing from 20 down to 6 fits. The loop ends at 5.
      if (reqWidth > avaiableWidth) {
        int mMin = 5;
        int mButtonSize = 20;
        int i;
        // Takes the largest spacing above 5 that fits. If the starting spacing is already 5 or
        // less, the loop does not run and i keeps that value.
        for (i = this.settings.getSpacing(); i > mMin; i--) {
          int requiredWidth = this.settings.getIconSize() * this.columnCount + (this.columnCount - 1) * i;
          if (requiredWidth <= avaiableWidth) {
            this.settings.setSpacing(i, false);
            break;
          }
        }
        // Spacing reached the minimum: shrink the icons instead
        if (i == mMin) {
          this.settings.setSpacing(i, false);
          // Takes the largest icon size above 20 whose total is strictly below the width. In the
          // 250 px example, 4*58 + 3*5 = 247 fits, so icons shrink to 58.
          for (int j = this.settings.getIconSize(); j > mButtonSize; j--) {
            int requiredWidth = this.columnCount * j + (this.columnCount - 1) * i;
            if (requiredWidth >= avaiableWidth)
              continue;
            this.settings.setIconSize(j, false);
            break;
          }
        }

      }
      else if (this.settings.isFitWidth()) {
        int add_width = avaiableWidth - this.settings.getIconSize() * this.columnCount;
        if (this.columnCount == 1) {
          this.settings.setRightMargin(this.settings.getRightMargin() + add_width / 2, false);
          this.settings.setLeftMargin(this.settings.getLeftMargin() + add_width / 2, false);
        } else if (this.columnCount == 2) {
          this.settings.setSpacing(add_width / 3, false);
          this.settings.setRightMargin(this.settings.getRightMargin() + add_width / 3, false);
          this.settings.setLeftMargin(this.settings.getLeftMargin() + add_width / 3, false);
        } else {
          this.settings.setSpacing(add_width / (this.columnCount - 1), false);
        }

      }

      // Image views get ids 1..columnCount and their title views get ids 101 upward. Both are
      // looked up by these ids for relative positioning.
      for (int k = 1; k <= this.columnCount; k++) {
        IconImageView mImageView = new IconImageView(context);
        mImageView.setId(k);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RelativeLayout.LayoutParams mParams = createLayoutParams(this.settings.getIconSize(), this.settings.getIconSize());
        // The first icon carries the left margin, and every icon except the last carries the
        // spacing on its right.
        if (k == 1) {
          mParams.setMargins(this.settings.getLeftMargin(), this.settings.getTopMargin(), this.settings.getSpacing(), this.settings.getBottomMargin());
        }
        else if (k == this.columnCount) {
          mParams.setMargins(0, this.settings.getTopMargin(), 0, this.settings.getBottomMargin());
        }
        else {
          mParams.setMargins(0, this.settings.getTopMargin(), this.settings.getSpacing(), this.settings.getBottomMargin());
        }

        mImageView.setPadding(0, 0, 2, 0);

        // Each icon sits right of the previous id. For k = 1 the anchor is 0, which RelativeLayout
        // treats as no anchor, so the first icon starts the row.
        mParams.addRule(RelativeLayout.RIGHT_OF, k - 1);
        this.container.addView(mImageView, mParams);
        TextView mTextView = new TextView(context);
        mTextView.setId(100 + k);
        if (this.settings.isTitleVisible()) {
          mTextView.setVisibility(View.VISIBLE);

          if (this.settings.isSingleLineTitle()) {
            mTextView.setHorizontallyScrolling(true);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
          }

          mTextView.setTypeface(mTypeface);

          // A title may be 30 px wider than its icon. The size found for the first column is
          // reused for the rest.
          int mFixedSize = fitTextSize(this.settings.getMaxTextSize(), this.settings.getIconSize() + 30, mTextView);
          mTextView.setTextSize(mFixedSize);
          mTextView.setTextColor(this.settings.getTextColor());
          mTextView.setGravity(this.settings.getTextGravity());

          if (this.settings.hasShadow()) {
            mTextView.setShadowLayer(this.settings.getShadowRadius(), 
              this.settings.getShadowDx(), this.settings.getShadowDy(), 
              this.settings.getShadowColor());
          }
        } else {
          mTextView.setVisibility(View.GONE);
        }

        // The title is 30 px wider than its icon and shifted 15 px left, so it overhangs the icon
        // by 15 px on each side.
        RelativeLayout.LayoutParams textViewParams = createLayoutParams(this.settings.getIconSize() + 30, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.ALIGN_LEFT, mImageView.getId());
        textViewParams.addRule(RelativeLayout.BELOW, mImageView.getId());
        textViewParams.setMargins(-15, 0, 0, 0);

        this.container.addView(mTextView, textViewParams);
      }

      // The overlay is added directly to this view, above the flipper, and stays hidden until a
      // touch lands on an icon.
      this.touchOverlay = new View(context);
      this.touchOverlay.setLayoutParams(new ViewGroup.LayoutParams(this.settings.getIconSize(), this.settings.getIconSize()));
      GradientDrawable touchOverlayDrawable = createHighlightDrawable();
      this.touchOverlay.setBackgroundDrawable(touchOverlayDrawable);
      this.touchOverlay.setVisibility(View.INVISIBLE);
      addView(this.touchOverlay);
      touchOverlayDrawable.setCallback(null);

      this.errorText = new TextView(context);
      this.errorText.setTextColor(Color.RED);
      // Unit 0 is pixels: 14 dp at the screen's density.
      this.errorText.setTextSize(0, 14.0F * this.screenInfo.getDensity());
      this.flipper.addView(this.errorText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      // A missing permission returns an empty controller before the partner id is even checked.
      if (!hasPermission(context, "android.permission.INTERNET"))
      {
        AdSdk.logger().warn("i-mobile SDK", "internet permission is required , did not make AdController");
        controller = AdControllerFactory.createEmpty(context);
        return controller;
      }
      if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE"))
      {
        AdSdk.logger().warn("i-mobile SDK", "access network state permission is required , did not make AdController");
        controller = AdControllerFactory.createEmpty(context);
        return controller;
      }

      // An explicit partner id overrides the meta-data value.
      if (defaultPartnerId != null) {
        mPartnerId = defaultPartnerId.intValue();
      }
      if (mPartnerId == -1) {
        controller = AdControllerFactory.createEmpty(context);
      }
      else {
        controller = AdControllerFactory.create(context, mPartnerId, mMediaId, mSpotId, this.columnCount, AdKind.ICON);
        AdSdk.logger().info("i-mobile SDK", "(IM)AdIconView:" + 
          "adView initializing[params]spotId:" + mSpotId + 
          "," + "testing:" + testing + "," + "sending:" + bTracking + "," + 
          " by SDK InternalVersion:1.5.0");
      }

    }
    catch (Exception e)
    {
      AdSdk.logger().error("i-mobile SDK", "(IM)AdIconView:" + 
        "It is an initialization error. Please review setting." + "[params]" + 
        " asid:" + null + 
        ", mid:" + null, e);
      controller = AdControllerFactory.createEmpty(context);
    }

    return controller;
  }

  // Clears the content and switches the flipper to the error message
  void showError(String message)
  {
    // Resetting to NONE also makes handleTouch ignore touches until new content arrives.
    this.state.set(AdContent.NONE);
    setVisibility(View.VISIBLE);
    this.errorText.setText(message);
    this.flipper.setDisplayedChild(DisplayType.ERROR_DISP.getChildIndex());
  }

  void onAdEvent(AdEvent event)
  {
  }

  /**
   * Returns true only when the run state allows a start and one has been scheduled.
   */
  private boolean startDelayed(long delayMillis)
  {
    boolean bool = false;

    if (!this.displayState.runState().canStart(this)) {
      AdSdk.debug("cancel adview start for run state", this);
    } else {
      scheduleStart(delayMillis);
      bool = true;
    }
    return bool;
  }

  /**
   * Returns true, meaning the event was consumed, even when no content is shown. It returns false
   * only if handling throws.
   */
  private boolean handleTouch(MotionEvent event, View view)
  {
    boolean bool = true;
    try {
      if (((AdContent)this.state.get()).equals(AdContent.NONE)) {
        return bool;
      }
      switch (MotionEvent.ACTION_MASK & event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (isInsideView(event, view)) {
          this.touchOverlay.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
          this.touchOverlay.setVisibility(View.VISIBLE);
        }
        // The rotation stops even when the press lands inside the slop border.
        scheduleStop();
        break;
      case MotionEvent.ACTION_UP:
        this.touchOverlay.setVisibility(View.INVISIBLE);
        // A release inside the icon counts as a click and schedules no restart here. Any other
        // release restarts after 750 ms.
        if (isInsideView(event, view)) {
          showAd();
        }
        else {
          startDelayed(750L);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (isInsideView(event, view)) {
          this.touchOverlay.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
          this.touchOverlay.setVisibility(View.VISIBLE);
          scheduleStop();
        } else {
          this.touchOverlay.setVisibility(View.INVISIBLE);
        }
        break;
      // A cancelled or outside gesture hides the highlight and restarts as a release outside
      // would.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        this.touchOverlay.setVisibility(View.INVISIBLE);
        startDelayed(750L);
      }

    }
    catch (Exception e)
    {
      AdSdk.error("(IM)AdIconView:", e);
      bool = false;
    }

    return bool;
  }

  /**
   * Clears the running flag, flags a resume on the controller if the run state is not yet active,
   * and passes the column count to an icon controller. It then posts the start. Removing the
   * pending callback first means repeated calls push the start back and never queue two starts.
   */
  final void scheduleStart(long delayMillis) {
    this.running.set(false);

    // compareAndSet flips the flag only from false, so repeated starts leave it set once.
    if (!this.displayState.runState().isActive())
      this.controller.resumeRequested.compareAndSet(false, true);

    if ((this.controller instanceof IconAdController)) {
      ((IconAdController)this.controller).iconCount = this.columnCount;
    }

    this.handler.removeCallbacks(this.startRunnable);
    this.handler.postDelayed(this.startRunnable, delayMillis);
  }

  /**
   * The point must lie strictly inside the view inset by touchSlop on every side. For example,
   * with a 6 px slop and a 100 px wide view, x must be above 6 and below 93.
   */
  private boolean isInsideView(MotionEvent event, View view)
  {
    float x = event.getX();
    float y = event.getY();
    float height = view.getHeight();
    float width = view.getWidth();

    boolean bool = (x > this.touchSlop) && 
      (x < width - 1.0F - this.touchSlop) && (y > this.touchSlop) && 
      (y < height - 1.0F - this.touchSlop);

    // Touches flagged as starting at a screen edge never count as inside.
    return (bool) && (event.getEdgeFlags() == 0);
  }

  void restartSoon()
  {
    // A shorter delay than the 750 ms used by the other start paths.
    scheduleStart(350L);
  }

  /**
   * Returns false without doing anything when the run state forbids stopping. Otherwise it stops
   * the controller, drops any pending start and releases the controller.
   */
  final boolean scheduleStop() {
    boolean bool = false;
    if (!this.displayState.runState().canStop())
    {
      AdSdk.debug("cancel adview stop for run state", this);
    }
    else {
      this.running.set(true);
      this.controller.stop();
      this.handler.removeCallbacks(this.startRunnable);
      this.controller.release();
      bool = true;
    }
    return bool;
  }

  boolean resumeDelayed()
  {
    return startDelayed(750L);
  }

  @Override
  public final void setPaused(boolean paused) {
    try {
      // Pausing deactivates the controller. Any exception is logged and not rethrown.
      this.controller.setActive(!paused);
    } catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
  }

  @Override
  public final boolean startByClient() {
    boolean bool = false;
    AdSdk.info("start adview by client called", this);
    try {
      if (!this.displayState.runState().canStartByClient(this)) {
        AdSdk.debug("cancel adview start for run state", this);
      } else {
        scheduleStart(0L);
        bool = true;
      }
    } catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
    return bool;
  }

  @Override
  final void showAd()
  {
    // Passes the current content to the controller as a click.
    AdContent content = (AdContent)this.state.get();
    if (content != null)
      this.controller.click(content);
  }

  @Override
  final void onClose()
  {
  }

  @Override
  public final String describe()
  {
    return ",partnerId:" + this.controller.getPartnerId() + 
      ",mediaId:" + this.controller.getMediaId() + ",spotId:" + 
      this.controller.getSpotId() + ",run state:" + 
      this.displayState.runState().toString();
  }

  @Override
  protected final void onAttachedToWindow()
  {
    try {
      super.onAttachedToWindow();

      IntentFilter screenFilter = new IntentFilter();
      screenFilter.addAction("android.intent.action.SCREEN_ON");
      screenFilter.addAction("android.intent.action.SCREEN_OFF");
      this.appContext.registerReceiver(this.screenReceiver, screenFilter);

      IntentFilter connectivityFilter = new IntentFilter();
      connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.appContext.registerReceiver(this.connectivityReceiver, connectivityFilter);

      AdSdk.debug("prepare view by onAttachedToWindow", this);
      startDelayed(750L);
    } catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
  }

  @Override
  protected final void onDetachedFromWindow() {
    try {
      super.onDetachedFromWindow();

      this.appContext.unregisterReceiver(this.screenReceiver);
      this.appContext.unregisterReceiver(this.connectivityReceiver);

      scheduleStop();

      AdSdk.debug("clearn up view by onDetachedFromWindow", this);
      this.controller.release();
    } catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    try {
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus) {
        AdSdk.debug("adview start window focus true", this);
        startDelayed(750L);
      } else {
        AdSdk.debug("adview stop window focus false", this);
        scheduleStop();
      }
    } catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
  }

  @Override
  protected final void onWindowVisibilityChanged(int visibility) {
    try {
      switch (visibility) {
      case View.VISIBLE:
        AdSdk.debug("adview start for visible", this);
        startDelayed(750L);
        break;
      case View.INVISIBLE:
        AdSdk.debug("adview stop for invisible", this);
        scheduleStop();
        break;
      case View.GONE:
        AdSdk.debug("adview stop for gone", this);
        scheduleStop();
        break;
      default:
        scheduleStop();
      }
    }
    catch (Exception e) {
      AdSdk.error("(IM)AdIconView:", e);
    }
  }
}
