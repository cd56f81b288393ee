package com.prilalia.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntSet;
import java.nio.IntBuffer;
import org.mockito.stubbing.Answer;

/**
 * The headless set-up the tests share: libGDX's headless backend, with stand-ins for what it
 * lacks (a GL whose shaders compile, a 1280x720 screen, and an input that keeps its processor and
 * reports the touches, keys and accelerometer that a test sets).
 */
public final class Headless {
    public static final int WIDTH = 1280, HEIGHT = 720;
    public static TestApp app;
    public static TestInput input;

    /** A fresh application; unless keepPrefs, the tests' preferences folder is emptied first. */
    public static void start(boolean keepPrefs) {
        app = new TestApp();
        if (!keepPrefs) Gdx.files.external(".prefs").deleteDirectory();
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = call -> {
            call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getBackBufferWidth() { return WIDTH; }
            @Override public int getBackBufferHeight() { return HEIGHT; }
        };
        Gdx.input = input = new TestInput();
    }

    /** Touches the centre of the actor's place on the screen and lets go, as a player does. */
    public static void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        input.processor.touchDown((int) centre.x, HEIGHT - (int) centre.y, 0, 0);
        input.processor.touchUp((int) centre.x, HEIGHT - (int) centre.y, 0, 0);
    }

    /** The headless application, with no loop of its own: the tests drive each frame. */
    public static class TestApp extends HeadlessApplication {
        TestApp() {
            super(new ApplicationAdapter() {}, config());
            try {
                mainLoopThread.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        private static HeadlessApplicationConfiguration config() {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            return config;
        }

        /** Runs what was posted, then tells whether exit() was among it. */
        public boolean exited() {
            executeRunnables();
            return !running;
        }

        /** The operating system hands the app back after it was left; tells how many listened. */
        public int resumeAll() {
            int listening = lifecycleListeners.size;
            for (LifecycleListener listener : lifecycleListeners) listener.resume();
            return listening;
        }
    }

    /** Pointers 0–2 in screen pixels, with the keys and accelerometer a test sets. */
    public static class TestInput extends MockInput {
        public InputProcessor processor;
        public final int[] x = new int[3], y = new int[3];
        public final boolean[] down = new boolean[3];
        public boolean justTouched;
        public float accelerometerX, accelerometerZ;
        public final IntSet justPressed = new IntSet();

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public int getX() { return x[0]; }
        @Override public int getY() { return y[0]; }
        @Override public int getX(int pointer) { return x[pointer]; }
        @Override public int getY(int pointer) { return y[pointer]; }
        @Override public boolean isTouched() { return down[0]; }
        @Override public boolean isTouched(int pointer) { return down[pointer]; }
        @Override public boolean justTouched() { return justTouched; }
        @Override public float getAccelerometerX() { return accelerometerX; }
        @Override public float getAccelerometerZ() { return accelerometerZ; }
        @Override public boolean isKeyJustPressed(int key) { return justPressed.contains(key); }
    }
}
