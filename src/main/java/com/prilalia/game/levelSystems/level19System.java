/*
 * Runs level 19, where typing the word "далее" reveals the real button. Tapping the decoy opens
 * the on-screen keyboard and routes keys to a custom processor that builds str letter by letter.
 * On Enter, the full word moves the real "next" button into the bottom slot and parks the decoy,
 * while anything else resets both. afterSceneInit caches components, lays out the title and decoy
 * and creates the processor; processSystem opens the keyboard and, once str holds the word, checks
 * for a release over the real button.
 */
package com.prilalia.game.levelSystems;

import com.prilalia.game.MyGame;
import com.prilalia.game.views.MainScreen;
import com.artemis.BaseSystem;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.kotcrab.vis.runtime.component.Transform;
import com.kotcrab.vis.runtime.component.VisSprite;
import com.kotcrab.vis.runtime.system.VisIDManager;
import com.kotcrab.vis.runtime.util.AfterSceneInit;

public class level19System extends BaseSystem implements AfterSceneInit {
    VisIDManager idManager;
    ComponentMapper<VisSprite> spriteCm;
    VisSprite sprite;
    ComponentMapper<Transform> transformCm;
    Transform transform;
    MainScreen mainScreen;
    MyGame game;
    Entity next;
    Entity next2;
    Transform next2Transform;
    /**
     * The typed prefix of the word in lower case. It starts empty in afterSceneInit and is cleared
     * whenever the decoy is tapped or a wrong word is entered.
     */
    String str;
    InputProcessor ip;
    @Override
    protected void processSystem() {
        // Checked before the pause-button test, so Back hides the virtual button even while the
        // pause button is hidden.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            mainScreen.hideVirtBtn();
        }
        if(mainScreen.pauseBtn.isVisible()) {
            // Until str holds the whole word, a release over the real button does nothing.
            if (str.equals("далее")) {
                checkNext();
            }

            // tapping the fake button opens the keyboard to type the word
            if (Gdx.input.justTouched()) {
                // The hit test on the decoy uses the real button's sprite size, with the tap
                // converted to world units as in checkNext.
                if (((float) Gdx.input.getX() / Gdx.graphics.getWidth() * 12.8f) > next2Transform.getX() && ((float) Gdx.input.getX() / Gdx.graphics.getWidth() * 12.8f) < next2Transform.getX() + sprite.getWidth() && 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight() * 7.2f) > next2Transform.getY() && 7.2f - ((float) Gdx.input.getY() / Gdx.graphics.getHeight() * 7.2f) < next2Transform.getY() + sprite.getHeight()) {
                    Gdx.input.setOnscreenKeyboardVisible(true);
                    str = "";
                    // Replaces the active input processor with ip. Polling through Gdx.input
                    // elsewhere in this class still works.
                    Gdx.input.setInputProcessor(ip);
                }
            }
        }
    }
    float xPress;
    float yPress;
    @Override
    public void afterSceneInit() {
        game = MyGame.getInstance();
        mainScreen = (MainScreen) game.getScreen();
        next = idManager.get("next");
        sprite = spriteCm.get(next);
        transform = transformCm.get(next);
        next2 = idManager.get("next22");
        next2Transform = transformCm.get(next2);
        next2Transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);

        Entity title = idManager.get("title19");
        VisSprite titleSprite = spriteCm.get(title);
        Transform titleTransform = transformCm.get(title);
        titleTransform.setPosition(6.4f-titleSprite.getWidth()/2,3.4f);
        str="";
        // Only keyTyped is handled; the other callbacks return false and leave their events
        // unconsumed.
        ip = new InputProcessor() {
            @Override
            public boolean keyDown(int keycode) {
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                // Letters are accepted in either case and stored in lower case, and each later
                // letter is appended only after the right prefix: Д, а, Л, е, Е yields "далее". A
                // д is appended whatever str holds, so a second д gives "дд", which no later
                // letter extends until Enter resets it.
                if(character == 'Д'||character == 'д'){
                    str+='д';
                }
                if((character=='а'||character=='А')&&str.equals("д")){
                    str+='а';
                }
                if((character =='л'||character == 'Л')&&str.equals("да")){
                    str+='л';
                }
                // Accepting е after both "дал" and "дале" lets the word end in two е letters.
                if((character =='е'||character == 'Е')&&(str.equals("дал")||str.equals("дале"))){
                    str+='е';
                }
                // Enter settles the attempt: the full word swaps the buttons and hides the
                // keyboard and virtual button, while anything else restores the decoy and clears
                // str so typing starts over.
                if(character=='\n'){
                    if(str.equals("далее")){next2Transform.setPosition(6.4f-sprite.getWidth()/2,9);
                        transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);
                        Gdx.input.setOnscreenKeyboardVisible(false);
                        mainScreen.hideVirtBtn();
                    }
                    else {    transform.setPosition(6.4f-sprite.getWidth()/2,9);
                        next2Transform.setPosition(6.4f-sprite.getWidth()/2,1.08f);
                        str="";}

                }

                // Every typed character is reported as handled, including ignored ones.
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean scrolled(float amountX, float amountY) {
                return false;
            }
        };
    }
    public void checkNext (){
        if(Gdx.input.justTouched()){
            xPress = (float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f;
            yPress = 7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f;
        }
        if(Gdx.input.isTouched()==false&&(float) Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f>transform.getX()&&(float)Gdx.input.getX()/ Gdx.graphics.getWidth()*12.8f<transform.getX()+sprite.getWidth()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f>transform.getY()&&7.2f - (float) Gdx.input.getY()/ Gdx.graphics.getHeight()*7.2f<transform.getY()+sprite.getHeight()&&xPress>transform.getX()&&xPress<transform.getX()+sprite.getWidth()&&yPress>transform.getY()&&yPress<transform.getY()+sprite.getHeight()){
            mainScreen.nextLevel();
        }
    }
}
