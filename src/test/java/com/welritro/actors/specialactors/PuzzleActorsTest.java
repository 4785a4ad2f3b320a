/*
 * Exercises Password code wheels, PanelState panels, rotating Puzzle blocks and Recta distances on
 * a bare 900 x 600 stage, touching each actor at its centre. The overridden hooks count their
 * calls in one shared field. GameDriver.init runs first, so the stage and the texture are built
 * against the mocked GL and the 900 x 600 graphics it installs.
 */
package com.welritro.actors.specialactors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.welritro.GameDriver;

/**
 * The rules the levels' locks and puzzles rest on, touched through a stage.
 */
class PuzzleActorsTest
{
	private final Stage stage;
	private final Texture tile;
	/**
	 * JUnit makes a new instance for each test, so this count starts at zero in every test.
	 */
	private int changes;
	
	PuzzleActorsTest()
	{
		GameDriver.init(mock(Music.class));
		stage = new Stage(new FitViewport(900, 600));
		// Centring the camera makes world and screen units match one to one, which touch relies
		// on.
		stage.getViewport().update(900, 600, true);
		tile = new Texture(Gdx.files.internal("gfx/levels/level3/btn.png"));
	}
	
	private void touch(Actor actor)
	{
		float x = actor.getX() + actor.getWidth() / 2;
		float y = actor.getY() + actor.getHeight() / 2;
		// Screen y grows downward, so world y is flipped against the 600 height: a centre at world
		// y 100 is touched at screen y 500.
		stage.touchDown(Math.round(x), Math.round(600 - y), 0, 0);
		stage.touchUp(Math.round(x), Math.round(600 - y), 0, 0);
	}
	
	/** Turns a block at most four times, until it stands upright. */
	private void turnUpright(Actor block)
	{
		// A block that already stands upright is never touched, and four touches is the cap before
		// the assertion decides.
		for (int turn = 0; turn < 4 && block.getRotation() % 360 != 0; turn++)
			touch(block);
		assertEquals(0, block.getRotation() % 360, 0);
	}
	
	@Test
	void aCodeWheelWrapsAndReportsEveryChange()
	{
		BitmapFont font = new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"));
		Password password = new Password(new Label.LabelStyle(font, Color.WHITE))
		{
			@Override
			public void toCreatePassword()
			{
				addCodeToPass(new Code(100, 300, "abc"));
				addCodeToPass(new Code(300, 300, "01"));
			}
			
			@Override
			public void onChangeCode()
			{
				changes++;
			}
		};
		stage.addActor(password);
		Actor first = password.getChild(0);
		// Before any touch, each wheel shows its first symbol.
		assertEquals("a0", password.getPassword());
		touch(password.getChild(1));
		assertTrue(password.isPassword("a1"));
		touch(first);
		touch(first);
		assertEquals("c1", password.getPassword());
		touch(first);
		assertEquals("a1", password.getPassword());
		// One touch on the second wheel and three on the first (a to b, b to c, then c wraps to a)
		// make four onChangeCode calls.
		assertEquals(4, changes);
	}
	
	@Test
	void aPanelStateWrapsAndARightPanelTurnsWrongWhenMovedOn()
	{
		PanelState panel = new PanelState()
		{
			@Override
			public void toCreateMolde()
			{
				RegionState molde = new RegionState(tile, 0, 0);
				molde.addRegion(tile);
				molde.addRegion(tile);
				setMolde(molde);
				addState(100, 100);
				addState(300, 100, 2);
				setPassword("10");
			}
			
			@Override
			public void onTouch()
			{
				changes++;
			}
		};
		stage.addActor(panel);
		assertFalse(panel.isCorrecto());
		touch(panel.getChild(0));
		touch(panel.getChild(1));
		// One touch on each panel gives states 1 and 0, which match the password 10; the second
		// panel has wrapped round to state 0.
		assertEquals(0, ((RegionState) panel.getChild(1)).getState());
		assertTrue(panel.isCorrecto());
		touch(panel.getChild(0));
		assertFalse(panel.isCorrecto());
		// Three touches make three onTouch calls, and moving the first panel off its value breaks
		// the match again.
		assertEquals(3, changes);
	}
	
	@Test
	void aPuzzleIsCompleteOnlyWhenEveryBlockIsBackToItsLetter()
	{
		Puzzle puzzle = new Puzzle(1, 2, 100, 100)
		{
			@Override
			public void toCreatePuzzle()
			{
				addBlock(new Block(tile, 0, 0));
				addBlock(new Block(tile, 0, 1));
			}
			
			@Override
			public void onRotateBlock()
			{
				changes++;
			}
		};
		puzzle.setPassword("EE");
		stage.addActor(puzzle);
		assertFalse(puzzle.isPuzzleComplete());
		Actor first = puzzle.getChild(0);
		Actor second = puzzle.getChild(1);
		turnUpright(first);
		assertFalse(puzzle.isPuzzleComplete());
		turnUpright(second);
		assertTrue(puzzle.isPuzzleComplete());
		touch(first);
		assertFalse(puzzle.isPuzzleComplete());
		// How many turns each block needs depends on its starting rotation, so only a lower bound
		// on the callbacks is checked.
		assertTrue(changes >= 3);
	}
	
	@Test
	void rectaMeasuresToTheLineAndToTheSegment()
	{
		// The line through (0,0) and (2,2) is y = x. The point (5,0) lies 5/√2 from it, but the
		// foot (2.5,2.5) falls past the end (2,2), so the segment distance is √(3²+2²) = √13. For
		// (2,0) the foot (1,1) lies inside the segment, so the distance is √2.
		Recta recta = new Recta(0, 0, 2, 2);
		assertEquals(5 / Math.sqrt(2), recta.distancia_punto_recta(5, 0), 1e-6);
		assertEquals(Math.sqrt(13), recta.distancia_punto_segmento(5, 0), 1e-6);
		assertEquals(Math.sqrt(2), recta.distancia_punto_segmento(2, 0), 1e-6);
	}
}
