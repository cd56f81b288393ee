/*
 * Shows a horizontally scrolled grid of numbered level buttons, two screens wide, over a
 * background image. The player can open any level up to the last completed one, or return to
 * screen 0. show() builds the stage, table and buttons, and sets a flag so the first render()
 * scrolls to the page holding the player's progress. The left and right buttons move the scroll
 * pane by one screen width and enable or disable each other at the ends. Every exit path releases
 * the stage, skin and background texture before asking parent to change screens.
 */
package com.prilalia.game.views;

import com.prilalia.game.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class SelectLevelScreen implements Screen {

    private MyGame parent;
    private Stage stage;
    /**
     * Set in show() and cleared on the first render(), so the jump to the progress page happens
     * once per show().
     */
    private boolean scrollToProgress;
    Skin skin;
    ScrollPane scrollPane;
    Button leftBtn;
    Button rightBtn;
    /**
     * Background texture loaded in show(); it is released alongside dispose() on each exit path,
     * not inside it.
     */
    Texture texture;

    public SelectLevelScreen(MyGame parent) {
        this.parent = parent;
    }

    @Override
    public void show() {
        skin = parent.getSkin();
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);
        texture = new Texture(Gdx.files.internal("gfx/fon.png"));
        Image backgr = new Image();
        backgr.setPosition(0, 0);
        backgr.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
        // Anchored at the origin and stretched to 103% of the screen each way, so the image
        // overhangs the top and right edges.
        backgr.setSize(Gdx.graphics.getWidth() * 1.03f, Gdx.graphics.getHeight() * 1.03f);
        stage.addActor(backgr);

        scrollToProgress = true;
        // Delta is capped at 1/30 s so one long frame can't advance actions by a large step.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

        final Table table = new Table(skin);
        table.setFillParent(true);
        scrollPane = new ScrollPane(table);
        // Touch drags don't move the pages; leftBtn, rightBtn and the jump in render() do.
        scrollPane.setFlickScroll(false);
        scrollPane.setFillParent(true);
        Gdx.input.setInputProcessor(stage);
        stage.addActor(scrollPane);
        stage.draw();

        // Indexed by level number, with slot 0 unused; the layout below reads slots up to 23, so
        // getKolvoLevels() must be at least 23.
        final TextButton[] lvl = new TextButton[parent.getKolvoLevels() + 1];
        for (int i = 1; i < parent.getKolvoLevels() + 1; i++) {
            lvl[i] = new TextButton(i + "", skin, "level");
            // Levels beyond getComplLvl() start disabled; with getComplLvl() of 5, buttons 1 to 5
            // are clickable and 6 onward are not.
            if (i > parent.getComplLvl()) {
                lvl[i].setDisabled(true);
            }

            int finalI = i;
            lvl[i].addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    parent.clickSound();
                    // The texture, stage and skin are all released before the chosen number is
                    // stored on parent and screen 2 is requested.
                    texture.dispose();
                    dispose();
                    parent.setSelectLevel(finalI);
                    parent.changeScreen(2);
                }
            });
        }
        // With exactly 10 completed, button 10 is already enabled by the loop, so the effect is to
        // unlock button 11 as well.
        if(parent.getComplLvl()==10){
            lvl[10].setDisabled(false);
            lvl[11].setDisabled(false);
        }


        final Button backBtn = new Button(skin, "back");
        leftBtn = new Button(skin, "left");
        rightBtn = new Button(skin, "right");


        // Each row holds four page-one buttons, then a 0.45 gap, then page-two buttons: 0.225 pad
        // + 4 × 0.1 + 3 × 0.05 = 0.775 of the width. The gap brings this to 1.225, so page two
        // starts 0.225 into the second screen. It ends at exactly 2.0 widths after the 0.225 right
        // pad.
        table.left().top().padTop(Gdx.graphics.getHeight() * 0.225f);
        table.add(lvl[1]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f).padLeft(Gdx.graphics.getWidth() * 0.225f);
        table.add(lvl[2]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[3]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[4]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.45f);
        table.add(lvl[13]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[14]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[15]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[16]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).padRight(Gdx.graphics.getWidth() * 0.225f);
        // Page one reads 1-4, 5-8, 9-12 top to bottom; page two reads 13-16, 17-20, 21-23, leaving
        // the last cell of the bottom row empty.
        table.row().padTop(Gdx.graphics.getHeight() * 0.05f);
        table.add(lvl[5]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f).padLeft(Gdx.graphics.getWidth() * 0.225f);
        table.add(lvl[6]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[7]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[8]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.45f);
        table.add(lvl[17]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[18]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[19]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[20]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).padRight(Gdx.graphics.getWidth() * 0.225f);
        table.row().padTop(Gdx.graphics.getHeight() * 0.05f);
        table.add(lvl[9]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f).padLeft(Gdx.graphics.getWidth() * 0.225f);
        table.add(lvl[10]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[11]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[12]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.45f);
        table.add(lvl[21]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[22]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);
        table.add(lvl[23]).height(Gdx.graphics.getHeight() * 0.15f).width(Gdx.graphics.getWidth() * 0.1f).spaceRight(Gdx.graphics.getWidth() * 0.05f);


        stage.addActor(backBtn);
        backBtn.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getHeight() * 0.12f);
        backBtn.setPosition(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() * 0.8f);

        stage.addActor(leftBtn);
        // Starts disabled because the pane starts at scroll 0; render() enables it when progress
        // lies past level 12.
        leftBtn.setDisabled(true);
        leftBtn.setSize(Gdx.graphics.getWidth() / 19.8f, Gdx.graphics.getHeight() / 7.4f);
        leftBtn.setPosition(Gdx.graphics.getWidth() * 0.05f, Gdx.graphics.getHeight() / 2-leftBtn.getHeight()/2);

        stage.addActor(rightBtn);
        rightBtn.setSize(Gdx.graphics.getWidth() / 19.8f, Gdx.graphics.getHeight() / 7.4f);
        // Mirrors leftBtn: its right edge sits at 95% of the width and its centre at mid-height.
        rightBtn.setPosition(Gdx.graphics.getWidth() * 0.95f-rightBtn.getWidth(), Gdx.graphics.getHeight() / 2-rightBtn.getHeight()/2);

        backBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                dispose();
                texture.dispose();
                parent.changeScreen(0);
            }
        });

        leftBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                // Asks the pane to show a screen-sized rectangle one width left of the current
                // scroll, i.e. the previous page. The target is clamped at 0, and getScrollX()
                // returns it at once, so the check below sees the page being moved to.
                scrollPane.scrollTo(scrollPane.getScrollX() - Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                rightBtn.setDisabled(false);
                if (scrollPane.getScrollX() <= 0) {
                    leftBtn.setDisabled(true);
                }
            }
        });

        rightBtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                parent.clickSound();
                scrollPane.scrollTo(scrollPane.getScrollX() + Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                leftBtn.setDisabled(false);
                // The scroll target is clamped to getMaxX(), so a step onto the last page makes
                // this true.
                if (scrollPane.getScrollX() >= scrollPane.getMaxX()) {
                    rightBtn.setDisabled(true);
                }
            }
        });


    }

    @Override
    public void render(float delta) {
        // Drawing here validates the table's layout before the progress jump below reads
        // getMaxX().
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();


        // The device back key takes the same path as backBtn.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            parent.clickSound();
            dispose();
            texture.dispose();
            parent.changeScreen(0);
        }
        // on the first frame, scroll to the page holding the last completed level
        if (scrollToProgress) {
            scrollToProgress = false;
             // Integer page index: getComplLvl() 12 gives 11/12 = 0, the first page, while 13
             // gives 12/12 = 1, so x is one screen width. A value of 0 gives -1/12 = 0, since Java
             // truncates toward zero.
             scrollPane.scrollTo((parent.getComplLvl()-1)/12 * Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            if (scrollPane.getScrollX() >= scrollPane.getMaxX()) {
                rightBtn.setDisabled(true);
            }
            if(parent.getComplLvl()> 12){
                leftBtn.setDisabled(false);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, keeping the stage origin at the bottom-left corner
        // after a size change.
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

    @Override
    public void dispose() {
        // Frees the stage and also the skin obtained from parent.getSkin(); the background texture
        // is released by the callers instead.
        stage.dispose();
        skin.dispose();
    }
}
