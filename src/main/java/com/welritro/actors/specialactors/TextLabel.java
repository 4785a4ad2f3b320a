/*
 * Label subclass that only passes its text and style on to Label.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TextLabel extends Label
{
	public TextLabel(CharSequence text, LabelStyle style)
	{
		super(text, style);
	}
}
