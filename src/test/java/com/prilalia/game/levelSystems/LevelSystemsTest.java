/*
 * Builds each level's system in its own Artemis EntityEngine with a VisIDManager and sprite
 * entities named as the level expects, brings the world up once with the bootstrap strategy and
 * then calls afterSceneInit. Frames are then driven by hand with pointers, keys and accelerometer
 * values set on Headless.input. The game's current screen is a mocked MainScreen, so each level is
 * judged by verifying calls such as nextLevel on that mock. The helpers convert world units to
 * screen pixels, so positions read in the 12.8 by 7.2 world of the scenes.
 */
package com.prilalia.game.levelSystems;

import static com.prilalia.game.Headless.HEIGHT;
import static com.prilalia.game.Headless.WIDTH;
import static com.prilalia.game.Headless.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.artemis.BaseSystem;
import com.artemis.InvocationStrategy;
import com.artemis.WorldConfiguration;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisID;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;
import com.kotcrab.vis.runtime.util.BootstrapInvocationStrategy;
import com.kotcrab.vis.runtime.util.EntityEngine;
import com.prilalia.game.Headless;
import com.prilalia.game.MyGame;
import com.prilalia.game.PlatformServices;
import com.prilalia.game.views.MainScreen;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

/**
 * Each level's rule, run frame by frame on entities built here as the level's scene would hold
 * them: sprites 2 x 1 world units (titles 4 x 1), starting at x 0, y 9.
 */
class LevelSystemsTest {
    private MyGame game;
    private MainScreen screen;
    private EntityEngine world;

    @BeforeEach
    void start() {
        // false empties the preferences folder, so progress saved by another test cannot carry
        // over.
        Headless.start(false);
        // The level systems reach the screen through the game, so the mock set as current screen
        // receives nextLevel and the other calls; pauseBtn is a real Button because level 5 reads
        // its visibility.
        game = new MyGame(mock(PlatformServices.class));
        screen = mock(MainScreen.class);
        screen.pauseBtn = new Button();
        game.setScreen(screen);
    }

    /** The level's system in a world with the named entities, brought up as Scene.init does. */
    private Map<String, Transform> level(BaseSystem system, String... ids) {
        // VisIDManager is registered so the level's system can look entities up by id.
        world = new EntityEngine(new WorldConfiguration().setSystem(new VisIDManager()).setSystem(system));
        Map<String, Transform> transforms = new HashMap<>();
        for (String id : ids) {
            VisSprite sprite = new VisSprite(new TextureRegion(new Texture(1, 1, Pixmap.Format.RGBA8888)));
            sprite.setSize(id.startsWith("title") ? 4 : 2, 1);
            // Every entity starts at (0, 9), above the 7.2-high view, so a y of 9 in an assertion
            // means still hidden.
            transforms.put(id, new Transform(0, 9));
            world.createEntity().edit().add(new VisID(id)).add(transforms.get(id)).add(sprite);
        }
        // One process under the bootstrap strategy initialises the systems and registers the ids;
        // the normal strategy then runs processSystem on later frames.
        world.setInvocationStrategy(new BootstrapInvocationStrategy());
        world.process();
        world.setInvocationStrategy(new InvocationStrategy());
        ((AfterSceneInit) system).afterSceneInit();
        return transforms;
    }

    private void frame() {
        world.process();
    }

    /** Puts the pointer on world point (x, y) of the 12.8 x 7.2 view. */
    private void point(int pointer, float x, float y) {
        // Example: x 6.4 gives 640 pixels and y 1.5 gives (7.2 - 1.5) / 7.2 * 720 = 570; y is
        // flipped because screen rows count down from the top.
        input.x[pointer] = Math.round(x / 12.8f * WIDTH);
        input.y[pointer] = Math.round((7.2f - y) / 7.2f * HEIGHT);
        input.down[pointer] = true;
    }

    /** One frame with a finger on each (x, y) pair; justTouched on the frame they land. */
    private void fingers(boolean justTouched, float... points) {
        // Pointer i takes the i-th pair; pointers not given keep their last place and touch state.
        for (int i = 0; i < points.length / 2; i++) point(i, points[2 * i], points[2 * i + 1]);
        // justTouched is cleared after the frame so it holds for exactly one frame, as real input
        // reports it.
        input.justTouched = justTouched;
        frame();
        input.justTouched = false;
    }

    private void press(float x, float y) {
        fingers(true, x, y);
    }

    private void moveTo(float x, float y) {
        fingers(false, x, y);
    }

    private void release() {
        // All three pointers lift together, then one frame runs so the systems see the release.
        input.down[0] = input.down[1] = input.down[2] = false;
        frame();
    }

    private void tap(float x, float y) {
        press(x, y);
        release();
    }

    private void key(int key) {
        // The key is reported as just pressed for this one frame only.
        input.justPressed.add(key);
        frame();
        input.justPressed.clear();
    }

    private void assertGone(String id) {
        // VisIDManager.get throws IllegalStateException for an id with no entity, so the throw
        // shows the entity was removed.
        assertThrows(IllegalStateException.class, () -> world.getSystem(VisIDManager.class).get(id));
    }

    @Test
    void level1PressAndReleaseOnNextAdvance() {
        level(new level2System(), "next");
        // A press that starts off the button, slides onto it and lifts there must not count.
        press(1, 1.5f);
        moveTo(6.4f, 1.5f);
        release();
        verify(screen, never()).nextLevel();
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level2PlayerIsDraggedOffNextBeforeAPressOnNextCounts() {
        Map<String, Transform> t = level(new level1System(), "player", "next");
        // The player now covers next; (1.9, 4.8) lies inside it, since 4.8 - 4.32 is under its
        // 1-unit height.
        t.get("player").setPosition(0.896f, 4.32f);
        tap(1.9f, 4.8f);
        verify(screen, never()).nextLevel();
        press(1.9f, 4.8f);
        // Dragged by (6.1, -2.8), the player's x goes from 0.896 to about 7.0.
        moveTo(8, 2);
        release();
        assertEquals(7, t.get("player").getX(), 0.02f);
        tap(1.9f, 4.8f);
        verify(screen).nextLevel();
    }

    @Test
    void level3NeedsAPressHeldOverTwoSeconds() throws InterruptedException {
        level(new level3System(), "next");
        press(6.4f, 1.5f);
        // The hold is timed by the clock, not by frames, so the test sleeps: 0.5 s is too short,
        // 2.1 s passes the two-second rule.
        Thread.sleep(500);
        release();
        verify(screen, never()).nextLevel();
        press(6.4f, 1.5f);
        Thread.sleep(2100);
        release();
        verify(screen).nextLevel();
    }

    @Test
    void level4NextCountsOnlyOnceDraggedIntoView() {
        Map<String, Transform> t = level(new level4System(), "next");
        // x is 1 unit right of next's left edge, its middle across the 2-unit width; y 0.1 is at
        // the bottom of the view.
        float x = t.get("next").getX() + 1;
        tap(x, 0.1f);
        verify(screen, never()).nextLevel();
        press(x, 0.1f);
        moveTo(6.4f, 3);
        release();
        tap(6.4f, 2.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level5NextIsInReachOnlyWhileTheHudIsHidden() {
        level(new level5System(), "next");
        // (12.4, 6.7) is near the top-right corner of the view.
        tap(12.4f, 6.7f);
        verify(screen, never()).nextLevel();
        screen.pauseBtn.setVisible(false);
        tap(12.4f, 6.7f);
        verify(screen).nextLevel();
    }

    @Test
    void level6AHardShakeDropsNext2UntilNextTakesItsPlace() {
        Map<String, Transform> t = level(new level6System(), "next", "next2", "title6");
        // -10 is not hard enough and next2 stays at 9; at -18 it drops 0.3 units in one frame, to
        // 8.7.
        input.accelerometerX = -10;
        frame();
        assertEquals(9, t.get("next2").getY(), 0.001f);
        input.accelerometerX = -18;
        frame();
        assertEquals(8.7f, t.get("next2").getY(), 0.001f);
        // After 25 more frames next has taken the place at y 1.2 and next2 is removed.
        for (int i = 0; i < 25; i++) frame();
        input.accelerometerX = 0;
        assertEquals(1.2f, t.get("next").getY(), 0.001f);
        assertGone("next2");
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level7VolumeUpRaisesThePlayerUntilNextCanBeTouched() {
        Map<String, Transform> t = level(new level7System(), "next", "player", "title7");
        // After volume down the player is at -0.92; one volume up lifts it 0.3 to -0.62, still too
        // low for the tap to count.
        key(Input.Keys.VOLUME_DOWN);
        assertEquals(-0.92f, t.get("player").getY(), 0.001f);
        key(Input.Keys.VOLUME_UP);
        assertEquals(-0.62f, t.get("player").getY(), 0.001f);
        tap(6.4f, 1.2f);
        verify(screen, never()).nextLevel();
        // Six more presses put the player at -0.62 + 6 * 0.3 = 1.18, and then a tap at y 1.2
        // counts.
        for (int i = 0; i < 6; i++) key(Input.Keys.VOLUME_UP);
        tap(6.4f, 1.2f);
        verify(screen).nextLevel();
    }

    @Test
    void level8ASpreadGrowsNextAndATapCountsOncePastScale1() {
        Map<String, Transform> t = level(new level8System(), "next", "title8");
        tap(6.4f, 1.5f);
        verify(screen, never()).nextLevel();
        for (int spread = 0; spread < 2; spread++) {
            // Each spread opens two fingers on one row from 0.1 to 10.1 units apart; two spreads
            // leave next at scale 20.4.
            fingers(true, 1, 3.6f, 1.1f, 3.6f);
            fingers(false, 1, 3.6f, 11.1f, 3.6f);
            release();
        }
        assertEquals(20.4f, t.get("next").getScaleX(), 0.01f);
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level9NeedsThreeFingersAroundNext() {
        level(new level9System(), "next", "title9");
        // A lifted finger keeps its last place, here inside the box.
        point(2, 4.5f, 2.5f);
        input.down[2] = false;
        // Only pointers 0 and 1 are down on this frame, so pointer 2's last place is not counted.
        fingers(true, 6, 1.5f, 6.4f, 1.5f);
        release();
        verify(screen, never()).nextLevel();
        // Three fingers down at once, the third at (4.5, 2.5).
        fingers(true, 6, 1.5f, 6.4f, 1.5f, 4.5f, 2.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level10IsNotLeftByAnyPress() {
        Map<String, Transform> t = level(new level10System(), "next2", "title10");
        // Delta 0: next2 is set to exactly 1.08.
        assertEquals(1.08f, t.get("next2").getY(), 0);
        tap(6.4f, 1.5f);
        verify(screen, never()).nextLevel();
    }

    @Test
    void levels11To13AdvanceOnAPressAndReleaseOnNext() {
        // Each pass builds a new world; all three titles are given so each system finds its own.
        for (BaseSystem system : new BaseSystem[] {new level11System(), new level12System(), new level13System()}) {
            level(system, "next", "title11", "title12", "title13");
            tap(6.4f, 1.5f);
        }
        verify(screen, times(3)).nextLevel();
    }

    @Test
    void level14TurningTheTitleUpsideDownSwapsTheButtons() {
        Map<String, Transform> t = level(new level14System(), "next", "next2", "title14");
        // From about -179 to 179 degrees: a 2 degree turn that the rotation gives as -358.
        fingers(true, 4, 3.6f, 2, 3.63f);
        fingers(false, 4, 3.6f, 2, 3.57f);
        release();
        // At -358.28 the title is not upside down, so next stays hidden at 9 and the fake next2
        // stays at 1.08.
        assertEquals(-358.28f, t.get("title14").getRotation(), 0.01f);
        assertEquals(9, t.get("next").getY(), 0);
        assertEquals(1.08f, t.get("next2").getY(), 0);
        // A further turn of about 180 degrees.
        fingers(true, 4, 3.6f, 6, 3.5f);
        fingers(false, 4, 3.6f, 2, 3.7f);
        // At 180 the buttons swap: next moves to 1.08 and next2 is hidden at 9.
        assertEquals(180, t.get("title14").getRotation(), 0);
        assertEquals(1.08f, t.get("next").getY(), 0);
        assertEquals(9, t.get("next2").getY(), 0);
    }

    @Test
    void level15Next2DroppedInTheGapOfTheTitleLeavesNextThere() {
        Map<String, Transform> t = level(new level15System(), "next", "next2", "title15");
        // The gap lies 0.92 of the title's 4-unit width from its left edge.
        float gap = t.get("title15").getX() + 4 * 0.92f;
        // The press is next2's middle, 1 unit from its left edge and 0.5 above its bottom, so
        // dropping at (gap + 1, 3.9) puts its left edge on the gap and its bottom at 3.4, where
        // next appears.
        press(6.4f, 1.58f);
        moveTo(gap + 1, 3.9f);
        release();
        assertGone("next2");
        assertEquals(gap, t.get("next").getX(), 0);
        assertEquals(3.4f, t.get("next").getY(), 0);
    }

    @Test
    void level16ComingBackRevealsNextUnlessFromTheRewardAd() {
        Map<String, Transform> t = level(new level16System(), "next", "next2", "title16");
        frame();
        frame();
        game.setComplReward(true);
        // resumeAll reports one listener, the one this level added; a resume while complReward is
        // true leaves next hidden at 9.
        assertEquals(1, Headless.app.resumeAll());
        assertEquals(9, t.get("next").getY(), 0);
        game.setComplReward(false);
        // An ordinary resume moves next to 1.08.
        Headless.app.resumeAll();
        assertEquals(1.08f, t.get("next").getY(), 0);
        // The next frame removes next2, and no lifecycle listener remains afterwards.
        frame();
        assertGone("next2");
        assertEquals(0, Headless.app.resumeAll());
    }

    @Test
    void level18NextShowsWhileTheScreenFacesDown() {
        Map<String, Transform> t = level(new level18System(), "next", "next2", "title18");
        // Negative z means the screen faces down; a tap on next counts then.
        input.accelerometerZ = -9.8f;
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
        // Face up again, the next frame hides next and puts next2 back at 1.08.
        input.accelerometerZ = 9.8f;
        frame();
        assertEquals(9, t.get("next").getY(), 0);
        assertEquals(1.08f, t.get("next2").getY(), 0);
    }

    private void type(String text) {
        // Characters go straight to the processor the level set; '\n' stands for Enter.
        for (char character : text.toCharArray()) input.processor.keyTyped(character);
    }

    @Test
    void level19TypingTheWordAfterATapOnTheFakeMovesNextIntoPlace() {
        Map<String, Transform> t = level(new level19System(), "next", "next22", "title19");
        // The tap on the fake starts the typing.
        tap(6.4f, 1.5f);
        // A wrong word starts the word over, so "лее" does not complete "да".
        type("да\n");
        type("лее\n");
        assertEquals(9, t.get("next").getY(), 0);
        assertEquals(1.08f, t.get("next22").getY(), 0);
        // Only the whole word with Enter swaps the buttons, and hideVirtBtn is called on the
        // screen.
        type("далее\n");
        assertEquals(1.08f, t.get("next").getY(), 0);
        assertEquals(9, t.get("next22").getY(), 0);
        verify(screen).hideVirtBtn();
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
    }

    @Test
    void level20RefusingTheHintMovesNextIntoPlace() {
        Map<String, Transform> t = level(new level20System(), "next", "next2", "title20");
        tap(6.4f, 1.5f);
        verify(screen, never()).nextLevel();
        // The mocked screen now reports that No was chosen in the hint dialog.
        when(screen.getClickNo()).thenReturn(true);
        tap(6.4f, 1.5f);
        verify(screen).nextLevel();
        assertEquals(9, t.get("next2").getY(), 0);
    }

    @Test
    void level21OnlyAPressAndReleaseInTheHiddenRegionAdvance() {
        level(new level21System(), "next", "title21");
        // A press and release counts only when both land in the region right of next; a slide
        // either way does not.
        press(9.6f, 1.8f);
        moveTo(6.4f, 1.5f);
        release();
        press(6.4f, 1.5f);
        moveTo(9.6f, 1.8f);
        release();
        verify(screen, never()).nextLevel();
        tap(9.6f, 1.8f);
        verify(screen).nextLevel();
    }

    @Test
    void level22TheFiftiethTapRevealsNext() {
        Map<String, Transform> t = level(new level22System(), "next", "next2", "title22");
        // 49 taps leave next hidden at 9; the fiftieth removes next2 and nextLevel follows on that
        // same tap.
        for (int i = 0; i < 49; i++) tap(6.4f, 1.5f);
        verify(screen, never()).nextLevel();
        assertEquals(9, t.get("next").getY(), 0);
        tap(6.4f, 1.5f);
        assertGone("next2");
        verify(screen).nextLevel();
    }

    @Test
    void level23FiveSwipesFromTheCornerCountDownTo23AndRevealNext() {
        Map<String, Transform> t = level(new level23System(), "next", "next2", "title23");
        // A tap without a swipe leaves the level label alone.
        tap(0.5f, 0.5f);
        verify(screen, never()).setMainLabel(anyString());
        for (int i = 0; i < 5; i++) {
            // Each swipe goes straight up from the bottom-left corner by 3.5 units.
            press(0.5f, 0.5f);
            moveTo(0.5f, 4);
            release();
        }
        InOrder labels = inOrder(screen);
        // The label drops by one per swipe, 27 down to 23, in that order.
        for (int label = 27; label >= 23; label--) labels.verify(screen).setMainLabel(Integer.toString(label));
        assertEquals(1.08f, t.get("next").getY(), 0);
        assertGone("next2");
    }
}
