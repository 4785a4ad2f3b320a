package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * A lock of code wheels: the password is the symbols that its codes show, in the order added.
 */
public class Password extends Group
{
	private final Label.LabelStyle style;
	private final Array<Code> codes = new Array<Code>();
	
	public Password(Label.LabelStyle style)
	{
		this.style = style;
		toCreatePassword();
	}
	
	public void toCreatePassword() {}				// Se crean y se añaden los codigos
	public void onChangeCode() {}					// Se llama despues de cada cambio de un codigo
	
	public void addCodeToPass(Code code)
	{
		codes.add(code);
		addActor(code);
	}
	
	public String getPassword()
	{
		StringBuilder password = new StringBuilder();
		for (Code code : codes)
			password.append(code.getText());
		return password.toString();
	}
	
	public boolean isPassword(String text)
	{
		return getPassword().equals(text);
	}
	
	/**
	 * One wheel: shows one symbol of its string, the next one on each touch.
	 */
	public class Code extends Label
	{
		private final String symbols;
		private int index;
		
		public Code(float x, float y, String symbols)
		{
			super(symbols.substring(0, 1), style);
			this.symbols = symbols;
			setPosition(x, y);
			addListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					index = (index + 1) % Code.this.symbols.length();
					setText(Code.this.symbols.substring(index, index + 1));
					onChangeCode();
					return true;
				}
			});
		}
	}
}
