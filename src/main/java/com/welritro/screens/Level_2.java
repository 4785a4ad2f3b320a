/*
 * Builds a point-and-click puzzle level out of scenes, inventory items and touch regions.
 * loadLevelResources queues the textures, the item atlas and the code font, and createLevel then
 * creates the items, defines every scene as an anonymous Scene subclass, wires the navigation
 * between scenes and opens scnPrincipal. The player progresses by catching items from catch
 * regions, dropping selected items onto buttons, and solving a digit password and a colour panel.
 * Effects that belong to another scene travel through the shared boolean flags, which that scene's
 * onEnterScene applies. addItems must run before addScenes, because scene code reads the item
 * fields, and every scene must exist before linkScenes builds the AccessTo links.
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
import com.welritro.actions.MoveReturningItem;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.RegionState;

/**
 * Level screen that also implements ScreenLevel.CreatingLevel, so it supplies its own loading,
 * item, scene and linking steps. Every item and scene lives in a field, so any scene's callbacks
 * can reach another scene's objects.
 */
public class Level_2 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    /**
     * Items the player carries. Each is created in addItems and tied to the region it is caught
     * from by a later setRegionToCatch call inside a scene.
     */
    Item itemBateria, itemLinterna, itemLinternaOn, itemLlave;
    Item itemBrazo, itemPierna, itemDesarmador, itemMotosierra;
    /**
     * itemBateria1 and itemBateria2 fill the two slots in scnCodMotosierra. itemBateria is caught
     * in scnPila and fuses with itemLinterna.
     */
    Item itemBateria1, itemBateria2;

    /**
     * One field per scene, so callbacks can switch to a scene with setActualScene and linkToScenes
     * can pass it to AccessTo.
     */
    private Scene scnCandado, scnCodDesarmador, scnCodMotosierra, scnCodReloj, scnConejo, scnLibrero, scnLinterna,
            scnLlave, scnManiqui, scnMesa, scnMotosierra, scnMueble, scnPila, scnPrincipal, scnReloj;

    /**
     * These flags carry an effect from the scene where it happens to the scene that shows it. One
     * scene sets a flag and the target scene's onEnterScene applies it. Every flag is then
     * cleared, so its effect is applied once.
     */
    boolean isLlave, isPierna, isMano, isCortado, isReloj, isMotosierra, isManiqui;

    /**
     * Setup beyond the super call happens in loadLevelResources and createLevel.
     */
    public Level_2 (MyGame game) {
        super(game);

    }

    // --------------------- Cargado de recursos del nivel --------------------- //

    @Override
    public void loadLevelResources() {

        // Every file name that getLvlTexture receives in addScenes matches one of these paths. A
        // new scene or region image needs its own line here as well.
        loadAsset("gfx/levels/level2/catchBateria.jpg",      Texture.class);
        loadAsset("gfx/levels/level2/catchBateria2.png",     Texture.class);
        loadAsset("gfx/levels/level2/catchDesarmador.jpg",   Texture.class);
        loadAsset("gfx/levels/level2/catchLinterna.jpg",     Texture.class);
        loadAsset("gfx/levels/level2/catchLlave.jpg",        Texture.class);
        loadAsset("gfx/levels/level2/catchMano.jpg",         Texture.class);
        loadAsset("gfx/levels/level2/catchMotosierra.jpg",   Texture.class);
        loadAsset("gfx/levels/level2/catchPierna.jpg",       Texture.class);
        loadAsset("gfx/levels/level2/catchPila.jpg",         Texture.class);
        loadAsset("gfx/levels/level2/regAmarillo.png",       Texture.class);
        loadAsset("gfx/levels/level2/regAzul.png",           Texture.class);
        loadAsset("gfx/levels/level2/regBateria1.jpg",       Texture.class);
        loadAsset("gfx/levels/level2/regBateria2.jpg",       Texture.class);
        loadAsset("gfx/levels/level2/regBrazo.jpg",          Texture.class);
        loadAsset("gfx/levels/level2/regCandado.jpg",        Texture.class);
        loadAsset("gfx/levels/level2/regDesarmadorOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regExit.jpg",           Texture.class);
        loadAsset("gfx/levels/level2/regLibreroMove.jpg",    Texture.class);
        loadAsset("gfx/levels/level2/regLlaveDark.jpg",      Texture.class);
        loadAsset("gfx/levels/level2/regLlaveOpen.jpg",      Texture.class);
        loadAsset("gfx/levels/level2/regManiquiMano.jpg",    Texture.class);
        loadAsset("gfx/levels/level2/regManiquiPierna.jpg",  Texture.class);
        loadAsset("gfx/levels/level2/regMotosierraOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regMuebleMove.jpg",     Texture.class);
        loadAsset("gfx/levels/level2/regOn.jpg",             Texture.class);
        loadAsset("gfx/levels/level2/regPierna.jpg",         Texture.class);
        loadAsset("gfx/levels/level2/regPiernaConejo.jpg",   Texture.class);
        loadAsset("gfx/levels/level2/regPrincipalCodBateria.jpg", Texture.class);
        loadAsset("gfx/levels/level2/regPuertaSola.jpg",     Texture.class);
        loadAsset("gfx/levels/level2/regRelojOpen.jpg",      Texture.class);
        loadAsset("gfx/levels/level2/regRojo.png",           Texture.class);
        loadAsset("gfx/levels/level2/regSilla.jpg",          Texture.class);
        loadAsset("gfx/levels/level2/regSillaConejo.jpg",    Texture.class);
        loadAsset("gfx/levels/level2/regTornillo.png",       Texture.class);
        loadAsset("gfx/levels/level2/regVerde.png",          Texture.class);
        loadAsset("gfx/levels/level2/scnCandado.jpg",        Texture.class);
        loadAsset("gfx/levels/level2/scnCodDesarmador.jpg",  Texture.class);
        loadAsset("gfx/levels/level2/scnCodMotosierra.jpg",  Texture.class);
        loadAsset("gfx/levels/level2/scnCodReloj.jpg",       Texture.class);
        loadAsset("gfx/levels/level2/scnConejo.jpg",         Texture.class);
        loadAsset("gfx/levels/level2/scnLibrero.jpg",        Texture.class);
        loadAsset("gfx/levels/level2/scnLinterna.jpg",       Texture.class);
        loadAsset("gfx/levels/level2/scnLlave.jpg",          Texture.class);
        loadAsset("gfx/levels/level2/scnManiqui.jpg",        Texture.class);
        loadAsset("gfx/levels/level2/scnMesa.jpg",           Texture.class);
        loadAsset("gfx/levels/level2/scnMotosierra.jpg",     Texture.class);
        loadAsset("gfx/levels/level2/scnMueble.jpg",         Texture.class);
        loadAsset("gfx/levels/level2/scnPila.jpg",           Texture.class);
        loadAsset("gfx/levels/level2/scnPrincipal.jpg",      Texture.class);
        loadAsset("gfx/levels/level2/scnReloj.jpg",          Texture.class);

        // Holds the item images, which addItems looks up by region name after createLevel
        // registers the atlas.
        loadAsset("gfx/levels/level2/items.atlas", TextureAtlas.class);

        // Font for the digit labels of the Password in scnCodDesarmador, fetched there through
        // getFont("codefont.fnt").
        loadAsset("fnt/codefont.fnt", BitmapFont.class);
    }

    // --------------------- Armado del Nivel --------------------- //

    @Override
    public void createLevel() {

        // Must come before addItems, because each Item is built from getAtlasRegion, which reads
        // the regions registered here.
        addAtlasRegions(getAsset("gfx/levels/level2/items.atlas", TextureAtlas.class));

        // Starts isPierna, isMano, isCortado, isReloj and isMotosierra at false before any scene's
        // onEnterScene can read them.
        isPierna = isMano = isCortado = isReloj = isMotosierra = false;

        // The order is required. Scenes bind items with setRegionToCatch, linkScenes passes scene
        // fields to AccessTo, and the level can only open on scnPrincipal once it exists.
        addItems();
        addScenes();
        linkScenes();
        setActualScene(scnPrincipal);

    }

    // --------------------- Armado e inicializado de los items --------------------- //

    @Override
    public void addItems() {

        itemBateria   = new Item(this, getAtlasRegion("itemBateria"));
        itemBateria1  = new Item(this, getAtlasRegion("itemBateria1"));
        itemBateria2  = new Item(this, getAtlasRegion("itemBateria2"));
        itemBrazo     = new Item(this, getAtlasRegion("itemBrazo"));
        itemDesarmador= new Item(this, getAtlasRegion("itemDesarmador"));
        itemLinterna  = new Item(this, getAtlasRegion("itemLinterna"));
        itemLinternaOn= new Item(this, getAtlasRegion("itemLinternaOn"));
        itemLlave     = new Item(this, getAtlasRegion("itemLlave"));
        itemMotosierra= new Item(this, getAtlasRegion("itemMotosierra"));
        itemPierna    = new Item(this, getAtlasRegion("itemPierna"));

        // The fusion is registered on both items with itemLinternaOn as the result, so the pairing
        // holds whichever of the two the player starts from. itemLinternaOn is the only item that
        // scnLlave's regLlaveDark accepts.
        itemLinterna.setToFusion(itemBateria, itemLinternaOn);
        itemBateria.setToFusion(itemLinterna, itemLinternaOn);

        // Adds all ten items to the level, including the fusion result itemLinternaOn, which no
        // region catches.
        addActor(itemBateria);
        addActor(itemBateria1);
        addActor(itemBateria2);
        addActor(itemBrazo);
        addActor(itemDesarmador);
        addActor(itemLinterna);
        addActor(itemLinternaOn);
        addActor(itemLlave);
        addActor(itemMotosierra);
        addActor(itemPierna);

    }

    // --------------------- Armado e inicializado de las escenas --------------------- //

    @Override
    public void addScenes() {

        // Drops itemLlave onto the regCandado region. This scene's only effect is the isLlave
        // flag, which scnPrincipal turns into the bare door when it is next entered.
        scnCandado = new Scene(this, getLvlTexture("scnCandado.jpg")) {

            ActionButton regCandado;
            @Override
            public void onCreateScene() {

                // Texture button at 320,193. The trailing true matches the scenes where regions
                // start shown, in contrast to the false ones revealed later.
                regCandado = new ActionButton(getLvlTexture("regCandado.jpg"), 320, 193, true) {
                    @Override
                    public void onTouchDown() {

                    // Touches while a different item, or no item, is selected do nothing, so the
                    // region stays until itemLlave arrives.
                    if (itemLlave.isSelected()) {

                        // Moves the item from the inventory to 400,280. The rest of the effect
                        // waits for onArrival.
                        itemLlave.addAction(new MoveItemFromInventory(400, 280) {
                            @Override
                            public void onArrival() {

                               // This flag is set first, so the change to scnPrincipal is pending
                               // even while the 0.25-second fade is still running.
                               isLlave = true;
                                regCandado.addAction(new HideIn(0.25f));

                            }
                        });
                    }
                    }
                };
                addActor(regCandado);

            }
        };

        // Digit-lock scene. When the three wheels read "230", catchDesarmador appears so
        // itemDesarmador can be caught, and the lock is taken away.
        scnCodDesarmador = new Scene(this, getLvlTexture("scnCodDesarmador.jpg")) {

            RegionActor catchDesarmador, regDesarmadorOpen;
            Password passDesarmador;
            Label.LabelStyle styPass;

            @Override
            public void onCreateScene() {

                // Both regions share the origin 200,318 and start with false. catchDesarmador is
                // the one that itemDesarmador binds to.
                catchDesarmador    = new RegionActor(getLvlTexture("catchDesarmador.jpg"),     200, 318, false);
                regDesarmadorOpen  = new RegionActor(getLvlTexture("regDesarmadorOpen.jpg"),   200, 318, false);

                itemDesarmador.setRegionToCatch(catchDesarmador);

                // The wheel digits are drawn in white with codefont.fnt, which loadLevelResources
                // queued.
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);
                passDesarmador = new Password(styPass) {
                    Code cod1, cod2, cod3;
                    public void toCreatePassword() {

                        // Each Code gets a screen position and the characters it cycles through.
                        // All three use the ten digits, so each wheel has ten positions.
                        cod1 = new Code(300, 208, "0123456789");
                        cod2 = new Code(413, 208, "0123456789");
                        cod3 = new Code(478, 208, "0123456789");

                        // Added left to right in screen order (x 300, 413, 478), which is the
                        // order the three digits take in the "230" check.
                        this.addCodeToPass(cod1);
                        this.addCodeToPass(cod2);
                        this.addCodeToPass(cod3);

                    }
                    @Override
                    public void onChangeCode() {

                        // Runs on every wheel change and compares the whole code string. For
                        // example, wheels at 2, 3, 1 give "231" and nothing happens, while turning
                        // the last wheel to 0 gives "230" and starts the reveal.
                        if (getPassword().equals("230")) {
                            catchDesarmador.addAction(new ShowIn(0.2f) {
                                @Override
                                public void onFinish() {

                                    // Removing the Password stops further changes from starting
                                    // the ShowIn again after the solution is found.
                                    regDesarmadorOpen.setVisible(true);
                                    passDesarmador.remove();

                                }
                            });
                        }

                    }
                };

                // scene2d draws children in insertion order and hit-tests the last one first.
                // catchDesarmador goes in last, so it sits above regDesarmadorOpen and receives
                // touches first.
                addActor(passDesarmador);
                addActor(regDesarmadorOpen);
                addActor(catchDesarmador);

            }
        };

        // Two battery slots. Each invisible button accepts only its own battery item, reveals the
        // slot's image, and then asks stateMotosierra whether both are filled.
        scnCodMotosierra = new Scene(this, getLvlTexture("scnCodMotosierra.jpg")) {

            RegionActor regBateria1, regBateria2;
            ActionButton btnBateria1, btnBateria2;
            @Override
            public void onCreateScene() {

                regBateria1 = new RegionActor(getLvlTexture("regBateria1.jpg"), 358, 201, false);
                regBateria2 = new RegionActor(getLvlTexture("regBateria2.jpg"), 356, 393, false);
                // Touch area of 109 by 128 at the slot's position. It has no texture, so
                // regBateria1 underneath shows through once revealed.
                btnBateria1 = new ActionButton(358, 201, 109, 128) {
                    @Override
                    public void onTouchDown() {

                        if (itemBateria1.isSelected()) {
                            // The battery lands at 410,265, inside the first slot's area (358 to
                            // 467 across, 201 to 329 up), before the slot image fades in.
                            itemBateria1.addAction(new MoveItemFromInventory(410, 265) {
                                @Override
                                public void onArrival() {
                                    regBateria1.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {

                                            stateMotosierra();

                                        }
                                    });
                                }
                            });
                        }

                    }
                };
                btnBateria2 = new ActionButton(358, 393, 109, 128) {
                    @Override
                    public void onTouchDown() {

                        if (itemBateria2.isSelected()) {
                            // The second slot sits 192 units above the first (393 against 201), so
                            // the drop point moves from 410,265 to 410,450.
                            itemBateria2.addAction(new MoveItemFromInventory(410, 450) {
                                @Override
                                public void onArrival() {
                                    regBateria2.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {

                                            stateMotosierra();

                                        }
                                    });
                                }
                            });
                        }

                    }
                };

                // Regions go in before buttons, so the buttons stay on top and keep receiving
                // touches over the revealed images.
                addActor(regBateria1);
                addActor(regBateria2);
                addActor(btnBateria1);
                addActor(btnBateria2);

            }

            // Called after each slot fills and does nothing until both regions are visible. The
            // batteries can go in in either order, and the scene switch comes from whichever
            // arrives second.
            public void stateMotosierra() {

                if (regBateria1.isVisible() && regBateria2.isVisible()) {

                    // With the buttons gone, no further drop can call this method again and set
                    // the flag a second time.
                    btnBateria2.remove();
                    btnBateria1.remove();

                    // scnMotosierra reads this flag on entry to open itself. The flag is set
                    // before setActualScene, so it is already true when that scene is entered.
                    isMotosierra = true;
                    setActualScene(scnMotosierra);
                }

            }
        };

        // Colour panel. When its state matches the answer, the isReloj flag is set and the player
        // is taken straight to scnReloj.
        scnCodReloj = new Scene(this, getLvlTexture("scnCodReloj.jpg")) {

            PanelState panel;
            @Override
            public void onCreateScene() {

                panel = new PanelState() {
                    @Override
                    public void toCreateMolde() {

                        // RegionState template with regAmarillo as its first texture and three
                        // more added. setMolde hands it to the panel.
                        RegionState temp = new RegionState(getLvlTexture("regAmarillo.png"), 271, 338);
                        temp.addRegion(getLvlTexture("regAzul.png"));
                        temp.addRegion(getLvlTexture("regRojo.png"));
                        temp.addRegion(getLvlTexture("regVerde.png"));
                        this.setMolde(temp);
                        // Three placements along y 310 at x 73, 332 and 602, each given 0 as its
                        // third argument.
                        this.addState(73, 310, 0);
                        this.addState(332, 310, 0);
                        this.addState(602, 310, 0);
                        // "132" is the answer isCorrecto checks, and setOrder(true) turns on the
                        // panel's ordering rule for it.
                        this.setPassword("132");
                        this.setOrder(true);

                    }

                    @Override
                    public void onTouch() {

                        // Checked on each touch. Until isCorrecto holds, touching only changes the
                        // panel.
                        if (this.isCorrecto()) {
                            isReloj = true;
                            setActualScene(scnReloj);
                        }

                    }
                };
                addActor(panel);

            }
        };

        // Scene with two regions that show on arrival. Entering it removes each one once its item
        // has been dealt with elsewhere.
        scnConejo = new Scene(this, getLvlTexture("scnConejo.jpg")) {

            AccessTo acsMesa;
            RegionActor regPiernaConejo, regSillaConejo;

            @Override
            public void onCreateScene() {
                regPiernaConejo = new RegionActor(getLvlTexture("regPiernaConejo.jpg"), 377, 141, true);
                regSillaConejo  = new RegionActor(getLvlTexture("regSillaConejo.jpg"),  420, 141, true);
                addActor(regPiernaConejo);
                addActor(regSillaConejo);
            }

            @Override
            public void onEnterScene() {

                // isCortado is set when the chair in scnMesa is cut. The flag stays true until
                // scnPrincipal clears it on entry, so this only takes effect if scnConejo is
                // entered before scnPrincipal.
                if (isCortado)
                    regSillaConejo.remove();
                // Reads the item's state directly, not through a flag, so the leg region goes once
                // itemPierna has been caught in scnMesa.
                if (itemPierna.isCaptured())
                    regPiernaConejo.remove();

            }

            @Override
            public void linkToScenes() {

                // The only way into scnMesa, through a 230 by 190 area at 320,175.
                acsMesa = new AccessTo(scnMesa, 320, 175, 230, 190, false);
                addActor(acsMesa);
                // scnPrincipal sets scnConejo as its left scene, so the two scenes are linked in
                // both directions.
                setRightScene(scnPrincipal);

            }
        };

        // Touching the area once reveals regLibreroMove and then the hidden access to the digit
        // lock in scnCodDesarmador.
        scnLibrero = new Scene(this, getLvlTexture("scnLibrero.jpg")) {

            AccessTo acsCodDesarmador;
            ActionButton moveLibrero;
            RegionActor regLibreroMove;
            @Override
            public void onCreateScene() {

                regLibreroMove = new RegionActor(getLvlTexture("regLibreroMove.jpg"), 25, 207, false);

                // 320 by 200 touch area at 300,250 with no texture.
                moveLibrero = new ActionButton(300, 250, 320, 200) {
                    @Override
                    public void onTouchDown() {
                        regLibreroMove.addAction(new ShowIn(0.3f) {
                            @Override
                            public void onFinish() {
                                // acsCodDesarmador is only assigned in linkToScenes. This callback
                                // relies on linkScenes having run, which createLevel does before
                                // the level opens.
                                acsCodDesarmador.setVisible(true);
                                // Removing the button makes the reveal happen once and stops the
                                // ShowIn from running again.
                                moveLibrero.remove();
                            }
                        });
                    }
                };
                addActor(regLibreroMove);
                addActor(moveLibrero);

            }

            @Override
            public void linkToScenes() {

                // Created hidden, so the digit lock is unreachable until the move animation in
                // onCreateScene finishes.
                acsCodDesarmador = new AccessTo(scnCodDesarmador, 310, 295, 200, 160, false);
                acsCodDesarmador.setVisible(false);
                addActor(acsCodDesarmador);

            }
        };

        // Holds catchLinterna, shown from the start, where itemLinterna is caught.
        scnLinterna = new Scene(this, getLvlTexture("scnLinterna.jpg")) {

            RegionActor catchLinterna;
            @Override
            public void onCreateScene() {

                catchLinterna = new RegionActor(getLvlTexture("catchLinterna.jpg"), 277, 283, true);

                itemLinterna.setRegionToCatch(catchLinterna);

                addActor(catchLinterna);

            }

        };

        // Lock scene with four screws, a dark overlay and a catch region for itemLlave. onLlave
        // opens it only after all four screws are removed with itemDesarmador and regOn has been
        // shown, whichever of the two happens last. After that, itemLinternaOn clears the dark
        // overlay and exposes catchLlave.
        scnLlave = new Scene(this, getLvlTexture("scnLlave.jpg")) {
            RegionActor catchLlave, regLlaveOpen, regOn;
            ActionButton regLlaveDark;
            ActionButton[] regTornillo;
            // PosX and PosY are scene fields shared by the screw loop and every screw callback.
            // tornillosQuitados counts removed screws from 0 to 4.
            int PosX = 200, PosY = 200, tornillosQuitados = 0;

            @Override
            public void onCreateScene() {

                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 297, 238, false);
                // Placed at Scene.X, Scene.Y and therefore covers the scene's origin, unlike the
                // other regions, which sit at fixed coordinates.
                regLlaveOpen = new RegionActor(getLvlTexture("regLlaveOpen.jpg"), Scene.X, Scene.Y, false);
                regOn = new RegionActor(getLvlTexture("regOn.jpg"), 324, 327, false);

                itemLlave.setRegionToCatch(catchLlave);

                // Starts hidden and becomes touchable only after onLlave shows it. Until then, a
                // selected itemLinternaOn cannot be used here.
                regLlaveDark = new ActionButton(getLvlTexture("regLlaveDark.jpg"), 79, 192, false) {
                    @Override
                    public void onTouchDown() {

                        if (itemLinternaOn.isSelected()) {

                            itemLinternaOn.addAction(new MoveItemFromInventory(200, 280) {
                                @Override
                                public void onArrival() {

                                    regLlaveDark.addAction(new HideIn(0.25f) {
                                        @Override
                                        public void onFinish() {

                                            // catchLlave is revealed only after the overlay has
                                            // faded, so itemLlave cannot be caught while the
                                            // overlay covers it.
                                            catchLlave.setVisible(true);

                                        }
                                    });
                                }
                            });
                        }


                    }
                };
                // Builds four screw buttons at the corners (125,385), (620,385), (125,205) and
                // (620,205). Each iteration picks the corner from its index.
                regTornillo = new ActionButton[4];
                for (int i = 0 ; i < 4 ; i++) {
                    if (i == 0) {
                        PosX = 125;
                        PosY = 385;
                    }
                    if (i == 1) {
                        PosX = 620;
                        PosY = 385;
                    }
                    if (i == 2) {
                        PosX = 125;
                        PosY = 205;
                    }
                    if (i == 3) {
                        PosX = 620;
                        PosY = 205;
                    }
                    // Each button keeps its own index in k, because the loop variable i cannot be
                    // captured by the inner class.
                    final int k = i;
                    regTornillo[i] = new ActionButton(getLvlTexture("regTornillo.png"), PosX, PosY) {
                        @Override
                        public void onTouchDown() {

                            if (itemDesarmador.isSelected()) {

                                // PosX and PosY are reset from k on every touch. After the loop
                                // they hold 620,205, the last corner, so without this every screw
                                // would send the screwdriver there. For example, touching screw 0
                                // sets 125,385, and the target becomes 150,410.
                                if (k == 0) {
                                    PosX = 125;
                                    PosY = 385;
                                }
                                if (k == 1) {
                                    PosX = 620;
                                    PosY = 385;
                                }
                                if (k == 2) {
                                    PosX = 125;
                                    PosY = 205;
                                }
                                if (k == 3) {
                                    PosX = 620;
                                    PosY = 205;
                                }

                                // Aims 25 units right of and above the screw's corner.
                                itemDesarmador.addAction(new MoveReturningItem(PosX + 25, PosY + 25) {
                                    @Override
                                    public void onArrival() {

                                        // The count goes up before onLlave, so the fourth screw
                                        // reaches 4 in time for the check. The removal that
                                        // follows stops the same screw from counting twice.
                                        tornillosQuitados++;
                                        onLlave();
                                        regTornillo[k].remove();

                                    }
                                });
                            }
                        }
                    };

                    addActor(regTornillo[i]);
                }

                addActor(regLlaveOpen);
                addActor(regOn);
                addActor(regLlaveDark);
                addActor(catchLlave);

            }

            // isManiqui is set by scnManiqui just before it switches here, so this entry is the
            // one that shows regOn and tries to open the lock.
            @Override
            public void onEnterScene() {

                if (isManiqui) {
                    regOn.setVisible(true);
                    onLlave();
                    isManiqui = false;
                }

            }

            // Opens the lock once both conditions hold. It is called after every screw and on the
            // isManiqui entry, so the order of screws and mannequin does not matter. For example,
            // four screws with regOn still hidden leave it closed until the mannequin is
            // completed.
            void onLlave () {

                if (tornillosQuitados == 4 && regOn.isVisible()) {

                    // itemDesarmador leaves the level here, so no screwdriver is left in the
                    // inventory once the screws are gone.
                    itemDesarmador.remove();
                    itemDesarmador.deselectItem();

                    // Shows the full-scene open image and the dark overlay together, which starts
                    // the itemLinternaOn step.
                    regLlaveOpen.addAction(new ShowIn(0.25f));
                    regLlaveDark.addAction(new ShowIn(0.25f));

                    // Removing regOn makes the condition false from then on, so a repeated call
                    // cannot replay the opening.
                    regOn.remove();
                }
            }

            @Override
            public void linkToScenes() {
                // scnManiqui can open scnLlave before acsLlave was ever used, so its back scene is
                // set here.
                setBackScene(scnPrincipal);
            }

        };

        // Mannequin scene with two invisible drop areas, one for itemBrazo and one for itemPierna.
        // Each drop shows its limb and sets the flag that scnPrincipal mirrors. When both are in
        // place, onManiqui moves the player to scnLlave.
        scnManiqui = new Scene(this, getLvlTexture("scnManiqui.jpg")) {

            ActionButton btnBrazo, btnPierna;
            RegionActor regBrazo, regPierna;
            @Override
            public void onCreateScene() {

                regBrazo  = new RegionActor(getLvlTexture("regBrazo.jpg"),  315, 248, false);
                regPierna = new RegionActor(getLvlTexture("regPierna.jpg"), 413, 142, false);

                btnBrazo = new ActionButton(311, 246, 118, 227) {
                    @Override
                    public void onTouchDown() {
                        // Only a selected itemBrazo counts. The button is removed after the limb
                        // appears, so the drop cannot repeat.
                        if (itemBrazo.isSelected()) {
                            itemBrazo.addAction(new MoveItemFromInventory(380, 390) {
                                @Override
                                public void onArrival() {

                                    regBrazo.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {

                                            // Tells scnPrincipal to show regManiquiMano on its
                                            // next entry, independently of the isManiqui flag that
                                            // onManiqui may set.
                                            isMano = true;
                                            onManiqui();
                                            btnBrazo.remove();

                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                btnPierna = new ActionButton(410, 140, 65, 180) {
                    @Override
                    public void onTouchDown() {
                        // The leg area is 65 by 180 at 410,140, and itemPierna lands at 450,230
                        // inside it.
                        if (itemPierna.isSelected()) {
                            itemPierna.addAction(new MoveItemFromInventory(450, 230) {
                                @Override
                                public void onArrival() {

                                    regPierna.addAction(new ShowIn(0.2f) {
                                        @Override
                                        public void onFinish() {

                                            // Set before the scene switch that onManiqui may
                                            // perform, so scnPrincipal picks it up on its next
                                            // entry.
                                            isPierna = true;
                                            onManiqui();
                                            btnPierna.remove();

                                        }
                                    });
                                }
                            });
                        }
                    }
                };

                addActor(regPierna);
                addActor(regBrazo);
                addActor(btnBrazo);
                addActor(btnPierna);

            }

            // Runs after each limb appears and acts only when both regions are visible, so the
            // switch to scnLlave happens once, from the second limb.
            void onManiqui () {
                if (regBrazo.isVisible() && regPierna.isVisible()) {

                    isManiqui = true;
                    setActualScene(scnLlave);

                }
            }

        };

        // The chair region is cut with itemMotosierra. This exposes catchPierna, where itemPierna
        // is caught, and sets isCortado for scnConejo and scnPrincipal.
        scnMesa = new Scene(this, getLvlTexture("scnMesa.jpg")) {

            RegionActor catchPierna;
            ActionButton regSilla;
            @Override
            public void onCreateScene() {

                catchPierna = new RegionActor(getLvlTexture("catchPierna.jpg"), 353, 176, false);

                itemPierna.setRegionToCatch(catchPierna);

                // Texture button at 360,169 that starts shown, overlapping catchPierna at 353,176,
                // which starts hidden.
                regSilla = new ActionButton(getLvlTexture("regSilla.jpg"), 360, 169, true) {
                    @Override
                    public void onTouchDown() {

                        if (itemMotosierra.isSelected()) {
                            itemMotosierra.addAction(new MoveItemFromInventory(480, 260) {
                                @Override
                                public void onArrival() {

                                    // Both fades are 0.25 seconds and run at the same time, so the
                                    // leg appears while the chair disappears.
                                    catchPierna.addAction(new ShowIn(0.25f));
                                    regSilla.addAction(new HideIn(0.25f) {
                                        @Override
                                        public void onFinish() {

                                            // The flag waits until the fade has finished. A scene
                                            // change during the fade leaves isCortado false until
                                            // onFinish runs.
                                            isCortado = true;
                                            regSilla.remove();

                                        }

                                    });

                                }
                            });
                        }
                    }
                };

                // The catch region goes in first, so regSilla sits on top and receives touches
                // until it is removed.
                addActor(catchPierna);
                addActor(regSilla);

            }
        };

        // The chainsaw stays locked behind scnCodMotosierra. Entering with isMotosierra set shows
        // the open image and catchMotosierra, where itemMotosierra is caught.
        scnMotosierra = new Scene(this, getLvlTexture("scnMotosierra.jpg")) {

            AccessTo acsCodMotosierra;
            RegionActor regMotosierraOpen;
            RegionActor catchMotosierra;
            @Override
            public void onCreateScene() {

                catchMotosierra   = new RegionActor(getLvlTexture("catchMotosierra.jpg"), 332, 196, false);
                regMotosierraOpen = new RegionActor(getLvlTexture("regMotosierraOpen.jpg"), 273, 144, false);

                itemMotosierra.setRegionToCatch(catchMotosierra);

                addActor(regMotosierraOpen);
                addActor(catchMotosierra);

            }

            // The flag is set by stateMotosierra just before it switches here, so this entry
            // applies it immediately.
            @Override
            public void onEnterScene() {

                if (isMotosierra) {
                    regMotosierraOpen.setVisible(true);
                    catchMotosierra.setVisible(true);
                    // Removing the access makes the battery slots unreachable once the chainsaw is
                    // open.
                    acsCodMotosierra.remove();
                    isMotosierra = false;
                }

            }

            @Override
            public void linkToScenes() {

                // 150 by 200 area at 340,230 leading to the battery slots.
                acsCodMotosierra = new AccessTo(scnCodMotosierra, 340, 230, 150, 200, false);
                addActor(acsCodMotosierra);

            }
        };

        // Touching the area reveals catchBateria1, where itemBateria1 is caught. catchMano, for
        // itemBrazo, shows from the start.
        scnMueble = new Scene(this, getLvlTexture("scnMueble.jpg")) {

            RegionActor catchBateria1, catchMano;
            RegionActor regMuebleMove;
            ActionButton moveMueble;
            @Override
            public void onCreateScene() {

                catchBateria1 = new RegionActor(getLvlTexture("catchBateria.jpg"), 295, 306, false);
                catchMano	  = new RegionActor(getLvlTexture("catchMano.jpg"),     462, 268, true);
                regMuebleMove = new RegionActor(getLvlTexture("regMuebleMove.jpg"), 181, 285, false);

                // itemBrazo is caught from the catchMano region, the only catch region in this
                // scene that starts shown.
                itemBrazo.setRegionToCatch(catchMano);
                itemBateria1.setRegionToCatch(catchBateria1);

                // Touch area at 265,285 built with three numbers instead of the four used by the
                // other area buttons.
                moveMueble = new ActionButton(265, 285, 150) {
                    @Override
                    public void onTouchDown() {

                        regMuebleMove.addAction(new ShowIn(0.2f) {
                            @Override
                            public void onFinish() {
                                // The battery appears only after the move animation. Removing the
                                // button keeps the reveal from running again.
                                catchBateria1.setVisible(true);
                                moveMueble.remove();
                            }
                        });

                    }
                };

                addActor(catchMano);
                addActor(regMuebleMove);
                addActor(catchBateria1);
                addActor(moveMueble);

            }

        };

        // Holds catchPila, shown from the start, where itemBateria is caught.
        scnPila = new Scene(this, getLvlTexture("scnPila.jpg")) {

            RegionActor catchPila;
            @Override
            public void onCreateScene() {

               catchPila = new RegionActor(getLvlTexture("catchPila.jpg"), 313, 390, true);

                itemBateria.setRegionToCatch(catchPila);

                addActor(catchPila);

            }
        };

        // Hub scene. It gives access to nine scenes, shows each solved puzzle through the flags on
        // entry, and holds the exit: the bare door appears after the padlock, touching it reveals
        // regExit, and touching regExit moves on to the next level.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {

            AccessTo acsCandado, acsLibrero, acsLinterna, acsLlave, acsManiqui, acsMotosierra, acsMueble, acsPila, acsReloj;
            RegionActor regManiquiMano, regManiquiPierna;
            ActionButton regExit, regPuertaSola;
            RegionActor regPrincipalCodBateria;

            @Override
            public void onCreateScene() {

                // All three regions start with false and are shown only by onEnterScene when the
                // matching flag is set.
                regManiquiMano = new RegionActor(getLvlTexture("regManiquiMano.jpg"), 529, 360, false);
                regManiquiPierna = new RegionActor(getLvlTexture("regManiquiPierna.jpg"), 529, 224, false);
                regPrincipalCodBateria = new RegionActor(getLvlTexture("regPrincipalCodBateria.jpg"), 26, 153, false);

                // Starts hidden and appears through isLlave. One touch swaps it for regExit.
                regPuertaSola = new ActionButton(getLvlTexture("regPuertaSola.jpg"), 337, 224, false) {
                    @Override
                    public void onTouchDown() {

                        regExit.addAction(new ShowIn(0.25f));
                        regPuertaSola.addAction(new HideIn(0.25f));

                    }
                };

                // Added before regPuertaSola, so it sits underneath. While the door is still
                // visible, the door receives the touch first.
                regExit = new ActionButton(getLvlTexture("regExit.jpg"), 344, 206, false) {
                    @Override
                    public void onTouchDown() {

                        // Qualified with Level_2.this because the call is made from inside the
                        // anonymous scene and button classes.
                        Level_2.this.goToNextLevel();

                    }
                };

                addActor(regExit);
                addActor(regManiquiMano);
                addActor(regManiquiPierna);
                addActor(regPrincipalCodBateria);
                addActor(regPuertaSola);

            }

            @Override
            public void onEnterScene() {

                // isLlave is cleared like the other flags, so the bare door shows once and does
                // not come back over the exit the player has opened.
                if (isLlave) {
                    regPuertaSola.setVisible(true);
                    acsCandado.remove();
                    isLlave = false;
                }

                if (isMano) {
                    // Each flag is cleared right after its effect is applied, so later entries do
                    // not repeat the setVisible.
                    regManiquiMano.setVisible(true);
                    isMano   = false;
                }
                if (isPierna) {
                    regManiquiPierna.setVisible(true);
                    isPierna = false;
                }
                // Clearing isCortado here also ends its effect in scnConejo, which reads the same
                // flag.
                if (isCortado) {
                    regPrincipalCodBateria.setVisible(true);
                    isCortado = false;
                }

            }

            @Override
            public void linkToScenes() {

                // Nine touch areas, each opening one scene. scnCandado's area is removed once the
                // padlock is opened.
                acsCandado    = new AccessTo(scnCandado,    325, 260, 150, 150, false);
                acsLibrero    = new AccessTo(scnLibrero,    635, 365, 150, 150, false);
                acsLinterna   = new AccessTo(scnLinterna,   335, 495, 150, 150, false);
                acsLlave      = new AccessTo(scnLlave,      489, 79,  150, 150, false);
                acsManiqui    = new AccessTo(scnManiqui,    490, 235, 140, 200, false);
                acsMotosierra = new AccessTo(scnMotosierra, 95,  180, 150, 150, false);
                acsMueble     = new AccessTo(scnMueble,     665, 168, 150, 150, false);
                acsPila       = new AccessTo(scnPila,       20, 345,  150, 150, false);
                acsReloj      = new AccessTo(scnReloj,      170, 410, 150, 150, false);

                addActor(acsCandado);
                addActor(acsLibrero);
                addActor(acsLinterna);
                addActor(acsLlave);
                addActor(acsManiqui);
                addActor(acsMotosierra);
                addActor(acsMueble);
                addActor(acsPila);
                addActor(acsReloj);

                // The left neighbour is scnConejo, whose right scene points back here.
                setLeftScene(scnConejo);
            }
        };

        // Opens when isReloj arrives from scnCodReloj. Entering with the flag set shows
        // regRelojOpen and catchBateria2, where itemBateria2 is caught, and hides the access to
        // the colour panel.
        scnReloj = new Scene(this, getLvlTexture("scnReloj.jpg")) {

            RegionActor catchBateria2;
            RegionActor regRelojOpen;
            AccessTo acsCodReloj;
            @Override
            public void onCreateScene() {

                catchBateria2 = new RegionActor(getLvlTexture("catchBateria2.png"), 380, 191, false);
                regRelojOpen  = new RegionActor(getLvlTexture("regRelojOpen.jpg"),  335, 160, false);

                itemBateria2.setRegionToCatch(catchBateria2);

                // catchBateria2 goes in after regRelojOpen, so it draws over the open image and
                // receives touches first.
                addActor(regRelojOpen);
                addActor(catchBateria2);

            }

            @Override
            public void onEnterScene() {

                if (isReloj){

                    catchBateria2.setVisible(true);
                    regRelojOpen.setVisible(true);
                    // The access is hidden rather than removed, so the colour panel cannot be
                    // reopened after it is solved.
                    acsCodReloj.setVisible(false);
                    isReloj = false;
                }

            }

            @Override
            public void linkToScenes() {

                // 200 by 150 area at 310,155 leading to the colour panel.
                acsCodReloj = new AccessTo(scnCodReloj, 310, 155, 200, 150, false);

                addActor(acsCodReloj);

            }
        };

        // Registers all fifteen scenes with the level. setActualScene in createLevel runs only
        // after this.
        addScene(scnCandado);
        addScene(scnCodDesarmador);
        addScene(scnCodMotosierra);
        addScene(scnCodReloj);
        addScene(scnConejo);
        addScene(scnLibrero);
        addScene(scnLinterna);
        addScene(scnLlave);
        addScene(scnManiqui);
        addScene(scnMesa);
        addScene(scnMotosierra);
        addScene(scnMueble);
        addScene(scnPila);
        addScene(scnPrincipal);
        addScene(scnReloj);

    }

    /**
     * Called after addScenes, so every scene field is set before the AccessTo objects and side
     * scenes refer to them. Scene callbacks that use the acs fields depend on this having run.
     */
    @Override
    public void linkScenes() {

        scnCandado.    linkToScenes();
        scnConejo.     linkToScenes();
        scnLibrero.    linkToScenes();
        scnLinterna.   linkToScenes();
        scnLlave.      linkToScenes();
        scnManiqui.    linkToScenes();
        scnMotosierra. linkToScenes();
        scnMueble.     linkToScenes();
        scnPila.       linkToScenes();
        scnPrincipal.  linkToScenes();
        scnReloj.      linkToScenes();

    }
}
