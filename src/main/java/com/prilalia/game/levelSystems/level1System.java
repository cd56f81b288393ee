/*
 * Runs a level where the player sprite can be dragged with the pointer, and the level advances
 * only when a press and a release both land on the "next" sprite outside the player.
 * afterSceneInit looks up both entities and pins "next" at (0.896, 4.32). While mainScreen's
 * pauseBtn is visible, processSystem does three things each frame: it records the drag offset and
 * the press point on a new touch, moves the player while the touch lasts, and calls
 * mainScreen.nextLevel on release. The fields dx, dy, xPress and yPress carry state from the press
 * frame to later frames.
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

public class level1System extends BaseSystem implements AfterSceneInit {
    /**
     * dx and dy are the press point minus the player's origin in world units, and they are kept
     * between frames. xPress and yPress hold the press point on "next", or 0 when the last press
     * missed it.
     */
    float dx, dy, xPress, yPress;

    VisIDManager idManager;
    Entity player;
    Entity next;
    VisSprite sprite;
    VisSprite spriteNext;
    /**
     * The mappers and idManager are never assigned here; the Artemis world injects them before
     * afterSceneInit runs.
     */
    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;
    Transform transform, transformNext;
    MainScreen mainScreen;
    MyGame game;

    @Override
    public void afterSceneInit() {
        player = idManager.get("player");
        sprite = spriteCm.get(player);
        transform = transformCm.get(player);

        next = idManager.get("next");
        spriteNext = spriteCm.get(next);
        transformNext = transformCm.get(next);
        transformNext.setPosition(0.896f, 4.32f);
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
    }

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {
            // touch position converted to world units (12.8 x 7.2 viewport, y pointing up)
            if (Gdx.input.justTouched()) {
                // Example: a press at pixel (640, 360) on a 1280 x 720 screen is world (6.4, 3.6).
                // With the player at (6.0, 3.0), this gives dx = 0.4 and dy = 0.6.
                dx = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f - transform.getX();
                dy = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f - transform.getY();
                // Each press clears the recorded one. A press on "next" is recorded only if it is
                // not also on the player, so dropping the dragged player onto "next" never counts
                // as pressing it.
                xPress = 0;
                yPress = 0;
                if (Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transformNext.getX() &&
                        Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transformNext.getX() + spriteNext.getWidth()
                        && (7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transformNext.getY() &&
                        7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transformNext.getY() + spriteNext.getHeight() &&
                        (Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() || Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() + sprite.getWidth() || 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() || 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() + sprite.getHeight()))) {
                    xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
                    yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
                }

            }

            // Dragging needs the offset to lie inside the sprite, which holds only when the press
            // began on the player. A press elsewhere leaves the player still for the whole touch,
            // and the kept offset holds the grabbed point under the finger.
            if (Gdx.input.isTouched() && dx > 0 && dx < sprite.getWidth() && dy > 0 && dy < sprite.getHeight()) {
                transform.setX(Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f - dx);
                transform.setY(7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f - dy);
            }
            // The release test reads the last pointer position once no touch is down. Both it and
            // the recorded press must be strictly inside "next", so points on its edges do not
            // count.
            if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transformNext.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transformNext.getX() + spriteNext.getWidth()
                    && (7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transformNext.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transformNext.getY() + spriteNext.getHeight()
                    && xPress > transformNext.getX() && xPress < transformNext.getX() + spriteNext.getWidth() && yPress > transformNext.getY() && yPress < transformNext.getY() + spriteNext.getHeight())) {
                mainScreen.nextLevel();
            }
        }
    }
}
