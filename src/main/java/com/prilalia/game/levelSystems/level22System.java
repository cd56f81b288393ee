/*
 * Handles a level where the button appears only after the screen is tapped 50 times.
 * afterSceneInit places "next2" in the centred slot at y = 1.08, centres "title22" at y = 3.4 and
 * zeroes the tap counter k. processSystem counts taps while mainScreen's pauseBtn is visible. On
 * the 50th tap it deletes next2 and moves "next" into that slot, and from then on checkNext
 * advances the level on a press and release over next.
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

public class level22System extends BaseSystem implements AfterSceneInit {
    Entity next;
    Entity next2;
    Transform transform;
    Transform next2Transform;
    VisSprite sprite;
    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;

    float xPress, yPress;
    VisIDManager idManager;
    MainScreen mainScreen;
    MyGame game;
    /**
     * k counts every new touch anywhere on screen while pauseBtn is visible, and it keeps counting
     * past 50.
     */
    int k;


    @Override
    protected void processSystem() {
         if (mainScreen.pauseBtn.isVisible()) {
             // the button only appears after 50 taps
             if (Gdx.input.justTouched())
                 k++;
             // k stays at 50 until the next tap, so only the frame of the 50th tap passes. That makes
             // the removal and the move happen once.
             if (k == 50 && Gdx.input.justTouched()) {
                 next2.deleteFromWorld();
                 transform.setPosition(6.4f-sprite.getWidth()/2, 1.08f);

             }
             if (k>=50) {
                 // On the frame of the 50th tap, checkNext already records that tap's point after
                 // next has been moved. A 50th tap that lands where next now sits can therefore be
                 // completed by a release there.
                 checkNext ();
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
        next2Transform.setPosition((6.4f-sprite.getWidth()/2), 1.08f);
        Entity t = idManager.get("title22");
        VisSprite spriteT = spriteCm.get(t);
        Transform transformT = transformCm.get(t);
        transformT.setPosition((6.4f-spriteT.getWidth()/2), 3.4f);
        k = 0;
    }

    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
            yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
        }
        // Needs a frame with no touch, with both the last pointer position and the recorded press
        // strictly inside next's bounds.
        if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight() && xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() && yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight()) {
            mainScreen.nextLevel();
        }
    }
}
