/*
 * Builds a main-menu screen from five groups. Each group has a background image and its own
 * buttons, and all five start hidden on the stage. loadResources queues the textures, atlases,
 * font and music. onStartStage registers the atlas regions, builds the groups and a shared
 * return-to-level button, shows the main group and starts the background music. Buttons either
 * call into the game object or switch groups through setSubMenu, which runs a TransitionToActor
 * action on the outgoing group. Each group's onEnter hook decides whether the return-to-level
 * button shows, and a shared flag ignores new switches while one is running.
 */
package com.welritro.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.StageScreen;
import com.welritro.actions.TransitionToActor;
import com.welritro.actors.RegionActor;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.FloatingButton;
import com.welritro.actors.specialactors.TextLabel;

public class ScreenMainMenu extends StageScreen
{
	/**
	 * Shared by every group; it is created after the groups and added to the stage last, so
	 * scene2d draws it above whichever group is showing.
	 */
	private FloatingButton fltLevelRejoining;
	
	/**
	 * Null until the first setSubMenu call; after that it holds the group most recently requested,
	 * even while its transition is still running.
	 */
	protected SubMenu currentSubMenu_;
	/**
	 * True from the transition's onStart to its onFinish; while it is set, setSubMenu drops any
	 * request.
	 */
	private boolean inTransitionSubMenu;
	
	private SubMenu subMain;																				//Aqui se guardaran los submenus
	private SubMenu subOptions;
	private SubMenu subInfo;
	private SubMenu subSelectLvl;
	private SubMenu subCongrats;							
	private Label.LabelStyle styRoboto_blanco; 

	public ScreenMainMenu(MyGame game)
	{
		super(game);
	}
	
	@Override
	public void loadResources() 
	{
		// The same paths are passed to getAsset and getTextureAsset in onStartStage and
		// addSubMains, so a path changed here must be changed there too.
		loadAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/main.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/levels.atlas",	TextureAtlas.class);
		loadAsset("gfx/mainmenu/levels.jpg", Texture.class);
		loadAsset("gfx/mainmenu/instrucciones.jpg", Texture.class);	
		loadTextureAsset("gfx/mainmenu/iconFloor1.png");
		loadTextureAsset("gfx/mainmenu/iconFloor2.png");
		loadAsset("fnt/roboto_bold.fnt", BitmapFont.class);
		loadTextureAsset("gfx/mainmenu/bkgMain.jpg");	
		loadTextureAsset("gfx/mainmenu/bkgSubMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgCongrats.jpg");		
		loadAsset("sfx/Fondo.mp3", Music.class);
	}

	@Override
	public void onStartStage()
	{
		// Every button below looks up its image by name with getAtlasRegion, so these regions must
		// be registered before addSubMains runs.
		addAtlasRegions(getAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class));						//Se añaden las sprites a la escena
		addAtlasRegions(getAsset("gfx/mainmenu/main.atlas", TextureAtlas.class));	
		addAtlasRegions(getAsset("gfx/mainmenu/levels.atlas", TextureAtlas.class));		
		styRoboto_blanco = new Label.LabelStyle(getFont("roboto_bold.fnt"), Color.ORANGE);

		// The groups' onEnter hooks use fltLevelRejoining, but the first setSubMenu call does not
		// run onEnter, so creating that button afterwards still works.
		addSubMains();	
		addReturningButton();															//Se anade el boton para regresar														
		
		// currentSubMenu_ is null here, so subMain is shown directly with no transition and no
		// onEnter call; the return button keeps the hidden state addReturningButton gave it.
		setSubMenu(subMain);
		playMusic("Fondo.mp3", true);
	}
	
	/**
	 * Each group is an anonymous SubMenu subclass whose onCreate runs inside the SubMenu
	 * constructor. Its button fields are therefore assigned while the object is still being built.
	 */
	private void addSubMains()																				//Aqui se añaden las opciones de los Menus
	{		
		//Menu Principal																					//se cargan las imagenes de los botones
		subMain = new SubMenu(getTextureAsset("gfx/mainmenu/bkgMain.jpg"))								//SUBMENU PRINCIPAL
		{
			// These fields have no initializers on purpose: in Java an initializer runs after the
			// super constructor and would overwrite what onCreate assigned.
			FloatingButton fbtLevelSelect;
			FloatingButton fbtPlay;
			FloatingButton fbtMoreGames;
			FloatingButton fbtSound;
			FloatingButton fbtOption;
			FloatingButton fbtInfo;
			FloatingButton fbtReset;
			ActionButton newGames;
			
			@Override
			public void onCreate() 
			{
				fbtLevelSelect = new FloatingButton(getAtlasRegion("btnLevelSelect"), 600.0f, 100.5f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subSelectLvl);
					}
				};
				fbtLevelSelect.setParams(1.15f, 0.1f);
				fbtPlay = new FloatingButton(getAtlasRegion("btnPlay"), 365.0f, 100.5f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.playGame();
					}
				};
				fbtPlay.setParams(1.15f, 0.1f);
				fbtMoreGames = new FloatingButton(getAtlasRegion("btnMoreGames"),  126.0f, 100.5f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.moreGames();
					}
				};
				fbtMoreGames.setParams(1.15f, 0.1f);
				fbtSound = new FloatingButton(getAtlasRegion("btnSoundOn"), 150.0f, 500.0f)
				{
					@Override
					public void onReleaseButton()
					{
						// Sound is toggled first, then read back, so the icon and the music follow
						// the state the game reports. If sound was on, it becomes off: the icon
						// changes to btnSoundOff and the music stops.
						game_.setSound(!game_.isSoundOn());
						boolean soundOn = game_.isSoundOn();
						setRegion(getAtlasRegion(soundOn ? "btnSoundOn" : "btnSoundOff"));
			    		if (!soundOn)
			    			getMusic("Fondo.mp3").stop();
			    		else
			    			playMusic("Fondo.mp3", true);
					}
				};
				fbtOption = new FloatingButton(getAtlasRegion("btnOption"), 70.0f, 500.0f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subOptions);
					}
				};
				fbtInfo = new FloatingButton(getAtlasRegion("btnInfo"), 690.0f, 500.0f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subInfo);
					}
				};
				fbtReset= new FloatingButton(getAtlasRegion("btnReset"), 770.0f, 500.0f)
				{
					@Override
					public void onReleaseButton()
					{		
						game_.reset();
					}
				};
				
				addActor(fbtLevelSelect);
				addActor(fbtPlay);
				addActor(fbtMoreGames);
				addActor(fbtSound);
				addActor(fbtOption);
				addActor(fbtInfo);
				addActor(fbtReset);
			}
			
			// Hides the return button while the main group is showing; the options and info groups
			// show it again if a level is in progress.
			public void onEnter()
			{
				fltLevelRejoining.setVisible(false);
			}
		};
		
		subOptions = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg"))										//SUBMENU OPCIONES
		{
			FloatingButton fltRestart;
			FloatingButton fltMainmenu;
			FloatingButton fltRateus;
			FloatingButton fltShareus;
			
			@Override
			public void onCreate() 
			{
				fltRestart = new FloatingButton(getAtlasRegion("btnRestart"), 350.0f, 350.0f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.restartLevel();
					}
				};
				fltRestart.setParams(1.15f, 0.1f);
				fltMainmenu = new FloatingButton(getAtlasRegion("btnMain"), 350f, 445f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				fltRateus = new FloatingButton(getAtlasRegion("btnRate"), 350f, 255f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.rateus();
					}
				};
				fltRateus.setParams(1.15f, 0.1f);
				fltShareus = new FloatingButton(getAtlasRegion("btnShare"), 360f, 160f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.shareus();
					}
				};
				fltShareus.setParams(1.15f, 0.1f);
				addActor(fltMainmenu);
				addActor(fltRateus);
				addActor(fltShareus);
				addActor(fltRestart);
			}
			
			public void onEnter()
			{
				// Shows the return button only while game_.isPlayingLevel() is true.
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};
		
		subInfo = new SubMenu(getTextureAsset("gfx/mainmenu/instrucciones.jpg"))										//SUBMENU INSTRUCCIONES
		{
			FloatingButton flbBackMain;
			
			@Override
			public void onCreate() 
			{
				flbBackMain = new FloatingButton(getAtlasRegion("btnBack1"), 50, 510f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				addActor(flbBackMain);

			}
			
			public void onEnter()
			{
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};
		
		// Each locked image and its unlocked button share the same coordinates. The buttons are
		// added after the images, so they draw on top, and hiding a button reveals the locked
		// image beneath.
		subSelectLvl = new SubMenu(getTextureAsset("gfx/mainmenu/levels.jpg"))										//SUBMENU NIVELES
		{
			//Level Button
			LevelButton btnLvl1;
			LevelButton btnLvl2;
			LevelButton btnLvl3;
			LevelButton btnLvl4;
			LevelButton btnLvl5;
			LevelButton btnLvl6;
			
			RegionActor blockLvl1;
			RegionActor blockLvl2;
			RegionActor blockLvl3;
			RegionActor blockLvl4;
			RegionActor blockLvl5;
			RegionActor blockLvl6;
	
			//Button Labels
			TextLabel lblStage1;
			TextLabel lblStage2;
			TextLabel lblStage3;
			TextLabel lblStage4;
			TextLabel lblStage5;
			
			FloatingButton ftbBackMain;
			
			@Override
			public void onCreate() 
			{
				blockLvl1 = new RegionActor(getAtlasRegion("level1Off"), 112.6f, 391.0f);			//Se añaden las imagenes de los niveles bloqueados
				blockLvl2 = new RegionActor(getAtlasRegion("level2Off"), 362.9f, 391.0f);
				blockLvl3 = new RegionActor(getAtlasRegion("level3Off"), 612.2f, 391.0f);
				blockLvl4 = new RegionActor(getAtlasRegion("level4Off"), 113.0f, 196.0f);
				blockLvl5 = new RegionActor(getAtlasRegion("level5Off"), 363.0f, 196.0f);
				blockLvl6 = new RegionActor(getAtlasRegion("level6Off"), 613.0f, 196.0f);
				addActor(blockLvl1);
				addActor(blockLvl2);
				addActor(blockLvl3);
				addActor(blockLvl4);
				addActor(blockLvl5);
				addActor(blockLvl6);
				
				// Level numbers 1 to 6 are what onEnter compares against getLevelMaxAllowed() and
				// what goToLevel receives.
				btnLvl1 = new LevelButton(getAtlasRegion("level1On"), 112.6f, 391.0f, 1);
				btnLvl2 = new LevelButton(getAtlasRegion("level2On"), 362.9f, 391.0f, 2);
				btnLvl3 = new LevelButton(getAtlasRegion("level3On"), 612.2f, 391.0f, 3);
				btnLvl4 = new LevelButton(getAtlasRegion("level4On"), 113.0f, 196.0f, 4);
				btnLvl5 = new LevelButton(getAtlasRegion("level5On"), 363.0f, 196.0f, 5);
				btnLvl6 = new LevelButton(getAtlasRegion("level6On"), 613.0f, 196.0f, 6);
				addActor(btnLvl1);
				addActor(btnLvl2);
				addActor(btnLvl3);
				addActor(btnLvl4);
				addActor(btnLvl5);
				addActor(btnLvl6);
				
				ftbBackMain = new  FloatingButton(getAtlasRegion("btnBack1"), 761f, 120f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				addActor(ftbBackMain);	
			}
			
			@Override
			public void onEnter()
			{
				// Se activa el boton del nivel si se ha llegado
				int maxLevel = game_.getLevelMaxAllowed();
				// A level button shows when the allowed maximum is at least its number.
				// With getLevelMaxAllowed() of 3, levels 1 to 3 are shown and the rest keep their
				// locked image.
				btnLvl1.setVisible(maxLevel >= btnLvl1.getNumLevel());
				btnLvl2.setVisible(maxLevel >= btnLvl2.getNumLevel());
				btnLvl3.setVisible(maxLevel >= btnLvl3.getNumLevel());
				btnLvl4.setVisible(maxLevel >= btnLvl4.getNumLevel());
				btnLvl5.setVisible(maxLevel >= btnLvl5.getNumLevel());
				btnLvl6.setVisible(maxLevel >= btnLvl6.getNumLevel());
			}
			
			// Unlike the FloatingButtons, it reacts in onTouchDown, so a level starts on press
			// rather than on release.
			class LevelButton extends ActionButton
			{
				int numLevel;
				
				public LevelButton(TextureRegion region, float x, float y, int numLevel)
				{
					super(region, x, y);
					
					this.numLevel = numLevel;
				}
				
				@Override
				public void onTouchDown()
				{
					game_.goToLevel(numLevel);
				}
				
				public int getNumLevel()
				{
					return numLevel;
				}
			}
		};
		
		// No button in this file switches to this group; outside code reaches it through
		// getCongrats. It does not override onEnter, so the return button keeps the visibility the
		// previous group left.
		subCongrats = new SubMenu(getTextureAsset("gfx/mainmenu/bkgCongrats.jpg"))										//SUBMENU CONGRATS
		{
			FloatingButton fltRateUs;
			FloatingButton btnBackMain;
			FloatingButton fbtFloor1;
			FloatingButton fbtFloor2;
			
			@Override
			public void onCreate() 
			{
				fltRateUs = new FloatingButton(getAtlasRegion("btnRate"), 350.0f, 290.0f)
				{
					@Override
					public void onReleaseButton()
					{
						game_.rateus();
					}
				};
				// Moves up 20 units over 0.5 s and back down over 0.5 s, repeating forever, so the
				// button returns to its starting height each second.
				fltRateUs.addAction(Actions.forever(new SequenceAction(Actions.moveBy(0, 20, 0.5f), Actions.moveBy(0, -20, 0.5f))));
				addActor(fltRateUs);
				
				btnBackMain = new FloatingButton(getAtlasRegion("btnBack1"), 13.0f, 525.0f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				addActor(btnBackMain);
				
				fbtFloor1 = new FloatingButton(getTextureAsset("gfx/mainmenu/iconFloor1.png"), 150.0f, 265.0f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				// scaleBy is relative, so each 0.4 s cycle grows the scale by 0.1 and shrinks it
				// by 0.1, ending at the starting scale.
				fbtFloor1.addAction(Actions.forever(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.2f), Actions.scaleBy(-0.1f, -0.1f, 0.2f))));
				addActor(fbtFloor1);
				
				fbtFloor2 = new FloatingButton(getTextureAsset("gfx/mainmenu/iconFloor2.png"), 645.0f, 265.0f, 113.0f)
				{
					@Override
					public void onReleaseButton()
					{
						setSubMenu(subMain);
					}
				};
				fbtFloor2.addAction(Actions.forever(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, 0.2f), Actions.scaleBy(-0.1f, -0.1f, 0.2f))));
				addActor(fbtFloor2);
				

			}
		};
		
		// All five groups are hidden at this point; their order here fixes their draw order on the
		// stage.
		addActor(subMain); 
		addActor(subOptions);
		addActor(subInfo);
		addActor(subSelectLvl);
		addActor(subCongrats);
	}

	private void addReturningButton()
	{
		// Created hidden. Its visibility is then set by the groups' onEnter hooks and by
		// hideReturningButton.
		fltLevelRejoining = new FloatingButton(getAtlasRegion("btnBack"), 800.0f, 510.0f)
		{
			@Override
			public void onReleaseButton()
			{
				game_.returnToCurrentLevel();
			}
		};
		
		fltLevelRejoining.setVisible(false);
		addActor(fltLevelRejoining);
	}
	
	public void hideReturningButton()
	{
		fltLevelRejoining.setVisible(false);
	}

	public SubMenu getMain()
	{
		return subMain;
	}
	
	public SubMenu getOptions()
	{
		return subOptions;
	}
	
	public SubMenu getInfo()
	{
		return subInfo;
	}
	
	public SubMenu getSelectLvl()
	{
		return subSelectLvl;
	}
	
	public SubMenu getCongrats()
	{
		return subCongrats;
	}
	
	/**
	 * Uses a default transition of 0.1 seconds.
	 */
	public void setSubMenu(SubMenu enterSubMenu)
	{
		setSubMenu(enterSubMenu, 0.1f);
	}
		
	public void setSubMenu(SubMenu enterSubMenu, float duration)
	{
		// A request made during a transition is dropped, not queued, so a quick second tap has no
		// effect until onFinish clears the flag.
		if (!inTransitionSubMenu)
		{
			if (currentSubMenu_ != null)
			{
				// Asking for the group already current does nothing, so its onEnter is not run
				// again.
				if (currentSubMenu_ == enterSubMenu)
					return;
				
				// Enlazo una varible inmutable para el contexto de ejecucion
				// (o sea, para las llamadas a onStart y onFinish)
				final SubMenu exitSubMenu = currentSubMenu_;
				// The action runs on the outgoing group as the stage acts. That means onEnter and
				// onExit fire during later frames, not during this call.
				exitSubMenu.addAction(new TransitionToActor(duration, enterSubMenu)
				{
					@Override
					public void onStart()
					{
						inTransitionSubMenu = true;
						// onEnter runs before the incoming group turns visible, so hooks such as
						// level-button visibility are settled before it is drawn.
						enterSubMenu.onEnter();
					}
					
					@Override
					public void onFinish()
					{
						inTransitionSubMenu = false;
						// onExit runs only after the transition has ended and the outgoing group
						// is hidden.
						exitSubMenu.onExit();
					}
				});
			}
			else
			{ 
				// Sólo para la inicializacion
				enterSubMenu.setVisible(true);
			}
			
			// Updated right away, before the transition finishes, so the next request is compared
			// against the new group.
			currentSubMenu_ = enterSubMenu;
		}
	}
	
	/**
	 * A Group whose first child is its background, so that image draws beneath every button its
	 * subclass adds. It starts hidden, and its constructor calls onCreate.
	 */
	public class SubMenu extends Group
	{
		RegionActor fondo;
				
		public SubMenu(Texture texture) 
		{
			// Fondo
			fondo =  new RegionActor(texture);
			// The background is added before onCreate runs, which keeps it the lowest child.
			addActor(fondo);
			
			// Visibility
			setVisible(false);
			
			// On Create
			onCreate();
		}

        /**
         * Returns the background actor built in the constructor.
         */
        public RegionActor getFondo()
        {
                return fondo;
        }
		
		public void onCreate() {}			// Se llama al final del constructor por lo que puede crear los actores
		public void onEnter() {}			// Se llama antes de que el menu se vuelva visible
		public void onExit() {}				// Se llama despues de que el menu se vuelva invisible
	}
}
