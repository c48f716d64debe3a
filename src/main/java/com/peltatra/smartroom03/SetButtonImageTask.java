/*
 * Either shows the button with the owner's current buttonImageRes, or hides it while keeping its
 * layout space. It then counts down the owner's latch in both cases, so a thread waiting on that
 * latch resumes once the change is applied.
 */
package com.peltatra.smartroom03;

import android.view.View;
import android.widget.ImageButton;

/**
 * 課題画像のボタン画像をセットするための Runnable な処理です。
 */
final class SetButtonImageTask implements Runnable {

	private GameRenderer owner;
	private final boolean visible;
	private final ImageButton button;

	/**
	 * 課題画像のボタン画像をセットします。
	 */
	SetButtonImageTask(GameRenderer owner, boolean visible, ImageButton button) {
		this.owner = owner;
		this.visible = visible;
		this.button = button;
	}

	@Override
	public void run() {
		if (visible) {
			button.setImageResource(owner.buttonImageRes);
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.INVISIBLE);
		}
		owner.latch.countDown();
	}
}
