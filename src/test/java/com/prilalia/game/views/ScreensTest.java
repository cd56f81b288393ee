/*
 * Runs the real MyGame on the headless backend with mocked audio and platform, taps actors through
 * the stage's input processor as a player would, and checks screen changes, stored preferences and
 * the level screen's overlays. newGame repeats the launch, so the music and click mocks always
 * belong to the latest game. Opening a level makes MainScreen load a scene file; tests either
 * expect that load to fail with the scene's path, which shows the scene chosen, or run inside a
 * mockConstruction scope where the asset manager returns a mocked Scene.
 */
package com.prilalia.game.views;

import static com.prilalia.game.Headless.WIDTH;
import static com.prilalia.game.Headless.app;
import static com.prilalia.game.Headless.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.artemis.BaseSystem;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.kotcrab.vis.runtime.scene.Scene;
import com.kotcrab.vis.runtime.scene.SceneConfig;
import com.kotcrab.vis.runtime.scene.SceneLoader;
import com.kotcrab.vis.runtime.scene.VisAssetManager;
import com.prilalia.game.Headless;
import com.prilalia.game.MyGame;
import com.prilalia.game.PlatformServices;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.mockito.MockedConstruction;

/** The menus' jobs, through MyGame and the screens as the program joins them. */
class ScreensTest {
    private MyGame game;
    private Music music;
    private Sound click;

    @BeforeEach
    void start() {
        // The preferences folder is emptied, so firstRun is true and every setting starts at its
        // default.
        Headless.start(false);
        game = newGame();
    }

    /** A MyGame created as the start creates it, with its music and click recorded. */
    private MyGame newGame() {
        // Gdx.audio must be set before create, which takes the music and click from it.
        Audio audio = mock(Audio.class);
        music = mock(Music.class);
        click = mock(Sound.class);
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenReturn(click);
        Gdx.audio = audio;
        MyGame created = new MyGame(mock(PlatformServices.class));
        created.create();
        return created;
    }

    private MenuScreen menu(MyGame game) {
        // changeScreen builds a new MenuScreen on every call, so the one returned is fresh.
        game.changeScreen(0);
        return (MenuScreen) game.getScreen();
    }

    /** The menu with the gear pressed and its buttons faded in. */
    private MenuScreen settings(MyGame game) {
        MenuScreen menu = menu(game);
        tap(menu.settings);
        // 60 renders are enough for the buttons to finish fading in, as
        // gearFadesTheSettingsInAndOut checks.
        for (int frame = 0; frame < 60; frame++) menu.render(0);
        return menu;
    }

    private static TextButton button(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            // Depth first through nested groups; returns the first text button whose label matches
            // exactly, or null if none does.
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
            TextButton inside = actor instanceof Group ? button((Group) actor, text) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    private static TextButton button(Stage stage, String text) {
        return button(stage.getRoot(), text);
    }

    /** The level screen stops on its missing scene, as it does until the scenes exist. */
    private static void assertMissingScene(String scene, Executable action) {
        // Unwraps to the root cause, whose message names the scene that was requested; level 11,
        // for example, expects scene/level6.scene.
        Throwable error = assertThrows(RuntimeException.class, action);
        while (error.getCause() != null) error = error.getCause();
        assertEquals("File not found: scene/" + scene + ".scene (Internal)", error.getMessage());
    }

    /** Level screens opened in its scope load a stand-in scene, as the scenes are not written. */
    private static MockedConstruction<VisAssetManager> standInScenes() {
        // Every VisAssetManager built inside the scope is a mock whose loadSceneNow returns a
        // mocked Scene, so MainScreen can open; try-with-resources ends the scope.
        return mockConstruction(VisAssetManager.class, (manager, context) -> when(manager.loadSceneNow(any(), any())).thenReturn(mock(Scene.class)));
    }

    @Test
    void startFadesTheSplashIntoTheMenu() {
        // Music is on by default, so create started it; up to 100 renders let the loading screen
        // hand over to the menu.
        verify(music).play();
        assertInstanceOf(LoadingScreen.class, game.getScreen());
        for (int frame = 0; frame < 100 && game.getScreen() instanceof LoadingScreen; frame++) game.render();
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }

    @Test
    void levelsOpensTheLevelListAndBackReturns() {
        tap(menu(game).selectLevel);
        SelectLevelScreen list = assertInstanceOf(SelectLevelScreen.class, game.getScreen());
        Stage stage = list.leftBtn.getStage();
        // The back button has no text, so it is found by its style.
        Button.ButtonStyle back = list.skin.get("back", Button.ButtonStyle.class);
        for (Actor actor : stage.getActors()) if (actor instanceof Button && ((Button) actor).getStyle() == back) tap(actor);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }

    @Test
    void levelListOpensTheLevelsReachedAndLevel11AfterLevel10() {
        game.setComplLvl(10);
        game.changeScreen(1);
        SelectLevelScreen list = (SelectLevelScreen) game.getScreen();
        list.render(0);
        Stage stage = list.leftBtn.getStage();
        // With 10 reached, 11 is enabled because level 10 is left through the list; 12 is not, and
        // tapping it keeps the list open.
        assertFalse(button(stage, "11").isDisabled());
        tap(button(stage, "12"));
        assertSame(list, game.getScreen());
        // The level is selected before the scene load, so even after the throw the selected level
        // is 11 and MainScreen is current.
        assertMissingScene("level6", () -> tap(button(stage, "11")));
        assertEquals(11, game.getSelectLevel());
        assertInstanceOf(MainScreen.class, game.getScreen());
    }

    @Test
    void levelListArrowsPageAndStopAtTheEnds() {
        game.changeScreen(1);
        SelectLevelScreen list = (SelectLevelScreen) game.getScreen();
        list.render(0);
        assertTrue(list.leftBtn.isDisabled());
        tap(list.rightBtn);
        // One arrow tap scrolls a full screen width, 1280 pixels, which is the last page, so the
        // right arrow turns off.
        assertEquals(WIDTH, list.scrollPane.getScrollX());
        assertFalse(list.leftBtn.isDisabled());
        assertTrue(list.rightBtn.isDisabled());
        tap(list.leftBtn);
        assertEquals(0, list.scrollPane.getScrollX());
        assertTrue(list.leftBtn.isDisabled());
        assertFalse(list.rightBtn.isDisabled());
    }

    @Test
    void exitAsksThenNoReturnsAndYesEnds() {
        tap(menu(game).exit);
        tap(button(((EndScreen) game.getScreen()).stage, "Нет"));
        // exited runs the posted runnables first, so an exit request shows only then.
        assertFalse(app.exited());
        tap(((MenuScreen) game.getScreen()).exit);
        tap(button(((EndScreen) game.getScreen()).stage, "Да"));
        assertTrue(app.exited());
    }

    @Test
    void gearFadesTheSettingsInAndOut() {
        MenuScreen menu = settings(game);
        Button[] buttons = {menu.musicBtn, menu.soundBtn, menu.clearProgressBtn, menu.rateMeBtn};
        for (Button button : buttons) {
            assertTrue(button.isVisible());
            // Alpha above 0.9 means nearly fully faded in.
            assertTrue(button.getColor().a > 0.9f);
        }
        tap(menu.settings);
        // 30 renders are enough to fade the buttons out and hide them.
        for (int frame = 0; frame < 30; frame++) menu.render(0);
        for (Button button : buttons) assertFalse(button.isVisible());
    }

    @Test
    void musicAndSoundTogglesAreKeptAndObeyed() {
        MenuScreen menu = settings(game);
        tap(menu.musicBtn);
        verify(music).stop();
        tap(menu.soundBtn);
        tap(menu.settings);
        // The gear, music and sound taps click; the tap made with sound off does not.
        verify(click, times(3)).play();

        // A restart that keeps the preferences: the new game must read both settings as off and
        // must not start the music.
        Headless.start(true);
        MyGame restarted = newGame();
        assertFalse(restarted.getMusic());
        assertFalse(restarted.getSound());
        verify(music, never()).play();
        // Turning music back on starts it at once.
        tap(settings(restarted).musicBtn);
        verify(music).play();
    }

    @Test
    void progressResetAsksThenStartsOver() {
        game.setComplLvl(5);
        game.setSelectLevel(4);
        // Marks level 4's hint as used, since the hint key follows the selected level.
        game.setFirstHint(false);
        MenuScreen menu = settings(game);
        Stage stage = menu.aContinue.getStage();
        tap(menu.clearProgressBtn);
        // While the confirmation is open the continue button is hidden.
        assertFalse(menu.aContinue.isVisible());
        tap(button(stage, "Нет"));
        assertEquals(5, game.getComplLvl());
        // Level 4 is selected again so getFirstHint reads level 4's key.
        game.setSelectLevel(4);
        assertFalse(game.getFirstHint());

        tap(menu.clearProgressBtn);
        tap(button(stage, "Да"));
        assertEquals(1, game.getComplLvl());
        // Yes resets the hint state of all 23 levels to the first hint.
        for (int level = 1; level <= 23; level++) {
            game.setSelectLevel(level);
            assertTrue(game.getFirstHint());
        }
        // With no progress the continue button reads Играть (Play) and the reset button is
        // disabled.
        assertEquals("Играть", menu.aContinue.getText().toString());
        assertTrue(menu.clearProgressBtn.isDisabled());
    }

    @Test
    void continueOpensTheHighestLevelAndLevel17MakesExitLeadTo18() {
        game.setComplLvl(5);
        // Continue opens the highest level reached, 5, whose scene is level5.
        assertMissingScene("level5", () -> tap(menu(game).aContinue));
        assertEquals(5, game.getSelectLevel());

        // With lvl17 set the menu's exit reads Далее and leads to level 18, raising progress to 18
        // and clearing lvl17; level 18 uses scene level7.
        game.setLvl17(true);
        MenuScreen menu = menu(game);
        assertEquals("Далее", menu.exit.getText().toString());
        assertMissingScene("level7", () -> tap(menu.exit));
        assertEquals(18, game.getComplLvl());
        assertEquals(18, game.getSelectLevel());
        assertFalse(game.getLvl17());

        // Progress already past 18 stays at 20, while the selected level is still 18.
        game.setComplLvl(20);
        game.setSelectLevel(1);
        game.setLvl17(true);
        assertMissingScene("level7", () -> tap(menu(game).exit));
        assertEquals(20, game.getComplLvl());
        assertEquals(18, game.getSelectLevel());
    }

    @Test
    void eachLevelGetsItsSystemAndScene() throws ClassNotFoundException {
        MainScreen screen = new MainScreen(game);
        for (int level = 1; level <= 23; level++) {
            game.setSelectLevel(level);
            screen.parameter = new SceneLoader.SceneParameter();
            screen.parameter.config = mock(SceneConfig.class);
            screen.getParameterSystem();
            screen.getScenePath();
            // Levels 1 and 2 swap systems: level 1 runs level2System and level 2 runs
            // level1System.
            int system = level == 1 ? 2 : level == 2 ? 1 : level;
            verify(screen.parameter.config).addSystem(Class.forName("com.prilalia.game.levelSystems.level" + system + "System").asSubclass(BaseSystem.class));
            // Scenes: level 1 uses level2, level 2 uses level1, levels 3 to 7 their own, 8 to 15
            // level6, 16 to 23 level7; level 11 gives level6.
            int scene = level <= 2 ? 3 - level : level <= 7 ? level : level <= 15 ? 6 : 7;
            assertEquals("scene/level" + scene + ".scene", screen.scenePath);
        }
    }

    @Test
    void levelOverlaysCloseForGoodAndBackOpensNoSecondPause() {
        game.setSelectLevel(3);
        try (MockedConstruction<VisAssetManager> scenes = standInScenes()) {
            game.changeScreen(2);
            MainScreen screen = (MainScreen) game.getScreen();
            // Closing an overlay sets its stage field to null.
            tap(button(screen.hintStage, "Понятно"));
            assertNull(screen.hintStage);
            tap(screen.pauseBtn);
            Stage pause = screen.pauseStage;
            // Back with the pause open does not open a second pause: the same stage stays.
            Headless.input.justPressed.add(Input.Keys.BACK);
            screen.render(0);
            Headless.input.justPressed.clear();
            assertSame(pause, screen.pauseStage);
            tap(button(pause, "Продолжить"));
            assertNull(screen.pauseStage);
            // The hint button opens a confirmation in pauseStage; No and Yes both close it.
            tap(screen.podskazkaBtn);
            tap(button(screen.pauseStage, "Нет"));
            assertNull(screen.pauseStage);
            tap(screen.podskazkaBtn);
            tap(button(screen.pauseStage, "Да"));
            assertNull(screen.pauseStage);
            // A resume after a watched ad shows the answer with an Ok button.
            game.setComplReward(true);
            screen.resume();
            tap(button(screen.hintStage, "Ок"));
            assertNull(screen.hintStage);
        }
    }

    @Test
    void level5WonWithAnOverlayOpenOpensLevel6WithoutIt() {
        game.setComplLvl(5);
        game.setSelectLevel(5);
        try (MockedConstruction<VisAssetManager> scenes = standInScenes()) {
            game.changeScreen(2);
            MainScreen screen = (MainScreen) game.getScreen();
            // nextLevel with the hint confirmation open moves to level 6, closes the overlay and
            // shows the pause button again.
            tap(screen.podskazkaBtn);
            screen.nextLevel();
            assertEquals(6, game.getSelectLevel());
            assertNull(screen.pauseStage);
            assertTrue(screen.pauseBtn.isVisible());

            // The same holds for the reward hint: a win clears hintStage.
            game.setSelectLevel(5);
            game.setComplReward(true);
            screen.resume();
            screen.nextLevel();
            assertNull(screen.hintStage);
        }
    }
}
