package com.prilalia.game;

/**
 * The phone's services that the game calls: the reward-video ad and the system bar. The start
 * hands one to MyGame's constructor.
 */
public interface PlatformServices {
    void loadRewardVideoAd();

    /** Shows the loaded ad; a watched ad grants the reward through MyGame.setComplReward(true). */
    void showRewardVideoAd();

    boolean adIsLoaded();

    void hideVirtButtons();
}
