/*
 * Every constructor ends in the first one. Touch-only buttons pass a null region and are then
 * skipped when drawing. The draw call passes origin, scale and rotation, so the scaling and
 * rotating actions used on buttons and puzzle tiles show about the centre origin.
 */
package com.welritro.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws its texture or region over its bounds, tinted by its colour, so the fades that change its
 * alpha show. Without a region it draws nothing.
 */
public class RegionActor extends Actor
{
	private TextureRegion region;
	
	public RegionActor(TextureRegion region, float x, float y, float width, float height, boolean visible)
	{
		this.region = region;
		setBounds(x, y, width, height);
		// The centred origin makes scale and rotation act about the middle of the image rather
		// than its lower-left corner.
		setOrigin(width / 2, height / 2);
		setVisible(visible);
	}
	
	public RegionActor(TextureRegion region, float x, float y)
	{
		// Size comes from the region's pixel size, and the actor starts visible.
		this(region, x, y, region.getRegionWidth(), region.getRegionHeight(), true);
	}
	
	public RegionActor(Texture texture, float x, float y, float width, float height, boolean visible)
	{
		this(new TextureRegion(texture), x, y, width, height, visible);
	}
	
	public RegionActor(Texture texture, float x, float y, boolean visible)
	{
		this(texture, x, y, texture.getWidth(), texture.getHeight(), visible);
	}
	
	public RegionActor(Texture texture, float x, float y)
	{
		this(texture, x, y, true);
	}
	
	public RegionActor(Texture texture)
	{
		this(texture, 0, 0);
	}
	
	public TextureRegion getRegion()
	{
		return region;
	}
	
	public void setRegion(TextureRegion region)
	{
		this.region = region;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (region == null)
			return;
		Color color = getColor();
		// Alpha is multiplied by parentAlpha, so a fade applied to a group such as a Scene also
		// reaches its children.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
