package com.prilalia.game.levelSystems;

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

    @Override
    protected void processSystem() {
    }

    @Override
    public void afterSceneInit() {
        Entity next2 = idManager.get("next2");
        VisSprite sprite = spriteCm.get(next2);
        transformCm.get(next2).setPosition(6.4f - sprite.getWidth() / 2, 1.08f);

        Entity title = idManager.get("title10");
        VisSprite titleSprite = spriteCm.get(title);
        transformCm.get(title).setX(6.4f - titleSprite.getWidth() / 2);
    }
}
