/*
 * Loads an image resource into a layer. It picks a texture, builds the animation from the name
 * before the dot, then shifts the position by half the first frame's source size. Any exception,
 * including a name shorter than two characters, makes it return false.
 */
package com.peltatra.smartroomSeries.task;

import com.a.gl.Texture;
import com.a.gl.TextureManager;
import com.peltatra.smartroomSeries.animation.Frame;

public class ImageLayer extends TextureLayer
{
	public boolean loadImage(String image, String command, boolean loop)
	{
		boolean loaded = false;
		try
		{
			loaded = true;
			// Names beginning with BG, in any case, load their own file under the bg folder; every
			// other name uses the shared parts sheet.
			boolean bg = image.substring(0, 2).equalsIgnoreCase("BG");
			String path = 
				bg ? "graphic/textures/bg/" + image.toLowerCase() :
					"graphic/textures/parts/parts.png";
	
			Texture texture = TextureManager.getInstance().getTexture(path);
			this.setTexture(texture);
			
			// Exactly one dot is required, and the text before it names the sheet.
			String[] temp = image.split("\\.");
			if (temp.length != 2)
			{
				throw new RuntimeException();
			}
			
			this.loadAnimation(temp[0], command, loop);
			
			Frame frame = this.getPlayer().getFrame(0);
			Vector2D texSize = new Vector2D(frame.getSrcWidth(), frame.getSrcHeight());
			Vector2D position = this.position;
			position.x += texSize.x / 2;
			position.y += texSize.y / 2;
			this.setPosition(position);
		} catch (Exception ex) {
			loaded = false;
		}
		
		return loaded;
	}
}
