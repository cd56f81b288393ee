/*
 * Handles a level whose centred "next" sprite is not what advances the level; checkNext tests a
 * fixed screen region instead. afterSceneInit centres "next" at y = 1.08 and "title21" at y = 3.4.
 * processSystem calls checkNext only while mainScreen's pauseBtn is visible. checkDownNext tests a
 * touch inside next's world bounds and copies nextDSprite's region into next's sprite.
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

public class level21System extends BaseSystem implements AfterSceneInit {
    Entity next;
    Entity next2;
    Transform transform;
    Transform next2Transform;
    VisSprite sprite;
    /**
     * xPress and yPress here hold raw screen pixels with y pointing down, not world units.
     */
    float xPress, yPress;
    ComponentMapper<VisSprite> spriteCm;
    ComponentMapper<Transform> transformCm;
    VisSprite nextUSprite;
    VisSprite nextDSprite;
    Entity nextD;
    VisIDManager idManager;
    MainScreen mainScreen;
    MyGame game;

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {
                checkNext();

            }
        }


    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
        next = idManager.get("next");
        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        transform.setPosition(6.4f-sprite.getWidth()/2, 1.08f);
        Entity t = idManager.get("title21");
        VisSprite spriteT = spriteCm.get(t);
        Transform transformT = transformCm.get(t);
        transformT.setPosition((6.4f-spriteT.getWidth()/2),3.4f);
    }

    // hit area is a fixed region of the screen, in screen pixels
    public void checkNext () {
        if (Gdx.input.justTouched()) {
            xPress = Gdx.input.getX();
            yPress = Gdx.input.getY();
        }
        // Both the release point and the press must lie strictly between 70% and 80% of the screen
        // width and height. Since pixel y grows downward, that box sits toward the lower right.
        // Example: on 1280 x 720 it spans x 896 to 1024 and y 504 to 576.
        if (!Gdx.input.isTouched() && (Gdx.input.getX() > Gdx.graphics.getWidth()*0.7f && Gdx.input.getX() < Gdx.graphics.getWidth()*0.8f && Gdx.input.getY() > Gdx.graphics.getHeight()*0.7f && Gdx.input.getY() < Gdx.graphics.getHeight()*0.8f) && xPress > Gdx.graphics.getWidth()*0.7f && xPress < Gdx.graphics.getWidth() *0.8f && yPress>Gdx.graphics.getHeight()*0.7f && yPress<Gdx.graphics.getHeight()*0.8f) {
            mainScreen.nextLevel();
        }
    }
    public void checkDownNext () {
        // The touch point is converted to world units as in the other levels, so this test follows
        // next's sprite wherever it is placed.
        if (Gdx.input.isTouched() && (Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f > transform.getX() && Gdx.input.getX() / (float) Gdx.graphics.getWidth() * 12.8f < transform.getX() + sprite.getWidth() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f > transform.getY() && 7.2f - Gdx.input.getY() / (float) Gdx.graphics.getHeight() * 7.2f < transform.getY() + sprite.getHeight())) {
            sprite.getRegion().setRegion(nextDSprite.getRegion());
        }
    }



}
