/*
 * Holds the downloaded encoded image bytes with the width and height measured from them.
 */
package ads;

final class ImageData
{
	/** 画像データ */
	final byte[] pixels;
	/** 幅 */
	final int width;
	/** 高さ */
	final int height;

	ImageData(byte[] pixels, int width, int height)
	{
		this.pixels = pixels;
		this.width = width;
		this.height = height;
	}
}
