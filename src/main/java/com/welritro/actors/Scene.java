package com.welritro.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.screens.ScreenLevel;

/**
 * One view of a level: its background, from (25, 140), and the actors that onCreateScene adds.
 * Only the level's actual scene shows.
 */
public class Scene extends Group
{
	public static final float X = 25;
	public static final float Y = 140;
	
	private final ScreenLevel level;
	private Scene leftScene;
	private Scene rightScene;
	private Scene backScene;
	
	public Scene(ScreenLevel level, Texture background)
	{
		this.level = level;
		addActor(new RegionActor(background, X, Y));
		setVisible(false);
		// Runs before the subclass field initializers, as in ScreenMainMenu.SubMenu
		onCreateScene();
	}
	
	public void onCreateScene() {}					// Se crean los actores de la escena
	public void onEnterScene() {}					// Se llama cada vez que la escena se vuelve la actual
	public void linkToScenes() {}					// Se enlaza con las demas escenas, ya creadas
	
	public Scene getLeftScene()
	{
		return leftScene;
	}
	
	public void setLeftScene(Scene leftScene)
	{
		this.leftScene = leftScene;
	}
	
	public Scene getRightScene()
	{
		return rightScene;
	}
	
	public void setRightScene(Scene rightScene)
	{
		this.rightScene = rightScene;
	}
	
	public Scene getBackScene()
	{
		return backScene;
	}
	
	public void setBackScene(Scene backScene)
	{
		this.backScene = backScene;
	}
	
	/**
	 * Undrawn touch area that leads to its target, which then leads back to this scene. The flag
	 * shows scene2d's debug outline of the area.
	 */
	public class AccessTo extends ActionButton
	{
		private final Scene target;
		
		public AccessTo(Scene target, float x, float y, float width, float height, boolean debug)
		{
			super(x, y, width, height);
			this.target = target;
			setDebug(debug);
		}
		
		public AccessTo(Scene target, float x, float y, float size, boolean debug)
		{
			this(target, x, y, size, size, debug);
		}
		
		@Override
		public void onTouchDown()
		{
			target.setBackScene(Scene.this);
			level.setActualScene(target);
		}
	}
}
