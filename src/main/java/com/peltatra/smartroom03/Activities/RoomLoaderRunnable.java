/*
 * Builds the room scene: creates a Document, sets its language, installs a new TouchInput on the
 * activity, then streams the room01 XML resource through the Document's element and text
 * callbacks. Afterwards it loads the document's sound names into the shared SoundPlayer and only
 * then assigns the document to the activity.
 */
package com.peltatra.smartroom03.Activities;

import android.content.res.XmlResourceParser;

import app.AppContext;

import com.peltatra.smartroom03.R;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroomSeries.scene.Document;

import org.xmlpull.v1.XmlPullParser;

import sound.SoundPlayer;

import java.util.ArrayList;
import java.util.Locale;

final class RoomLoaderRunnable
implements Runnable
{
	private SmartRoom03 activity;

	RoomLoaderRunnable( final SmartRoom03 activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		Document document = new Document( AppContext.getInstance());
		String message = "locale is " + Locale.getDefault().toString();
		// Applies the language index the document reports, before any element is parsed.
		document.setLanguage( document.getLanguageIndex());
		activity.inputProxy = new TouchInput();
		XmlResourceParser parser = activity.getResources().getXml(R.xml.room01);
		try
		{
			// Pull loop: START_TAG, END_TAG and TEXT events are forwarded in document order; every
			// other event, START_DOCUMENT included, is skipped.
			for ( int event = parser.getEventType();
				  event != XmlPullParser.END_DOCUMENT;
				  event = parser.next() )
			{
				switch( event)
				{
				case XmlPullParser.START_DOCUMENT:
				default:
					break;
				case XmlPullParser.START_TAG:
					document.onStartElement( parser.getName());
					break;
				case XmlPullParser.END_TAG:
					document.onEndElement( parser.getName());
					break;
				case XmlPullParser.TEXT:
					document.onText(parser.getText());
					break;
				}
			}
		}
		catch (Exception e)
		{
			// A parse error stops the loop, but the partly filled document still goes through
			// sound loading and publication below.
			message = e.getMessage();
		}
		parser.close();
		// Sounds are set and loaded before document is assigned, so a non-null document means
		// loadSounds has already run.
		synchronized ( this)
		{
			ArrayList soundNames = document.getSoundNames();
			activity.soundPlayer = SoundPlayer.getInstance();
			activity.soundPlayer.loadSounds(soundNames);
			activity.document = document;
		}
	}
}
