package com.welritro.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.welritro.GameDriver;

/**
 * Each level played from its first scene to its exit, by touches at the places its code names.
 */
class LevelPlayTest
{
	private final GameDriver play = new GameDriver();
	
	private void assertLeadsTo(Class<?> next, int levelMaxAllowed)
	{
		assertEquals(next, play.game.getScreen().getClass());
		assertEquals(levelMaxAllowed, play.game.getLevelMaxAllowed());
	}
	
	@Test
	void level1()
	{
		play.game.goToLevel(1);
		assertEquals("scnPrincipal", play.sceneName());
		play.tap(750, 345);								// scnHijo: open, take the son
		play.tap(380, 317);
		play.tap(332, 275);
		play.back();
		play.tap(765, 185);								// scnPadre: take the father
		play.tap(362, 344);
		play.back();
		play.tap(55, 335);								// scnRopero -> scnES: open, take ES
		play.tap(380, 190);
		assertEquals("scnES", play.sceneName());
		play.tap(433, 290);
		play.tap(348, 307);
		play.back();
		play.select("itemPadre");						// the three in the wardrobe, then the hammer
		play.tap(292, 419);
		play.select("itemHijo");
		play.tap(401, 420);
		play.select("itemES");
		play.tap(506, 419);
		play.tap(243, 456);
		assertTrue(play.item("itemMartillo").isCaptured());
		play.back();
		play.tap(270, 360);								// scnEspejo: break it, take the key
		play.select("itemMartillo");
		play.tap(393, 378);
		play.tap(409, 382);
		play.back();
		play.tap(175, 150);								// scnMaleta -> scnCodMaleta: 666
		play.tap(375, 260);
		assertEquals("scnCodMaleta", play.sceneName());
		play.tap(152, 313, 6);
		play.tap(380, 313, 6);
		play.tap(617, 313, 6);
		play.back();
		play.tap(311, 359);								// the bible and the holy water
		play.tap(468, 384);
		play.back();
		play.tap(165, 365);								// the bible in scnCura
		play.select("itemBiblia");
		play.tap(406, 345);
		play.back();
		play.tap(585, 300);								// scnMujerCama -> scnCodCara: the holy water
		play.tap(311, 395);
		play.select("itemBendita");
		play.tap(211, 310);
		play.back();
		play.back();
		play.tap(402, 355);								// the key in scnPuertaLlave, panel 021 to its right
		play.select("itemLlave");
		play.tap(359, 247);
		play.right();
		assertEquals("scnPuertaCod", play.sceneName());
		play.tap(423, 365, 2);
		play.tap(423, 228);
		play.back();
		play.back();
		assertEquals(0, play.level().getInventory().getFirstFreeIndex());
		play.tap(402, 298);								// the exit
		assertLeadsTo(Level_2.class, 2);
	}
}
