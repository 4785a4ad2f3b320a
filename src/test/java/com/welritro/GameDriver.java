package com.welritro;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.screens.ScreenLevel;

/**
 * Runs the game on the test thread under the headless backend, with a mocked GL and a 900 x 600
 * window, and plays it by touches through the stage's hit testing.
 */
public class GameDriver
{
	private static HeadlessApplication application;
	
	public final ActionResolver resolver = mock(ActionResolver.class);
	public final Music music = mock(Music.class);
	public final MyGame game;
	
	public GameDriver()
	{
		init(music);
		Preferences prefs = Gdx.app.getPreferences("com.welritro.escape");
		prefs.clear();
		prefs.flush();
		game = new MyGame(resolver);
		game.create();
	}
	
	public static void init(Music music)
	{
		if (application == null)
		{
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = ".prefs/escape-tests/";			// a player's own progress stays untouched
			application = new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(900);
		when(graphics.getHeight()).thenReturn(600);
		Gdx.graphics = graphics;
		Audio audio = mock(Audio.class);
		when(audio.newMusic(any())).thenReturn(music);
		Gdx.audio = audio;
	}
	
	public StageScreen screen()
	{
		return (StageScreen) game.getScreen();
	}
	
	public Stage stage()
	{
		return screen().getStage();
	}
	
	/** A touch at world point (x, y), then the game runs on for a second and a half. */
	public void tap(float x, float y)
	{
		touch(x, y);
		advance(1.5f);
	}
	
	/** A touch at world point (x, y), with no time passing. */
	public void touch(float x, float y)
	{
		Stage stage = stage();
		int screenX = Math.round(x);
		int screenY = Math.round(600 - y);
		stage.touchDown(screenX, screenY, 0, 0);
		stage.touchUp(screenX, screenY, 0, 0);
	}
	
	public void tap(float x, float y, int times)
	{
		for (int i = 0; i < times; i++)
			tap(x, y);
	}
	
	public void advance(float seconds)
	{
		for (float t = 0; t < seconds; t += 1 / 30f)
			screen().render(1 / 30f);
	}
	
	public Actor actorAt(float x, float y)
	{
		return stage().hit(x, y, true);
	}
	
	public ScreenLevel level()
	{
		return (ScreenLevel) game.getScreen();
	}
	
	private Group actualScene()
	{
		Group scenes = (Group) stage().getRoot().getChild(0);
		for (Actor scene : scenes.getChildren())
			if (scene.isVisible())
				return (Group) scene;
		return null;
	}
	
	/** The file name of the actual scene's background. */
	public String sceneName()
	{
		return fileName((RegionActor) actualScene().getChild(0));
	}
	
	/** Whether the actual scene holds a region drawn from the named image. */
	public boolean sceneHolds(String image)
	{
		for (Actor actor : actualScene().getChildren())
			if (actor instanceof RegionActor && ((RegionActor) actor).getRegion() != null && fileName((RegionActor) actor).equals(image))
				return true;
		return false;
	}
	
	public static String fileName(RegionActor actor)
	{
		return ((FileTextureData) actor.getRegion().getTexture().getTextureData()).getFileHandle().nameWithoutExtension();
	}
	
	/** The level's item drawn with the named atlas region. */
	public Item item(String region)
	{
		for (Actor actor : stage().getActors())
			if (actor instanceof Item && ((Item) actor).getRegion() == level().getAtlasRegion(region))
				return (Item) actor;
		return null;
	}
	
	/** Touches the named item where it sits in the inventory. */
	public void select(String region)
	{
		Item item = item(region);
		tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
	}
	
	public void back()
	{
		tap(710, 70);
	}
	
	public void left()
	{
		tap(40, 70);
	}
	
	public void right()
	{
		tap(780, 70);
	}
}
