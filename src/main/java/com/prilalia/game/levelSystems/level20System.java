/*
 * Handles a level whose "next" button advances the game on a press and release over it, with a
 * second sprite "next2" first placed on the same centred slot. afterSceneInit centres next2 and
 * "title20" horizontally. processSystem runs checkNext while mainScreen's pauseBtn is visible.
 * Whenever mainScreen.getClickNo() is true, it also moves next2 to y = 9.0, above the
 * 7.2-unit-high view, and puts "next" in the slot.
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

public class level20System extends BaseSystem implements AfterSceneInit {
    Entity next;
    Entity next2;
    Transform transform;
    Transform next2Transform;
    VisSprite sprite;
    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;

    /**
     * World-unit point of the latest new touch; each new touch overwrites it, so only the latest
     * press is compared on release.
     */
    float xPress, yPress;
    VisIDManager idManager;
    MainScreen mainScreen;
    MyGame game;


    @Override
    protected void processSystem() {
         if (mainScreen.pauseBtn.isVisible()) {
                checkNext ();
        }
        if (mainScreen.getClickNo()==true) {
            // Centring uses half of the 12.8-unit width: for a sprite 2 units wide, x = 6.4 - 1 =
            // 5.4. Both sprites are centred using next's width, and these moves repeat on every
            // frame the flag is true.
            next2Transform.setPosition(6.4f - sprite.getWidth() / 2, 9.0f);
            transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);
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
        // next2 starts exactly where next ends up once getClickNo() is true.
        next2Transform.setPosition((6.4f-sprite.getWidth()/2), 1.08f);
        Entity t = idManager.get("title20");
        VisSprite spriteT = spriteCm.get(t);
        Transform transformT = transformCm.get(t);
        transformT.setPosition((6.4f-spriteT.getWidth()/2), 3.4f);
    }

    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f;
            yPress = 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f;
        }
        // Advances only on a frame with no touch, when the last pointer position and the recorded
        // press both fall strictly inside next's bounds.
        if (!Gdx.input.isTouched() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight() && xPress > transform.getX() && xPress < transform.getX() + sprite.getWidth() && yPress > transform.getY() && yPress < transform.getY() + sprite.getHeight()) {
            mainScreen.nextLevel();
        }
    }
}
