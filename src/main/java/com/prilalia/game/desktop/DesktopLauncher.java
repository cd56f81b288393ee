/*
 * Opens a 1280 by 720 desktop window and runs MyGame with DesktopPlatformServices supplying the ad
 * and system-bar calls.
 */
package com.prilalia.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prilalia.game.MyGame;

/** Starts the game in a desktop window. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGame(new DesktopPlatformServices()), config);
    }
}
