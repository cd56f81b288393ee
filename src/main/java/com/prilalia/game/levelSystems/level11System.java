package com.prilalia.game.levelSystems;

import com.artemis.Entity;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;

/**
 * Level 11 has no twist: level2System centres "next" at y 1.08 and advances on a press and
 * release on it. This only centres the level's title.
 */
public class level11System extends level2System {
    @Override
    public void afterSceneInit() {
        super.afterSceneInit();
        Entity title = idManager.get("title11");
        VisSprite titleSprite = spriteCm.get(title);
        Transform titleTransform = transformCm.get(title);
        titleTransform.setX(6.4f - titleSprite.getWidth() / 2);
    }
}
