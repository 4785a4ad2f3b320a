/*
 * Base for every screen. Each owns a stage over a FitViewport of the fixed 900x600 world and its
 * own AssetManager. On the first show, loadResources queues the files, the manager blocks until
 * all are loaded, and then onStartStage builds the actors, so subclasses may fetch assets only
 * from onStartStage on. Later shows only give input back to this stage. dispose frees both the
 * stage and every asset the manager loaded.
 */
package com.welritro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A screen with its own stage over the game's fixed world and its own assets. The first time it
 * is shown it loads them (loadResources) and builds its actors (onStartStage).
 */
public abstract class StageScreen implements Screen
{
	protected MyGame game_;
	
	private final Stage stage;
	private final AssetManager assets = new AssetManager();
	private final ObjectMap<String, TextureRegion> regions = new ObjectMap<String, TextureRegion>();
	/**
	 * Keeps a screen that is shown again, such as the main menu after a level, from reloading its
	 * assets or adding its actors a second time.
	 */
	private boolean started;
	
	public StageScreen(MyGame game)
	{
		game_ = game;
		stage = new Stage(new FitViewport(MyGame.WIDTH, MyGame.HEIGHT));
	}
	
	public abstract void loadResources();												//Se encolan los recursos de la pantalla
	public abstract void onStartStage();												//Se crean los actores con los recursos ya cargados
	
	@Override
	public void show() 
	{
		if (!started)
		{
			started = true;
			loadResources();
			// Blocks until every queued file is loaded; the get calls made in onStartStage depend
			// on it.
			assets.finishLoading();
			onStartStage();
		}
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void render(float delta) 
	{
		stage.act(delta);
		ScreenUtils.clear(Color.BLACK);
		stage.draw();
	}
	
	@Override
	public void resize(int width, int height) 
	{
		// The true argument recentres the camera, so the world stays centred inside the
		// letterboxed window after a resize.
		stage.getViewport().update(width, height, true);
	}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void dispose() 
	{
		stage.dispose();
		assets.dispose();
	}
	
	public Stage getStage()
	{
		return stage;
	}
	
	public void addActor(Actor actor)
	{
		stage.addActor(actor);
	}
	
	public <T> void loadAsset(String path, Class<T> type)
	{
		assets.load(path, type);
	}
	
	public void loadTextureAsset(String path)
	{
		loadAsset(path, Texture.class);
	}
	
	public <T> T getAsset(String path, Class<T> type)
	{
		return assets.get(path, type);
	}
	
	public Texture getTextureAsset(String path)
	{
		return getAsset(path, Texture.class);
	}
	
	public void addAtlasRegions(TextureAtlas atlas)
	{
		for (AtlasRegion region : atlas.getRegions())
			regions.put(region.name, region);
	}
	
	public TextureRegion getAtlasRegion(String name)
	{
		return regions.get(name);
	}
	
	public BitmapFont getFont(String fileName)
	{
		// Fonts and music are looked up under the fnt/ and sfx/ folders, so they must have been
		// queued with that same full path in loadResources.
		return getAsset("fnt/" + fileName, BitmapFont.class);
	}
	
	public Music getMusic(String fileName)
	{
		return getAsset("sfx/" + fileName, Music.class);
	}
	
	public void playMusic(String fileName, boolean loop)
	{
		// The sound flag is checked only when playback starts; music that is already playing is
		// not stopped here.
		if (game_.isSoundOn())
		{
			Music music = getMusic(fileName);
			music.setLooping(loop);
			music.play();
		}
	}
}
