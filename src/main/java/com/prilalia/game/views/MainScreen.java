/*
 * Runs one game level as a libGDX screen. It loads a VisRuntime scene chosen from the parent's
 * selected level, registers that level's system in the scene config, and layers scene2d stages
 * over the scene: the top button bar, the pause menu, the ad-for-hint prompt, and the hint and
 * training dialogs. show and nextLevel build in the same order: new batch and asset manager,
 * system, scene path, scene load, then the button stage. Input goes to one stage at a time: each
 * overlay takes it when it opens and hands it back to BtnPauseStage when it closes. render draws
 * the scene, the button stage, any overlay whose field is non-null, and then the button stage
 * again.
 */
package com.prilalia.game.views;

import com.prilalia.game.MyGame;
import com.prilalia.game.levelSystems.level10System;
import com.prilalia.game.levelSystems.level11System;
import com.prilalia.game.levelSystems.level12System;
import com.prilalia.game.levelSystems.level13System;
import com.prilalia.game.levelSystems.level14System;
import com.prilalia.game.levelSystems.level15System;
import com.prilalia.game.levelSystems.level16System;
import com.prilalia.game.levelSystems.level17System;
import com.prilalia.game.levelSystems.level18System;
import com.prilalia.game.levelSystems.level19System;
import com.prilalia.game.levelSystems.level1System;
import com.prilalia.game.levelSystems.level20System;
import com.prilalia.game.levelSystems.level21System;
import com.prilalia.game.levelSystems.level22System;
import com.prilalia.game.levelSystems.level23System;
import com.prilalia.game.levelSystems.level2System;
import com.prilalia.game.levelSystems.level3System;
import com.prilalia.game.levelSystems.level4System;
import com.prilalia.game.levelSystems.level5System;
import com.prilalia.game.levelSystems.level6System;
import com.prilalia.game.levelSystems.level7System;
import com.prilalia.game.levelSystems.level8System;
import com.prilalia.game.levelSystems.level9System;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.kotcrab.vis.runtime.scene.Scene;
import com.kotcrab.vis.runtime.scene.SceneLoader;
import com.kotcrab.vis.runtime.scene.VisAssetManager;

public class MainScreen implements Screen {

    /**
     * Supplies the selected and completed level, the reward and hint flags, ads and sound; every
     * level decision in this screen reads it rather than local state.
     */
    private MyGame parent;
    SpriteBatch batch;
    private Label mainLabel;
    /**
     * Loads the scene at scenePath; it is recreated with batch for every level in show and
     * nextLevel, because it is built around that batch.
     */
    VisAssetManager manager;
    /**
     * Scene load options; the level's system must be in its config before loadSceneNow runs, so
     * getParameterSystem is called first.
     */
    SceneLoader.SceneParameter parameter;
    Scene scene;
    /**
     * Set by getScenePath and used both to load the scene and later to unload it from manager, so
     * it must keep the same value between the two.
     */
    String scenePath;
    /**
     * Becomes true only when the hint prompt is declined on level 20, and is reset to false only
     * in show, not in nextLevel.
     */
    boolean clickNo;
    Skin skin;
    public Button pauseBtn;
    Button podskazkaBtn;
    /**
     * Accept button of the hint prompt, kept as a field so render can enable it only while
     * parent.adIsLoaded() is true; it stays set after the prompt closes.
     */
    TextButton yesBtn;
    /**
     * Top bar stage holding the pause button, the hint-style button and the level number; it is
     * drawn every frame and receives input whenever no overlay is open.
     */
    Stage BtnPauseStage;
    /**
     * Shared by the pause overlay and the hint-request overlay. Whichever opened last owns it. Each
     * close sets it back to null, so render draws only an open overlay.
     */
    Stage pauseStage;
    /**
     * Background of the pause menu only; the other overlays keep their backgrounds in local
     * variables, so nextLevel's level 6 cleanup reaches only this one.
     */
    Texture texture;
    /**
     * Shared by showHint and showTraining; set to null when their dialog closes, so render stops
     * drawing it.
     */
    Stage hintStage;

    /**
     * Only stores the game; all resources are created in show.
     */
    public MainScreen(MyGame game) {
        parent = game;
    }

    /**
     * Builds the level's resources when the screen becomes current. BtnPause must run before
     * showTraining, because showTraining hides the two top buttons and then takes input away from
     * the top bar for its own dialog.
     */
    @Override
    public void show() {
        skin = parent.getSkin();
        batch = new SpriteBatch();
        manager = new VisAssetManager(batch);
        parameter = new SceneLoader.SceneParameter();
        getParameterSystem();
        getScenePath();
        scene = manager.loadSceneNow(scenePath, parameter);
        clickNo = false;
        BtnPause();
        // The level 17 flag is set here and again in nextLevel, so both ways into level 17 set it.
        if (parent.getSelectLevel() == 17) parent.setLvl17(true);
        // The training dialog opens only while the completed-level counter is 1.
        if (parent.getComplLvl() == 1) {
            showTraining("Задача каждого уровня - нажать на кнопку \"Далее\".\n" +
                    "Она может быть неактивна или спрятана.\n" +
                    "Читай слово на экране и включай смекалку ;)");
        }
    }

    /**
     * Builds the top bar from scratch and gives it input; nextLevel calls it again after disposing
     * the old stage, so each level gets fresh buttons, which start visible.
     */
    private void BtnPause() {
        BtnPauseStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(BtnPauseStage);
        pauseBtn = new Button(skin, "pause2");
        BtnPauseStage.addActor(pauseBtn);
        // The button is square and sized from the screen width. On 1920x1080 its side is 1920 /
        // 13.24 × 1.05 ≈ 152 px, and its top-right corner sits at 98.5 % of the width and 97 % of
        // the height, which puts its lower-left corner near (1739, 895).
        pauseBtn.setSize(Gdx.graphics.getWidth() / 13.24f * 1.05f, Gdx.graphics.getWidth() / 13.24f * 1.05f);
        pauseBtn.setPosition(Gdx.graphics.getWidth() * 0.985f - pauseBtn.getWidth(), Gdx.graphics.getHeight() * 0.97f - pauseBtn.getHeight());
        pauseBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Both top buttons hide while an overlay is open; whichever overlay button closes
                // it makes them visible again.
                parent.clickSound();
                callPause();
                pauseBtn.setVisible(false);
                podskazkaBtn.setVisible(false);
            }
        });
        podskazkaBtn = new Button(skin, "hint");
        BtnPauseStage.addActor(podskazkaBtn);
        // Width scales with the screen width and height with the screen height. On 1920x1080 that
        // is about 174 × 151 px, placed 1 % from the left edge with its top at 97 % of the height,
        // mirroring the pause button.
        podskazkaBtn.setSize(Gdx.graphics.getWidth() / 13.24f * 1.2f, Gdx.graphics.getHeight() / 8.57f * 1.2f);
        podskazkaBtn.setPosition(Gdx.graphics.getWidth() * 0.01f, Gdx.graphics.getHeight() * 0.97f - podskazkaBtn.getHeight());
        podskazkaBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                callPodskazka();
                pauseBtn.setVisible(false);
                podskazkaBtn.setVisible(false);
            }
        });

        // Level number label; its font scale is height × 1.2 / 1080, so 1.2 at 1080 px high and
        // 0.8 at 720 px.
        mainLabel = new Label(Integer.toString(parent.getSelectLevel()), skin);
        mainLabel.setFontScale(Gdx.graphics.getHeight() * 1.2f / 1080);
        mainLabel.setPosition(Gdx.graphics.getWidth() * 0.025f, Gdx.graphics.getHeight() * 0.02f);
        BtnPauseStage.addActor(mainLabel);
        // Level 23 displays 28 instead of its own number; setMainLabel can replace the text later.
        if (parent.getSelectLevel() == 23) mainLabel.setText("28");
    }

    /**
     * Opens the prompt that offers a hint in return for a rewarded ad. It replaces pauseStage with
     * a new stage, takes input, and at the end asks the parent to load the ad; render keeps yesBtn
     * disabled until the parent reports the ad as loaded.
     */
    public void callPodskazka() {
        pauseStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(pauseStage);

        // Local background texture captured by both listeners; each listener disposes it when the
        // prompt closes.
        final Texture texture = new Texture(Gdx.files.internal("gfx/background80.png"));
        Image background = new Image();
        background.setPosition(0, 0);
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pauseStage.addActor(background);

        Label mainLabel = new Label("Для получения подсказки необходимо посмотреть рекламу.\nВы согласны?", skin);
        Label secondLabel = new Label("(Необходимо дождаться загрузки рекламы)", skin);
        // Text scales with width, giving 1.05 at 1920 px wide for the question and 0.7 for the
        // note. Both labels span the full width, so center alignment centers them on screen.
        mainLabel.setFontScale((Gdx.graphics.getWidth() * 1.05f) / 1920);
        secondLabel.setFontScale((Gdx.graphics.getWidth() * 0.7f) / 1920);
        mainLabel.setWidth(Gdx.graphics.getWidth());
        secondLabel.setWidth(Gdx.graphics.getWidth());
        mainLabel.setAlignment(Align.center, Align.center);
        secondLabel.setAlignment(Align.center, Align.center);
        mainLabel.setPosition(0, Gdx.graphics.getHeight() / 2);
        secondLabel.setPosition(0,0);

        yesBtn = new TextButton("Да", skin, "yes");
        TextButton noBtn = new TextButton("Нет", skin, "no");

        pauseStage.addActor(yesBtn);
        pauseStage.addActor(noBtn);
        pauseStage.addActor(mainLabel);
        pauseStage.addActor(secondLabel);

        yesBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);
        noBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);
        // The buttons sit on either side of the center with a gap of 10 % of the width. On a 1920
        // px wide screen, Yes is 230 px wide and ends at 864, and No starts at 1056.
        yesBtn.setPosition(Gdx.graphics.getWidth() * 0.45f - yesBtn.getWidth(), Gdx.graphics.getHeight() * 0.3f);
        noBtn.setPosition(Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.3f);
        noBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                texture.dispose();
                pauseStage.dispose();
                pauseStage = null;
                pauseBtn.setVisible(true);
                podskazkaBtn.setVisible(true);
                Gdx.input.setInputProcessor(BtnPauseStage);
                // Only level 20 records the decline, and getClickNo exposes it.
                if (parent.getSelectLevel() == 20) clickNo = true;
            }
        });
        yesBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                // Closing does not wait for the ad. The only path here that opens a hint afterward
                // is resume, when the parent's reward flag is set.
                parent.showRewardVideoAd();
                pauseBtn.setVisible(true);
                podskazkaBtn.setVisible(true);
                Gdx.input.setInputProcessor(BtnPauseStage);
                texture.dispose();
                pauseStage.dispose();
                pauseStage = null;
            }
        });
        parent.loadRewardVideoAd();
    }

    /**
     * Opens the pause menu in pauseStage with Continue and Menu buttons; its background goes in
     * the texture field so nextLevel can release it.
     */
    public void callPause() {
        pauseStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(pauseStage);

        texture = new Texture(Gdx.files.internal("background60.png"));
        Image backgroundImg = new Image();
        backgroundImg.setPosition(0, 0);
        backgroundImg.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        backgroundImg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pauseStage.addActor(backgroundImg);

        TextButton continueBtn = new TextButton("Продолжить", skin, "continue");
        TextButton levelBtn = new TextButton("Меню", skin, "selectlevel");

        pauseStage.addActor(continueBtn);
        pauseStage.addActor(levelBtn);
        continueBtn.setSize(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.2f);
        levelBtn.setSize(Gdx.graphics.getWidth() * 0.3f, Gdx.graphics.getHeight() * 0.2f);
        // Continue sits just above the vertical center and Menu directly below it, both centered
        // horizontally; each button is 30 % × 20 % of the screen.
        continueBtn.setPosition(Gdx.graphics.getWidth() / 2 - continueBtn.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        levelBtn.setPosition(Gdx.graphics.getWidth() / 2 - levelBtn.getWidth() / 2, Gdx.graphics.getHeight() / 2 - levelBtn.getHeight());

        continueBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                texture.dispose();
                pauseStage.dispose();
                pauseStage = null;
                pauseBtn.setVisible(true);
                podskazkaBtn.setVisible(true);
                Gdx.input.setInputProcessor(BtnPauseStage);
            }
        });
        // Leaves for the menu. The scene is unloaded before dispose releases manager, and dispose
        // also releases pauseStage, the top bar and the skin before the parent switches to screen
        // 0.
        levelBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                texture.dispose();
                manager.unload(scenePath);
                dispose();
                parent.changeScreen(0);
            }
        });
    }

    /**
     * Advances to the next level in place, or shows the final congratulation when the selected
     * level is already the last one. The completed counter only grows: with complLvl 4, finishing
     * level 4 sets both values to 5, while replaying level 4 with complLvl 9 leaves it at 9.
     */
    public void nextLevel() {
        parent.clickSound();
        if (parent.getSelectLevel() < parent.getKolvoLevels()) {
            parent.setSelectLevel(parent.getSelectLevel() + 1);
            if(parent.getComplLvl() < parent.getSelectLevel()) parent.setComplLvl(parent.getSelectLevel());
            // The unload comes before manager.dispose and uses the old scenePath, because
            // getScenePath overwrites it below.
            manager.unload(scenePath);

            BtnPauseStage.dispose();
            manager.dispose();
            batch.dispose();
            // Level 5 is won while an overlay is open, so that overlay is closed here.
            if (parent.getSelectLevel() == 6) {
                if (pauseStage != null) pauseStage.dispose();
                if (texture != null) texture.dispose();
                if (hintStage != null) hintStage.dispose();
                pauseStage = null;
                hintStage = null;
            }
            // Rebuilds in the same order as show, but does not reset clickNo or offer training;
            // BtnPause hands input to the new top bar.
            batch = new SpriteBatch();
            manager = new VisAssetManager(batch);
            parameter = new SceneLoader.SceneParameter();
            getParameterSystem();
            getScenePath();
            scene = manager.loadSceneNow(scenePath, parameter);

            BtnPause();
            if (parent.getSelectLevel() == 17) parent.setLvl17(true);
        } else showHint("Поздравляем!\nНа данный момент ты прошёл все уровни!\nЖди следующих обновлений ;)");
    }

    /**
     * Opens a dialog with the given text and an Ok button. It adds a skip button as well when
     * there is a next level and getFirstHint is false. Here it serves both the final
     * congratulation from nextLevel and the hint from resume.
     */
    public void showHint(String hintText) {
        podskazkaBtn.setVisible(false);
        pauseBtn.setVisible(false);
        hintStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(hintStage);
        TextButton yesBtn = new TextButton("Ок", skin,"yes");
        yesBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.15f);
        yesBtn.setPosition(Gdx.graphics.getWidth() / 2 - yesBtn.getWidth() / 2, Gdx.graphics.getHeight() * 0.3f);
        Button skipBtn = new Button(skin, "skip");
        // The skip button is square, 8 % of the screen width on each side, in the lower-right
        // corner.
        skipBtn.setSize(Gdx.graphics.getWidth() * 0.08f, Gdx.graphics.getWidth() * 0.08f);
        skipBtn.setPosition(Gdx.graphics.getWidth() * 0.98f - skipBtn.getWidth(), Gdx.graphics.getHeight() * 0.02f);

        final Texture texture = new Texture(Gdx.files.internal("gfx/background80.png"));
        Image background = new Image();
        background.setPosition(0, 0);
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        hintStage.addActor(background);
        hintStage.addActor(yesBtn);
        //если не последний уровень
        if (parent.getSelectLevel() < parent.getKolvoLevels() && !parent.getFirstHint())
            hintStage.addActor(skipBtn);
        Label hintLabel = new Label(hintText, skin);
        hintLabel.setFontScale(Gdx.graphics.getWidth() * 1.1f / 1920);
        hintLabel.setWidth(Gdx.graphics.getWidth());
        hintLabel.setAlignment(Align.center, Align.center);
        hintLabel.setPosition(0, Gdx.graphics.getHeight() / 2);
        hintStage.addActor(hintLabel);

        yesBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                hintStage.dispose();
                hintStage = null;
                texture.dispose();
                pauseBtn.setVisible(true);
                podskazkaBtn.setVisible(true);

                //если не последний уровень или подсказка получена за награду - остаёмся на уровне, иначе выходим в меню
                if (parent.getSelectLevel() < parent.getKolvoLevels() || (parent.getSelectLevel() >= parent.getKolvoLevels() && parent.getComplReward())) {

                    Gdx.input.setInputProcessor(BtnPauseStage);
                } else {
                    // Leaving from the last level releases the scene, the top bar, the manager and
                    // the batch here rather than through dispose, so the skin is not disposed on
                    // this path.
                    manager.unload(scenePath);
                    BtnPauseStage.dispose();
                    manager.dispose();
                    batch.dispose();
                    parent.changeScreen(0);
                }
                // Cleared on both paths, so a later resume reopens the dialog only if the flag is
                // set again.
                parent.setComplReward(false);
            }
        });
        // Skip plays no sound itself because nextLevel does. It needs no input handoff, since
        // nextLevel's BtnPause gives input to the new top bar. Skip is only added below the last
        // level, so nextLevel always advances here.
        skipBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                hintStage.dispose();
                hintStage = null;
                texture.dispose();
                parent.setComplReward(false);
                nextLevel();
            }
        });
    }

    /**
     * Same layout as showHint but without a skip button, with a larger Continue-style button and a
     * font scaled by height (1.1 at 1080 px); closing it always returns to the level.
     */
    public void showTraining(String hintText) {
        podskazkaBtn.setVisible(false);
        pauseBtn.setVisible(false);
        hintStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(hintStage);
        TextButton yesBtn = new TextButton("Понятно", skin, "continue");
        yesBtn.setSize(Gdx.graphics.getWidth() * 0.25f, Gdx.graphics.getHeight() * 0.18f);
        yesBtn.setPosition(Gdx.graphics.getWidth() / 2 - yesBtn.getWidth() / 2, Gdx.graphics.getHeight() * 0.17f);

        final Texture texture = new Texture(Gdx.files.internal("gfx/background80.png"));
        Image background = new Image();
        background.setPosition(0, 0);
        background.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        hintStage.addActor(background);
        hintStage.addActor(yesBtn);
        Label hintLabel = new Label(hintText, skin);
        hintLabel.setFontScale(Gdx.graphics.getHeight() * 1.1f / 1080);
        hintLabel.setWidth(Gdx.graphics.getWidth());
        hintLabel.setAlignment(Align.center, Align.center);
        hintLabel.setPosition(0, Gdx.graphics.getHeight() * 0.42f);
        hintStage.addActor(hintLabel);

        yesBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                hintStage.dispose();
                hintStage = null;
                texture.dispose();
                podskazkaBtn.setVisible(true);
                pauseBtn.setVisible(true);
                Gdx.input.setInputProcessor(BtnPauseStage);
            }
        });
    }

    /**
     * Drawing the top bar a second time puts its level number above any overlay background. The
     * bar's buttons are hidden during overlays, so only the label shows through.
     */
    @Override
    public void render(float delta) {
        scene.render();
        BtnPauseStage.draw();
        //если рекламма на паузе загрузилась или нет
        if (pauseStage != null) {
            // Checked every frame, so Yes becomes clickable as soon as the parent reports the ad
            // loaded while the prompt is open.
            if (yesBtn != null) {
                if (!parent.adIsLoaded()) {
                    yesBtn.setDisabled(true);
                } else yesBtn.setDisabled(false);
            }
            pauseStage.draw();
        }
        if (hintStage != null) hintStage.draw();
        BtnPauseStage.draw();
        // The Android back key opens the pause menu on every level except 1, like the pause
        // button, which is hidden while an overlay is open.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            if (parent.getSelectLevel() != 1 && pauseBtn.isVisible()) {
                parent.clickSound();
                callPause();
                pauseBtn.setVisible(false);
                podskazkaBtn.setVisible(false);
            }
        }
    }

    /**
     * Registers one system per level in parameter.config for levels 1 to 23, with levels 1 and 2
     * swapped: level 1 gets level2System and level 2 gets level1System. Any other level adds no
     * system. This must run before loadSceneNow.
     */
    public void getParameterSystem() {
        switch (parent.getSelectLevel()) {
            case 1:
                parameter.config.addSystem(level2System.class);
                break;
            case 2:
                parameter.config.addSystem(level1System.class);
                break;
            case 3:
                parameter.config.addSystem(level3System.class);
                break;
            case 4:
                parameter.config.addSystem(level4System.class);
                break;
            case 5:
                parameter.config.addSystem(level5System.class);
                break;
            case 6:
                parameter.config.addSystem(level6System.class);
                break;
            case 7:
                parameter.config.addSystem(level7System.class);
                break;
            case 8:
                parameter.config.addSystem(level8System.class);
                break;
            case 9:
                parameter.config.addSystem(level9System.class);
                break;
            case 10:
                parameter.config.addSystem(level10System.class);
                break;
            case 11:
                parameter.config.addSystem(level11System.class);
                break;
            case 12:
                parameter.config.addSystem(level12System.class);
                break;
            case 13:
                parameter.config.addSystem(level13System.class);
                break;
            case 14:
                parameter.config.addSystem(level14System.class);
                break;
            case 15:
                parameter.config.addSystem(level15System.class);
                break;
            case 16:
                parameter.config.addSystem(level16System.class);
                break;
            case 17:
                parameter.config.addSystem(level17System.class);
                break;
            case 18:
                parameter.config.addSystem(level18System.class);
                break;
            case 19:
                parameter.config.addSystem(level19System.class);
                break;
            case 20:
                parameter.config.addSystem(level20System.class);
                break;
            case 21:
                parameter.config.addSystem(level21System.class);
                break;
            case 22:
                parameter.config.addSystem(level22System.class);
                break;
            case 23:
                parameter.config.addSystem(level23System.class);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the scene file. Levels 1 and 2 are swapped like their systems, levels 8 to 15 reuse
     * level6.scene and levels 16 to 23 reuse level7.scene, so in this class levels that share a
     * file are told apart only by the system added above. Any other level leaves scenePath as it
     * was.
     */
    public void getScenePath() {
        switch (parent.getSelectLevel()) {
            case 1:
                scenePath = "scene/level2.scene";
                break;
            case 2:
                scenePath = "scene/level1.scene";
                break;
            case 3:
                scenePath = "scene/level3.scene";
                break;
            case 4:
                scenePath = "scene/level4.scene";
                break;
            case 5:
                scenePath = "scene/level5.scene";
                break;
            case 6:
                scenePath = "scene/level6.scene";
                break;
            case 7:
                scenePath = "scene/level7.scene";
                break;
            case 8:
                scenePath = "scene/level6.scene";
                break;
            case 9:
                scenePath = "scene/level6.scene";
                break;
            case 10:
                scenePath = "scene/level6.scene";
                break;
            case 11:
                scenePath = "scene/level6.scene";
                break;
            case 12:
                scenePath = "scene/level6.scene";
                break;
            case 13:
                scenePath = "scene/level6.scene";
                break;
            case 14:
                scenePath = "scene/level6.scene";
                break;
            case 15:
                scenePath = "scene/level6.scene";
                break;
            case 16:
                scenePath = "scene/level7.scene";
                break;
            case 17:
                scenePath = "scene/level7.scene";
                break;
            case 18:
                scenePath = "scene/level7.scene";
                break;
            case 19:
                scenePath = "scene/level7.scene";
                break;
            case 20:
                scenePath = "scene/level7.scene";
                break;
            case 21:
                scenePath = "scene/level7.scene";
                break;
            case 22:
                scenePath = "scene/level7.scene";
                break;
            case 23:
                scenePath = "scene/level7.scene";
                break;
            default:
                break;
        }
    }

    public void hideVirtBtn() {
        parent.hideVirtButtons();
    }

    public boolean getClickNo() {
        return clickNo;
    }

    /**
     * Changes the level number label of the current top bar; nextLevel's BtnPause builds a new
     * label, so the text lasts only until the level changes.
     */
    public void setMainLabel(String newLabelText) {
        mainLabel.setText(newLabelText);
    }

    /**
     * Only the scene follows the new size. The stages' viewports are not updated here, and their
     * layouts keep the sizes computed when they were built.
     */
    @Override
    public void resize(int width, int height) {
        scene.resize(width, height);
    }

    /**
     * If the parent's reward flag is set, the hint dialog opens with the text for the current
     * first-hint state, and then the first-hint flag is cleared. getHintString therefore sees the
     * value the flag had before it was cleared.
     */
    @Override
    public void resume() {
        if (parent.getComplReward()) {
            showHint(parent.getHintString(parent.getFirstHint()));
            parent.setFirstHint(false);
        }
    }

    /**
     * Releases the batch, the asset manager, pauseStage, the top bar and the skin. In this class
     * it is called from the pause menu's Menu button, while pauseStage holds that open menu.
     */
    @Override
    public void dispose() {
        batch.dispose();
        manager.dispose();
        pauseStage.dispose();
        BtnPauseStage.dispose();
        skin.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }
}
