/*
 * Runs the game. It opens on the main menu and builds one level screen at a time by its number.
 * The highest unlocked level is kept in a preferences store, so progress survives restarts. Every
 * level switch goes through endLevel, which disposes the previous level before the next one is
 * made, while the main menu lives for the whole run. Store, share and more-games requests go to
 * the ActionResolver that the platform launcher supplies.
 */
package com.welritro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.welritro.screens.Level_1;
import com.welritro.screens.Level_2;
import com.welritro.screens.Level_3;
import com.welritro.screens.Level_4;
import com.welritro.screens.Level_5;
import com.welritro.screens.Level_6;
import com.welritro.screens.ScreenLevel;
import com.welritro.screens.ScreenMainMenu;

public class MyGame extends Game
{
	// Mundo fijo del juego: cada pantalla ve todo su contenido en esta medida
	public static final float WIDTH = 900;
	public static final float HEIGHT = 600;
	/**
	 * Must match the highest case in goToLevel. Finishing this level opens the congratulations
	 * submenu instead of another level.
	 */
	public static final int LAST_LEVEL = 6;
	
	private static final String PREFS = "com.welritro.escape";
	private static final String LEVEL_MAX = "levelMaxAllowed";
	
	private final ActionResolver actionResolver;
	/**
	 * Assigned in create, so getLevelMaxAllowed, goToNextLevel and reset work only after create
	 * has run.
	 */
	private Preferences prefs;
	private ScreenMainMenu mainMenu;
	private ScreenLevel currentLevel;												//Nivel en curso (null si no hay)
	private int numLevel;
	private boolean soundOn = true;
	
	public MyGame(ActionResolver actionResolver)
	{
		this.actionResolver = actionResolver;
	}
	
	@Override
	public void create() 
	{
		prefs = Gdx.app.getPreferences(PREFS);
		mainMenu = new ScreenMainMenu(this);
		setScreen(mainMenu);
	}
	
	public void playGame()
	{
		goToLevel(getLevelMaxAllowed());
	}
	
	public void goToLevel(int numLevel)
	{
		endLevel();
		// Set before the level is constructed because ScreenLevel's constructor reads getNumLevel
		// to choose its asset folder. For example, level 3 loads from gfx/levels/level3/.
		this.numLevel = numLevel;
		switch (numLevel)
		{
			case 1: currentLevel = new Level_1(this); break;
			case 2: currentLevel = new Level_2(this); break;
			case 3: currentLevel = new Level_3(this); break;
			case 4: currentLevel = new Level_4(this); break;
			case 5: currentLevel = new Level_5(this); break;
			case 6: currentLevel = new Level_6(this); break;
			// The previous level was already disposed by endLevel, so after this exception no
			// level is current.
			default: throw new IllegalArgumentException("No level " + numLevel);
		}
		setScreen(currentLevel);
	}
	
	/**
	 * Called by the level in progress when its exit is touched.
	 */
	public void goToNextLevel()
	{
		if (numLevel < LAST_LEVEL)
		{
			// Only ever raises the stored maximum. Finishing level 2 while 5 is unlocked gives 3 >
			// 5, which is false, so nothing is saved.
			if (numLevel + 1 > getLevelMaxAllowed())
			{
				prefs.putInteger(LEVEL_MAX, numLevel + 1);
				prefs.flush();
			}
			goToLevel(numLevel + 1);
		}
		else
		{
			endLevel();
			setScreen(mainMenu);
			mainMenu.hideReturningButton();
			mainMenu.setSubMenu(mainMenu.getCongrats());
		}
	}
	
	/**
	 * The level's menu button: the main menu on its options submenu.
	 */
	public void goToMenuOptions()
	{
		setScreen(mainMenu);
		mainMenu.setSubMenu(mainMenu.getOptions());
	}
	
	public boolean isPlayingLevel()
	{
		return currentLevel != null;
	}
	
	public int getNumLevel()
	{
		return numLevel;
	}
	
	public void returnToCurrentLevel()
	{
		if (currentLevel != null)
			setScreen(currentLevel);
	}
	
	public void restartLevel()
	{
		if (currentLevel != null)
			goToLevel(numLevel);
	}
	
	public int getLevelMaxAllowed()
	{
		// Returns 1 when nothing has been stored yet, so playGame starts a new player at level 1.
		return prefs.getInteger(LEVEL_MAX, 1);
	}
	
	public void reset()
	{
		prefs.putInteger(LEVEL_MAX, 1);
		prefs.flush();
		// Also drops any level in progress, so isPlayingLevel turns false and restartLevel and
		// returnToCurrentLevel do nothing.
		endLevel();
	}
	
	private void endLevel()
	{
		if (currentLevel != null)
		{
			currentLevel.dispose();
			currentLevel = null;
		}
	}
	
	public void setSound(boolean on)
	{
		soundOn = on;
	}
	
	public boolean isSoundOn()
	{
		return soundOn;
	}
	
	public void rateus()
	{
		actionResolver.rateus();
	}
	
	public void shareus()
	{
		actionResolver.shareus();
	}
	
	public void moreGames()
	{
		actionResolver.moreGames();
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		endLevel();
		mainMenu.dispose();
	}
}
