/*
 * Fills scene layers with a MoveImageName at index 2 and a plain BackgroundScene at every other
 * index, and counts initialisations in index value 16.
 */
package com.peltatra.smartroom03.images;

import com.peltatra.smartroomSeries.background.BackgroundScene;
import com.peltatra.smartroomSeries.background.SceneManager;
import com.peltatra.smartroomSeries.scene.SaveManager;

/**
 * <p>レイヤー番号2には移動画像用のインスタンスを、それ以外には標準の背景シーンを割り当てます。</p>
 */
public final class StageImageSet extends SceneManager {

	@Override
	protected final void createLayer(int index) {
		switch (index) {
		case 2:
			layers[index] = new MoveImageName();
			break;
		default:
			layers[index] = new BackgroundScene();
		}
	}

	@Override
	protected final void onInit() {
		// Each call raises the stored value by one, for example from 3 to 4.
		SaveManager.setIndexValue(16, SaveManager.getIndexValue(16) + 1);
	}
}
