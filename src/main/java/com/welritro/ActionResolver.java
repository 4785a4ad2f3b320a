package com.welritro;

/**
 * What the game asks of the phone's store and share sheet. The launcher of each platform hands
 * its own implementation to MyGame.
 */
public interface ActionResolver
{
	void rateus();
	void shareus();
	void moreGames();
}
