package com.prilalia.game.desktop;

import com.badlogic.gdx.Gdx;
import com.prilalia.game.MyGame;
import com.prilalia.game.PlatformServices;

/**
 * Stand-in for the phone's reward-video ad service and system bar, which the desktop lacks. No ad
 * is fetched or shown: loading marks the ad loaded, and showing grants the reward and then has the
 * game paused and resumed, as the ad's own screen does by covering and uncovering the game.
 */
public class DesktopPlatformServices implements PlatformServices {
    private boolean loaded;

    @Override
    public void loadRewardVideoAd() {
        loaded = true;
    }

    @Override
    public void showRewardVideoAd() {
        final MyGame game = MyGame.getInstance();
        game.setComplReward(true);
        // Runs after the caller's handler has returned, as the ad screen closes later.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                game.pause();
                game.resume();
            }
        });
    }

    @Override
    public boolean adIsLoaded() {
        return loaded;
    }

    @Override
    public void hideVirtButtons() {
        Gdx.app.log("DesktopPlatformServices", "asked to hide the system bar; the desktop has none");
    }
}
