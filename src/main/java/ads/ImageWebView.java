/*
 * WebView that shows one remotely loaded image with no scrolling or zoom, and treats a press
 * followed by a release as a click. loadImage stores the callback and starts an ImageLoadTask; its
 * ImageResultHandler writes the image as HTML into this view, and ImageWebViewClient then sets
 * loaded and reports through onLoadSuccess or onLoadFailed. Those two methods forward only while a
 * callback is set, so cancelLoad clears it first and any later result reaches no one.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

final class ImageWebView extends WebView
{
	/** 実行中の画像取得タスク */
	ImageLoadTask loadTask;
	/** 押下中状態か */
	private boolean pressed = false;
	/** 現在画像のロードが完了しているかを示す */
	boolean loaded = false;
	/** タッチイベントのリスナ */
	private View.OnClickListener clickListener = null;
	/** 画像ロードイベント */
	ImageCallback callback = null;

	ImageWebView(Context context)
	{
		super(context);
		loaded = false;
		this.setBackgroundColor(Color.TRANSPARENT);
		// スクロールバーを表さない
		this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setWebViewClient(new ImageWebViewClient(this));
        this.getSettings().setSupportZoom(false);
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setUseWideViewPort(false);
        this.getSettings().setLoadWithOverviewMode(false);
	}

	/** 画像ロード成功イベント発行 */
	void onLoadSuccess()
	{
		if (callback != null)
			callback.onLoadSuccess();
	}

	/** 画像ロード失敗イベント発行 */
	void onLoadFailed()
	{
		if (callback != null)
			callback.onLoadFailed();
	}
	
	/** 実行中の画像取得タスクをキャンセル */
	final void cancelLoad()
	{
		callback = null;
		if (loadTask != null && !loadTask.isCancelled())
		{
			// cancel(true) also interrupts the worker thread if the download is still running.
			loadTask.cancel(true);
		}
	}
	
	/**
	 * 画像を読み込む
	 * @param url
	 * @param call
	 */
	final void loadImage(String url, ImageCallback call)
	{
		this.callback = call;
		loadTask = new ImageLoadTask(url, new ImageResultHandler(this));
		SdkLog.executeTask(loadTask, new Void[0]);
	}

	/** 読み込み完了済みか */
	final boolean isLoaded()
	{
		return loaded;
	}

	public final boolean onTouchEvent(MotionEvent event)
	{
		// ACTION_MASK strips the pointer index bits so multi-touch variants compare equal to the
		// base actions.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action)
		{
    		// 押下
    		case MotionEvent.ACTION_DOWN:
    			pressed = true;
    			// The DOWN event must be consumed, or the view would not receive the UP that
    			// completes the click.
    			return true;
    		case MotionEvent.ACTION_CANCEL:
    			pressed = false;
    			break;
    		// 押し上げ
    		case MotionEvent.ACTION_UP:
    			// A click fires only when a DOWN was seen and no CANCEL came after it.
    			if (pressed == true)
    			{
    				if (null != clickListener)
    					clickListener.onClick(this);
    				pressed = false;
    				return true;
    			}
    			break;
		}
		// Other actions, such as MOVE, are left unconsumed.
		return false;
	}
	
	/** タッチリスナ登録 */
	public final void setOnClickListener(OnClickListener listener)
	{
		// Replaces View's own click handling, so this listener is called only from onTouchEvent
		// above.
		clickListener = listener;
	}
}
