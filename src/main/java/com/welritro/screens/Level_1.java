/*
 * Builds a point-and-click puzzle level: it queues the level's textures, atlas and font, then
 * creates the inventory items, thirteen scenes and the links between them, and starts the player
 * in scnPrincipal. Scenes affect each other through the boolean flags and Item fields held by this
 * class. A puzzle solved in one scene sets a flag, and the scene it affects reads that flag in
 * onEnterScene, often applying the change once and clearing it. Item use follows one chain: a tap
 * checks that the right item is selected, MoveItemFromInventory carries it to a point, ShowIn or
 * HideIn fades a region, and the button is removed when the fade ends. createLevel depends on call
 * order: items before scenes, and every scene before linkScenes, because links refer to scenes
 * built later in addScenes.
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
import com.welritro.actors.specialactors.RegionState;

/**
 * Acts as both the level screen and its CreatingLevel builder, so the loading and creation hooks
 * below work on this same object's scenes, items and flags.
 */
public class Level_1 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    public Level_1(MyGame game) {
        super(game);
    }

    @Override
    public void loadLevelResources() {
        // Scene code later asks for these textures by bare file name through getLvlTexture, so
        // renaming a file means changing both the path here and the name used in the scene.
        loadAsset("gfx/levels/level1/scnCodCara.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnCodMaleta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnCura.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnES.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnEspejo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnHijo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnMaleta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnMujerCama.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPadre.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPuertaCod.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPuertaLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnRopero.jpg", Texture.class);

        // The reg textures are overlays drawn over a scene's background and shown, hidden or
        // removed as puzzles advance.
        loadAsset("gfx/levels/level1/regBibliaPuesto.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regBibliaPushPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regCara666.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regCaraCama.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regESOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regEspejoRoto.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regESPush.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regHijoOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regHijoPush.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regItemsPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regLlavePuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regMadera.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regMaletaOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regMaletaPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPadrePrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPadrePush.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regRoperoOpen.jpg", Texture.class);

        // The catch textures become the regions bound to items through setRegionToCatch in the
        // scenes below.
        loadAsset("gfx/levels/level1/catchBendita.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchBiblia.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchES.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchHijo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchMaleta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchMartillo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchPadre.jpg", Texture.class);

        // The four cod images are the states of the door code panel in scnPuertaCod, combined into
        // one RegionState.
        loadAsset("gfx/levels/level1/cod1.png", Texture.class);
        loadAsset("gfx/levels/level1/cod2.png", Texture.class);
        loadAsset("gfx/levels/level1/cod3.png", Texture.class);
        loadAsset("gfx/levels/level1/cod4.png", Texture.class);

        // The atlas supplies each Item's image by region name in addItems, and the font draws the
        // digits of the suitcase lock.
        loadAsset("gfx/levels/level1/items.atlas", TextureAtlas.class);
        loadAsset("fnt/codefont.fnt", BitmapFont.class);
    }

    @Override
    public void createLevel() {
        // Registers the atlas regions first, because addItems looks each one up by name.
        addAtlasRegions(getAsset("gfx/levels/level1/items.atlas", TextureAtlas.class));
        // Resets every puzzle flag so each run of createLevel starts with all puzzles unsolved;
        // the scenes read these flags when the player enters them.
        isItems = false;
        is2 = false;
        is1 = false;
        isMaleta = false;
        isCara = false;
        isBiblia = false;
        // Order matters here: scene code hands catch regions to the Item fields, so the items must
        // exist first, and linkScenes needs every scene field set, including scnRopero, which
        // scnPrincipal links to but which addScenes builds last.
        addItems();
        addScenes();
        linkScenes();
        // The level opens on the main room, the hub from which most other scenes are reached.
        setActualScene(scnPrincipal);
    }

    @Override
    public void addItems() {
        // Seven items, each drawn from the atlas region of the same name; each of these names must
        // exist in items.atlas.
        itemES = new Item(this, getAtlasRegion("itemES"));
        itemPadre = new Item(this, getAtlasRegion("itemPadre"));
        itemHijo = new Item(this, getAtlasRegion("itemHijo"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemMartillo = new Item(this, getAtlasRegion("itemMartillo"));
        itemBiblia = new Item(this, getAtlasRegion("itemBiblia"));
        itemBendita = new Item(this, getAtlasRegion("itemBendita"));

        // The items are added to the level itself rather than to one scene, so they stay reachable
        // from the code of every scene.
        addActor(itemES);
        addActor(itemPadre);
        addActor(itemHijo);
        addActor(itemLlave);
        addActor(itemMartillo);
        addActor(itemBiblia);
        addActor(itemBendita);
    }

    /**
     * Cross-scene puzzle flags. isMaleta, isCara and isItems are set in one scene and cleared by
     * another scene's onEnterScene. is1 (key placed) and is2 (door code correct) together unlock
     * the exit. isBiblia stays true once the bible is placed and gates the holy water step.
     */
    boolean isItems, is1, is2, isMaleta, isCara, isBiblia;
    /**
     * Inventory items; each is bound to the region where it is picked up and checked with
     * isSelected when it is used on a button.
     */
    Item itemES, itemPadre, itemHijo, itemLlave, itemMartillo, itemBiblia, itemBendita;

    /**
     * Each scene is an anonymous Scene subclass. onCreateScene builds its actors, onEnterScene
     * reacts to flags when the player arrives, and linkToScenes adds navigation; the link code
     * runs only later, from linkScenes.
     */
    @Override
    public void addScenes() {
        // Close-up of the face: applying the holy water here works only after the bible has been
        // placed in scnCura.
        scnCodCara = new Scene(this, getLvlTexture("scnCodCara.jpg")) {
            //BOTONES
            ActionButton regCara666;

            @Override
            public void onCreateScene() {
                //BOTONES
                regCara666 = new ActionButton(getLvlTexture("regCara666.jpg"), 111, 210, true) {
                    @Override
                    public void onTouchDown() {
                        // Both conditions are needed; with the water selected but isBiblia still
                        // false, the tap does nothing and the item stays in the inventory.
                        if (itemBendita.isSelected() && isBiblia) {
                            // Carries the water to (340, 380); the face only starts to fade out
                            // once the item arrives.
                            itemBendita.addAction(new MoveItemFromInventory(340, 380) {
                                @Override
                                public void onArrival() {
                                    regCara666.addAction(new HideIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // scnMujerCama reads isCara on its next entry and
                                            // removes its face overlay.
                                            isCara = true;
                                            // Removing the button stops a second tap from
                                            // repeating the sequence.
                                            regCara666.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                //AÑADIR EN LA ESCENA
                addActor(regCara666);
            }
        };

        // Suitcase lock: a three-digit Password whose match opens the suitcase in scnMaleta.
        scnCodMaleta = new Scene(this, getLvlTexture("scnCodMaleta.jpg")) {
            //CODIGO
            Password passCartel;
            Label.LabelStyle styPass;

            @Override
            public void onCreateScene() {
                // The label style draws the wheels in white with codefont.fnt, which
                // loadLevelResources queues.
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);
                passCartel = new Password(styPass) {
                    Code cod1, cod2, cod3;

                    @Override
                    public void toCreatePassword() {
                        // Three digit wheels on the same row at y 305, each cycling through 0 to
                        // 9; the order they are added in decides which character of the password
                        // each one checks.
                        cod1 = new Code(150, 305, "0123456789");
                        cod2 = new Code(378, 305, "0123456789");
                        cod3 = new Code(615, 305, "0123456789");

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);

                    }

                    @Override
                    public void onChangeCode() {
                        // Re-evaluated on every wheel change, so isMaleta is true only while the
                        // wheels read 6, 6, 6; moving any wheel off that value clears it again.
                        isMaleta = isPassword("666");
                    }
                };

                addActor(passCartel);
            }
        };

        // Priest scene where the bible is placed; placing it sets isBiblia, which both the face
        // puzzle and the main room read.
        scnCura = new Scene(this, getLvlTexture("scnCura.jpg")) {
            //REGIONES_OCULTAS
            RegionActor regBibliaPuesto;
            //BOTONES
            ActionButton btnPushBiblia;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regBibliaPuesto = new RegionActor(getLvlTexture("regBibliaPuesto.jpg"), 285, 253, false);
                //BOTONES
                btnPushBiblia = new ActionButton(281, 250, 250, 190) {
                    @Override
                    public void onTouchDown() {
                        // Only the selected bible triggers the placement; with any other selection
                        // the tap is ignored and the button stays.
                        if (itemBiblia.isSelected()) {
                            itemBiblia.addAction(new MoveItemFromInventory(410, 340) {
                                @Override
                                public void onArrival() {
                                    regBibliaPuesto.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // Unlike isMaleta, isCara and isItems, isBiblia is
                                            // never cleared after createLevel, so scnPrincipal
                                            // shows its bible overlay on every later entry.
                                            isBiblia = true;
                                            btnPushBiblia.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                //AÑADIR EN LA ESCENA
                addActor(regBibliaPuesto);
                addActor(btnPushBiblia);
            }
        };

        // The hiding place opens without any item: a tap fades in the opened view and the catch
        // region for itemES together.
        scnES = new Scene(this, getLvlTexture("scnES.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchES;
            //REGIONES_OCULTAS
            RegionActor regESOpen;
            //BOTONES
            ActionButton btnOpen;

            @Override
            public void onCreateScene() {
                //REGIONES_A_COGER
                catchES = new RegionActor(getLvlTexture("catchES.jpg"), 298, 257, false);
                //REGIONES_OCULTAS
                regESOpen = new RegionActor(getLvlTexture("regESOpen.jpg"), 221, 169, false);

                //ASOCIAR ELEMENTOS
                itemES.setRegionToCatch(catchES);

                //BOTONES
                btnOpen = new ActionButton(216, 165, 435, 250) {
                    @Override
                    public void onTouchDown() {
                        // Both fades start on the same tap; only the second one's finish removes
                        // the button.
                        regESOpen.addAction(new ShowIn(0.25f));
                        catchES.addAction(new ShowIn(0.25f) {
                            @Override
                            public void onFinish() {
                                btnOpen.remove();
                            }
                        });
                    }
                };
                //AÑADIR EN LA ESCENA
                addActor(regESOpen);
                addActor(catchES);
                addActor(btnOpen);
            }
        };

        // Mirror scene: breaking the mirror with the hammer reveals the key's catch region.
        scnEspejo = new Scene(this, getLvlTexture("scnEspejo.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchLlave;
            //REGIONES_OCULTAS
            RegionActor regEspejoRoto;
            //BOTONES
            ActionButton btnBreakEspejo;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regEspejoRoto = new RegionActor(getLvlTexture("regEspejoRoto.jpg"), 211, 228, false);
                //REGIONES_A_COGER
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 359, 332, false);

                //ASOCIAR ELEMENTOS
                itemLlave.setRegionToCatch(catchLlave);

                //BOTONES
                btnBreakEspejo = new ActionButton(211, 228, 365, 300) {
                    @Override
                    public void onTouchDown() {
                        // The hammer only becomes catchable once the wardrobe in scnRopero opens,
                        // so this step cannot succeed before that puzzle is done.
                        if (itemMartillo.isSelected()) {
                            itemMartillo.addAction(new MoveItemFromInventory(390, 380) {
                                @Override
                                public void onArrival() {
                                    regEspejoRoto.addAction(new ShowIn(0.25f));
                                    // The key region is passed false at creation and appears only
                                    // here, so itemLlave cannot be picked up before the mirror
                                    // breaks.
                                    catchLlave.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            btnBreakEspejo.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                //AÑADIR EN LA ESCENA
                addActor(regEspejoRoto);
                addActor(catchLlave);
                addActor(btnBreakEspejo);
            }
        };

        // Same pattern as scnES: a tap with no item needed opens the spot and reveals the catch
        // region for itemHijo.
        scnHijo = new Scene(this, getLvlTexture("scnHijo.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchHijo;
            //REGIONES_OCULTAS
            RegionActor regHijoOpen;
            //BOTONES
            ActionButton btnOpenHijo;


            @Override
            public void onCreateScene() {
                //REGIONES_A_COGER
                catchHijo = new RegionActor(getLvlTexture("catchHijo.jpg"), 282, 225, false);
                //REGIONES_OCULTAS
                regHijoOpen = new RegionActor(getLvlTexture("regHijoOpen.jpg"), 89, 140, false);

                //ASOCIAR ELEMENTOS
                itemHijo.setRegionToCatch(catchHijo);

                //BOTONES
                btnOpenHijo = new ActionButton(220, 215, 320, 205) {
                    @Override
                    public void onTouchDown() {
                        regHijoOpen.addAction(new ShowIn(0.25f));
                        catchHijo.addAction(new ShowIn(0.25f) {
                            @Override
                            public void onFinish() {
                                btnOpenHijo.remove();
                            }
                        });
                    }
                };
                //AÑADIR EN LA ESCENA
                addActor(regHijoOpen);
                addActor(catchHijo);
                addActor(btnOpenHijo);
            }
        };

        // Suitcase scene: its contents stay hidden until the lock in scnCodMaleta is solved, and
        // it holds the only link to that lock.
        scnMaleta = new Scene(this, getLvlTexture("scnMaleta.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchBiblia, catchBendita;
            //REGIONES_OCULTAS
            RegionActor regMaletaOpen;
            //LINK
            AccessTo acsCodMaleta;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regMaletaOpen = new RegionActor(getLvlTexture("regMaletaOpen.jpg"), 217, 140, false);
                //REGIONES_A_COGER
                catchBiblia = new RegionActor(getLvlTexture("catchBiblia.jpg"), 261, 309, false);
                catchBendita = new RegionActor(getLvlTexture("catchBendita.jpg"), 418, 334, false);

                //ASOCIAR ELEMENTOS
                itemBendita.setRegionToCatch(catchBendita);
                // Both the bible and the holy water are picked up here, so the scnCura and
                // scnCodCara steps depend on opening the suitcase first.
                itemBiblia.setRegionToCatch(catchBiblia);

                //AÑADIR EN LA ESCENA
                addActor(regMaletaOpen);
                addActor(catchBiblia);
                addActor(catchBendita);
            }

            @Override
            public void onEnterScene() {
                // Example: with the wheels at 6, 6, 6, isMaleta is true; on the next entry the
                // open suitcase and both catch regions appear, the link to the lock is removed and
                // the flag is cleared, so this block runs once.
                if (isMaleta) {
                    regMaletaOpen.setVisible(true);
                    catchBendita.setVisible(true);
                    catchBiblia.setVisible(true);
                    // Without this link the player cannot return to the lock, so the cleared
                    // isMaleta is not set again from there.
                    acsCodMaleta.remove();
                    isMaleta = false;
                }
            }

            @Override
            public void linkToScenes() {
                // Link into the lock close-up; it exists only until the suitcase has been opened.
                acsCodMaleta = new AccessTo(scnCodMaleta, 300, 185, 150, false);
                addActor(acsCodMaleta);
            }
        };

        // Bed scene: the face overlay starts visible and a link at the same spot leads to the face
        // close-up.
        scnMujerCama = new Scene(this, getLvlTexture("scnMujerCama.jpg")) {
            //REGIONES_OCULTAS
            RegionActor regCaraCama;
            //LINK
            AccessTo acsCodCara;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regCaraCama = new RegionActor(getLvlTexture("regCaraCama.jpg"), 236, 320, true);
                //AÑADIR EN LA ESCENA
                addActor(regCaraCama);
            }

            @Override
            public void onEnterScene() {
                // Consumes isCara from scnCodCara: the overlay is removed and the flag cleared, so
                // this happens only once per solve.
                if (isCara) {
                    regCaraCama.remove();
                    isCara = false;
                }
            }

            @Override
            public void linkToScenes() {
                // The link keeps its place at (236, 320) after the face overlay is gone.
                acsCodCara = new AccessTo(scnCodCara, 236, 320, 150, false);

                addActor(acsCodCara);
            }
        };

        // Holds the catch region for itemPadre, shown from the start; scnPrincipal checks whether
        // it has been captured.
        scnPadre = new Scene(this, getLvlTexture("scnPadre.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchPadre;

            @Override
            public void onCreateScene() {
                //REGIONES_A_COGER
                catchPadre = new RegionActor(getLvlTexture("catchPadre.jpg"), 312, 294, true);

                //ASOCIAR ELEMENTOS
                itemPadre.setRegionToCatch(catchPadre);

                //AÑADIR EN LA ESCENA
                addActor(catchPadre);
            }
        };

        // Door code panel, reached to the right of scnPuertaLlave; solving it sets is2.
        scnPuertaCod = new Scene(this, getLvlTexture("scnPuertaCod.jpg")) {
            //PANEL_CODIGO
            PanelState panel;

            @Override
            public void onCreateScene() {
                //PANEL_CODIGO
                panel = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        // One RegionState built from the four cod images, starting at (271, 338),
                        // serves as the template for each slot added with addState.
                        RegionState temp = new RegionState(getLvlTexture("cod1.png"), 271, 338);
                        temp.addRegion(getLvlTexture("cod2.png"));
                        temp.addRegion(getLvlTexture("cod3.png"));
                        temp.addRegion(getLvlTexture("cod4.png"));

                        setMolde(temp);

                        // Three slots stacked at x 358 with y 445, 305 and 168, one per character
                        // of the three-character password set below.
                        addState(358, 445);
                        addState(358, 305);
                        addState(358, 168);

                        setPassword("021");
                        setOrder(true);
                    }

                    @Override
                    public void onTouch() {
                        // Recomputed on each touch, so is2 follows the panel's current state and
                        // turns false again if a correct panel is changed.
                        is2 = isCorrecto();
                    }
                };
                //AÑADIR EN LA ESCENA
                addActor(panel);
            }

            @Override
            public void linkToScenes() {
                // Going back from the panel returns to the key door.
                setBackScene(scnPuertaLlave);
            }
        };

        // Key door: placing the key sets is1, the other half of the exit condition.
        scnPuertaLlave = new Scene(this, getLvlTexture("scnPuertaLlave.jpg")) {
            //REGIONES_OCULTAS
            RegionActor regLlavePuesta;
            //BOTONES
            ActionButton btnPushLlave;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 284, 140, false);

                //BOTONES
                btnPushLlave = new ActionButton(284, 140, 150, 215) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            // The key is only available after the mirror in scnEspejo is broken.
                            itemLlave.addAction(new MoveItemFromInventory(360, 245) {
                                @Override
                                public void onArrival() {
                                    regLlavePuesta.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // is1 is never cleared, so once the key is in place
                                            // only the panel's is2 is still needed for the exit.
                                            is1 = true;
                                            btnPushLlave.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                //AÑADIR EN LA ESCENA
                addActor(regLlavePuesta);
                addActor(btnPushLlave);
            }

            @Override
            public void linkToScenes() {
                // The code panel is reached only from here, by moving right.
                setRightScene(scnPuertaCod);
            }
        };

        // Main room and hub: it links to eight scenes and, on each entry, reflects progress made
        // in the others.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            //REGIONES_OCULTAS
            RegionActor regMaletaPrincipal, regPadrePrincipal, regBibliaPushPrincipal, regItemsPrincipal;
            //BOTONES
            ActionButton regExit;
            //LINK
            AccessTo acsHijo, acsEspejo, acsMujerCama, acsCura, acsPuertaLlave, acsMaleta, acsPadre, acsRopero;

            @Override
            public void onCreateScene() {
                //BOTONES
                regExit = new ActionButton(getLvlTexture("regExit.jpg"), 340, 166, false) {
                    @Override
                    public void onTouchDown() {
                        // The exit button is created hidden and shown only when both door puzzles
                        // are solved; tapping it moves on to the next level.
                        goToNextLevel();
                    }
                };

                //REGIONES_OCULTAS
                regMaletaPrincipal = new RegionActor(getLvlTexture("regMaletaPrincipal.jpg"), 135, 170, true);
                // regBibliaPushPrincipal and regItemsPrincipal start hidden and are revealed by
                // flags in onEnterScene; regPadrePrincipal starts shown and is removed once the
                // father is picked up.
                regBibliaPushPrincipal = new RegionActor(getLvlTexture("regBibliaPushPrincipal.jpg"), 126, 305, false);
                regPadrePrincipal = new RegionActor(getLvlTexture("regPadrePrincipal.jpg"), 702, 204, true);
                regItemsPrincipal = new RegionActor(getLvlTexture("regItemsPrincipal.jpg"), 27, 340, false);

                //AÑADIR EN LA ESCENA
                addActor(regExit);
                addActor(regMaletaPrincipal);
                addActor(regBibliaPushPrincipal);
                addActor(regPadrePrincipal);
                addActor(regItemsPrincipal);
            }

            @Override
            public void onEnterScene() {
                // Example: with the key placed (is1 true) but the panel wrong (is2 false) nothing
                // changes; once both hold, the exit appears and the link to the door scene is
                // removed.
                if (is1 && is2) {
                    regExit.setVisible(true);
                    acsPuertaLlave.remove();
                }
                if (isBiblia)
                    regBibliaPushPrincipal.setVisible(true);
                // Removes the father overlay once itemPadre has been picked up in scnPadre.
                if (itemPadre.isCaptured())
                    regPadrePrincipal.remove();
                // isItems comes from the wardrobe opening in scnRopero and is consumed here once.
                if (isItems) {
                    regItemsPrincipal.setVisible(true);
                    isItems = false;
                }
            }

            @Override
            public void linkToScenes() {
                // The links are kept in fields so onEnterScene can remove acsPuertaLlave once the
                // exit opens.
                acsHijo = new AccessTo(scnHijo, 675, 270, 150, false);
                acsEspejo = new AccessTo(scnEspejo, 215, 285, 110, 150, false);
                acsMujerCama = new AccessTo(scnMujerCama, 510, 225, 150, false);
                acsCura = new AccessTo(scnCura, 120, 290, 90, 150, false);
                acsPuertaLlave = new AccessTo(scnPuertaLlave, 345, 280, 115, 150, false);
                acsMaleta = new AccessTo(scnMaleta, 100, 75, 150, false);
                acsPadre = new AccessTo(scnPadre, 690, 110, 150, false);
                // scnRopero is assigned after this scene in addScenes; it is set by the time this
                // runs only because linkScenes is called after addScenes finishes.
                acsRopero = new AccessTo(scnRopero, 5, 250, 100, 170, false);

                addActor(acsHijo);
                addActor(acsEspejo);
                addActor(acsMujerCama);
                addActor(acsCura);
                addActor(acsPuertaLlave);
                addActor(acsMaleta);
                addActor(acsPadre);
                addActor(acsRopero);
            }
        };

        // Wardrobe: three slots each take one item (father, son and ES); once all three are filled
        // the wardrobe opens and the hammer becomes catchable.
        scnRopero = new Scene(this, getLvlTexture("scnRopero.jpg")) {
            //REGIONES_A_COGER
            RegionActor catchMartillo;
            //REGIONES_OCULTAS
            RegionActor regMadera, regESPush, regHijoPush, regPadrePush, regRoperoOpen;
            //BOTONES
            ActionButton btnPadre, btnHijo, btnES;
            //LINK
            AccessTo acsES;

            @Override
            public void onCreateScene() {
                //REGIONES_OCULTAS
                regMadera = new RegionActor(getLvlTexture("regMadera.jpg"), 166, 350, true);
                // The hammer's catch region starts hidden, so itemMartillo cannot be picked up
                // until onRopero reveals it.
                catchMartillo = new RegionActor(getLvlTexture("catchMartillo.jpg"), 193, 406, false);
                regRoperoOpen = new RegionActor(getLvlTexture("regRoperoOpen.jpg"), 88, 179, false);
                regESPush = new RegionActor(getLvlTexture("regESPush.jpg"), 454, 359, false);
                regHijoPush = new RegionActor(getLvlTexture("regHijoPush.jpg"), 349, 360, false);
                regPadrePush = new RegionActor(getLvlTexture("regPadrePush.jpg"), 240, 359, false);

                //ASOCIAR ELEMENTOS
                itemMartillo.setRegionToCatch(catchMartillo);

                //BOTONES
                btnPadre = new ActionButton(240, 359, 105, 120) {
                    @Override
                    public void onTouchDown() {
                        // Each slot accepts only its own item, carried to a point just above the
                        // slot, (290, 420) for the father.
                        if (itemPadre.isSelected()) {
                            itemPadre.addAction(new MoveItemFromInventory(290, 420) {
                                @Override
                                public void onArrival() {
                                    regPadrePush.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // onRopero runs after this slot's overlay has faded
                                            // in, so that overlay already counts as visible in its
                                            // check.
                                            onRopero();
                                            btnPadre.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                btnHijo = new ActionButton(349, 360, 105, 120) {
                    @Override
                    public void onTouchDown() {
                        // The son goes to (400, 420), over the middle slot at x 349.
                        if (itemHijo.isSelected()) {
                            itemHijo.addAction(new MoveItemFromInventory(400, 420) {
                                @Override
                                public void onArrival() {
                                    regHijoPush.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            onRopero();
                                            btnHijo.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                btnES = new ActionButton(454, 359, 105, 120) {
                    @Override
                    public void onTouchDown() {
                        // ES goes to (500, 420), over the right slot at x 454; itemES itself comes
                        // from scnES, reached through this scene's link.
                        if (itemES.isSelected()) {
                            itemES.addAction(new MoveItemFromInventory(500, 420) {
                                @Override
                                public void onArrival() {
                                    regESPush.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            onRopero();
                                            btnES.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                //AÑADIR EN LA ESCENA
                addActor(regMadera);
                addActor(regESPush);
                addActor(regHijoPush);
                addActor(regPadrePush);
                addActor(regRoperoOpen);
                addActor(catchMartillo);
                addActor(btnPadre);
                addActor(btnHijo);
                addActor(btnES);
            }

            @Override
            public void linkToScenes() {
                // Link to scnES, the only way to reach the hiding place that holds itemES.
                acsES = new AccessTo(scnES, 215, 140, 330, 100, false);

                addActor(acsES);
            }

            // Example: with the father and son placed, regESPush is still hidden and nothing
            // happens; placing ES makes all three visible, so the wood and slot overlays fade out,
            // the open wardrobe and hammer fade in, and isItems is set for scnPrincipal.
            void onRopero() {
                if (regPadrePush.isVisible() && regHijoPush.isVisible() && regESPush.isVisible()) {
                    isItems = true;
                    regMadera.addAction(new HideIn(0.25f));
                    regPadrePush.addAction(new HideIn(0.25f));
                    regHijoPush.addAction(new HideIn(0.25f));
                    regESPush.addAction(new HideIn(0.25f));
                    regRoperoOpen.addAction(new ShowIn(0.25f));
                    catchMartillo.addAction(new ShowIn(0.25f));
                }
            }
        };
        //AÑADIR ESCENAS AL JUEGO
        addScene(scnES);
        // All thirteen scenes are registered, in the same order linkScenes uses below.
        addScene(scnHijo);
        addScene(scnEspejo);
        addScene(scnPuertaCod);
        addScene(scnMujerCama);
        addScene(scnCodCara);
        addScene(scnCura);
        addScene(scnPuertaLlave);
        addScene(scnMaleta);
        addScene(scnCodMaleta);
        addScene(scnPadre);
        addScene(scnPrincipal);
        addScene(scnRopero);
    }

    /**
     * Runs every scene's link code after all scene fields are set; scenes without an override of
     * linkToScenes keep the base behaviour.
     */
    @Override
    public void linkScenes() {
        //LINK DE LAS ESCENAS
        scnES.linkToScenes();
        scnHijo.linkToScenes();
        scnEspejo.linkToScenes();
        scnPuertaCod.linkToScenes();
        scnMujerCama.linkToScenes();
        scnCodCara.linkToScenes();
        scnCura.linkToScenes();
        scnPuertaLlave.linkToScenes();
        scnMaleta.linkToScenes();
        scnCodMaleta.linkToScenes();
        scnPadre.linkToScenes();
        scnPrincipal.linkToScenes();
        scnRopero.linkToScenes();
    }


    /**
     * Scene fields assigned in addScenes and read by one another's link code and by createLevel.
     */
    Scene scnPrincipal, scnEspejo, scnES, scnHijo, scnPadre, scnMaleta, scnPuertaLlave, scnPuertaCod, scnCodMaleta, scnCodCara, scnRopero, scnCura, scnMujerCama;
}
