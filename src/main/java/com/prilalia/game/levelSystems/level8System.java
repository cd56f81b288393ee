/*
 * Runs a pinch-zoom level: next starts at a scale of 0.002, the player spreads two fingers to
 * enlarge it, and once its x scale passes 1 a tap on it advances. processSystem records a baseline
 * finger distance and scale when a touch begins with both pointers down. It recomputes the
 * distance every frame both stay down and rescales next by the ratio. The shared x1 to scale
 * fields carry this state between frames and are zeroed as soon as either finger lifts.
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

public class level8System extends BaseSystem implements AfterSceneInit {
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

            // The baseline is taken only on a justTouched frame where both pointers are already
            // down; otherwise rn is 0 and no scaling happens until a new baseline is set.
            if (Gdx.input.justTouched()) {
                x1 = Gdx.input.getX(0);
                y1 = Gdx.input.getY(0);
                x2 = Gdx.input.getX(1);
                y2 = Gdx.input.getY(1);
                if (Gdx.input.isTouched(0) && Gdx.input.isTouched(1)) {
                    rn = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
                    scale = transform.getScaleX();
                }
                else rn = 0;
            }

            if (Gdx.input.isTouched(0) && Gdx.input.isTouched(1)) {
                x1 = Gdx.input.getX(0);
                y1 = Gdx.input.getY(0);
                x2 = Gdx.input.getX(1);
                y2 = Gdx.input.getY(1);
                r = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            }
            else{
                // Zeroing rn forces a fresh baseline for the next pinch, so each pinch scales
                // relative to the scale at its start.
                x1 = x2 = y1 = y2 = rn = r = 0;
            }
            // The new scale is baseline times current over starting distance: a baseline of 0.5,
            // with fingers moving from 100 to 300 pixels apart, gives 1.5.
            if (r!=0 && rn!=0) {
                // Results outside the range from 0.002 up to, but not including, 150 leave the
                // previous scale in place.
                if (scale * r / rn >= 0.002f && scale * r / rn < 150)
                    transform.setScale(scale * r / rn, scale * r / rn);
            }
            // A tap can count only after the sprite has been enlarged past its original size.
            if (transform.getScaleX() > 1) checkNext();
        }
    }

    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();

        next = idManager.get("next");

        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        // Starts the sprite almost invisibly small.
        transform.setScale(0.002f, 0.002f);
        transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);

        title = idManager.get("title8");
        titleSprite = spriteCm.get(title);
        titleTransform = transformCm.get(title);
        titleTransform.setX(6.4f - titleSprite.getWidth() / 2);
    }

    float xPress, yPress;
    float x1, y1, x2, y2, r, rn, scale;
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
