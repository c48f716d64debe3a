/*
 * Passes image load results to an ImageFlipper: success shows child 1 and reports the image shown,
 * and failure is forwarded.
 */
package ads;

/**
 * 画像ロードのコールバック
 */
class ImageCallback
{
	final ImageFlipper flipper;

	ImageCallback(ImageFlipper flipper)
	{
		this.flipper = flipper;
	}
	
	/**
	 * 画像読み込みに成功した
	 */
	public void onLoadSuccess()
	{
		flipper.setDisplayedChild(1);
		flipper.onImageShown();
	}

	public boolean isSizeAcceptable(int width, int height)
	{
		// With no listener set, any width and height is accepted.
		return flipper.listener == null || flipper.listener.isAcceptable(width, height);
	}

	/**
	 * 画像読み込みエラー
	 */
	public void onLoadFailed()
	{
		flipper.onImageLoadFailed();
	}
}
