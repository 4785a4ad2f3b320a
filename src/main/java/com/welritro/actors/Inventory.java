/*
 * Records which Item sits in each of the seven slots and which one is selected. Item puts itself
 * in, frees its slot and changes the selection through the package-private methods. Slot x
 * positions step from SLOT_X, so slot 2 sits at 80 + 2 * 85 = 250.
 */
package com.welritro.actors;

import com.badlogic.gdx.graphics.Color;

/**
 * The slots of the level's inventory strip and the one selected item, marked by a tint.
 */
public class Inventory
{
	public static final int SIZE = 7;
	public static final float SLOT_X = 80;
	public static final float SLOT_Y = 32;
	public static final float SLOT_STEP = 85;
	private static final Color SELECTED = new Color(1, 0.85f, 0.3f, 1);
	
	private final Item[] items = new Item[SIZE];
	private Item selected;
	
	public int getFirstFreeIndex()
	{
		for (int i = 0; i < SIZE; i++)
			if (items[i] == null)
				return i;
		// A result of -1 means every slot is taken; isFull tests for exactly that value.
		return -1;
	}
	
	public boolean isFull()
	{
		return getFirstFreeIndex() == -1;
	}
	
	public float getSlotX(int index)
	{
		return SLOT_X + index * SLOT_STEP;
	}
	
	boolean contains(Item item)
	{
		for (Item slot : items)
			if (slot == item)
				return true;
		return false;
	}
	
	void put(Item item, int index)
	{
		items[index] = item;
	}
	
	void free(Item item)
	{
		for (int i = 0; i < SIZE; i++)
			if (items[i] == item)
				items[i] = null;
		// Freeing the selected item also clears the selection, so a used item never stays
		// selected.
		if (selected == item)
			select(null);
	}
	
	public Item getSelected()
	{
		return selected;
	}
	
	void select(Item item)
	{
		// Restores white on the previous item before the new one gets the highlight tint.
		if (selected != null)
			selected.setColor(Color.WHITE);
		selected = item;
		if (item != null)
			item.setColor(SELECTED);
	}
}
