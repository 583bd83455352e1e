/*
 * Tracks the score, level and goal of a match-the-blocks game, draws them as text, and runs the
 * pop-up actors that appear between turns and levels. updateScore adds points after each clear.
 * showSurplus and nextLevel run at the end of a round and chain into start(). start() either moves
 * to the next level, with slide-in prompts and then a new grid, or adds the game-over actor. Every
 * inner actor shares the outer white_font and temp fields, so each sets the font scale again
 * before drawing. The settings store the score, level, last score and best score between sessions.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import fruit.Fruit.King.AndroidLauncher;
import fruit.Fruit.King.Game;

public class PopStarScore extends Actor {
	
	/**
	 * Scratch string shared by the prompt actors to measure digit counts for centring.
	 */
	private String temp;
	private long score = 0;// game score
	private long bestScore = 0;// record best score
	private long target = 0;// game target
	private int level = 0;// game level
	/**
	 * Score shown on screen, which act() steps toward score each frame.
	 */
	private long scoreTemp = 0;// score dynamic display
	private int surplus = 0;// remaining blocks

	private int awardScore = 0; // next game award score

	/**
	 * Size of the latest clear, read by HitPrompt and showPrompt.
	 */
	private int findStarSum = 0;

	private HitPrompt hitPrompt = new HitPrompt();
	private SurplusPrompt surplusPrompt = new SurplusPrompt();
	private LevelPrompt levelPrompt = new LevelPrompt();
	private TargetPrompt targetPrompt = new TargetPrompt();
	private LevelClear levelClear = new LevelClear();
	private Prompt prompt = new Prompt();

	private BitmapFont white_font = Game.assets.white_font;

	public PopStarScore() {
		setBounds(0, 0, 0, 0);
	}

	/**
	 * Goal formula, example: level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives 4500; level 1
	 * is fixed at 1000. scoreTemp starts equal to score, so a restored game shows no count-up.
	 */
	public void loadSaveData() {
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		scoreTemp = Game.setting.getSaveScore();

		if (level == 1) {
			target = 1000;
		} else {
			target = level * 10 * level + level * 1950 - 1440;
		}
	}

	public void saveData() {
		// update score
		Game.setting.saveScore(score);
	}

	public void nextLevelComplete() {
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The font is shared, so the scale must be set before each group of text.
		white_font.getData().setScale(0.9f);
		white_font.draw(batch, "High Score  " + bestScore, 95, 775);
		white_font.draw(batch, "Level  " + level, 35, 710);
		white_font.draw(batch, "Goal  " + target, 160, 710);

		white_font.getData().setScale(1.4f);
		white_font.draw(batch, scoreTemp + "", 120, 630);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Catch-up runs 40 per frame while more than 60 behind, then 1 per frame; from 0 to 100 it
		// goes 0, 40, then 41 through 100.
		if (scoreTemp + 60 < score) {
			// score animation
			scoreTemp = scoreTemp + 40;
		} else if (scoreTemp < score) {
			scoreTemp = scoreTemp + 1;
		} else {
			scoreTemp = score;
		}
	}

	/**
	 * Dynamic update score
	 * 
	 * @param findStarSum
	 *            when clear star sum
	 */
	public void updateScore(int findStarSum) {

		PopStar.prop.fadePrompt();

		// Storage when Clear Star Sum
		this.findStarSum = findStarSum;

		// Calculate game score
		this.score = score + findStarSum * findStarSum * 5;

		// The parent check adds the level-clear badge and its sound only once per level, placing
		// it right after starWorld in draw order.
		if (this.score >= target && levelClear.getParent() == null) {
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			// level success sound
			Game.player.playSound(Game.assets.sound_nextgame);
		}

		getParent().addActor(hitPrompt);

	}

	/**
	 * 过关统计显示剩余块数
	 * 
	 * @param surplus
	 */
	public void showSurplus(int surplus) {

		this.surplus = surplus;
		// Bonus only below 10 blocks left: 0 left gives 2000, 5 gives 1500, 9 gives 380. The bonus
		// is added to score here, before start() compares score with the goal.
		if (surplus < 10) {
			awardScore = 2000 - (surplus * surplus * 20);
			score += awardScore;
		} else {
			awardScore = 0;
		}

		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});

		surplusPrompt.clearActions();
		surplusPrompt.setPosition(Game.width, 0);
		// The panel slides in from the right edge, then the grid is cleared.
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f), complete));

		getParent().addActor(surplusPrompt);

	}

	/**
	 * 是否进入新一关
	 */
	public void nextLevel() {

		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
				surplusPrompt.remove();
			}
		});

		surplusPrompt.clearActions();
		// fewer remaining blocks keep the prompt on screen longer
		if (surplus < 15) {
			// Hold time is 1.2 - 0.08*surplus: 0 left holds 1.2s and 10 left holds 0.4s. It then
			// slides off left and calls start().
			surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f - surplus * 0.08f), Actions.moveTo(-Game.width, 0, 0.4f), start));
		} else {
			surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-Game.width, 0, 0.4f), start));
		}

		getParent().addActor(surplusPrompt);

	}

	/**
	 * When the game starts
	 */
	public void start() {
		// show ad
		if (level > 0) {
			AndroidLauncher.getInstance().showAd();
		}

		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();

		// New best score
		if (score > Game.setting.getBestScore()) {
			Game.setting.saveBestScore(score);
			AndroidLauncher.getInstance().sumbitscore(score);
		}

		// Calculate new level score
		if (score >= target) {
			level++;
			if (level == 1) {
				target = 1000;
			} else {
				target = level * 10 * level + level * 1950 - 1440;
			}

			Action levelStart = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar();
					levelPrompt.remove();
					targetPrompt.remove();
				}
			});

			Action ready = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});

			levelPrompt.clearActions();
			levelPrompt.setPosition(Game.width, 0);
			// The level prompt is in for 0.4s, holds 1.2s and leaves in 0.4s. The goal prompt
			// waits 0.4s, enters, plays the ready sound, holds 0.8s and leaves. Both finish at
			// 2.0s, and only then does levelStart build the new grid.
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), Actions.delay(1.2f),
					Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);

			targetPrompt.setPosition(Game.width, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), ready, Actions.delay(0.8f),
					Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out), levelStart));
			getParent().addActor(targetPrompt);
		} else {
			// 最高分记录
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
			}
			Game.setting.saveLevel(0);
			getParent().addActor(PopStar.over);
		}
	}

	/**
	 * Using forced pass magic
	 */
	public void forcedPass() {
		// Below level 2 everything goes back to 0, so start() re-enters level 1. Otherwise the
		// last saved score is restored and the level drops by one. start() then advances again
		// only if that score meets the lower goal: from level 3 with last score 3000, level 2 has
		// goal 2500, so the game returns to level 3 with goal 4500.
		if (level < 2) {
			level = 0;
			score = 0;
			target = 0;
		} else {
			score = Game.setting.getLastScore();
			level--;
			if (level == 1) {
				target = 1000;
			} else {
				target = level * 10 * level + level * 1950 - 1440;
			}
		}
		start();
	}

	public void fadePrompt() {
		hitPrompt.remove();
	}

	/**
	 * Returns to a pre-game state with level 0 and target 0, which start() expects for a new game.
	 * It then detaches every prompt and stops its running animation.
	 */
	public void reset() {
		bestScore = Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp = 0;

		hitPrompt.clearActions();
		hitPrompt.remove();
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();

		prompt.clearActions();
		prompt.remove();
	}

	public void showPrompt() {
		// Only groups of 5 or more trigger the praise image; fireworks count is findStarSum*1.2
		// truncated, so 10 blocks give 12.
		if (findStarSum > 4) {
			getParent().addActor(prompt);
			// Fireworks Animation
			PopStar.firework.add((int) (findStarSum * 1.2f));
		}
	}

	class HitPrompt extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.getData().setScale(1.4f);
			// Repeats the updateScore formula so the shown points match the points added.
			white_font.draw(batch, findStarSum + " blocks " + findStarSum * findStarSum * 5 + " score", 108, 545);

		}

	}

	class SurplusPrompt extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.getData().setScale(1.8f);

			temp = awardScore + "";
			// Subtracts 15 px per digit so longer numbers stay roughly centred; adding getX() lets
			// the text follow the slide action.
			white_font.draw(batch, "award " + awardScore + " score", 110 + getX() - temp.length() * 15, 460);

			temp = surplus + "";
			white_font.draw(batch, surplus + " star left", 160 + getX() - temp.length() * 15, 380);

		}

	}

	class LevelPrompt extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.getData().setScale(1.8f);
			temp = level + "";
			white_font.draw(batch, "Level " + level, 185 + getX() - temp.length() * 15, 460);

		}

	}

	class TargetPrompt extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.getData().setScale(1.6f);

			temp = target + "";
			white_font.draw(batch, "Goal Score " + target, 148 + getX() - temp.length() * 15, 380);

		}

	}

	class LevelClear extends Actor {

		private Color color;

		private Texture levelClear;

		public LevelClear() {
			levelClear = Game.assets.prompt_level_clear;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			// Tints with the actor's own colour, so fade actions change the drawn alpha.
			batch.setColor(getColor());

			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());

			batch.setColor(color);
		}

		@Override
		protected void setParent(Group p) {
			super.setParent(p);
			if (p != null) {
				clearActions();
				setSize(260, 160);
				setPosition(110, 320);
				addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
						Actions.parallel(Actions.moveTo(310, 515, 0.3f, Interpolation.pow2In), Actions.sizeTo(130, 80, 0.3f))));
			}
		}
	}

	class Prompt extends Actor {

		private Texture prompt;
		private Color color;

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(getColor());

			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());

			batch.setColor(color);
		}

		/**
		 * Each time the actor is added, one of three images and sounds is picked at random. The
		 * image flashes, shrinks to 186 px high, fades out over 0.5s and then removes itself. When
		 * it is removed, p is null, so no new animation starts.
		 */
		@Override
		protected void setParent(Group p) {
			super.setParent(p);
			if (p != null) {
				clearActions();

				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				});

				switch (MathUtils.random(1, 3)) {
				case 1:
					setSize(Game.width, 236);
					setPosition(0, 282);
					prompt = Game.assets.prompt_diaozhatian;
					addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(51, 307, 0.3f), Actions.sizeTo(378, 186, 0.3f)), Actions.fadeOut(0.5f), remove));
					// play combo sound
					Game.player.playSound(Game.assets.sound_combo_3);
					break;
				case 2:
					// niub:)
					setSize(Game.width, 300);
					setPosition(0, 250);
					prompt = Game.assets.prompt_niub;
					addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(94, 307, 0.3f), Actions.sizeTo(292, 186, 0.3f)), Actions.fadeOut(0.5f), remove));
					// play combo sound
					Game.player.playSound(Game.assets.sound_combo_2);
					break;
				case 3:
					// zhan:D
					prompt = Game.assets.prompt_zhan;
					setSize(Game.width, 356);
					setPosition(0, 222);
					addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(114, 307, 0.3f), Actions.sizeTo(252, 186, 0.3f)), Actions.fadeOut(0.5f), remove));
					// play combo sound
					Game.player.playSound(Game.assets.sound_combo_1);
					break;
				}

			}
		}

	}

}
