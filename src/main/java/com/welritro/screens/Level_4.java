/*
 * Builds the fourth level as a set of point-and-click scenes that share twelve inventory items and
 * a group of boolean flags. loadLevelResources queues the textures, the item atlas and the font.
 * createLevel then creates the items, builds seventeen Scene subclasses, links them with access
 * actors and side neighbours, and opens on scnPrincipal. Progress crosses scenes through the
 * flags: a tap in one scene sets a flag, and another scene's onEnterScene applies the change once
 * and clears it. The main chain runs from the paper and the five key parts in scnPushArma, to
 * itemArma used on the arms, to the key placed in scnPuerta, which makes regExit and goToNextLevel
 * available in the main scene.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.MoveReturningItem;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.Password;

/**
 * Clase del cuarto nivel del juego
 * se crean todos sus elementos(actores desde items hasta las distintas escenas)
 */
public class Level_4 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    /*CREACION DE LAS DISTINTAS ESCENAS(DESDE BACKGRAUNDS HASTA TODOS LOS ACTORES EN CADA ESCENA)*/
    /**
     * Escena de las armas
     */
    private Scene scnArmas;
    /**
     * Escena de los brazos
     */
    private Scene scnBrazos;
    /**
     * Escena del cajon abierto
     */
    private Scene scnCajon;
    /**
     * Escena del cajon amarrado
     */
    private Scene scnCajonAmarrado;
    /**
     * Escena de la chimenea
     */
    private Scene scnChimenea;
    /**
     * Escena del codigo de las armas
     */
    private Scene scnCodArmas;
    /**
     * Escena del codigo del telefono
     */
    private Scene scnCodTelefono;
    /**
     * Escena del codigo de la tv
     */
    private Scene scnCodTv;
    /**
     * Escena de la espada katana
     */
    private Scene scnKatana;
    /**
     * Escena del papel
     */
    private Scene scnPapel;
    /**
     * Escena de la segunda pieza de llave
     */
    private Scene scnParte2;
    /**
     * Escena de la cuarta pieza de llave
     */
    private Scene scnParte4;
    /**
     * Escena principal
     */
    private Scene scnPrincipal;
    /**
     * Escena de la puerta
     */
    private Scene scnPuerta;
    /**
     * Escena de las armas con el papel
     */
    private Scene scnPushArma;
    /**
     * Escena del telefono
     */
    private Scene scnTelefono;
    /**
     * Escena de la tv
     */
    private Scene scnTv;


    /*CREACION DE LOS ITEMS DEL NIVEL* NOTA(LAS LLAVES TAMBIEN SE CONSIDERAN ITEMS)*/
    /**
     * Quinta pieza de llave
     */
    private Item itemParte5;
    /**
     * Arma para los brazos
     */
    private Item itemArma;
    /**
     * Agua para apagar (quitar) el fuego
     */
    private Item itemAgua;
    /**
     * Antena para colocar a la tv
     */
    private Item itemAntena;
    /**
     * Papel
     */
    private Item itemPapel;
    /**
     * Katana
     */
    private Item itemKatana;
    /**
     * Segunda pieza de llave
     */
    private Item itemParte2;
    /**
     * Tercer pieza de llave
     */
    private Item itemParte3;
    /**
     * Primer pieza de llave
     */
    private Item itemParte1;
    /**
     * Cuarta pieza de llave
     */
    private Item itemParte4;
    /**
     * Llave principal
     */
    private Item itemLlave;
    /**
     * Segunda llave (se obtiene del telefono)
     */
    private Item itemLlave1;

    /*Condiciones de creacion de RegActor (solo el que requiera una condicion para aparecer*/
    private boolean isTv;
    /**
     * Each flag in this group carries one event from the scene that sets it to the scene whose
     * onEnterScene reads it. The reader applies the change and sets the flag back to false, so the
     * change runs once while the actors keep their new look. isTv is set in scnTv and read in
     * scnBrazos; isTelefono is set by the digit pad in scnCodTelefono and read in scnTelefono.
     */
    private boolean isTelefono;
    private boolean isParte4;
    /**
     * Set in scnPapel once the paper has been placed; scnPushArma then shows btnPush and
     * regPapelPush and clears it.
     */
    private boolean isPapel;
    private boolean isLlave1;
    /**
     * Set when the katana is taken in scnKatana; scnPrincipal then hides regKatanaPrincipal and
     * clears it.
     */
    private boolean isKatana;
    /**
     * Set in scnPuerta once the key is in the lock; scnPrincipal then removes acsPuerta and shows
     * regExit.
     */
    private boolean isExit;
    /**
     * Unlike the other flags, this one is recomputed on every wheel change in scnCodArmas. It
     * therefore reflects the last wheel position, and moving a wheel off the match sets it back to
     * false before scnArmas reads it on entry.
     */
    private boolean isCodArma;
    /**
     * Set after the last arm stage in scnBrazos; scnPrincipal then shows regManosPrincipal.
     */
    private boolean isBrazo;
    /**
     * Set once the rope is cut in scnCajonAmarrado; scnPrincipal then hides regAmarradoPrincipal.
     */
    private boolean isAmarrado;

    public Level_4(MyGame myGame) {
        super(myGame);
    }

    /**
     * Queues every asset by its full path. Scenes later fetch textures by bare file name through
     * getLvlTexture, and each name used in addScenes appears in this list, with catchAgua as the
     * only .png. A renamed image must therefore be changed in both places.
     */
    @Override
    public void loadLevelResources() {
        /*Se cargan todos los recursos necesarios para este nivel (imagenes y fuentes)*/
        loadAsset("gfx/levels/level4/catchAgua.png", Texture.class);
        loadAsset("gfx/levels/level4/catchAntena.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchLlave1.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchPapel.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchParte1.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchParte2.jpg", Texture.class);
        loadAsset("gfx/levels/level4/catchParte5.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regAmarradoPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regAntenaBrazos.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regAntenaPuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo1.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo2.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo3.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo4.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo5.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regBrazo6.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regCajonLibre.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regCajonOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regCajonVacio.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regCodTv.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regKatanaPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regKatanaVacio.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regLlavePuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regManosPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regOpenArmas.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPapelPuesto.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPapelPush.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regParte1Vacia.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regParte2Open.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regParte4Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regParte4Vacio.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPush1.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPush2.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPush3.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPush4.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regPush5.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regTelefonoOpen.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regTv.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regVaciaArma.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnArmas.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnBrazos.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnCajon.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnCajonAmarrado.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnChimenea.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnCodArmas.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnCodTelefono.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnCodTv.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnKatana.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnPapel.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnParte2.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnParte4.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnPushArma.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnTelefono.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnTv.jpg", Texture.class);

        /*Se cargan todas las texturas de los Items*/

        loadAsset("gfx/levels/level4/items.atlas", TextureAtlas.class);
        // The font is fetched back with getFont("codefont.fnt") by both code screens, scnCodArmas
        // and scnCodTelefono, to build their white label styles.
        loadAsset("fnt/codefont.fnt", BitmapFont.class);

    }

    /**
     * Con este metodo se crea todo el contenido del nivel
     */
    @Override
    public void createLevel() {

        /*Se agregan las regiones del atlas de los items*/
        addAtlasRegions(getAsset("gfx/levels/level4/items.atlas", TextureAtlas.class));

        // All flags are set back to false before anything is built. If createLevel runs again on
        // the same object, no event from an earlier run can be applied by an onEnterScene.
        isTv=false;
        isTelefono=false;
        isParte4=false;
        isPapel=false;
        isLlave1=false;
        isKatana=false;
        isExit=false;
        isCodArma=false;
        isBrazo=false;
        isAmarrado=false;

        /*Se agregan todos los componentes al nivel
        Primero los Items (despues se agregan a cada escena
        los Items que se requiere que esten desde el inicio)*/
        addItems();
        /*Despues se crean las escenas*/
        addScenes();
        /*Se une con cruces de escenas y se hace que la escena inicial sea la principal*/
        linkScenes();
        // The build order above matters. Items must exist before addScenes because scene setup
        // calls setRegionToCatch on them. linkScenes must run after every scene field is assigned,
        // because the access actors point at scenes created later in addScenes: scnArmas, for
        // example, links to scnCodArmas, which is built after it.
        setActualScene(scnPrincipal);
    }

    /**
     * Se crean todos los Items
     */
    @Override
    public void addItems() {

        // Each atlas region name must exist in items.atlas, which createLevel registered with
        // addAtlasRegions just before. Creating all twelve items here, ahead of the scenes, lets
        // every scene refer to the same Item objects.
        itemParte5 = new Item(this, getAtlasRegion("itemParte5"));
        itemArma = new Item(this, getAtlasRegion("itemArma"));
        itemAgua = new Item(this, getAtlasRegion("itemAgua"));
        itemAntena = new Item(this, getAtlasRegion("itemAntena"));
        itemPapel = new Item(this, getAtlasRegion("itemPapel"));
        itemKatana = new Item(this, getAtlasRegion("itemKatana"));
        itemParte2 = new Item(this, getAtlasRegion("itemParte2"));
        itemParte3 = new Item(this, getAtlasRegion("itemParte3"));
        itemParte1 = new Item(this, getAtlasRegion("itemParte1"));
        itemParte4 = new Item(this, getAtlasRegion("itemParte4"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemLlave1 = new Item(this, getAtlasRegion("itemLlave1"));


        /*Se agregan los items al nivel*/
        addActor(itemLlave1);
        addActor(itemLlave);
        addActor(itemParte5);
        addActor(itemArma);
        addActor(itemAgua);
        addActor(itemAntena);
        addActor(itemPapel);
        addActor(itemKatana);
        addActor(itemParte2);
        addActor(itemParte3);
        addActor(itemParte1);
        addActor(itemParte4);
    }

    /**
     * Se crean las diferentes escenas del nivel
     */
    @Override
    public void addScenes() {

        /****INICIA LA CREACION DE TODAS LAS ESCENAS***/


        /****CREACION DE LA ESCENA DE LAS ARMAS****/
        scnArmas = new Scene(this, getLvlTexture("scnArmas.jpg")) {

            // These are kept as fields because onEnterScene needs regOpenArmas, btnItem3 and
            // acsArmas after onCreateScene and linkToScenes have set them. acsArmas stays null
            // until linkToScenes runs.
            RegionActor regOpenArmas;
            RegionActor regVaciaArma;
            ActionButton btnItem3;
            Scene.AccessTo acsArmas;
            Scene.AccessTo acsCajon;

            @Override
            public void onCreateScene() {

                regOpenArmas = new RegionActor(getLvlTexture("regOpenArmas.jpg"), 194, 147, false);
                regVaciaArma = new RegionActor(getLvlTexture("regVaciaArma.jpg"), 294, 182, false);
                // Built with false and made visible by onEnterScene only after the weapon code is
                // solved. It covers the same spot, (294, 182), as regVaciaArma.
                btnItem3 = new ActionButton(294, 182, 90, 195, false) {
                    @Override
                    public void onTouchDown() {

                        // With a full inventory the tap does nothing and the button stays, so the
                        // piece can be taken later once a slot is free.
                        if (!isInventoryFull()) {

                            itemParte3.setPosition(335, 275);
                            // itemParte3 is placed at (335, 275), then given the first free slot
                            // before moveToInventory is called. scnKatana and scnParte4 use the
                            // same three-step order.
                            itemParte3.setInventoryIndex(getInventory().getFirstFreeIndex());
                            itemParte3.moveToInventory();

                            // regVaciaArma shows the emptied spot, and removing btnItem3 makes
                            // this pickup happen at most once.
                            regVaciaArma.setVisible(true);
                            btnItem3.remove();

                        }

                    }
                };


                // btnItem3 is added last so it lies above the two images in scene2d's draw and hit
                // order, where later children are on top.
                addActor(regOpenArmas);
                addActor(regVaciaArma);
                addActor(btnItem3);
            }

            @Override
            public void onEnterScene() {
                // Runs only when the last wheel change in scnCodArmas matched the code. The
                // cabinet opens, the piece becomes tappable, and acsArmas is removed so the code
                // screen cannot be opened again. Clearing isCodArma keeps this from repeating.
                if (isCodArma) {
                    regOpenArmas.setVisible(true);
                    btnItem3.setVisible(true);
                    acsArmas.remove();
                    isCodArma=false;
                }
            }

            @Override
            public void linkToScenes() {

                // acsArmas opens the code screen scnCodArmas, and acsCajon opens the drawer scene
                // scnCajon. Only acsArmas has to be a field, because onEnterScene removes it.
                acsArmas = new Scene.AccessTo(scnCodArmas, 330, 195, 150, false);
                acsCajon = new Scene.AccessTo(scnCajon, 285, 46, 230, 150, false);
                addActor(acsArmas);
                addActor(acsCajon);
            }
        };

        // Each arm stage takes a tap with itemArma selected and advances one image. btnBrazo1 and
        // regBrazo1 both lead to regBrazo2, then regBrazo2 leads to regBrazo3, regBrazo3 to
        // regBrazo4, and regBrazo4 to regBrazo5. regBrazo5 reveals regBrazo6 and catchLlave.
        scnBrazos = new Scene(this, getLvlTexture("scnBrazos.jpg")) {

            ActionButton btnBrazo1;
            ActionButton regBrazo1;
            ActionButton regBrazo2;
            ActionButton regBrazo3;
            ActionButton regBrazo4;
            ActionButton regBrazo5;
            RegionActor regBrazo6;
            RegionActor catchLlave;
            RegionActor regAntenaBrazos;

            @Override
            public void onCreateScene() {

                // A texture-less hit area built with true and added last, so it is on top. With
                // itemArma selected, the weapon moves to (500, 300); on arrival regBrazo2 is
                // shown, and only then is this button removed.
                btnBrazo1 = new ActionButton(225, 140, 500, true) {
                    @Override
                    public void onTouchDown() {
                        // With any other item selected, or none, the tap is ignored. Every arm
                        // stage repeats this check.
                        if (itemArma.isSelected()) {
                            itemArma.addAction(new MoveReturningItem(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       regBrazo2.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               btnBrazo1.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }
                };
                regBrazo1 = new ActionButton(getLvlTexture("regBrazo1.jpg"), Scene.X, Scene.Y, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemArma.isSelected()) {
                            itemArma.addAction(new MoveReturningItem(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       regBrazo2.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               regBrazo1.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }

                };
                // Every stage has the same shape. The tap checks itemArma, moves it with
                // MoveReturningItem, and shows the next stage. The stage removes itself only in
                // onFinish, so the next image is on screen before the current one goes away.
                regBrazo2 = new ActionButton(getLvlTexture("regBrazo2.jpg"), Scene.X, Scene.Y, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemArma.isSelected()) {
                            itemArma.addAction(new MoveReturningItem(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       regBrazo3.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               regBrazo2.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }
                };

                regBrazo3 = new ActionButton(getLvlTexture("regBrazo3.jpg"), Scene.X, Scene.Y, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemArma.isSelected()) {
                            itemArma.addAction(new MoveReturningItem(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       regBrazo4.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               regBrazo3.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }

                    }
                };
                regBrazo4 = new ActionButton(getLvlTexture("regBrazo4.jpg"), Scene.X, Scene.Y, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemArma.isSelected()) {
                            itemArma.addAction(new MoveReturningItem(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       regBrazo5.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               regBrazo4.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }
                };
                regBrazo5 = new ActionButton(getLvlTexture("regBrazo5.jpg"), Scene.X, Scene.Y, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemArma.isSelected()) {
                            // The final stage uses MoveItemFromInventory, where the five handlers
                            // before it use MoveReturningItem.
                            itemArma.addAction(new MoveItemFromInventory(500, 300) {
                                                   @Override
                                                   public void onArrival() {
                                                       catchLlave.addAction(new ShowIn(.25f));
                                                       regBrazo6.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               // isBrazo is set only after regBrazo6 finishes its
                                                               // ShowIn; scnPrincipal uses it to show
                                                               // regManosPrincipal.
                                                               isBrazo = true;
                                                               regBrazo5.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }
                };
                regBrazo6 = new RegionActor(getLvlTexture("regBrazo6.jpg"), Scene.X, Scene.Y, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 520, 401, false);
                regAntenaBrazos = new RegionActor(getLvlTexture("regAntenaBrazos.jpg"), 25, 190, false);

                // itemLlave is tied to catchLlave, which stays hidden until the last arm stage.
                // This key is the one that later opens the lock in scnPuerta.
                itemLlave.setRegionToCatch(catchLlave);


                // The stage images share the scene origin (Scene.X, Scene.Y) and are stacked in
                // order, so each later stage draws over the earlier ones. catchLlave and
                // regAntenaBrazos sit above all of them.
                addActor(regBrazo1);
                addActor(regBrazo2);
                addActor(regBrazo3);
                addActor(regBrazo4);
                addActor(regBrazo5);
                addActor(regBrazo6);
                addActor(catchLlave);
                addActor(regAntenaBrazos);
                addActor(btnBrazo1);

            }

            @Override
            public void onEnterScene() {
                // isTv comes from scnTv once the antenna is placed. regAntenaBrazos then appears
                // here, and the flag is cleared.
                if (isTv) {
                    regAntenaBrazos.setVisible(true);
                    isTv=false;
                }
            }
        };

        // The drawer opens with a plain tap and no item. It shows the open drawer and the catch
        // regions of the paper and the antenna.
        scnCajon = new Scene(this, getLvlTexture("scnCajon.jpg")) {

            RegionActor catchAntena;
            RegionActor catchPapel;
            RegionActor regCajonOpen;
            ActionButton btnAbrir;

            @Override
            public void onCreateScene() {

                catchAntena = new RegionActor(getLvlTexture("catchAntena.jpg"), 467, 299, false);
                catchPapel = new RegionActor(getLvlTexture("catchPapel.jpg"), 212, 296, false);
                regCajonOpen = new RegionActor(getLvlTexture("regCajonOpen.jpg"), 30, 162, false);

                // Both items are tied to their catch regions, which stay hidden until btnAbrir is
                // tapped.
                itemAntena.setRegionToCatch(catchAntena);
                itemPapel.setRegionToCatch(catchPapel);

                btnAbrir = new ActionButton(275, 285, 195, 165) {
                    @Override
                    public void onTouchDown() {

                        regCajonOpen.addAction(new ShowIn(.25f));

                        catchPapel.addAction(new ShowIn(.25f));
                        // Only this last ShowIn carries the onFinish that removes btnAbrir; all
                        // three actions use the same 0.25 value.
                        catchAntena.addAction(new ShowIn(.25f) {
                            @Override
                            public void onFinish() {
                                btnAbrir.remove();
                            }
                        });


                    }
                };

                addActor(regCajonOpen);
                addActor(catchAntena);
                addActor(catchPapel);
                addActor(btnAbrir);

            }
        };

        // Works in two steps. Cutting with itemKatana shows regCajonLibre and sets isAmarrado. A
        // plain tap on regCajonLibre then shows the empty drawer and catchParte5, which is tied to
        // itemParte5.
        scnCajonAmarrado = new Scene(this, getLvlTexture("scnCajonAmarrado.jpg")) {

            ActionButton regCajonLibre;
            RegionActor regCajonVacio;
            RegionActor catchParte5;
            ActionButton btnCortar;

            @Override
            public void onCreateScene() {

                // Cutting needs itemKatana selected. The katana moves to (430, 400), and the rope
                // is marked cut only once regCajonLibre has finished its ShowIn.
                btnCortar = new ActionButton(240, 224, 380, 270) {
                    @Override
                    public void onTouchDown() {
                        if (itemKatana.isSelected()) {
                            itemKatana.addAction(new MoveItemFromInventory(430, 400) {
                                                     @Override
                                                     public void onArrival() {
                                                         regCajonLibre.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 isAmarrado = true;
                                                                 btnCortar.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );
                        }
                    }
                };

                // Second step, needing no item: it shows regCajonVacio and catchParte5, and
                // removes itself once catchParte5's action has finished.
                regCajonLibre = new ActionButton(getLvlTexture("regCajonLibre.jpg"), 242, 226) {
                    @Override
                    public void onTouchDown() {
                        regCajonVacio.addAction(new ShowIn(.25f));
                        catchParte5.addAction(new ShowIn(.25f) {
                            @Override
                            public void onFinish() {
                                regCajonLibre.remove();
                            }
                        });
                    }
                };

                // Built with the shorter constructor, so it is hidden here explicitly until the
                // cut shows it. regCajonVacio below is handled the same way.
                regCajonLibre.setVisible(false);

                regCajonVacio = new RegionActor(getLvlTexture("regCajonVacio.jpg"), 242, 226);
                regCajonVacio.setVisible(false);
                catchParte5 = new RegionActor(getLvlTexture("catchParte5.jpg"), 243, 226, false);

                itemParte5.setRegionToCatch(catchParte5);

                addActor(regCajonVacio);
                addActor(regCajonLibre);
                addActor(catchParte5);
                // btnCortar is added last so it lies above regCajonLibre. Once btnCortar is
                // removed after the cut, taps can reach regCajonLibre.
                addActor(btnCortar);
            }

            @Override
            public void linkToScenes() {
                // scnCajonAmarrado and scnPushArma name each other as right and left neighbours.
                setRightScene(scnPushArma);
            }
        };

        // Putting out the fire takes itemAgua. The water moves to (380, 370), then regParte1Vacia
        // and catchParte1 are shown, and apagaFuego is removed once catchParte1 finishes.
        scnChimenea = new Scene(this, getLvlTexture("scnChimenea.jpg")) {

            RegionActor catchParte1;
            RegionActor regParte1Vacia;
            ActionButton apagaFuego;

            @Override
            public void onCreateScene() {

                catchParte1 = new RegionActor(getLvlTexture("catchParte1.jpg"), 218, 242, false);
                regParte1Vacia = new RegionActor(getLvlTexture("regParte1Vacia.jpg"), 218, 242, false);

                // itemParte1 is the part that starts the key chain in scnPushArma through btnPush.
                itemParte1.setRegionToCatch(catchParte1);

                apagaFuego = new ActionButton(230, 250, 295, 245) {
                    @Override
                    public void onTouchDown() {
                        if (itemAgua.isSelected()) {
                            itemAgua.addAction(new MoveItemFromInventory(380, 370) {
                                                   @Override
                                                   public void onArrival() {
                                                       regParte1Vacia.addAction(new ShowIn(.25f));
                                                       catchParte1.addAction(new ShowIn(.25f) {
                                                           @Override
                                                           public void onFinish() {
                                                               apagaFuego.remove();
                                                           }
                                                       });
                                                   }
                                               }
                            );
                        }
                    }
                };

                addActor(regParte1Vacia);
                addActor(catchParte1);
                addActor(apagaFuego);
            }
        };

        // The weapon cabinet code is four character wheels on a Password. Each change compares the
        // wheels with "MK16" and stores the result in isCodArma.
        scnCodArmas = new Scene(this, getLvlTexture("scnCodArmas.jpg")) {

            Label.LabelStyle styPass;
            Password passCartel;


            @Override
            public void onCreateScene() {
                // Uses a white style on codefont.fnt, the font loaded in loadLevelResources.
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);

                passCartel = new Password(styPass) {
                    Code cod1, cod2, cod3, cod4;


                    @Override
                    public void toCreatePassword() {

                        // Each wheel gets the same 36 symbols, ten digits followed by 26 letters.
                        // The four wheels are stacked at nearly the same x, from y 441 down to
                        // 182.
                        cod1 = new Code(384, 441, "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                        cod2 = new Code(385, 352, "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                        cod3 = new Code(385, 265, "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                        cod4 = new Code(385, 182, "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        // Recomputed on every change, so moving one wheel off the match turns
                        // isCodArma back to false.
                        isCodArma = isPassword("MK16");
                    }
                };
                addActor(passCartel);

            }


        };

        // A view-only screen that just shows regCodTv. It can be reached only after the antenna
        // makes acsCodTv visible in scnTv.
        scnCodTv = new Scene(this, getLvlTexture("scnCodTv.jpg")) {

            RegionActor regCodTv;

            @Override
            public void onCreateScene() {

                regCodTv = new RegionActor(getLvlTexture("regCodTv.jpg"), 177, 209, true);
                addActor(regCodTv);
            }


        };
        // A seven-digit pad. Ten digit buttons write into seven labels, pass holds the digits
        // typed so far, and cont counts them from 0 up to 7.
        scnCodTelefono = new Scene(this, getLvlTexture("scnCodTelefono.jpg")) {
            ActionButton btn[];
            String pass = "";
            Label lbl[];
            int cont = 0;
            Label.LabelStyle styPass;

            @Override
            public void onCreateScene() {

                // Ten buttons, one for each digit 0 to 9, and seven labels, one for each position
                // of the code.
                btn = new ActionButton[10];
                lbl = new Label[7];
                styPass = new Label.LabelStyle(getFont("codefont.fnt"), Color.WHITE);

                // Labels start as "0", but onEnterScene blanks them each time the screen is
                // entered.
                for (int i = 0; i < 7; i++) {
                    lbl[i] = new Label("0", styPass);
                    addActor(lbl[i]);
                    locateActor(lbl[i]);
                }

                for (int i = 0; i < 10; i++) {
                    // k is a final copy of i so each anonymous button captures its own digit; the
                    // changing loop variable cannot be captured.
                    final int k = i;
                    btn[i] = new ActionButton(200, 200, 50) {
                        @Override
                        public void onTouchDown() {
                            // When all seven digits are filled (cont is 7), the next press clears
                            // the entry and the labels, and its own digit is dropped.
                            // onCodTelefono is not called on this path, so isTelefono keeps the
                            // value it had after the seventh digit.
                            if (6 < cont) {
                                cont = 0;
                                pass = "";
                                for (int p = 0; p < 7; p++) {
                                    lbl[p].setText("");
                                }
                            } else {
                                // cont is at most 6 here, because the branch above catches 7, so
                                // lbl[cont] stays within the seven labels. For example, after
                                // pressing 3 and then 2, cont is 2 and pass is "32", so the next
                                // digit goes into lbl[2].
                                lbl[cont].setText("" + k);
                                cont++;
                                pass += k;
                                // The check runs after every digit, so isTelefono is false after
                                // each of the first six and true only if all seven match.
                                onCodTelefono();
                            }
                        }
                    };
                    addActor(btn[i]);
                }
                // All buttons are built at (200, 200) and then moved one by one to these points,
                // which place them in a ring with 0 at (435, 200).
                btn[0].setPosition(435, 200);
                btn[1].setPosition(433, 460);
                btn[2].setPosition(370, 470);
                btn[3].setPosition(310, 460);
                btn[4].setPosition(260, 420);
                btn[5].setPosition(230, 365);
                btn[6].setPosition(230, 300);
                btn[7].setPosition(255, 242);
                btn[8].setPosition(305, 200);
                btn[9].setPosition(370, 185);


                // The seven labels form one column at x 665, set 55 apart from y 470 down to 140,
                // each scaled to 0.7.
                lbl[0].setPosition(665, 470);
                lbl[0].setFontScale(.7f);
                lbl[1].setPosition(665, 415);
                lbl[1].setFontScale(.7f);
                lbl[2].setPosition(665, 360);
                lbl[2].setFontScale(.7f);
                lbl[3].setPosition(665, 305);
                lbl[3].setFontScale(.7f);
                lbl[4].setPosition(665, 250);
                lbl[4].setFontScale(.7f);
                lbl[5].setPosition(665, 195);
                lbl[5].setFontScale(.7f);
                lbl[6].setPosition(665, 140);
                lbl[6].setFontScale(.7f);

            }

            @Override
            public void onEnterScene() {
                // Entering the screen starts a fresh entry, but isTelefono is left as it is;
                // scnTelefono clears it after use.
                cont = 0;
                pass = "";
                for (int p = 0; p < 7; p++) {
                    lbl[p].setText("");
                }
            }

            public void onCodTelefono() {
                // Uses whole-string equality, so only the exact seven-digit sequence sets the
                // flag, and any shorter entry leaves it false.
                isTelefono = pass.equals("3274861");
            }
        };


        // Taking the katana needs only a free inventory slot. On success the stand shows empty,
        // and isKatana tells the main scene to hide the katana it draws.
        scnKatana = new Scene(this, getLvlTexture("scnKatana.jpg")) {

            RegionActor regKatanaVacio;
            ActionButton btnKatana;

            @Override
            public void onCreateScene() {


                regKatanaVacio = new RegionActor(getLvlTexture("regKatanaVacio.jpg"), 141, 292, false);

                btnKatana = new ActionButton(141, 290, 599, 96) {
                    @Override
                    public void onTouchDown() {
                        // A full inventory leaves the button in place so the katana can be taken
                        // later. The katana is needed afterwards to cut the rope in
                        // scnCajonAmarrado.
                        if (!isInventoryFull()) {

                            itemKatana.setPosition(400, 340);
                            itemKatana.setInventoryIndex(getInventory().getFirstFreeIndex());
                            itemKatana.moveToInventory();

                            regKatanaVacio.setVisible(true);

                            isKatana = true;

                            btnKatana.remove();

                        }

                    }
                };

                addActor(regKatanaVacio);
                addActor(btnKatana);

            }
        };


        // Placing the paper takes itemPapel. The paper moves to (400, 350) and regPapelPuesto is
        // shown; only then is isPapel set and btnPapel removed.
        scnPapel = new Scene(this, getLvlTexture("scnPapel.jpg")) {

            RegionActor regPapelPuesto;
            ActionButton btnPapel;

            @Override
            public void onCreateScene() {

                regPapelPuesto = new RegionActor(getLvlTexture("regPapelPuesto.jpg"), 162, 163, false);
                btnPapel = new ActionButton(162, 163, 495, 379) {
                    @Override
                    public void onTouchDown() {
                        if (itemPapel.isSelected()) {
                            itemPapel.addAction(new MoveItemFromInventory(400, 350) {
                                                    @Override
                                                    public void onArrival() {
                                                        regPapelPuesto.addAction(new ShowIn(.25f) {
                                                            @Override
                                                            public void onFinish() {
                                                                // isPapel makes scnPushArma show btnPush, which
                                                                // starts the key-part chain there.
                                                                isPapel=true;
                                                                btnPapel.remove();
                                                            }
                                                        });
                                                    }
                                                }
                            );
                        }
                    }
                };

                addActor(regPapelPuesto);
                addActor(btnPapel);
            }
        };


        // The box here opens with itemLlave1, the key from the phone, and reveals the second key
        // part and the water.
        scnParte2 = new Scene(this, getLvlTexture("scnParte2.jpg")) {
            RegionActor regParte2Open;
            RegionActor catchParte2;
            ActionButton btnOpenKey2;
            RegionActor catchAgua;


            @Override
            public void onCreateScene() {


                catchAgua = new RegionActor(getLvlTexture("catchAgua.png"), 443, 284, false);
                catchParte2 = new RegionActor(getLvlTexture("catchParte2.jpg"), 255, 257, false);
                regParte2Open = new RegionActor(getLvlTexture("regParte2Open.jpg"), 142, 172, false);

                // Both items are tied to catch regions that stay hidden until the box opens.
                // itemAgua is used afterwards in scnChimenea.
                itemParte2.setRegionToCatch(catchParte2);
                itemAgua.setRegionToCatch(catchAgua);

                btnOpenKey2 = new ActionButton(340, 270, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave1.isSelected()) {
                            itemLlave1.addAction(new MoveItemFromInventory(415, 345) {
                                                     @Override
                                                     public void onArrival() {
                                                         // This scene uses 0.2 for its ShowIn actions, where
                                                         // the others use 0.25. The button's removal is tied
                                                         // only to catchAgua's action.
                                                         regParte2Open.addAction(new ShowIn(.2f));
                                                         catchParte2.addAction(new ShowIn(.2f));
                                                         catchAgua.addAction(new ShowIn(.2f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 btnOpenKey2.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );
                        }
                    }
                };

                addActor(regParte2Open);
                addActor(catchParte2);
                addActor(catchAgua);
                addActor(btnOpenKey2);

            }

        };


        // The fourth key part is taken with a free inventory slot; no item is needed.
        scnParte4 = new Scene(this, getLvlTexture("scnParte4.jpg")) {

            RegionActor regParte4Vacio;
            ActionButton btnParte4;

            @Override
            public void onCreateScene() {

                regParte4Vacio = new RegionActor(getLvlTexture("regParte4Vacio.jpg"), 192, 226, false);
                btnParte4 = new ActionButton(192, 226, 408, 246) {
                    @Override
                    public void onTouchDown() {
                        // With a full inventory nothing changes, and the button stays for a later
                        // try.
                        if (!isInventoryFull()) {

                            itemParte4.setPosition(396, 349);
                            itemParte4.setInventoryIndex(getInventory().getFirstFreeIndex());
                            itemParte4.moveToInventory();

                            regParte4Vacio.setVisible(true);
                            // Picking up itemParte4 sets isParte4. The main scene reads that flag
                            // to show regParte4Principal.
                            isParte4=true;
                            btnParte4.remove();

                        }

                    }
                };

                addActor(regParte4Vacio);
                addActor(btnParte4);
            }
        };


        // The hub scene. Nine access actors lead to the other rooms, and onEnterScene turns each
        // pending flag into a lasting change to this scene's images.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {


            RegionActor regAmarradoPrincipal;
            ActionButton regExit;
            RegionActor regKatanaPrincipal;
            RegionActor regManosPrincipal;
            RegionActor regParte4Principal;
            Scene.AccessTo acsKatana;
            Scene.AccessTo acsPuerta;
            Scene.AccessTo acsParte2;
            Scene.AccessTo acsParte4;
            Scene.AccessTo acsCajonAmarrado;
            Scene.AccessTo acsBrazos;
            Scene.AccessTo acsChimenea;
            Scene.AccessTo acsArmas;
            Scene.AccessTo acsTv;

            @Override
            public void onCreateScene() {

                // The tied drawer and katana images start visible and are hidden later; the hands
                // and the fourth-part images start hidden and are shown later.
                regAmarradoPrincipal = new RegionActor(getLvlTexture("regAmarradoPrincipal.jpg"), 691, 203, true);
                // regExit is an ActionButton that starts hidden and is shown only after the key is
                // placed in scnPuerta. Tapping it calls goToNextLevel.
                regExit = new ActionButton(getLvlTexture("regExit.jpg"), 290, 190, false) {
                    @Override
                    public void onTouchDown() {
                        goToNextLevel();
                    }
                };
                regKatanaPrincipal = new RegionActor(getLvlTexture("regKatanaPrincipal.jpg"), 161, 321, true);
                regManosPrincipal = new RegionActor(getLvlTexture("regManosPrincipal.jpg"), 471, 275, false);
                regParte4Principal = new RegionActor(getLvlTexture("regParte4Principal.jpg"), 355, 424, false);

                addActor(regAmarradoPrincipal);
                addActor(regExit);
                addActor(regKatanaPrincipal);
                addActor(regManosPrincipal);
                addActor(regParte4Principal);

            }

            @Override
            public void onEnterScene() {
                // Each block runs only for a flag set since the last entry, and it clears that
                // flag, so the change is applied once; the images keep their new visibility
                // afterwards. Several flags can be pending at once, and all of them are applied on
                // the same entry.
                if(isExit){
                    // acsPuerta is removed so the door no longer opens scnPuerta once the key is
                    // in, and regExit is made visible.
                    acsPuerta.remove();
                    regExit.setVisible(true);
                    isExit=false;
                }
                if(isBrazo){
                    regManosPrincipal.setVisible(true);
                    isBrazo=false;
                }
                if(isKatana){
                    regKatanaPrincipal.setVisible(false);
                    isKatana=false;
                }
                if(isParte4){
                    regParte4Principal.setVisible(true);
                    isParte4=false;
                }
                if(isAmarrado){
                    regAmarradoPrincipal.setVisible(false);
                    isAmarrado=false;
                }

            }

            @Override
            public void linkToScenes() {

                // The access actors are created here rather than in onCreateScene because their
                // target scenes are assigned later in addScenes. acsPuerta is kept in a field so
                // onEnterScene can remove it.
                acsPuerta = new AccessTo(scnPuerta, 335, 239, 112, 161, false);
                acsParte2 = new AccessTo(scnParte2, 450, 160, 155, 97, false);
                acsKatana = new AccessTo(scnKatana, 155, 315, 150, 140, false);
                acsParte4 = new AccessTo(scnParte4, 330, 420, 150, 131, false);
                acsCajonAmarrado = new AccessTo(scnCajonAmarrado, 645, 170, 150, false);
                acsBrazos = new AccessTo(scnBrazos, 480, 285, 186, 141, false);
                acsChimenea = new AccessTo(scnChimenea, 155, 160, 150, false);
                acsArmas = new AccessTo(scnArmas, 23, 200, 110, 200, false);
                acsTv = new AccessTo(scnTv, 446, 263, 161, 71, false);


                // These are added after the images from onCreateScene, so the access actors lie on
                // top of those images.
                addActor(acsPuerta);
                addActor(acsParte2);
                addActor(acsKatana);
                addActor(acsParte4);
                addActor(acsCajonAmarrado);
                addActor(acsBrazos);
                addActor(acsChimenea);
                addActor(acsArmas);
                addActor(acsTv);

            }
        };

        // The exit door. Placing itemLlave in the lock shows regLlavePuesta and sets isExit, which
        // the main scene turns into the working exit.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {

            RegionActor regLlavePuesta;
            ActionButton btnPushLlave;



            @Override
            public void onCreateScene() {

                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 365, 140, false);
                btnPushLlave = new ActionButton(365, 140, 130, 265) {
                    @Override
                    public void onTouchDown() {
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(430, 270) {
                                                    @Override
                                                    public void onArrival() {
                                                        regLlavePuesta.addAction(new ShowIn(.25f) {
                                                            @Override
                                                            public void onFinish() {

                                                                // isExit is set only after regLlavePuesta finishes
                                                                // its ShowIn, and btnPushLlave is removed so the key
                                                                // cannot be used twice.
                                                                isExit=true;
                                                                btnPushLlave.remove();

                                                            }
                                                        });


                                                    }

                                                }
                            );
                        }
                    }
                };

                addActor(regLlavePuesta);
                locateActor(regLlavePuesta);
                addActor(btnPushLlave);

            }
        };


        // The key-part mechanism. btnPush appears once the paper is placed, and parts 1 to 5 must
        // be used in that order. Each part is shown as a new image over the last, ending at
        // regPush5, the region where itemArma is caught.
        scnPushArma = new Scene(this, getLvlTexture("scnPushArma.jpg")) {

            ActionButton regPush1;
            ActionButton regPush2;
            ActionButton regPush3;
            ActionButton regPush4;
            RegionActor regPush5;
            RegionActor regPapelPush;
            ActionButton btnPush;
            Scene.AccessTo acsPapel;

            @Override
            public void onCreateScene() {

                // Each stage checks for one specific part: regPush1 takes itemParte2, regPush2
                // takes itemParte3, regPush3 takes itemParte4, and regPush4 takes itemParte5. If a
                // different item is selected, the stage stays as it is.
                regPush1 = new ActionButton(getLvlTexture("regPush1.jpg"), 66, 212, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemParte2.isSelected()) {
                            itemParte2.addAction(new MoveItemFromInventory(370, 315) {
                                                     @Override
                                                     public void onArrival() {
                                                         regPush2.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 regPush1.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );

                        }
                    }
                };
                regPush2 = new ActionButton(getLvlTexture("regPush2.jpg"), 66, 212, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemParte3.isSelected()) {
                            itemParte3.addAction(new MoveItemFromInventory(370, 315) {
                                                     @Override
                                                     public void onArrival() {
                                                         regPush3.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 regPush2.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );

                        }
                    }

                };
                regPush3 = new ActionButton(getLvlTexture("regPush3.jpg"), 66, 212, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemParte4.isSelected()) {
                            itemParte4.addAction(new MoveItemFromInventory(370, 315) {
                                                     @Override
                                                     public void onArrival() {
                                                         regPush4.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 regPush3.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );

                        }
                    }

                };
                regPush4 = new ActionButton(getLvlTexture("regPush4.jpg"), 66, 212, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemParte5.isSelected()) {
                            itemParte5.addAction(new MoveItemFromInventory(370, 315) {
                                                     @Override
                                                     public void onArrival() {
                                                         regPush5.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 regPush4.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );

                        }
                    }

                };
                // The last stage has no touch handler of its own; it serves as the catch region
                // for itemArma.
                regPush5 = new ActionButton(getLvlTexture("regPush5.jpg"), 66, 212, false);
                regPapelPush = new RegionActor(getLvlTexture("regPapelPush.jpg"), 56, 444, false);

                itemArma.setRegionToCatch(regPush5);

                // First step of the chain. It stays hidden until isPapel is applied, then takes
                // itemParte1 and moves it to (370, 315), the same point used for every part. It
                // shows regPush1 and then removes itself.
                btnPush = new ActionButton(66, 212, 612, 206, false) {
                    @Override
                    public void onTouchDown() {
                        if (itemParte1.isSelected()) {
                            itemParte1.addAction(new MoveItemFromInventory(370, 315) {
                                                     @Override
                                                     public void onArrival() {
                                                         regPush1.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 btnPush.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );

                        }
                    }

                };

                addActor(regPapelPush);
                addActor(regPush1);
                addActor(regPush2);
                addActor(regPush3);
                addActor(regPush4);
                addActor(regPush5);
                // btnPush is added last so it sits above the stacked stage images, all of which
                // are at (66, 212).
                addActor(btnPush);

            }

            @Override
            public void onEnterScene() {
                // Once the paper has been placed, the hint image and btnPush become visible. The
                // flag is cleared so this happens only once.
                if(isPapel){
                    btnPush.setVisible(true);
                    regPapelPush.setVisible(true);
                    isPapel=false;
                }
            }

            @Override
            public void linkToScenes() {
                // acsPapel leads to scnPapel, where the paper is placed. scnCajonAmarrado is the
                // left neighbour, matching its own setRightScene.
                acsPapel = new AccessTo(scnPapel, 125, 455, 450, 105, false);
                addActor(acsPapel);
                setLeftScene(scnCajonAmarrado);
            }
        };

        // The phone opens from its code. After the right seven digits in scnCodTelefono, entering
        // here shows the open phone and catchLlave1 and removes the way back to the pad.
        scnTelefono = new Scene(this, getLvlTexture("scnTelefono.jpg")) {
            RegionActor regTelefonoOpen;
            RegionActor catchLlave1;
            AccessTo acsCodTelefono;

            @Override
            public void onCreateScene() {
                regTelefonoOpen = new RegionActor(getLvlTexture("regTelefonoOpen.jpg"), 258, 236, false);
                catchLlave1 = new RegionActor(getLvlTexture("catchLlave1.jpg"), 259, 237, false);

                itemLlave1.setRegionToCatch(catchLlave1);

                addActor(regTelefonoOpen);
                addActor(catchLlave1);
            }

            @Override
            public void onEnterScene() {
                // acsCodTelefono, created in linkToScenes, is removed here so the pad cannot be
                // reopened once the phone is open.
                if(isTelefono){
                    regTelefonoOpen.setVisible(true);
                    catchLlave1.setVisible(true);
                    acsCodTelefono.remove();
                    isTelefono=false;
                }
            }

            @Override
            public void linkToScenes() {
                // scnTv is the left neighbour, and scnTv names this scene as its right neighbour.
                acsCodTelefono = new AccessTo(scnCodTelefono,370,160,260,165,false);
                addActor(acsCodTelefono);
                setLeftScene(scnTv);
            }
        };
        // Placing itemAntena on the TV shows the antenna and the screen, sets isTv for scnBrazos,
        // and makes acsCodTv visible so the TV code screen can be opened.
        scnTv = new Scene(this, getLvlTexture("scnTv.jpg")) {

            RegionActor regAntenaPuesta;
            RegionActor regTv;
            RegionActor regBrazo;
            ActionButton btnPonerAntena;
            AccessTo acsCodTv;

            @Override
            public void onCreateScene() {
                regAntenaPuesta = new RegionActor(getLvlTexture("regAntenaPuesta.jpg"), 322, 318, false);
                regTv = new RegionActor(getLvlTexture("regTv.jpg"), 317, 205, false);

                // regBrazo is the only image in this scene that starts visible.
                regBrazo = new RegionActor(getLvlTexture("regBrazo.jpg"), 534, 140, true);

                btnPonerAntena = new ActionButton(322, 318, 150) {
                    @Override
                    public void onTouchDown() {
                        if (itemAntena.isSelected()) {
                            itemAntena.addAction(new MoveItemFromInventory(397, 394) {
                                                     @Override
                                                     public void onArrival() {
                                                         regAntenaPuesta.addAction(new ShowIn(.25f));
                                                         regTv.addAction(new ShowIn(.25f) {
                                                             @Override
                                                             public void onFinish() {
                                                                 // These three steps run only after regTv finishes
                                                                 // its ShowIn. acsCodTv already exists by then,
                                                                 // because createLevel linked all scenes before
                                                                 // opening the first one.
                                                                 isTv = true;
                                                                 acsCodTv.setVisible(true);
                                                                 btnPonerAntena.remove();
                                                             }
                                                         });
                                                     }
                                                 }
                            );
                        }
                    }
                };

                addActor(regAntenaPuesta);
                addActor(regTv);
                addActor(regBrazo);
                addActor(btnPonerAntena);
            }

            @Override
            public void onEnterScene() {

            }

            @Override
            public void linkToScenes() {
                // Created with false and also hidden explicitly, so the TV code screen cannot be
                // opened until the antenna is placed.
                acsCodTv = new AccessTo(scnCodTv, 285, 165, 230, 195, false);
                acsCodTv.setVisible(false);

                addActor(acsCodTv);
                setRightScene(scnTelefono);
            }
        };


        /****TERMINA LA CREACION DE LAS  ESCENAS***/
        addScene(scnArmas);
        // addScene registers each scene with the level. All seventeen are added, including the
        // code screens reached only through access actors.
        addScene(scnBrazos);
        addScene(scnCajon);
        addScene(scnCajonAmarrado);
        addScene(scnChimenea);
        addScene(scnCodArmas);
        addScene(scnCodTv);
        addScene(scnCodTelefono);
        addScene(scnKatana);
        addScene(scnPapel);
        addScene(scnParte2);
        addScene(scnParte4);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnPushArma);
        addScene(scnTelefono);
        addScene(scnTv);


    }

    /**
     * En este metodo se agregan todos los accesos desde una escena a otra.
     */
    @Override
    public void linkScenes() {

        // Every scene that overrides linkToScenes is in this list, and the others listed run the
        // inherited version. scnCodArmas, scnCodTv and scnPapel are not called here. Each shown
        // override only reads scene fields that addScenes has already assigned.
        scnPuerta.linkToScenes();
        scnCajon.linkToScenes();
        scnCodTelefono.linkToScenes();
        scnKatana.linkToScenes();
        scnParte4.linkToScenes();
        scnPrincipal.linkToScenes();
        scnCajonAmarrado.linkToScenes();
        scnBrazos.linkToScenes();
        scnParte2.linkToScenes();
        scnChimenea.linkToScenes();
        scnArmas.linkToScenes();
        scnTv.linkToScenes();
        scnTelefono.linkToScenes();
        scnPushArma.linkToScenes();

    }
}
