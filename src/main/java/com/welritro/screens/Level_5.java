/*
 * Builds a point-and-click puzzle level from twelve Scene objects, eight inventory Items and four
 * boolean flags that carry progress between scenes. createLevel sets things up in a fixed order:
 * it registers the atlas regions, resets the flags, creates the items, builds every scene as an
 * anonymous Scene subclass, calls linkToScenes on each scene, and then shows scnPrincipal. Inside
 * the scenes, touch buttons check which item is selected, play a move action, and reveal or remove
 * actors in the action callbacks; items are tied to catch regions with setRegionToCatch, and
 * several of those regions start hidden until an earlier step reveals them. isPared, isExit and
 * isListoConjuro are set in one scene and then read and cleared in another scene's onEnterScene,
 * so their effect appears on the next visit to that scene. The chain ends in scnSecundaria, where
 * touching regExit calls goToNextLevel.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.welritro.MyGame;
import com.welritro.actions.HideIn;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.MoveReturningItem;
import com.welritro.actions.MoveTo;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.ParticleActor;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.btnPush;

/**
 * Supplies the level hooks that ScreenLevel.CreatingLevel declares: asset loading, item creation,
 * scene creation, scene linking, and createLevel, which calls the last three in order.
 */
public class Level_5 extends ScreenLevel implements ScreenLevel.CreatingLevel {
    
    public Level_5(MyGame game){
        super(game);
    }
    
    //Recursos del escenario
    Scene scnAngel, scnFosforo, scnSecundaria, scnBendita, scnLampa, scnFicha, scnConjuro, scnVela, 
            scnOuija, scnPrincipal, scnPuerta, scnPushOuija;
    
    /**
     * The eight items are fields of the level, not of any one scene, so code in any scene's
     * anonymous class can test and move them; for example, itemComba is caught in scnSecundaria
     * and used in scnBendita.
     */
    Item itemVacia, itemLlena, itemComba, itemOuija, itemLlave, itemLampa, itemFosforo, itemFicha;
    
    /**
     * Cross-scene flags. isPared, isExit and isListoConjuro are one-shot messages that the
     * receiving scene clears after acting on them. inTransition is shared by all ten digit buttons
     * in scnConjuro and blocks new input while the Ficha is moving.
     */
    boolean isPared, inTransition, isListoConjuro, isExit;

    /**
     * Queues every asset the level uses by full path. createLevel later reads the items atlas
     * through getAsset, so this loading has to finish before createLevel runs.
     */
    @Override
    public void loadLevelResources() {
        // Background textures, one for each of the twelve scenes; addScenes passes each to its
        // Scene through getLvlTexture by file name only.
        loadAsset("gfx/levels/level5/scnAngel.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnBendita.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnConjuro.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnFicha.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnFosforo.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnLampa.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnOuija.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPushOuija.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnVela.jpg", Texture.class);
        
        // Catch-region textures; each becomes a RegionActor that an item is bound to with
        // setRegionToCatch.
        loadAsset("gfx/levels/level5/catchBendita.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchFicha.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchFosforo.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchLampa.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchOuija.jpg", Texture.class);
        
        // Overlay textures that scenes show, hide or swap as the puzzles progress.
        loadAsset("gfx/levels/level5/regBenditaVacia.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regBruja.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regCombaSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regEstuche.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regEstucheOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regFichaVacia.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regLlavePuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regLlaveVacia.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regOuijaPuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regPrincipalPared.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regPrincipalPiso.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regPush.png", Texture.class);
        loadAsset("gfx/levels/level5/Ficha.png", Texture.class);
        
        // The flame particle effect is read three times in scnPushOuija through getEffect, once
        // for each candle ParticleActor.
        loadAsset("effects/flame.txt", ParticleEffect.class);
        loadAsset("fnt/codefont.fnt", BitmapFont.class);
        // Atlas holding every item's image; createLevel registers its regions before addItems
        // looks them up by name.
        loadAsset("gfx/levels/level5/items.atlas", TextureAtlas.class);
    }

    /**
     * Builds each Item from an atlas region registered in createLevel, so calling this before
     * addAtlasRegions would leave the lookups without regions. The items are added as actors of
     * the level itself, outside any scene.
     */
    @Override
    public void addItems() {

        itemVacia = new Item(this, getAtlasRegion("itemVacia"));
        itemLlena = new Item(this, getAtlasRegion("itemLlena"));
        itemComba = new Item(this, getAtlasRegion("itemComba"));
        itemOuija = new Item(this, getAtlasRegion("itemOuija"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemLampa = new Item(this, getAtlasRegion("itemLampa"));
        itemFosforo = new Item(this, getAtlasRegion("itemFosforo"));
        itemFicha = new Item(this, getAtlasRegion("itemFicha"));
        
        addActor(itemVacia);
        addActor(itemLlena);
        addActor(itemComba);
        addActor(itemOuija);
        addActor(itemLlave);
        addActor(itemLampa);
        addActor(itemFosforo);
        addActor(itemFicha);
    }

    /**
     * Order matters here: regions before items, items before scenes (scene code binds catch
     * regions to items), and all scenes before linking, because linkToScenes points at scenes that
     * addScenes builds later, such as scnSecundaria, which is built after scnPrincipal.
     */
    @Override
    public void createLevel() {
        addAtlasRegions(getAsset("gfx/levels/level5/items.atlas", TextureAtlas.class));
        // All flags start false so a new createLevel begins with no pending hand-offs between
        // scenes and no digit move marked as running.
        isPared = false;
        inTransition = false;
        isListoConjuro = false;
        isExit = false;
        addItems();
        addScenes();
        // Must follow addScenes: every link (AccessTo targets, setRightScene, setLeftScene,
        // setBackScene) needs the target scene field to be non-null.
        linkScenes();
        
        // The player starts in scnPrincipal; the other scenes are reached through its AccessTo
        // regions and its right-hand neighbour.
        setActualScene(scnPrincipal);
    }

    /**
     * Creates each scene as an anonymous subclass whose fields and callbacks hold that scene's
     * puzzle. Bodies may refer to scenes built later in this method because those references are
     * only read when callbacks run, after addScenes has returned.
     */
    @Override
    public void addScenes() {
        
        // Turns itemVacia into itemLlena: when the empty item arrives at the touch area, the
        // filled item is placed at the same point and sent to the inventory.
        scnAngel = new Scene(this, getLvlTexture("scnAngel.jpg")){
            ActionButton btnLlenar;
            
            @Override
            public void onCreateScene() {
                // The button is never removed, so each touch while itemVacia is selected runs the
                // move again.
                btnLlenar = new ActionButton(395, 175, 195, 175){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemVacia.isSelected()) {
                            itemVacia.addAction(new MoveItemFromInventory(470, 255){

                                @Override
                                public void onArrival() {
                                    // Putting itemLlena at the arrival point (470, 255) makes its
                                    // trip to the inventory start where itemVacia finished.
                                    itemLlena.setPosition(470, 255);
                                    // The filled item takes the first free inventory slot that
                                    // getInventory reports at arrival time, not a slot fixed in
                                    // advance.
                                    itemLlena.setInventoryIndex(getInventory().getFirstFreeIndex());
                                    itemLlena.moveToInventory();
                                }
                            
                            });
                        }
                    }
                    
                };
                
                addActor(btnLlenar);
            }

        };
        
        // Using itemComba here reveals catchBendita, the region itemVacia is bound to, and sets
        // isPared so that scnPrincipal shows regPrincipalPared on the next visit.
        scnBendita = new Scene(this, getLvlTexture("scnBendita.jpg")){
            RegionActor regBenditaVacia, catchBendita;
            ActionButton btnOpenBendita;
            
            @Override
            public void onCreateScene() {
                regBenditaVacia = new RegionActor(getLvlTexture("regBenditaVacia.jpg"), 204, 171, false);
                catchBendita = new RegionActor(getLvlTexture("catchBendita.jpg"), 204, 171, false);
                // itemVacia's catch region is catchBendita, which is only revealed by the ShowIn
                // below, so itemVacia is tied to this step.
                itemVacia.setRegionToCatch(catchBendita);
                
                btnOpenBendita = new ActionButton(204, 171, 345, 302){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemComba.isSelected()) {
                            itemComba.addAction(new MoveItemFromInventory(375, 320){
                                
                                @Override
                                public void onArrival() {
                                    // The two ShowIn actions run side by side; only the second one
                                    // carries onFinish, so the flag and the button removal wait
                                    // for catchBendita's fade to finish.
                                    regBenditaVacia.addAction(new ShowIn(0.25F));
                                    catchBendita.addAction(new ShowIn(0.25F){

                                        @Override
                                        public void onFinish() {
                                            // isPared is read and cleared by
                                            // scnPrincipal.onEnterScene, which shows
                                            // regPrincipalPared once.
                                            isPared = true;
                                            // Removing the button once the step is done means
                                            // itemComba cannot trigger it a second time.
                                            btnOpenBendita.remove();
                                        }
                                        
                                    });
                                }
                            
                            });
                        }
                    }
                    
                };
                
                addActor(regBenditaVacia);
                addActor(catchBendita);
                addActor(btnOpenBendita);
            }
            
        };
        
        // Code-entry puzzle. Placing itemFicha reveals the Ficha actor and the ten digit buttons.
        // Each digit tap appends a character to txt and slides the Ficha under that digit, and
        // each finished slide checks txt against "4628".
        scnConjuro = new Scene(this, getLvlTexture("scnConjuro.jpg")){
            RegionActor Ficha;
            ActionButton btnPushFicha;
            btnPush btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0;
            // The digits entered since this scene was last entered; onEnterScene empties it and
            // each digit button appends one character.
            String txt = "";
            
            @Override
            public void onCreateScene() {
                // The Ficha actor starts at (370, 345), the same point itemFicha travels to, so
                // the item seems to turn into it when it appears.
                Ficha = new RegionActor(getLvlTexture("Ficha.png"), 370, 345, false);
                btnPushFicha = new ActionButton(230, 210, 325, 310){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemFicha.isSelected()) {
                            itemFicha.addAction(new MoveItemFromInventory(370, 345){
                                
                                @Override
                                public void onArrival() {
                                    Ficha.addAction(new ShowIn(0.25F){
                                        
                                        @Override
                                        public void onFinish() {
                                            // The only setVisible(true) calls on the digit
                                            // buttons, so they only become usable after the Ficha
                                            // has been placed.
                                            btn1.setVisible(true);
                                            btn2.setVisible(true);
                                            btn3.setVisible(true);
                                            btn4.setVisible(true);
                                            btn5.setVisible(true);
                                            btn6.setVisible(true);
                                            btn7.setVisible(true);
                                            btn8.setVisible(true);
                                            btn9.setVisible(true);
                                            btn0.setVisible(true);
                                            // The placing button is removed, so itemFicha cannot
                                            // be placed a second time.
                                            btnPushFicha.remove();
                                        }
                                        
                                    });
                                }
                            
                            });
                        }
                    }
                    
                };
                
                addActor(Ficha);
                
                // Digit buttons share one pattern: a tap is ignored while inTransition is true;
                // otherwise one digit is appended to txt and the Ficha moves over 1.0 second to
                // (button x + 5, 190). For example, btn1 at x 120 sends it to (125, 190).
                btn1 = new btnPush(120, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        // This guard reads the shared inTransition, so a tap on any digit is
                        // dropped while any slide is still running, and the dropped tap adds
                        // nothing to txt.
                        if (!inTransition) {
                            // The digit is appended before the slide starts, so txt already holds
                            // it when this slide's onFinish calls onConjuro.
                            txt += "1";
                            Ficha.addAction(new MoveTo(125, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    // inTransition is set in onBegin, when the MoveTo starts
                                    // running, and cleared in onFinish.
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    // The code is checked only when a slide ends, so reaching the
                                    // fourth correct digit switches scenes after the Ficha has
                                    // settled, not at the moment of the tap.
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
        
                // Same pattern as btn1, for digit 2: the Ficha moves to 169 + 5 = 174.
                btn2 = new btnPush(169, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "2";
                            Ficha.addAction(new MoveTo(174, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                
                };
                
                btn3 = new btnPush(222, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "3";
                            Ficha.addAction(new MoveTo(227, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                // Digit 4 sends the Ficha to (285, 190). It is the first character of the accepted
                // code "4628".
                btn4 = new btnPush(280, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "4";
                            Ficha.addAction(new MoveTo(285, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                btn5 = new btnPush(338, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "5";
                            Ficha.addAction(new MoveTo(343, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                
                };
                
                btn6 = new btnPush(395, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "6";
                            Ficha.addAction(new MoveTo(400, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                btn7 = new btnPush(454, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "7";
                            Ficha.addAction(new MoveTo(459, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                btn8 = new btnPush(509, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "8";
                            Ficha.addAction(new MoveTo(514, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                btn9 = new btnPush(567, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "9";
                            Ficha.addAction(new MoveTo(572, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }
                                
                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                // btn0 is the rightmost button (x 628) and appends "0", so the keypad order is 1
                // through 9, then 0.
                btn0 = new btnPush(628, 227, 55, 105, getLvlTexture("regPush.png"), false){
                    
                    @Override
                    public void onTouchDown() {
                        if (!inTransition) {
                            txt += "0";
                            Ficha.addAction(new MoveTo(633, 190, 1.0F){
                                
                                @Override
                                public void onBegin() {
                                    inTransition = true;
                                }

                                @Override
                                public void onFinish() {
                                    inTransition = false;
                                    onConjuro();
                                }
                                
                            });
                        }
                    }
                    
                };
                
                // The digit buttons are added after Ficha and btnPushFicha is added last of all,
                // so btnPushFicha is the last child in this scene's actor list.
                addActor(btn1);
                addActor(btn2);
                addActor(btn3);
                addActor(btn4);
                addActor(btn5);
                addActor(btn6);
                addActor(btn7);
                addActor(btn8);
                addActor(btn9);
                addActor(btn0);
                
                addActor(btnPushFicha);
            }

            // Clearing txt on every entry gives a fresh attempt after leaving and coming back;
            // without it a wrong first digit would block the code for good.
            @Override
            public void onEnterScene() {
                txt = "";
            }
            
            // Uses equals on the whole string, so extra digits at the front defeat the match. Taps
            // 4, 6, 2, 8 build "4", "46", "462", "4628" and match after the fourth slide; a tap on
            // 1 first gives "14628", which never matches until the scene is entered again.
            public void onConjuro(){
                if (txt.equals("4628")) {
                    // isListoConjuro tells scnSecundaria to swap acsPushOuija for acsVela on the
                    // next visit; the jump to scnVela happens straight away.
                    isListoConjuro = true;
                    setActualScene(scnVela);
                }
            }
            
        };
        
        // Touching btnFicha needs no item: it reveals regFichaVacia and catchFicha, the region
        // itemFicha is bound to.
        scnFicha = new Scene(this, getLvlTexture("scnFicha.jpg")){
            RegionActor regFichaVacia, catchFicha;
            ActionButton btnFicha;
            
            @Override
            public void onCreateScene() {
                regFichaVacia = new RegionActor(getLvlTexture("regFichaVacia.jpg"), 272, 230, false);
                catchFicha = new RegionActor(getLvlTexture("catchFicha.jpg"), 272, 230, false);
                itemFicha.setRegionToCatch(catchFicha);
                
                btnFicha = new ActionButton(272, 228, 250, 180){
                    
                    @Override
                    public void onTouchDown() {
                        regFichaVacia.addAction(new ShowIn(0.25F));
                        catchFicha.addAction(new ShowIn(0.25F){
                            
                            @Override
                            public void onFinish() {
                                // The button is removed only after catchFicha finishes fading in,
                                // so touches during the fade start the ShowIn actions again.
                                btnFicha.remove();
                            }
                        
                        });
                    }
                    
                };
                
                addActor(regFichaVacia);
                addActor(catchFicha);
                addActor(btnFicha);
            }
            
        };
        
        // Binds itemFosforo to catchFosforo. The last constructor argument is true here, where the
        // other catch regions pass false, and no code in this scene changes it.
        scnFosforo = new Scene(this, getLvlTexture("scnFosforo.jpg")){
            RegionActor catchFosforo;
            
            @Override
            public void onCreateScene() {
                catchFosforo = new RegionActor(getLvlTexture("catchFosforo.jpg"), 341, 339, true);
                itemFosforo.setRegionToCatch(catchFosforo);
                
                addActor(catchFosforo);
            }
            
        };
        
        // Using itemLlena on regBruja hides the bruja and swaps a copy of the lamp image that only
        // shows it (regLampa) for catchLampa, the region itemLampa is bound to.
        scnLampa = new Scene(this, getLvlTexture("scnLampa.jpg")){
            RegionActor regLampa, catchLampa;
            ActionButton regBruja;
            
            @Override
            public void onCreateScene() {
                
                // regBruja is an ActionButton with its own texture. It is added last, so it is the
                // top child over both lamp regions.
                regBruja = new ActionButton(getLvlTexture("regBruja.jpg"), 371, 140, true){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemLlena.isSelected()) {
                            itemLlena.addAction(new MoveItemFromInventory(585.0F, 350.0F){
                                
                                @Override
                                public void onArrival() {
                                    regBruja.addAction(new HideIn(0.25F){
                                        
                                        @Override
                                        public void onFinish() {
                                            // catchLampa is made visible before regLampa is
                                            // removed; both use catchLampa.jpg at (260, 192), so
                                            // the lamp image stays in place while the swap
                                            // happens.
                                            catchLampa.setVisible(true);
                                            regLampa.remove();
                                            regBruja.remove();
                                        }
                                    
                                    });
                                }
                            
                            });
                        }
                    }
                    
                };
                
                // regLampa is built from the same texture and position as catchLampa but is never
                // bound to an item; it only shows the lamp until the bruja is gone.
                regLampa = new RegionActor(getLvlTexture("catchLampa.jpg"), 260, 192, true);
                catchLampa = new RegionActor(getLvlTexture("catchLampa.jpg"), 260, 192, false);
                itemLampa.setRegionToCatch(catchLampa);
                
                addActor(regLampa);
                addActor(catchLampa);
                addActor(regBruja);
            }

        };
        
        // Two-stage case: itemLampa on btnEstuche reveals regEstuche and enables btnOpenEstuche;
        // touching that reveals regEstucheOpen and catchOuija, the region itemOuija is bound to.
        scnOuija = new Scene(this, getLvlTexture("scnOuija.jpg")){
            RegionActor regEstuche, regEstucheOpen, catchOuija;
            ActionButton  btnEstuche, btnOpenEstuche;
            
            @Override
            public void onCreateScene() {
                regEstuche = new RegionActor(getLvlTexture("regEstuche.jpg"), 130, 140, false);
                regEstucheOpen = new RegionActor(getLvlTexture("regEstucheOpen.jpg"), 257, 169, false);
                catchOuija = new RegionActor(getLvlTexture("catchOuija.jpg"), 129, 140, false);
                itemOuija.setRegionToCatch(catchOuija);
                
                // Needs itemLampa selected. After the reveal this button is removed and the
                // opening button is made visible, so the stages can only happen in this order.
                btnEstuche = new ActionButton(125, 140, 560, 280){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemLampa.isSelected()) {
                            itemLampa.addAction(new MoveItemFromInventory(400, 280){
                                
                                @Override
                                public void onArrival() {
                                    regEstuche.addAction(new ShowIn(0.25F){
                                        
                                        @Override
                                        public void onFinish() {
                                            btnOpenEstuche.setVisible(true);
                                            btnEstuche.remove();
                                        }
                                    
                                    });
                                }
                            
                            });
                        }
                    }
                    
                };

                // Needs no item. It is reachable only after btnEstuche's step, because it is
                // hidden until that step's onFinish.
                btnOpenEstuche = new ActionButton(275, 165, 290, 240){
                    
                    @Override
                    public void onTouchDown() {
                        regEstucheOpen.addAction(new ShowIn(0.25F));
                        catchOuija.addAction(new ShowIn(0.25F){
                            
                            @Override
                            public void onFinish() {
                                btnOpenEstuche.remove();
                            }
                        
                        });
                    }
                    
                };
                
                // Hidden at creation so the case cannot be opened before regEstuche has been
                // revealed.
                btnOpenEstuche.setVisible(false);
                
                addActor(regEstuche);
                addActor(regEstucheOpen);
                addActor(catchOuija);
                addActor(btnEstuche);
                addActor(btnOpenEstuche);
            }

        };
        
        // Hub scene. It links to scnBendita, scnLampa and scnOuija through AccessTo regions, has
        // scnSecundaria to its right, and on each entry reflects progress made elsewhere.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")){
            RegionActor regPrincipalPared, regPrincipalPiso;
            AccessTo acsBendita, acsLampa, acsOuija;
            
            
            @Override
            public void onCreateScene() {
                regPrincipalPared = new RegionActor(getLvlTexture("regPrincipalPared.jpg"), 137, 305, false);
                regPrincipalPiso = new RegionActor(getLvlTexture("regPrincipalPiso.jpg"), 385, 141, false);
                
                addActor(regPrincipalPared);
                addActor(regPrincipalPiso);
            }

            @Override
            public void onEnterScene() {
                
                // One-shot hand-off from scnBendita: the wall overlay is shown, then the flag is
                // cleared so the check does nothing on later entries while the overlay stays
                // visible.
                if (isPared) {
                    regPrincipalPared.setVisible(true);
                    isPared = false;
                }
                
                // No flag here: the capture state of itemOuija is re-checked on every entry, so
                // the floor overlay appears on the first visit after itemOuija is captured.
                if (itemOuija.isCaptured()) {
                    regPrincipalPiso.setVisible(true);
                }
                
            }
            
            @Override
            public void linkToScenes() {
                acsBendita = new AccessTo(scnBendita, 90, 300, 150, false);
                acsLampa = new AccessTo(scnLampa, 570, 205, 150, false);
                acsOuija = new AccessTo(scnOuija, 370, 140, 150, false);
                
                addActor(acsBendita);
                addActor(acsLampa);
                addActor(acsOuija);
                
                // scnSecundaria is built after this scene in addScenes, which is why this link is
                // made in linkToScenes and not in onCreateScene.
                setRightScene(scnSecundaria);
            }

        };
        
        // Placing itemLlave reveals regLlavePuesta and sets isExit, which scnSecundaria reads to
        // show its exit.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")){
            RegionActor regLlavePuesta;
            ActionButton btnPushLlave;
            
            @Override
            public void onCreateScene() {
                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 391, 140, false);
                
                btnPushLlave = new ActionButton(388, 140, 115, 240){
                    
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(440, 260){
                                
                                @Override
                                public void onArrival() {
                                    regLlavePuesta.addAction(new ShowIn(0.25F){
                                        
                                        @Override
                                        public void onFinish() {
                                            // Read and cleared by scnSecundaria.onEnterScene,
                                            // which shows regExit and removes the AccessTo leading
                                            // here.
                                            isExit = true;
                                            btnPushLlave.remove();
                                        }
                                    
                                    });
                                }
                            
                            });
                        }
                    }
                    
                };
             
                addActor(regLlavePuesta);
                
                addActor(btnPushLlave);
            }
            
        };
        
        // Ritual scene. Three candles lit with itemFosforo and the board placed with itemOuija
        // make acsConjuro visible, and acsConjuro leads to the code-entry scene.
        scnPushOuija = new Scene(this, getLvlTexture("scnPushOuija.jpg")) {
            AccessTo acsConjuro;
            ActionButton btnFlame1, btnFlame2, btnFlame3, btnPushOuija;
            ParticleActor flame1, flame2, flame3;
            RegionActor regOuijaPuesta;

            @Override
            public void onCreateScene() {
                // Three ParticleActors are built from the same effect name, one for each candle,
                // and each is shown separately.
                flame1 = new ParticleActor(getEffect("flame.txt"));
                flame2 = new ParticleActor(getEffect("flame.txt"));
                flame3 = new ParticleActor(getEffect("flame.txt"));

                flame1.setVisible(false);
                flame2.setVisible(false);
                flame3.setVisible(false);

                // Each flame is placed near, but not on, the point its button sends itemFosforo
                // to; for example, flame1 at (200, 480) and the match move to (215, 480).
                flame1.setPosition(200, 480);
                flame2.setPosition(405, 530);
                flame3.setPosition(625, 480);

                // The candle buttons use MoveReturningItem where the other steps use
                // MoveItemFromInventory, so one itemFosforo serves all three candles.
                btnFlame1 = new ActionButton(155, 400, 120){

                    @Override
                    public void onTouchDown() {
                        if (itemFosforo.isSelected()){
                            itemFosforo.addAction(new MoveReturningItem(215, 480){

                                @Override
                                public void onArrival() {
                                    flame1.setVisible(true);
                                    // onConjuro runs after each lighting, so the four steps can be
                                    // done in any order; only the call that finds all four visible
                                    // shows acsConjuro.
                                    onConjuro();
                                    // Removing the button stops this candle from being lit again.
                                    btnFlame1.remove();
                                }
                                
                            });
                        }
                    }
                };
                
                btnFlame2 = new ActionButton(350, 435, 120){

                    @Override
                    public void onTouchDown() {
                        if (itemFosforo.isSelected()){
                            itemFosforo.addAction(new MoveReturningItem(410, 500){

                                @Override
                                public void onArrival() {
                                    flame2.setVisible(true);
                                    onConjuro();
                                    btnFlame2.remove();
                                }
                                
                            });
                        }
                    }
                };
                
                btnFlame3 = new ActionButton(550, 405, 120){

                    @Override
                    public void onTouchDown() {
                        if (itemFosforo.isSelected()){
                            itemFosforo.addAction(new MoveReturningItem(610, 480){

                                @Override
                                public void onArrival() {
                                    flame3.setVisible(true);
                                    onConjuro();
                                    btnFlame3.remove();
                                }
                                
                            });
                        }
                    }
                };
                
                // regOuijaPuesta's visibility counts as the fourth condition in onConjuro.
                regOuijaPuesta = new RegionActor(getLvlTexture("regOuijaPuesta.jpg"), 238, 185, false);
                
                btnPushOuija = new ActionButton(234, 183, 364, 205){

                    @Override
                    public void onTouchDown() {
                        if (itemOuija.isSelected()){
                            // The board goes in with MoveItemFromInventory, where the candles use
                            // MoveReturningItem, so itemOuija is used once here, as the button
                            // removal below shows.
                            itemOuija.addAction(new MoveItemFromInventory(410, 285){

                                @Override
                                public void onArrival() {
                                    // onConjuro runs in onFinish, after regOuijaPuesta has been
                                    // shown, so the board already counts when the check is made.
                                    regOuijaPuesta.addAction(new ShowIn(0.25F){
                                        @Override
                                        public void onFinish() {
                                            onConjuro();
                                            btnPushOuija.remove();
                                        }
                                    });
                                }
                                
                            });
                        }
                    }
                };
                
                addActor(regOuijaPuesta);
                addActor(btnPushOuija);
                
                addActor(flame1);
                addActor(flame2);
                addActor(flame3);
                
                addActor(btnFlame1);
                addActor(btnFlame2);
                addActor(btnFlame3);
            }

            @Override
            public void linkToScenes() {
                // acsConjuro is created here, not in onCreateScene, yet onConjuro reads it.
                // linkScenes runs inside createLevel, before any touch can reach onConjuro.
                acsConjuro = new AccessTo(scnConjuro, 254, 192, 310, 185, false);
                acsConjuro.setVisible(false);
                
                addActor(acsConjuro);
            }
            
            // Sets acsConjuro's visibility to the AND of four flags. For example, with flames 1
            // and 2 lit and the board placed, it stays hidden until flame3 is shown.
            public void onConjuro(){
                acsConjuro.setVisible(regOuijaPuesta.isVisible() && 
                        flame1.isVisible() && 
                        flame2.isVisible() && 
                        flame3.isVisible());
            }

        };
        
        // Second hub. It holds the level exit and links to six scenes, and its onEnterScene
        // applies the hand-offs from scnPuerta (isExit) and scnConjuro (isListoConjuro).
        scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg")){
            ActionButton regExit;
            AccessTo acsAngel, acsFicha, acsFosforo, acsPuerta, acsPushOuija, acsVela;
            RegionActor regCombaSecundaria;
            
            @Override
            public void onCreateScene() {
                // Touching this overlay ends the level. It is made visible only through the isExit
                // hand-off in onEnterScene.
                regExit = new ActionButton(getLvlTexture("regExit.jpg"), 290, 229, false){
                    
                    @Override
                    public void onTouchDown() {
                        goToNextLevel();
                    }
                
                };
                
                // itemComba's catch region, used in scnBendita. Without it the chain through
                // scnBendita, scnAngel and scnLampa cannot begin.
                regCombaSecundaria = new RegionActor(getLvlTexture("regCombaSecundaria.jpg"), 47, 144, true);
                itemComba.setRegionToCatch(regCombaSecundaria);
                
                addActor(regExit);
                addActor(regCombaSecundaria);
                
            }

            @Override
            public void onEnterScene() {
                // Once the door is set, the exit overlay appears and acsPuerta is removed;
                // clearing the flag keeps a later entry from calling remove again.
                if (isExit) {
                    regExit.setVisible(true);
                    acsPuerta.remove();
                    isExit = false;
                }
                // Once the code is entered, acsVela replaces acsPushOuija; both are built over the
                // same area, so the same spot now leads to scnVela.
                if (isListoConjuro) {
                    acsVela.setVisible(true);
                    acsPushOuija.remove();
                    isListoConjuro = false;
                }
            }
            
            @Override
            public void linkToScenes() {
                acsAngel = new AccessTo(scnAngel, 580, 270, 150, false);
                acsFicha = new AccessTo(scnFicha, 470, 195, 110, 150, false);
                acsFosforo = new AccessTo(scnFosforo, 165, 185, 150, false);
                acsPuerta = new AccessTo(scnPuerta, 365, 245, 105, 205, false);
                acsPushOuija = new AccessTo(scnPushOuija, 625, 140, 150, 122, false);
                // Hidden at first because it shares its area with acsPushOuija; onEnterScene shows
                // it when isListoConjuro is set.
                acsVela = new AccessTo(scnVela, 625, 140, 150, 122, false);
                acsVela.setVisible(false);
                
                addActor(acsAngel);
                addActor(acsFicha);
                addActor(acsFosforo);
                addActor(acsPuerta);
                addActor(acsPushOuija);
                addActor(acsVela);
                
                // Matches scnPrincipal's setRightScene, so the two hubs lead to each other.
                setLeftScene(scnPrincipal);
            }
            
        };
        
        // Reached from scnConjuro's code or from acsVela. It binds itemLlave to catchLlave, and
        // itemLlave opens the door in scnPuerta.
        scnVela = new Scene(this, getLvlTexture("scnVela.jpg")){
            RegionActor regLlaveVacia, catchLlave;
            
            @Override
            public void onCreateScene() {
                regLlaveVacia = new RegionActor(getLvlTexture("regLlaveVacia.jpg"), 247, 142, true);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 328, 216, true);
                itemLlave.setRegionToCatch(catchLlave);
                
                addActor(regLlaveVacia);
                addActor(catchLlave);
            }

            @Override
            public void linkToScenes() {
                // The back link returns to scnSecundaria, whose onEnterScene then applies
                // isListoConjuro.
                setBackScene(scnSecundaria);
            }
            
        };
        
        // Registers all twelve scenes with the level; linkScenes calls linkToScenes on all twelve
        // in the same order.
        addScene(scnFosforo);
        addScene(scnAngel);
        addScene(scnPuerta);
        addScene(scnPushOuija);
        addScene(scnPrincipal);
        addScene(scnSecundaria);
        addScene(scnBendita); 
        addScene(scnLampa);
        addScene(scnFicha);
        addScene(scnOuija);
        addScene(scnConjuro);
        addScene(scnVela);
    }

    /**
     * Called by createLevel after addScenes, when every scene field is set. Each scene's
     * linkToScenes builds its AccessTo regions and neighbour links; scenes that do not override it
     * inherit the Scene version.
     */
    @Override
    public void linkScenes() {
        scnFosforo.linkToScenes();
        scnAngel.linkToScenes();
        scnPuerta.linkToScenes();
        scnPushOuija.linkToScenes();
        scnPrincipal.linkToScenes();
        scnSecundaria.linkToScenes();
        scnBendita.linkToScenes();
        scnLampa.linkToScenes();
        scnFicha.linkToScenes();
        scnOuija.linkToScenes();
        scnConjuro.linkToScenes();
        scnVela.linkToScenes();
    }
    
}
