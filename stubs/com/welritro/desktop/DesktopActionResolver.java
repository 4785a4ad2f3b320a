/*
 * STAND-IN: the phone's store and share sheet (rate us, share, more games) do not exist on the
 * desktop. This plain replacement only prints what the game asked for.
 */
package com.welritro.desktop;

import com.welritro.ActionResolver;

public class DesktopActionResolver implements ActionResolver
{
	@Override
	public void rateus()
	{
		System.out.println("Store stand-in: rate us was asked for");
	}
	
	@Override
	public void shareus()
	{
		System.out.println("Share stand-in: share was asked for");
	}
	
	@Override
	public void moreGames()
	{
		System.out.println("Store stand-in: more games was asked for");
	}
}
