package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.welritro.actors.RegionActor;

/**
 * A grid of tiles, each turned a quarter turn by a touch; complete when every tile's turn is its
 * letter of the password.
 */
public class Puzzle extends Group
{
	/** The four quarter turns, clockwise; E shows the tile as its file draws it. */
	public static final String TURNS = "ESWN";
	
	private final int rows;
	private final float cornerX;
	private final float cornerY;
	private final Array<Block> blocks = new Array<Block>();
	private String password = "";
	
	public Puzzle(int rows, int cols, float x, float y)
	{
		this.rows = rows;
		cornerX = x;
		cornerY = y;
		toCreatePuzzle();
	}
	
	public void toCreatePuzzle() {}					// Se crean y se añaden los bloques
	public void onRotateBlock() {}					// Se llama despues de cada giro
	
	public void addBlock(Block block)
	{
		blocks.add(block);
		addActor(block);
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public boolean isPuzzleComplete()
	{
		for (int i = 0; i < blocks.size; i++)
			if (TURNS.charAt(blocks.get(i).turn) != password.charAt(i))
				return false;
		return true;
	}
	
	/**
	 * A tile at its row (0 at the top) and column, starting turned away from upright.
	 */
	public class Block extends RegionActor
	{
		private int turn;
		
		public Block(Texture texture, int row, int col)
		{
			super(texture, cornerX + col * texture.getWidth(), cornerY + (rows - 1 - row) * texture.getHeight());
			setTurn(MathUtils.random(1, TURNS.length() - 1));
			addListener(new InputListener()
			{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
				{
					setTurn((turn + 1) % TURNS.length());
					onRotateBlock();
					return true;
				}
			});
		}
		
		private void setTurn(int turn)
		{
			this.turn = turn;
			setRotation(-90 * turn);
		}
	}
}
