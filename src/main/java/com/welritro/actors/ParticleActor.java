/*
 * Wraps a ParticleEffect in an actor. The effect starts when the actor is built, follows the
 * actor's position on each act and is drawn directly, without the actor's colour or parent alpha.
 */
package com.welritro.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws and updates a particle effect at the actor's position.
 */
public class ParticleActor extends Actor
{
	private final ParticleEffect effect;
	
	public ParticleActor(ParticleEffect effect)
	{
		this.effect = effect;
		effect.start();
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		// The position is moved before the update, so particles emitted in this step start at the
		// actor's current place.
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		effect.draw(batch);
	}
}
