/*
 * Plays the real levels through GameDriver to check how scenes and arrows connect, how items are
 * caught into slots, and how they are selected, used and fused, and that a pick-up is refused when
 * the inventory is full. Every test builds its own driver, which clears the saved preferences and
 * creates a new game, so each test starts from the same state.
 */
package com.welritro.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.welritro.GameDriver;
import com.welritro.actors.Inventory;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;

/**
 * Scenes, arrows, items and the inventory, through the real levels as MyGame builds them.
 */
class LevelFrameworkTest
{
	private final GameDriver play = new GameDriver();
	
	private Level_1 level1()
	{
		play.game.goToLevel(1);
		return (Level_1) play.level();
	}
	
	/**
	 * From level 1's main scene, takes the father and then the son and returns to the main scene,
	 * leaving them in slots 0 and 1.
	 */
	private void catchFatherAndSon()
	{
		play.tap(765, 185);
		play.tap(362, 344);
		play.back();
		play.tap(750, 345);
		play.tap(380, 317);
		play.tap(332, 275);
		play.back();
	}
	
	/**
	 * Puts an item straight into a chosen slot, with no touches and no catching, so a test can set
	 * up the inventory directly.
	 */
	private static void putInSlot(Item item, int slot)
	{
		item.setInventoryIndex(slot);
		item.moveToInventory();
	}
	
	@Test
	void accessesAndArrowsMoveBetweenScenes()
	{
		level1();
		// Level 1 opens on scnPrincipal, and back leaves it showing.
		play.back();
		assertEquals("scnPrincipal", play.sceneName());
		play.tap(402, 355);
		assertEquals("scnPuertaLlave", play.sceneName());
		// In scnPuertaLlave the left arrow keeps the scene, and right leads to scnPuertaCod.
		play.left();
		assertEquals("scnPuertaLlave", play.sceneName());
		play.right();
		assertEquals("scnPuertaCod", play.sceneName());
		play.back();
		assertEquals("scnPuertaLlave", play.sceneName());
		play.back();
		assertEquals("scnPrincipal", play.sceneName());
		
		// Level 2's first scene has left leading to scnConejo, and right from there comes back.
		play.game.goToLevel(2);
		play.left();
		assertEquals("scnConejo", play.sceneName());
		play.right();
		assertEquals("scnPrincipal", play.sceneName());
	}
	
	@Test
	void catchingTakesTheRegionAndFliesToTheFirstFreeSlot()
	{
		Level_1 level = level1();
		play.tap(765, 185);
		play.tap(362, 344);
		assertTrue(level.itemPadre.isCaptured());
		// The first caught item ends at slot 0's position, and the first free index moves on to 1.
		assertEquals(Inventory.SLOT_X, level.itemPadre.getX());
		assertEquals(Inventory.SLOT_Y, level.itemPadre.getY());
		assertEquals(1, level.getInventory().getFirstFreeIndex());
		// The item has gone from the spot where it was caught, so the hit test there finds a
		// region drawn from the scnPadre image.
		assertEquals("scnPadre", GameDriver.fileName((RegionActor) play.actorAt(362, 344)));
	}
	
	@Test
	void oneItemIsSelectedAtATime()
	{
		Level_1 level = level1();
		catchFatherAndSon();
		play.select("itemPadre");
		assertTrue(level.itemPadre.isSelected());
		play.select("itemHijo");
		assertFalse(level.itemPadre.isSelected());
		assertTrue(level.itemHijo.isSelected());
		// Touching the selected item again clears the selection altogether.
		play.select("itemHijo");
		assertNull(level.getInventory().getSelected());
	}
	
	@Test
	void anItemIsUsedOnlyWhereTheSceneAsksForIt()
	{
		Level_1 level = level1();
		catchFatherAndSon();
		play.tap(55, 335);
		play.tap(292, 419);
		play.select("itemHijo");
		// This spot refuses the son, so he stays in his slot, still selected, and both slots stay
		// taken.
		play.tap(292, 419);
		assertEquals(2, level.getInventory().getFirstFreeIndex());
		assertTrue(level.itemHijo.isSelected());
		play.select("itemPadre");
		play.touch(292, 419);
		play.advance(0.1f);								// its slot and selection are freed as soon as it leaves
		assertTrue(level.itemPadre.hasParent());
		// Slot 0 is freed at once, so the first free index falls from 2 to 0 even though slot 1 is
		// still held.
		assertEquals(0, level.getInventory().getFirstFreeIndex());
		assertNull(level.getInventory().getSelected());
		play.advance(1.5f);
		// When the remaining 1.5 seconds have run, the used father has left the stage.
		assertFalse(level.itemPadre.hasParent());
	}
	
	@Test
	void aReturningItemComesBackStillHeld()
	{
		play.game.goToLevel(2);
		Level_2 level = (Level_2) play.level();
		putInSlot(level.itemDesarmador, 0);
		play.tap(564, 154);
		play.select("itemDesarmador");
		play.tap(150, 410);
		// Here the screwdriver is sent back: it returns to slot 0's position, still selected, and
		// the slot stays counted as taken.
		assertTrue(level.itemDesarmador.isSelected());
		assertEquals(Inventory.SLOT_X, level.itemDesarmador.getX());
		assertEquals(1, level.getInventory().getFirstFreeIndex());
	}
	
	@Test
	void fusingReplacesBothItemsWithTheResult()
	{
		play.game.goToLevel(2);
		Level_2 level = (Level_2) play.level();
		putInSlot(level.itemBateria, 0);
		putInSlot(level.itemLinterna, 1);
		play.advance(1);
		play.select("itemBateria");
		play.select("itemLinterna");
		// Selecting one item after the other fuses them. Both leave the stage, and the captured
		// result takes one of the two freed slots, so the first free index is 1 and nothing stays
		// selected.
		assertFalse(level.itemBateria.hasParent());
		assertFalse(level.itemLinterna.hasParent());
		assertTrue(level.itemLinternaOn.isCaptured());
		assertEquals(1, level.getInventory().getFirstFreeIndex());
		assertNull(level.getInventory().getSelected());
	}
	
	@Test
	void aPickUpIsRefusedWhileTheInventoryIsFull()
	{
		play.game.goToLevel(5);
		Level_5 level = (Level_5) play.level();
		// Seven items fill slots 0 to 6, and the refusal that follows shows that this fills the
		// inventory.
		Item[] held = { level.itemVacia, level.itemLlena, level.itemOuija, level.itemLlave, level.itemLampa, level.itemFosforo, level.itemFicha };
		for (int i = 0; i < held.length; i++)
			putInSlot(held[i], i);
		play.right();
		play.tap(102, 199);
		assertFalse(level.itemComba.isCaptured());
		// Removing the token from slot 6 makes room, so the same touch now catches the
		// sledgehammer.
		level.itemFicha.remove();
		play.tap(102, 199);
		assertTrue(level.itemComba.isCaptured());
	}
}
