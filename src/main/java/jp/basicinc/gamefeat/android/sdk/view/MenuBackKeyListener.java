/*
 * Dialog key listener for the main ad screen that consumes Search and Back by returning true,
 * while all other keys get default handling.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MenuBackKeyListener implements DialogInterface.OnKeyListener {

	MenuBackKeyListener( GameFeatAppActivity activity )
	{
	}
	
    @Override
    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event )
    {
        if( KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode ) {
            // disable processing
            return true;
        }
        return false;
    }

}
