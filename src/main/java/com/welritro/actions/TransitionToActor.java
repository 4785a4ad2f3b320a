package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Added to the leaving actor: fades it out while the target fades in, then hides it.
 */
public class TransitionToActor extends TemporalAction
{
	private final Actor target;
	
	public TransitionToActor(float duration, Actor target)
	{
		super(duration);
		this.target = target;
	}
	
	@Override
	protected void begin()
	{
		onStart();
		target.getColor().a = 0;
		target.setVisible(true);
	}
	
	@Override
	protected void update(float percent)
	{
		actor.getColor().a = 1 - percent;
		target.getColor().a = percent;
	}
	
	@Override
	protected void end()
	{
		actor.setVisible(false);
		actor.getColor().a = 1;
		onFinish();
	}
	
	public void onStart() {}
	public void onFinish() {}
}
