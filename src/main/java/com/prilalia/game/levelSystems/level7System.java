/*
 * Runs a level where the hardware volume keys raise and lower a player sprite, and next can only
 * be tapped below a height set by the player. afterSceneInit puts next at bottom center, the
 * player partly off screen at the lower left, and the title centered at height 3.4. While
 * mainScreen's pauseBtn is visible, processSystem moves the player 0.3 per key press and calls
 * checkNext only when the pointer's world y is under the player's y plus 0.2.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level7System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;

    ComponentMapper<Transform> transformCm;
    ComponentMapper<VisSprite> spriteCm;

    Entity next, player;
    Transform transform, transformPlayer;
    VisSprite sprite, spritePlayer;

    MyGame game;
    MainScreen mainScreen;

    @Override
    protected void processSystem() {
        if (mainScreen.pauseBtn.isVisible()){
            // Volume down lowers the player only while y is above -0.7, so from the start y of
            // -0.92 it does nothing until volume up has been pressed.
            if(Gdx.input.isKeyJustPressed(Input.Keys.VOLUME_DOWN) && transformPlayer.getY() > -0.7f)
                transformPlayer.setY(transformPlayer.getY() - 0.3f);
            // Volume up has no upper bound.
            if(Gdx.input.isKeyJustPressed(Input.Keys.VOLUME_UP))
                transformPlayer.setY(transformPlayer.getY() + 0.3f);
            // Uses the last pointer y even without a touch; after seven volume-up presses the
            // player is at about 1.18, so a pointer y below 1.38 qualifies, which overlaps next's
            // bottom at 1.08.
            if (7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight()) * 7.2f < transformPlayer.getY() + 0.2f)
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

        // Centered horizontally, with its bottom at 1.08.
        transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);

        player = idManager.get("player");

        spritePlayer = spriteCm.get(player);
        transformPlayer = transformCm.get(player);

        transformPlayer.setPosition(-0.59f, -0.92f);

        Entity title = idManager.get("title7");
        VisSprite title7Sprite;
        Transform title7Transform;
        title7Sprite = spriteCm.get(title);
        title7Transform = transformCm.get(title);
        title7Transform.setPosition(6.4f - title7Sprite.getWidth() / 2, 3.4f);
    }

    float xPress, yPress;
    /**
     * Saves the press point on touch-down, then on a frame without touch requires both it and the
     * last pointer position to lie inside next.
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
