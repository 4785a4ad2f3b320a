package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Fades the actor out, then hides it (back at full alpha, should it be shown again).
 */
public class HideIn extends TemporalAction
{
	public HideIn(float duration)
	{
		super(duration);
	}
	
	@Override
	protected void update(float percent)
	{
		actor.getColor().a = 1 - percent;
	}
	
	@Override
	protected void end()
	{
		actor.setVisible(false);
		actor.getColor().a = 1;
		onFinish();
	}
	
	public void onFinish() {}
}
