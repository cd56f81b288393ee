/*
 * Runs a level whose centred "next" button must be held for more than two seconds. While
 * mainScreen's pauseBtn is visible, processSystem stamps time with System.nanoTime() when a new
 * touch starts on the button. It then calls checkNext, which compares the elapsed time on release
 * over the button, and afterwards it clears the press point whenever no touch is down.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level3System extends BaseSystem implements AfterSceneInit {
    Entity next;
    VisSprite sprite;
    Transform transform;
    /**
     * time stays 0 until the first press on the button and is overwritten by each later one.
     */
    float xPress, yPress, time;

    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;
    VisIDManager idManager;
    MainScreen mainScreen;
    MyGame game;

    @Override
    public void afterSceneInit() {
        next = idManager.get("next");
        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        transform.setPosition((6.4f - sprite.getWidth() / 2), 1.08f);
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
    }

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {
            // remember when the button was pressed; it has to be held for two seconds
            if (Gdx.input.justTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight()) {
                time = System.nanoTime();
            }
            checkNext();
            if (!Gdx.input.isTouched()) {
                // The reset comes after checkNext so that the release frame still sees the press
                // point. On later untouched frames the cleared point fails the test against the
                // centred button, so a single press cannot advance twice.
                xPress = 0;
                yPress = 0;
            }
        }
    }

    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
            yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
        }
        if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight() && xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() && yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight()) {
            // 2000000000 ns is 2 s, so a 2.5 s hold passes and a 1.5 s hold does not. time != 0
            // blocks a release before any press on the button.
            if (System.nanoTime() - time > 2000000000 && time != 0) {
                mainScreen.nextLevel();
            }
        }
    }
}
