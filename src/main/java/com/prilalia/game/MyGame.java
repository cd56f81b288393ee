/*
 * Holds the state every screen shares and switches screens by number through changeScreen. create
 * reads the preferences, loads the looping music and the click sound, and shows the loading screen
 * first. Music and sound settings, the highest level reached and each level's hint state are read
 * from Preferences on every call and flushed on every write, so they survive a restart. The
 * selected level, the first-run flag, lvl17 and complReward live only in memory. The selected
 * level is both the HINTS row and the suffix of the hint preference key.
 */
package com.prilalia.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilalia.game.views.EndScreen;
import com.prilalia.game.views.LoadingScreen;
import com.prilalia.game.views.MainScreen;
import com.prilalia.game.views.MenuScreen;
import com.prilalia.game.views.SelectLevelScreen;

/**
 * Joins the screens, keeps the settings and progress in Preferences, and passes the reward-ad and
 * system-bar calls on to the platform's services.
 */
public class MyGame extends Game {
    /**
     * Set by the constructor so code without a reference can reach the game; the most recently
     * constructed MyGame is the one returned, and it is null before any is built.
     */
    private static MyGame instance;

    /** Per level shown: the clue given by the first hint, then the answer given by a later one. */
    private static final String[][] HINTS = {
            {"Просто нажми на кнопку \"Далее\".", "Нажми на кнопку \"Далее\"\nи отпусти палец на ней же."},
            {"Кнопку \"Далее\" что-то закрывает.", "Перетащи фигуру с кнопки \"Далее\",\nа потом нажми на кнопку."},
            {"Не торопись.", "Нажми на кнопку \"Далее\", подержи её\nбольше двух секунд и отпусти."},
            {"Кнопка прячется внизу.", "Вытащи кнопку \"Далее\" из-за нижнего края\nэкрана целиком и нажми на неё."},
            {"Иногда полезно сделать паузу.", "Открой паузу: кнопка \"Далее\" выглянет\nв правом верхнем углу. Нажми на неё."},
            {"Кнопка застряла наверху.", "Резко встряхни телефон влево,\nчтобы кнопка упала, и нажми на неё."},
            {"Сделай погромче!", "Нажимай кнопку громкости \"+\", пока фигура\nне поднимется, и нажми на низ кнопки \"Далее\"."},
            {"Кнопка слишком маленькая.", "Раздвинь кнопку \"Далее\" двумя пальцами,\nчтобы она выросла, и нажми на неё."},
            {"Одного пальца мало.", "Прижми к кнопке \"Далее\"\nсразу три пальца."},
            {"Эта кнопка не работает.\nПоищи другой путь.", "Выйди в меню через паузу\nи открой 11 уровень в списке уровней."},
            {"Здесь нет подвоха.", "Нажми на кнопку \"Далее\"\nи отпусти палец на ней же."},
            {"Здесь нет подвоха.", "Нажми на кнопку \"Далее\"\nи отпусти палец на ней же."},
            {"Здесь нет подвоха.", "Нажми на кнопку \"Далее\"\nи отпусти палец на ней же."},
            {"Посмотри на надпись с другой стороны.", "Поверни надпись двумя пальцами вверх ногами,\nи настоящая кнопка \"Далее\" встанет на место."},
            {"В надписи чего-то не хватает.", "Перетащи кнопку \"Далее\" в пропуск в надписи\nи нажми на кнопку, что появится там."},
            {"Отвлекись ненадолго.", "Сверни игру и вернись в неё:\nпоявится настоящая кнопка \"Далее\"."},
            {"Кнопка \"Далее\" есть не только здесь.", "Выйди в меню через паузу:\nвместо кнопки \"Выход\" там будет \"Далее\"."},
            {"Переверни всё с ног на голову.", "Держи телефон экраном вниз\nи нажми на появившуюся кнопку \"Далее\"."},
            {"Слово \"Далее\" можно не только нажать.", "Нажми на кнопку, набери на клавиатуре \"далее\",\nнажми Enter, а затем нажми на кнопку \"Далее\"."},
            {"Иногда надо уметь отказаться.", "Открой подсказку и нажми \"Нет\":\nпосле этого кнопка \"Далее\" заработает."},
            {"Кнопка не там, где кажется.", "Нажми на пустое место справа\nот кнопки \"Далее\"."},
            {"Терпение и труд всё перетрут.", "Нажми на экран 50 раз,\nи появится настоящая кнопка \"Далее\"."},
            {"Номер уровня какой-то неправильный.", "Пять раз проведи пальцем вверх из левого\nнижнего угла, пока номер не станет 23."}};

    /**
     * Added to DEFAULT_CHARS in getSkin so the generated font has glyphs for the Russian text;
     * only characters in these two lists get glyphs.
     */
    private static final String CYRILLIC = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";

    private final PlatformServices services;
    private Preferences prefs;
    private Music music;
    private Sound click;
    private boolean firstRun;
    private boolean lvl17;
    private boolean complReward;
    /**
     * 1-based level number: HINTS uses row selectLevel - 1, so it must be within 1..HINTS.length
     * before a hint is read.
     */
    private int selectLevel = 1;

    public MyGame(PlatformServices services) {
        this.services = services;
        instance = this;
    }

    public static MyGame getInstance() {
        return instance;
    }

    @Override
    public void create() {
        // firstRun is read before the flag is overwritten and flushed, so it is true only in the
        // first create after the preferences are empty.
        prefs = Gdx.app.getPreferences("com.prilalia.game");
        firstRun = prefs.getBoolean("firstRun", true);
        prefs.putBoolean("firstRun", false).flush();
        music = Gdx.audio.newMusic(Gdx.files.internal("sfx/music.wav"));
        music.setLooping(true);
        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.wav"));
        // Music follows the stored setting from the first frame, so a player who turned it off
        // hears nothing at launch.
        turnOnMusic();
        setScreen(new LoadingScreen(this));
    }

    /** 0 menu, 1 level list, 2 the selected level, 3 quit confirmation. */
    public void changeScreen(int screen) {
        switch (screen) {
            case 0:
                setScreen(new MenuScreen(this));
                break;
            case 1:
                setScreen(new SelectLevelScreen(this));
                break;
            case 2:
                setScreen(new MainScreen(this));
                break;
            case 3:
                setScreen(new EndScreen(this));
                break;
            // Any other number is ignored and the current screen stays.
            default:
                break;
        }
    }

    /** A new skin on each call, since every screen disposes the skin it got. */
    public Skin getSkin() {
        Skin skin = new Skin(new TextureAtlas(Gdx.files.internal("skin/uiskin.atlas")));
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("skin/DejaVuSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The screens scale their labels from this size; button text keeps it.
        parameter.size = 48;
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + CYRILLIC;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        skin.add("default-font", generator.generateFont(parameter));
        // The generator is needed only to make the font, which the skin now holds, so it is freed
        // at once.
        generator.dispose();
        // The JSON is loaded after the font is added so that styles naming default-font can find
        // it.
        skin.load(Gdx.files.internal("skin/uiskin.json"));
        return skin;
    }

    public int getKolvoLevels() {
        // The level count is the number of hint rows, 23 here, so each level needs its own row.
        return HINTS.length;
    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public void setSelectLevel(int selectLevel) {
        this.selectLevel = selectLevel;
    }

    /** The highest level reached; 1 means no progress. */
    public int getComplLvl() {
        // setComplLvl overwrites without comparing, so a caller that should only raise progress
        // must compare first.
        return prefs.getInteger("complLvl", 1);
    }

    public void setComplLvl(int complLvl) {
        prefs.putInteger("complLvl", complLvl).flush();
    }

    public boolean getMusic() {
        return prefs.getBoolean("music", true);
    }

    public void setMusic(boolean on) {
        prefs.putBoolean("music", on).flush();
    }

    public boolean getSound() {
        return prefs.getBoolean("sound", true);
    }

    public void setSound(boolean on) {
        prefs.putBoolean("sound", on).flush();
    }

    /** Plays or stops the looping music to match the stored setting. */
    public void turnOnMusic() {
        // Called at create and again after the setting changes; stop, unlike pause, rewinds the
        // track, so turning music back on starts from the beginning.
        if (getMusic()) music.play();
        else music.stop();
    }

    public void clickSound() {
        if (getSound()) click.play();
    }

    public boolean getFirstRun() {
        return firstRun;
    }

    /** Whether the selected level's next hint is its first one. */
    public boolean getFirstHint() {
        // Keyed by level, so level 4 reads firstHint4; the default true means a level never hinted
        // starts with the clue.
        return prefs.getBoolean("firstHint" + selectLevel, true);
    }

    public void setFirstHint(boolean firstHint) {
        prefs.putBoolean("firstHint" + selectLevel, firstHint).flush();
    }

    public String getHintString(boolean firstHint) {
        // For selectLevel 3 and firstHint false this returns row 2, column 1, the answer for level
        // 3.
        return HINTS[selectLevel - 1][firstHint ? 0 : 1];
    }

    public boolean getLvl17() {
        return lvl17;
    }

    public void setLvl17(boolean lvl17) {
        this.lvl17 = lvl17;
    }

    public boolean getComplReward() {
        return complReward;
    }

    public void setComplReward(boolean complReward) {
        // In memory only and false on each launch; the platform sets it after a watched ad, as
        // PlatformServices describes.
        this.complReward = complReward;
    }

    public void loadRewardVideoAd() {
        // Each ad and system-bar call is passed on to the platform object unchanged.
        services.loadRewardVideoAd();
    }

    public void showRewardVideoAd() {
        services.showRewardVideoAd();
    }

    public boolean adIsLoaded() {
        return services.adIsLoaded();
    }

    public void hideVirtButtons() {
        services.hideVirtButtons();
    }
}
