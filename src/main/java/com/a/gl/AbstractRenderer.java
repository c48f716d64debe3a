/*
 * Provides the base for a GLSurfaceView renderer that owns a texture cache, a vertex-buffer cache
 * and a shader cache and drives them through a per-frame state machine. Each onDrawFrame call
 * first updates the FPS counters and acquires the basic texture shader once. It then acts on the
 * current state: INIT runs initialize(), MAIN creates the framebuffer renderer if absent and calls
 * draw(), TO_FINISH destroys every resource, and FINISH clears the static instance and calls
 * onFinish(). onSurfaceCreated runs when the GL context is (re)created; it drops the framebuffer
 * renderer and reloads whatever the caches have flagged. attach() must supply the Activity before
 * the first frame, because shader and texture loading read assets through it.
 */
package com.a.gl;

import android.app.Activity;
import android.graphics.Point;
import android.opengl.GLSurfaceView;

import com.peltatra.smartroomSeries.scene.Rect2;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractRenderer implements GLSurfaceView.Renderer
{
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private static AbstractRenderer instance = null;
    private ShaderManager programs = null;
    private Activity activity = null;
    private TextureManager textures = null;
    private VertexBufferManager vertexBuffers = null;
    /**
     * Created lazily on the first MAIN frame and released both in onSurfaceCreated and in
     * TO_FINISH, so it is rebuilt after each context loss.
     */
    private FboRenderer frame = null;
    /**
     * Logical view size, 512 by 512 unless changed; it is truncated to int and used as the
     * framebuffer size when the framebuffer renderer is created.
     */
    private float viewWidth = 512.0f;
    private float viewHeight = 512.0f;
    private Rect2 viewport = null;
    private Rect2 projection = null;
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    /**
     * Fetched on the first frame; onSurfaceCreated needs its program id to re-look-up the
     * "uSampler" uniform when textures are reloaded.
     */
    private TextureShaderProgram shader = null;
    /**
     * FPS bookkeeping. The time is in milliseconds and starts at zero, so the first frame always
     * sees a huge elapsed time and reports a near-zero rate.
     */
    private long lastFpsTimeMillis = 0;
    private boolean paused = false;
    private long frameCount = 0;
    private long lastFrameCount = 0;
    private int fpsIntervalSeconds = 2;
    /**
     * Starts in INIT; subclasses advance it with setState, for example to TO_FINISH to begin
     * teardown on the next frame.
     */
    private RendererState state = RendererState.INIT;

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public AbstractRenderer()
    {
        // The cache constructors assert that no instance of their own kind exists yet, so with
        // assertions enabled, building a second renderer before the first has torn down trips
        // them.
        instance = this;
        textures = new TextureManager();
        vertexBuffers = new VertexBufferManager();
        programs = new ShaderManager();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private synchronized void reportFps(double fps)
    {
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static boolean isDebugEnabled()
    {
        return false;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static AbstractRenderer getInstance()
    {
        return instance;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void attach(Activity newActivity)
    {
        // Must run before the first onDrawFrame, because shader acquisition passes this Activity
        // and the texture manager needs it to open assets.
        activity = newActivity;
        assert (textures != null);
        textures.setActivity(activity);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setState(RendererState newState)
    {
        state = newState;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setViewport(Rect2 value)
    {
        viewport = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final ShaderManager getPrograms()
    {
        return programs;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setProjection(Rect2 value)
    {
        projection = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final Activity getActivity()
    {
        return activity;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final FboRenderer getFrame()
    {
        return frame;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final float getViewWidth()
    {
        return viewWidth;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final float getViewHeight()
    {
        return viewHeight;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final Rect2 getViewport()
    {
        // Returns a fresh copy so that callers cannot change the stored viewport; null if none has
        // been set.
        Rect2 result = null;
        if (viewport == null)
        {
            result = null;
        }
        else
        {
            result = new Rect2();
            result.setBounds(viewport.getX(), viewport.getY(), viewport.getWidth(), viewport.getHeight());
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final int getSurfaceWidth()
    {
        return surfaceWidth;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final int getSurfaceHeight()
    {
        return surfaceHeight;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected abstract boolean initialize();

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected abstract void draw();

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected void onFinish()
    {
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public void onReset()
    {
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDrawFrame(GL10 unused)
    {
        try
        {
            // Example with a 2 second interval: if 120 frames pass in 2000 ms, delta is 120 and
            // fps = 120 / 2.0 = 60.
            long now = System.currentTimeMillis();

            long elapsed = now - lastFpsTimeMillis;
            // ミリ秒に直しているので注意！
            long interval = fpsIntervalSeconds * 1000;
            if (elapsed >= interval)
            {
                long delta = frameCount - lastFrameCount;
                lastFrameCount = frameCount;
                lastFpsTimeMillis = now;
                double fps = delta / (elapsed / 1000.0);
                reportFps(fps);
            }
            ++frameCount;

            if (shader == null)
            {
                // Acquired before the state switch so that the shBasic program already exists when
                // initialize() runs, since getTexture looks that program up through ShaderManager.
                shader = (TextureShaderProgram) programs.acquireProgram(ShaderId.shBasic,
                        "src/shaders/ShaderSimpleTexture.vertsh", "src/shaders/ShaderSimpleTexture.fragsh", activity,
                        TextureShaderProgram.class);
            }

            boolean _go_draw = false;
            switch (state)
            {
                case INIT:
                {
                    _go_draw = false;
                    // A false result returns early without drawing; the state stays INIT, so
                    // initialize() is retried on the next frame.
                    if (initialize() == true)
                    {
                        state = RendererState.MAIN;
                    }
                    else
                    {
                        return;
                    }
                }
                    break;

                case MAIN:
                {
                    _go_draw = true;

                    // The viewport and projection passed here are whatever the subclass set,
                    // typically in initialize(); either may still be null.
                    if (frame == null)
                    {
                        frame = new FboRenderer();
                        Point viewSize = new Point((int) viewWidth, (int) viewHeight);
                        frame.init(viewSize, activity, viewport, projection);
                    }
                }
                    break;

                case TO_FINISH:
                {
                    // Releases the framebuffer renderer first and then the three caches, nulling
                    // each so that a repeat pass skips them. The state moves to FINISH, which is
                    // handled on the next frame.
                    _go_draw = false;
                    if (frame != null)
                    {
                        frame.release();
                        frame = null;
                    }
                    if (textures != null)
                    {
                        textures.destroy();
                        textures = null;
                    }
                    if (vertexBuffers != null)
                    {
                        vertexBuffers.destroy();
                        vertexBuffers = null;
                    }
                    if (programs != null)
                    {
                        programs.destroy();
                        programs = null;
                    }

                    state = RendererState.FINISH;
                }
                    break;

                case FINISH:
                {
                    _go_draw = false;
                    // FINISH is never left, so every later frame clears the instance again and
                    // calls onFinish() again.
                    instance = null;
                    onFinish();
                }
                    break;

                default:
                {
                    _go_draw = false;
                }
            }

            // Only the MAIN state sets this, so draw() never runs during initialization or
            // teardown.
            if (_go_draw == true)
            {
                draw();
            }
        }
        catch (Exception ex)
        {
            // Exceptions from initialize(), draw() or teardown are swallowed. The assert only
            // fires when assertions are enabled, and otherwise the frame is silently skipped.
            assert (false);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height)
    {
        // The surface size is only recorded here; neither viewport nor projection is derived from
        // it in this class.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config)
    {
        try
        {
            // The framebuffer renderer belongs to the old GL context, so the reference is dropped
            // and MAIN builds a new one on the next frame.
            if (frame != null)
            {
                frame.release();
                frame = null;
            }

            if (programs.isPaused())
            {
                programs.resume();
            }

            if (textures.isReloadNeeded())
            {
                // Reload is skipped while the shader has not been acquired, and the cache's reload
                // flag then stays set for a later surface creation.
                if (shader != null)
                {
                    textures.reloadAll(shader.getProgramId(), "uSampler");
                }
            }

            if (vertexBuffers.isReloadNeeded())
            {
                vertexBuffers.reloadAll();
            }
        }
        catch (Exception ex)
        {
            assert (false);
        }
    }
}
