/*
 * Runs a level where the player drags a sprite up from below the bottom edge of a 12.8 by 7.2
 * world, then taps it to advance. While mainScreen's pauseBtn is visible, processSystem drags the
 * sprite, and once its corner is above and right of the origin it lets checkNext watch for a tap.
 * afterSceneInit must run first, because it fills the mainScreen, transform and sprite fields that
 * every frame reads.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level4System extends BaseSystem implements AfterSceneInit {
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
        if (mainScreen.pauseBtn.isVisible()) {
            if (transform.getX() > 0 && transform.getY() > 0)
                checkNext();

            if (Gdx.input.justTouched()) {
                // Stores the grab offset from the sprite's corner to the touch, converting pixels
                // to world units with y flipped; on a 1280 by 720 screen, a touch at (640, 180) is
                // world (6.4, 5.4).
                dx = ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f - transform.getX();
                dy = 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f - transform.getY();
            }

            // The sprite follows only when the grab landed inside it, and it keeps the same offset
            // so it does not jump to the finger.
            if (Gdx.input.isTouched() && dx > 0 && dx < sprite.getWidth() && dy > 0 && dy < sprite.getHeight()) {
                transform.setX(((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f - dx);
                transform.setY(7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f - dy);
            }

        }
    }

    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();

        next = idManager.get("next");

        sprite = spriteCm.get(next);
        transform = transformCm.get(next);

        // x is one of 33 steps of 0.3 from 0 to 9.6, and y hides 85 percent of the sprite below
        // the bottom edge.
        transform.setPosition(MathUtils.random.nextInt(33) * 0.3f, -sprite.getHeight() * 0.85f);

    }

    float dx, dy, xPress, yPress;

    public void checkNext() {
        if (Gdx.input.justTouched()) {
            xPress = ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f;
            yPress = 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f;
        }
        // Passes only on a frame with no touch and with the last pointer position inside the
        // sprite; with the saved press point, it accepts a tap both begun and released on the
        // sprite.
        if (((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f > transform.getX() &&
                ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f < transform.getX() + sprite.getWidth() &&
                7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f > transform.getY() &&
                7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f < transform.getY() + sprite.getHeight() &&
                !Gdx.input.isTouched()) {
            if (xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() &&
                    yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight())
                mainScreen.nextLevel();
        }
    }
}
