/*
 * Runs a level with a single button. afterSceneInit centres "next" horizontally at y = 1.08, and
 * while mainScreen's pauseBtn is visible, processSystem calls checkNext, which advances the level
 * after a press and a release both over that button.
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

public class level2System extends BaseSystem implements AfterSceneInit {
    Entity next;
    VisSprite sprite;
    Transform transform;
    /**
     * World-unit point of the last new touch, kept until the next one; both are 0 before any
     * touch.
     */
    float xPress, yPress;

    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;

    VisIDManager idManager;

    MainScreen mainScreen;
    MyGame game;

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {
            checkNext ();
        }
    }
    @Override
    public void afterSceneInit() {
        next = idManager.get("next");
        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        // x is half of the 12.8-unit width minus half the sprite, so a sprite 3 units wide starts
        // at x = 4.9.
        transform.setPosition((6.4f-sprite.getWidth()/2), 1.08f);
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
    }

    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
            yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
        }
        // Tested on a frame with no touch: the last pointer position and the recorded press must
        // both lie strictly inside the sprite. Pressing off the button and sliding onto it
        // therefore does not advance.
        if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight() && xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() && yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight()) {
            mainScreen.nextLevel();
        }
    }
}
