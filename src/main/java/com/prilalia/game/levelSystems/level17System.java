/*
 * Lays out level 17: afterSceneInit centres the "next2" button near the bottom and the "title17"
 * sprite at height 3.4 on the 12.8-wide view. processSystem is empty, so this class reads no input
 * and never calls nextLevel.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level17System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;
    ComponentMapper<VisSprite> spriteCm;
    VisSprite sprite;
    ComponentMapper<Transform> transformCm;
    MainScreen mainScreen;
    MyGame game;
    Entity next2;

    Transform next2Transform;
    @Override
    protected void processSystem() {

    }
    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
        next2 = idManager.get("next2");
        sprite = spriteCm.get(next2);
        next2Transform = transformCm.get(next2);
        // Sized by next2's own sprite; 6.4 - width/2 centres it, so a width of 2 gives x = 5.4.
        next2Transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);

        Entity title = idManager.get("title17");
        VisSprite titleSprite = spriteCm.get(title);
        Transform titleTransform = transformCm.get(title);
        titleTransform.setPosition(6.4f-titleSprite.getWidth()/2,3.4f);
    }
}
