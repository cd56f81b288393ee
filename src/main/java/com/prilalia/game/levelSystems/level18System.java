/*
 * Runs level 18: while the device lies screen down, the real "next" button takes the bottom slot
 * and the decoy "next2" moves off screen, and otherwise the two swap back. afterSceneInit caches
 * the components and centres the decoy and title before processSystem reads them. While the pause
 * button is visible, positions are reapplied every frame, right after checkNext tests for a
 * release over the real button where it currently sits.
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

public class level18System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;
    ComponentMapper<VisSprite> spriteCm;
    VisSprite sprite;
    ComponentMapper<Transform> transformCm;
    Transform transform;
    MainScreen mainScreen;
    MyGame game;
    Entity next;
    Entity next2;
    Transform next2Transform;
    @Override
    protected void processSystem() {
        if(mainScreen.pauseBtn.isVisible()) {
            checkNext();
            // device lying screen down: show the real button
            if(Math.abs(Gdx.input.getAccelerometerZ()+9.8)<1.0){
                transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);
                // A y of 9 is above the 7.2-high view, so the decoy is out of sight but still in
                // the world.
                next2Transform.setPosition(6.4f-sprite.getWidth()/2,9);

            }
            else {
                transform.setPosition(6.4f-sprite.getWidth()/2,9);
                next2Transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);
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

        Entity title = idManager.get("title18");
        VisSprite titleSprite = spriteCm.get(title);
        Transform titleTransform = transformCm.get(title);
        titleTransform.setPosition(6.4f-titleSprite.getWidth()/2,3.4f);
    }
    /**
     * Press and release points are converted to 12.8 x 7.2 world units with y flipped, and both
     * must lie strictly inside the real button.
     */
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
