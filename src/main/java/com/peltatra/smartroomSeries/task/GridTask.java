/*
 * Base for puzzle tasks built from up to 16 GridCell objects. The first tick creates every cell,
 * lets the subclass set cellCount, lastKey and groupId in onInit, and restores the cell values
 * from the saved key; later ticks run advance. advance packs the first cellCount values into one
 * integer, read as digits in base cells[0].getMaxValue(). It then saves that integer and compares
 * it with lastKey to choose onSolved or onUnsolved.
 */
package com.peltatra.smartroomSeries.task;

import android.graphics.PointF;

import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.GraphicObj;
import com.peltatra.smartroomSeries.scene.SaveManager;
import com.peltatra.smartroomSeries.scene.Scene;

import sound.SoundPlayer;

import javax.microedition.khronos.opengles.GL10;

public abstract class GridTask extends TextureLayer
{	
	/**
	 * createCells fills all 16 slots, but only the first cellCount cells are drawn, ticked and
	 * packed into the key.
	 */
	protected GridCell[] cells = new GridCell[16];
	private int lastKey = -1;
	private int groupId = -1;
	private int cellCount = 0;
	private int pendingIndex = -1;
	
	protected int advance(GL10 gl)
	{
		assert(cellCount > 0);
		int baseKey = cells[0].getMaxValue();

		pendingIndex = -1;
		int key = 0;
        int count = 0;
		for (int i = 0; i < cellCount; i++) {
			count += cells[i].tick(gl);
			// The most significant digit comes first: base 4 with values 1, 2, 3 gives
			// ((1*4)+2)*4+3 = 27. The key has to fit in an int, so the base raised to the power
			// cellCount must stay below 2^31.
			key = (key * baseKey) + cells[i].getValue();
		}
		
		if (count > 0) {
			onCellChanged();
			int retval = 1;
			// A change that lands on lastKey returns 2, and any other change returns 1. A call
			// with no change returns 0 without saving.
			if (lastKey == key) {
				onSolved();
				retval = 2;
			} else {
				onUnsolved();
			}
			formatKey(key);
			// The sound plays only when pendingIndex is nonnegative, and advance resets it to -1
			// at its start.
			if (pendingIndex >= 0) {
				SoundPlayer.getInstance().playSoundIndex(pendingIndex);
			}
			// Saves the new key under groupId on every change, so state 0 of tick can restore
			// it.
			SaveManager.setIndexValue(groupId, key);
			return retval;
		}
		return 0;
	}
	
	protected abstract void onSolved();
	
	protected final void loadCell(int index, String key)
	{
		try {
			Scene scene = Document.getInstance().getCurrentScene();
			// The graphic name joins key and index, so key "cell" with index 2 looks up "cell2". A
			// missing graphic or any other error is swallowed, and the cell keeps its old
			// position. The cells must already exist.
			String name = String.format("%s%d", key, index);
			GraphicObj o = scene.findGraphic(name);
			if(o == null)
			{
				throw new Exception("can't get by name:" + name);
			}
			PointF dims = o.getPosition();
			Vector2D vec = new Vector2D(dims);
			cells[index].setPosition(vec);
		} catch (Exception e) {
			String str = e.getMessage();
		}
	}
	
	protected abstract void onUnsolved();

    protected final void setGroupId(int value)
	{
		groupId = value;
	}

    @Override
	protected void onRelease(GL10 gl)
    {
        // Releases each cell and then drops it; draw and advance must not run after
        // this.
        if(cells != null) {
            for(int i = 0; i < cells.length; ++i) {
                if(cells[i] != null) {
                    cells[i].release(gl);
                    cells[i] = null;
                }
            }
        }
        SaveManager.setIndexValue(14, 0);
    }

	protected abstract void onCellChanged();
	
	protected final void setCellCount(int value)
	{
		cellCount = value;
	}

	protected void createCells(GL10 gl) {
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new GridCell();
        }
	}

	protected abstract void onInit();
	
	protected final void setLastKey(int value)
	{
		lastKey = value;
	}
	
	protected final void formatKey(int key)
	{
		int baseKey = cells[0].getMaxValue();
		int weight = 1;
		String keyStr = "";

		// Decodes the key the same way tick restores it. weight starts at base^(cellCount-1) and
		// each pass takes one digit, so 27 in base 4 over three cells gives 1, 2, 3.
		for (int i = 0; i < cellCount - 1; i++) {
			weight *= baseKey;
        }
		for (int i = 0; i < cellCount; i++) {
			int nextKey = key % weight;
			int offset = key / weight;
			keyStr += String.format("%d", offset);
			key = nextKey;
			weight /= baseKey;
        }
    }

    @Override
	public void draw(GL10 gl)
	{
		for (int i = 0; i < cellCount; i++) {
			cells[i].draw(gl);
        }
    }

	@Override
	public int tick(GL10 gl)
	{
		try {
			int retval = 0;
			switch (getState()) {
			case 0:
			{
				createCells(gl);
				onInit();
				// onInit must set these; a negative lastKey or groupId, or zero cells, trips the
				// asserts.
				assert(lastKey >= 0);
				assert(cellCount > 0);
				assert(groupId >= 0);
				
				int key = SaveManager.getIndexValue(groupId);
				int multiplier = 1;
				int baseKey = cells[0].getMaxValue();

				for (int i = 0; i < cellCount - 1; i++) {
					multiplier *= baseKey;
                }
				for (int i = 0; i < cellCount; i++) {
                    // Every cell takes its digit, hidden ones too, as advance packed them.
                    int nextKey = key % multiplier;
                    int offset = key / multiplier;
                    cells[i].setValue(offset);
                    key = nextKey;
                    multiplier /= baseKey;
				}
				setState(1);
			}
			break;
			case 1:
				retval = advance(gl);
                break;
			}
			return retval;
		} catch (Exception e) {
			String str = e.getMessage();
		}
		return 0;
	}
}
