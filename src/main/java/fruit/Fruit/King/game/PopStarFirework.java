/*
 * Queues fireworks and launches them one at a time. add raises a pending count. While that count
 * is positive, act starts one random-colored pooled particle effect at a random upper-screen spot,
 * with a random sound, every 0.6 seconds. draw advances and renders the live effects and drops
 * each one once it completes.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

import fruit.Fruit.King.Game;

public class PopStarFirework extends Actor
{
	/**
	 * Starts at the full interval, so the first queued firework launches on the next act call
	 * instead of 0.6 s later.
	 */
	private float duration = 0.6f;
	private int waitShowSum = 0;
	
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	
	/**
	 * A SnapshotArray lets draw remove finished effects while it iterates over the snapshot
	 * returned by begin().
	 */
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true,4,PooledEffect.class);
	
	public PopStarFirework()
	{
		// Zero size; effects are drawn at absolute screen coordinates, not relative to this actor.
		setBounds(0, 0, 0, 0);
		
		
		
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/firework_blue"),Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"),Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"),Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"),Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"),Game.files.internal("particle"));
		
		// Each pool starts with one free effect and keeps at most five free ones; when none is
		// free, obtain builds a copy of the loaded template.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}
	
	public void add(int sum)
	{
		waitShowSum += sum;
	}
	
	private void showRandomParticleEffect()
	{
		PooledEffect effect = randomParticleEffectColor();
		// The integer bounds are inclusive, so x falls in 40..440 and y in 570..760.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		effect.setPosition(x, y);
		particleChildren.add(effect);
	}
	
	private PooledEffect randomParticleEffectColor()
	{
		PooledEffect effect;
		// random(1, 5) is inclusive at both ends, giving each of the five colors an equal chance.
		switch(MathUtils.random(1, 5))
		{
			case 1:
				effect = effectPool_blue.obtain();
				break;
			case 2:
				effect = effectPool_green.obtain();
				break;
			case 3:
				effect = effectPool_purple.obtain();
				break;
			case 4:
				effect = effectPool_red.obtain();
				break;
			case 5:
				effect = effectPool_yellow.obtain();
				break;
			default:
				effect = effectPool_blue.obtain();
				break;
		}
		return effect;
	}
	
	public void draw(Batch batch, float parentAlpha)
	{
		PooledEffect[] effects = particleChildren.begin();
		for(int i = 0, n = particleChildren.size; i < n; i++)
		{
			PooledEffect effect = effects[i];
			// Effects advance by the frame delta here in draw, not in act.
			effect.draw(batch, Game.graphics.getDeltaTime());
			if(effect.isComplete())
				particleChildren.removeValue(effect, true);
		}
		particleChildren.end();
	}
	
	public void act(float delta)
	{
		super.act(delta);
		
		duration += delta;
		// While waitShowSum is 0, duration keeps growing, so a later add fires at once. For
		// example, add(3) gives launches at about 0, 0.6 and 1.2 s.
		if(duration >= 0.6f)
		{
			if(waitShowSum > 0)
			{
				showRandomParticleEffect();
				randomPlaySound();
				duration = 0;
				waitShowSum--;
			}
		}
	}
	
	private void randomPlaySound()
	{
		switch(MathUtils.random(1, 3))
		{
			case 1:
				Game.player.playSound(Game.assets.sound_fireworks_01);
				break;
			case 2:
				Game.player.playSound(Game.assets.sound_fireworks_02);
				break;
			case 3:
				Game.player.playSound(Game.assets.sound_fireworks_03);
				break;
		}
	}
}
