/*
 * Renders off-screen into a texture, then shows that texture on screen as one quad. init creates a
 * framebuffer with a depth renderbuffer and an RGBA color texture of the given size. It then
 * acquires the shared shFbo program and a four-vertex buffer that maps a source rectangle of the
 * texture onto a destination rectangle of the surface. Each frame the caller runs bindForDraw,
 * draws its scene, then calls drawToScreen; release hands back the program and buffer and deletes
 * the GL objects.
 */
package com.a.gl;

import static android.opengl.GLES20.*;

import android.app.Activity;
import android.graphics.Point;
import android.opengl.GLES20;
import android.support.v4.gles.GlVertex;

import com.peltatra.smartroomSeries.scene.Rect2;

public class FboRenderer {

	
	/**
	 * Framebuffer size in pixels; setupShaderAndQuads divides by it for texture coordinates, so
	 * init must set it before that call.
	 */
	private Point size = null;
	
	private int framebufferId = -1;

	private int renderbufferId = -1;
	
	private int textureId = -1;
	
	private boolean ready = false;

	private ShaderProgram program = null;
	
	private VertexBuffer vertexBuffer = null;

	/**
	 * Kept because VertexBufferManager.release is keyed by this array, not by the buffer.
	 */
	private GlVertex[] vertices = null;
	
	private boolean setupShaderAndQuads(Activity activity,Rect2 floatRectSrc,Rect2 floatRectDst) {
		try {
			ShaderManager shaderManager = ShaderManager.getInstance();
			assert shaderManager != null;
			program = shaderManager.acquireProgram(
			ShaderId.shFbo, "src/shaders/ShaderSimpleFbo.vertsh",
			"src/shaders/ShaderAlphaCancelTexture.fragsh", activity,
			TextureProgram.class);
			assert program != null;
			VertexBufferManager vertexBufferManager = VertexBufferManager
					.getInstance();
			assert vertexBufferManager != null;

			AbstractRenderer abstractRenderer = AbstractRenderer
					.getInstance();
			// Source pixels become 0..1 texture coordinates: with size 512 wide, x 128 gives uLeft
			// 0.25.
			float uLeft = (floatRectSrc.getX()) / size.x;
			float uRight = (floatRectSrc.getRight()) / size.x;
			float vTop = (floatRectSrc.getY()) / size.y;
			float vBottom = (floatRectSrc.getBottom()) / size.y;

			// Destination pixels become normalized device coordinates, with x growing right from
			// -1 and y falling from 1: on an 800 by 600 surface, x 200 gives -0.5 and y 150 gives
			// 0.5.
			float left = -1.0F
					+ (floatRectDst.getX()) / (abstractRenderer.getSurfaceWidth() / 2.0F);
			float right = -1.0F + (floatRectDst.getRight())
					/ (abstractRenderer.getSurfaceWidth() / 2.0F);
			float top = 1.0F - (floatRectDst.getY()) / (abstractRenderer.getSurfaceHeight() / 2.0F);
			float bottom = 1.0F - (floatRectDst.getBottom()) / (abstractRenderer
					.getSurfaceHeight() / 2.0F);
			
			// Vertices follow triangle-strip order: left-top, left-bottom, right-top,
			// right-bottom. Top vertices take vBottom and bottom ones take vTop, so v runs
			// opposite to screen y.
			vertices =
					new TexVertex[] { new TexVertex(left, top, 0.0F, uLeft, vBottom),
							new TexVertex(left, bottom, 0.0F, uLeft, vTop),
							new TexVertex(right, top, 0.0F, uRight, vBottom),
							new TexVertex(right, bottom, 0.0F, uRight, vTop) };
			vertexBuffer = vertexBufferManager
					.acquire(vertices, VertexBuffer.class);

			// Any exception in the steps above is caught below and reported to init as false.
			return true;
		} catch (Exception e) {
			e.getLocalizedMessage();
			assert(false);
		}
		return false;
	}
	public final void release()
	{
		// Program and buffer are released only when setupShaderAndQuads got far enough to acquire
		// them, each giving back the reference it took.
		if(program != null){
			ShaderManager shaderManager = ShaderManager.getInstance();
			assert(shaderManager != null);
			shaderManager.releaseProgram(ShaderId.shFbo);
			program = null;
		}
		if(vertexBuffer != null){
			VertexBufferManager vertexBufferManager = VertexBufferManager.getInstance();
			assert(vertexBufferManager != null);
			vertexBufferManager.release(vertices);
			vertices = null;
			vertexBuffer = null;
		}
		// Texture, renderbuffer and framebuffer are deleted using whatever ids the fields hold,
		// and each field is then marked -1.
		int textureIds[] = { textureId };
		GLES20.glDeleteTextures(1, textureIds, 0);
		textureId = -1;
		int renderbufferIds[] = { renderbufferId };
		GLES20.glDeleteRenderbuffers(1, renderbufferIds, 0);
		renderbufferId = -1;
		
		int framebufferIds[] = { framebufferId };
		GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
		framebufferId = -1;
		textureId = -1;
		renderbufferId = -1;
		size = null;
	}
	
	/**
	 * Returns true only when the framebuffer is complete and the shader and quad are ready. On
	 * failure it returns false, and objects created so far stay in the fields for release to
	 * delete.
	 */
	public final boolean init(Point in_size,
			Activity activity,
			Rect2 floatRectSrc,
			Rect2 floatRectDst) {
		try {
			size = new Point(in_size.x,in_size.y);
			
			// One scratch slot is reused for every glGen call; each id is copied into its field
			// before the next call overwrites it.
			int framebuf[] = { -1 };
			GLES20.glGenFramebuffers(1, framebuf, 0);
			framebufferId = framebuf[0];
			GLES20.glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);

			GLES20.glGenRenderbuffers(1, framebuf, 0);
			renderbufferId = framebuf[0];
			GLES20.glBindRenderbuffer(GL_RENDERBUFFER, renderbufferId);
			
			// Depth storage is 16-bit at the full framebuffer size, so scenes drawn into it can
			// use depth testing.
			GLES20.glRenderbufferStorage(GL_RENDERBUFFER,GL_DEPTH_COMPONENT16, size.x, size.y);
			GLES20.glFramebufferRenderbuffer(GL_FRAMEBUFFER,
					GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, renderbufferId);
			GLES20.glGenTextures(1, framebuf, 0);
			textureId = framebuf[0];
			GLES20.glBindTexture(GL_TEXTURE_2D, textureId);
			GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER,
					GL_NEAREST);
			GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER,
					GL_NEAREST);
			GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S,
					GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T,
					GL_CLAMP_TO_EDGE);

			// The color texture gets storage but no pixel data; drawing through the framebuffer
			// fills it.
			GLES20.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, size.x, size.y, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
			GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D,
					textureId, 0);
			// Completeness is checked only after both attachments are in place, since it depends
			// on them together.
			int checked = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
			if(checked!=GLES20.GL_FRAMEBUFFER_COMPLETE)
			{
				throw (new Exception("Failed to initialize framebuffer object " + checked));
			}else
			{
				
				if(setupShaderAndQuads(activity,floatRectSrc,floatRectDst))
				{
					return true;
				}else
				{
					throw (new Exception("Failed "+"tod initialize shader or vbuffer"));
				}
			}

		}catch(Exception e){
			e.getLocalizedMessage();
			assert(false);
		}
		return false;
	}
	
	/**
	 * Redirects drawing into the off-screen framebuffer with a viewport of its size, then clears
	 * color to opaque blue and clears depth; call this before drawing the scene.
	 */
	public final void bindForDraw(){
		GLES20.glBindTexture(GL_TEXTURE_2D ,  0);
		GLES20.glEnable(GL_TEXTURE_2D);
		GLES20.glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
		GLES20.glViewport(0,0,size.x,size.y);
		GLES20.glClearColor(0.0F,0.0F,1.0F,1.0F);
		GLES20.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * Returns to the default framebuffer, clears the surface to opaque magenta, and draws the
	 * captured texture as a four-vertex strip with blending off; call after the scene was drawn
	 * following bindForDraw.
	 */
	public final void drawToScreen(){
		GLES20.glDisable(GL_BLEND);
		AbstractRenderer abstractRenderer = AbstractRenderer.getInstance();
		GLES20.glBindFramebuffer(GL_FRAMEBUFFER, 0);
		GLES20.glViewport(0, 0,abstractRenderer.getSurfaceWidth(),abstractRenderer.getSurfaceHeight());
		
		GLES20.glClearColor(1.0F,0.0F,1.0F,1.0F);
		GLES20.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		
		GLES20.glUseProgram(program.getProgramId());
		GLES20.glBindBuffer(GL_ARRAY_BUFFER , vertexBuffer.getHandle());
		
		int position = GLES20.glGetAttribLocation(program.getProgramId(),"position");
		if (position == -1) {
			throw new RuntimeException("a_Position\u306e\u683c\u7d0d\u5834\u6240\u306e\u53d6\u5f97\u306b\u5931\u6557");
		}
		// A stride of 20 bytes is five floats per vertex: position reads three floats from offset
		// 0 and texcoord reads two from offset 12.
		GLES20.glVertexAttribPointer(position, 3,GLES20.GL_FLOAT, false,20, 0);
		GLES20.glEnableVertexAttribArray(position);
		int texcoord = GLES20.glGetAttribLocation(program.getProgramId(),
				"texcoord");
		if (texcoord == -1) {
			throw new RuntimeException("a_TexCoord\u306e\u683c\u7d0d\u5834\u6240\u306e\u53d6\u5f97\u306b\u5931\u6557");
		}
		GLES20.glVertexAttribPointer(texcoord, 2,GLES20.GL_FLOAT, false, 20,12);
		GLES20.glEnableVertexAttribArray(texcoord);
		GLES20.glActiveTexture(GL_TEXTURE0);
		
		GLES20.glBindTexture(GL_TEXTURE_2D, textureId);
		// The sampler is set to 0 to match texture unit 0, selected just above.
		int uSampler = GLES20.glGetUniformLocation(
				program.getProgramId(), "uSampler");
		GLES20.glUniform1i(uSampler, 0);

		GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER ,
				GL_NEAREST );
		GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER ,
				GL_NEAREST );

		GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S , GL_CLAMP_TO_EDGE );
		GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T , GL_CLAMP_TO_EDGE );
		GLES20.glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
	}
	
}
