package com.peltatra.smartroom03.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltatra.smartroomSeries.scene.Document;

/**
 * Full-screen WebView that loads a games page chosen by the Document language.
 */
public class CPeltatraGamesActivity extends Activity
{
	private WebView webView = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		final Document document = Document.getInstance();
		assert (document != null);
		String url = null;
		int language = document.getLanguage();
		// Language 0 loads the Japanese page; 1 and any other value fall to the English page.
		switch(language)
		{
		case 0:
			url = "http://games.example/android/main_jp";
			break;
		default:
		case 1:
			url = "http://games.example/android/main_en";
			break;
		}
		assert (url != null);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	
}
