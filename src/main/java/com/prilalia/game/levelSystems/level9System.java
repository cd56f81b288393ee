/*
 * Runs a level that advances as soon as three fingers rest on or around next at once, with no tap
 * needed. afterSceneInit centers next with its bottom at 1.08 and centers the title horizontally.
 * While mainScreen's pauseBtn is visible, processSystem converts each of pointers 0, 1 and 2 to
 * world units and calls mainScreen.nextLevel when all three lie in the zone.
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

public class level9System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;

    ComponentMapper<Transform> transformCm;
    ComponentMapper<VisSprite> spriteCm;

    Entity title, next;
    Transform titleTransform, transform;
    VisSprite titleSprite, sprite;

    MyGame game;
    MainScreen mainScreen;

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible() ) {
            // Each pointer must be down and inside next's box grown by half its size on every
            // side, a region twice its width and height with the same center; with width 2 at x
            // 5.4, the x range is 4.4 to 8.4. Pixel coordinates map onto the 12.8 by 7.2 world
            // with y flipped.
            if (Gdx.input.isTouched(0) && Gdx.input.isTouched(1) && Gdx.input.isTouched(2) &&
                    ((float) Gdx.input.getX(0) / Gdx.graphics.getWidth()) * 12.8f > transform.getX() - sprite.getWidth() * 0.5f &&
                    ((float) Gdx.input.getX(0) / Gdx.graphics.getWidth()) * 12.8f < transform.getX() + sprite.getWidth() * 1.5f &&
                    7.2f - ((float) Gdx.input.getY(0) / Gdx.graphics.getHeight()) * 7.2f > transform.getY() - sprite.getHeight() * 0.5f &&
                    7.2f - ((float) Gdx.input.getY(0) / Gdx.graphics.getHeight()) * 7.2f < transform.getY() + sprite.getHeight() * 1.5f &&
                    ((float) Gdx.input.getX(1) / Gdx.graphics.getWidth()) * 12.8f > transform.getX() - sprite.getWidth() * 0.5f &&
                    ((float) Gdx.input.getX(1) / Gdx.graphics.getWidth()) * 12.8f < transform.getX() + sprite.getWidth() * 1.5f &&
                    7.2f - ((float) Gdx.input.getY(1) / Gdx.graphics.getHeight()) * 7.2f > transform.getY() - sprite.getHeight() * 0.5f &&
                    7.2f - ((float) Gdx.input.getY(1) / Gdx.graphics.getHeight()) * 7.2f < transform.getY() + sprite.getHeight() * 1.5f &&
                    ((float) Gdx.input.getX(2) / Gdx.graphics.getWidth()) * 12.8f > transform.getX() - sprite.getWidth() * 0.5f &&
                    ((float) Gdx.input.getX(2) / Gdx.graphics.getWidth()) * 12.8f < transform.getX() + sprite.getWidth() * 1.5f &&
                    7.2f - ((float) Gdx.input.getY(2) / Gdx.graphics.getHeight()) * 7.2f > transform.getY() - sprite.getHeight() * 0.5f &&
                    7.2f - ((float) Gdx.input.getY(2) / Gdx.graphics.getHeight()) * 7.2f < transform.getY() + sprite.getHeight() * 1.5f)
                        mainScreen.nextLevel();
        }
    }

    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();

        next = idManager.get("next");

        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        // 6.4 is half the 12.8-unit world width, so subtracting half the sprite's width centers
        // next.
        transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);

        title = idManager.get("title9");
        titleSprite = spriteCm.get(title);
        titleTransform = transformCm.get(title);
        // Only x is changed; the title keeps its scene y.
        titleTransform.setX(6.4f - titleSprite.getWidth() / 2);
    }
}
