/*
 * Wraps the platform Preferences store named "setting" with typed getters and setters under fixed
 * keys; every setter flushes at once so the value is persisted. The constructor seeds 100 diamonds
 * and enabled sound on the first launch, then applies the stored sound flag to Game.player, so
 * Game.app and Game.player must exist before create is called. Keys never written read back as the
 * Preferences defaults, false for booleans and 0 for numbers.
 */
package fruit.Fruit.King;

import com.badlogic.gdx.Preferences;

public class GameSetting {

    // 记录游戏设置
    private String preferencesName;
    private Preferences preferences;

    public static GameSetting create() {
        return new GameSetting();
    }

    private GameSetting() {
        preferencesName = "setting";
        preferences = Game.app.getPreferences(preferencesName);

        // isFirstRun writes its flag as it reads, so it must be called here exactly once per
        // construction for seeding to happen.
        if (isFirstRun()) {
            setDiamondAmount(100L);
            setPlayerEnabled(true);
        }

        // Runs on every launch, so the player always matches the stored flag, including the value
        // just seeded.
        if (isPlayerEnabled()) {
            Game.player.setEnabled(true);
        } else {
            Game.player.setEnabled(false);
        }
    }

    /**
     * Returns true only while the stored flag is still unset; it then stores true, so even a
     * second call in the same run returns false.
     */
    public boolean isFirstRun() {
        boolean firstRun = preferences.getBoolean("FirstRun");
        preferences.putBoolean("FirstRun", true);
        preferences.flush();
        return !firstRun;
    }

    public void setPlayerEnabled(boolean enabled) {
        preferences.putBoolean("PlayerEnabled", enabled);
        preferences.flush();
    }

    public boolean isPlayerEnabled() {
        return preferences.getBoolean("PlayerEnabled");
    }

    public void saveBestScore(long score) {
        preferences.putLong("BestScore", score);
        preferences.flush();
    }

    public long getBestScore() {
        return preferences.getLong("BestScore");
    }

    public void saveLastScore(long score) {
        preferences.putLong("LastScore", score);
        preferences.flush();
    }

    public long getLastScore() {
        return preferences.getLong("LastScore");
    }

    public void setDiamondAmount(long amount) {
        preferences.putLong("DiamondAmount", amount);
        preferences.flush();
    }
    
    public void fadePresent() {
        preferences.putBoolean("fadePresent", true);
        preferences.flush();
    }
    
    /**
     * True until fadePresent has stored its flag, after which it stays false across launches.
     */
    public boolean showPresent() {
        return !preferences.getBoolean("fadePresent");
    }

    public long getDiamondAmount() {
        return preferences.getLong("DiamondAmount");
    }

    public int getSaveLevel() {
        return preferences.getInteger("Level");
    }

    public void saveLevel(int level) {
        preferences.putInteger("Level", level);
        preferences.flush();
    }


    public void saveScore(long score) {
        preferences.putLong("Score", score);
        preferences.flush();
    }

    public long getSaveScore() {
        return preferences.getLong("Score");
    }

    public void saveStarGrid(String star) {
        preferences.putString("StarGrid", star);
        preferences.flush();
    }

    public String getSaveStarGrid() {
        return preferences.getString("StarGrid");
    }


    public boolean starGridAlive() {
        return preferences.getBoolean("StarGridAlive");
    }

    public void setStarGridAlive(boolean alive) {
        preferences.putBoolean("StarGridAlive", alive);
        preferences.flush();
    }
}
