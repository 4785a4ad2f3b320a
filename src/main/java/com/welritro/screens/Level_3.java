/*
 * Builds a point-and-click puzzle level of fifteen scenes and four inventory items, and the touch
 * handlers that chain them into one solution path. loadLevelResources queues every texture, font
 * and atlas, and createLevel later builds the level from those loaded assets. Scenes talk to each
 * other through boolean fields on the level: a handler in one scene sets a flag, and another
 * scene's onEnterScene applies the visible change and resets the flag to false. The chain runs
 * from the rope in scnSilla, through the window, handle, drawer and number, and through the drawer
 * code and the fish panel to the key. The key opens the exit in scnSecundaria, which calls
 * goToNextLevel.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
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
 * Both halves of the setup contract live here: asset loading and level construction, with
 * construction relying on the assets already being loaded.
 */
public class Level_3 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    /**
     * Inventory items, each created once in addItems, before any scene gives it a catch region.
     */
    private Item itemCuerda;
    private Item itemLlave;
    private Item itemManija;
    private Item itemNumber;
    /**
     * Scene references assigned in addScenes. Several anonymous scenes read other scenes' fields
     * when linking, so all of them must exist before linkScenes runs.
     */
    private Scene scnCodCajonPass;
    private Scene scnNumber;
    private Scene scnCartel;
    private Scene scnPuerta;
    private Scene scnSecundaria;
    private Scene scnCajonPass;
    private Scene scnRojo;
    private Scene scnPescado;
    private Scene scnSilla;
    private Scene scnPrincipal;
    private Scene scnCajon;
    private Scene scnVentana;
    private Scene scnAzul;
    private Scene scnAmarillo;
    private Scene scnVerde;

    /**
     * Set by the four-digit code in scnCodCajonPass and consumed on the next entry to
     * scnCajonPass, which opens the drawer overlay.
     */
    boolean isPassCajones;
    /**
     * Set once the number is placed in scnNumber, and consumed by scnSecundaria to show the number
     * there.
     */
    boolean isNumber;
    /**
     * Set once the key is placed in scnPuerta, and consumed by scnSecundaria to reveal the exit.
     */
    boolean isKey;
    /**
     * Set when the window is opened in scnVentana, and consumed by scnPrincipal to light the room
     * and reveal its hidden access points.
     */
    boolean isClarity;
    /**
     * Set by the same code as isPassCajones, but consumed on entry to scnPescado, where it reveals
     * the button panel.
     */
    boolean isCodFinal;

    /**
     * Only stores the game reference; the actual level content is built in createLevel.
     */
    public Level_3(MyGame game) {
        super(game);
    }

    /**
     * Every path here is loaded by its full path, while scenes later fetch textures by bare file
     * name through getLvlTexture and fonts through getFont. Adding an image means registering it
     * here as well as using it in addScenes.
     */
    @Override
    public void loadLevelResources() {
        //Cargando Escenas
        loadAsset("gfx/levels/level3/scnAmarillo.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnAzul.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnCajon.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnCajonPass.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnCartel.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnCodCajonPass.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnNumber.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPescado.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnRojo.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnSilla.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnVentana.jpg", Texture.class);
        loadAsset("gfx/levels/level3/scnVerde.jpg", Texture.class);

        //Cargando reg
        loadAsset("gfx/levels/level3/regCuerda.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regLlavePuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regManijaOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regManijaPuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regNumberPuesto.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regNumberSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPassOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPescadoOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPrincipalClaro.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regPrincipalCuerda.jpg", Texture.class);
        loadAsset("gfx/levels/level3/regVentanaAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level3/btn.png", Texture.class);

        //Cargando catches
        loadAsset("gfx/levels/level3/catchCuerda.jpg", Texture.class);
        loadAsset("gfx/levels/level3/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level3/catchManija.jpg", Texture.class);
        loadAsset("gfx/levels/level3/catchNumber.png", Texture.class);

        //cargando fonts
        loadAsset("fnt/codefont.fnt", BitmapFont.class);

        //Cargando Atlas
        loadAsset("gfx/levels/level3/items.atlas", TextureAtlas.class);
    }

    @Override
    public void createLevel() {

        // Atlas regions have to be registered first, because addItems looks up items by region
        // name.
        addAtlasRegions(getAsset("gfx/levels/level3/items.atlas", TextureAtlas.class));
        // All flags are reset here, so rebuilding the level starts with no puzzle progress.
        isCodFinal = false;
        isPassCajones = false;
        isNumber = false;
        isKey = false;
        isClarity = false;

        // Items come before scenes, since several scenes call setRegionToCatch on these items
        // while they are being created.
        addItems();
        // Scenes come before linking. For example, scnCajonPass links to scnCodCajonPass, which is
        // constructed later in addScenes, so linking any earlier would pass a null scene.
        addScenes();
        linkScenes();

        // The player starts in the main room.
        setActualScene(scnPrincipal);

    }

    @Override
    public void addItems() {

        // Region names must match entries in items.atlas.
        itemCuerda = new Item(this, getAtlasRegion("itemCuerda"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemManija = new Item(this, getAtlasRegion("itemManija"));
        itemNumber = new Item(this, getAtlasRegion("itemNumber"));

        // Items are added straight to the level, not to any single scene.
        addActor(itemCuerda);
        addActor(itemLlave);
        addActor(itemManija);
        addActor(itemNumber);
    }

    @Override
    public void addScenes() {

        // A plain backdrop with no actors or links of its own; it is only reachable once
        // scnPrincipal reveals acsAmarillo.
        scnAmarillo = new Scene(this, getLvlTexture("scnAmarillo.jpg"));

        scnAzul = new Scene(this, getLvlTexture("scnAzul.jpg"));

        // Drawer scene. Placing the handle shows it mounted, and touching the mounted handle opens
        // the drawer and reveals the number to catch.
        scnCajon = new Scene(this, getLvlTexture("scnCajon.jpg")) {
            ActionButton btnPonerManija;
            ActionButton regManijaPuesta;
            RegionActor regManijaOpen;
            RegionActor catchNumber;

            @Override
            public void onCreateScene() {

                // An invisible touch area over the spot where the handle goes. Its callbacks refer
                // to regManijaPuesta, which is only assigned below, but they run after
                // onCreateScene has finished.
                btnPonerManija = new ActionButton(325, 325, 208, 75) {
                    @Override
                    public void onTouchDown() {
                        // Touches do nothing unless the handle is the selected inventory item.
                        if (itemManija.isSelected()) {
                            // The item moves to (425, 360), and only on arrival does the
                            // mounted-handle overlay fade in.
                            itemManija.addAction(new MoveItemFromInventory(425, 360) {
                                @Override
                                public void onArrival() {
                                    regManijaPuesta.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // Removing the placeholder once the handle is shown
                                            // means the handle cannot be placed a second time.
                                            btnPonerManija.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                addActor(btnPonerManija);

                // The mounted handle is itself a button: touching it opens the drawer.
                regManijaPuesta = new ActionButton(getLvlTexture("regManijaPuesta.jpg"), 326, 325) {
                    @Override
                    public void onTouchDown() {
                        // The open drawer and the number catch region fade in together; only the
                        // second one's finish triggers cleanup.
                        regManijaOpen.addAction(new ShowIn(0.25f));
                        catchNumber.addAction(new ShowIn(0.25f) {
                            @Override
                            public void onFinish() {
                                // The mounted-handle button removes itself, so the drawer cannot
                                // be opened again.
                                regManijaPuesta.remove();
                            }
                        });
                    }
                };
                // This stays hidden until the ShowIn started by btnPonerManija makes it appear.
                regManijaPuesta.setVisible(false);

                addActor(regManijaPuesta);

                regManijaOpen = new RegionActor(getLvlTexture("regManijaOpen.jpg"), 153, 143, false);
                addActor(regManijaOpen);

                // Registered as the catch region for itemNumber, so catching it there puts the
                // number into the inventory.
                catchNumber = new RegionActor(getLvlTexture("catchNumber.png"), 278, 270, 249, 148, false);
                itemNumber.setRegionToCatch(catchNumber);
                addActor(catchNumber);

            }
        };

        // A locked drawer whose lock scene, scnCodCajonPass, is reached through acsCodCajonPass.
        scnCajonPass = new Scene(this, getLvlTexture("scnCajonPass.jpg")) {
            AccessTo acsCodCajonPass;

            RegionActor regPassOpen;

            @Override
            public void onCreateScene() {

                // A full-scene overlay placed at Scene.X, Scene.Y that shows the drawer opened.
                regPassOpen = new RegionActor(getLvlTexture("regPassOpen.jpg"), Scene.X, Scene.Y, false);
                addActor(regPassOpen);
            }

            // Relies on linkToScenes having created acsCodCajonPass. Once the correct code has
            // been entered, the next entry removes the access to the lock, shows the open drawer
            // and clears the flag, so this runs only once.
            @Override
            public void onEnterScene() {

                if (isPassCajones) {
                    acsCodCajonPass.remove();
                    regPassOpen.setVisible(true);
                    isPassCajones = false;
                }
            }

            @Override
            public void linkToScenes() {
                // Created in linkToScenes rather than onCreateScene because scnCodCajonPass may
                // not exist yet when this scene is constructed.
                acsCodCajonPass = new AccessTo(scnCodCajonPass, 300, 215, 150, false);
                addActor(acsCodCajonPass);
                // Links the left neighbour back to scnRojo, which in turn links right to this
                // scene.
                setLeftScene(scnRojo);
            }
        };

        // A six-wheel code display. Its onChangeCode is empty, so turning its wheels changes no
        // level state.
        scnCartel = new Scene(this, getLvlTexture("scnCartel.jpg")) {
            Password passCartel;
            Label.LabelStyle styPass;

            @Override
            public void onCreateScene() {
                // Uses the codefont.fnt font loaded in loadLevelResources, drawn in white.
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);

                // Six digit wheels, all on y 256, with x rising from 130 to 625 at roughly
                // 100-pixel spacing.
                passCartel = new Password(styPass) {
                    Code cod1;
                    Code cod2;
                    Code cod3;
                    Code cod4;
                    Code cod5;
                    Code cod6;

                    @Override
                    public void toCreatePassword() {
                        cod1 = new Code(130, 256, "0123456789");
                        cod2 = new Code(230, 256, "0123456789");
                        cod3 = new Code(328, 256, "0123456789");
                        cod4 = new Code(429, 256, "0123456789");
                        cod5 = new Code(528, 256, "0123456789");
                        cod6 = new Code(625, 256, "0123456789");

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                        addCodeToPass(cod5);
                        addCodeToPass(cod6);
                    }

                    // Wheel changes here are intentionally ignored by the level state.
                    @Override
                    public void onChangeCode() {
                    }
                };
                addActor(passCartel);
            }
        };

        // The lock for scnCajonPass: four digit wheels whose combination drives two flags at once.
        scnCodCajonPass = new Scene(this, getLvlTexture("scnCodCajonPass.jpg")) {
            Password passCartel;
            Label.LabelStyle styPass;

            @Override
            public void onCreateScene() {
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);

                // The field name repeats the one used in scnCartel, but this is a separate
                // anonymous Password with four wheels.
                passCartel = new Password(styPass) {
                    Code cod1;
                    Code cod2;
                    Code cod3;
                    Code cod4;

                    @Override
                    public void toCreatePassword() {
                        // The wheels sit on y 192, with x values 120, 285, 455 and 620.
                        cod1 = new Code(120, 192, "0123456789");
                        cod2 = new Code(285, 192, "0123456789");
                        cod3 = new Code(455, 192, "0123456789");
                        cod4 = new Code(620, 192, "0123456789");

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    // Both flags are recomputed on every wheel change. The value that matters is
                    // therefore the one after the last change before the player leaves, so turning
                    // a wheel after entering 9117 assigns the isPassword result anew.
                    @Override
                    public void onChangeCode() {
                        // Read the next time scnCajonPass is entered.
                        isPassCajones = isPassword("9117");
                        // Read the next time scnPescado is entered, so solving this one lock also
                        // unlocks the fish panel.
                        isCodFinal = isPassword("9117");
                    }
                };
                addActor(passCartel);
            }
        };

        // The slot for the number item. Placing it there sets isNumber for scnSecundaria.
        scnNumber = new Scene(this, getLvlTexture("scnNumber.jpg")) {
            ActionButton btnPushNumber;
            RegionActor regNumberPuesto;

            @Override
            public void onCreateScene() {
                regNumberPuesto = new RegionActor(getLvlTexture("regNumberPuesto.jpg"), 318, 167, false);
                addActor(regNumberPuesto);

                // A touch area covering 319 by 349 from (314, 167), around the overlay placed at
                // (318, 167).
                btnPushNumber = new ActionButton(314, 167, 319, 349) {
                    @Override
                    public void onTouchDown() {
                        // Only reacts while the number is the selected item; the item then travels
                        // to (465, 275) before the overlay fades in.
                        if (itemNumber.isSelected()) {
                            itemNumber.addAction(new MoveItemFromInventory(465, 275) {
                                @Override
                                public void onArrival() {
                                    regNumberPuesto.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // The flag is set only after the fade finishes, and
                                            // the button is removed so the number cannot be placed
                                            // twice.
                                            isNumber = true;
                                            btnPushNumber.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                addActor(btnPushNumber);
            }
        };

        // The fish holds the key. Its button panel stays hidden until isCodFinal is set by the
        // four-digit lock.
        scnPescado = new Scene(this, getLvlTexture("scnPescado.jpg")) {
            PanelState panel;
            RegionActor regPescadoOpen;
            RegionActor catchLlave;

            @Override
            public void onCreateScene() {

                regPescadoOpen = new RegionActor(getLvlTexture("regPescadoOpen.jpg"), 183, 189, false);
                addActor(regPescadoOpen);

                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 230, 201, false);
                itemLlave.setRegionToCatch(catchLlave);
                addActor(catchLlave);

                // A panel of five toggle buttons. Solving it opens the fish and shows the key to
                // catch.
                panel = new PanelState() {
                    @Override
                    public void toCreateMolde() {
                        RegionState temp;

                        // One RegionState built from btn.png is used as the mold for the buttons.
                        temp = new RegionState(getLvlTexture("btn.png"), 271, 338);
                        temp.addRegion();
                        setMolde(temp);

                        // Five states are added, all on y 213, with x from 211 to 544 in steps of
                        // about 83.
                        addState(211, 213, 1);
                        addState(294, 213, 1);
                        addState(378, 213, 1);
                        addState(462, 213, 1);
                        addState(544, 213, 1);

                        // The password has five characters, one for each addState call above.
                        setPassword("10100");
                        setOrder(true);
                    }

                    @Override
                    public void onTouch() {
                        // Checked on every touch. Only once isCorrecto is true do the open fish
                        // and the key region fade in.
                        if (isCorrecto()) {
                            regPescadoOpen.addAction(new ShowIn(0.25f));
                            catchLlave.addAction(new ShowIn(0.25f) {
                                @Override
                                public void onFinish() {
                                    // The panel removes itself after the key appears, so it cannot
                                    // be toggled again.
                                    panel.remove();
                                }
                            });
                        }
                    }
                };
                // Hidden at creation, and shown by onEnterScene only after the code is solved.
                panel.setVisible(false);
                addActor(panel);
            }

            @Override
            public void onEnterScene() {

                // The panel is revealed once and the flag cleared. Until the four-digit code is
                // solved, entering this scene shows no panel.
                if (isCodFinal) {
                    panel.setVisible(true);
                    isCodFinal = false;
                }

            }
        };

        // The starting room. It begins dark, with only the chair and window reachable, and opens
        // five more access points once isClarity is set.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            AccessTo acsSilla;
            AccessTo acsVentana;
            AccessTo acsAmarillo;
            AccessTo acsAzul;
            AccessTo acsVerde;
            AccessTo acsCajon;
            AccessTo acsPescado;
            RegionActor regPrincipalCuerda;
            RegionActor regPrincipalClaro;

            @Override
            public void onCreateScene() {
                // The rope visible in this room until the rope item is caught in scnSilla.
                regPrincipalCuerda = new RegionActor(getLvlTexture("regPrincipalCuerda.jpg"), 595, 239, true);
                addActor(regPrincipalCuerda);

                regPrincipalClaro = new RegionActor(getLvlTexture("regPrincipalClaro.jpg"), Scene.X, Scene.Y, false);
                addActor(regPrincipalClaro);
            }

            @Override
            public void onEnterScene() {
                // Checked on each entry, so the rope disappears from this room after it has been
                // picked up.
                if(itemCuerda.isCaptured()){
                    regPrincipalCuerda.remove();
                }
                
                // Runs once after the window is opened. It lights the room, shows the five hidden
                // access points and removes the access to the chair, which is then no longer
                // reachable from here.
                if (isClarity) {
                    regPrincipalClaro.setVisible(true);
                    acsAmarillo.setVisible(true);
                    acsAzul.setVisible(true);
                    acsVerde.setVisible(true);
                    acsCajon.setVisible(true);
                    acsPescado.setVisible(true);
                    // This uses remove rather than hide, so the chair scene can't be re-entered
                    // from this room afterwards.
                    acsSilla.remove();
                    // Clearing the flag stops this block from running on later entries.
                    isClarity = false;
                }
            }

            @Override
            public void linkToScenes() {

                // All accesses are built here because they point to scenes that must already
                // exist. onEnterScene uses these fields, so it depends on linkScenes having run
                // first.
                acsSilla = new AccessTo(scnSilla, 565, 205, 150, false);
                acsVentana = new AccessTo(scnVentana, 10, 275, 150, 180, false);
                acsCajon = new AccessTo(scnCajon, 165, 190, 150, false);
                // Each of these five starts hidden and is made visible only in the isClarity
                // branch of onEnterScene.
                acsCajon.setVisible(false);
                acsAmarillo = new AccessTo(scnAmarillo, 645, 335, 150, false);
                acsAmarillo.setVisible(false);
                acsAzul = new AccessTo(scnAzul, 315, 145, 150, false);
                acsAzul.setVisible(false);
                acsVerde = new AccessTo(scnVerde, 140, 375, 150, false);
                acsVerde.setVisible(false);
                acsPescado = new AccessTo(scnPescado, 360, 310, 150, false);
                acsPescado.setVisible(false);

                // Add order sets the draw and touch order among these overlapping access areas.
                addActor(acsPescado);
                addActor(acsAmarillo);
                addActor(acsAzul);
                addActor(acsVerde);
                addActor(acsCajon);
                addActor(acsSilla);
                addActor(acsVentana);
                // The right neighbour is scnSecundaria, which links back left to this room.
                setRightScene(scnSecundaria);
            }
        };

        // The door. Placing the key there sets isKey, which reveals the exit in scnSecundaria.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
            RegionActor regLlavePuesta;
            ActionButton btnPushKey;

            @Override
            public void onCreateScene() {

                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 423, 157, false);
                addActor(regLlavePuesta);

                // A 100 by 176 touch area at (413, 157), just left of the key overlay at (423,
                // 157).
                btnPushKey = new ActionButton(413, 157, 100, 176) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(465, 237) {
                                @Override
                                public void onArrival() {
                                    regLlavePuesta.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // The flag is only set after the key overlay finishes
                                            // fading in; the button is then removed so the key
                                            // cannot be used twice.
                                            isKey = true;
                                            btnPushKey.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                addActor(btnPushKey);
            }
        };

        // Only links right to scnCajonPass; it has no actors of its own.
        scnRojo = new Scene(this, getLvlTexture("scnRojo.jpg")) {
            @Override
            public void linkToScenes() {
                setRightScene(scnCajonPass);
            }
        };

        // The second room. It holds the exit and shows the results of the number and key puzzles
        // on entry.
        scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg")) {
            AccessTo acsCartel;
            AccessTo acsNumber;
            AccessTo acsRojo;
            AccessTo acsPuerta;
            RegionActor regNumberSecundaria;
            ActionButton regExit;

            @Override
            public void onCreateScene() {

                // The exit button ends the level by calling goToNextLevel.
                regExit = new ActionButton(getLvlTexture("regExit.jpg"), 96, 206) {
                    @Override
                    public void onTouchDown() {
                        goToNextLevel();
                    }
                };
                // Hidden until onEnterScene sees isKey.
                regExit.setVisible(false);
                regNumberSecundaria = new RegionActor(getLvlTexture("regNumberSecundaria.jpg"), 204, 356, false);
                addActor(regNumberSecundaria);

                addActor(regExit);

            }

            @Override
            public void onEnterScene() {
                // Shows the placed number here once, then clears the flag.
                if (isNumber) {
                    regNumberSecundaria.setVisible(true);
                    isNumber = false;
                }

                // When the key has been used, the exit appears and the door access is removed, so
                // the exit is the only way forward from this spot.
                if (isKey) {
                    regExit.setVisible(true);
                    acsPuerta.remove();
                    isKey = false;
                }
            }

            @Override
            public void linkToScenes() {

                // These accesses are built at link time because they target scenes that must
                // already exist.
                acsCartel = new AccessTo(scnCartel, 660, 325, 150, false);
                acsNumber = new AccessTo(scnNumber, 140, 335, 150, false);
                acsRojo = new AccessTo(scnRojo, 45, 175, 190, 150, false);
                acsPuerta = new AccessTo(scnPuerta, 305, 250, 190, 150, false);

                addActor(acsRojo);
                addActor(acsPuerta);
                addActor(acsCartel);
                addActor(acsNumber);

                // The left neighbour is scnPrincipal, matching that room's right link.
                setLeftScene(scnPrincipal);
            }

        };

        // The chair, where the rope is picked up.
        scnSilla = new Scene(this, getLvlTexture("scnSilla.jpg")) {
            RegionActor catchCuerda;

            @Override
            public void onCreateScene() {
                // Registered as the catch region for itemCuerda. Once it is caught, scnPrincipal
                // removes its rope overlay on the next entry.
                catchCuerda = new RegionActor(getLvlTexture("catchCuerda.jpg"), 192, 167, true);
                itemCuerda.setRegionToCatch(catchCuerda);
                addActor(catchCuerda);
            }
        };

        // The window. Using the rope on it places the rope, and pulling the rope opens the window,
        // reveals the handle and sets isClarity.
        scnVentana = new Scene(this, getLvlTexture("scnVentana.jpg")) {
            ActionButton openWindow;
            ActionButton regCuerda;
            RegionActor regVentanaAbierta;
            RegionActor catchManija;

            @Override
            public void onCreateScene() {

                // The placed rope doubles as a button, sharing its position (205, 140) with the
                // openWindow touch area.
                regCuerda = new ActionButton(getLvlTexture("regCuerda.jpg"), 205, 140) {
                    @Override
                    public void onTouchDown() {
                        catchManija.addAction(new ShowIn(0.25f));
                        regVentanaAbierta.addAction(new ShowIn(0.25f) {
                            @Override
                            public void onFinish() {
                                // isClarity is set only after the window overlay has finished, and
                                // the rope button is then removed so it fires only once.
                                isClarity = true;
                                regCuerda.remove();
                            }
                        });
                    }
                };
                // Hidden until the rope has been moved onto the window.
                regCuerda.setVisible(false);
                addActor(regCuerda);

                regVentanaAbierta = new RegionActor(getLvlTexture("regVentanaAbierta.jpg"), Scene.X, Scene.Y, false);
                addActor(regVentanaAbierta);

                catchManija = new RegionActor(getLvlTexture("catchManija.jpg"), 401, 163, false);
                itemManija.setRegionToCatch(catchManija);
                addActor(catchManija);

                // A 70 by 420 touch area at the same corner as regCuerda. It is added last, so it
                // is the topmost actor in this scene.
                openWindow = new ActionButton(205, 140, 70, 420) {
                    @Override
                    public void onTouchDown() {
                        // Only reacts while the rope is the selected item; the rope then travels
                        // to (240, 350).
                        if (itemCuerda.isSelected()) {
                            itemCuerda.addAction(new MoveItemFromInventory(240, 350) {
                                @Override
                                public void onArrival() {
                                    regCuerda.addAction(new ShowIn(0.25f) {
                                        @Override
                                        public void onFinish() {
                                            // Removing the touch area once the rope shows keeps it
                                            // from covering the rope button.
                                            openWindow.remove();
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                addActor(openWindow);
            }
        };

        // A plain backdrop with no actors or links of its own; it is only reachable once
        // scnPrincipal reveals acsVerde.
        scnVerde = new Scene(this, getLvlTexture("scnVerde.jpg"));

        //Añadiendo Escenas
        this.addScene(scnAmarillo);
        // Every scene created above must be registered with the level.
        this.addScene(scnAzul);
        this.addScene(scnCajon);
        this.addScene(scnCajonPass);
        this.addScene(scnCartel);
        this.addScene(scnCodCajonPass);
        this.addScene(scnNumber);
        this.addScene(scnPescado);
        this.addScene(scnPrincipal);
        this.addScene(scnPuerta);
        this.addScene(scnRojo);
        this.addScene(scnSecundaria);
        this.addScene(scnSilla);
        this.addScene(scnVentana);
        this.addScene(scnVerde);
    }

    @Override
    public void linkScenes() {
        // Each scene's linkToScenes runs once, after all scenes exist. Scenes that don't override
        // it are included too, so that no scene is skipped.
        scnAmarillo.linkToScenes();
        scnAzul.linkToScenes();
        scnCajon.linkToScenes();
        scnCajonPass.linkToScenes();
        scnCartel.linkToScenes();
        scnCodCajonPass.linkToScenes();
        scnNumber.linkToScenes();
        scnPescado.linkToScenes();
        scnPrincipal.linkToScenes();
        scnPuerta.linkToScenes();
        scnRojo.linkToScenes();
        scnSecundaria.linkToScenes();
        scnSilla.linkToScenes();
        scnVentana.linkToScenes();
        scnVerde.linkToScenes();
    }

}
