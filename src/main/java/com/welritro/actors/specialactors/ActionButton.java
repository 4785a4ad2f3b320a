/*
 * Every constructor ends in the first one. The ones without an image pass a null region, so the
 * button draws nothing but still takes touches inside its bounds. The action fires on press, not
 * on release.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welritro.actors.RegionActor;

/**
 * A touchable region whose onTouchDown runs when it is touched. Without an image it is an undrawn
 * touch area. Like every actor, a hidden button takes no touch.
 */
public class ActionButton extends RegionActor
{
	public ActionButton(TextureRegion region, float x, float y, float width, float height, boolean visible)
	{
		super(region, x, y, width, height, visible);
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				onTouchDown();
				// Returning true gives this listener touch focus, so it also receives the matching
				// touch-up.
				return true;
			}
		});
	}
	
	public ActionButton(Texture texture, float x, float y, boolean visible)
	{
		this(new TextureRegion(texture), x, y, texture.getWidth(), texture.getHeight(), visible);
	}
	
	public ActionButton(Texture texture, float x, float y)
	{
		this(texture, x, y, true);
	}
	
	public ActionButton(TextureRegion region, float x, float y)
	{
		this(region, x, y, region.getRegionWidth(), region.getRegionHeight(), true);
	}
	
	public ActionButton(float x, float y, float width, float height, boolean visible)
	{
		// With a null region, RegionActor.draw returns at once, leaving an invisible touch area of
		// the given size.
		this(null, x, y, width, height, visible);
	}
	
	public ActionButton(float x, float y, float width, float height)
	{
		this(x, y, width, height, true);
	}
	
	public ActionButton(float x, float y, float size, boolean visible)
	{
		this(x, y, size, size, visible);
	}
	
	public ActionButton(float x, float y, float size)
	{
		this(x, y, size, size, true);
	}
	
	public void onTouchDown() {}
}
