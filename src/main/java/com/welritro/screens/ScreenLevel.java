/*
 * Shared base of every level. Loading queues the level's own files through CreatingLevel, then the
 * five strip textures. Starting the stage adds the scene group first, so scenes draw beneath the
 * strip, the buttons and whatever the level adds later. It then builds the arrows and the menu
 * button and calls createLevel. Scene changes go through setActualScene, which hides the old scene
 * and shows only the arrows whose neighbour exists. Both hooks cast this to CreatingLevel, so
 * every subclass must implement that interface.
 */
package com.welritro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.welritro.MyGame;
import com.welritro.StageScreen;
import com.welritro.actors.Inventory;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;

/**
 * A level: its scenes, of which only the actual one shows, and below them the strip with the
 * inventory, the arrows to the actual scene's neighbours and the menu button.
 */
public abstract class ScreenLevel extends StageScreen
{
	/**
	 * What every level implements; loadLevelResources and createLevel are run by ScreenLevel.
	 */
	public interface CreatingLevel
	{
		void loadLevelResources();
		void createLevel();
		void addItems();
		void addScenes();
		void linkScenes();
	}
	
	private static final String GFX_LEVELS = "gfx/levels/";
	
	private final String lvlFolder;
	/**
	 * Added to the stage before anything else, so scenes and their actors always draw underneath
	 * the strip, the buttons and the items.
	 */
	private final Group scenes = new Group();										//Las escenas se dibujan debajo de los items
	private final Inventory inventory = new Inventory();
	private Scene actualScene;
	private ActionButton btnLeft;
	private ActionButton btnRight;
	private ActionButton btnBack;
	
	public ScreenLevel(MyGame game)
	{
		super(game);
		// Reads the number that MyGame.goToLevel stores just before building the level. Level 4,
		// for example, gives gfx/levels/level4/.
		lvlFolder = GFX_LEVELS + "level" + game.getNumLevel() + "/";
	}
	
	@Override
	public void loadResources()
	{
		((CreatingLevel) this).loadLevelResources();
		loadTextureAsset(GFX_LEVELS + "inventory.png");
		loadTextureAsset(GFX_LEVELS + "btnLeft.png");
		loadTextureAsset(GFX_LEVELS + "btnRight.png");
		loadTextureAsset(GFX_LEVELS + "btnBack.png");
		loadTextureAsset(GFX_LEVELS + "btnMenu.png");
	}
	
	@Override
	public void onStartStage()
	{
		addActor(scenes);
		RegionActor strip = new RegionActor(getTextureAsset(GFX_LEVELS + "inventory.png"));
		// A strip with touch disabled takes no hits, so touches on its area reach the actors
		// beneath it.
		strip.setTouchable(Touchable.disabled);
		addActor(strip);
		
		// The arrows are created before createLevel runs, because setActualScene changes their
		// visibility and may be called while the level is being built.
		btnLeft = new ActionButton(getTextureAsset(GFX_LEVELS + "btnLeft.png"), 10, 35)
		{
			@Override
			public void onTouchDown()
			{
				// Once setActualScene has run, this arrow shows only when a left neighbour exists.
				// A hidden actor takes no touch, so the target here is not null.
				setActualScene(actualScene.getLeftScene());
			}
		};
		btnBack = new ActionButton(getTextureAsset(GFX_LEVELS + "btnBack.png"), 680, 35)
		{
			@Override
			public void onTouchDown()
			{
				setActualScene(actualScene.getBackScene());
			}
		};
		btnRight = new ActionButton(getTextureAsset(GFX_LEVELS + "btnRight.png"), 750, 35)
		{
			@Override
			public void onTouchDown()
			{
				setActualScene(actualScene.getRightScene());
			}
		};
		ActionButton btnMenu = new ActionButton(getTextureAsset(GFX_LEVELS + "btnMenu.png"), 820, 35)
		{
			@Override
			public void onTouchDown()
			{
				game_.goToMenuOptions();
			}
		};
		addActor(btnLeft);
		addActor(btnBack);
		addActor(btnRight);
		addActor(btnMenu);
		
		((CreatingLevel) this).createLevel();
	}
	
	public Texture getLvlTexture(String fileName)
	{
		return getTextureAsset(lvlFolder + fileName);
	}
	
	public ParticleEffect getEffect(String fileName)
	{
		// Returns a copy of the loaded effect, so each caller gets an instance it can start and
		// move on its own while the loaded one stays unchanged.
		return new ParticleEffect(getAsset("effects/" + fileName, ParticleEffect.class));
	}
	
	public void addScene(Scene scene)
	{
		scenes.addActor(scene);
	}
	
	public void setActualScene(Scene scene)
	{
		// On the first call no scene is current yet, so there is nothing to hide.
		if (actualScene != null)
			actualScene.setVisible(false);
		actualScene = scene;
		scene.setVisible(true);
		// Runs on every entry, not only the first, so scenes can refresh their state each time
		// they are shown.
		scene.onEnterScene();
		// Hidden buttons take no touches, so an arrow toward a missing neighbour can't be pressed.
		btnLeft.setVisible(scene.getLeftScene() != null);
		btnRight.setVisible(scene.getRightScene() != null);
		btnBack.setVisible(scene.getBackScene() != null);
	}
	
	public void goToNextLevel()
	{
		game_.goToNextLevel();
	}
	
	public Inventory getInventory()
	{
		return inventory;
	}
	
	public boolean isInventoryFull()
	{
		return inventory.isFull();
	}
	
	/**
	 * Layout aid: logs where the actor stands each time it is touched.
	 */
	public void locateActor(final Actor actor)
	{
		actor.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				Gdx.app.log("locateActor", actor.getX() + ", " + actor.getY());
				// Returning false means this logging listener takes no touch focus and does not
				// mark the event as handled.
				return false;
			}
		});
	}
}
