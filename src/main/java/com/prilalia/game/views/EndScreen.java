/*
 * Shows an exit confirmation over a full-screen background image, with a question label and two
 * buttons. show takes the skin from the game, turns off back-key catching and calls
 * callExitQuestion, which builds a new stage and makes it the input processor; render then
 * advances and draws that stage each frame. Both buttons release the background texture, the stage
 * and the skin. The "no" button also plays a click sound and calls game.changeScreen(0), while the
 * "yes" button exits the application. resize, pause, resume, hide and dispose are empty, so these
 * resources are released only through the buttons.
 */
package com.prilalia.game.views;

import com.prilalia.game.MyGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class EndScreen implements Screen {

  private MyGame game;
  Stage stage;
  Skin skin;

  public EndScreen(MyGame game) {
    this.game = game;
  }

  @Override
  public void show() {
    skin = game.getSkin();
    Gdx.input.setCatchBackKey(false);
    // This must come after skin is assigned, because the label and both buttons are built from it.
    callExitQuestion();
  }

  @Override
  public void render(float delta) {
    // Uses Gdx.graphics.getDeltaTime rather than the delta argument, capped at 1/30 s, so a 0.2 s
    // stall advances actions by only about 0.033 s.
    stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
    stage.draw();
  }

  public void callExitQuestion() {
    stage = new Stage(new ScreenViewport());
    Gdx.input.setInputProcessor(stage);
    final Texture texture = new Texture(Gdx.files.internal("gfx/fon.png"));
    Image image = new Image();
    image.setPosition(0, 0);
    image.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
    // The 1.03 factor makes the image 3% larger than the window (1977.6x1112.4 at 1920x1080), so
    // it overflows the top and right edges.
    image.setSize(Gdx.graphics.getWidth() * 1.03f, Gdx.graphics.getHeight() * 1.03f);
    stage.addActor(image);
    Label label;
    label = new Label("Выйти из игры?", skin);
    // The font scale is proportional to width, with 1920 as the reference: 1.2 at 1920 px wide,
    // 0.6 at 960.
    label.setFontScale(Gdx.graphics.getWidth() * 1.2f / 1920);
    label.setWidth(Gdx.graphics.getWidth());
    label.setAlignment(Align.center, Align.center);
    label.setPosition(0, Gdx.graphics.getHeight() * 0.55f);

    TextButton yesBtn = new TextButton("Да", skin, "yes");
    TextButton noBtn = new TextButton("Нет", skin, "no");

    stage.addActor(yesBtn);
    stage.addActor(noBtn);
    stage.addActor(label);

    yesBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);
    noBtn.setSize(Gdx.graphics.getWidth() * 0.12f, Gdx.graphics.getHeight() * 0.14f);
    // The yes button's right edge sits at 45% of the width and the no button's left edge at 55%,
    // leaving a gap centred on the screen; at 1920 wide, yes spans 633.6–864 and no spans
    // 1056–1286.4.
    yesBtn.setPosition(Gdx.graphics.getWidth() * 0.45f - yesBtn.getWidth(), Gdx.graphics.getHeight() * 0.25f);
    noBtn.setPosition(Gdx.graphics.getWidth() * 0.55f, Gdx.graphics.getHeight() * 0.25f);

    noBtn.addListener(new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        game.clickSound();
        texture.dispose();
        stage.dispose();
        skin.dispose();
        game.changeScreen(0);
      }
    });

    yesBtn.addListener(new ChangeListener() {
      @Override
      public void changed(ChangeEvent event, Actor actor) {
        texture.dispose();
        stage.dispose();
        skin.dispose();
        // Unlike the no path, this path plays no click sound before exiting.
        Gdx.app.exit();

      }
    });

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

  }
}
