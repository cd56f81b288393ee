/*
 * Runs level 16, where the real "next" button is revealed only after the app is left and resumed.
 * A lifecycle listener, added on the first processed frame, moves the button into the bottom slot
 * and deletes the decoy "next2" on resume when game.getComplReward() is false. The listener uses
 * fields cached by afterSceneInit, which also centres the decoy and title. While the pause button
 * is visible, checkNext advances the level on a release over the real button.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level16System extends BaseSystem implements AfterSceneInit {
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
    LifecycleListener listener;
    @Override
    protected void processSystem() {
        // The listener is registered on the first processed frame only, and it removes itself once
        // it has revealed the button.
        if (listener == null) Gdx.app.addLifecycleListener(listener = new LifecycleListener() {
            @Override
            public void pause() {

            }

            @Override
            public void resume() {
                // on return to the app, reveal the real button unless the reward was completed
                if(game.getComplReward()==false) {
                    transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);
                    next2.deleteFromWorld();
                    // Removal happens only on the reveal path, so while getComplReward() is true
                    // the listener stays and checks again on the next resume.
                    Gdx.app.removeLifecycleListener(this);
                }
            }

            @Override
            public void dispose() {

            }
        });
        if(mainScreen.pauseBtn.isVisible()) {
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
        Entity title = idManager.get("title16");
        VisSprite titleSprite = spriteCm.get(title);
        Transform titleTransform = transformCm.get(title);
        titleTransform.setPosition(6.4f-titleSprite.getWidth()/2,3.4f);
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
