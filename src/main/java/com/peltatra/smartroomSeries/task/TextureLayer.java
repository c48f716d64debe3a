/*
 * Draws an animated textured sprite with OpenGL ES 2.0. loadAnimation fills the player with frame
 * data and builds one vertex buffer per frame from that frame's source rectangle on the current
 * texture, so the texture must be set first. draw walks the parts of a frame and converts each
 * part's pixel position to normalized device coordinates. It renders with a plain texture shader
 * when alpha is full and scale is 1, and otherwise with a matrix-and-alpha shader. tick advances
 * the player once per call.
 */
package com.peltatra.smartroomSeries.task;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.AppContext;

import com.a.gl.AffineAlphaProgram;
import com.a.gl.QuadRenderer;
import com.a.gl.ShaderId;
import com.a.gl.ShaderManager;
import com.a.gl.ShaderProgram;
import com.a.gl.TexVertex;
import com.a.gl.Texture;
import com.a.gl.TextureShaderProgram;
import com.a.gl.VertexBuffer;
import com.a.gl.VertexBufferManager;
import com.peltatra.smartroom03.ItemTable;
import com.peltatra.smartroomSeries.animation.AnimationPlayer;
import com.peltatra.smartroomSeries.animation.Frame;
import com.peltatra.smartroomSeries.animation.FrameSequence;
import com.peltatra.smartroomSeries.scene.PointData;
import com.peltatra.smartroomSeries.scene.Rect2;

import javax.microedition.khronos.opengles.GL10;

public class TextureLayer extends PositionedObject
{
	/**
	 * Reference size that updatePosition uses to map pixel positions into the range -1 to 1.
	 */
	private static final float screenWidth = ItemTable.textureWidth;
	private static final float screenHeight = ItemTable.textureHeight;
	float scaleY;
	public boolean visible;
	private int alpha;
	private float scaleX;
	private OffsetMode offsetMode;
	private TextureShaderProgram basicShader;
	/**
	 * Eight slots, indexed by part number in draw and rewritten on every draw.
	 */
	private PointData[] positions;
	private AnimationPlayer player;
	/**
	 * One buffer per frame of the loaded sequence; null until loadAnimation gets past releasing
	 * the old ones.
	 */
	private VertexBuffer[] drawables;
	private AffineAlphaProgram matrixShader;
	private float[] matrix;

	public TextureLayer()
	{
		this.scaleX = 1;
		this.scaleY = 1;
		this.player = new AnimationPlayer();
		this.alpha = 0xff;
		this.offsetMode = OffsetMode.OFFSET_CENTER;
		this.drawables = null;
		this.visible = true;
		this.basicShader = null;
		this.matrixShader = null;
		// Column-major 4x4 matrix reused by draw for the scale and translation.
		this.matrix = new float[4 * 4];
		this.positions = new PointData[8];
		
		this.player.reset();

		float dummy[][] = new float[][] { new float[8],
										  new float[4 * 4],
										  new float[8]};

		for (int i = 0; i < dummy.length; ++i)
		{
			for (int j = 0; j < dummy[i].length; ++j)
			{
				dummy[i][j] = 0;
			}
		}

		ShaderManager mgr = ShaderManager.getInstance();
		assert(mgr != null);
		AppContext app = AppContext.getInstance();

		// Both shader fields were just set to null, so both programs are always acquired here from
		// the shared ShaderManager.
		if (this.basicShader == null)
		{
			String vsh = "src/shaders/ShaderSimpleTexture.vertsh";
			String fsh = "src/shaders/ShaderSimpleTexture.fragsh";
			this.basicShader = (TextureShaderProgram)mgr.acquireProgram(
				ShaderId.shBasic, vsh, fsh, app, TextureShaderProgram.class);
		}

		if (this.matrixShader == null)
		{
			String vsh = "src/shaders/ShaderMtrxAlphaTexture.vertsh";
			String fsh = "src/shaders/ShaderMtrxAlphaTexture.fragsh";
			this.matrixShader = (AffineAlphaProgram)mgr.acquireProgram(
					ShaderId.shMatrixAndAlpha, vsh, fsh, app, AffineAlphaProgram.class);
		}

		for (int i = 0; i < this.positions.length; ++i)
		{
			this.positions[i] = new PointData();
			this.positions[i].setX(0);
			this.positions[i].setY(0);
		}
	}
	
	/**
	 * Returns each buffer's attributes to the VertexBufferManager and drops the array, so a reload
	 * starts empty.
	 */
	private void releaseDrawables()
	{
		if (this.drawables != null)
		{
			VertexBufferManager mgr = VertexBufferManager.getInstance();
			for (int i = 0; i < this.drawables.length; ++i)
			{
				// A load that failed part way leaves empty slots.
				if (this.drawables[i] != null)
					mgr.release(this.drawables[i].getAttributes());
				this.drawables[i] = null;
			}
			this.drawables = null;
		}
	}
	
	/**
	 * Each vertex is five 4-byte floats, three for position and two for the texture coordinate, so
	 * the stride is 20 bytes and texture coordinates start 12 bytes in.
	 */
	private static void bindVertexBuffer(int offset, int texCoord, int vboId)
	{
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);

		int stride = 5 * 4;
		GLES20.glVertexAttribPointer(
				offset, 3, GLES20.GL_FLOAT, false, stride, 0);
		GLES20.glEnableVertexAttribArray(offset);

		GLES20.glVertexAttribPointer(
				texCoord, 2, GLES20.GL_FLOAT, false, stride, 3 * 4);
		GLES20.glEnableVertexAttribArray(texCoord);
	}

	/**
	 * Maps a part's pixel position to normalized coordinates with y flipped: with a 480 by 320
	 * reference size, the point 360, 80 becomes 120, 80 from the centre, then 0.5, 0.5.
	 */
	private void updatePosition(int id, Frame frame)
	{
		float posX = this.position.x, posY = this.position.y;
		switch (this.offsetMode)
		{
		case OFFSET_CENTER:
			posX += frame.getDstX();
			posY += frame.getDstY();
			break;
		// Left-top mode moves from the corner to the centre by half the integer source size,
		// rounded down for odd widths, and scales that offset; centre mode adds the destination
		// offset unscaled.
		case OFFSET_LEFTTOP:
			posX += (frame.getDstX() + frame.getSrcWidth() / 2) * this.scaleX;
			posY += (frame.getDstY() + frame.getSrcHeight() / 2) * this.scaleY;
			break;
		}
		
		float x = posX - screenWidth / 2;
		float y = screenHeight / 2 - posY;

		float ax = x / (screenWidth / 2);
		float ay = y / (screenHeight / 2);

		this.positions[id].setX(ax);
		this.positions[id].setY(ay);
	}

	private static void setupTexture(ShaderProgram prog, int id)
	{
		int location = prog.getLocation(id);

		// Sampler set to texture unit 0, the unit draw activates.
		GLES20.glUniform1i(location, 0);

		// These parameters apply to whichever texture is bound at the moment, which is why draw
		// binds the texture before calling this.
		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
				GLES20.GL_NEAREST);

		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
				GLES20.GL_NEAREST);

		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE);

		GLES20.glTexParameteri(
				GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE);
	}

	public final void setScaleY(float value)
	{
		this.scaleY = value;
	}

	public final void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	public final void setOffsetMode(OffsetMode offsetMode)
	{
		this.offsetMode = offsetMode;
	}


	/**
	 * @param resource
	 * @param command
	 * @param loop
	 * @return
	 */
	public final boolean loadAnimation(
		String resource, String command, boolean loop)
	{
		boolean loaded = false;

		try
		{
			this.player.load(resource, command, loop);
	
			FrameSequence frames = this.player.getFrames();
			if (frames == null)
				throw new RuntimeException();
	
			int partCount = frames.getFrameCount();
	
			Texture texture = this.getTexture();
	
			// Old buffers are released only after the player load succeeds; if the load throws,
			// the earlier buffers stay.
			releaseDrawables();
	
			assert(this.drawables == null);
	
			this.drawables = new VertexBuffer[partCount];
	
			for (int i = 0; i < partCount; i++)
			{
				Frame frame = this.player.getFrame(i);
	
				String s = "x : " + (int)frame.getSrcX() + "w:" + (int)frame.getSrcWidth();
	
				int sx = frame.getSrcX();
				int sy = frame.getSrcY();
				int width = frame.getSrcWidth();
				int height = frame.getSrcHeight();
				Rect2 src = new Rect2();
				src.setX(sx);
				src.setY(sy);
				src.setWidth(width);
				src.setHeight(height);
	
				// Passes the reference size to createQuads along with the source rectangle and the
				// texture's dimensions.
				PointData dummy = new PointData();
				dummy.setX(ItemTable.textureWidth);
				dummy.setY(ItemTable.textureHeight);
				TexVertex[] attrs = QuadRenderer.createQuads(src, texture.getDimensions(), dummy);
				this.drawables[i] = VertexBufferManager.getInstance().acquire(attrs, VertexBuffer.class);
			}
			// Reached only when every frame got a buffer; an exception skips it, returns false and
			// leaves any buffers already built in the array.
			loaded = true;
		} catch (Exception ex) {
		}
		return loaded;
	}

	@Override
	protected void onRelease(GL10 gl)
	{
		// Releases both texture and buffers; exceptions thrown during release are caught and
		// dropped.
		try {
			Texture texture;
			texture = this.getTexture();
			if (texture != null)
				texture.release();
			this.releaseDrawables();
		} catch (Exception ex) {
			ex.getLocalizedMessage();
		}
	}

	public final void setVisible(boolean visible)
	{
		this.visible = visible;		
	}

	@Override
	protected final int computeCount(GL10 gl)
	{
		// The count is read before the player advances.
		int count = this.getDrawCount(); 

		this.player.advance();
		
		return count;
	}

	/**
	 * @return Returns the player.
	 */
	public final AnimationPlayer getPlayer()
	{
		return this.player;
	}

	@Override
	public void draw(GL10 gl)
	{
		try {
		// Nothing is drawn while hidden or at alpha 0.
		if (this.visible && this.alpha > 0)
		{
			Frame frame = this.player.getFrame(0);
			int part = 0;
			while (frame != null)
			{
				GLES20.glEnable(GLES20.GL_BLEND);
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
				ShaderProgram prog = null;
				
				// The index is the part plus the player's current frame index, and that sum must
				// stay below the number of buffers built in loadAnimation.
				VertexBuffer drawable =
					this.drawables[part + this.player.getFrameIndex()];
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.getTexture().getHandle());

				// Full opacity with a scale of 1 on both axes takes the path whose shader receives
				// only an offset.
				if (this.alpha == 0xff &&
					this.scaleX == 1 &&
					this.scaleY == 1)
				{
					assert(drawable.getAttributes() != null);
					prog = this.basicShader;
					GLES20.glUseProgram(this.basicShader.getProgramId());
					bindVertexBuffer(0, 1, drawable.getHandle());
					setupTexture(prog, 1);
					int uniform = prog.getLocation(0);
					this.updatePosition(part, frame);
					GLES20.glUniform4f(uniform, this.positions[part].getX(), this.positions[part].getY(), 0, 0);
				}
				else
				{
					prog = this.matrixShader;
					GLES20.glUseProgram(this.matrixShader.getProgramId());
					bindVertexBuffer(0, 1, drawable.getHandle());
					setupTexture(prog, 2);
					// Alpha 0 to 255 is sent as 0 to 1, so 128 becomes about 0.502.
					GLES20.glUniform1f(prog.getLocation(0), (float)this.alpha / (float)0xff);
					Matrix.setIdentityM(this.matrix, 0);
					Matrix.scaleM(this.matrix, 0, this.scaleX, this.scaleY, 1);
					this.updatePosition(part, frame);
					// Entries 12 and 13 hold the x and y translation in a column-major matrix;
					// setting them after scaleM keeps the position itself unscaled.
					this.matrix[12] = this.positions[part].getX();
					this.matrix[13] = this.positions[part].getY();
					GLES20.glUniformMatrix4fv(prog.getLocation(1), 1, false, this.matrix, 0);
				}
				if (prog != null)
					GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

				++part;
				// The loop moves to the next part only while this frame's next index is above 1.
				if (frame.getNextIndex() > 1)
					frame = this.player.getFrame(part);
				else
					frame = null;
			}
		}
		} catch (Exception ex) {
			// With assertions off, an exception here simply ends this layer's draw.
			assert(false);
		}
	}

	public final boolean isVisible()
    {
	    return this.visible;
    }

	/**
	 * Returns 0 here; subclasses override it to set what tick returns.
	 */
	protected int getDrawCount() {
		return 0;
	}
	
	public final boolean isShowing() {
		return this.visible;
	}
}
