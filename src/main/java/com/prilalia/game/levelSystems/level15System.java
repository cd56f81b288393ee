/*
 * Runs level 15: the decoy "next2" can be dragged, and dropping it at the end of the title deletes
 * it and puts the real "next" button in that spot. afterSceneInit caches the components and lays
 * out the title and decoy so the title and button are centred together; processSystem relies on
 * those cached transforms. While the pause button is visible, each frame checks for a release over
 * the real button, then handles the drag and the two snap zones.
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

public class level15System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;
    ComponentMapper<VisSprite> spriteCm;
    VisSprite sprite;
    VisSprite titleSprite;
    ComponentMapper<Transform> transformCm;
    Transform transform;
    MainScreen mainScreen;
    MyGame game;
    Entity next;
    Entity next2;
    Transform titleTransform;
    Transform next2Transform;
    float dx;
    float dy;

    @Override
    protected void processSystem() {
        if(mainScreen.pauseBtn.isVisible()) {
            checkNext();
            // offset of the touch inside the draggable button
            if (Gdx.input.justTouched()) {
                // Grab offset from the decoy's lower-left corner, taken once per touch, so the
                // decoy follows the finger without its corner jumping to it.
                dx = (float) Gdx.input.getX() / Gdx.graphics.getWidth() * 12.8f - next2Transform.getX();
                dy = 7.2f - (float) Gdx.input.getY() / Gdx.graphics.getHeight() * 7.2f - next2Transform.getY();
            }
            // The decoy is dragged only when the grab point lay inside its box, measured with the
            // real button's sprite size. A touch that began elsewhere leaves dx or dy out of range
            // and moves nothing.
            if (Gdx.input.isTouched() && dx > 0 && dx < sprite.getWidth() && dy > 0 && dy < sprite.getHeight()) {
                next2Transform.setX((float) Gdx.input.getX() / Gdx.graphics.getWidth() * 12.8f - dx);
                next2Transform.setY(7.2f - (float) Gdx.input.getY() / Gdx.graphics.getHeight() * 7.2f - dy);
            }
            // Within 0.2 units of the start slot on both axes, the decoy snaps back exactly; this
            // runs every frame, even mid-drag.
            if (Math.abs(next2Transform.getX() - (6.4f - sprite.getWidth() / 2)) <= 0.2f && Math.abs(next2Transform.getY() - 1.08f) <= 0.2f) {
                next2Transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);
            }
            // The target slot starts 92% of the title's width from its left edge, at the title's
            // height. Within 0.2 units, the decoy is removed and the real button takes that exact
            // spot.
            if (Math.abs(next2Transform.getX() - (titleTransform.getX()+titleSprite.getWidth()*0.92f)) <= 0.2f && Math.abs(next2Transform.getY() -  3.4f) <= 0.2f) {
                next2.deleteFromWorld();
                transform.setPosition(titleTransform.getX()+titleSprite.getWidth()*0.92f, 3.4f);
            }
        }
    }
    float xPress;
    float yPress;
    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
        next = idManager.get("next");
        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        next2 = idManager.get("next2");
        next2Transform = transformCm.get(next2);

        next2Transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);

        Entity title = idManager.get("title15");
        titleSprite = spriteCm.get(title);
        titleTransform = transformCm.get(title);
        // Centres the title plus the attached button: with a title width of 5 and a button width
        // of 2, x = 6.4 - (4.6 + 2)/2 = 3.1, the slot is at 7.7, and the pair spans 3.1 to 9.7
        // around 6.4.
        titleTransform.setPosition(6.4f-(titleSprite.getWidth()*0.92f+sprite.getWidth())/2,3.4f);
    }
    public void checkNext (){
        if(Gdx.input.justTouched()){
            xPress = (float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f;
            yPress = 7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f;
        }
        if(Gdx.input.isTouched()==false&&(float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f>transform.getX()&&(float)Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f<transform.getX()+sprite.getWidth()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f>transform.getY()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f<transform.getY()+sprite.getHeight()&&xPress>transform.getX()&&xPress<transform.getX()+sprite.getWidth()&&yPress>transform.getY()&&yPress<transform.getY()+sprite.getHeight()){
            mainScreen.nextLevel();
        }
    }
}
