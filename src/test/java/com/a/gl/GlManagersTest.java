/*
 * Creates the shader, texture and vertex-buffer managers fresh in each test and calls them on the
 * test thread, with no GL thread running. The tests check that a program is shared between two
 * users of one ShaderId, and that failed loads return null rather than throwing. In every case
 * destroy is called afterwards, to show the manager can still be torn down.
 */
package com.a.gl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.gles.GlVertex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The renderer's managers called directly, as the game's GL thread calls them. Each case ends
 * with destroy, so the next game makes its own managers.
 */
@RunWith(RobolectricTestRunner.class)
public class GlManagersTest {

	/**
	 * Both acquires use the same shader pair, so the second acquire of shBasic asks for a program
	 * that already exists.
	 */
	private static final String VERTEX = "src/shaders/ShaderSimpleTexture.vertsh";
	private static final String FRAGMENT = "src/shaders/ShaderSimpleTexture.fragsh";

	/** Two users of one shader id: the first one's release leaves the program to the second. */
	@Test
	public void sharedProgramOutlivesOneRelease() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShaderManager shaders = new ShaderManager();
		shaders.acquireProgram(ShaderId.shBasic, VERTEX, FRAGMENT, activity, TextureShaderProgram.class);
		ShaderProgram second = shaders.acquireProgram(ShaderId.shBasic, VERTEX, FRAGMENT, activity,
				TextureShaderProgram.class);
		// With two acquires and one release the program must remain; assertSame also proves that
		// getProgram holds the very instance the second acquire returned.
		shaders.releaseProgram(ShaderId.shBasic);
		assertSame(second, shaders.getProgram(ShaderId.shBasic));
		shaders.destroy();
	}

	/** A texture whose file is not in the assets gives null, and the manager still destroys. */
	@Test
	public void missingTextureGivesNull() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ShaderManager shaders = new ShaderManager();
		TextureManager textures = new TextureManager();
		textures.setActivity(activity);
		shaders.acquireProgram(ShaderId.shBasic, VERTEX, FRAGMENT, activity, TextureShaderProgram.class);
		// The path names a background file that is not in the test assets, so getTexture gets no
		// file to load.
		assertNull(textures.getTexture("graphic/textures/bg/bg999.png"));
		textures.destroy();
		shaders.destroy();
	}

	/** A buffer whose setup fails gives null, and the manager still destroys. */
	@Test
	public void failedBufferGivesNull() {
		VertexBufferManager buffers = new VertexBufferManager();
		// An empty vertex array is the failing setup here: acquire returns null instead of a
		// buffer, and destroy is still called to show the manager copes with the failed entry.
		assertNull(buffers.acquire(new GlVertex[0], VertexBuffer.class));
		buffers.destroy();
	}
}
