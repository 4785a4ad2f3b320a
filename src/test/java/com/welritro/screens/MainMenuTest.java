/*
 * Drives the main menu of a freshly created game: the main, options, level select, info and
 * congratulations panels, the sound toggle, and the rate, share and more-games requests, which are
 * checked on GameDriver's resolver and music mocks. The menu captured at construction is the
 * screen MyGame shows at start. Later tests check that coming back from a level returns this same
 * instance, not a new one.
 */
package com.welritro.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.welritro.GameDriver;
import com.welritro.MyGame;
import com.welritro.actors.RegionActor;

/**
 * The main menu as the launcher starts it, played by touches on its buttons.
 */
class MainMenuTest
{
	private final GameDriver play = new GameDriver();
	private final ScreenMainMenu menu = (ScreenMainMenu) play.game.getScreen();
	
	private void toMenuOptions()
	{
		// From the menu or from inside a level, this touch must bring back the very menu made at
		// start.
		play.tap(855, 70);
		assertSame(menu, play.game.getScreen());
	}
	
	private void openCongrats()
	{
		// Going past the last level from level 5 (to 6, then beyond) ends on the menu, and half a
		// second of rendering shows the congratulations.
		play.game.goToLevel(5);
		play.game.goToNextLevel();
		play.game.goToNextLevel();
		play.advance(0.5f);
		assertTrue(menu.getCongrats().isVisible());
	}
	
	@Test
	void startShowsTheMainMenuAndPlaysTheMusic()
	{
		assertTrue(menu.getMain().isVisible());
		assertFalse(menu.getOptions().isVisible());
		// The music is set to loop and started once at creation.
		verify(play.music).setLooping(true);
		verify(play.music).play();
	}
	
	@Test
	void playStartsTheHighestAllowedLevel()
	{
		play.tap(450, 140);
		assertInstanceOf(Level_1.class, play.game.getScreen());
		play.game.goToNextLevel();
		play.game.goToNextLevel();
		toMenuOptions();
		// From options, this touch returns to the main panel. After two goToNextLevel calls level
		// 3 is allowed, so play starts level 3.
		play.tap(450, 485);
		play.tap(450, 140);
		assertInstanceOf(Level_3.class, play.game.getScreen());
	}
	
	@Test
	void levelSelectStartsOnlyAllowedLevels()
	{
		play.tap(685, 140);
		assertTrue(menu.getSelectLvl().isVisible());
		// While only level 1 is allowed, this button leaves the menu showing, but the level 1
		// button starts the level.
		play.tap(450, 466);
		assertSame(menu, play.game.getScreen());
		play.tap(200, 466);
		assertInstanceOf(Level_1.class, play.game.getScreen());
	}
	
	@Test
	void soundTogglesTheIconAndTheMusic()
	{
		play.tap(185, 535);
		assertFalse(play.game.isSoundOn());
		// The same icon actor swaps its region on each toggle. Sound back on plays the music a
		// second time, the first being at start.
		RegionActor icon = (RegionActor) play.actorAt(185, 535);
		assertSame(menu.getAtlasRegion("btnSoundOff"), icon.getRegion());
		verify(play.music).stop();
		play.tap(185, 535);
		assertSame(menu.getAtlasRegion("btnSoundOn"), icon.getRegion());
		verify(play.music, times(2)).play();
	}
	
	@Test
	void optionsRestartReturnRateAndShare()
	{
		play.tap(105, 535);
		assertTrue(menu.getOptions().isVisible());
		// In the menu, the options background covers (835, 545). Inside a level another actor sits
		// there and resumes the level.
		assertSame(menu.getOptions().getFondo(), play.actorAt(835, 545));
		play.tap(450, 295);
		verify(play.resolver).rateus();
		play.tap(450, 200);
		verify(play.resolver).shareus();
		// With no level being played, restart leaves the menu showing.
		play.tap(450, 390);
		assertSame(menu, play.game.getScreen());
		play.tap(450, 485);
		assertTrue(menu.getMain().isVisible());
		
		play.tap(450, 140);
		ScreenLevel level = play.level();
		play.tap(750, 345);
		toMenuOptions();
		assertNotSame(menu.getOptions().getFondo(), play.actorAt(835, 545));
		play.tap(835, 545);
		// Resuming brings back the same level object on the scene it was left in, scnHijo.
		assertSame(level, play.game.getScreen());
		assertEquals("scnHijo", play.sceneName());
		toMenuOptions();
		// Restart while a level is held replaces it with a new Level_1.
		play.tap(450, 390);
		assertInstanceOf(Level_1.class, play.game.getScreen());
		assertNotSame(level, play.game.getScreen());
	}
	
	@Test
	void infoOpensAndGoesBack()
	{
		play.tap(725, 535);
		assertTrue(menu.getInfo().isVisible());
		play.tap(85, 545);
		assertTrue(menu.getMain().isVisible());
		assertFalse(menu.getInfo().isVisible());
	}
	
	@Test
	void resetLocksTheLevelsAgain()
	{
		play.game.goToLevel(1);
		play.game.goToNextLevel();
		toMenuOptions();
		play.tap(450, 485);
		// Reset brings the maximum back to 1 and stops level play, so level select ignores the
		// locked button again.
		play.tap(805, 535);
		assertEquals(1, play.game.getLevelMaxAllowed());
		assertFalse(play.game.isPlayingLevel());
		play.tap(685, 140);
		play.tap(450, 466);
		assertSame(menu, play.game.getScreen());
	}
	
	@Test
	void moreGamesReachesTheStore()
	{
		play.tap(211, 140);
		verify(play.resolver).moreGames();
	}
	
	@Test
	void congratulationsRateBackAndFloors()
	{
		openCongrats();
		// The congratulations are opened again before each of the three buttons, and every one of
		// them leads back to the main panel.
		play.tap(450, 330);
		verify(play.resolver).rateus();
		play.tap(48, 560);
		assertTrue(menu.getMain().isVisible());
		openCongrats();
		play.tap(206, 321);
		assertTrue(menu.getMain().isVisible());
		openCongrats();
		play.tap(701, 321);
		assertTrue(menu.getMain().isVisible());
	}
	
	@Test
	void aRequestDuringATransitionIsDropped()
	{
		menu.setSubMenu(menu.getOptions());
		// A single 0.01 s frame leaves the first transition still running, so the info request
		// that arrives then is dropped and options stays shown.
		play.screen().render(0.01f);
		menu.setSubMenu(menu.getInfo());
		play.advance(0.5f);
		assertTrue(menu.getOptions().isVisible());
		assertFalse(menu.getInfo().isVisible());
	}
	
	@Test
	void theMaximumSurvivesANewGame()
	{
		play.game.goToLevel(5);
		play.game.goToNextLevel();
		// The second game reads the same preferences and is not cleared, so it recovers the saved
		// maximum of 6.
		MyGame again = new MyGame(play.resolver);
		again.create();
		assertEquals(6, again.getLevelMaxAllowed());
	}
}
