/*
 * Fades the words "Pollux" and "Games" in over a black background, then hands control back to the
 * game. show creates a sprite batch and generates two fonts from one TrueType file, each sized
 * from the window height. Each frame, render draws both words at a shared alpha and raises it by
 * 0.01. Once alpha reaches 0.85, render disposes the batch and both fonts and calls
 * game.changeScreen(0); dispose releases the same three objects.
 */
package com.prilalia.game.views;

import com.prilalia.game.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class LoadingScreen implements Screen {
  SpriteBatch batch;
  BitmapFont polluxFont;
  BitmapFont gamesFont;
  float alpha;
  private MyGame game;

  public LoadingScreen(MyGame game) {
    this.game = game;

  }

  @Override
  public void show() {
    batch = new SpriteBatch();
    FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("gfx/fonts/SpecialElite.ttf"));
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
    // Size scales from a 1080 reference: 300 px at 1080 high and 200 px at 720, with integer
    // division truncating.
    parameter.size = Gdx.graphics.getHeight() * 300 / 1080;
    parameter.color = Color.WHITE;
    parameter.shadowOffsetX = 5;
    parameter.shadowOffsetY = 10;
    parameter.shadowColor = Color.GRAY;
    parameter.characters = "qwertyuiopasdfghjklzxcvbnnnmQWERTYUIOPASDFGHJKLZXCVBNM";
    polluxFont = gen.generateFont(parameter);
    // The parameter object is reused, so the second font keeps the same character set and shadow
    // color but is 80 px at 1080 (53 at 720) with no shadow offset.
    parameter.size = Gdx.graphics.getHeight() * 80 / 1080;
    parameter.shadowOffsetX = 0;
    parameter.shadowOffsetY = 0;
    parameter.color = Color.GRAY;
    gamesFont = gen.generateFont(parameter);
    gen.dispose();
    alpha = 0;
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    polluxFont.setColor(1, 1, 1, alpha);
    // This tint replaces the parameter color set at generation.
    gamesFont.setColor(168 / 255f, 5 / 255f, 13 / 255f, alpha);
    // Starting at 0 and rising by 0.01, alpha allows about 85 drawn frames, roughly 1.4 s at 60
    // fps, before the else branch runs.
    if (alpha < 0.85) {
      alpha += .01;
      batch.begin();
      polluxFont.draw(batch, "Pollux", Gdx.graphics.getWidth() * 0.23f, Gdx.graphics.getHeight() * 0.65f);
      gamesFont.draw(batch, "Games", Gdx.graphics.getWidth() * 0.63f, Gdx.graphics.getHeight() * 0.39f);
      batch.end();
    } else {
      batch.dispose();
      polluxFont.dispose();
      gamesFont.dispose();
      game.changeScreen(0);
    }
  }

  @Override
  public void resize(int width, int height) {

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void hide() {

  }

  @Override
  public void dispose() {
    batch.dispose();
    polluxFont.dispose();
    gamesFont.dispose();

  }
}
