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
		assertFalse(play.sceneHolds("regCaraCama"));	// the face in scnMujerCama is gone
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

	@Test
	void level2()
	{
		play.game.goToLevel(2);
		play.tap(95, 420);								// the battery (scnPila) and the flashlight (scnLinterna), fused
		play.tap(363, 440);
		play.back();
		play.tap(410, 570);
		play.tap(327, 333);
		play.back();
		play.select("itemLinterna");
		play.select("itemBateria");
		assertTrue(play.item("itemLinternaOn").isCaptured());
		play.tap(740, 243);								// scnMueble: the arm, move it, battery 1
		play.tap(512, 318);
		play.tap(340, 360);
		play.tap(345, 356);
		play.back();
		play.tap(710, 440);								// scnLibrero: push it, scnCodDesarmador 230
		play.tap(460, 350);
		play.tap(410, 375);
		assertEquals("scnCodDesarmador", play.sceneName());
		play.tap(302, 216, 2);
		play.tap(415, 216, 3);
		play.tap(250, 368);
		play.back();
		play.back();
		play.tap(245, 485);								// scnReloj -> scnCodReloj panel 132, battery 2
		play.tap(410, 230);
		play.tap(173, 385);
		play.tap(432, 385, 3);
		play.tap(702, 385, 2);
		assertEquals("scnReloj", play.sceneName());
		play.tap(430, 241);
		play.back();
		play.tap(170, 255);								// scnMotosierra -> scnCodMotosierra: both batteries
		play.tap(415, 330);
		play.select("itemBateria1");
		play.tap(412, 265);
		play.select("itemBateria2");
		play.tap(412, 457);
		assertEquals("scnMotosierra", play.sceneName());
		play.tap(382, 246);
		play.back();
		play.left();									// scnConejo -> scnMesa: the chainsaw on the chair, the leg
		play.tap(435, 270);
		play.select("itemMotosierra");
		play.tap(460, 269);
		play.tap(403, 226);
		play.back();
		play.right();
		play.tap(560, 335);								// arm and leg on the mannequin power scnLlave, never opened yet
		play.select("itemBrazo");
		play.tap(370, 359);
		play.select("itemPierna");
		play.tap(442, 230);
		assertEquals("scnLlave", play.sceneName());
		play.select("itemDesarmador");					// four screws out, the first touched twice
		play.touch(150, 410);
		play.tap(150, 410);
		play.tap(645, 410);
		play.tap(150, 230);
		play.tap(645, 230);
		play.select("itemLinternaOn");					// the lit flashlight on the dark panel, the key
		play.tap(379, 357);
		play.tap(347, 288);
		play.back();
		assertEquals("scnPrincipal", play.sceneName());
		play.tap(400, 335);								// the key on the padlock
		play.select("itemLlave");
		play.tap(400, 283);
		play.back();
		play.tap(407, 339);								// the door; the bare door stays gone on a later entry
		play.left();
		play.right();
		play.tap(409, 331);
		assertLeadsTo(Level_3.class, 3);
	}
	
	@Test
	void level3()
	{
		play.game.goToLevel(3);
		play.tap(640, 280);								// the rope (scnSilla)
		play.tap(242, 217);
		play.back();
		play.tap(85, 365);								// the rope on the window, touch it, the handle
		play.select("itemCuerda");
		play.tap(240, 350);
		play.tap(240, 350);
		play.tap(451, 213);
		play.back();
		play.tap(240, 265);								// the room is lit: the handle on the drawer, the number
		assertEquals("scnCajon", play.sceneName());
		play.select("itemManija");
		play.tap(429, 362);
		play.tap(430, 362);
		play.tap(402, 344);
		play.back();
		play.right();									// the number in scnNumber
		play.tap(215, 410);
		play.select("itemNumber");
		play.tap(473, 341);
		play.back();
		play.tap(735, 400);								// the sign in scnCartel turns
		play.tap(132, 264);
		play.back();
		play.tap(140, 250);								// scnRojo -> scnCajonPass -> scnCodCajonPass 9117
		play.right();
		play.tap(375, 290);
		assertEquals("scnCodCajonPass", play.sceneName());
		play.tap(122, 200, 9);
		play.tap(287, 200);
		play.tap(457, 200);
		play.tap(622, 200, 7);
		play.back();
		play.left();
		play.back();
		play.left();
		play.tap(435, 385);								// the fish panel to 10100, the key
		play.tap(331, 250);
		play.tap(499, 250);
		play.tap(581, 250);
		play.tap(280, 251);
		assertTrue(play.item("itemLlave").isCaptured());
		play.back();
		play.right();									// the key in scnPuerta, the exit
		play.tap(400, 325);
		play.select("itemLlave");
		play.tap(463, 245);
		play.back();
		play.tap(306, 346);
		assertLeadsTo(Level_4.class, 4);
	}

	@Test
	void level4()
	{
		play.game.goToLevel(4);
		play.tap(78, 300);								// scnArmas -> scnCajon: open, paper and antenna
		play.tap(400, 121);
		play.tap(372, 367);
		play.tap(262, 346);
		play.tap(517, 349);
		play.back();
		play.back();
		play.tap(526, 298);								// the antenna in scnTv shows the code in scnCodTv
		play.select("itemAntena");
		play.tap(397, 393);
		play.tap(400, 262);
		assertEquals("scnCodTv", play.sceneName());
		play.back();
		play.right();									// scnTelefono -> scnCodTelefono: 3274861, key 1
		play.tap(500, 242);
		play.tap(335, 485);
		play.tap(395, 495);
		play.tap(280, 267);
		play.tap(285, 445);
		play.tap(330, 225);
		play.tap(255, 325);
		play.tap(458, 485);
		play.back();
		play.tap(309, 287);
		play.left();
		play.back();
		play.tap(527, 208);								// key 1 in scnParte2: part 2 and water
		play.select("itemLlave1");
		play.tap(415, 345);
		play.tap(305, 307);
		play.tap(493, 334);
		play.back();
		play.tap(230, 235);								// the water on the fire: part 1
		play.select("itemAgua");
		play.tap(377, 372);
		play.tap(268, 292);
		play.back();
		play.tap(230, 385);								// the katana and part 4, taken directly
		play.tap(440, 338);
		play.back();
		play.tap(405, 485);
		play.tap(396, 349);
		play.back();
		play.tap(720, 245);								// the katana on the rope: part 5
		play.select("itemKatana");
		play.tap(430, 359);
		play.tap(432, 361);
		play.tap(293, 276);
		play.back();
		play.tap(78, 300);								// scnCodArmas MK16 opens the rack: part 3
		play.tap(405, 270);
		assertEquals("scnCodArmas", play.sceneName());
		play.tap(386, 449, 22);
		play.tap(387, 360, 20);
		play.tap(387, 273);
		play.tap(387, 190, 6);
		play.back();
		play.tap(339, 279);
		play.back();
		play.tap(720, 245);								// the paper in scnPapel, from scnPushArma
		play.right();
		play.tap(350, 507);
		play.select("itemPapel");
		play.tap(409, 352);
		play.back();
		assertEquals("scnPushArma", play.sceneName());
		for (int part = 1; part <= 5; part++)			// parts 1 to 5 in order, the weapon
		{
			play.select("itemParte" + part);
			play.tap(372, 315);
		}
		play.tap(372, 315);
		play.left();
		play.back();
		play.tap(573, 355);								// five hits in scnBrazos, the key
		play.select("itemArma");
		play.tap(475, 390);
		play.tap(450, 360, 4);
		play.tap(570, 451);
		play.back();
		play.tap(391, 319);								// the key in scnPuerta, the exit
		play.select("itemLlave");
		play.tap(430, 272);
		play.back();
		play.tap(390, 315);
		assertLeadsTo(Level_5.class, 5);
	}
	
	@Test
	void level5()
	{
		play.game.goToLevel(5);
		play.right();									// the sledgehammer, the matches, the token
		play.tap(102, 199);
		play.tap(240, 260);
		play.tap(391, 389);
		play.back();
		play.tap(525, 270);
		play.tap(397, 318);
		play.tap(397, 320);
		play.back();
		play.left();									// the sledgehammer on the font: the empty bottle
		play.tap(165, 375);
		play.select("itemComba");
		play.tap(376, 322);
		play.tap(376, 322);
		play.back();
		play.right();									// filled at scnAngel
		play.tap(655, 345);
		play.select("itemVacia");
		play.tap(492, 262);
		assertTrue(play.item("itemLlena").isCaptured());
		play.back();
		play.left();									// the full bottle on the witch: the lamp
		play.tap(645, 280);
		play.select("itemLlena");
		play.tap(521, 305);
		play.tap(310, 242);
		play.back();
		play.tap(445, 215);								// the lamp on the case, open it: the board
		play.select("itemLampa");
		play.tap(405, 280);
		play.tap(420, 285);
		play.tap(229, 215);
		play.back();
		play.right();									// board and three flames open scnConjuro
		play.tap(700, 201);
		play.select("itemOuija");
		play.tap(416, 285);
		play.select("itemFosforo");
		play.tap(215, 460);
		play.tap(410, 495);
		play.tap(610, 465);
		play.tap(409, 284);
		assertEquals("scnConjuro", play.sceneName());
		play.select("itemFicha");						// the token, then 4, 6, 2, 8
		play.tap(392, 365);
		play.touch(307, 279);							// a press while the token moves is ignored
		play.advance(0.5f);
		play.tap(536, 279);
		play.tap(422, 279);
		play.tap(196, 279);
		play.tap(536, 279);
		assertEquals("scnVela", play.sceneName());
		play.tap(378, 266);								// the key, back to scnSecundaria, into scnPuerta
		play.back();
		play.tap(417, 347);
		play.select("itemLlave");
		play.tap(445, 260);
		play.back();
		play.tap(420, 349);
		assertLeadsTo(Level_6.class, 6);
	}
	
	@Test
	void level6()
	{
		play.game.goToLevel(5);
		play.game.goToNextLevel();
		play.tap(725, 425);								// every puzzle block upright: the towel
		for (int row = 0; row < 5; row++)
			for (int col = 0; col < 7; col++)
			{
				float x = 148 + 70 * col + 35;
				float y = 166 + 70 * (4 - row) + 35;
				for (int turn = 0; turn < 4 && play.actorAt(x, y).getRotation() % 360 != 0; turn++)
					play.tap(x, y);
				assertEquals(0, play.actorAt(x, y).getRotation() % 360, 0);
			}
		play.tap(497, 280);
		assertTrue(play.item("itemToalla").isCaptured());
		play.back();
		play.left();									// the towel on the glass in scnVidrio
		play.tap(210, 405);
		play.select("itemToalla");
		play.tap(422, 305);
		play.back();
		play.right();									// scnRueda -> scnCodRueda: 4793 and 0123, the wheel
		play.tap(110, 280);
		play.tap(420, 300);
		play.tap(214, 211, 4);
		play.tap(320, 211, 7);
		play.tap(424, 211, 9);
		play.tap(537, 211, 3);
		play.tap(330, 437);
		play.tap(526, 437, 2);
		play.tap(727, 437, 3);
		play.back();
		play.tap(300, 212);
		play.back();
		play.tap(405, 205);								// the wheel on the tricycle, touch it
		play.select("itemRueda");
		play.tap(471, 210);
		play.tap(474, 214);
		assertEquals("scnMoveTriciclo", play.sceneName());
		play.tap(415, 265);
		play.back();
		play.left();									// scnPuerta: colours 2450, shapes 1302
		play.tap(405, 355);
		play.tap(499, 532, 2);
		play.tap(499, 419, 4);
		play.tap(499, 311, 5);
		play.tap(360, 512);
		play.tap(360, 417, 3);
		play.tap(360, 222, 2);
		play.back();
		play.tap(407, 332);								// the exit ends the game
		ScreenMainMenu menu = (ScreenMainMenu) play.game.getScreen();
		assertTrue(menu.getCongrats().isVisible());
		assertFalse(play.game.isPlayingLevel());
		assertEquals(6, play.game.getLevelMaxAllowed());
	}
}
