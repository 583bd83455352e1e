/*
 * Spawns random fireworks in the upper part of the menu. act adds up elapsed time and, each time
 * it reaches 0.8 seconds, obtains an effect from one of five colour pools, places it at a random
 * point and plays one of three sounds. draw advances and draws every live effect with the frame
 * delta and drops those that have completed. Because draw uses the graphics delta rather than
 * act's, effects keep animating while the stage is paused, but no new ones spawn.
 */
package fruit.Fruit.King.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

import fruit.Fruit.King.Game;

public class MenuFirework extends Actor {
    private float duration;
    private ParticleEffect effect_blue, effect_green, effect_purple, effect_red, effect_yellow;
    private ParticleEffectPool effectPool_blue, effectPool_green, effectPool_purple, effectPool_red, effectPool_yellow;
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;


    public MenuFirework() {
        // Zero size means the hit test never matches, so taps pass through to the buttons below.
        setBounds(0, 0, 0, 0);

        // Starts at the threshold so the first act spawns a firework immediately.
        duration = 0.8f;
        // Ordered, with initial capacity 4 and a typed backing array, so begin() returns a
        // PooledEffect array directly.
        particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);



        effect_blue = new ParticleEffect();
        effect_green = new ParticleEffect();
        effect_purple = new ParticleEffect();
        effect_red = new ParticleEffect();
        effect_yellow = new ParticleEffect();

        effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
        effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
        effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
        effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
        effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));

        // Each pool starts with capacity 1 and keeps at most 5 freed instances; obtaining beyond
        // that creates new effects.
        effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
        effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
        effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
        effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
        effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
    }


    private void showRandomParticleEffect() {
        ParticleEffectPool.PooledEffect instance = randomParticleEffectColor();
        // MathUtils.random with ints is inclusive, so x lies in 40..440 and y in 570..760.
        float x = MathUtils.random(40, 440), y = MathUtils.random(570, 760);
        instance.setPosition(x, y);
        particleChildren.add(instance);
    }

    private ParticleEffectPool.PooledEffect randomParticleEffectColor() {
        ParticleEffectPool.PooledEffect instance;
        // The range is inclusive 1..5, so each colour is equally likely and the default branch is
        // not reached.
        switch (MathUtils.random(1, 5)) {
            case 1: {
                instance = effectPool_blue.obtain();
                break;
            }
            case 2: {
                instance = effectPool_green.obtain();
                break;
            }
            case 3: {
                instance = effectPool_purple.obtain();
                break;
            }
            case 4: {
                instance = effectPool_red.obtain();
                break;
            }
            case 5: {
                instance = effectPool_yellow.obtain();
                break;
            }
            default: {
                instance = effectPool_blue.obtain();
                break;
            }
        }
        return instance;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // begin() hands out a snapshot, so removeValue inside the loop does not shift the array
        // being iterated, and n stays fixed.
        ParticleEffectPool.PooledEffect[] children = particleChildren.begin();
        for (int i = 0, n = particleChildren.size; i < n; i++) {
            ParticleEffectPool.PooledEffect effect = children[i];
            // ParticleEffect.draw with a delta updates the effect before drawing it.
            effect.draw(batch, Game.graphics.getDeltaTime());
            if (effect.isComplete()) {
                particleChildren.removeValue(effect, true);
            }
        }
        particleChildren.end();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The counter resets to 0 rather than subtracting 0.8, so overshoot is lost: deltas of 0.5
        // and 0.5 reach 1.0, spawn one, and restart at 0.
        duration += delta;
        if (duration >= 0.8f) {
            showRandomParticleEffect();
            randomPlaySound();
            duration = 0;
        }
    }

    private void randomPlaySound() {
        // Inclusive 1..3, so each of the three sounds is equally likely.
        switch (MathUtils.random(1, 3)) {
            case 1: {
                Game.player.playSound(Game.assets.sound_fireworks_01);
                break;
            }
            case 2: {

                Game.player.playSound(Game.assets.sound_fireworks_02);
                break;
            }
            case 3: {
                Game.player.playSound(Game.assets.sound_fireworks_03);
                break;
            }
        }
    }
}
