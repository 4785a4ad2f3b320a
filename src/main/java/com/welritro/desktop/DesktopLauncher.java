/*
 * Desktop entry point: opens a window of the game's 900x600 world size and starts MyGame with the
 * desktop ActionResolver.
 */
package com.welritro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welritro.MyGame;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Escape");
		config.setWindowedMode((int) MyGame.WIDTH, (int) MyGame.HEIGHT);
		new Lwjgl3Application(new MyGame(new DesktopActionResolver()), config);
	}
}
