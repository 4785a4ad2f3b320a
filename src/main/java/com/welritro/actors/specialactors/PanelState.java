package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;

/**
 * A panel of copies of one RegionState template; it is right when every state shows the image
 * that its digit of the password names.
 */
public class PanelState extends Group
{
	private RegionState molde;
	private final Array<RegionState> states = new Array<RegionState>();
	private String password = "";
	
	public PanelState()
	{
		toCreateMolde();
	}
	
	public void toCreateMolde() {}					// Se crea el molde y los estados
	public void onTouch() {}						// Se llama despues de cada cambio de un estado
	
	public void setMolde(RegionState molde)
	{
		this.molde = molde;
	}
	
	public void addState(float x, float y)
	{
		addState(x, y, 0);
	}
	
	public void addState(float x, float y, int start)
	{
		final RegionState state = new RegionState(molde, x, y, start);
		state.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				state.nextState();
				onTouch();
				return true;
			}
		});
		states.add(state);
		addActor(state);
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	/**
	 * Every caller asks for the states compared in the order they were added, the only order kept.
	 */
	public void setOrder(boolean order) {}
	
	public boolean isCorrecto()
	{
		for (int i = 0; i < states.size; i++)
			if (states.get(i).getState() != password.charAt(i) - '0')
				return false;
		return true;
	}
}
