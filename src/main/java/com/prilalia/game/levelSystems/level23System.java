/*
 * Handles a level where five taps in the bottom-left corner reveal the button. Each frame while
 * mainScreen's pauseBtn is visible, checkNext first records a new press and may advance the level,
 * and the corner test then reads that same press point. Each counted tap increments k and sets
 * mainScreen's label to 28 - k, so it shows 27 down to 23. The fifth tap moves "next" into the
 * centred slot and deletes "next2", which afterSceneInit had placed there.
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

public class level23System extends BaseSystem implements AfterSceneInit {
    Entity next;
    Entity next2;
    Transform transform;
    Transform next2Transform;
    VisSprite sprite;

    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;

    private float xPress, yPress;
    /**
     * k counts corner taps and stops at 5, so the reveal runs once.
     */
    private int k = 0;
    VisIDManager idManager;
    MainScreen mainScreen;
    MyGame game;


    @Override
    protected void processSystem() {
         if (mainScreen.pauseBtn.isVisible()) {
             checkNext();
             // taps in the bottom-left corner count down the label; the fifth one reveals the button
             if (xPress > 0 && xPress < 1 && yPress > 0 && yPress < 1 && !Gdx.input.isTouched() && (Gdx.input.getY()<Gdx.graphics.getHeight()-100)) {
                 if (k < 5) {
                     k++;
                     mainScreen.setMainLabel(Integer.toString(28 - k));
                     // Clearing the press point makes each press count once; otherwise every later
                     // untouched frame would count it again.
                     xPress = 0;
                     yPress = 0;
                     if (k == 5) {
                         transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);
                         next2.deleteFromWorld();
                     }
                 }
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
        // next2 is centred using next's width.
        next2Transform.setPosition((6.4f-sprite.getWidth()/2), 1.08f);
        Entity t = idManager.get("title23");
        VisSprite spriteT = spriteCm.get(t);
        Transform transformT = transformCm.get(t);
        transformT.setPosition((6.4f-spriteT.getWidth()/2), 3.4f);

    }

    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
            yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
        }
        if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight() && xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() && yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight()) {
            mainScreen.nextLevel();
        }
    }


}
