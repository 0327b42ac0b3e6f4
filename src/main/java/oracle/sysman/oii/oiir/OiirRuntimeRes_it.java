/*
 * Supplies Italian text for an installer's runtime as a ListResourceBundle. One static table pairs
 * each string key with its display text: platform and language names, wizard labels, button
 * captions, error and progress messages, log lines and response-file templates. The base class
 * reads the table through getContents, builds a key-to-value map from it, and answers getString
 * and getObject from that map, so this class keeps no other state. Because the class name ends in
 * _it, ResourceBundle.getBundle picks this bundle for an Italian locale. Many values are
 * MessageFormat patterns whose {n} slots are filled by the caller.
 */
package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
 * Overrides only getContents, so key lookup, caching, key enumeration and fallback to a parent
 * bundle all come from ListResourceBundle. A key that is absent here and in every parent makes
 * getString throw MissingResourceException. While building its map, ListResourceBundle throws
 * NullPointerException for a null key or value, so every row must hold two non-null entries. All
 * values in the table are String, so getString works for every key, while getStringArray on any of
 * them would throw ClassCastException.
 */
public class OiirRuntimeRes_it extends ListResourceBundle
{

 /**
  * Returns the shared table on every call, with no per-call work. ListResourceBundle loads the
  * rows into its map in array order, and a later put replaces an earlier one. So when a key
  * repeats, the last row wins. S_CAUTION, for example, appears twice with the same text, and
  * lookups return the second row. Any new row whose key already appears earlier would silently
  * replace the earlier text.
  */
 public Object[][] getContents()
  {
    // The JVM runs static initialization once under its class-initialization lock, so the table is
    // complete before any thread reaches this line, and all instances of the bundle return the
    // same array. The final modifier fixes only the reference, not the rows or their slots.
    return contents;

  }

        /**
         * Each row is a two-element {key, value} pair. The compiler folds the + joins between
         * adjacent literals into one constant string. Values with {n} slots act as MessageFormat
         * patterns, where a doubled apostrophe prints one apostrophe and a quoted brace prints a
         * literal brace. For example, "L''area di destinazione {0}" formatted with "X" gives
         * "L'area di destinazione X", and S_TOPLEVEL_COMP_FORMAT formatted with "a" and "1" gives
         * {"a","1"}. Some patterns skip indexes: S_OWNERSHIP_ERROR_GRP uses only {0}, {2} and {3}.
         * MessageFormat ignores unused arguments, so one argument array can serve all three
         * ownership messages.
         */
        static final Object[][] contents =
            {
            ///////////////////////////////////////////////////////////////////
            // Supported Platforms
            //////////////////////////////////////////////////////////////////
            {"S_PLATFORM_912",              "Windows NT e Windows 2000"                     },
            {"S_PLATFORM_615",              "Windows 95 e Windows Me"                       },
            {"S_PLATFORM_50",               "Windows 98"                                    },
            {"S_PLATFORM_453",              "Solaris"                                       },
            {"S_PLATFORM_601",              "Dec Alpha Windows NT"                          },
            {"S_PLATFORM_173",              "Sun Solaris V2 Intel"                          },
            {"S_PLATFORM_467",              "Siemens-Nixdorf MX300/MX500 (Intel) UNIX"      },
            {"S_PLATFORM_295",              "Siemens Nixdorf/Siemens Pyramid Reliant"       },
            {"S_PLATFORM_87",               "Digital UNIX"                                  },
            {"S_PLATFORM_610",              "IBM SP AIX"                                    },
            {"S_PLATFORM_198",              "Sequent Dynix/PTX"                             },
            {"S_PLATFORM_918",              "Unixware"                                      },
            {"S_PLATFORM_913",              "DEC Alpha SEVMS (Secure)"                      },
            {"S_PLATFORM_162",              "Data General AViiON Serie [ix86] DG/UX"        },
            {"S_PLATFORM_2",                "HP 9000 Serie HP-UX"                           },
            {"S_PLATFORM_30",               "IBM 370 390 MVS"                               },
            {"S_PLATFORM_21",               "Novell NetWare 4.11"                           },
            {"S_PLATFORM_10021",            "Novell NetWare 5.00"                           },
            {"S_PLATFORM_111",              "NEC EWS4800 Cisc UNIX"                         },
            {"S_PLATFORM_90",               "Hitachi System V UNIX"                         },
            {"S_PLATFORM_168",              "Silicon Graphics UNIX"                         },

            ////////////////////////////////////////////////////////////////////////
            // Pseudoplatform Names : Platform on which NC OS gets installed
            ////////////////////////////////////////////////////////////////////////

            {"S_PLATFORM_888",      "NC OS" },

            // New Platform Id for Linux Intel

            {"S_PLATFORM_46",      "Linux" },

            //////////////////////////////////
            // Platform Groups
            //////////////////////////////////
            {"S_PLATGROUP_1",       "Piattaforme Unix"                             },
            {"S_PLATGROUP_2",       "Piattaforme desktop"                          },
            {"S_PLATGROUP_3",       "Piattaforme Windows"                          },

            //////////////////////////////////
            // Release Level Strings
            /////////////////////////////////
            {"S_UNIDENTIFIED_PLATFORM_ERROR",
                "OUI non può determinare la piattaforma di questo sistema. Ciò può verificarsi "
                + "se OUI viene eseguito su un sistema non supportato o se è presente un bug in OUI. "
                + "Confermare che il sistema sia una configurazione supportata e in tal caso "
                + "contattare il Supporto Oracle."},

            {"S_RLEVEL_PRODUCTION", "Produzione"                                    },
            {"S_RLEVEL_BETA",       "Beta"                                          },
            {"S_RLEVEL_ALPHA",      "Alfa"                                          },
            {"S_RLEVEL_DEVELOPMENT","Sviluppo"                                      },
            {"S_RLEVEL_RANGE",      "Livello di rilascio sconosciuto {0}"             },

            //S_VAR_TYPE_STRINGS
            {"S_VARTYPE_1",         "Stringa"},
            {"S_VARTYPE_2",         "Numero"},
            {"S_VARTYPE_3",         "Booleano"},
            {"S_VARTYPE_4",         "ElencoStringhe"},

            {"OIH_RESERVED_ARG",    "%1% è un valore RISERVATO per %2%"             },
            {"OIH_BOOKNAME",        "Guida in linea di Oracle Universal Installer"  },

            {"S_CANC_WRITE_SESSION",
                "L''area di destinazione {0} contiene una sessione di scrittura annullata."},
            {"S_CANC_READ_SESSION",
                "L''area di destinazione {0} contiene una sessione di lettura annullata."},
            {"S_ACTIVE_WRITER_IN_WL",
                "L''area di destinazione {0} è utilizzata da un''altra sessione di scrittura. "
                + "Impossibile applicare il lock di scrittura."},
            {"S_CLUSTER_INVENTORY_LOCKING", 
                "Lock dell'inventario sui nodi del cluster", },
            {"S_CLUSTER_INVENTORY_LOCKING_DESC",
                "Un''area di destinazione {0} è utilizzata come origine da un''altra sessione nel nodo del "
                + "cluster {1}. Impossibile applicare il lock di scrittura."},
            {"S_ACTIVE_READERS_IN_WL",
                "L''area di destinazione {0} è utilizzata come origine da un''altra sessione. "
                + "Impossibile applicare il lock di scrittura."},
            {"S_ACTIVE_WRITER_IN_RL",
                "L''area di destinazione {0} è utilizzata da un''altra sessione di scrittura. "
                + "Impossibile applicare il lock di lettura."},
            {"S_OTHER_INVALID_COND",
                "L''area di destinazione {0} non può essere utilizzata poiché è in uno stato non valido."},
            {"S_SCRATCHPATH_ERROR",     "Errore nella creazione del percorso {0}. "},

            ////////////////////////////////////////////////////////////////////////////
            // Install UI related text
            ////////////////////////////////////////////////////////////////////////////
            {"S_LOADING",               "Caricamento in corso..."},
            {"S_WELCOME",               "Installazione guidata"},
            {"S_INSTALLER_DESC",        "Oracle Universal Installer consente di installare e configurare "
                                        +"i prodotti Oracle."},
            {"S_NAVIGATION_PROMPT",     "Fare clic su \"Prodotti installati...\" "
                                        +"per visualizzare tutti i prodotti installati."},
            {"S_FILE_LOC",              "Posizioni file"},
            {"S_FROM",                  "Origine..."                                    },
            {"S_FROM_PROMPT",           "Immettere il percorso completo del file che rappresenta "
                                        +"il prodotto o i prodotti da installare:"},
            {"S_TO",                    "Destinazione..."                                 },
            {"S_TO_PROMPT",             "Immettere o selezionare il nome e il percorso completo di "
                                        +"una Oracle home:"},
            {"S_TO_LOC_PROMPT",         "Immettere o selezionare il percorso completo della Oracle home:"},
            {"S_OHOME_PROMPT",          "Specificare la Oracle home per l'installazione dei prodotti"},
            {"S_APPLTOP_PROMPT",        "Immettere o selezionare un nome APPL_TOP con il percorso completo:"},
            {"S_CHOOSE_DIR",            "Scegli directory"},
            {"S_PATH_LABEL",            "Percorso:"},
            {"S_NAME_LABEL",            "Nome:"},
            {"S_LOGIN_STATUS",          "Login : {0} "   },
            {"S_LOGIN_NA",              "Non applicabile"     },
            {"S_LOGIN_UNSPEC",          "Non specificato"    },
            {"S_LOGIN_SPEC",            "{0} ({1})"     },
            {"S_LOGIN_ANONLOGIN",       "Anonimo"  },
            {"S_OH_NAME",               "Nome Oracle home"     },
            {"S_OH_NAME_PROMPT",        "È stata scelta una nuova posizione di destinazione. "
                                        +"Poiché il computer dispone di Oracle home multiple, "
                                        +"è necessario assegnare un nome alla home scelta. "
                                        +"Specificare un nome per la nuova Oracle home."},

            {"S_OH_NAME_LABEL",         "Nome Oracle home:"},

            {"S_ERR_NO_HOME_NAME",      "Immettere un nome per {0}."                       },
            {"S_ERR_BAD_HOME_NAME",     "Il nome {0} non è valido. I nomi {0} devono essere di 16 "
                                        +"caratteri al massimo e contenere caratteri alfanumerici o ''_''."},
            {"S_ERR_DUP_OH_NAME",       "Nome esistente. Immettere un altro nome."           },
            {"S_ERR_DUP_OH_PATH",
                "La posizione specificata ha già una Oracle home con un nome diverso. Specificare un'altra posizione"},
            {"S_ERR_OHNAME_NULL",    "Il nome della directory Oracle home è nullo."},

            {"S_STGINV_PROG_MSG",       "Caricamento della lista dei prodotti in corso. Attendere."   },
            {"S_STGINV_PROG_TITLE",     "Caricamento delle informazioni sul prodotto"},
            {"S_STGINV_PROD_PROG_MSG",  "Caricamento dei prodotti in corso. Attendere."},

            {"S_SUB_LOGIN",             "Login sottoscrittore"     },
            {"S_NEW_SERVER_PROMPT",     "Prima connessione a {0}" },
            {"S_LOGIN_TYPE_PROMPT",     "Scegliere le credenziali di login che si "
                                        + "desidera usare per questo server:"},
            {"S_LOGIN_TYPE",            "Tipo di login"},
            {"S_ANON_LABEL",            "Login come utente anonimo"},
            {"S_REGISTERED_LABEL",      "Login come sottoscrittore registrato"},
            {"S_USER_CAT",              "Autenticazione:"},
            {"S_LOGIN_NAME",            "Nome login:"},
            {"S_PASSWORD",              "Password:"},
            {"S_CHG_LOGIN_SETTINGS",    "Modifica login.."},
            {"S_SETTINGS",              "Impostazioni.."},
            {"S_INVENTORY_LOC",         "Posizione inventario"},
         
            {"S_INV_LOC_INTRO",         "Questa è la prima installazione su questo computer. "
                                        + "Come parte di questa prima installazione, "
                                        + "è necessario specificare una directory base per i file di "
                                        + "installazione."},

            {"S_PROD_FILES_INTRO" ,     "Per i file di installazione per prodotto verrà impostata "
                                        + "automaticamente un'altra directory."},

            {"S_PROD_FILES_SIZE",       "La dimensione dei file di installazione per prodotto pu\u00F2 "
                                        + "variare in base alla complessit\u00E0 dei prodotti "
                                        + "installati. Pianificare circa 150 KB per prodotto."},

            {"S_INV_LOC_LABEL",         "Directory base:"},

            {"S_INV_LOC_DESC",         "* Contiene i file per prodotto e permanenti nelle relative sottodirectory."},

            {"S_INV_LOC_REQ",          "* Deve essere disponibile per l'accesso in scrittura a qualsiasi utente "
                                       + "che esegua l'installazione o la disinstallazione dei prodotti "
                                       + "su questo computer."},

            {"S_INV_LOC_PROMPT",        "Scegliere la directory base"},

            {"S_INV_FILES_LOC",         "I file inventario risiederanno in: "},

            {"S_PROD_FILES_LOC",        "I file per prodotto risiederanno in: "},

            {"S_INV_LOC_NULL_ERR",      "La posizione dell'inventario non può essere vuota."         },

            {"S_INV_LOC_PLATFORM_ERR",  "In questa posizione è già presente un inventario creato "
                                        + "eseguendo Installer da un altro sistema operativo"},

            {"S_INV_LOC_RECOV_ERR",     "La posizione dell''inventario {0} impostata dalla sessione di "
                                        + "installazione precedente non è più accessibile. "
                                        + "I prodotti installati nell''ultima versione potrebbero "
                                        + "non essere più disponibili. Creare comunque il nuovo inventario?"},
            {"S_INV_LOC_INVALID_ERR",   "La posizione dell'inventario non è valida."                 },
            {"S_INV_LOC_PERM_ERR",
                        "Non si dispone dell'autorizzazione necessaria per la scrittura sulla posizione dell'inventario."      },
            {"S_INV_LOC_CREATE_ERR",
                        "Impossibile creare la posizione dell'inventario. Non si dispone dell'autorizzazione necessaria di scrittura su questa posizione."},
            {"S_INV_SETUP_ERR",         "Impossibile impostare l'inventario. È possibile che non si disponga "
                                        + "dell'autorizzazione appropriata."},

            {"S_INV_SETUP_SILENT_ERR",  
                        "Perché l''installazione in background prosegua è necessario creare un inventario di "
                    + "installazione su questo sistema. Eseguire lo script in {0} con privilegi root e "
                    + "riprovare l''installazione in background. Per ulteriori dettagli, vedere {1}."},


            /* Error message  :  Note that this message will have line breaks (\n) in it. Please translate that as well.*/
            {"S_INV_SETUP_SILENT_ERR_DETAILS",
                    "Perché l''installazione in background prosegua è necessario creare un inventario di "
                    + "installazione su questo sistema. A tale scopo, seguire i passi riportati di seguito. \n "
                    + "1. Eseguire lo script in {0} con privilegi root. \n "
            + "2. In questo modo verrà creato il file di riferimento all''inventario {1}. Controllare "
                    + "il contenuto di questo file e, se necessario, modificare i campi relativi alla "
                    + "posizione dell''inventario e al nome di gruppo. Per modificare il file è necessario "
                    + "disporre di privilegi root. \n "
            + "3. Al termine delle operazioni precedenti, è possibile rieseguire l''installazione "
                    + "in background utilizzando la stessa riga di comando."},

            {"S_ERR_INV_LOC_NOT_READABLE",
                        "Impossibile leggere l''inventario di installazione {0} su questo "
                        + "sistema. Controllare di disporre delle autorizzazioni appropriate."},

            {"S_ERR_INV_PTR_FILE",
                        "Impossibile leggere il file di riferimento all''inventario: {0}. "
                        + "Controllare di disporre delle autorizzazioni appropriate."},

            {"S_ERR_INST_LOC_REG_ENTRY",
                        "Impossibile leggere la voce di registro per la posizione "
                        + "dell''inventario: {0}. Verificare l''esistenza della voce di "
                        + "registro e controllare di disporre delle autorizzazioni "
                        + "appropriate."},

            {"S_INV_BASE_DIR",          "<directory base>" },
            {"S_HOME_PLATFORM_ERR",
                        "La posizione {0} selezionata contiene già una Oracle home "
                        + "oppure APPL_TOP è stato creato durante l''esecuzione di un altro "
                        + "sistema operativo."},
            {"S_INV_LOC_INFO",
                        "Chiunque installa o disinstalla prodotti su questo computer "
                        + "deve poter scrivere su questa directory."},
            {"S_INV_LOC_PROMPT_1",      "Specificare una directory base per l'inventario di installazione:"},

			{"S_INV_LOC_MOVE",        "L''inventario centrale verrà spostato in: {0}"},
            {"S_ERR_FILES_MODIFIED",
                        "Il seguente o i seguenti file sono stati modificati sul disco:\n{0}. "
                    + "\nSe si prosegue l''installazione, alcuni dati importanti potrebbero venire "
                    + "danneggiati. Si consiglia di interrompere questa sessione e riavviare OUI. "
                    + "\n\nInterrompere la sessione?"},
            {"S_UNIX_GROUP",            "Nome gruppo UNIX"                 },
            {"S_UNIX_GROUP_PROMPT",
                        "È possibile specificare il nome di un gruppo UNIX con l'autorizzazione appropriata per "
                        + "aggiornare il software Oracle su questo sistema.\n\nSe si desidera autorizzare "
                        + "solo la root, non specificare alcun valore in questo campo e scegliere "
                        + "\"Avanti\" per continuare l'installazione.\n"},
            {"S_UNIX_GROUP_LABEL",      "Nome gruppo UNIX: "            },
            {"S_RUN_ROOTSH_TITLE",      "Privilegi per l'installazione"},
            {"S_RUN_ROOTSH_PROMPT",
                        "Eseguire uno script di configurazione come root prima di continuare l''installazione. "
                        + "Lasciare attiva questa finestra, eseguire {0} come root da un''altra finestra, "
                        + "quindi tornare qui e fare clic su OK per continuare."},

            {"S_RUN_ROOTSH_CLUSTER",
                        "Eseguire uno script di configurazione come root prima di continuare l''installazione. "
                        + "Lasciare attiva questa finestra, eseguire {0} come root su {1} da un''altra finestra, "
            + "quindi tornare qui e fare clic su OK per continuare."},

            {"S_UNIX_SCRIPT_ERR",
                        "Impossibile generare lo script temporaneo: {0}. Impossibile continuare l''installazione."},
            {"S_UNIX_GROUP_ERR",
                        "Impossibile modificare il gruppo di appartenenza dell''inventario di Oracle Installer nel "
                    + "nome del gruppo richiesto \"{0}\". Il gruppo specificato non esiste oppure l''ID utente "
                    + "corrente non appartiene a tale gruppo. Se il gruppo esiste, è possibile eseguire lo "
                    + "script della shell Bourne {1} come root per modificare il nome del gruppo al termine "
                    + "dell''installazione."},
            {"S_ERR_REG_ACCESS",        "Errore di accesso al registro"},
            {"S_ROOTSH_INV_LOC_COM",    "# Crea il file di riferimento alla posizione dell'inventario del software"},
            {"S_ROOTSH_INV_LOC",        "Creazione del file di riferimento all'inventario Oracle "},
            {"S_ROOTSH_INV_DIR_COM",    "# Crea la directory dell'inventario se non esiste"},
            {"S_ROOTSH_INV_DIR",        "Creazione della directory dell'inventario Oracle "},
            {"S_ROOTSH_CHGRP",          "Modifica del nome del gruppo di "},
            {"S_ROOTSH_CHGRP_ERR",      "AVVISO: Modifica del gruppo di "},
            {"S_ROOTSH_TO",             " in "},
            {"S_ROOTSH_FAILED",         " non riuscita."},
            {"S_BS_ROOTSH_DESC",
                "Prima di continuare l''installazione, è necessario eseguire alcune azioni con "
                + "l''autorizzazione root. Tali azioni sono memorizzate in uno script della shell "
                + "Bourne denominato {0}."},
            {"S_BS_EXEC_ROOTSH",
                "Eseguire lo script {0} ora da un''altra finestra, quindi scegliere \"Continua\" per "
                + "proseguire con l''installazione."},
            {"S_BS_EXEC_ROOTSH_CLUSTER",
                "Eseguire lo script {0} ora da un''altra finestra su tutti i nodi "
            + "del cluster, quindi scegliere \"Continua\" per proseguire con "
            + "l''installazione."},
            {"S_BS_ROOTSH_ERR",
                        "L''inventario di Oracle Universal Installer su questo sistema non esiste "
                        + "o non è disponibile per la scrittura. Le cause possibili sono:\n\n"
                        + "1. Lo script {0} non è stato eseguito con i privilegi root "
                        + "oppure si è verificato un errore in fase di esecuzione.\n\n"
                        + "2. L''utente non è un membro del gruppo di Installer specificato."},

            ////////////////////////////////////////////////////////////////
            // oui install
            ////////////////////////////////////////////////////////////////
            {"S_AVAIL_PRODS",           "Prodotti disponibili"},
            {"S_CHOOSE_PROD_PROMPT",    "Selezionare un prodotto da installare."},
            
            {"S_PUBINV_AVAIL_PRODS",        "Componenti dei prodotti disponibili nell'inventario pubblicato"     },
            {"S_PUBINV_CHOOSE_PROD_PROMPT", "Di seguito sono elencati i componenti che è possibile installare da {0}. Selezionare "   
                    									+ "i componenti da installare."        },

            {"S_NUM_COMPSELS_ERR",      "Selezionare almeno un prodotto prima di continuare con l'installazione."  },
            {"S_TOP_LEVEL_DOWNGRADE",
                        "Impossibile installare {0}. È già installata una versione più aggiornata di questo prodotto." },
            {"S_TOP_LEVEL_DOWNGRADE_OH"," Provare ad eseguire l'installazione in un'altra Oracle home."},
            {"S_TOP_LEVEL_DOWNGRADE_APPLTOP",
                 " Provare ad eseguire l'installazione in un altro APPL_TOP."},

            {"S_SHOW_TOP_LEVEL_SETS",   "Mostra solo i set di livello superiore." },
            {"S_HIDE_EXIST_COMPS",      "Nasconde i componenti scaricati in precedenza."},
            {"S_COMP_FULL_DISPLAY_NAME", "{0} {1} {2}"},                                       // <ID> <internal name/external name>
            {"S_STAGE_SEL",             "Selezioni dell'area intermedia" },
            {"S_PLATFORMS",             "piattaforme"                    },
            {"S_LANGUAGES",             "lingue"                    },         

             {"S_PL_PROMPT",            "Selezionare l''area intermedia {0} per il prodotto."                           },
            {"S_AVAILABLE",             "Disponibili "                                                                 },
            {"S_SELECTED",              "Selezionate "                                                             },
            {"S_LANG_SEL",              "Selezione lingua"                                                      },
            {"S_LANG_SEL_PROMPT",       "Selezionare le lingue di esecuzione del prodotto {0}."},
            {"S_LANG_SELS_PROMPT",      "Selezionare le lingue di esecuzione dei prodotti."},
            {"S_AVAIL_LANGS_LABEL",     "Lingue disponibili: "},
            {"S_SEL_LANGS_LABEL",       "Lingue selezionate: "},
            {"S_NUM_LANGS_ERR",         "Selezionare almeno una lingua prima di continuare l'installazione."  },
            {"S_CONF_LANGS", "I seguenti prodotti sono stati già installati in {0} e hanno altri prodotti dipendenti. "
                        + "Questa lingua non è disponibile nell''area intermedia selezionata. Dopo l''installazione, "
                        + "questi prodotti non saranno più disponibili in {0}.\n"},

            {"S_ENGLISH_DESELECT_ERR",
                        "Impossibile rimuovere l'inglese dalla lingue selezionate. "
                        + "I file dell'inglese verranno sempre installati."},
            {"S_LANGS_SELECTION_CONFLICT_WARNING",
                    "Alcune lingue selezionate per l''installazione non sono supportate dal livello superiore attualmente selezionato. "
                    +"Le seguenti lingue verranno rimosse dalle lingue selezionate: {0}"},

            {"S_INSTALL_TYPE",          "Tipi di installazione"                                },
            {"S_INSTALL_TYPE_PROMPT",   "Selezionare il tipo di installazione desiderato."                               },
            {"S_INSTALL_TYPES_PROMPT",  "Selezionare i tipi di installazione per i prodotti "            },
            {"S_INSTALL_TYPES_COL_COMPNAME",  "Componente selezionato"},
            {"S_INSTALL_TYPES_COL_DEPMODES",  "Tipo di installazione"},
            {"S_INSTALL_TYPE_NA",             "N/A"                                                      }, // not applicable
            {"S_TYPICAL",                     "Standard"                                                  },
            {"S_MINIMAL",                     "Minima"                                                   },
            {"S_MAXIMUM",                     "Massima"                                                   },
            {"S_CUSTOM",                      "Personalizzata"                                                   },

            {"S_DEP_MODE_NAME_WITH_SIZE",    "{0} ({1})"                                               }, // <Type> (<size>)
            {"S_DEP_MODE_NAME_WITHOUT_SIZE", "{0}"                                                     }, // <Type>
            {"S_VERSION_WITH_BUILD",         "{0} (Build {1})"                                         },
            {"S_INCORRECT_BUILD_FORMAT",
                    "Il numero di build {0} è errato. Il numero di build deve essere un numero non negativo."},
            {"S_WARN_BUILD_NUMBER_USE",
                    "Questa area intermedia non è una release candidata. Se questa è una release candidata "
                    + "finale, rimuovere il flag USE_BUILD_NUMBER dal file oraparam.ini."},

            {"S_DEP_TITLE",             "Dipendenze"                       },
            {"S_CIRCULAR_DEP",
                        "Sul componente {0} è presente una dipendenza circolare. L''installazione verrà interrotta."},

            {"S_REQDEP_Q",
                        "Alcune dipendenze di questo prodotto non sono state trovate nell'area intermedia ma sono presenti "
                        + "nell'area di installazione. Si desidera installare questo prodotto "
                        + "utilizzando tali dipendenze?"},

            {"S_DEP_INVNOT_FOUND",      "Inventario di installazione non caricato. Impossibile costruire la struttura delle dipendenze." },
            {"S_DEP_NOT_FOUND",         "Non sono state trovate tutte le dipendenze del componente {0}. Componente mancante {1}."}, // <comp id> <dep comp id>
            {"S_DEPPATCH_NOT_FOUND",    "Non sono state trovate tutte le dipendenze del patch {0}. Patch mancante {1}."}, // <patch ID>
            {"S_DEPPATCH_NOT_FOUND_IN_PSET",   "Il patch {0} appartenente al set di patch {1} non è stato selezionato per l''installazione."},  // <dependent patch id>,<Patchset ID>
            {"S_DEPPATCH_NOT_FOUND_IN_PSET_1", "Non trovato nell'area intermedia."},
            {"S_DEP_PATCH_NOT_ADDED1",         "Il patch {0} non è stato selezionato per l''installazione poiché il componente di base non si trova nell''area "
                                               +"intermedia e nell''inventario di installazione."},  // <dependent patch id>
            {"S_DEP_PATCH_NOT_ADDED2",         "Il patch {0} non è stato selezionato per l''installazione poiché {0} è già installato."},  // <patch id>
            {"S_INSTALL_CONTINUE_ERROR",       "L''installazione verrà interrotta per i seguenti motivi. {0}"},
            {"S_DEP_SINGLE_HOME",   "{0} è un prodotto per una Oracle home singola ed è già installato nella posizione {1}."},
                //<Product name> <Location>
            {"S_DEP_SINGLE_HOME_DIAGNOSTIC",      "È possibile disinstallare i prodotti o installarli nella stessa posizione "
                    + "dei prodotti per home singola." },

            {"S_DEPENDENCIES",          "Componenti disponibili del prodotto"                     },

            {"S_SHOWALL_DEPS",          "Mostra tutti i componenti che includono le dipendenze necessarie."  },
            {"S_REQUIRED_DEPS",         "Dipendenze necessarie"                      },

            {"S_DEP_PROMPT",
                        "I seguenti componenti possono essere installati come parte di {0}. "
                        + "Selezionare i componenti che si desidera installare."},
            {"S_DEPS_PROMPT",           "Di seguito sono elencati i componenti che è possibile installare. "   
                    + "Selezionare i componenti da installare."},
            {"S_PROD_LOC",              "Posizione prodotto"                         },
            {"S_DEP_CONFLICT",          "Conflitto dipendenze"                        },
            {"S_DEP_SEL_ERROR",
                        "Impossibile selezionare l''elemento. I seguenti nodi sono in conflitto nella "
                        + "selezione: {0}"},
            {"S_DEP_DESEL_ERROR",
                        "Impossibile deselezionare l''elemento. I seguenti nodi sono in conflitto nella "
                    + "selezione: {0}"},
            {"S_DEP_CONFLICT_ERROR",
                        "I seguenti nodi sono in conflitto nella selezione {0}."},
            {"S_DEP_DEINST_ERROR",
                        "Avviso: Se si annulla la selezione di {0}, il componente corrente verrà "
                    + "disinstallato. Se non si desidera procedere con la disinstallazione, "
                        + "selezionarlo nuovamente."},
           {"S_DEP_CONFLICT_TITLE",    "Struttura delle dipendenze in conflitto"                  },
           {"S_SHOW_TREE",             "Mostra struttura"                              },
           {"S_REQUIRED",              " (Tutti obbligatori)"                               },
           {"S_ONE_OR_MORE",           " (Effettuare almeno una selezione)"                        },
           {"S_DOWNGRADE",             " - Versioni precedenti"                            },
           {"S_IN_INSTALL_AREA",       " {0} - Solo in area di installazione"                           },
           {"S_RULE_TL_SELECTED",      "Selezione dei componenti di livello superiore" },
           {"S_REQ_RULE_RESTRICT",     "Componente con regola obbligatoria"},
           {"S_ONE_OR_MORE_RESTRICT",  "Unico componente selezionato con regola Almeno uno"},
           {"S_EXACTLY_ONE_RESTRICT",  " : Con regola Esattamente uno"},
           {"S_ERR_EXACTLY_ONE",
                        "Sono stati selezionati più elementi per un gruppo con regola Esattamente uno"},
           {"S_ERR_EXACTLY_ONE_NONE",
                        "Nessun elemento selezionato per un gruppo associato alla regola Esattamente uno"},
           {"S_ERR_REQUIRED",
                        "Non sono stati selezionati tutti gli elementi in un gruppo obbligatorio"},
           {"S_ERR_ONE_OR_MORE",       "Nessun elemento selezionato in un gruppo con regola Uno o più" },
           {"S_CHOOSE_AT_LEAST_ONE",   " (Effettuare almeno una selezione)"                    },
           {"S_UNKNOWN",               " sconosciuto"                                   },
           {"S_PATCH_TO_COMP_DEP",     "Un patch può dipendere solo da un altro patch. Il patch {0} "
                                            +"dipende dal componente {1}."}, // <patch> <comp>

           {"S_MISSING_COMP",          " Componente mancante: "}, // component id
           {"S_FAIL_PREREQ",           "Errore del prerequisito per il componente {0}."    }, // <component extern name>
           {"S_INVALID_PREREQ",        "Una convalida necessaria per l''installazione di {0} non è "
                                       +"stata eseguita. L''installazione verrà interrotta."   }, // <external name> of the dependency component
           {"S_INSTVER_ERR",
                        "Per l''area intermedia è necessario Installer versione {0} o successiva." },
           {"S_INST_INSTVER_ERR",
                        "Alcuni dei componenti selezionati non possono essere disinstallati poiché sono "
                    + "stati installati utilizzando la versione {0} di Installer. "
                        + "Utilizzare la versione {0} o superiore."                           },

           {"S_INVALID_DESTINATION",   "Destinazione {0} non aggiunta alla mappa degli indici di destinazione."    }, // <target>
           {"S_INVALID_OFFSET_TYPE",   "Il tipo di offset specificato non è corretto."                            },

           //////////////////////////////////////////////////////////////////////////////
           // ciTable : Dependency found during ctAdapter.
           //////////////////////////////////////////////////////////////////////////////

           {"S_CT_CMP_HEADER",         "Componenti"                                        },
           {"S_CT_PATCH",              "Patch"                                             },
           {"S_CT_IS_HEADER",          "Stato di installazione"                            },
           {"S_CTCMP_NOT_INST",        "Non installati"                                    }, // When component is not in machine
           {"S_CTCMP_VERSION_INST",    "Installati (v.{0})"                                }, // version installed
           {"S_CTCMP_ALREADY_INST",    "Già installati"                            }, // same version is installed
           {"S_CTCMP_NEW_INST",        "Nuova installazione"                               }, // new version being installed
           {"S_CTCMP_REINST",          "Reinstalla"                                 }, // Reinstallation
           {"S_CTCMP_UPGRADE",         "Aggiorna"                                       }, // Upgrade being performed
           {"S_CTPATCH_NOT_INST",      "Non installati"                                    }, // When component is not in machine
           {"S_CTPATCH_VERSION_INST",  "v.{0} installata"                            }, // version installed
           {"S_CTPATCH_ALREADY_INST",  "Già installati"                            }, // same version is installed
           {"S_CTPATCH_NEW_INST",      "Nuovo patch"                                       }, // new version being installed
           {"S_CTPATCH_REINST",        "Reinstalla"                                 }, // Reinstallation

           {"S_CAUTION",               "Attenzione"                                  },

           {"S_WARNING_CMP_SEL",
                        "È stato selezionato un componente che richiede la selezione di almeno un componente "
                        + "aggiuntivo. Si desidera fare in modo che il programma di installazione esegua "
                        + "le selezioni appropriate?"                                               },
           {"S_WARNING_CMP_DESEL",
                        "È stato deselezionato un componente che richiede la deselezione di almeno un componente "
                        + "aggiuntivo. Si desidera fare in modo che il programma di installazione esegua "
                        + "le deselezioni appropriate?"                                             },
           {"S_ERROR_CMP_DESEL",
                        "Componente obbligatorio. Impossibile deselezionare un componente obbligatorio."},
           {"S_ERROR_CMP_DESEL_DETAILS",
                        "Componente obbligatorio in base alle seguenti regole. "},
           {"S_ERROR_PATCH_DESEL",
                        "Patch obbligatorio. Impossibile deselezionare un patch obbligatorio."},
           {"S_DEPTREE_SEL_DETAILS",   "Verranno selezionati i seguenti componenti: "           },
           {"S_DEPTREE_RULE_DETAILS",  "Con regola: {0}"                    },
           {"S_ERROR_PATCHSET_NOCMOPS", "Nessun patch da applicare dal set di patch {0}."}, // <patchset name>
           {"S_ERROR_PATCH_NOCMPS",
                        "Impossibile applicare i patch selezionati in questa Oracle home. "
                        + "Provare ad installarli in un'altra Oracle home."                      },
           {"S_ACCESS_LEVEL",          "livello {0}"                                        },
           {"S_ACCESS_ENABLED",        "attivato"                                         },
           {"S_ACCESS_DISABLED",       "disattivato"                                        },
           {"S_ACCESS_OPENED",         "aperto"                                          },
           {"S_ACCESS_CLOSED",         "chiuso"                                        },
           {"S_ACCESS_USER_SELECTED",  "selezionato dall'utente"                          },
           {"S_ACCESS_SYSTEM_SELECTED","selezionato dal sistema"                         },
           {"S_ACCESS_NOT_SELECTED",   "non selezionato"                               },
           {"S_ACCESS_SUB_COMPS_NOT_SELECTED",
                           "non tutte le dipendenze sono selezionate"                     },
           {"S_SHOW_DETAILS",          "Mostra dettagli"                                    },
           {"S_HIDE_DETAILS",          "Nascondi dettagli"                                    },
           {"S_PROD_HOME",             "Posizione prodotto: {0}"                                    },
           {"S_PATH_EMPTY",            "Specificare un percorso."                                  },
           {"S_PROD_HOME_ORACLE",
                        "La posizione del prodotto {0} non rientra nella posizione di Oracle home {1}." },  //ProdLoc, OracleHome
           {"S_PATH_PERM",
                        "Impossibile creare la directory {0}. È possibile che non si disponga delle "
                        + "autorizzazioni appropriate per la creazione della directory oppure che nel volume "
                        + "non vi sia spazio sufficiente."  },  // ProdLoc
           {"S_PATH_INVALID",          "Percorso specificato non valido."                             },
           {"S_COMPS_TO_INSTALL",      "Posizioni componenti"                             },
           {"S_COMPS_TO_INSTALL_PROMPT",
                        "È possibile modificare le posizioni di destinazione dei componenti non Oracle home: "           },
           {"S_SHOW_ALL_COMPS",        "Mostra tutti i componenti da installare"                         },

           /////////////////////////////////////////////////////////////////////////////////////////
           // OUI/Common Summary labels
           /////////////////////////////////////////////////////////////////////////////////////////
           {"S_NEW_INSTALL",           "Nuove installazioni"                                      },
           {"S_UPGRADES",              "Aggiornamenti"                                   },
           {"S_DOWNGRADES",            "Versioni precedenti"                                 },
           {"S_REINSTALL",             "Reinstallazioni"                                  },
           {"S_DEINSTALL",             "Disinstallazioni"                                  },
           {"S_INMACHINE",             "Già installati"                                 },
           {"S_PRODUCTS",              " ({0} prodotti)"                                 },// Need singular and plural
           {"S_PRODUCT",               " (1 prodotto)"                                } ,
           {"S_LANGUAGE_en",	"Inglese"},
		   {"S_LANGUAGE_fr",	"Francese"},
		   {"S_LANGUAGE_ar",		"Arabo"},
		   {"S_LANGUAGE_bn",		"Bengali"},
		   {"S_LANGUAGE_pt_BR",	"Portoghese brasiliano"},
		   {"S_LANGUAGE_bg",		"Bulgaro"},
		   {"S_LANGUAGE_fr_CA",	"Franco-canadese"},
		   {"S_LANGUAGE_ca",		"Catalano"},
		   {"S_LANGUAGE_hr",		"Croato"},
		   {"S_LANGUAGE_cs",		"Ceco"},
		   {"S_LANGUAGE_da",		"Danese"},
		   {"S_LANGUAGE_nl",		"Olandese"},
		   {"S_LANGUAGE_ar_EG",	"Egiziano"},
		   {"S_LANGUAGE_en_GB",	"Inglese (Regno Unito)"},
		   {"S_LANGUAGE_et",		"Estone"},
		   {"S_LANGUAGE_fi",		"Finlandese"},
		   {"S_LANGUAGE_de",		"Tedesco"},
		   {"S_LANGUAGE_el",		"Greco"},
		   {"S_LANGUAGE_iw",		"Ebraico"},
		   {"S_LANGUAGE_hu",		"Ungherese"},
		   {"S_LANGUAGE_is",		"Islandese"},
		   {"S_LANGUAGE_in",		"Indonesiano"},
		   {"S_LANGUAGE_id",		"Indonesiano"},
		   {"S_LANGUAGE_it",		"Italiano"},
		   {"S_LANGUAGE_ja",		"Giapponese"},
		   {"S_LANGUAGE_ko",		"Coreano"},
		   {"S_LANGUAGE_es",		"Spagnolo - America Latina"},
		   {"S_LANGUAGE_lv",		"Lettone"},
		   {"S_LANGUAGE_lt",		"Lituano"},
		   {"S_LANGUAGE_ms",		"Malese"},
		   {"S_LANGUAGE_es_MX",	"Spagnolo - Messico"},
		   {"S_LANGUAGE_no",		"Norvegese"},
		   {"S_LANGUAGE_pl",		"Polacco"},
		   {"S_LANGUAGE_pt",		"Portoghese"},
		   {"S_LANGUAGE_ro",		"Rumeno"},
		   {"S_LANGUAGE_ru",		"Russo"},
		   {"S_LANGUAGE_zh_CN",		"Cinese semplificato"},
		   {"S_LANGUAGE_sk",		"Slovacco"},
		   {"S_LANGUAGE_sl",		"Sloveno"},
		   {"S_LANGUAGE_es_ES",	"Spagnolo"},
		   {"S_LANGUAGE_sv",		"Svedese"},
		   {"S_LANGUAGE_th",		"Tailandese"},
		   {"S_LANGUAGE_zh_TW",	"Cinese tradizionale"},
		   {"S_LANGUAGE_tr",		"Turco"},
		   {"S_LANGUAGE_uk",		"Ucraino"},
		   {"S_LANGUAGE_vi",		"Vietnamita"},
           
           //////////////////////////////////////////////////////////////////////////////////////////
           // OUI related Progress Messages
           /////////////////////////////////////////////////////////////////////////////////////////
           {"S_DEP_PROG_MSG",          "Analisi delle dipendenze "            },
           {"S_DEP_IT_PROG_MSG",       "Impostazione dei tipi di installazione "        },
           {"S_PREREQ_PROG_MSG",       "Esecuzione dei prerequisiti "               },
           {"S_COMP_LOAD_PROG_MSG",    "Caricamento di {0}"                        }, // <comp id>
           {"S_CONTEXT_LOAD_PROG_MSG", "Caricamento delle finestre di dialogo per {0}"       }, // <context id>
           {"S_INTERVIEW_PROG_MSG",    "Elaborazione di {0}"                                }, // <context id>

           //////////////////////////////////////////////////////////////////////////////////////////
           // Summary page strings
           //////////////////////////////////////////////////////////////////////////////////////////
           {"S_SUMMARY",               "Riepilogo"                              },
           {"S_SUMMARY_TREE_GS",       "Impostazioni globali"                   },
           {"S_SUMMARY_INFO_STAGE",    "Origine: {0}"                                              },
           {"S_SUMMARY_INFO_OH",       "Oracle home : {0} ({1})"                                   }, /* <name> , <path> */
           {"S_SUMMARY_INFO_APPLTOP",  "APPL_TOP : {0} ({1})"                                      }, /* <name> , <path> */
           {"S_SUMMARY_INFO_IT",       "Tipo di installazione: {0}"                                  },
           {"S_SUMMARY_TREE_SPACE",    "Requisiti di spazio",                 },
           {"S_SUMMARY_INFO_SPACE",    "{0} - Richiesto {1} : Disponibile {2}"            },
           {"S_SUMMARY_INFO_SPACE2",   "{0} - Richiesto {1} (include {2} temporaneo) : "
                                       +"Disponibile {3}" },
           {"S_SUMMARY_INFO_SPACE3",   "{0} - Richiesto {1} (solo come spazio temporaneo) : "
                                       +"Disponibile {3}" },
            {"S_SUMMARY_TREE_LANG",      "Lingue prodotto"},
           {"S_SUMMARY_DISK_FULL",     "L'unità potrebbe non contenere spazio sufficiente "
                                       +"per l'installazione. Continuare?"},
            {"S_SUMMARY_NODES_INFO" ,     "Nome nodo : {0}"},

           //////////////////////////////////////////////////////////////////////////////////////////
           // Inventory error messages
           //////////////////////////////////////////////////////////////////////////////////////////
           {"S_INVENTORY_ERROR",       "Problema nel salvataggio dell'inventario. L'installazione non può continuare. "    },
           {"S_INV_DISK_FULL",         "Lo spazio su disco potrebbe non essere sufficiente per la scrittura dell''inventario "
                                       +"{0}. Continuare?"},
           {"S_DISK_FULL",             "Lo spazio su disco potrebbe non essere sufficiente per la scrittura su {0}. Liberare dello "
                                       +"spazio in questa posizione e riprovare."},


           ///////////////////////////////////////////////////////////////////////////////////////////
           // Install page information strings
           ///////////////////////////////////////////////////////////////////////////////////////////
           {"S_INSTALL_HEADING",       "Installa" },
           {"S_CANCEL_PROMPT",         "Fare clic su \"Annulla\" per interrompere l'installazione"        },
           {"S_LOG_LOC_PROMPT",        "Il log di questa sessione di installazione è disponibile in:\n {0}" },

           //////////////////////////////////////////////////////////////////////////////////////////
           // End installation page strings
           //////////////////////////////////////////////////////////////////////////////////////////
           {"S_READMES",               "Documentazione"                                                        },
           {"S_CONFIG_PROMPT",         "Per avviare uno strumento di configurazione, selezionare "
                                       +"l'elemento appropriato nelle caselle di riepilogo seguenti e fare doppio clic "
                                       +"o premere la barra spaziatrice."},
           {"S_README_PROMPT",         "Per visualizzare un file Readme, selezionare l'elemento appropriato nelle caselle di riepilogo seguenti e fare "
                                       +"doppio clic o premere la barra spaziatrice."},
           {"S_README_LABEL",          "File di documentazione:"       },
           {"S_CONFIG_LABEL",          "Strumenti di configurazione:"       },
           {"S_CLICK_DONE",            "Al termine, fare clic su 'Fine'."      },
           {"S_ERR_FILE_NOT_FOUND",    "File non trovato "},
           {"S_ERR_EXEC_README",       "Errore nell''esecuzione di {0}: Questa situazione si può verificare se "
                                       +"l''eseguibile non è specificato nell''istruzione PATH. Si desidera avviare un "
                                       +"eseguibile per la visualizzazione del file README?"},
           {"S_ERR_EXEC_README1",      "Errore nell''esecuzione di {0}. Verificare l''eseguibile immesso e riprovare."},
           {"S_README_TITLE",          "Note di rilascio"},
           {"S_SPECIFY_VIEWER_TITLE",  "Specifica visualizzatore"},
           {"S_README_VIEWER",         "Immettere il nome dell''eseguibile per la visualizzazione del file \"{0}\":"},
           {"S_PREDEF_INSTALL",        "Installazione predefinita"},
           {"S_README_LOG",            "Generazione del file readme con il comando {0}"},
           {"S_EXIT_SINGLE_CONFIG_PROMT", "Si desidera che il prodotto seguente venga avviato da OUI?"},
           {"S_EXIT_MULTIPLE_CONFIG_PROMT", "Selezionare il prodotto da avviare:"},
           {"S_EXIT_CONFIG_TITLE",      "Finestra di dialogo di avvio del prodotto"},
           {"S_REQ_TOOLS",              "Strumenti di configurazione obbligatori" },
           {"S_OPT_TOOLS",              "Strumenti di configurazione opzionali"},
           {"S_CONFIG_TOOLS",           "Strumenti di configurazione"},
           {"S_TOOL_NAME",              "Nome strumento" },
           {"S_STATUS",                 "Stato" },
           {"S_TOOL_PROMPT",            "I seguenti strumenti verranno avviati automaticamente:"},
           {"S_REQ_TOOL_LABEL",         "Questi strumenti sono obbligatori e devono essere eseguiti regolarmente "
                                        +"prima di completare l'installazione."},
           {"S_OPT_TOOL_LABEL",         "Questi strumenti sono opzionali.\n Tuttavia, è consigliabile che tali "
                                        +"strumenti vengano eseguiti regolarmente."},
           {"S_TOOL_RUNNING",           "Esecuzione dello strumento {0}"},
           {"S_PENDING",                "in sospeso..."},
           {"S_FAILED",                 "non riuscita (vedere dettagli...)"},
           {"S_SUCCEEDED",              "riuscita"},
           {"S_INPROGRESS",             "in corso..."},
           {"S_WAITING",                "in attesa di {0} per il completamento..."},
           {"S_CANCELED",               "annullata"},
           {"S_RERUN_REQTOOLS",         "Alcuni strumenti obbligatori non sono stati eseguiti regolarmente. "
                                        +"Per completare l'installazione, è necessario eseguire regolarmente tutti "
                                        +"gli strumenti obbligatori. Selezionare gli strumenti non eseguiti, "
                                        +"esaminarne i dettagli per determinare la causa dell'errore, risolvere i "
                                        +"problemi e provare a rieseguirli."},
           {"S_RERUN_OPTTOOLS",         "Uno o più strumenti non eseguiti regolarmente. È consigliabile che "
                                        +"tali strumenti vengano eseguiti regolarmente per questa installazione, "
                                        +"ma non obbligatorio. È possibile selezionare tali strumenti ora, "
                                        +"esaminarne i dettagli per determinare la causa dell'errore, risolvere i "
                                        +"problemi e provare a rieseguirli. In alternativa, è possibile fare clic "
                                        +"su \"Avanti\" per continuare."},
           {"S_NO_OUTPUT",              "Output non disponibile per questo strumento." },
           {"S_DETAILS_FOR",            "Dettagli su "                                  },
           {"S_DETAILS_LABEL",          "Dettagli su {0}:"},
           {"S_GENERIC_DETAILS_LABEL",  "Dettagli:"},
           {"S_ERR_SPAWN_CMD",          "Il nome specificato non è riconosciuto come un comando\n"
                                        +"interno o esterno, un programma o un file batch.\n" },
           {"S_ERR_SPAWN_PATH",         "Percorso specificato non trovato.\n"  },
           {"S_ERR_SPAWN_DIR",          "Nome della directory non valido.\n"  },
           {"S_ERR_SPAWN_EXE",          "Impossibile eseguire il programma specificato.\n"  },
           {"S_END_INSTALL",            "Fine installazione"                              },
           {"S_DEF_ENDMSG",             "Fine di questa sessione di installazione."                    },
           {"S_RELEASE_INFO",           "Informazioni di rilascio..."                        },
           {"S_MORE_TOOLS",             "Strumenti di configurazione opzionali aggiuntivi..."              },
           {"S_END_DIRECTIONS",         "Fare clic su \"Esci\" per uscire da Installer"
                                        +" o fare clic su \"Installazione successiva\" per installare un"
                                        +" altro prodotto."},
           {"S_INSTALL_SUCCESS",        "Installazione di {0} eseguita regolarmente."     },                                                 // {0} -> pakageName
           {"S_INSTALL_SUCCESS_MINUS_OPTTOOLS", "L''installazione di {0} è stata completata, ma "
                                  +"l''installazione di alcuni strumenti di configurazione opzionali non è "
                                        +"riuscita oppure è stata annullata." }, //{0} -> packageName
           {"S_INSTALL_FAILURE",        "Installazione di {0} non eseguita regolarmente." },                                                    // {0} -> pakage name
           {"S_SEL_PRODS",              "prodotti selezionati"                         },
           {"S_REMINDER_LABEL",         "Ricordare..."                                },
           {"S_WAIT_ON_CANCEL",         "Attesa per annullamento"                                   },

           {"S_TOOL_BTN_DESC",          "Selezionare il pulsante Strumenti di configurazione "
                                        +"per avviare Strumenti di configurazione aggiuntivi."            },
           {"S_REL_BTN_DESC",           "Selezionare il pulsante Informazioni di rilascio per visualizzare le "
                                        +"informazioni di rilascio correnti."          },
           {"S_EXIT_DESC",              "All'uscita"                                         },
           {"S_REG_BTN_DESC",           "Selezionare il pulsante Impostazioni di registrazione per ricevere notifiche di futuri "
                                        +"aggiornamenti."          },
           {"S_REG_SETTINGS",           "Impostazioni di registrazione"                            },
           {"S_CHK_PATCHES_UPDATES",    "Verifica aggiornamenti e patch"            },
            {"S_UPDATE_INFO",          "Carica informazioni sui prodotti per il supporto Oracle presso..."},
           {"S_OPTIONAL_CONFIG_TOOLS",  "Strumenti di configurazione opzionali"                 },
           {"S_WIZARD_PAGE_ACCESSIBLE_NAME","Pagina {0}" },
           {"S_SILENT_PROP_NOT_SET",    "Per la variabile {0} associata alla proprietà {1} "
                                        + "nella finestra di dialogo {2} non è stato specificato "
                                        + "alcun valore forzato." }, // <Variable> <Prop> <Context>
           {"S_SILENT_INSTALL_FAILURE", "Installazione in background non eseguita regolarmente." },
           {"S_SILENT_INSTALL_DETAILS",     "Per ulteriori dettagli, controllare {0}." }, // <Logfile location>
           {"S_SILENT_DEINSTALL_FAILURE",   "Disinstallazione in background non riuscita." },

           //////////////////////////////////////////////////////////////////////////////
           // Common Install Strings
           //////////////////////////////////////////////////////////////////////////////
           {"S_PROD_INFO_LABEL",       "Informazioni sul prodotto"},
           {"S_PROD_NAME_LABEL",       "Nome prodotto: {0}"},
           {"S_VERSION_LABEL",         "Versione: {0}"},
           {"S_LOCATION_LABEL",        "Posizione: {0}"},
           {"S_DESCRIPTION_LABEL",     "Descrizione:\n{0}"},
           {"S_INSTALL_TYPE_INFO_LABEL","Informazioni sul tipo di installazione"},
           {"S_INSTALL_TYPE_LABEL",     "Tipo di installazione: {0}"},

           {"S_INVENTORY",             "Inventario"                      },
           {"S_INST_PRODS_PROMPT",     "Nel sistema sono installati i prodotti Oracle seguenti:"    },
           {"S_REM_PRODS_PROMPT",      "Se si desidera rimuovere il software Oracle, selezionare uno "
                                       +"o più elementi e fare clic su \"Rimuovi\"."                   },
           {"S_NO_REM_PRODS_PROMPT",
                        "Impossibile eseguire la disinstallazione in questo momento. Per ulteriori "
                        + "informazioni, fare clic su \"?\"."},
           {"S_INDEP_PRODS_LABEL",     "Prodotti indipendenti"           },
           {"S_NO_INST_PRODS_PROMPT",  "Nessun prodotto installato."                 },
           {"S_ADD_HOME_PROMPT",       "Per visualizzare i prodotti da una home esistente non elencata, "
                                       +"fare clic su \"Mostra home\"."   },

           {"S_ORACLE_HOMES_LABEL",    "Oracle home"                    },
           {"S_APPLTOPS_LABEL",        "APPL_TOPs"                        },

           {"S_INV_PROD_INFO_LABEL",   "Informazioni sul prodotto: "    },
           {"S_INV_LOCATION_LABEL",    "Posizione: "                     },
           {"S_ACCESS_BUTTON_CHECKED",  "Selezionato"},
           {"S_ACCESS_BUTTON_UNCHECKED", "Deselezionato"},
           {"S_REMOVE",                "Rimuovi"},
           {"S_CONFIRMATION",          "Conferma"},
           {"S_CONF_REMOVE_PROMPT",  "Si è certi di voler disinstallare i seguenti prodotti ed i relativi componenti dipendenti? "},
           {"S_CONF_REMOVE_CANCEL_PROMPT",  "Si è certi di voler interrompere la disinstallazione?"},

           {"S_PRODHOME_LABEL",        "Posizione di destinazione per {0}: "},                  // {0} -> <product-name>
           {"S_LOC_PLACEHOLDER",       "posizione del prodotto"                                  },

           {"S_AVAIL_DS_STATIC_LABEL", "Spazio disponibile sul disco {0}: "                                   }, // disk
           {"S_AVAIL_DS_LABEL",        "Spazio disponibile sul disco: "                                   },
           {"S_TOTAL_REQ_LABEL",       "Spazio totale necessario sul disco: "                                },
           {"S_REQ_DS_STATIC_LABEL",   "Spazio necessario sul disco per {0}: "                                    }, // drive
           {"S_NOT_ENOUGH_SPACE",      "Spazio su disco insufficiente."                              },
           {"S_SHOW_ALL_DRIVES",       "Mostra tutti i volumi disponibili"                              },
           {"S_GB",                    "{0}GB"                                                          },
           {"S_MB",                    "{0}MB"                                                          },
           {"S_KB",                    "{0}KB"                                                          },
           {"S_SYNCH_HOMES",           "Sincronizzazione della lista delle home."},
           {"S_SYNCH_COMPS",           "Sincronizzazione dei componenti nella home: {0}:"},
           {"S_SYNCH_COMP",            "Sincronizzazione del componente: {0}"},
           {"S_SYNCH_LIBS",            "Sincronizzazione delle librerie nella home: {0}"},
           {"S_SYNCH_LIB",             "Sincronizzazione della libreria: {0}"},
           {"S_ERROR_SYNCH_COMP",      "Errore nella sincronizzazione del componente {0} : {1}"},
           {"S_SYNCH_INVENTORY_WAIT",  "Sincronizzazione dell'inventario. Attendere..."},
           {"S_ERROR_SYNCH_PERMISSION", "Impossibile sincronizzare la home {0}. Non si dispone di autorizzazioni "
                                       +"sufficienti per scrivere nella directory: {1}."}, // Home name, directory full path name

           /////////////////////////////////////////////////////////////////////////////
           // Install and Linker Engine
           /////////////////////////////////////////////////////////////////////////////
           {"S_DEINST_PENDING",        "Disinstallazione in sospeso..."},
           {"S_INST_PENDING",          "Installazione in sospeso..."},
           {"S_LINK_PENDING",          "Collegamento in sospeso..."},
           {"S_DEINSTALLING",          "Disinstallazione di {0}"},
           {"S_INSTALLING",            "Installazione di {0}"},
           {"S_LINKING",               "Collegamento di {0}"},
           {"S_DEINST_INPROG",         "Disinstallazione in corso"},
           {"S_INST_INPROG",           "Installazione in corso"},
           {"S_LINK_INPROG",           "Collegamento in corso"},
           {"S_DEINST_SUCCESS",        "Disinstallazione eseguita regolarmente"},
           {"S_INST_SUCCESS",          "Installazione eseguita regolarmente"},
           {"S_LINK_SUCCESS",          "Collegamento eseguito regolarmente"},

           /////////////////////////////////////////////////////////////////////////////
           // Directory Chooser
           ////////////////////////////////////////////////////////////////////////////
           {"S_DIR_BROWSE",            "Scegli directory"},
           {"S_DIR_BROWSE_PROMPT",     "Scegliere una directory per {0}:"},

           {"S_ABOUT_DIALOG_TITLE",    "Informazioni su Oracle Universal Installer"    },
           {"S_OUI_NAME",              "Oracle Universal Installer"                                      },
           {"S_OUI_VERSION_PRODUCTION", "Versione {0}"                                 },
           {"S_OUI_VERSION",            "Versione {0} {1}"                                 },
           {"S_BY_LINE",               "reso disponibile dalla..."                     },
           {"S_COPYRIGHT",             "Copyright \u00A9 1999, 2002 Oracle Corporation."
                                        + " Tutti i diritti riservati."                                 },

           ///////////////////////////////////////////////////////////////////////////////
           // Miscellaneous utility strings ... end installation etc
           ///////////////////////////////////////////////////////////////////////////////
           {"S_EXIT_CONFIRM_PROMPT",   "Si desidera uscire?"             },
           {"S_EXIT_TITLE",            "Esci"                             },
           {"S_HELP_HINT",             "Scegliere '?' per ulteriori informazioni."           },
           {"S_RETRY_HINT",            "Scegliere 'Riprova' per riprovare."                   },
           {"S_CONTINUE_HINT",         "Scegliere 'Continua' per utilizzare il "
                                                       +"valore predefinito e continuare."       },
           {"S_IGNORE_HINT",           "Scegliere 'Ignora' per ignorare questo errore e continuare."        },
           {"S_PROPAGATE_HINT",        "Scegliere 'Segnala' per segnalare questo errore."               },
           {"S_CANCEL_HINT",           "Scegliere 'Annulla' per interrompere questa installazione."              },
           {"S_OK_HINT",               "Scegliere 'OK' per terminare questa installazione."                 },
           {"S_CANCEL_ALL_WARNING",    "Verrà interrotta l'installazione di tutti i prodotti. Si è certi di voler "
                                       +"interrompere l'installazione?"},
           {"S_CANCEL_ALL",            "Interrompi l'installazione di tutti i prodotti."                       },
           {"S_CANCEL_THIS",           "Interrompi solo l'installazione di questo componente."                     },
           {"S_DONT_CANCEL",           "Non annullare. Torna alla sessione dell'Installer."                },
           {"S_DRIVER",                "Installazione automatica"                            },
           {"S_DRIVER_PROMPT",         "Per utilizzare un set di installazione predefinito, immettere il percorso completo "
                                       +"o fare clic su \"Sfoglia\":"},
           {"S_DRIVER_PROMPT_STATIC",  "Installer utilizza questa installazione predefinita: "},
           {"S_MULTI_DISK_PROMPT",     "Inserire il disco {1} di {0} nell''unità disco oppure specificare una "
                                       +"posizione alternativa."},
           {"S_MULTI_DISK_TITLE",      "Posizione disco"},                  // more than one disk
           {"S_MULTI_DISK_BROWSE_PROMPT", "Specificare la directory contenente il disco {0} {1}:"}, // disk number plus name
           {"S_DEINSTALL_DLG_TITLE",   "Input disinstallazione"},
           {"S_DEINSTALL_PROMPT",      "Il seguente valore è richiesto per la disinstallazione di "
                                       +"questo prodotto. Immettere il valore e fare clic su OK per continuare."},
           {"S_TRUE",                  "true"},
           {"S_FALSE",                 "false"},
           {"S_INFORMATION_SHORTFORM",  " i "},
           {"S_INFORMATION", "Informazioni"},                           // product saying something, as in alerts
           {"S_YOUR_PRODUCT", "prodotto"},
           {"S_SEL_PRODUCT", "prodotto selezionato"},
           {"S_NOT_AVAIL",             "Non disponibile."},
           {"S_NOT_APPLICABLE",        "n/a"},
           {"S_ERROR",                 "Errore"},
           {"S_WARNING",               "Avvertenza"},
           {"S_CAUTION",               "Attenzione"},
           {"S_RESULTS",               "Risultati"},

           //////////////////////////////////////////////////////////////////////////////////////
           // Administrative/Context Related Errors
           /////////////////////////////////////////////////////////////////////////////////////
           {"S_ERR_INTERVIEW",         "Si è verificato un errore durante l''intervista per questo "
                                       +"componente: {0}"},
           {"S_ERR_LOAD_FILE",         "Nessun {0} per questo prodotto"},
           {"S_XCPT_BAD_URL",          "Eccezione per URL errato: "},
           {"S_XCPT_UNEXPECTED_EOF",   "Fine file imprevista"},

           //////////////////////////////////////////////////////////////////////////////////////
           // License Dialog related strings
           /////////////////////////////////////////////////////////////////////////////////////
           {"S_LICENSE_TITLE",         "Contratto di licenza d'uso Oracle"},
           {"S_LICENSE_DESCRIPTION",   "Leggere attentamente il seguente Contratto di licenza d'uso."        },
           {"S_LICENSE_ACCEPT_BUTTON", "Accetto le condizioni del contratto di licenza"
                                       + " e le limitazioni per l'esportazione"},
           {"S_LICENSE_CANCEL_BUTTON", "Non accetto"},
           {"S_OK_BUTTON",             "OK"},
           {"S_CANCEL_BUTTON",         "Annulla"},
           {"S_CLOSE_BUTTON",          "Chiudi"},
           {"S_DONE_BUTTON",           "Fine"},
           {"S_YES_BUTTON",            "Sì"},
           {"S_NO_BUTTON",             "No"},
           {"S_EXIT_BUTTON",           "Esci"},
           {"S_HELP_BUTTON",           "?"},
           {"S_HELP_NAV_BUTTON",       "?"},

           ///////////////////////////////////////////////////////////////////////////////
           // Buttons:
           ///////////////////////////////////////////////////////////////////////////////
           {"S_ABOUT_BUTTON",          "Informazioni su Oracle Universal Installer..."},
           {"S_DEINSTALL_BUTTON",      "Disinstalla prodotti..."},
           {"S_INVENTORY_BUTTON",      " Prodotti installati... "},
           {"S_PREVIOUS_BUTTON",       "  Indietro  "},
           {"S_NEXT_BUTTON",           "Avanti"},
           {"S_INSTALL_BUTTON",        "Installa"},
           {"S_NEW_SESSION_BUTTON",    "Installazione successiva"},
           {"S_BROWSE_BUTTON",         "  Sfoglia...  "},
           {"S_REMOVE_BUTTON",         "Rimuovi..."},
           {"S_SAVE_AS_BUTTON",        "Salva con nome..."},
           {"S_CHANGE_LOC_BUTTON",     "Cambia posizione..."},
           {"S_LANGUAGES_BUTTON",      "Lingue..."},
           {"S_DRIVERS_BUTTON",        "Installazione automatica..."},
           {"S_CHANGE_LANGUAGES_BUTTON","Lingue prodotto..."},
           {"S_RETRY_BUTTON",          "Riprova"},
           {"S_CONTINUE_BUTTON",       "Continua"},
           {"S_PROPAGATE_BUTTON",      "Segnala"},
           {"S_IGNORE_BUTTON",         "Ignora"},
           {"S_STOP_BUTTON",           "  Interrompi  "},
           {"S_RUN_BUTTON",            "  Riprova  "},
           {"S_DETAILS_BUTTON",        "Dettagli..."},
           {"S_ADD_OHOME_BUTTON",      "Mostra home..."},
           {"S_PICKAPP_BUTTON",        "Specifica visualizzatore..."},

           ///////////////////////////////////////////////////////////////////////////////
           // TechStack Specific Strings
           ///////////////////////////////////////////////////////////////////////////////
           {"S_LOG_INV_TITLE",         "INVENTORY CONTENTS OF ({0}):"                 }, //<wize notation/host name>
           {"S_ERR_SAVE_FILE",         "Impossibile scrivere nel file: {0}."},  // {0} Copy the file name after translating the argument e.g "Unable to open file xyz for writing"
           {"S_ERROR_JARFILE_NOT_FOUND","File {0} non trovato."},
           {"S_ERROR_JARFILE_CORRUPT", "{0} è una directory o un file danneggiato. Specificare un nome file valido."},
           {"S_ERROR_IN_FROM_TO",      "Problema durante l'accesso all'area intermedia. Verificare che i valori specificati per "
                                       +"l'origine e la destinazione siano validi."  },
           {"S_ERROR_HOSTNAME",        "Si è verificato un problema nell''accesso all''area intermedia. "
                            +"Verificare che il nome host {0} sia valido."  },
           {"S_ERROR_FILE_NOT_FOUND",  "Si è verificato un problema nell''accesso all''area intermedia. File {0} "
                                       +"non trovato."  },
           {"S_ACCESSING_LOGS",        "Accesso ai log per la disinstallazione"},
           {"S_PREPARE_DEINSTALL",     "Preparazione per la disinstallazione in corso..."                     },
           {"S_STARTING_DEINSTALL",    "Avvio della disinstallazione"                     },
           {"S_REPEAT_LOG",             "Ripetizione dei log per pulizia"},
           {"S_DEINSTALL_ACTIONS",      "Esecuzione delle azioni di disinstallazione"},
           {"S_USER_CANCEL",           "Sessione annullata dall'utente "                          },
           {"S_REMOVING_DI_ENTRY",     "Rimozione delle voci dell'inventario"         },
           {"S_REMOVING_COMP_ENTRY",   "Rimozione della voce dell'inventario per il componente "  },  // Component External Name folloed by Component Identifier
           {"S_START_INSTALL",         "Avvio delle installazioni"                       },
           {"S_PROG_LIB_UPDATE",       "Aggiornamento delle librerie"               },
           {"S_INSTALLING_LABEL",      "Installazione "                       },
           {"S_MISC_PROBLEM",          "Problema generico"                     },
           {"S_USER_CANCEL_INS",       "installazione annullata dall'utente"                     },
           {"S_UNSUCCESS_MSG",
                        "Installazione non eseguita regolarmente per il seguente motivo: {0} "     // <actual window warning message>
                        + "Terminare la sessione ora?"},

            {"S_STAGE",                "Area intermedia"},


           /////////////////////////////////////////////////////////////////////////////////
           // Main Installer class
           /////////////////////////////////////////////////////////////////////////////////
           {"S_INSTALL",               "Installa"                          },
           {"S_TITLE",                 "Oracle Universal Installer"              },
           {"S_APP_TITLE",             "Oracle Universal Installer: {0}"          }, //Windows title bar
           {"S_USAGE",                 "Uso: java oracle.sysman.oii.oiic.OiicInstaller [-help] "
                                       +"[-sessionType  {0}  | {1} ] [-sourceLoc <source Stg Loc> ] "
                                       +"[ -ORACLE_HOME <oracle home loc> | -targetStg <target stg dir> ] "
                                       +"[-norepeat] [-noaskQn]"}, // "Command line arguments"

           {"S_EMPTY_TOLOC",           "Posizione specificata {0} vuota."},   // OHOME Location OR Inventory Location
           {"S_ERROR_CREAT_TOLOC",     "Impossibile creare la 'Oracle home' specificata."},
           {"S_ERROR_WRITE_TOLOC",     "Impossibile scrivere nella 'Oracle home' specificata."},
           {"S_ERROR_TOLOC_DIR",       "La 'Oracle home' specificata non è una directory."},
           {"S_ERROR_TOLOC_USED",      "La 'Oracle home' specificata è già una Oracle home creata durante "
                                       +"l'esecuzione di un altro sistema operativo."},
           {"S_ERROR_OPEN_TOLOC",      "Impossibile aprire la 'Oracle home' specificata."},
           {"S_INIT_SAV_INV",          "Inizializzazione dell'oggetto per il salvataggio dell'inventario WCCE" },
           {"S_ERROR_LOADING_COMP",    "Errore durante il caricamento del componente"},
           {"S_ERROR_LOAD_PROP",       "Impossibile caricare le proprietà di Installer. "
                                       +"Controllare la posizione dell'inventario. Uscita dall'installazione in corso."},
           {"S_ERROR_FROMLOC",         "Problema nell'apertura dell'area intermedia. Verificare che la posizione "
                                       +"di origine specificata sia valida."              },
           {"S_ERROR_EMPTY_FROMLOC",   "La posizione di origine specificata è vuota. "
                                       +"Specificare una posizione valida."},
           {"S_INVALID_STAGE",         "Area intermedia non valida. Nessun componente di livello superiore "
                                       +"per {0} è disponibile per l''installazione in quest''area intermedia."},
           {"S_INVALID_STAGE_APPLTOP_COMP", "Impossibile installare il componente APPL_TOP \"{0}\". "
                                       +"Impostare il flag APPLTOP_STAGE del file oraparam.ini su true."},
           {"S_ERR_INVENTORY_VERSION", "Questo inventario richiede Oracle Universal Installer versione "
                              + "{0} o superiore."                                      },
           {"S_INIT_SESSION_SET_SAV",  "Inizializzazione dell'oggetto per il salvataggio WCCE delle impostazioni della sessione" },
           {"S_INSTALL_INTRRUPT",      "Installazione interrotta"},
           {"S_START_DESTAGE",         "Avvio della rimozione dall'area intermedia"},
           {"S_START_STAGE",           "Avvio della creazione dell'area intermedia"},
           {"S_COMPUTE_DEPS",          "Elaborazione delle dipendenze per {0}"},

           {"S_ERR_CONFLICTING_HOME_LOC", "Un/una {0} con nome {1} già esistente nella posizione {2}. "
                                          +"Specificare un''altra posizione per {3}."}, //Type, Name, old loc, new type
           {"S_ERR_CONFLICTING_HOME_NAME", "{0} con nome {1} già esistente nella posizione {2}. "
                                           +"Specificare un altro nome per {3}."}, //Type, Name, old loc, new type
           {"S_ERROR_CREAT_APPLTOP_LOC", "Impossibile creare l''APPL_TOP' specificato."},
           {"S_ERROR_WRITE_APPLTOP_LOC", "Impossibile scrivere nella 'posizione APPL_TOP' specificata."},
           {"S_ERROR_APPLTOP_LOC_DIR", "La 'posizione APPL_TOP' specificata non è una directory."},
           {"S_ERROR_APPLTOP_LOC_USED", "La 'posizione APPL_TOP' specificata è già una Oracle home creata durante "
                                       +"l'esecuzione di un altro sistema operativo."},
           {"S_ERROR_OPEN_APPLTOP_LOC", "Impossibile aprire la 'posizione APPL_TOP' specificata"},
           {"S_UNKNOWN_CLASS", "Tipo di classe memorizzata sconosciuto come oggetto serializzato "
                               +"nell'inventario di installazione"},
           {"S_UNKNOWN_STAGE_CLASS", "Tipo di classe memorizzata sconosciuto come oggetto serializzato "
                               +"nell'inventario dell'area intermedia"},
           {"S_INV_NOTSET",             "Inventario non impostato su questo sistema"      },
           {"S_ERROR_CREAT_DIR",        "Impossibile creare la directory {0}"  },
           {"S_ERROR_CREAT_LOCKS_DIR",  "Impossibile creare la directory dei lock di destinazione"},

           //////////////////////////////////////////////////////////
           // Admin Related Strings
           /////////////////////////////////////////////////////////
           {"S_CALLING",                "Chiamata in corso "},
           {"S_ACTION",                 "azione "},
           {"S_QUERY",                  "query "},

           //////////////////////////////////////////////////////////
           // Logging Related Strings
           /////////////////////////////////////////////////////////
           {"S_LOG_LAUNCHED_TOOL",      "Strumento di configurazione avviato "},
           {"S_LOG_COMMAND_SPAWNED",    "Comando generato "},
           {"S_LOG_TOOL_RESULT",        "Codice di risultato per l'avvio dello strumento di configurazione "},
           {"S_LOG_TOOL_FAILED",        "Strumento di configurazione {0} non eseguito regolarmente "},
           {"S_LOG_TOOL_SUCCEEDED",     "Strumento di configurazione {0} eseguito regolarmente "},
           {"S_LOG_TOOL_CANCELED",      "Strumento di configurazione {0} annullato "},
           {"S_LOG_PAGE",               "*** Pagina {0}***"},
           {"S_LOG_CONFIRM_DEINSTALL",  "Verranno disinstallati i seguenti prodotti:"},
           {"S_LOG_CANCEL_DEINSTALL",   "Disinstallazione annullata."},
           {"S_LOG_DIALOG",             "*** Finestra di dialogo {0}: {1} ***"},
           {"S_LOG_USER_SEL",           "Selezionato dall'utente: "},
           {"S_LOG_ALERT",              "*** Avviso: {0} ***"},
           {"S_LOG_ALERT_WARNING",      "Avvertenza:"},
           {"S_LOG_ALERT_ERROR",        "Errore:"},
           {"S_LOG_CUSTOM_BUTTON",      "pulsante specifico di Installer"},
           {"S_LOG_UNKNOWN",            "sconosciuto"},
           {"S_LOG_BEGIN_REQ_TOOLS",    "Avvio dell'esecuzione degli strumenti di configurazione obbligatori"},
           {"S_LOG_INVALID_EXIT_CODE", "Codice di uscita non valido. Per lo strumento di configurazione "
                  +"verrà utilizzato il seguente codice di risultato: "},
           {"S_LOG_BEGIN_OPT_TOOLS",    "Avvio dell'esecuzione degli strumenti di configurazione opzionali ad avvio automatico"},
           {"S_LOG_TOOL_CANCELED",      "Strumento di configurazione {0} annullato"},
           {"S_CONFIG_DEINSTALL_FAILURE", "Il comando {0} non è stato lanciato perché non supporta la "
                                   +"modalità di disinstallazione in background."},
           {"S_CONFIG_INSTALL_FAILURE", "Lo strumento di configurazione {0} non è stato lanciato perché "
                                   +"non supporta la modalità in background."},
           {"S_LOG_LICENSE_NOT_FOUND",  "File di licenza non trovato: "},
           {"S_LOG_ENV_VARS",           "Variabili di ambiente: "},
           {"S_LOG_USER_NAME",          "Nome utente: "},

           {"S_LOG_INV_READ_ERROR", "Impossibile leggere {0}. Alcune informazioni dell''inventario potrebbero "
                                   +"essere andate perse."}, //filename inventory read error message
           {"S_LOG_INV_READ_HOME_ERROR", "Impossibile leggere le informazioni dell''inventario per la home: "
                                         +"{0}."},
           {"S_LOG_INV_READ_HOMELIST_ERROR", "Impossibile leggere la lista di home dall'inventario."},
           {"S_LOG_INVALID_INSTALL_LOG", "File install.log per questo componente non trovato. "
                                         +"Azioni di disinstallazione non eseguite."},
           {"S_LOG_PROTECTED_VALUE", "*Valore protetto. Registrazione non necessaria*"},
           {"S_LOG_SELECTED_INSTALL_TYPE", "Il tipo di installazione selezionato è \"{0}\""},
           {"S_LOG_COMP_INSTALL_TYPE", "Il tipo di installazione di \"{0}\" è \"{1}\""},
           {"S_LOG_COMP_INSTALL_TYPE_CONFLICT", "Conflitto durante l''impostazione del tipo di "
                                                +"installazione di \"{0}\" su \"{1}\". Il tipo di "
                                                +"installazione è già impostato su \"{2}\". Se lo si "
                                                +"imposta su \"{3}\""},

            //////////////////////////////////////////////////////////
            // Translatable Log lines
            //////////////////////////////////////////////////////////
           {"S_TL_INSTACCESSSETUPWCCE_INITIALIZE", "Inizializzazione dell'impostazione degli accessi di Installer"},
           {"S_TL_INSTACCESSSETUPWCCE_DOOPERATION", "Operazione in corso per l'impostazione dell'accesso ad Installer"},
           {"S_TL_INSTALLACTIONSPHASE_BEGIN_DI", "Inizio della disinstallazione"},
           {"S_TL_DEINSTALLING", "Disinstallazione in corso "},
           {"S_TL_PH_1", "fase di installazione 1"},
           {"S_TL_PH_LINK", "fase di collegamento"},
           {"S_TL_PH_2", "fase di installazione 2"},
           {"S_TL_START_INSTALL", "Avvio dell'installazione "},
           {"S_TL_OF_COMP", " del componente "},
           {"S_TL_INSTVER", "Versione di Installer "},
           {"S_TL_INIT_SAV_SETUP", "Inizializzazione dell'impostazione dell'inventario WCCE"},
           {"S_TL_DOOP_INVSETUP", "Operazione in corso per l'impostazione dell'inventario WCCE"},
           {"S_TL_INIT_STAGEINV", "Inizializzazione dell'oggetto per il salvataggio dell'inventario dell'area intermedia WCCE"},
           {"S_TL_CUR_INV", "Inventario corrente:"},
           {"S_TL_IND_PRODS", "\tProdotti indipendenti:"},
           {"S_TL_OHOME", "Oracle home: "},
           {"S_TL_OH_NOT_CHANGED", "Questa directory Oracle home non è stata modificata in questa sessione"},
           /////////////////////////////////////////////////////////////////////////////////////////
           // Object Model Related Strings
           /////////////////////////////////////////////////////////////////////////////////////////
           {"S_PREF_FONT_1",            "SansSerif"},
           {"S_DEFAULT_FONT",           "SansSerif"},
           {"S_DATE_FORMAT",            "yyyy-MM-dd_hh-mm-ss-a"             },
           /////////////////////////////////////////////////////////////////////////////////////////
           //                 Errors/Exception strings
           //////////////////////////////////////////////////////////////////////////////////////////
           {"S_LOADER_NOT_FOUND",          "Programma di caricamento della libreria appropriata non trovato"  },
           {"S_ACTION_UNAVAILABLE",        "Azione non disponibile nella libreria per questa piattaforma"},
           {"S_EXCEPTION_NOT_FOUND",       "Eccezione: Impossibile trovare "},  //<method name>
           {"S_IN_LIBRARY",                " nella libreria "},  //<method name> + " in library " + < Library name >
           {"S_UNCAUGHT_RUNTIME_ACTION",   "Eccezione runtime durante l'esecuzione di questa azione."},
           {"S_LOG_EXCEPTION_ACTION",      "Eccezione restituita dall'azione: "},
           {"S_LOG_EXCEPTION_NAME",        "Nome eccezione: "},
           {"S_LOG_EXCEPTION_STRING",      "Stringa eccezione: "},
           {"S_LOG_EXCEPTION_SEVERITY",    "Severità eccezione: "},
           {"S_LOG_EXCEPTION_HANDLING_FAIL",     "Gestione delle eccezioni impostata per interrompere l'installazione"},
           {"S_LOG_USER_SELECTED_STOPALL", "Interruzione dell'installazione di tutti i componenti selezionata "
                           +"dall'utente"},
           {"S_LOG_USER_SELECTED_STOPONLY", "Interruzione dell'installazione di questo componente "
                           +"selezionata dall'utente"},
           {"S_LOG_EXCEPTION_HANDLING_IGNORE","Gestione delle eccezioni impostata per ignorare l'eccezione"},
           {"S_LOG_EXCEPTION_HANDLING_OPTIONS", "Gestione delle eccezioni impostata per consentire all'utente "
                           +"di scegliere le seguenti azioni "},
           {"S_LOG_RETRY1", " RETRY "},
           {"S_LOG_IGNORE1", " IGNORE "},
           {"S_LOG_USER_CHOICE", "Scelta utente: "},
           {"S_LOG_RETRY2", "Riprova"},
           {"S_LOG_IGNORE2", "Ignora"},
           {"S_ERROR_OCCURRED", "Si è verificato un errore"},
           {"S_INSTALL_DEINSTALL_ACTION", " ;Installa e disinstalla azione Tempo"},
           {"S_INSTALL_ONLY_ACTION", " ;Installa azione Solo tempo"},
           {"S_DEINSTALL_ONLY_ACTION", " ;Disinstalla azione Solo tempo"},
           {"S_LOG_ENTERING_COMP",           "Componente: "},
           {"S_LOG_INSTALLATION",    " installato"},

           {"S_INSTALL_CANT_CONTINUE",      "Errore: {0} nel componente {1}. L''installazione di questo componente non può continuare." },
           {"S_QUERY_UNAVAILABLE",          "Query non disponibile nella libreria per questa piattaforma"},
           {"S_ERROR_LOADING",              "Errore durante il caricamento della libreria : {0}"},
           {"S_UNCAUGHT_RUNTIME_QUERY",    "Eccezione runtime durante l'esecuzione di questa query."},
           {"S_UNCAUGHT_RUNTIME_VARIABLE", "Eccezione di runtime durante l''impostazione di {0}"},
           {"S_LOG_QUERY_RETURNED",        "Valore restituito dalla query: "},
           {"S_LOG_QUERY_EXCEPTION",        "Eccezione query: "},
           {"S_LOG_QUERY_EXECPTION_CLASS", "Classe di eccezione della query: "},
           {"S_LOG_NULL",                   "nullo"},
           {"S_LOG_USING_DEFAULT_QUERY",   "Uso del valore predefinito per la query "},
           {"S_LOG_ID",                    "[ ID::"},
           {"S_LOG_NAME",                   ", Name ::"},
           {"S_LOG_PROPERTIES",             ", Properties :: ["},
           {"S_LOG_TYPE",                   ", Type ::"},
           {"S_LOG_PROPERTIES",             ", CompIDs :: ["},
           {"S_LOG_CID",                    "[ CID::"},
           {"S_LOG_SELECTED",               ", Selected ::"},
           {"S_LOG_MODE_ID",                ", ModeID :: "},
           {"S_LOG_RULE_ID",                "[ Rule ID::"},
           {"S_LOG_ASK",                    ", Ask ::"},
           {"S_LOG_OPEN",                   ", open ::"},
           {"S_LOG_COMPS",                   ", Comps :: ["},
           {"S_LOG_OIISDEPS",                   "{ OiisDeps ::" },
           {"S_LOG_RULES_ARE",                   "[ Rules -> "},
           {"S_LOG_MODES_ARE",                   "[ Modes -> "},
           {"S_LOG_PLATS",                   " plats="},
           {"S_LOG_LANGS",                   " langs="},
           {"S_LOG_PLATSETS",                   "platSets::"},
           {"S_LOG_PLATSTOSETS",                   "platsToSets::"},
           {"S_LOG_LANGSETS",                   "langSets::"},
           {"S_LOG_LANGSTOSETS",                   "langsToSets::"},
           {"S_LOG_FILEGROUPS",                   "File Groups:: "},
           {"S_LOG_LANG_FILEGROUPS",                   "Lang File Groups:: "},
           {"S_LOG_SETTING_VALUE_OF",       "Impostazione del valore di "}, // <variable name>
           {"S_LOG_TO",                     " su "},                          // to <value>
           {"S_LOG_VARIABLE_CANT_SETTO_NULL", "La variabile {0} non può essere vuota."},      // >Variable name
           {"S_LOG_SETTING_CHILDVAR",       "Impostazione del valore della variabile figlio "}, // <variable name>
           {"S_LOG_OF",                     " di "},                                // of <variable name>
           {"S_TRANSLATABLE_CONST_NOT_SUPP", "Tipo di costante {0} non convertibile"}, // <Constant ID>
           {"S_CONSTANT_PLATFORM_MISSING", "Impossibile impostare l'ID risorsa per la costante senza "
                                            +"le informazioni sulla piattaforma"},// Constant ID
           //////////////////////////////////////////////////////////////////
           // TechStack Library strings
           // String spoken here repeat on errors during usage of the Library
           //////////////////////////////////////////////////////////////////
           //////////////////// Signature::copyFile //////////////////////////
           {"S_SOURCE_DEST_SAME",       "Origine e destinazione coincidono."},
           //////////////////// Signature::createDirs /////////////////////////
           {"S_UNABLE_TO_CREATE_DIR",  "Impossibile creare una delle directory del percorso. {0}"},    // <system emssage>
           {"S_UNABLE_TO_CREATE_DIR_GEN", "Impossibile creare una delle directory del percorso {0}."},
           {"S_INCORRECT_PERMISSIONS_SPECIFIED", "Autorizzazioni {1} specificate non valide. "
                                      +"Impossibile impostare le autorizzazioni per il file {0}."},
           {"S_UNABLE_TO_SET_DIR_PROPS", "Errore durante l''impostazione delle proprietà della directory. "
                                         +"{0}"}, // <directory path>
           {"S_UNABLE_TO_SET_DIR_PROPS_GEN", "Errore durante l''impostazione delle proprietà della "
                                         +"directory su {0}."},
           {"S_UNABLE_TO_CREATE_DIR_READ_ONLY", "Impossibile creare la directory {0} poiché {1} è una "
                                            + "directory di sola lettura."},

           //////////////////// Signature::changeOwnerShip /////////////////////
           {"S_OWNERSHIP_ERROR_OWNER_GRP", "Impossibile modificare l''appartenenza per il file {0} in {1}[:{2}]. {3}"},  //{Path of File} {Owner} {Group Name} {Message string}
           {"S_OWNERSHIP_ERROR_GRP", "Impossibile modificare l''appartenenza per il file {0} in {2}. {3}"},             //{Path of File} {Group Name} {Message string}
           {"S_OWNERSHIP_ERROR_OWNER", "Impossibile modificare l''appartenenza per il file {0} in {1}. {3}"},           //{Path of File} {Owner} {Group Name} {Message string}

           //////////////////// Signature::changePermissions ////////////////////
           {"S_PERMISSIONS_NOT_SET", "Impossibile impostare le autorizzazioni {1} per il file {0}. {2}"},       //File name, permission string, message string
           {"S_INCORRECT_PERMISSIONS_STR", "Stringa di autorizzazione specificata non corretta."},
           //// permission codes from native api
           {"S_SYSTEM_EACCES", "Autorizzazione di ricerca negata su un componente del prefisso del percorso. {3}"},
           {"S_PERMISSIONS_SYSTEM_EFAULT", "Il percorso fa riferimento a un indirizzo non valido."},
           {"S_PERMISSIONS_SYSTEM_EINTR", "Si è verificato un errore di sistema nel corso dell'operazione."},
           {"S_PERMISSIONS_SYSTEM_EINVAL", "Gruppo o proprietario non compreso nell'intervallo."},
           {"S_PERMISSIONS_SYSTEM_EIO", "Si è verificato un errore di I/O durante la lettura o la scrittura nel file system."},
           {"S_PERMISSIONS_SYSTEM_ELOOP", "Rilevati troppi collegamenti simbolici durante la conversione del percorso."},
           {"S_PERMISSIONS_SYSTEM_EMULTIHOP", "I componenti del percorso richiedono il passaggio a più computer remoti "
                                              +"e il tipo di file system non lo consente. "
                                              +"Rilevati troppi collegamenti simbolici durante la conversione del percorso."},
           {"S_PERMISSIONS_SYSTEM_ENAMETOOLONG", "La lunghezza dell'argomento del percorso o di un componente del percorso "
                                          +"supera il limite massimo consentito dal sistema."},
           {"S_PERMISSIONS_SYSTEM_ENOLINK", "Il percorso fa riferimento a un computer remoto il cui collegamento "
                                            +"non è più attivo."},
           {"S_PERMISSIONS_SYSTEM_ENOENT", "Un componente del prefisso del percorso o il file a cui il percorso fa "
                                     +"riferimento non esiste o è un nome percorso nullo."},
           {"S_PERMISSIONS_SYSTEM_ENOTDIR", "Un componente del prefisso del percorso non è una directory."},
           {"S_PERMISSIONS_SYSTEM_EPERM", "L'ID utente non corrisponde al proprietario del file o il processo "
                                  +"non è l'utente privilegiato e il sistema indica che tale privilegio è necessario."},
           {"S_PERMISSIONS_SYSTEM_EROFS", "Il file specificato risiede in un file system di sola lettura."},


           //// ownership codes from native api
           {"S_OWNER_SYSTEM_EACCES", "Autorizzazione di ricerca negata su un componente del prefisso del percorso. {3}"},
           {"S_OWNER_SYSTEM_EFAULT", "Il percorso fa riferimento a un indirizzo non valido."},
           {"S_OWNER_SYSTEM_EINTR", "Si è verificato un errore di sistema nel corso dell'operazione."},
           {"S_OWNER_SYSTEM_EINVAL", "Gruppo o proprietario non compreso nell'intervallo."},
           {"S_OWNER_SYSTEM_EIO", "Si è verificato un errore di I/O durante la lettura o la scrittura nel file system."},
           {"S_OWNER_SYSTEM_ELOOP", "Rilevati troppi collegamenti simbolici durante la conversione del percorso."},
           {"S_OWNER_SYSTEM_EMULTIHOP", "I componenti del percorso richiedono il passaggio a più computer remoti "
                                        +"e il tipo di file system non lo consente. Rilevati troppi collegamenti "
                                        +"simbolici durante la conversione del percorso."},
           {"S_OWNER_SYSTEM_ENAMETOOLONG", "La lunghezza dell'argomento del percorso o di un componente del percorso "
                                     +"supera il limite massimo consentito dal sistema."},
           {"S_OWNER_SYSTEM_ENOLINK", "Il percorso fa riferimento a un computer remoto il cui collegamento "
                                      +"non è più attivo."},
           {"S_OWNER_SYSTEM_ENOENT", "Un componente del prefisso del percorso o il file a cui il percorso fa "
                               +"riferimento non esiste o è un nome percorso nullo."},
           {"S_OWNER_SYSTEM_ENOTDIR", "Un componente del prefisso del percorso non è una directory."},
           {"S_OWNER_SYSTEM_EPERM", "L'ID utente non corrisponde al proprietario del file o il processo non "
                             +"è l'utente privilegiato e il sistema indica che tale privilegio è necessario."},
           {"S_OWNER_SYSTEM_EROFS", "Il file specificato risiede in un file system di sola lettura."},


           ///////////////////// Signature::copyFileAdv //////////////////////////
           {"S_ERROR_COPYING_FILE", "Impossibile copiare {0} in {1}. {2}"},  // source file name, destn file name, message string from called api
           {"S_SOURCE_DOESNT_EXIST", "File di origine {0} inesistente."},
           {"S_FILE_ERROR_OPENING_SRC_STRING", "Errore durante l'apertura del file di origine. "
                                               +"Non si dispone delle autorizzazioni necessarie per aprire il file."},
           {"S_FILE_ERROR_CLOSING_SRC_STRING", "Errore durante la chiusura del file di origine."},
           {"S_FILE_ERROR_OPENING_DESTN_STRING", "Errore durante la creazione del file. "
                                          +"Il file è in uso o non si dispone delle autorizzazioni necessarie per creare il file."},
           {"S_FILE_ERROR_CLOSING_DESTN_STRING", "Errore durante la chiusura del file di destinazione."},
           {"S_ERROR_FILE_SEEK_STRING", "Errore durante l'accesso al file di origine."},
           {"S_ERROR_FILE_WRITE_STRING", "Impossibile scrivere nella destinazione."},
           {"S_ERROR_FILE_FLUSH_STRING", "Impossibile scrivere nella destinazione."},


           /////////////////// SAF Dependent Strings ////////////////////////////
           {"S_NOT_IN_MODIFY_SESSION",  "Sessione di modifica inattiva"},//String to be used for calls during non-modify sessions.
           {"S_ENTRY_ALREADY_WRITTEN",  "Voce {0} già inserita da {1}"},
           {"S_ALREADY_WRITTEN",        " già inserita da "},
           {"S_NOSUCH_ENTRIES",         "Nessuna voce corrispondente"},
           {"S_FNF_IN_JAR",             "File {0} non trovato nell''archivio JAR {1}"},//"Resource '"+resource name+"' not found in "+archive name.
           {"S_RESOURCE",               "Risorsa \""},
           {"S_NOT_FOUND",              "\" non trovata."},

           {"S_MANIFEST_FILE_REQ", "Il file Manifest richiede "},
           {"S_MANIFEST_VERSION_HEADER", "Manifest-Versione: 1.0 nella prima intestazione"},

           {"S_SPAWNER_ALREADY_IN_USE",  "Errore interno. Utilizzare una funzione di generazione separata per {0}."},



           ////////////////////// Strings from Sets.java
           {"S_INVALID_DATA_SPECIFIED",  "Si è tentato di aggiungere un oggetto 'nullo' al set. Impossibile aggiungere oggetti nulli a un set."},
           {"S_ITEM_CANNOT_BE_ADDED",  "Impossibile aggiungere {0} al set poiché già esistente nel set stesso."},
           {"S_INVALID_ELEMENT_TYPE_SPECIFIED",  "Il tipo di elemento {0} è un nome di classe o di interfaccia non valido."},
           {"S_ELEMENT_TYPE_INCORRECT",  "{0} non appartiene al set. Il tipo non corrisponde al tipo ({1}) specificato per il set."},

           ///////////////////// Global Installer Strings
           {"S_ORACLE_HOME",    "Oracle home"                                    },
           {"S_APPLTOP",        "APPL_TOP"                                       },
           {"S_VIRTUAL_HOME",   "Inventario centrale"                                     },

           {"S_CONFLICTING_HOME_EXISTS", "Impossibile creare nuovo/a {0} in {1}. {2} già esistente in "
                                         +"questa posizione. Selezionare un''altra posizione."},
           {"S_CONFLICTING_HOME_NAME_EXISTS", "Impossibile creare nuovo/a {0} con nome {1}. {2} con questo nome "
                                                +"già esistente. Selezionare un altro nome."},

           {"S_NON_RSP_INSTALL", "Questa installazione non viene eseguita utilizzando il file di risposta. "},
           {"S_RSP_NOT_FOUND", "Il file di risposta {0} specificato non è stato trovato."},
           {"S_RSP_INSTALL", "L''installazione viene eseguita usando il file di risposta {0}."},

           {"S_UNIX_GROUP_NAME_DESC", "Gruppo Unix da impostare per la directory di inventario. "
                                      +"Valido solo per le piattaforme Unix."},
           {"S_FROM_LOCATION_DESC", "Percorso completo di products.jar."},

           {"S_FROM_LOCATION_CD_LABEL_DESC", "Questa variabile deve essere utilizzata solo per le installazioni con "
                                              +"più CD. Include l'etichetta del CD-ROM contenente il file \"products.jar\". "
                                              +"L'etichetta è contenuta nel file \"disk.label\" nella stessa directory "
                                              +"del file products.jar."},

           {"S_DISK_LOCATION_DESC", "Percorso completo degli altri dischi."},
           {"S_ORACLE_HOME_VAR_NAME_DESC", "Posizione completa della Oracle home."},
           {"S_ORACLE_HOME_NAME_VAR_NAME_DESC", "Nome Oracle home. Usato nella creazione di cartelle "
                                                +"e servizi."},
           {"S_APPLTOP_VAR_NAME_DESC", "Posizione completa di APPL_TOP."},
           {"S_APPLTOP_NAME_VAR_NAME_DESC", "Nome APPL_TOP. Usato nella creazione di cartelle "
                                            +"e servizi."},
           {"S_TOPLEVEL_COMPONENT_DESC", "Il componente di livello superiore deve essere "
                                         +"installato nella sessione corrente."},
           {"S_SHOW_SPLASH_DESC", "Impostare su True se deve essere visualizzata la schermata iniziale in Installer."},
           {"S_CLUSTER_NODE_NAMES", "Questa variabile rappresenta i nomi dei nodi del cluster "  
			+ "selezionati dall'utente per l'installazione."},
           {"S_SHOW_WELCOME_DESC", "Impostare su True se deve essere visualizzata la pagina "
                                    +"Benvenuti in Installer."},
           {"S_SHOW_COMP_LOC_DESC", "Impostare su True se deve essere visualizzata la pagina delle "
                                    +"ubicazioni dei componenti in Installer.\n"
                                    +"Questa pagina viene visualizzata solo se esistono prodotti per i quali "
                                    +"è possibile modificare la directory di installazione.\n"
                                    +"Se si imposta questa opzione su False, non sarà più possibile specificare "
                                    +"directory alternative."},
           {"S_SHOW_CUSTOM_TREE_DESC", "Impostare su True se deve essere visualizzata la "
                                       +"pagina della struttura personalizzata in Installer.\n"
                                       +"In questa pagina è possibile selezionare o annullare la selezione delle dipendenze. "
                                       +"Questa pagina viene visualizzata solo per il tipo di installazione "
                                       +"personalizzata."},
           {"S_SHOW_SUMMARY_DESC", "Impostare su True se deve essere visualizzata la pagina "
                                    +"di riepilogo in Installer.\n"
                                    +"La pagina di riepilogo mostra la lista dei componenti che verranno "
                                    +"installati in questa sessione. "},
           {"S_SHOW_INSTALL_DESC", "Impostare su True se deve essere visualizzata la pagina di "
                                   +"avanzamento dell\\'installazione in Installer.\n"
                                   +"Questa pagina mostra lo stato corrente dell\\'installazione. "
                                   +"Lo stato corrente indica il prodotto in fase di installazione e "
                                   +"il file in fase di copia."},
           {"S_SHOW_REQCONFIGTOOL_DESC", "Impostare su True se deve essere visualizzata la pagina "
                                         + "degli strumenti di configurazione obbligatori in Installer.\n"
                                         +"Questa pagina contiene la lista degli strumenti di configurazione "
                                         +"obbligatori che fanno parte di questa installazione.\n"
                                         +"Mostra lo stato di ciascuno strumento, compresi eventuali messaggi "
                                         +"di errore contenenti informazioni dettagliate sul motivo dell\\'errore."},
           {"S_SHOW_OPTCONFIGTOOL_DESC", "Impostare su True se deve essere visualizzata la pagina degli strumenti "
                                         +"di configurazione opzionali di Installer.\n"
                                         +"Questa pagina contiene la lista degli strumenti di configurazione opzionali che fanno parte "
                                         +"di questa installazione e che sono configurati per l'avvio automatico.\n"
                                         +"Mostra lo stato di ciascuno strumento, compresi eventuali messaggi di errore contenenti informazioni "
                                         +"dettagliate sul motivo dell'errore."},
           {"S_SHOW_RELEASENOTES_DESC", "Impostare su True se devono essere visualizzate le note di "
                                        +"rilascio al termine dell'installazione.\n"
                                        +"Questa finestra può essere avviata dalla pagina Fine installazione e contiene "
                                        +"la lista delle note di rilascio disponibili per i prodotti appena installati.\n "
                                        +"È inoltre necessario impostare su Vero la variabile SHOW_END_SESSION_PAGE."},
          {"S_SHOW_ROOTCONFIRM_DESC", "Impostare su True se deve essere visualizzata la finestra di dialogo "
                                       +"Conferma contenente il messaggio di richiesta di esecuzione dello "
                                       +"script root.sh di Installer.\n"
                                       +"Valido solo per le piattaforme Unix."},
           {"S_SHOW_ENDSESSION_DESC", "Impostare su True se deve essere visualizzata la pagina di fine sessione "
                                      +"in Installer.\n"
                                      +"Questa pagina mostra se l\\'installazione è stata eseguita regolarmente."},
           {"S_SHOW_EXITCONFIRM_DESC", "Impostare su True se deve essere visualizzata la conferma in fase di "
                                       +"chiusura di Installer."},
           {"S_NEXT_SESSION_DESC", "Impostare su True per consentire agli utenti di tornare alla pagina Posizioni file "
                                   +"per un\\'altra installazione. "
                                   +"È necessario impostare su Vero questo flag anche per "
                                   +"l\\'elaborazione di un altro file di risposta "
                                   +"(vedere NEXT_SESSION_RESPONSE)."},

           {"S_SHOW_DEINSTALL_CONFIRMATION_DESC", "Impostare su True se, durante una sessione di "
                                                      +"disinstallazione, è necessaria la conferma della "
                                                  +"disinstallazione."},
           {"S_SHOW_DEINSTALL_PROGRESS_DESC", "Impostare su True se, durante una sessione di "
                                              +"disinstallazione, è necessario l'avanzamento "
                                              +"della disinstallazione."},
           {"S_DEINSTALL_LIST_DESC", "Lista di componenti da disinstallare durante una "
                      +"sessione di disinstallazione."},

           {"S_NEXT_SESSION_ON_FAIL_DESC", "Impostare su True per consentire agli utenti di "
                                            +"richiamare un altro evento di sessione "
                                            +"se la sessione di installazione corrente "
                                            +"non è riuscita. "
                                            +"Questo flag è rilevante solo se NEXT_SESSION "
                                            +"è impostato su Vero."},
           {"S_NEXT_SESSION_RESPONSE_DESC", "Specifica opzionalmente il percorso completo del file di "
                                            +"risposta della sessione successiva. Se è specificato un "
                                            +"solo nome di file, il file delle risposte viene recuperato "
                                            +"dalla directory <TEMP>/oraInstall. Questa variabile è "
                                            +"attiva solo se NEXT_SESSION è impostato su Vero."},
            //Templates
           {"S_CHOICES1_FORMAT", "#Sono disponibili le seguenti opzioni. Il "
                                 +"valore deve contenere solo una di queste opzioni."}, // "#These are the available choices. The value can contain only one of these"
           {"S_CHOICES2_FORMAT", "#Sono disponibili le seguenti opzioni. Il "
                                +"valore può contenere qualsiasi combinazione di queste opzioni."}, // "#These are the available choices. The value can be any combination of these"

           {"S_CHOICES_TOPLEVEL_FORMAT", "#Le opzioni sono di tipo Nome interno, Versione: Nome esterno. Utilizzare "
                                         +"il nome interno e la versione quando si specifica il valore."}, // "\\#These are the available choices. The choices are presented as Internal Name, Version: External Name. Use the internal name and version when specifying the value."
           {"S_CHOICES3_FORMAT", "#Le opzioni sono di tipo Nome interno: Nome esterno. Utilizzare il nome "
                                 +"interno quando si specifica il valore."}, // "#These are the available choices. The choices are presented as Internal Name: External Name. Use the internal name when specifying the value."
           {"S_DEPENDEE_FORMAT1", "\"{0}\",\"{1}\","}, // %s = name, %s = version, last
           {"S_DEPENDEE_FORMAT2", "\"{0}\",\"{1}\""}, // %s = name, %s = version, last
           {"S_DEPENDEE_LIST_FORMAT", "'{' {0} '}'"},    // %s = list, list already escaped
           {"S_TOPLEVEL_COMP_FORMAT", "'{'\"{0}\",\"{1}\"'}'"},       // %s = name, %s = version
           {"S_ALL_VALUE_COMPS_FROMAT", "#    {0}, {1} : {2}"},              // %s = name, %s = version, %s = value,
           {"S_STRLIST_FROMAT", "'{'\"{0}\"'}'"},         // %s = list
           {"S_STR_FROMAT", "\"{0}\""},         // %s = value
           {"S_EXAMPLE_FORMAT", "#Esempio: {0} = {1}"}, // first %s = variable name, second %s - value

           {"S_COMPONENT_LANGUAGES_DESC", "Lingue di installazione dei componenti."},
           {"S_INSTALL_TYPE_DESC", "Tipo di installazione del componente."},
           {"S_PROD_HOME_VARNAME_DESC", "Percorso completo per l'installazione del prodotto."},
           {"S_DEPENDEES_VARNAME_DESC", "Lista di dipendenze da installare con il prodotto."},
           {"S_OPTCONFIGTOOLS_VARNAME_DESC", "Lista degli strumenti di configurazione opzionali da avviare."},
           {"S_NO_INSTALL_DEFN_CREATED", "Impossibile accedere alla definizione dell''installazione per {0}. "
                                         +"È possibile che l''area intermedia per questo componente non sia "
                                         +"valida o sia danneggiata."}, // 0 should be component name
           {"S_DEINSTALL_LIST_EMPTY","Nessun prodotto selezionato per la disinstallazione"}, // Response file processing
           {"S_DEINSTALL_END","Fine delle disinstallazioni"}, // Response file processing
           {"S_DEINSTALL_FAILED","Disinstallazione non riuscita: {0}"}, // Response file processing
           {"S_NON_HTTP_ABS_ERR", "Errore: Caricamento del percorso assoluto non http {0} dal file di risposta http caricato {1}"},
           {"S_MISSING_INC_FILE", "Impossibile accedere al file di risposta incluso {0} da {1}"},
           {"S_NO_TEMP_SPACE", "Spazio su disco insufficiente nell''area di swap del programma di installazione {0}. Verificare che sia disponibile spazio sufficiente e riprovare."},
           {"S_NO_TEMP_MIN_SPACE", "Spazio su disco insufficiente nell''area di swap del programma di installazione {0}. Liberare almeno {1} di spazio e riprovare."},
           {"S_ENV_VAR_NOT_FOUND", "Variabile di ambiente sconosciuta: {0}"},
           {"S_INVALID_CD_NUMBER", "Valore non valido per il numero del disco."},
           {"S_NO_CD_NUMBER", "Non è stato specificato un valore per il numero del disco."},
           {"S_INVALID_CD_SIZE", "Valore non valido per la dimensione del disco."},

           {"S_USER_CANCEL_DISK_FIND", "Impossibile trovare i file di prodotto. L'installazione verrà interrotta."},
           {"S_DISK_NOT_FOUND", "Impossibile trovare il disco {0}. Impossibile continuare l''installazione."},
       {"S_UPDATES_TITLE","Aggiornamenti"},
       {"S_REG_PRODUCT","Prodotto"},
       {"S_REG_VERSION","Versione"},
       {"S_REG_INS_PRODS","Prodotti installati"},
       {"S_REG_EMAIL","Email:"},
       {"S_REG_HOSTNAME","Nome host:"},
       {"S_REG_VIEWBY","Visualizza per:"},
       {"S_REG_CUR_INS","Installazione corrente"},
       {"S_REG_ALL","Tutto"},
       {"S_REG_SUPPORT","Supporto"},
       {"S_REG_SEL_PRODS","Selezionare i prodotti per i quali si desidera ricevere notifica:"},
       {"S_REG_ERROR","Specificare Email e nome host."},
       {"S_REG_INFO","Le informazioni sui prodotti installati verranno inviate al supporto a:"},
       {"S_REG_UPLOAD", "Il sistema carica informazioni sul software Oracle installato sulla macchina."},
       {"S_REG_ORACLE_HOME", "* Le diverse Oracle home in cui il software è installato." },
       {"S_REG_INCLUDE", "Queste informazioni includono:"},
       {"S_REG_DIFF_COMPS", "* I diversi componenti installati in ogni home." },
       {"S_REG_ORDER", "* L'ordine in cui sono state eseguite l'installazione e la disinstallazione." },
       {"S_REG_LOG", "* I log generati durante l'installazione." },
       {"S_REG_DETECT", "Il supporto può utilizzare le informazioni per rilevare situazioni che potrebbero provocare "
              +"un funzionamento non ottimale del componente installato." },
       {"S_PUB_EXIT_TITLE", "Avanzamento dell'elaborazione" },
       {"S_EXIT_STEP1", "Passo 1"},
       {"S_EXIT_STEP2", "Passo 2"},
       {"S_EXIT_STEP3", "Passo 3"},
       {"S_EXIT_SENDING", "Invio registrazione."},
       {"S_EXIT_UPLOAD", "Caricamento informazioni." },
       {"S_EXIT_CHECK_PATCHES", "Verifica di patch e aggiornamenti." },
       {"S_EXIT_PROCESSING", "Elaborazione"},
       {"S_EXIT_STOP_PROCESSING", "Interrompi elaborazione"},
       {"S_EXIT_DETAILS", "Mostra dettagli..."},
       {"S_EXIT_CLOSE", "Chiudi"},
       {"S_EXIT_HELP", "?"},
       {"S_MISSING_DEPENDEE",
        "Impossibile trovare dipendenza \"{0}\" del componente \"{1}\" in home \"{2}\".",
       },
       {"S_HOME_INDEX_NOT_FOUND", "Home con l''indice specificato inesistente: \"{0}\""},
    {"S_ONEOFF_DUPLICATE_ENTRY_IN_HOME", "Patch singolo <{0}> già presente nella home :{1}"},
    {"S_ONEOFF_HAS_NO_BASECOMPS", "Il patch singolo <{0}> non dispone di componenti di base/di riferimento."},
    {"S_ONEOFF_BASECOMP_NOT_IN_INVENTORY",
     "Il componente di base <{1}, {2}> del patch singolo <{0}> non è presente nell''inventario di installazione."},
    {"S_ONEOFF_ENTRY_WITH_INVALID_HOME",
     "Le informazioni sulla home della voce dell''inventario per il patch singolo <{0}> non sono valide."},
    {"S_ONEOFF_ENTRY_NOT_PRESENT_IN_HOME", "La voce dell''inventario per il patch singolo <{0}> non è presente."},
    {"S_ONEOFF_COMPS_NOT_LOADED", "Errore interno. Impossibile leggere l'inventario. Verificare i log."},
    {"S_ONEOFF_FILE_ALREADY_PATCHED", "Al file {0} è già stato applicato il patch: {1}"},
    {"S_ONEOFF_LABEL", 				"Patch singoli"},
    {"S_ONEOFF_PATCH_PREFIX", 		"Patch singolo n. {0}"},
    {"S_ONEOFF_DEINSTALL_STRING", 	"Disinstallazioni di patch singoli"},
    {"S_ONEOFF_BASECOMP_CANNOT_REINSTALL",
    			"Il componente {0} dispone di patch singoli installati e non può pertanto essere reinstallato."},
    {"S_ONEOFF_REFS_NOT_SELECTED_FOR_UPGRADE",
    			"Non tutti i componenti di base del patch singolo {0} sono selezionati per l''aggiornamento."},
    {"S_ONEOFF_REFS_NOT_SELECTED_FOR_DOWNGRADE",
    			"Non tutti i componenti di base del patch singolo {0} sono selezionati per il passaggio alla versione precedente."},
    {"S_ONEOFF_REFS_NOT_PATCHED",
    			" Per il componente di base {0} del patch singolo {1} non è in corso l''applicazione del patch."},
    {"S_ONEOFF_INVALID_HOME", 	"Nome home <{0}> non valido."},
    {"S_ONEOFF_BUGS_CONFLICTING",
    			"I bug nel patch singolo <{0}> sono in conflitto con i bug a cui è già stato applicato il patch. "
		   +"I bug non devono intersecarsi con quelli già corretti; in alternativa, devono esserne un superset assoluto."},
    {"S_ONEOFF_ERROR_INVALID_BINARY",
    			"Impossibile leggere le voci del patch singolo dalla posizione {0}."},//filename

    ///////////////// Variables of DRIVER.JAR
    {"INVENTORY_LOCATION_DESC",         "Questa variabile rappresenta la posizione dell'inventario centrale." },
    {"APPLTOP_DESC",                    "Questa variabile rappresenta la posizione di Appltop nel computer di destinazione." },
    {"APPLTOP_NAME_DESC",               "Questa variabile rappresenta il nome di Appltop nel computer di destinazione. "},
    {"CLUSTER_NODES_DESC",				"Questa variabile rappresenta i nomi dei nodi del cluster selezionati "
    										+"dall'utente per l'installazione."},
    {"ORACLE_HOME_DESC",                "Questa variabile rappresenta la posizione della Oracle home nel computer di destinazione." },
    {"ORACLE_HOME_NAME_DESC",           "Questa variabile rappresenta la posizione della Oracle home nel computer di destinazione."},
    {"ORACLE_HOME_KEY_DESC",            "Questa variabile rappresenta la chiave Oracle home. Può essere utilizzata solo su piattaforme Windows."},
    {"ORACLE_HOME_FOLDER_DESC",         "Questa variabile rappresenta il nome della cartella. Può essere utilizzata solo su piattaforme Windows."},
    {"ORACLE_HOME_SERVICE_DESC",        "Questa variabile rappresenta il nome del servizio. Può essere utilizzata solo su piattaforme Windows."},
    {"PROD_HOME_DESC",                  "Questa variabile rappresenta la posizione del prodotto nel computer di destinazione. "
                                        	 +"Specificando un calcolo per la variabile, lo sviluppatore dell'installazione "
                                        	 +"può controllare la posizione predefinita visualizzata in Oracle Universal "
                                        	 +"Installer. La posizione dei componenti della Oracle home dovrebbe essere "
                                        	 +"sotto la posizione Oracle home, in caso contrario verrà impostato come "
                                        	 +"posizione predefinita del prodotto il percorso "
                                        	 +"ORACLE_HOME/<Component_internalname>. È inoltre possibile specificare un "
                                        	 +"metodo di convalida per la variabile, che verrà eseguito per convalidare il "
                                        	 +"valore della posizione del prodotto immesso dall'utente in fase di esecuzione "
                                        	 +"dell'installazione. Notare che, per un componente della Oracle home, "
                                        	 +"all'utente non è consentito cambiare la posizione del prodotto durante "
                                        	 +"l'installazione."},  //Default location of the component
    {"PRE_REQUISTIE_DESC",              "La variabile dei prerequisiti viene utilizzata per determinare se l'ambiente del "
                                         	 +"computer di destinazione è adatto all'installazione di questo componente. È "
                                         	 +"possibile specificare un metodo di calcolo per la variabile per determinare se "
                                         	 +"il prodotto può essere installato sul computer di destinazione. Si tratta di "
                                         	 +"una variabile booleana."},
    {"COMPONENT_LANGUAGES_DESC",        "Questa variabile rappresenta le lingue selezionate durante la sessione "
    										 +"di installazione."},

    //// common to winservice.jar
    {"S_OPTIONAL_CONFIG_TOOLS_VAR_NAME", "OPTIONAL_CONFIG_TOOLS"}, // Optional configTools
    {"S_SEL_LANG_VAR_NAME", "SELECTED_LANGUAGES"}, // Selected Languages
    {"S_DEP_LIST", "DEPENDENCY_LIST"},

    {"S_NEXT_SESSION_RSP_DESC", "Il file di risposta, se esistente, "
                                 +"verrebbe utilizzato per l'installazione successiva"},
    {"S_RSP_FILE_EXISTS", "Il file di risposta specificato esiste già. "
                           +"Eliminazione in corso del file {0}. "},
    {"S_ARG_RECORD", "RECORD"},
    {"S_RSP_GEN_ERROR", "Errore durante la generazione del file di risposta."},
    {"S_ERR_RESP_FILE_CREATION", "Errore durante la creazione del file di risposta {0}. Impossibile continuare in modalità di registrazione."},
    {"S_RSP_DEF_VAL1", "<Valore non specificato>"},
    {"S_RSP_DEF_VAL2", "<Valore obbligatorio>"},
    {"S_RSP_PARAM_STR", "Parametro: "},
    {"S_RSP_TYPE_STR", "Type: "},
    {"S_RSP_DESC_STR", "Descrizione: "},
    {"S_RSP_HEADING1", "####################################################################"},
    {"S_RSP_HEADING2", "## Copyright(c) 1998,2002 Oracle Corporation. Tutti i diritti riservati.##"},
    {"S_RSP_HEADING3", "##                                                                ##"},
    {"S_RSP_HEADING4", "## Specificare i valori per le variabili elencate di seguito per personalizzare     ##"},
    {"S_RSP_HEADING5", "##l'installazione.                                             ##"},
    {"S_RSP_HEADING6", "##                                                                ##"},
    {"S_RSP_HEADING7", "## A ciascuna variabile è associato un commento, che        ##"},
    {"S_RSP_HEADING8", "## identifica il tipo di variabile.                                  ##"},
    {"S_RSP_HEADING9", "##                                                                ##"},
    {"S_RSP_HEADING10", "## Specificare i valori nel seguente formato:             ##"},
    {"S_RSP_HEADING11", "##                                                                ##"},
    {"S_RSP_HEADING12", "##         Tipo         Esempio                                   ##"},
    {"S_RSP_HEADING13", "##         Stringa       \"Valore di esempio\"                            ##"},
    {"S_RSP_HEADING14", "##         Booleano      True o False                             ##"},
    {"S_RSP_HEADING15", "##         Numero       1000                                      ##"},
    {"S_RSP_HEADING16", "##         Lista di stringhe   {\"Valore stringa 1\",\"Valore stringa 2\"}       ##"},
    {"S_RSP_HEADING17", "##                                                                ##"},
    {"S_RSP_HEADING18", "## I valori forniti come <Valore obbligatorio> devono essere       ##"},
    {"S_RSP_HEADING19", "## specificati affinché un'installazione in background riesca.          ##"},
    {"S_RSP_HEADING20", "##                                                                ##"},
    {"S_RSP_HEADING21", "##                                                                ##"},
    {"S_RSP_HEADING22", "## File di risposta generato da Oracle Software             ##"},
    {"S_RSP_HEADING23", "## Packager.                                                      ##"},
    {"S_RSP_HEADING24", "####################################################################"},
    {"S_RSP_GENERAL", "Generale" }, // Name of General Section
    {"S_RSP_VERSTR", "RESPONSEFILE_VERSION"},
    {"S_RSP_VERSION", "1.7.0"},
    {"S_RSP_PROG_MSG1", "Generazione del blocco per le variabili della sessione"},
    {"S_RSP_SESSION", "SESSION"},
    {"S_RSP_PROG_MSG2", "Generazione del blocco per le variabili {0}"},
    {"S_RECORD_MODE_BEGIN", "Registrazione dell''installazione nel file {0}."},
    {"S_RECORD_MODE_END", "File di risposta della modalità di registrazione scritto su disco."},
    {"S_RECORD_MODE_NEXT_SESSION_FILE", "File di destinazione della modalità di registrazione della sessione successiva impostato su {0}."},
    {"S_COMMENT_CHAR", "#"},

    //// Nodes Selection Page
    {"S_NODE_SELECTION", "Selezione dei nodi del cluster"},
    {"S_NODE_SEL_DESC", "Il nodo locale \"{0}\"sarà sempre selezionato. Selezionare eventuali nodi aggiuntivi."},

    //// Cluster Nodes Check
    {"S_ERROR_INVENTORY_DOES_NOT_EXIST", "Nessun inventario di installazione presente su "
                                              	    		+"questo computer" },
    {"S_CLUSTER_NODES_INV_CHECK", "Controllo disponibilità dell'inventario sui nodi del cluster"},
    {"S_CLUSTER_NODES_INV_CHECK_DESC", " Impossibile accedere in remoto all''inventario sui nodi del "
                                                        +"cluster {0}. Controllare di disporre delle autorizzazioni "
                                                        +"di scrittura in {1} su questi nodi."},			
    {"S_CLUSTER_NODES_OH_CHECK", "Controllo accessibilità delle Oracle Home sui nodi del cluster"},
    {"S_CLUSTER_NODES_OH_CHECK_DESC", "Impossibile accedere in remoto alle Oracle Home selezionate sui "
                                                        +"nodi del cluster {0}. Controllare di disporre delle autorizzazioni "
                                                        +"di scrittura in {1} su questi nodi."}
    };


}
