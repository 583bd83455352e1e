/*
 * Plays background music and sound effects under one shared on/off switch and two volumes,
 * tracking at most one current music track. playMusic resumes the same track only if it is
 * stopped; otherwise it stops the old track and starts the new one looping at the music volume.
 * Disabling blocks new plays but leaves a playing track running.
 */
package fruit.Fruit.King;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable {

	private Music playingMusic;
	private float soundVolume = 1f, musicVolume = 1f;
	private boolean enabled = true;

	public static GamePlayer create() {
		return new GamePlayer();
	}

	private GamePlayer() {

	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	public void playMusic(Music music) {
		if (enabled && Game.exist(music)) {
			if (playingMusic == music) {
				if (!playingMusic.isPlaying())
					playingMusic.play();
			} else {
				stopMusic();
				playingMusic = music;
				playingMusic.setLooping(true);
				playingMusic.setVolume(musicVolume);
				playingMusic.play();
			}
		}
	}

	public void stopMusic() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}

	public void pause() {
		if (Game.exist(playingMusic))
			playingMusic.pause();
	}

	public void resume() {
		if (Game.exist(playingMusic) && !playingMusic.isPlaying())
			playingMusic.play();
	}

	public void playSound(Sound sound) {
		if (enabled) {
			sound.play(soundVolume);
		}
	}

	public void setSoundVolume(float volume) {
		this.soundVolume = volume;
	}

	/**
	 * Takes effect at once on a playing track, whereas soundVolume only affects later playSound
	 * calls.
	 */
	public void setMusicVolume(float volume) {
		this.musicVolume = volume;
		if (Game.exist(playingMusic)) {
			playingMusic.setVolume(volume);
		}

	}

	@Override
	public void dispose() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}

}
