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

/**
 * Level left through the level list, which opens level 11 once level 10 is reached. Only the fake
 * button "next2" and the title are laid out; nothing here calls nextLevel.
 */
public class level10System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;

    ComponentMapper<Transform> transformCm;
    ComponentMapper<VisSprite> spriteCm;

    Entity title, next2;
    Transform titleTransform, next2Transform;
    VisSprite titleSprite, sprite;

    MyGame game;
    MainScreen mainScreen;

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
        next2Transform.setPosition(6.4f - sprite.getWidth() / 2, 1.08f);

        title = idManager.get("title10");
        titleSprite = spriteCm.get(title);
        titleTransform = transformCm.get(title);
        titleTransform.setX(6.4f - titleSprite.getWidth() / 2);
    }
}
