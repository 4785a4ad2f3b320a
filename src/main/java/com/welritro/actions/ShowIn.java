/*
 * Fade-in action: begin zeroes the alpha and shows the actor, update sets the alpha to the
 * progress, and end calls the onFinish hook.
 */
package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Makes the actor visible and fades it in.
 */
public class ShowIn extends TemporalAction
{
	public ShowIn(float duration)
	{
		super(duration);
	}
	
	@Override
	protected void begin()
	{
		actor.getColor().a = 0;
		actor.setVisible(true);
	}
	
	@Override
	protected void update(float percent)
	{
		actor.getColor().a = percent;
	}
	
	@Override
	protected void end()
	{
		onFinish();
	}
	
	public void onFinish() {}
}
