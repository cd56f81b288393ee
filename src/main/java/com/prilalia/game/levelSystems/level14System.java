/*
 * Runs level 14: a two-finger twist rotates the title, and once the title is upside down the real
 * "next" button moves into the bottom slot while the decoy "next2" is parked off screen.
 * afterSceneInit caches the entities' components and must run before processSystem reads them.
 * Each frame acts only while the pause button is visible, and ends with checkNext, which advances
 * the level on a tap released over the real button.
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

public class level14System extends BaseSystem implements AfterSceneInit {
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
    Entity title;
    Transform titleTransform;
    Transform next2Transform;
    double x1;
    double x2;
    double y1;
    double y2;
    double alpha;
    /**
     * alphan holds the finger angle minus the title rotation at touch start, so alpha - alphan is
     * that rotation plus how far the fingers have turned; fingers at 30° with the title at 0 give
     * 30, and turning them to 120° sets the rotation to 90.
     */
    double alphan;
    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()) {

            // two-finger gesture: remember the angle offset at the moment of touch
            if (Gdx.input.justTouched()) {
                x1 = Gdx.input.getX(0);
                y1 = Gdx.input.getY(0);
                x2 = Gdx.input.getX(1);
                y2 = Gdx.input.getY(1);
                if (Gdx.input.isTouched(0)&&Gdx.input.isTouched(1)) {
                    alphan = -(Math.toDegrees(Math.atan2((y2 - y1), (x2 - x1)))) - titleTransform.getRotation();
                } else alphan = 0;
            }

            if (Gdx.input.isTouched(0)&&Gdx.input.isTouched(1)) {
                x1 = Gdx.input.getX(0);
                y1 = Gdx.input.getY(0);
                x2 = Gdx.input.getX(1);
                y2 = Gdx.input.getY(1);
                alpha = -(Math.toDegrees(Math.atan2((y2 - y1), (x2 - x1))));
            }
            else {
                x1 = 0;
                x2 = 0;
                y1 = 0;
                y2 = 0;
                alphan = 0;
                alpha = 0;
            }
            // Zero doubles as the no-gesture marker, so the title turns only while both values are
            // non-zero.
            if(alphan!=0&&alpha!=0) {
                titleTransform.setRotation((float) (alpha - alphan));
            }
            // title turned upside down (within 5 degrees): snap it and reveal the real button
            if(((((titleTransform.getRotation()+180)%360+360)%360<=5)||((((titleTransform.getRotation()+180)%360+360)%360>=355)))) {
                // The normalised value maps any rotation into [0,360) after shifting it by 180:
                // -178 gives 2 and 183 gives 3, and both fall in the 5° window. A y of 9 lies
                // above the 7.2-high view.
                titleTransform.setRotation(180);
                next2Transform.setY(9);
                transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);}
            else {
                transform.setY(9);
                next2Transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);}
            checkNext();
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
        title = idManager.get("title14");
        titleSprite = spriteCm.get(title);
        titleTransform = transformCm.get(title);
        titleTransform.setPosition(6.4f-titleSprite.getWidth()/2,3.4f);
    }
    public void checkNext (){
        if(Gdx.input.justTouched()){
            // Screen pixels become world units on a 12.8 x 7.2 view with y flipped, so a press at
            // (640, 180) on a 1280 x 720 screen gives (6.4, 5.4).
            xPress = (float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f;
            yPress = 7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f;
        }
        // Fires once the finger is up, using the last pointer position as the release point; the
        // press and the release must both fall strictly inside the real button.
        if(Gdx.input.isTouched()==false&&(float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f>transform.getX()&&(float)Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f<transform.getX()+sprite.getWidth()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f>transform.getY()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f<transform.getY()+sprite.getHeight()&&xPress>transform.getX()&&xPress<transform.getX()+sprite.getWidth()&&yPress>transform.getY()&&yPress<transform.getY()+sprite.getHeight()){
            mainScreen.nextLevel();
        }
    }
}
