package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.welritro.actors.RegionActor;

/**
 * Shows one of a list of images; an empty state shows nothing.
 */
public class RegionState extends RegionActor
{
	private final Array<TextureRegion> regions;
	private int state;
	
	public RegionState(Texture first, float x, float y)
	{
		super(first, x, y);
		regions = new Array<TextureRegion>();
		regions.add(getRegion());
	}
	
	/**
	 * A copy of the template at (x, y), showing image start.
	 */
	RegionState(RegionState molde, float x, float y, int start)
	{
		super(molde.getRegion(), x, y, molde.getWidth(), molde.getHeight(), true);
		regions = molde.regions;
		setState(start);
	}
	
	public void addRegion(Texture texture)
	{
		regions.add(new TextureRegion(texture));
	}
	
	public void addRegion()
	{
		regions.add(null);
	}
	
	public int getState()
	{
		return state;
	}
	
	public void setState(int state)
	{
		this.state = state;
		setRegion(regions.get(state));
	}
	
	public void nextState()
	{
		setState((state + 1) % regions.size);
	}
}
