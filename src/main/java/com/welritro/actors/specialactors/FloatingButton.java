/*
 * A press scales the button to scale over duration. The release scales it back to 1 and calls
 * onReleaseButton only if the release point still lies on the button, so dragging off the button
 * cancels it. With the default scale of 1, a press shows no growth until setParams changes it.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welritro.actors.RegionActor;

/**
 * Grows while pressed and runs onReleaseButton when it is released over itself.
 */
public class FloatingButton extends RegionActor
{
	/**
	 * The default of 1 means a press changes nothing visibly.
	 */
	private float scale = 1;																//Escala mientras se presiona
	private float duration = 0.1f;
	
	public FloatingButton(TextureRegion region, float x, float y)
	{
		this(region, x, y, region.getRegionWidth(), region.getRegionHeight());
	}
	
	public FloatingButton(Texture texture, float x, float y)
	{
		this(new TextureRegion(texture), x, y);
	}
	
	public FloatingButton(Texture texture, float x, float y, float size)
	{
		this(new TextureRegion(texture), x, y, size, size);
	}
	
	private FloatingButton(TextureRegion region, float x, float y, float width, float height)
	{
		super(region, x, y, width, height, true);
		addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Returning true is what makes touchUp reach this listener.
				addAction(Actions.scaleTo(scale, scale, duration));
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				addAction(Actions.scaleTo(1, 1, duration));
				// x and y are local to the button. hit returns null when the point lies outside
				// the bounds, which is how a drag-off release is detected.
				if (hit(x, y, true) != null)
					onReleaseButton();
			}
		});
	}
	
	public void setParams(float scale, float duration)
	{
		this.scale = scale;
		this.duration = duration;
	}
	
	public void onReleaseButton() {}
}
