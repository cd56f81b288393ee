/*
 * Runs a level where a strong device tilt or shake drops a falling copy of the sprite until it
 * reaches the play area, then swaps in the tappable sprite. afterSceneInit places next2 centered
 * above the screen at y 9 and centers the title. While mainScreen's pauseBtn is visible,
 * processSystem lowers next2 by 0.3 per qualifying frame; once it is low enough, it moves next to
 * that spot, deletes next2 and polls checkNext.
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

public class level6System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;

    ComponentMapper<Transform> transformCm;
    ComponentMapper<VisSprite> spriteCm;

    Entity next, next2;
    Transform transform, next2Transform;
    VisSprite sprite;

    MyGame game;
    MainScreen mainScreen;


    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {
            // Only an accelerometer x reading below -17 moves next2, and the 1.08 floor stops the
            // descent.
            if (Gdx.input.getAccelerometerX() < -17 && next2Transform.getY() > 1.08f)
                next2Transform.setY(next2Transform.getY() - 0.3f);

            // Starting from 9, the 26th step gives about 1.2, the first value under this
            // threshold, so the threshold is met before the 1.08 floor.
            if (next2Transform.getY() < 1.4399999f) {
                // next takes next2's place, so the tap target appears where the falling copy
                // stopped.
                transform.setPosition(next2Transform.getX(), next2Transform.getY());
                next2.deleteFromWorld();
                checkNext();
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

        next2 = idManager.get("next2");
        next2Transform = transformCm.get(next2);
        // Centers next2 using next's width; for example, width 2 gives x 5.4.
        next2Transform.setPosition(6.4f - sprite.getWidth() / 2, 9f);

        Entity title = idManager.get("title6");
        VisSprite title6Sprite;
        Transform title6Transform;
        title6Sprite = spriteCm.get(title);
        title6Transform = transformCm.get(title);
        // Centers the title horizontally in the 12.8-unit world and keeps its scene y.
        title6Transform.setX(6.4f - title6Sprite.getWidth() / 2);
    }

    float xPress, yPress;
    /**
     * Accepts a tap that both starts and ends on next: the press point is saved on the touch-down
     * frame and checked again on a frame with no touch.
     */
    public void checkNext() {
        if (Gdx.input.justTouched()) {
            xPress = ((float) Gdx.input.getX() / Gdx.graphics.getWidth()) * 12.8f;
            yPress = 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f;
        }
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
