/*
 * Builds and runs the main menu as a libGDX Screen. show() creates a Stage with a stretched
 * background, optional side pictures, three stacked text buttons and a settings toggle. It then
 * wires listeners that read and update progress flags on the parent game before handing off
 * through parent.changeScreen. A hidden group of four settings buttons is laid out by
 * showNewSettings() and faded in or out by render() each frame, driven by the settings button's
 * checked state and the shared alpha field. show() must run before render() or resize(), since
 * both use the stage it creates.
 */
package com.prilalia.game.views;

import com.prilalia.game.MyGame;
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

public class MenuScreen implements Screen {
    private MyGame parent;
    private Stage stage;
    Skin skin;
    TextButton aContinue, selectLevel, exit;
    SpriteBatch batch;
    Texture texture, img1Texture, img2Texture;
    Button settings, musicBtn, soundBtn, clearProgressBtn, rateMeBtn;
    /**
     * Fade level shared by the settings fade in render(). It rises by 0.02 per frame while
     * settings is checked and falls by 0.05 per frame otherwise.
     */
    float alpha;
    Image img1, img2;
    float [][] list;

    /**
     * Only stores the game; every actor and texture is created later in show().
     */
    public MenuScreen(MyGame game) {
        this.parent = game;
    }

    @Override
    public void show() {
        skin = parent.getSkin();

        batch = new SpriteBatch();
        stage = new Stage(new ScreenViewport());
        // Routes touch and key input to this stage so the listeners below fire.
        Gdx.input.setInputProcessor(stage);
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

        texture = new Texture(Gdx.files.internal("gfx/fon.png"));
        Image fon = new Image();
        fon.setPosition(0,0);
        fon.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        // The background starts at the origin and is 3% larger than the window, so it overflows
        // the right and top edges. For example, on 1920x1080 it is 1977.6x1112.4.
        fon.setSize(Gdx.graphics.getWidth() * 1.03f, Gdx.graphics.getHeight() * 1.03f);
        stage.addActor(fon);

        // The side pictures are added only when the parent reports a first run.
        if (parent.getFirstRun()) {
            showMenuPicture();
        }

        // Кнопки
        aContinue = new TextButton("Продолжить", skin, "continue");
        // When the stored completed-level value is 1, the continue button gets a different label.
        if (parent.getComplLvl() == 1) aContinue.setText("Играть");

        selectLevel = new TextButton("Уровни", skin, "selectlevel");

        exit = new TextButton("Выход", skin, "exit");

        settings = new Button(skin, "settings");

        stage.addActor(aContinue);
        stage.addActor(selectLevel);
        stage.addActor(exit);
        stage.addActor(settings);

        // Menu buttons scale with window height (50% by 17%), so on a 1080-pixel-high window each
        // is 540x183.6. Settings is a square of width/15.
        aContinue.setSize(Gdx.graphics.getHeight()*0.50f, Gdx.graphics.getHeight()*0.17f);
        selectLevel.setSize(Gdx.graphics.getHeight() * 0.50f, Gdx.graphics.getHeight() * 0.17f);
        exit.setSize(Gdx.graphics.getHeight()*0.50f, Gdx.graphics.getHeight()*0.17f);
        settings.setSize(Gdx.graphics.getWidth() / 15, Gdx.graphics.getWidth() / 15);

        // selectLevel is centred vertically, with aContinue directly above it and exit directly
        // below. For height 1080 and button height 183.6, the y values are 631.8, 448.2 and 264.6.
        aContinue.setPosition(Gdx.graphics.getWidth()/2 - aContinue.getWidth()/2, Gdx.graphics.getHeight()/2 + selectLevel.getHeight()/2);
        selectLevel.setPosition(Gdx.graphics.getWidth()/2 - selectLevel.getWidth()/2, Gdx.graphics.getHeight()/2 - selectLevel.getHeight()/2);
        exit.setPosition(Gdx.graphics.getWidth() / 2 - exit.getWidth() / 2,  Gdx.graphics.getHeight() / 2 - selectLevel.getHeight() / 2 - exit.getHeight());
        // Pins settings to the top-right corner, inset 2% of width from the right and 5% of height
        // from the top.
        settings.setPosition(Gdx.graphics.getWidth() * 0.98f - settings.getWidth(),
                Gdx.graphics.getHeight() * 0.95f - settings.getHeight());

        // Catches the back key so it reaches render() instead of being handled by the system.
        Gdx.input.setCatchBackKey(true);

        if (parent.getLvl17()) exit.setText("Далее");

        // In both branches dispose() runs before changeScreen, releasing this screen's stage and
        // textures. When the lvl17 flag is set, the flag is cleared, level 18 is selected and 2 is
        // passed to changeScreen. Otherwise 3 is passed.
        exit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                if (parent.getLvl17()) {
                    dispose();
                    parent.setLvl17(false);
                    // Only raises the completed level: a stored 10 becomes 18, while 25 stays 25.
                    if (parent.getComplLvl() < 18) {
                        parent.setComplLvl(18);}
                    parent.setSelectLevel(18);
                    parent.changeScreen(2);
                } else {
                    dispose();
                    parent.changeScreen(3);
                }
            }
        });

        // Clears the lvl17 flag and selects the completed level as the one to play before passing
        // 2 to changeScreen.
        aContinue.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                parent.setLvl17(false);
                Gdx.input.setCatchBackKey(true);
                dispose();
                parent.setSelectLevel(parent.getComplLvl());
                parent.changeScreen(2);
            }
        });

        selectLevel.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                parent.setLvl17(false);
                Gdx.input.setCatchBackKey(true);
                dispose();
                parent.changeScreen(1);
            }
        });

        // Only plays the click. The checked state that the Button toggles on its own is what
        // render() reads to drive the fade.
        settings.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
            }
        });

        // Resetting to 0 makes the settings group start fully transparent each time the screen is
        // shown.
        alpha = 0;

        // Created here but added and positioned in showNewSettings(), which places them relative
        // to settings, so settings must already be positioned.
        musicBtn = new Button(skin, "music");
        soundBtn = new Button(skin, "sound");
        clearProgressBtn = new Button(skin, "clear_progress");
        rateMeBtn = new Button(skin, "rate");
        showNewSettings();
    }

    /**
     * Sizes use int arithmetic because getHeight() returns an int: 1080 * 8 / 9 gives 960, so each
     * picture is 960x1080. img1 sits at the left edge and img2 at the right edge.
     */
    private void showMenuPicture() {
        img1Texture = new Texture(Gdx.files.internal("gfx/menupicture1.png"));
        img2Texture = new Texture(Gdx.files.internal("gfx/menupicture2.png"));

        if (parent.getFirstRun()) {
            img1 = new Image();
            img2 = new Image();

            stage.addActor(img1);
            stage.addActor(img2);

            img1.setSize(Gdx.graphics.getHeight() * 8/9, Gdx.graphics.getHeight());
            img1.setPosition(0, 0);
            img1.setDrawable(new TextureRegionDrawable(new TextureRegion(img1Texture)));

            img2.setSize(Gdx.graphics.getHeight() * 8/9, Gdx.graphics.getHeight());
            img2.setPosition(Gdx.graphics.getWidth() - img2.getWidth(), 0);
            img2.setDrawable(new TextureRegionDrawable(new TextureRegion(img2Texture)));
        } else {
            if (img1 != null) img1.setPosition(0,Gdx.graphics.getHeight());
            if (img2 != null) img2.setPosition(0,Gdx.graphics.getHeight());
        }
    }

    @Override
    public void render(float delta) {
        // Advances actors with the frame delta clamped to 1/30 s, so one long frame cannot jump
        // animations, then draws.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();

        // The back key only works while aContinue is visible, so it is ignored while the reset
        // confirmation is shown.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) && aContinue.isVisible()) {
            parent.clickSound();
            dispose();
            parent.changeScreen(3);
        }


        // плавное появление кнопок звуков
        //------------------------------------------------------------------------
        if (soundBtn != null && settings.isVisible()) {
            // Fade in: all four buttons become visible, and alpha climbs until it passes 1.1,
            // about 56 frames. Music and rate lag 0.05 behind sound and clear: at alpha 0.5 they
            // get 0.45 while the others get 0.5.
            if ((settings.isChecked()) && alpha <= 1.1f) {

                soundBtn.setVisible(true);
                musicBtn.setVisible(true);
                clearProgressBtn.setVisible(true);
                rateMeBtn.setVisible(true);

                if (alpha < 1) {
                    soundBtn.setColor(1f, 1f, 1f, alpha);
                    clearProgressBtn.setColor(1f, 1f, 1f, alpha);
                }
                if (alpha > 0.05f && alpha < 1.05f) {
                    musicBtn.setColor(1f, 1f, 1f, alpha - 0.05f);
                    rateMeBtn.setColor(1f, 1f, 1f, alpha - 0.05f);
                }
                alpha = alpha + 0.02f;
            }

            // плавное исчезновение кнопок звуков
            //-------------------------------------------------------------------------

            if (alpha >= 0) {
                if (!settings.isChecked()) {
                    if (alpha < 1) {
                        soundBtn.setColor(1f, 1f, 1f, alpha);
                        clearProgressBtn.setColor(1f, 1f, 1f, alpha);
                    }
                    if (alpha > 0.2f && alpha < 1.2f) {
                        musicBtn.setColor(1f, 1f, 1f, alpha - 0.2f);
                        rateMeBtn.setColor(1f, 1f, 1f, alpha - 0.2f);
                    }

                    alpha = alpha - 0.05f;

                    if (alpha <= 0.2f) {
                        musicBtn.setVisible(false);
                        rateMeBtn.setVisible(false);
                    }
                    if (alpha <= 0f) {
                        soundBtn.setVisible(false);
                        clearProgressBtn.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Adds the four settings buttons to the stage, syncs their checked state with the parent's
     * flags, lays them out around settings and attaches their listeners. They start invisible and
     * transparent.
     */
    public void showNewSettings() {

        stage.addActor(musicBtn);
        stage.addActor(soundBtn);
        stage.addActor(clearProgressBtn);
        stage.addActor(rateMeBtn);

        // A checked music or sound button means that channel is off, so checked is set when the
        // parent's flag is false.
        if (!parent.getMusic()) {
            musicBtn.setChecked(true);
        }
        if (!parent.getSound()) {
            soundBtn.setChecked(true);
        }


        // Reset is disabled while the completed level is 1.
        if (parent.getComplLvl() == 1) {
            clearProgressBtn.setDisabled(true);
        } else {
            clearProgressBtn.setDisabled(false);
        }

        // Integer division on the width: for width 1920, music and sound are 160 squares, clear is
        // 112x128 and rate is 128 square.
        musicBtn.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getWidth() / 12);
        soundBtn.setSize(Gdx.graphics.getWidth() / 12, Gdx.graphics.getWidth() / 12);
        clearProgressBtn.setSize(Gdx.graphics.getWidth() / 17, Gdx.graphics.getWidth() / 15);
        rateMeBtn.setSize(Gdx.graphics.getWidth() / 15, Gdx.graphics.getWidth() / 15);

        // Sound and music form a row to the left of settings, vertically centred on it. Clear and
        // rate form a column below it, each horizontally centred on settings.
        soundBtn.setPosition(settings.getX() - Gdx.graphics.getHeight() * 0.17f, settings.getY() + (settings.getHeight() - musicBtn.getHeight()) / 2);
        musicBtn.setPosition(soundBtn.getX() - Gdx.graphics.getHeight() * 0.16f, settings.getY() + (settings.getHeight() - musicBtn.getHeight()) / 2);
        clearProgressBtn.setPosition(settings.getX() + (settings.getWidth() - clearProgressBtn.getWidth()) / 2, settings.getY() - Gdx.graphics.getHeight() * 0.15f);
        rateMeBtn.setPosition(settings.getX() + (settings.getWidth() - rateMeBtn.getWidth()) / 2, clearProgressBtn.getY() - Gdx.graphics.getHeight() * 0.16f);

        // A zero alpha keeps them invisible until render() sets a white tint with rising alpha.
        musicBtn.setColor(0, 0, 0, 0);
        soundBtn.setColor(0, 0, 0, 0);
        clearProgressBtn.setColor(0, 0, 0, 0);
        rateMeBtn.setColor(0, 0, 0, 0);

        // для плавного появления/исчезновения

        musicBtn.setVisible(false);
        soundBtn.setVisible(false);
        clearProgressBtn.setVisible(false);
        rateMeBtn.setVisible(false);

        // Flips the parent's music flag, then calls turnOnMusic so playback follows the new flag.
        musicBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();

                if (!parent.getMusic()) {
                    parent.setMusic(true);
                } else {
                    parent.setMusic(false);
                }
                parent.turnOnMusic();
            }
        });

        soundBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                if (!parent.getSound()) {
                    parent.setSound(true);
                } else {
                    parent.setSound(false);
                }
            }
        });

        // Hides the whole menu and builds a new label and yes/no pair on the same stage. Each
        // press adds fresh actors; earlier ones stay on the stage, only hidden.
        clearProgressBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();

                clearProgressBtn.setVisible(false);
                rateMeBtn.setVisible(false);
                musicBtn.setVisible(false);
                soundBtn.setVisible(false);
                settings.setVisible(false);
                aContinue.setVisible(false);
                selectLevel.setVisible(false);
                exit.setVisible(false);
                if (img1 != null) img1.setVisible(false);
                if (img2 != null) img2.setVisible(false);

                Label label = new Label("Сбросить игровой процесс?", skin);
                // Font scale is proportional to window height with 1080 as reference: 1.1 at 1080
                // and about 0.73 at 720.
                label.setFontScale(Gdx.graphics.getHeight() * 1.1f / 1080);
                label.setWidth(Gdx.graphics.getWidth());
                label.setAlignment(Align.center, Align.center);
                label.setPosition(0, Gdx.graphics.getHeight() * 0.55f);

                TextButton yesBtn = new TextButton("Да", skin, "yes");
                TextButton noBtn = new TextButton("Нет", skin, "no");

                stage.addActor(yesBtn);
                stage.addActor(noBtn);
                stage.addActor(label);

                yesBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);
                noBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);

                // Yes ends at 45% of the width and no starts at 55%, leaving a gap of 10% of the
                // width centred on the screen.
                yesBtn.setPosition(Gdx.graphics.getWidth() * 0.45f - yesBtn.getWidth(), Gdx.graphics.getHeight() * 0.25f);
                noBtn.setPosition(Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.25f);

                // Restores the menu and hides the dialog actors without removing them.
                noBtn.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        parent.clickSound();

                        clearProgressBtn.setVisible(true);
                        rateMeBtn.setVisible(true);
                        musicBtn.setVisible(true);
                        soundBtn.setVisible(true);
                        settings.setVisible(true);
                        aContinue.setVisible(true);
                        selectLevel.setVisible(true);
                        exit.setVisible(true);
                        if (img1 != null) img1.setVisible(true);
                        if (img2 != null) img2.setVisible(true);
                        noBtn.setVisible(false);
                        yesBtn.setVisible(false);
                        label.setVisible(false);
                    }
                });
                yesBtn.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        parent.clickSound();

                        // For each level index from 1 to getKolvoLevels(), selects that level and
                        // sets its first-hint flag to true.
                        for (int i = 1; i < parent.getKolvoLevels() + 1; i++) {
                            parent.setSelectLevel(i);
                            parent.setFirstHint(true);
                        }

                        clearProgressBtn.setVisible(true);
                        rateMeBtn.setVisible(true);
                        musicBtn.setVisible(true);
                        soundBtn.setVisible(true);
                        settings.setVisible(true);
                        aContinue.setVisible(true);
                        selectLevel.setVisible(true);
                        exit.setVisible(true);
                        if (img1 != null) img1.setVisible(true);
                        if (img2 != null) img2.setVisible(true);
                        noBtn.setVisible(false);
                        yesBtn.setVisible(false);
                        label.setVisible(false);

                        // Resets the completed level to 1 and applies the same relabel and disable
                        // that show() and showNewSettings() apply for that value.
                        parent.setComplLvl(1);
                        aContinue.setText("Играть");
                        clearProgressBtn.setDisabled(true);
                    }
                });
            }
        });

        // Opens a fixed store address through Gdx.net.openURI; unlike the other buttons, it plays
        // no click.
        rateMeBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.game");
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        // With ScreenViewport, one world unit stays one pixel and the camera is recentred. Actor
        // sizes and positions computed in show() are not recalculated.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Called from the listeners before changeScreen and from the back-key path. Both picture
     * textures are loaded together, so the single null check on img1Texture covers img2Texture
     * too.
     */
    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        skin.dispose();
        texture.dispose();
        if (img1Texture != null) {
            img1Texture.dispose();
            img2Texture.dispose();
        }
    }
}
