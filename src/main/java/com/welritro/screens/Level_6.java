/*
 * Builds a point-and-click level: it queues textures, a font and an item atlas, creates two
 * inventory items, then wires eleven scenes whose callbacks lead the player through a chain of
 * puzzles to a next-level button. Progress crosses scenes through the boolean fields of the level:
 * a callback in one scene sets a flag, and the scene that shows the result checks it in
 * onEnterScene, applies the change and clears it. createLevel fixes the order: atlas regions,
 * items, scene construction, a separate linking pass, then the start scene scnPrincipal.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.actions.HideIn;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Puzzle;
import com.welritro.actors.specialactors.RegionState;

/**
 * Provides the resources and actions of the level 6.
 * 
 */
public class Level_6 extends ScreenLevel implements ScreenLevel.CreatingLevel
{
	/**
	 * Set when the wheel button in scnTriciclo is touched; scnPrincipal consumes it on its next
	 * entry by swapping the tricycle access for the moved-tricycle access.
	 */
	boolean isTriciclo;
	/**
	 * Recomputed as isPas1 && isPas2 on every change in scnCodRueda, so only its value when the
	 * player next enters scnRueda matters; scnRueda then reveals the wheel and clears it.
	 */
	boolean isRueda;
	/**
	 * Set once the tile puzzle is solved and its reveal finishes; scnPrincipal shows
	 * regPuzzlePrincipal on its next entry and clears it.
	 */
	boolean isPuzzle;
	/**
	 * True only while both door panels in scnPuerta are correct; scnSecundaria consumes it by
	 * replacing the door access with the exit button.
	 */
	boolean isExit;
	/**
	 * Set when the towel has cleared the glass in scnVidrio; scnCodRueda consumes it by making its
	 * digit password visible.
	 */
	boolean isCodRueda;
	/**
	 * Set once the wheel is mounted on the tricycle; scnPuerta consumes it by making the colour
	 * panel visible.
	 */
	boolean isCodFinal;
	
	/**
	 * Inventory items shared by several scenes: each is caught in one scene and used by a touch
	 * handler in another.
	 */
	Item itemRueda;
	Item itemToalla;
	
	// Escena que se muestran dentro del juego.
	Scene scnVidrio;
	Scene scnPuzzle;
	Scene scnRueda;
	Scene scnShape;
	Scene scnTriciclo;
	Scene scnPrincipal;
	Scene scnSecundaria;
	Scene scnCodColores;
	Scene scnCodRueda;
	Scene scnPuerta;
	Scene scnMoveTriciclo;
	
	public Level_6(MyGame game) 
	{
		super(game);
	}

	/**
	 * Queues every asset the level uses; the file names here are the same names later passed to
	 * getLvlTexture, getFont and getAsset.
	 */
	@Override
	public void loadLevelResources() 
	{
		// :::::::::::::::::: IMAGENES ::::::::::::::::::
		
		// Fondo
		loadAsset("gfx/levels/level6/scnCodColores.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnCodRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnMoveTriciclo.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnPuzzle.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnSecundaria.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnShape.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnTriciclo.jpg", Texture.class);
		loadAsset("gfx/levels/level6/scnVidrio.jpg", Texture.class);
		
		// Puzzle
		loadAsset("gfx/levels/level6/puzz00.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz01.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz02.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz03.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz04.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz05.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz06.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz10.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz11.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz12.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz13.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz14.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz15.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz16.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz20.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz21.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz22.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz23.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz24.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz25.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz26.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz30.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz31.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz32.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz33.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz34.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz35.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz36.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz40.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz41.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz42.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz43.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz44.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz45.png", Texture.class);
		loadAsset("gfx/levels/level6/puzz46.png", Texture.class);
		
		// Regiones
		loadAsset("gfx/levels/level6/regAmaPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regMarrPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regRojPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regCelRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regVerRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regLilRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regNarRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regAmaRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regRojRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regCelPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regLilPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regVerdPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regCirculo.png", Texture.class);
		loadAsset("gfx/levels/level6/regCodTriciclo.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regCuadrado.png", Texture.class);
		loadAsset("gfx/levels/level6/regExit.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regPentagono.png", Texture.class);
		loadAsset("gfx/levels/level6/regPuzzlePrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regRuedaPuesta.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regRuedaVacia.jpg", Texture.class);
		loadAsset("gfx/levels/level6/regToallaVacio.png", Texture.class);
		loadAsset("gfx/levels/level6/regTriangulo.png", Texture.class);
		loadAsset("gfx/levels/level6/regVidrioOpaco.jpg", Texture.class);
		
		// Regiones para recoger
		loadAsset("gfx/levels/level6/catchRueda.jpg", Texture.class);
		loadAsset("gfx/levels/level6/catchToalla.jpg", Texture.class);
		
		// :::::::::::::::::: FUENTES ::::::::::::::::::
		loadAsset("fnt/codefont.fnt", BitmapFont.class);
		
		// :::::::::::::::::: ATLAS ::::::::::::::::::
		
		loadAsset("gfx/levels/level6/items.atlas", TextureAtlas.class);
	}

	@Override
	public void addItems() 
	{
		// getAtlasRegion relies on the atlas regions registered at the start of createLevel, so
		// this must not run earlier.
		itemRueda = new Item(this, getAtlasRegion("itemRueda"));
		itemToalla = new Item(this, getAtlasRegion("itemToalla"));
		
		addActor(itemRueda);
		addActor(itemToalla);
	}

	/**
	 * Resets every progress flag so each play of the level starts with no puzzle solved, then
	 * builds the level in a fixed order.
	 */
	@Override
	public void createLevel() 
	{
		// Must precede addItems, whose Item constructors look up regions from this atlas.
		addAtlasRegions(getAsset("gfx/levels/level6/items.atlas", TextureAtlas.class));
		
		isTriciclo = false;
		isRueda = false;
		isPuzzle = false;
		isExit = false;
		isCodRueda = false;
		isCodFinal = false;
		
		// Items are created before scenes so itemRueda and itemToalla are assigned before the
		// scene bodies that set catch regions and check selection refer to them.
		addItems();
		addScenes();
		// Linking is a separate pass after all scenes exist: scnPrincipal is constructed before
		// scnPuzzle, scnRueda and the others it points to, so building its AccessTo links any
		// earlier could capture null scene fields.
		linkScenes();
		
		setActualScene(scnPrincipal);
	}

	/**
	 * Each scene is an anonymous Scene subclass; onCreateScene builds its actors, onEnterScene
	 * applies any pending flag, and linkToScenes adds navigation once every scene field is set.
	 */
	@Override
	public void addScenes() 
	{
		scnCodColores = new Scene(this, getLvlTexture("scnCodColores.jpg"));
		// Wheel code scene with two locks, a four-digit password and a four-slot colour panel; the
		// wheel is released only when both are correct.
		scnCodRueda = new Scene(this, getLvlTexture("scnCodRueda.jpg"))
		{
			// Each lock writes its own result here and both handlers recompute isRueda from the
			// pair, so changing either lock after solving can turn isRueda back to false.
			boolean isPas1;
			boolean isPas2;
			
			Label.LabelStyle styPass;
			Password pass;
			PanelState panel;
			@Override
			public void onCreateScene() 
			{
				styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);
				pass = new Password(styPass)
				{
					Code cod1;
					Code cod2;
					Code cod3;
					Code cod4;
					@Override
					public void toCreatePassword() 
					{
						// Four digit wheels at the same height, each cycling through the ten
						// characters 0 to 9.
						cod1 = new Code(212,203, "0123456789");
						cod2 = new Code(318,203, "0123456789");
						cod3 = new Code(422,203, "0123456789");
						cod4 = new Code(535,203, "0123456789");
						
						addCodeToPass(cod1);
						addCodeToPass(cod2);
						addCodeToPass(cod3);
						addCodeToPass(cod4);
					}

					@Override
					public void onChangeCode() 
					{
						// The typed code is compared after every change, so isPas1 tracks the
						// current digits rather than latching once correct.
						isPas1 = getPassword().equals("4793");
						isRueda = isPas1 && isPas2;
					}
					
				};
				
				panel = new PanelState()
				{
					@Override
					public void toCreateMolde() 
					{
						// The mould starts with one region and gains five more, giving six colour
						// regions shared by the four slots added below.
						RegionState temp = new RegionState(getLvlTexture("regAmaRueda.jpg"), 271, 338);
						temp.addRegion(getLvlTexture("regCelRueda.jpg"));
						temp.addRegion(getLvlTexture("regRojRueda.jpg"));
						temp.addRegion(getLvlTexture("regVerRueda.jpg"));
						temp.addRegion(getLvlTexture("regLilRueda.jpg"));
						temp.addRegion(getLvlTexture("regNarRueda.jpg"));
						setMolde(temp);
						
						addState(56, 387);
						addState(255, 387);
						addState(451, 387);
						addState(652, 387);
						
						// Four characters, one for each of the four states added above.
						setPassword("0123");
						setOrder(true);
					}

					@Override
					public void onTouch() 
					{
						isPas2 = isCorrecto();
						isRueda = isPas1 && isPas2;
					}
				};
				
				// Stays hidden until the towel clears the glass in scnVidrio and isCodRueda is
				// set.
				pass.setVisible(false);
				addActor(pass);
				addActor(panel);
			}
			@Override
			public void onEnterScene() 
			{
				// The flag is cleared after the reveal so later entries leave the password as it
				// is.
				if(isCodRueda)
				{
					pass.setVisible(true);
					isCodRueda = false;
				}
			}
		};
		// Scene reached by pushing the tricycle; one touch on the button reveals regCodTriciclo.
		scnMoveTriciclo = new Scene(this, getLvlTexture("scnMoveTriciclo.jpg"))
		{
			RegionActor regCodTriciclo;
			
			ActionButton btnMoveTri;
			@Override
			public void onCreateScene() 
			{
				regCodTriciclo = new RegionActor(getLvlTexture("regCodTriciclo.jpg"), Scene.X, Scene.Y, false);
				btnMoveTri = new ActionButton(260, 140, 310, 250)
				{

					@Override
					public void onTouchDown() 
					{
						 regCodTriciclo.addAction(new ShowIn(0.25f)
						 {
							 @Override
							public void onFinish() 
							{
								 // The button is removed once the reveal finishes, so it can fire
								 // only once.
								 btnMoveTri.remove();
							}
						 });
					}
				};
				
				addActor(regCodTriciclo);
				addActor(btnMoveTri);
			}
			@Override
			public void linkToScenes() 
			{
				// Back leads to scnPrincipal, whose onEnterScene then hides the original tricycle
				// access.
				setBackScene(scnPrincipal);
			}
			
			
		};
		// Start scene and hub: it links to four detail scenes and to scnSecundaria on the left.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg"))
		{
			RegionActor regPuzzlePrincipal;
			
			AccessTo acsPuzzle;
			AccessTo acsRueda;
			AccessTo acsShape;
			AccessTo acsTriciclo;
			AccessTo acsMoveTriciclo;
			@Override
			public void onCreateScene() 
			{
				regPuzzlePrincipal = new RegionActor(getLvlTexture("regPuzzlePrincipal.jpg"), 684, 356, false);
				
				addActor(regPuzzlePrincipal);
			}

			@Override
			public void onEnterScene() 
			{
				// Entering after the tricycle has moved swaps acsTriciclo for acsMoveTriciclo,
				// which shares its position, so the same spot now opens the moved-tricycle scene.
				if(isTriciclo)
				{
					acsTriciclo.remove();
					acsMoveTriciclo.setVisible(true);
					isTriciclo = false;
				}
				if(isPuzzle)
				{
					regPuzzlePrincipal.setVisible(true);
					isPuzzle = false;
				}					
			}

			@Override
			public void linkToScenes() 
			{
				acsPuzzle = new AccessTo(scnPuzzle, 650, 350, 150, false);
				acsRueda = new AccessTo(scnRueda, 35, 205, 150, false);
				acsShape = new AccessTo(scnShape, 55, 365, 150, false);
				acsTriciclo = new AccessTo(scnTriciclo, 330, 130, 150, false);
				// Built hidden at the same coordinates as acsTriciclo; it is only shown after
				// isTriciclo has been consumed above.
				acsMoveTriciclo = new AccessTo(scnMoveTriciclo, 330, 130, 150, false);
				acsMoveTriciclo.setVisible(false);
				
				addActor(acsPuzzle);
				addActor(acsRueda);
				addActor(acsShape);
				addActor(acsTriciclo);
				addActor(acsMoveTriciclo);
				
				setLeftScene(scnSecundaria);
			}		
		};
		// Rotating-tile puzzle that, once solved, reveals the towel and removes itself.
		scnPuzzle = new Scene(this, getLvlTexture("scnPuzzle.jpg"))
		{
			RegionActor catchToalla;
			RegionActor regToallaVacio;	
			
			Puzzle puzzle;
			@Override
			public void onCreateScene() 
			{
				catchToalla = new RegionActor(getLvlTexture("catchToalla.jpg"), 447, 230, false);
				regToallaVacio = new RegionActor(getLvlTexture("regToallaVacio.png"), Scene.X, Scene.Y, false);
				
				// Makes catchToalla the region where itemToalla is picked up.
				itemToalla.setRegionToCatch(catchToalla);
				
				// The blocks below cover rows 0 to 4 and columns 0 to 6, 35 blocks in all.
				puzzle = new Puzzle(5, 7, 148, 166)
				{
					@Override
					public void toCreatePuzzle() 
					{
						addBlock(new Block(getLvlTexture("puzz00.png"),0,0));
						addBlock(new Block(getLvlTexture("puzz01.png"),0,1));
						addBlock(new Block(getLvlTexture("puzz02.png"),0,2));
						addBlock(new Block(getLvlTexture("puzz03.png"),0,3));
						addBlock(new Block(getLvlTexture("puzz04.png"),0,4));
						addBlock(new Block(getLvlTexture("puzz05.png"),0,5));
						addBlock(new Block(getLvlTexture("puzz06.png"),0,6));
						
						addBlock(new Block(getLvlTexture("puzz10.png"),1,0));
						addBlock(new Block(getLvlTexture("puzz11.png"),1,1));
						addBlock(new Block(getLvlTexture("puzz12.png"),1,2));
						addBlock(new Block(getLvlTexture("puzz13.png"),1,3));
						addBlock(new Block(getLvlTexture("puzz14.png"),1,4));
						addBlock(new Block(getLvlTexture("puzz15.png"),1,5));
						addBlock(new Block(getLvlTexture("puzz16.png"),1,6));
						
						addBlock(new Block(getLvlTexture("puzz20.png"),2,0));
						addBlock(new Block(getLvlTexture("puzz21.png"),2,1));
						addBlock(new Block(getLvlTexture("puzz22.png"),2,2));
						addBlock(new Block(getLvlTexture("puzz23.png"),2,3));
						addBlock(new Block(getLvlTexture("puzz24.png"),2,4));
						addBlock(new Block(getLvlTexture("puzz25.png"),2,5));
						addBlock(new Block(getLvlTexture("puzz26.png"),2,6));
						
						addBlock(new Block(getLvlTexture("puzz30.png"),3,0));
						addBlock(new Block(getLvlTexture("puzz31.png"),3,1));
						addBlock(new Block(getLvlTexture("puzz32.png"),3,2));
						addBlock(new Block(getLvlTexture("puzz33.png"),3,3));
						addBlock(new Block(getLvlTexture("puzz34.png"),3,4));
						addBlock(new Block(getLvlTexture("puzz35.png"),3,5));
						addBlock(new Block(getLvlTexture("puzz36.png"),3,6));
						
						addBlock(new Block(getLvlTexture("puzz40.png"),4,0));
						addBlock(new Block(getLvlTexture("puzz41.png"),4,1));
						addBlock(new Block(getLvlTexture("puzz42.png"),4,2));
						addBlock(new Block(getLvlTexture("puzz43.png"),4,3));
						addBlock(new Block(getLvlTexture("puzz44.png"),4,4));
						addBlock(new Block(getLvlTexture("puzz45.png"),4,5));
						addBlock(new Block(getLvlTexture("puzz46.png"),4,6));
					}

					@Override
					public void onRotateBlock() 
					{
						// Checked after every rotation; when complete, the empty-towel region and
						// the catch region are both revealed.
						if(isPuzzleComplete())
						{
							regToallaVacio.addAction(new ShowIn(0.25f));
							catchToalla.addAction(new ShowIn(0.25f)
							{
								@Override
								public void onFinish() 
								{
									// isPuzzle is set and the puzzle removed only when the
									// catch-region reveal finishes, so scnPrincipal sees the flag
									// after the animation.
									isPuzzle = true;
									puzzle.remove();
								}
							});
						}
					}
				};
				// Thirty-five characters, one per block.
				puzzle.setPassword("EEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEEE");
				
				addActor(puzzle);
				addActor(regToallaVacio);
				addActor(catchToalla);
			}
		};
		// Door scene with a shape panel that is usable from the start and a colour panel hidden
		// until the wheel is on the tricycle; the exit opens only when both are correct.
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg"))
		{
			boolean isPa1;
			boolean isPa2;
			
			PanelState panColors;
			PanelState panShape;
			@Override
			public void onCreateScene() 
			{
				panColors = new PanelState()
				{
					@Override
					public void toCreateMolde() 
					{
						// One starting region plus five added ones gives six colour regions.
						RegionState temp = new RegionState(getLvlTexture("regAmaPuerta.jpg"), 271, 338);
						temp.addRegion(getLvlTexture("regLilPuerta.jpg"));
						temp.addRegion(getLvlTexture("regCelPuerta.jpg"));
						temp.addRegion(getLvlTexture("regMarrPuerta.jpg"));
						temp.addRegion(getLvlTexture("regRojPuerta.jpg"));
						temp.addRegion(getLvlTexture("regVerdPuerta.jpg"));
						setMolde(temp);
						
						addState(449, 487);
						addState(449, 374);
						addState(449, 266);
						addState(449, 158);
						
						// Four characters, one per slot added above.
						setPassword("2450");
			            
						setOrder(true);
					}					

					@Override
					public void onTouch() 
					{
						isPa1 = isCorrecto();
						// Both panel handlers recompute isExit from isPa1 and isPa2, so a later
						// wrong touch on either panel clears it again.
						isExit = isPa1 && isPa2;
					}					
				};
				panShape = new PanelState()
				{
					@Override
					public void toCreateMolde() 
					{
						// One starting region plus three added ones gives four shape regions.
						RegionState temp = new RegionState(getLvlTexture("regCirculo.png"), 271, 338);
						temp.addRegion(getLvlTexture("regCuadrado.png"));
						temp.addRegion(getLvlTexture("regPentagono.png"));
						temp.addRegion(getLvlTexture("regTriangulo.png"));
						setMolde(temp);
						
						addState(315, 470);
						addState(315, 375);
						addState(315, 277);
						addState(315, 180);
						
						setPassword("1302");
			            
						setOrder(true);
					}					

					@Override
					public void onTouch() 
					{
						isPa2 = isCorrecto();
						isExit = isPa1 && isPa2;
					}					
				};
				// Shown by onEnterScene only after isCodFinal is set by mounting the wheel in
				// scnTriciclo.
				panColors.setVisible(false);
				addActor(panColors);
				addActor(panShape);
			}
			@Override
			public void onEnterScene() 
			{
				if(isCodFinal)
				{
					panColors.setVisible(true);
					isCodFinal = false;
				}
			}

			
		};
		// Wheel scene: its access to the code scene stays until the code is solved, then the wheel
		// becomes catchable.
		scnRueda = new Scene(this, getLvlTexture("scnRueda.jpg"))
		{
			RegionActor regRuedaVacia;
			RegionActor catchRueda;
			AccessTo acsCodRueda;
			
			@Override
			public void onCreateScene() 
			{
				catchRueda = new RegionActor(getLvlTexture("catchRueda.jpg"), 250, 162, false);
				regRuedaVacia = new RegionActor(getLvlTexture("regRuedaVacia.jpg"), 249,162,false);
				// Makes catchRueda the region where itemRueda is picked up.
				itemRueda.setRegionToCatch(catchRueda);
							
				addActor(regRuedaVacia);
				addActor(catchRueda);
					
			}
			@Override
			public void onEnterScene() 
			{
				// Removing acsCodRueda here blocks further visits to the code scene once the wheel
				// is released.
				if(isRueda)
				{
					catchRueda.setVisible(true);
					regRuedaVacia.setVisible(true);
					acsCodRueda.remove();
					isRueda = false;
				}
			}
			@Override
			public void linkToScenes() 
			{
				// Unlike the other links, this one is given both a width and a height.
				acsCodRueda = new AccessTo(scnCodRueda, 320, 220, 200, 160, false);
				addActor(acsCodRueda);
			}
		};
		// Secondary scene left of scnPrincipal; it holds the exit button that appears only after
		// the door is solved.
		scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg"))
		{
			AccessTo acsCodColores;
			AccessTo acsPuerta;
			AccessTo acsVidrio;
			ActionButton regExit;

			@Override
			public void onCreateScene() 
			{
				regExit = new ActionButton(getLvlTexture("regExit.jpg"), 282, 202, false)
				{
					@Override
					public void onTouchDown() 
					{
						// Last step of the level: leaves to the next level.
						goToNextLevel();
					}
				};
				addActor(regExit);
			}
			@Override
			public void onEnterScene() 
			{
				// The door access is removed and the exit shown in its place, once, when both door
				// panels are correct.
				if(isExit)
				{
					acsPuerta.remove();
					regExit.setVisible(true);
					isExit = false;
				}
			}
			@Override
			public void linkToScenes() 
			{
				acsCodColores = new AccessTo(scnCodColores, 650, 345, 150, false);
				acsPuerta = new AccessTo(scnPuerta, 330, 280, 150, false);
				acsVidrio = new AccessTo(scnVidrio, 135, 330, 150, false);
				
				addActor(acsCodColores);
				addActor(acsPuerta);
				addActor(acsVidrio);
				
				// Right leads back to scnPrincipal, matching its setLeftScene link.
				setRightScene(scnPrincipal);
				
			}
		};
		scnShape = new Scene(this, getLvlTexture("scnShape.jpg"));
		scnTriciclo = new Scene(this, getLvlTexture("scnTriciclo.jpg"))
		{
			// regRuedaPuesta is the mounted wheel and also the button that moves the tricycle;
			// btnPonerRueda is the invisible touch area over the empty axle.
			ActionButton regRuedaPuesta;
			ActionButton btnPonerRueda;
			@Override
			public void onCreateScene() 
			{
				regRuedaPuesta = new ActionButton(getLvlTexture("regRuedaPuesta.jpg"), 404, 157, false)
				{
					@Override
					public void onTouchDown() 
					{
						// The flag is set before switching scenes so that, on returning to
						// scnPrincipal, its onEnterScene swaps the tricycle access.
						isTriciclo = true;
						setActualScene(scnMoveTriciclo);	
					}
				};
				
				btnPonerRueda = new ActionButton(401,153,140,115)
				{
					@Override
					public void onTouchDown() 
					{
						// Touching without the wheel selected does nothing; the wheel flies from
						// the inventory to 470, 210 first.
						if(itemRueda.isSelected())
						{
							itemRueda.addAction(new MoveItemFromInventory(470, 210)
							{
								@Override
								public void onArrival() 
								{
									regRuedaPuesta.addAction(new ShowIn(0.25f)
									{
										@Override
										public void onFinish() 
										{
											// Set only after the mounted wheel has appeared; the
											// axle button is then removed so the wheel cannot be
											// placed twice.
											isCodFinal = true;
											btnPonerRueda.remove();
										}
									});
								}
							});
						}
					}
				};
				
				addActor(regRuedaPuesta);				
				addActor(btnPonerRueda);				
			}			
		};
		// Glass scene: wiping the opaque glass with the selected towel leads to the wheel code.
		scnVidrio = new Scene(this, getLvlTexture("scnVidrio.jpg"))
		{
			ActionButton regVidrioOpaco;
			
			@Override
			public void onCreateScene() 
			{
				regVidrioOpaco = new ActionButton(getLvlTexture("regVidrioOpaco.jpg"),272,155, true)
				{
					@Override
					public void onTouchDown() 
					{
						// Touching without the towel selected does nothing; otherwise the towel
						// moves to 410, 350 before the glass fades.
						if(itemToalla.isSelected())
						{
							itemToalla.addAction(new MoveItemFromInventory(410,350)
							{
								@Override
								public void onArrival() 
								{
									regVidrioOpaco.addAction(new HideIn(0.25f)
									{
										@Override
										public void onFinish() 
										{
											// The flag is set and the glass removed only after the
											// fade finishes, so the password in scnCodRueda
											// appears on the next visit there.
											isCodRueda = true;
											regVidrioOpaco.remove();
										}
									});
								}
							});
						}
					}
				};
				addActor(regVidrioOpaco);
			}
		};

		// Registers every scene with the level; all eleven must be added, including those with no
		// actors of their own.
		addScene(scnPuzzle);
		addScene(scnVidrio);
		addScene(scnRueda);
		addScene(scnShape);
		addScene(scnPrincipal);
		addScene(scnSecundaria);
		addScene(scnCodColores);
		addScene(scnTriciclo);
		addScene(scnPuerta);
		addScene(scnCodRueda);
		addScene(scnMoveTriciclo);
		
	}

	/**
	 * Calls linkToScenes on every scene once all scene fields are assigned; scenes that do not
	 * override it are still called.
	 */
	@Override
	public void linkScenes() 
	{
		scnPuzzle.linkToScenes();
		scnVidrio.linkToScenes();
		scnRueda.linkToScenes();
		scnShape.linkToScenes();
		scnPrincipal.linkToScenes();
		scnSecundaria.linkToScenes();
		scnCodColores.linkToScenes();
		scnTriciclo.linkToScenes();
		scnPuerta.linkToScenes();
		scnCodRueda.linkToScenes();
		scnMoveTriciclo.linkToScenes();
	}
}
