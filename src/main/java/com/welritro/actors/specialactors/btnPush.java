package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button over an area, showing its image stretched over it.
 */
public class btnPush extends ActionButton
{
	public btnPush(float x, float y, float width, float height, Texture texture, boolean visible)
	{
		super(new TextureRegion(texture), x, y, width, height, visible);
	}
}
