/*
 * Shows a sprite that advances to the next level when tapped, but only while mainScreen's pauseBtn
 * is hidden. afterSceneInit looks up the sprite and parks it just above the top edge.
 * processSystem then moves it each frame between that parked spot and a visible spot, and polls
 * checkNext only while it is visible.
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

public class level5System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;

    ComponentMapper<Transform> transformCm;
    ComponentMapper<VisSprite> spriteCm;

    Entity next;
    Transform transform;
    VisSprite sprite;

    MyGame game;
    MainScreen mainScreen;


    @Override
    protected void processSystem() {
        if (!mainScreen.pauseBtn.isVisible()) {
            // Places the sprite at the top edge with a fifth of its width past the right edge; for
            // example, width 2 gives x 11.2.
            transform.setPosition(12.8f - sprite.getWidth() * 0.8f, 7.2f - sprite.getHeight());
            checkNext();
        } else transform.setPosition(12.8f - sprite.getWidth(), 8);

    }

    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();

        next = idManager.get("next");

        sprite = spriteCm.get(next);
        transform = transformCm.get(next);

        // y 8 is above the 7.2-unit top, so the sprite starts out of view with its right side
        // flush to the right edge.
        transform.setPosition(12.8f - sprite.getWidth(), 8);

    }

    float xPress, yPress;
    public void checkNext() {
        // The press point is saved only on the frame the touch starts, and the check below
        // compares it with the current pointer.
        if (Gdx.input.justTouched()) {
            xPress = ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f;
            yPress = 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f;
        }
        // True only on a frame with no touch, where both the last pointer position and the saved
        // press point fall strictly inside the sprite's box.
        if (((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f > transform.getX() &&
                ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f < transform.getX() + sprite.getWidth() &&
                7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f > transform.getY() &&
                7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f < transform.getY() + sprite.getHeight() &&
                !Gdx.input.isTouched()) {
            if (xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() &&
                    yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight() )
                mainScreen.nextLevel();
        }
    }
}
