package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.welritro.actors.Item;

/**
 * Moves a held item until its centre is at (x, y), runs onArrival there and sends it back to its
 * slot, still held (unless onArrival took it out of play). An item already on its way is not
 * sent again.
 */
public class MoveReturningItem extends Action
{
	private final float x;
	private final float y;
	private MoveToAction move;
	
	public MoveReturningItem(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	@Override
	public boolean act(float delta)
	{
		if (move == null)
		{
			for (Action other : actor.getActions())
				if (other instanceof MoveReturningItem && ((MoveReturningItem) other).move != null)
					return true;
			move = MoveItemFromInventory.centreTo(actor, x, y);
		}
		if (!move.act(delta))
			return false;
		onArrival();
		if (actor.hasParent())
			((Item) actor).moveToInventory();
		return true;
	}
	
	public void onArrival() {}
}
