package com.welritro.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.welritro.screens.ScreenLevel;

/**
 * An object of the level: out of play until it is caught, then held in an inventory slot, where
 * a touch selects it (or fuses it with the selected item).
 */
public class Item extends RegionActor
{
	public static final float MOVE_TIME = 0.5f;
	
	private final ScreenLevel level;
	private final ObjectMap<Item, Item> fusions = new ObjectMap<Item, Item>();
	private boolean captured;
	private int inventoryIndex = -1;
	
	public Item(ScreenLevel level, TextureRegion image)
	{
		super(image, 0, 0, image.getRegionWidth(), image.getRegionHeight(), false);
		this.level = level;
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if (Item.this.level.getInventory().contains(Item.this))
					onTouchInInventory();
				return true;
			}
		});
	}
	
	private void onTouchInInventory()
	{
		Inventory inventory = level.getInventory();
		Item selected = inventory.getSelected();
		if (selected != null && selected.fusions.containsKey(this))
		{
			Item result = selected.fusions.get(this);
			result.setPosition(getX(), getY());
			selected.remove();
			remove();
			result.setInventoryIndex(inventory.getFirstFreeIndex());
			result.moveToInventory();
		}
		else
			inventory.select(selected == this ? null : this);
	}
	
	/**
	 * Touching the region while it shows catches the item, unless the inventory is full.
	 */
	public void setRegionToCatch(final RegionActor region)
	{
		region.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if (!level.isInventoryFull())
				{
					setPosition(region.getX() + region.getWidth() / 2, region.getY() + region.getHeight() / 2, Align.center);
					setInventoryIndex(level.getInventory().getFirstFreeIndex());
					moveToInventory();
					region.remove();
				}
				return true;
			}
		});
	}
	
	public void setToFusion(Item other, Item result)
	{
		fusions.put(other, result);
	}
	
	public void setInventoryIndex(int index)
	{
		inventoryIndex = index;
	}
	
	/**
	 * Flies from where it stands into the slot set by setInventoryIndex.
	 */
	public void moveToInventory()
	{
		level.getInventory().put(this, inventoryIndex);
		captured = true;
		setVisible(true);
		MoveToAction move = new MoveToAction();
		move.setPosition(level.getInventory().getSlotX(inventoryIndex), Inventory.SLOT_Y);
		move.setDuration(MOVE_TIME);
		addAction(move);
	}
	
	/**
	 * Frees its slot and its selection as it leaves the inventory to be used.
	 */
	public void leaveInventory()
	{
		level.getInventory().free(this);
	}
	
	public boolean isCaptured()
	{
		return captured;
	}
	
	public boolean isSelected()
	{
		return level.getInventory().getSelected() == this;
	}
	
	public void deselectItem()
	{
		if (isSelected())
			level.getInventory().select(null);
	}
	
	@Override
	public boolean remove()
	{
		leaveInventory();
		return super.remove();
	}
}
