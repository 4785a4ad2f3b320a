package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;
import com.welritro.actors.Item;

/**
 * Uses up an item: it leaves the inventory and its selection, moves until its centre is at (x, y),
 * runs onArrival there and leaves play.
 */
public class MoveItemFromInventory extends Action
{
	private final float x;
	private final float y;
	private MoveToAction move;
	
	public MoveItemFromInventory(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	@Override
	public boolean act(float delta)
	{
		if (move == null)
		{
			((Item) actor).leaveInventory();
			move = centreTo(actor, x, y);
		}
		if (!move.act(delta))
			return false;
		onArrival();
		actor.remove();
		return true;
	}
	
	static MoveToAction centreTo(Actor actor, float x, float y)
	{
		MoveToAction move = new MoveToAction();
		move.setPosition(x, y, Align.center);
		move.setDuration(Item.MOVE_TIME);
		move.setActor(actor);
		return move;
	}
	
	public void onArrival() {}
}
