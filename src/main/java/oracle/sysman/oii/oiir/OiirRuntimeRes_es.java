package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
* Represents the Spanish resource bundle for the Oracle Universal
* Installer. 
*/
public class OiirRuntimeRes_es extends ListResourceBundle
{
    
    /**
     * ListResourceBundle calls this to get the key/value rows it answers lookups from. The array
     * it returns is the shared static table itself, not a copy, so a caller that writes into the
     * returned rows changes the text that every later lookup through this class sees.
     */
    public Object[][] getContents()
    {
       // Every call returns the same static reference. Because the table is built once when the
       // class is initialised, repeated lookups cost no extra allocation here.
       return contents;
    }
    
    static final Object[][] contents=
    {
        // String ID     Actual String Data
        //========================================================================
        
        //-------------------------------------------
        // Common Resources
        //-------------------------------------------
        // Platforms
        {"S_PLATFORM_912" , "Windows NT, Windows 2000"},
        {"S_PLATFORM_615" , "Windows 95, Windows Me"},
        {"S_PLATFORM_50" , "Windows 98"},        
        {"S_PLATFORM_453" , "Solaris"},        
        {"S_PLATFORM_601" , "Dec Alpha Windows NT"},        
        {"S_PLATFORM_173" , "Sun Solaris V2 Intel"},        
        {"S_PLATFORM_467" , "Siemens-Nixdorf MX300/MX500 (Intel) UNIX"},        
        {"S_PLATFORM_295" , "Siemens Nixdorf/Siemens Pyramid Reliant"},        
        {"S_PLATFORM_87" , "Digital UNIX"},        
        {"S_PLATFORM_610" , "IBM SP AIX"},
        {"S_PLATFORM_198" , "Sequent Dynix/PTX"},
        {"S_PLATFORM_918" , "Unixware"},
        {"S_PLATFORM_913" , "DEC Alpha SEVMS (Secure)"},
        {"S_PLATFORM_162" , "Data General AViiON Series [ix86] DG/UX"},
        {"S_PLATFORM_2" , "HP 9000 Series HP-UX"},
        {"S_PLATFORM_30" , "IBM 370 390 MVS"},
        {"S_PLATFORM_21" , "Novell NetWare 4.11"},
        {"S_PLATFORM_10021" , "Novell NetWare 5.00"},
        {"S_PLATFORM_111" , "NEC EWS4800 Cisc UNIX"},
        {"S_PLATFORM_90" , "Hitachi System V UNIX"},
        {"S_PLATFORM_168" , "Silicon Graphics UNIX"},
        {"S_PLATFORM_888" , "NC OS"},
        {"S_PLATFORM_46" , "Linux"},

        // Platform groups
        {"S_PLATGROUP_1"	, "Plataformas Unix"},
	{"S_PLATGROUP_2"	, "Plataformas del Escritorio"},
	{"S_PLATGROUP_3"	, "Plataformas Windows"},
	{"S_UNIDENTIFIED_PLATFORM_ERROR"	, "OUI no puede determinar la plataforma de este sistema. Sucede si OUI se est\u00e1 ejecutando en un sistema no soportado o si hay un bug en OUI. Confirme que el sistema tiene una configuraci\u00f3n soportada; si est\u00e1 soportada, p\u00f3ngase en contacto con los Servicios de Soporte Oracle."},
        
        // Product Version Levels
        {"S_RLEVEL_PRODUCTION" , "Producci\u00f3n"},
        {"S_RLEVEL_BETA" , "Beta"},
        {"S_RLEVEL_ALPHA" , "Alfa"},        
        {"S_RLEVEL_DEVELOPMENT" , "Desarrollo"},
	{"S_RLEVEL_RANGE"	, "Nivel de Versi\u00f3n {0} Desconocido"},
    // Data types of variables
        {"S_VARTYPE_1" , "String"},        
        {"S_VARTYPE_2" , "Number"},
        {"S_VARTYPE_3" , "Boolean"},
        {"S_VARTYPE_4" , "StringList"},
        {"OIH_RESERVED_ARG"	, "%1% es un valor RESERVADO para %2%"},

    // Help Book ID
        {"OIH_BOOKNAME"	, "Ayuda en Pantalla de Oracle Universal Installer"},
    
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Saved Inventory Utilities
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------

    // Saved Inventory Errors
    {"S_CANC_WRITE_SESSION"       , "El \u00e1rea de destino {0} contiene una sesi\u00f3n de escritura cancelada."},
    {"S_CANC_READ_SESSION"        , "El \u00e1rea de destino {0} contiene una sesi\u00f3n de lectura cancelada."},
    {"S_ACTIVE_WRITER_IN_WL"      , "Otra sesi\u00f3n est\u00e1 escribiendo en el \u00e1rea de destino {0}. No se puede obtener un bloqueo de escritura."},
    {"S_CLUSTER_INVENTORY_LOCKING"      , "Bloqueo de Inventario de Nodos de Agrupamiento"},
    {"S_CLUSTER_INVENTORY_LOCKING_DESC"      , "Otra sesi\u00f3n del nodo de agrupamiento {1} est\u00e1 utilizando un \u00e1rea de destino {0} como origen. No se puede obtener un bloqueo de escritura."},
    {"S_ACTIVE_READERS_IN_WL"     , "Otra sesi\u00f3n est\u00e1 utilizando el \u00e1rea de destino {0} como origen. No se puede obtener un bloqueo de escritura."},
    {"S_ACTIVE_WRITER_IN_RL"      , "Otra sesi\u00f3n est\u00e1 escribiendo en el \u00e1rea de destino {0}. No se puede obtener un bloqueo de lectura."},
    {"S_OTHER_INVALID_COND"       , "El \u00e1rea de destino {0} no se puede utilizar porque su estado no es v\u00e1lido."},
    
    // Scratch path errors
    { "S_SCRATCHPATH_ERROR", "Se ha producido un error al crear la ruta de acceso de trabajo temporal {0}. "},

    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Welcome Dialog
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    {"S_LOADING"         , "Cargando..."},
    {"S_WELCOME"         , "Bienvenido"},
    {"S_INSTALLER_DESC"  , "Oracle Universal Installer le guiar\u00e1 en la instalaci\u00f3n y configuraci\u00f3n de los productos Oracle."},
    {"S_NAVIGATION_PROMPT", "Haga clic en \"Productos Instalados...\" para ver todos los productos instalados."},

    //----------------------------------------------------------------------
    // File Locations Dialog
    //----------------------------------------------------------------------
    {"S_FILE_LOC"       , "Ubicaci\u00f3n de los Archivos"},

    // from file location section
    {"S_FROM"           , "Origen..."},
    {"S_FROM_PROMPT"    , "Introduzca la ruta de acceso completa del archivo que representa el o los productos que desea instalar:"},

    // to file location section        
    {"S_TO"             , "Destino..."},  
    {"S_TO_PROMPT"      , "Introduzca o seleccione un nombre de directorio ra\u00edz de Oracle y su ruta de acceso completa:"},
    {"S_TO_LOC_PROMPT"  , "Introduzca o seleccione la ruta de acceso completa del directorio ra\u00edz de Oracle:"},
    {"S_OHOME_PROMPT"   , "\u00bfEn qu\u00e9 directorio ra\u00edz de Oracle desea instalar los productos?"},
    {"S_APPLTOP_PROMPT"   , "Introduzca o seleccione un nombre de APPL_TOP y su ruta de acceso completa:"},
    {"S_CHOOSE_DIR"       , "Seleccionar Directorio"},
    {"S_PATH_LABEL"       , "Ruta de Acceso:"},
    {"S_NAME_LABEL"       , "Nombre:"},

    // Used in the label for the from - dropdown and login button
    {"S_LOGIN_STATUS"       , "Conexi\u00f3n : {0} "},
    {"S_LOGIN_NA"           , "No Aplicable"},
    {"S_LOGIN_UNSPEC"       , "No Especificado"},
    {"S_LOGIN_SPEC"         , "{0} ({1})"},
    {"S_LOGIN_ANONLOGIN"    , "An\u00f3nimo"},

    //----------------------------------------------------------------------
    // OracleHome Name Dialog
    //----------------------------------------------------------------------
    {"S_OH_NAME"        , "Nombre de Directorio Ra\u00edz de Oracle"},
    {"S_OH_NAME_PROMPT" , "Ha seleccionado una nueva ubicaci\u00f3n de destino. Ya que esta computadora tiene varios directorios ra\u00edz de Oracle, debe especificar un nombre para el nuevo directorio ra\u00edz de Oracle."},
    {"S_OH_NAME_LABEL"  , "Nombre de Directorio Ra\u00edz de Oracle:"},

    {"S_ERR_NO_HOME_NAME" , "Introduzca un nombre para {0}."},  
    
    {"S_ERR_BAD_HOME_NAME" ,   "El nombre de {0} no es v\u00e1lido. Los nombres de {0} deben tener 16 caracteres como m\u00e1ximo y contener caracteres alfanum\u00e9ricos o ''_''."},
    
    {"S_ERR_DUP_OH_NAME" ,   "Este nombre ya existe. Introduzca otro."},
    {"S_ERR_DUP_OH_PATH" ,   "La ubicaci\u00f3n especificada ya tiene un directorio ra\u00edz de Oracle con un nombre diferente. Especifique otra ubicaci\u00f3n"},
    
    {"S_ERR_OHNAME_NULL" ,   "El nombre del directorio ra\u00edz de Oracle es nulo."},
    
    //----------------------------------------------------------------------
    // Load Available products progress bar
    //----------------------------------------------------------------------
    {"S_STGINV_PROG_MSG" , "Cargando la lista de productos. Espere."},
    {"S_STGINV_PROG_TITLE" , "Cargando Informaci\u00f3n sobre el Producto"},
    {"S_STGINV_PROD_PROG_MSG" , "Cargando productos. Espere."},
    
    //----------------------------------------------------------------------
    // Subscriber Login Dialog
    //----------------------------------------------------------------------
    {"S_SUB_LOGIN"        , "Conexi\u00f3n de Suscriptor"},
    
    // new server login prompt
    {"S_NEW_SERVER_PROMPT"   , "Es la primera conexi\u00f3n a {0}"},
    {"S_LOGIN_TYPE_PROMPT"    , "Seleccione las credenciales de conexi\u00f3n que desea utilizar para este servidor:"},
    {"S_LOGIN_TYPE"    , "Tipo de Conexi\u00f3n"},
    {"S_ANON_LABEL"    , "Conectar como usuario an\u00f3nimo"},
    {"S_REGISTERED_LABEL"    , "Conectar como suscriptor registrado"},
    
    // subscriber login
    {"S_USER_CAT"              , "Autenticaci\u00f3n:"},
    {"S_LOGIN_NAME"              , "Nombre de Conexi\u00f3n:"},
    {"S_PASSWORD"              , "Contrase\u00f1a:"},
    {"S_CHG_LOGIN_SETTINGS"        , "Cambiar Conexi\u00f3n.."},
    
    // configure button
    {"S_SETTINGS"          , "Valores.."},
    
    //----------------------------------------------------------------------
    // Preinstallation inventory check 
    //----------------------------------------------------------------------
    // inventory location dialog
    {"S_INVENTORY_LOC"         ,  "Ubicaci\u00f3n de Inventario"},
    {"S_INV_LOC_INTRO"         ,  "\u00c9sta es la primera instalaci\u00f3n en esta computadora. Como parte del proceso, tendr\u00e1 que especificar un directorio base para los archivos de instalaci\u00f3n."},
    {"S_PROD_FILES_INTRO"         ,  "Se configurar\u00e1 autom\u00e1ticamente otro directorio para los archivos de instalaci\u00f3n por producto."},
    {"S_PROD_FILES_SIZE"         ,  "Los archivos de instalaci\u00f3n por producto pueden tener distintos tama\u00f1os, seg\u00fan la complejidad de los productos que desea instalar. Deber\u00eda calcular una media de 150 KB por producto."},
    {"S_INV_LOC_LABEL"         ,  "Directorio Base:"},
    {"S_INV_LOC_DESC"          ,  "* Contiene los archivos permanentes y por producto en subdirectorios."},
    {"S_INV_LOC_REQ"          ,  "* Debe tener acceso de escritura para los que instalen o desinstalen los productos en la computadora."},
    {"S_INV_LOC_PROMPT"         ,  "\u00bfCu\u00e1l desea que sea el Directorio Base?"},
    {"S_INV_FILES_LOC"         ,  "Los archivos de inventario se instalar\u00e1n en: "},
    {"S_PROD_FILES_LOC"         ,  "Los archivos por producto se instalar\u00e1n en: "},
    {"S_INV_LOC_NULL_ERR"       ,  "La ubicaci\u00f3n de inventario no puede estar vac\u00eda."},
    
    {"S_INV_LOC_PLATFORM_ERR"       ,  "Esta ubicaci\u00f3n ya tiene un inventario creado al ejecutar Installer desde otro sistema operativo"},
    {"S_INV_LOC_RECOV_ERR"       ,  "No se puede acceder a la ubicaci\u00f3n de inventario {0} definida en la sesi\u00f3n de instalaci\u00f3n anterior. Puede perder algunos de los productos instalados en la \u00faltima sesi\u00f3n. \u00bfDesea continuar con la creaci\u00f3n de un nuevo inventario?"},
    {"S_INV_LOC_INVALID_ERR"       ,  "La ubicaci\u00f3n de inventario no es v\u00e1lida."},
    {"S_INV_LOC_PERM_ERR"       ,  "No dispone de permiso de escritura en la ubicaci\u00f3n de inventario."},
    {"S_INV_LOC_CREATE_ERR"        ,  "No se ha podido crear la ubicaci\u00f3n de inventario. Puede que no disponga de permiso de escritura en esta ubicaci\u00f3n."},
    
    {"S_INV_SETUP_ERR"        ,  "No se ha podido configurar el inventario. Puede que no disponga de los permisos adecuados."},    
    {"S_INV_SETUP_SILENT_ERR"    ,   "Se debe crear el inventario de instalaci\u00f3n en este sistema antes de continuar con la instalaci\u00f3n silenciosa. Ejecute el archivo de comandos en {0} con privilegios de ra\u00edz y vuelva a intentar la instalaci\u00f3n silenciosa. Consulte {1} para obtener m\u00e1s detalles."},
    
    {"S_INV_SETUP_SILENT_ERR_DETAILS",   "Se debe crear el inventario de instalaci\u00f3n en este sistema antes de continuar con esta instalaci\u00f3n silenciosa. Para ello, realice los siguientes pasos: \n 1. Ejecute el archivo de comandos en {0} con privilegios de ra\u00edz. \n 2. De esta forma, se crear\u00e1 un archivo de punteros del inventario {1}. Compruebe el contenido de este archivo y edite la ubicaci\u00f3n del inventario y los campos de grupo si es necesario. Necesitar\u00e1 privilegios de ra\u00edz para editar este archivo. \n 3. A continuaci\u00f3n, puede volver a ejecutar la instalaci\u00f3n silenciosa con la misma l\u00ednea de comandos."}, 
    {"S_ERR_INV_LOC_NOT_READABLE",    "No se puede leer el inventario de instalaci\u00f3n {0} en este sistema. Compruebe que tiene los permisos adecuados."},
    {"S_ERR_INV_PTR_FILE"         ,   "No se puede leer el archivo de punteros del inventario: {0}. Compruebe que tiene los permisos adecuados."},
    {"S_ERR_INST_LOC_REG_ENTRY"         ,   "No se puede leer la entrada de registro de ubicaci\u00f3n del inventario: {0}. Compruebe que existe la entrada de registro y que tiene los permisos adecuados."},
    {"S_INV_BASE_DIR"        ,   "<directorio base>"}, 
    {"S_HOME_PLATFORM_ERR","La ubicaci\u00f3n de {0} seleccionada ya contiene un directorio ra\u00edz de Oracle o APPL_TOP creado al ejecutarse en otro sistema operativo"},    {"S_INV_LOC_INFO",  "Los usuarios que instalen o desinstalen los productos en la computadora deben tener acceso de escritura en este directorio."},
    {"S_INV_LOC_PROMPT_1"         ,  "Especifique el directorio base para el inventario de instalaci\u00f3n:"},

    {"S_INV_LOC_MOVE"          ,   "El inventario central se mover\u00e1 a: {0}"},
    {"S_ERR_FILES_MODIFIED"		,	"Los siguientes archivos se han modificado en el disco:\n{0}. \nSi contin\u00faa con la instalaci\u00f3n, se pueden corromper algunos datos importantes. Se recomienda que pare esta sesi\u00f3n y reinicie OUI. \n\n\u00bfDesea parar esta sesi\u00f3n ahora?"},
    // unix group dialog
    {"S_UNIX_GROUP"         ,  "Nombre de Grupo UNIX"},
    {"S_UNIX_GROUP_PROMPT"         ,  "Puede especificar el nombre del grupo UNIX que tendr\u00e1 permiso para actualizar el software de Oracle en este sistema.\n\nSi desea que s\u00f3lo la ra\u00edz tenga permiso, deje este campo en blanco y haga clic en \"Siguiente\" para continuar con la instalaci\u00f3n.\n"},
    {"S_UNIX_GROUP_LABEL"         ,  "Nombre de Grupo UNIX: "},
    
    // rootsh Messages
    {"S_RUN_ROOTSH_TITLE"         ,  "Privilegios de Configuraci\u00f3n"},
    {"S_RUN_ROOTSH_PROMPT"         ,  "Debe ejecutar un archivo de comandos de configuraci\u00f3n como ra\u00edz antes de continuar con la instalaci\u00f3n. Deje esta ventana activada, ejecute {0} como ra\u00edz desde otra ventana, vuelva a esta ventana y haga clic en Aceptar para continuar."},
    {"S_RUN_ROOTSH_CLUSTER"         ,  "Debe ejecutar un archivo de comandos de configuraci\u00f3n como ra\u00edz antes de continuar con la instalaci\u00f3n. Deje esta ventana activada, ejecute {0} como ra\u00edz en {1} desde otra ventana, vuelva a esta ventana y haga clic en Aceptar para continuar."},
    
    
    {"S_UNIX_SCRIPT_ERR"         ,  "No se ha podido generar el archivo de comandos temporal: {0}. No se ha podido continuar con la instalaci\u00f3n."},
    {"S_UNIX_GROUP_ERR"         ,  "No se ha podido modificar la propiedad de grupo del inventario de Oracle Installer por el nombre de grupo solicitado \"{0}\". El grupo especificado no existe o el identificador de usuario actual no pertenece a dicho grupo. Si existe el grupo, puede ejecutar el archivo de comandos del sistema operativo Bourne {1} como ra\u00edz para cambiar el nombre de grupo una vez terminada la instalaci\u00f3n."},

    {"S_ERR_REG_ACCESS"		, "Error al acceder al registro"},
    // rootsh comments (Unix)
    
    {"S_ROOTSH_INV_LOC_COM"         ,  "# Crear el archivo de punteros de la ubicaci\u00f3n de inventario del software"},
    {"S_ROOTSH_INV_LOC"		,	"Creando el archivo de punteros del inventario de Oracle "},
    
    {"S_ROOTSH_INV_DIR_COM"         ,  "# Crear el directorio de inventario si no existe"},
    {"S_ROOTSH_INV_DIR"		,	"Creando el directorio de inventario de Oracle "},
    {"S_ROOTSH_CHGRP"		,	"Cambiando el nombre de grupo de "},
    {"S_ROOTSH_CHGRP_ERR"	,	"ADVERTENCIA: el cambio de grupo de "},
    {"S_ROOTSH_TO"		,	" a "},
    {"S_ROOTSH_FAILED"		,	" ha fallado."},
    
    {"S_BS_ROOTSH_DESC"         ,  "Algunas acciones se deben realizar con privilegios de ra\u00edz antes de continuar con la instalaci\u00f3n. Estas acciones est\u00e1n almacenadas en el archivo de comandos del sistema operativo Bourne denominado {0}."},
    {"S_BS_EXEC_ROOTSH"         ,  "Ejecute el archivo de comandos {0} ahora desde otra ventana y haga clic en \"Continuar\" para continuar con la instalaci\u00f3n."},
    {"S_BS_EXEC_ROOTSH_CLUSTER"         ,  "Ejecute el archivo de comandos {0} ahora desde otra ventana y haga clic en \"Continuar\" para continuar con la instalaci\u00f3n."},
    {"S_BS_ROOTSH_ERR"		,	"No existe o no se puede escribir en el inventario de Oracle Universal Installer en este sistema. Las causas posibles son:\n\n1. No se ha ejecutado el archivo de comandos {0} con privilegios de ra\u00edz o se ha producido un error durante la ejecuci\u00f3n.\n\n2. No es miembro del grupo de Installer especificado."},

    //----------------------------------------------------------------------
    // Product Selection Dialog
    //----------------------------------------------------------------------
    {"S_AVAIL_PRODS"              , "Productos Disponibles"},
    {"S_CHOOSE_PROD_PROMPT"       , "Seleccione el producto que desea instalar."},
    
    //----------------------------------------------------------------------
    // MidTier Product Selection Dialog using published inventory
    //----------------------------------------------------------------------
    {"S_PUBINV_AVAIL_PRODS"              , "Componentes de los Productos Disponibles en el Inventario Publicado"},
    {"S_PUBINV_CHOOSE_PROD_PROMPT"       , "A continuaci\u00f3n, se muestran los componentes que se pueden instalar desde {0}. \u00bfQu\u00e9 componentes desea instalar?"},
    
    {"S_NUM_COMPSELS_ERR"         , "Seleccione al menos un producto antes de continuar con la instalaci\u00f3n."},
    {"S_TOP_LEVEL_DOWNGRADE"         , "No puede instalar {0}. Ya hay una versi\u00f3n superior de este producto instalada."},
    {"S_TOP_LEVEL_DOWNGRADE_OH"         , " Intente instalarlo en otro directorio ra\u00edz de Oracle."},
    {"S_TOP_LEVEL_DOWNGRADE_APPLTOP"         , " Intente instalarlo en otro APPL_TOP."},
    {"S_SHOW_TOP_LEVEL_SETS"      , "Mostrar s\u00f3lo los juegos de nivel superior."},
    {"S_HIDE_EXIST_COMPS" , "Ocultar los componentes ya descargados."},
    {"S_COMP_FULL_DISPLAY_NAME" , "{0} {1} {2}"},
    
    //----------------------------------------------------------------------
    // Language Selection
    //----------------------------------------------------------------------
    {"S_STAGE_SEL"               , "Selecciones Intermedias"},
    
    // sections of the stage selection
    {"S_PLATFORMS"                , "Plataformas"},
    {"S_LANGUAGES"                , "Idiomas"},
    
    {"S_PL_PROMPT"            , "Seleccione {0} para colocar el producto en la zona intermedia."},
    {"S_AVAILABLE"            , "Disponibles "},
    {"S_SELECTED"            , "Seleccionados "},
    
    {"S_LANG_SEL"                 , "Selecci\u00f3n de Idioma"},
    {"S_LANG_SEL_PROMPT"          , "Seleccione los idiomas en los que desea ejecutar el producto {0}."},
    {"S_LANG_SELS_PROMPT"          , "Seleccione los idiomas en los que desea ejecutar los productos."},
    {"S_AVAIL_LANGS_LABEL"       , "Idiomas Disponibles: "},
    {"S_SEL_LANGS_LABEL"       , "Idiomas Seleccionados: "},
    {"S_NUM_LANGS_ERR"            , "Seleccione al menos un idioma antes de continuar con la instalaci\u00f3n."},
    {"S_CONF_LANGS"            , "Estos productos ya est\u00e1n instalados en {0} y hay otros productos que dependen de ellos. Este idioma no est\u00e1 disponible en la zona intermedia seleccionada. Despu\u00e9s de la instalaci\u00f3n, no se instalar\u00e1n estos productos en {0}.\n"},
    {"S_ENGLISH_DESELECT_ERR"     , "No se puede eliminar el ingl\u00e9s de los idiomas seleccionados. Siempre se instalan los archivos en ingl\u00e9s"},
    {"S_LANGS_SELECTION_CONFLICT_WARNING", "Algunos de los idiomas seleccionados para la instalaci\u00f3n no est\u00e1n soportados en el nivel superior seleccionado. Se eliminar\u00e1n los siguientes idiomas de la selecci\u00f3n: {0}"},
    
    //----------------------------------------------------------------------
    // Install Type
    //----------------------------------------------------------------------
    {"S_INSTALL_TYPE"             , "Tipos de Instalaci\u00f3n"},
    {"S_INSTALL_TYPE_PROMPT"      , "\u00bfQu\u00e9 tipo de instalaci\u00f3n desea realizar?"},
    
    // single dependency install types
    {"S_INSTALL_TYPES_PROMPT"     , "Seleccione los tipos de instalaci\u00f3n que desea para estos productos "},
    {"S_INSTALL_TYPES_COL_COMPNAME"    , "Componente Seleccionado"},
    {"S_INSTALL_TYPES_COL_DEPMODES"    , "Tipo de instalaci\u00f3n"},
    {"S_INSTALL_TYPE_NA" , "N/A"},
    {"S_TYPICAL"      , "T\u00edpica"},
    {"S_MINIMAL"      , "M\u00ednima"},
    {"S_MAXIMUM"      , "M\u00e1xima"},
    {"S_CUSTOM"       , "Personalizada"},
    {"S_DEP_MODE_NAME_WITH_SIZE"  , "{0} ({1})"},
    {"S_DEP_MODE_NAME_WITHOUT_SIZE"  , "{0}"},
    {"S_VERSION_WITH_BUILD", "{0} (Versi\u00f3n Interna {1})"},
    {"S_INCORRECT_BUILD_FORMAT", "El n\u00famero de versi\u00f3n interna {0} no es correcto. El n\u00famero de versi\u00f3n interna debe ser un n\u00famero no negativo."},
    {"S_WARN_BUILD_NUMBER_USE", "Esta etapa no es una versi\u00f3n posible. Si se trata de una versi\u00f3n final posible, elimine el indicador USE_BUILD_NUMBER de oraparam.ini."},
    
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Dependency List
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    {"S_DEP_TITLE"      , "Dependencias"},
    {"S_CIRCULAR_DEP"     , "Hay una dependencia circular en el componente {0}. No se puede continuar con la instalaci\u00f3n."},
    {"S_REQDEP_Q"     , "Algunas de las dependencias de este producto no se han encontrado en la zona intermedia, pero est\u00e1n en el \u00e1rea de instalaci\u00f3n. \u00bfDesea instalar este producto con ellas?"},
    {"S_DEP_INVNOT_FOUND"     , "No se ha podido cargar el inventario de instalaci\u00f3n. No se ha podido crear el \u00e1rbol de dependencias."},
    {"S_DEP_NOT_FOUND"     , "No se han encontrado todas las dependencias del componente {0}. Falta el componente {1}."},
    {"S_DEPPATCH_NOT_FOUND"     , "No se han encontrado todas las dependencias del parche {0}. Falta el parche {1}."},
    {"S_DEPPATCH_NOT_FOUND_IN_PSET"     , "El parche {0}, que forma parte del juego de parches {1}, no est\u00e1 seleccionado para la instalaci\u00f3n."},
    {"S_DEPPATCH_NOT_FOUND_IN_PSET_1"     , "No se ha encontrado en la zona intermedia."},
    {"S_DEP_PATCH_NOT_ADDED1"     , "El parche {0} no se ha seleccionado para la instalaci\u00f3n porque el componente base no est\u00e1 en la zona intermedia ni en el inventario de instalaci\u00f3n."},
    {"S_DEP_PATCH_NOT_ADDED2"     , "El parche {0} no se ha seleccionado para la instalaci\u00f3n porque {0} ya est\u00e1 instalado."},
    {"S_INSTALL_CONTINUE_ERROR"		,	"No se puede continuar con la instalaci\u00f3n por los siguientes motivos. {0}"},
    {"S_DEP_SINGLE_HOME"     , "{0} es un producto de directorio ra\u00edz \u00fanico de Oracle. Ya est\u00e1 instalado en la ubicaci\u00f3n {1}."},
    {"S_DEP_SINGLE_HOME_DIAGNOSTIC"     , "Puede desinstalar estos productos o instalarlos en la misma ubicaci\u00f3n que los productos de directorio ra\u00edz \u00fanico."},
    
    // dependencies tab
    {"S_DEPENDENCIES"  , "Componentes Disponibles del Producto"},
    {"S_SHOWALL_DEPS"  , "Mostrar todos los componentes, incluidas las dependencias necesarias."},
    {"S_REQUIRED_DEPS"  , "Dependencias Necesarias"},
    {"S_DEP_PROMPT"  , "A continuaci\u00f3n, se muestran los componentes que puede instalar como parte de {0}. \u00bfQu\u00e9 componentes desea instalar?"},
    {"S_DEPS_PROMPT"  , "A continuaci\u00f3n, se muestran los componentes que puede instalar como parte de las selecciones. \u00bfQu\u00e9 componentes desea instalar?"},
    {"S_PROD_LOC"  , "Ubicaci\u00f3n del Producto"},
    
    {"S_DEP_CONFLICT"       , "Conflicto de Dependencias"},
    {"S_DEP_SEL_ERROR"      , "No se puede seleccionar este elemento. Hay un conflicto al seleccionar los siguientes nodos: {0}"},
    {"S_DEP_DESEL_ERROR"    , "No se puede anular la selecci\u00f3n de este elemento. Hay un conflicto al seleccionar los siguientes nodos: {0}"},
    {"S_DEP_CONFLICT_ERROR" , "Hay un conflicto al seleccionar los siguientes nodos {0}."},
    {"S_DEP_DEINST_ERROR"   , "Advertencia: Si anula la selecci\u00f3n de {0} puede provocar la desinstalaci\u00f3n de este componente. Si no desea desinstalarlo, vuelva a seleccionarlo."},
    {"S_DEP_CONFLICT_TITLE" , "\u00c1rbol de Dependencias en Conflicto"},
    
    // new dependency approach
    {"S_SHOW_TREE"           , "Mostrar \u00c1rbol"},
    {"S_REQUIRED"            , " (Todos Necesarios)"},
    {"S_ONE_OR_MORE"         , " (Seleccione al menos uno)"},
    {"S_DOWNGRADE"           , " - instalaci\u00f3n de una versi\u00f3n anterior"},
    {"S_IN_INSTALL_AREA"     , " {0} - S\u00f3lo en \u00e1rea de instalaci\u00f3n"},
    
    // error messages associated with client side rules
    {"S_RULE_TL_SELECTED"      , "Selecciones de componentes de nivel superior"},
    {"S_REQ_RULE_RESTRICT"      , "Componente de regla necesaria"},
    {"S_ONE_OR_MORE_RESTRICT"   , "S\u00f3lo el componente seleccionado de la regla Al Menos Uno"},
    {"S_EXACTLY_ONE_RESTRICT"   , " : De la Regla S\u00f3lo Uno"},
    
    {"S_ERR_EXACTLY_ONE"        , "Se ha seleccionado m\u00e1s de un elemento para el grupo de s\u00f3lo uno"},
    {"S_ERR_EXACTLY_ONE_NONE"   , "No se han seleccionado elementos para el grupo de s\u00f3lo uno"},
    {"S_ERR_REQUIRED"           , "No se han seleccionado todos los elementos de un grupo necesario"},
    {"S_ERR_ONE_OR_MORE"        , "No se han seleccionado elementos de un grupo de uno o m\u00e1s"},
    {"S_CHOOSE_AT_LEAST_ONE"    , " (Seleccione al menos uno)"},
    {"S_UNKNOWN"                , " desconocido"},
    {"S_PATCH_TO_COMP_DEP"      , "Un parche s\u00f3lo puede depender de otro parche. El parche {0} depende del componente {1}."},
    {"S_MISSING_COMP"           , " Falta el componente: "},
    {"S_FAIL_PREREQ"            ,   "Ha fallado el requisito del componente {0}."},
    {"S_INVALID_PREREQ"         ,   "Ha fallado una validaci\u00f3n que es un requisito para instalar {0}. No se puede continuar con la instalaci\u00f3n."},
    {"S_INSTVER_ERR"            ,   "La zona intermedia necesita Installer versi\u00f3n {0} o posterior."},
    {"S_INST_INSTVER_ERR"       ,   "Algunos de los componentes seleccionados no se pueden desinstalar porque se han instalado con Installer versi\u00f3n {0}. Utilice Installer versi\u00f3n {0} o superior."},
    {"S_INVALID_DESTINATION"    ,   "El destino {0} no se ha agregado al mapa de \u00edndices de destino."},
    {"S_INVALID_OFFSET_TYPE"    ,   "El tipo de offset especificado no es correcto."},
    
    //----------------------------------------------------------------------
    // Custom Tree
    //----------------------------------------------------------------------
    {"S_CT_CMP_HEADER"               , "Componentes"},
    {"S_CT_PATCH"                    , "Parche"},
    {"S_CT_IS_HEADER"              , "Estado de la Instalaci\u00f3n"},
    
    {"S_CTCMP_NOT_INST"              , "No Instalado"},
    {"S_CTCMP_VERSION_INST"          , "Instalado (v.{0})"},
    {"S_CTCMP_ALREADY_INST"          , "Instalado"},
    {"S_CTCMP_NEW_INST"          , "Nueva Instalaci\u00f3n"},
    {"S_CTCMP_REINST"          , "Reinstalaci\u00f3n"},
    {"S_CTCMP_UPGRADE"          , "Actualizaci\u00f3n"},
    
    {"S_CTPATCH_NOT_INST"              , "No Instalado"},
    {"S_CTPATCH_VERSION_INST"          , "v.{0} Instalada"},
    {"S_CTPATCH_ALREADY_INST"          , "Instalado"},
    {"S_CTPATCH_NEW_INST"          , "Nuevo Parche"},
    {"S_CTPATCH_REINST"          , "Reinstalaci\u00f3n"},
    
    {"S_CAUTION" 				, "Cuidado"},
    {"S_WARNING_CMP_SEL" 		, "Ha seleccionado un componente que necesita que seleccione al menos otro componente. \u00bfDesea que Installer realice las selecciones?"},
    {"S_WARNING_CMP_DESEL" 		, "Ha anulado la selecci\u00f3n de un componente que necesita que anule la selecci\u00f3n de al menos otro componente. \u00bfDesea que Installer anule las selecciones?"},
    {"S_ERROR_CMP_DESEL"		, "Este componente es necesario. No puede anular la selecci\u00f3n de un componente necesario."},
    {"S_ERROR_CMP_DESEL_DETAILS", "Es un componente necesario seg\u00fan las siguientes reglas. "},
    {"S_ERROR_PATCH_DESEL"		, "Este parche es necesario. No puede anular la selecci\u00f3n de un parche necesario."},
    {"S_DEPTREE_SEL_DETAILS"	, "Se seleccionar\u00e1n los siguientes componentes: "},
    {"S_DEPTREE_RULE_DETAILS"	, "Seg\u00fan la Regla: {0}"},
    {"S_ERROR_PATCHSET_NOCMOPS"	, "No hay parches que se deban aplicar del juego de parches {0}."},
    {"S_ERROR_PATCH_NOCMPS"		, "Los parches seleccionados no se pueden aplicar en este directorio ra\u00edz de Oracle. Inst\u00e1lelos en otro directorio ra\u00edz de Oracle."},
    
    //----------------------------------------------------------------------
    // Demo Tree
    //----------------------------------------------------------------------
    {"S_ACCESS_LEVEL"              , "nivel {0}"},
    {"S_ACCESS_ENABLED"            , "activado"},
    {"S_ACCESS_DISABLED"           , "desactivado"},
    {"S_ACCESS_OPENED"             , "abierto"},
    {"S_ACCESS_CLOSED"             , "cerrado"},
    {"S_ACCESS_USER_SELECTED"      , "seleccionado por el usuario"},
    {"S_ACCESS_SYSTEM_SELECTED"    , "seleccionado por el sistema"},
    {"S_ACCESS_NOT_SELECTED"      , "no seleccionado"},
    {"S_ACCESS_SUB_COMPS_NOT_SELECTED"      , "no se han seleccionado todas las dependencias"},
    
    {"S_SHOW_DETAILS"  , "Mostrar Detalles"},
    {"S_HIDE_DETAILS"  , "Ocultar Detalles"},
    
    //----------------------------------------------------------------------
    // Custom Location
    //----------------------------------------------------------------------
    {"S_PROD_HOME", "Ubicaci\u00f3n del Producto: {0}"},
    {"S_PATH_EMPTY" , "Se ha especificado una ruta de acceso vac\u00eda."},
    {"S_PROD_HOME_ORACLE" , "La ubicaci\u00f3n del producto {0} no est\u00e1 en la ubicaci\u00f3n del directorio ra\u00edz de Oracle {1}."},
    {"S_PATH_PERM"   , "No se ha podido crear el directorio {0}. Puede que no disponga de los permisos adecuados para crear el directorio o que no haya espacio en el volumen."},
    {"S_PATH_INVALID" , "La ruta de acceso especificada no es v\u00e1lida."},
    {"S_COMPS_TO_INSTALL"    , "Ubicaciones de los Componentes"},
    {"S_COMPS_TO_INSTALL_PROMPT"    , "Puede cambiar las ubicaciones de destino de los componentes que no son del directorio ra\u00edz de Oracle: "},
    {"S_SHOW_ALL_COMPS"      , "Mostrar todos los componentes que se instalar\u00e1n"},
    
    //new for custom location pane
    {"S_NEW_INSTALL"                 , "Nuevas Instalaciones"},
    {"S_UPGRADES"                    , "Actualizaciones"},
    {"S_DOWNGRADES"                  , "Instalaciones de Versiones Anteriores"},
    {"S_REINSTALL"                   , "Reinstalaciones"},
    {"S_DEINSTALL"                   , "Desinstalaciones"},
    {"S_INMACHINE"                   , "Instalado"},
    {"S_PRODUCTS"                    , " ({0} productos)"},
    {"S_PRODUCT"                     , " (1 producto)"},
    
    //----------------------------------------------------------------------
    // Display Names for Languages
    //----------------------------------------------------------------------
    {"S_LANGUAGE_en", "Ingl\u00e9s"},
    {"S_LANGUAGE_fr", "Franc\u00e9s"},
    {"S_LANGUAGE_ar", "\u00c1rabe"},
    {"S_LANGUAGE_bn", "Bengal\u00ed"},
    {"S_LANGUAGE_pt_BR", "Portugu\u00e9s Brasile\u00f1o"},
    {"S_LANGUAGE_bg", "B\u00falgaro"},
    {"S_LANGUAGE_fr_CA", "Franc\u00e9s (Canad\u00e1)"},
    {"S_LANGUAGE_ca", "Catal\u00e1n"},
    {"S_LANGUAGE_hr", "Croata"},
    {"S_LANGUAGE_cs", "Checo"},
    {"S_LANGUAGE_da", "Dan\u00e9s"},
    {"S_LANGUAGE_nl", "Holand\u00e9s"},
    {"S_LANGUAGE_ar_EG", "Egipcio"},
    {"S_LANGUAGE_en_GB", "Ingl\u00e9s (Reino Unido)"},
    {"S_LANGUAGE_et", "Estonio"},
    {"S_LANGUAGE_fi", "Finland\u00e9s"},
    {"S_LANGUAGE_de", "Alem\u00e1n"},
    {"S_LANGUAGE_el", "Griego"},
    {"S_LANGUAGE_iw", "Hebreo"},
    {"S_LANGUAGE_hu", "H\u00fangaro"},
    {"S_LANGUAGE_is", "Island\u00e9s"},
    {"S_LANGUAGE_in", "Indonesio"},
    {"S_LANGUAGE_id", "Indonesio"},
    {"S_LANGUAGE_it", "Italiano"},
    {"S_LANGUAGE_ja", "Japon\u00e9s"},
    {"S_LANGUAGE_ko", "Coreano"},
    {"S_LANGUAGE_es", "Espa\u00f1ol (Latinoamericano)"},
    {"S_LANGUAGE_lv", "Let\u00f3n"},
    {"S_LANGUAGE_lt", "Lituano"},
    {"S_LANGUAGE_ms", "Malayo"},
    {"S_LANGUAGE_es_MX", "Espa\u00f1ol (M\u00e9xico)"},
    {"S_LANGUAGE_no", "Noruego"},
    {"S_LANGUAGE_pl", "Polaco"},
    {"S_LANGUAGE_pt", "Portugu\u00e9s"},
    {"S_LANGUAGE_ro", "Rumano"},
    {"S_LANGUAGE_ru", "Ruso"},
    {"S_LANGUAGE_zh_CN", "Chino Simplificado"},
    {"S_LANGUAGE_sk", "Eslovaco"},
    {"S_LANGUAGE_sl", "Esloveno"},
    {"S_LANGUAGE_es_ES", "Espa\u00f1ol"},
    {"S_LANGUAGE_sv", "Sueco"},
    {"S_LANGUAGE_th", "Tailand\u00e9s"},
    {"S_LANGUAGE_zh_TW", "Chino Tradicional"},
    {"S_LANGUAGE_tr", "Turco"},
    {"S_LANGUAGE_uk", "Ucraniano"},
    {"S_LANGUAGE_vi", "Vietnamita"},
    
    // progress numbers
    {"S_DEP_PROG_MSG", "Analizando las Dependencias "},
    {"S_DEP_IT_PROG_MSG", "Configurando los Tipos de Instalaci\u00f3n "},
    {"S_PREREQ_PROG_MSG", "Ejecutando los Requisitos "},
    {"S_COMP_LOAD_PROG_MSG", "Cargando {0}"},
    {"S_CONTEXT_LOAD_PROG_MSG", "Cargando recuadros de di\u00e1logo para {0}"},
    {"S_INTERVIEW_PROG_MSG", "Procesando {0}"},
    
    //----------------------------------------------------------------------
    // Summary Tab
    //----------------------------------------------------------------------
    {"S_SUMMARY", "Resumen"},
    
    // Summary tree labels
    {"S_SUMMARY_TREE_GS", "Valores Globales"},
    {"S_SUMMARY_INFO_STAGE", "Origen: {0}"},
    {"S_SUMMARY_INFO_OH", "Directorio Ra\u00edz de Oracle: {0} ({1})"},
    {"S_SUMMARY_INFO_APPLTOP", "APPL_TOP : {0} ({1})"},
    {"S_SUMMARY_INFO_IT", "Tipo de Instalaci\u00f3n: {0}"},
    
    {"S_SUMMARY_TREE_SPACE", "Requisitos de Espacio"},
    {"S_SUMMARY_INFO_SPACE", "{0} Necesarios {1} : Disponibles {2}"},
    {"S_SUMMARY_INFO_SPACE2", "{0} Necesarios {1} (incluye {2} temporales) : Disponibles {3}"},
    {"S_SUMMARY_INFO_SPACE3", "{0} Necesarios {1} (s\u00f3lo como espacio temporal): Disponibles {3}"},
    {"S_SUMMARY_TREE_LANG", "Idioma del Producto"},
    {"S_SUMMARY_DISK_FULL"           , "Puede que no haya espacio suficiente en la unidad para que la instalaci\u00f3n sea correcta. \u00bfDesea continuar?"},
    {"S_SUMMARY_NODES_INFO", "Nombre del Nodo: {0}"},
    
    {"S_INVENTORY_ERROR" , "Se ha producido un problema al guardar el inventario. La instalaci\u00f3n no puede continuar. "},
    
    //----------------------------------------------------------------------
    // Installation Dialog
    //----------------------------------------------------------------------
    {"S_INV_DISK_FULL"              , "Puede que no haya espacio suficiente para escribir en el inventario {0}. \u00bfDesea continuar?"},
    
    {"S_DISK_FULL"              , "Puede que no haya espacio suficiente para escribir en {0}. Libere espacio en esta ubicaci\u00f3n y vuelva a intentarlo."},
    {"S_INSTALL_HEADING"  , "Instalar"},
    {"S_CANCEL_PROMPT"  , "Si desea parar la instalaci\u00f3n, haga clic en \"Cancelar\""},
    {"S_LOG_LOC_PROMPT"  , "Encontrar\u00e1 un log de esta sesi\u00f3n de instalaci\u00f3n en:\n {0}"},
    {"S_READMES"  , "Documentaci\u00f3n"},
    {"S_CONFIG_PROMPT"  , "Para iniciar una herramienta de configuraci\u00f3n, seleccione la opci\u00f3n correspondiente de los siguientes recuadros de lista y haga clic dos veces o haga clic en la barra espaciadora."},
    {"S_README_PROMPT"  , "Para ver un archivo l\u00e9ame, seleccione la opci\u00f3n correspondiente de los siguientes recuadros de lista y haga clic dos veces o haga clic en la barra espaciadora."},
    
    // individual sections readmes and config tools
    {"S_README_LABEL"      , "Archivos de Documentaci\u00f3n:"},
    {"S_CONFIG_LABEL"      , "Herramientas de Configuraci\u00f3n:"},
    {"S_CLICK_DONE"           , "Haga clic en 'Listo' cuando haya terminado."},
    {"S_ERR_FILE_NOT_FOUND"   , "No se ha encontrado el archivo "},
    {"S_ERR_EXEC_README" , "Error al ejecutar {0}: Puede deberse a que el ejecutable no est\u00e1 en la ruta de acceso. \u00bfDesea introducir un ejecutable para ver el archivo L\u00c9AME?"},
    {"S_ERR_EXEC_README1" , "Error al ejecutar {0}. Compruebe el ejecutable introducido y vuelva a intentarlo."},
    {"S_README_TITLE"     , "Notas T\u00e9cnicas sobre la Versi\u00f3n"},
    {"S_SPECIFY_VIEWER_TITLE"      , "Especificar Visor"},
    {"S_README_VIEWER"  , "Introduzca el nombre del ejecutable para ver el archivo \"{0}\":"},
    {"S_PREDEF_INSTALL", "Instalaci\u00f3n Predefinida" },
    
    {"S_README_LOG", "Originando el archivo l\u00e9ame con el comando {0}"},
    
    // exit configuration dialog (start config tools)
    {"S_EXIT_SINGLE_CONFIG_PROMT" , "\u00bfDesea que OUI inicie el siguiente producto?"},
    {"S_EXIT_MULTIPLE_CONFIG_PROMT" , "Seleccione el producto que desea iniciar:"},
    {"S_EXIT_CONFIG_TITLE"       , "Inicio de Producto"},
    
    //----------------------------------------------------------------------
    // Tool Running Dialog
    //----------------------------------------------------------------------
    {"S_REQ_TOOLS"                , "Herramientas de Configuraci\u00f3n Necesarias"},
    {"S_OPT_TOOLS"              , "Herramientas de Configuraci\u00f3n Opcionales"},
    {"S_CONFIG_TOOLS"              , "Herramientas de Configuraci\u00f3n"},
    {"S_TOOL_NAME"                 , "Nombre de la Herramienta"},
    {"S_STATUS"                     , "Estado"},
    {"S_TOOL_PROMPT"               , "Se iniciar\u00e1n autom\u00e1ticamente las siguientes herramientas:"},
    {"S_REQ_TOOL_LABEL", "Estas herramientas son necesarias para que la instalaci\u00f3n sea correcta."},
    {"S_OPT_TOOL_LABEL", "Estas herramientas son opcionales.\n Se recomienda, aunque no es obligatorio, que se ejecuten correctamente."},
    {"S_TOOL_RUNNING", "Ejecutando la herramienta {0}"},
    {"S_PENDING", "pendiente..."},
    {"S_FAILED", "fallo (consulte los detalles...)"},
    {"S_SUCCEEDED", "correcta"},
    {"S_INPROGRESS", "en curso..."},
    {"S_WAITING", "esperando a que {0} sea correcta..."},
    {"S_CANCELED", "cancelada"},
    {"S_RERUN_REQTOOLS" , "Han fallado algunas herramientas. Se deben ejecutar correctamente todas las herramientas necesarias para que se termine la instalaci\u00f3n. Seleccione las herramientas que han fallado, lea los detalles sobre el motivo del fallo, solucione los problemas y vuelva a intentarlo."},
    {"S_RERUN_OPTTOOLS" , "Ha fallado una o m\u00e1s herramientas. Se recomienda, aunque no es obligatorio, que se ejecuten correctamente para finalizar esta instalaci\u00f3n. Seleccione las herramientas que han fallado, lea los detalles sobre el motivo del fallo, solucione los problemas y vuelva a intentarlo. O bien, puede hacer clic en \"Siguiente\" para continuar."},
    {"S_NO_OUTPUT", "No hay ninguna salida disponible para esta herramienta."},
    {"S_DETAILS_FOR", "Detalles de "},
    {"S_DETAILS_LABEL", "Detalles de {0}:"},
    {"S_GENERIC_DETAILS_LABEL", "Detalles:"},
    {"S_ERR_SPAWN_CMD", "El nombre especificado no se reconoce como \ncomando interno o externo, programa operativo o archivo por lotes.\n"},
    {"S_ERR_SPAWN_PATH", "El sistema no ha encontrado la ruta de acceso especificada.\n"},
    {"S_ERR_SPAWN_DIR", "El nombre de directorio no es v\u00e1lido.\n"},
    {"S_ERR_SPAWN_EXE", "El sistema no puede ejecutar el programa especificado.\n"},
    
    //----------------------------------------------------------------------
    // Exit Panel
    //----------------------------------------------------------------------
    {"S_END_INSTALL"            , "Fin de la Instalaci\u00f3n"},
    {"S_DEF_ENDMSG"          , "\u00c9ste es el final de la sesi\u00f3n de instalaci\u00f3n."},
    {"S_RELEASE_INFO"        , "Informaci\u00f3n sobre la Versi\u00f3n..."},
    {"S_MORE_TOOLS"          , "Herramientas Opcionales de Configuraci\u00f3n Adicionales..."},
    {"S_END_DIRECTIONS"  , "Haga clic en \"Salir\" para salir de Installer o en \"Siguiente Instalaci\u00f3n\" para instalar otro producto."},
    {"S_INSTALL_SUCCESS" , "La instalaci\u00f3n de {0} ha sido correcta."},
    {"S_INSTALL_SUCCESS_MINUS_OPTTOOLS" , "La instalaci\u00f3n de {0} ha sido correcta, pero han fallado o se han cancelado algunas herramientas de configuraci\u00f3n opcionales."},
    {"S_INSTALL_FAILURE" , "La instalaci\u00f3n de {0} no ha sido correcta."},
    {"S_SEL_PRODS"               , "productos seleccionados"},
    {"S_REMINDER_LABEL"                , "Recuerde..."},
    {"S_WAIT_ON_CANCEL", "Esperando que el estado sea seguro para cancelar"},
    
    // balloon help after successful install
    {"S_TOOL_BTN_DESC"  , "Haga clic en el bot\u00f3n Herramientas de Configuraci\u00f3n para iniciar las herramientas de configuraci\u00f3n adicionales."},
    {"S_REL_BTN_DESC"  , "Haga clic en el bot\u00f3n Informaci\u00f3n sobre la Versi\u00f3n para consultar la informaci\u00f3n sobre la versi\u00f3n actual."},
    {"S_EXIT_DESC"   , "Al Salir"},
    {"S_REG_BTN_DESC"  , "Haga clic en el bot\u00f3n Valores de Registro para recibir futuras notificaciones de actualizaciones."},
    
    //----------------------------------------------------------------------
    // Update/Registration Dialog
    //----------------------------------------------------------------------
    {"S_REG_SETTINGS"          , "Valores de Registro"},
    {"S_CHK_PATCHES_UPDATES"   , "Comprobar parches y actualizaciones"},
    {"S_UPDATE_INFO"           , "Cargar informaci\u00f3n sobre productos en Servicios de Soporte Oracle en..."},
    
    {"S_OPTIONAL_CONFIG_TOOLS", "Herramientas de Configuraci\u00f3n Opcionales"},
    {"S_WIZARD_PAGE_ACCESSIBLE_NAME", "{0} P\u00e1gina"},
    
    //----------------------------------------------------------------------
    // Silent Mode
    //----------------------------------------------------------------------
    {"S_SILENT_PROP_NOT_SET"   , "No se ha especificado un valor forzado para la variable {0}, asociada a la propiedad {1}, del recuadro de di\u00e1logo {2}."},
    {"S_SILENT_INSTALL_FAILURE" , "Esta instalaci\u00f3n silenciosa no ha sido correcta."},
    {"S_SILENT_INSTALL_DETAILS" , "Consulte {0} para obtener m\u00e1s detalles."},
    
    //----------------------------------------------------------------------
    // Silent Sanity Check
    //----------------------------------------------------------------------
    {"S_SILENT_DEINSTALL_FAILURE" , "Esta desinstalaci\u00f3n silenciosa no ha sido correcta."},
    
    //----------------------------------------------------------------------
    // Product Dialog (Deinstall)
    //----------------------------------------------------------------------
    {"S_PROD_INFO_LABEL" , "Informaci\u00f3n sobre el Producto"},
    {"S_PROD_NAME_LABEL" , "Nombre del Producto: {0}"},
    {"S_VERSION_LABEL" , "Versi\u00f3n: {0}"},
    {"S_LOCATION_LABEL" , "Ubicaci\u00f3n: {0}"},
    {"S_DESCRIPTION_LABEL" , "Descripci\u00f3n:\n{0}"},
    {"S_INSTALL_TYPE_INFO_LABEL" , "Informaci\u00f3n sobre el Tipo de Instalaci\u00f3n"},
    {"S_INSTALL_TYPE_LABEL" , "Tipo de Instalaci\u00f3n: {0}"},
    
    //----------------------------------------------------------------------
    // Inventory dialog (Deinstall)
    //----------------------------------------------------------------------
    {"S_INVENTORY" , "Inventario"},
    {"S_INST_PRODS_PROMPT" , "Tiene instalados los siguientes productos Oracle:"},
    {"S_REM_PRODS_PROMPT" , "Si desea eliminar alg\u00fan producto de Oracle, active la casilla de control del producto y haga clic en \"Eliminar\"."},
    {"S_NO_REM_PRODS_PROMPT" , "No se puede realizar la desinstalaci\u00f3n en este momento. Para obtener m\u00e1s informaci\u00f3n, haga clic en \"Ayuda\"."},
    {"S_INDEP_PRODS_LABEL" , "Productos Independientes"},
    {"S_NO_INST_PRODS_PROMPT" , "No hay productos instalados."},
    
    {"S_ADD_HOME_PROMPT" , "Para ver los productos de otro directorio ra\u00edz, haga clic en \"Mostrar Directorio Ra\u00edz\"."},
    {"S_ORACLE_HOMES_LABEL"    , "Directorios Ra\u00edz de Oracle"},
    {"S_APPLTOPS_LABEL"    , "APPL_TOPs"},
    {"S_INV_PROD_INFO_LABEL" , "Informaci\u00f3n sobre el Producto: "},
    {"S_INV_LOCATION_LABEL" , "Ubicaci\u00f3n: "},
    
    {"S_ACCESS_BUTTON_CHECKED" , "Activado"},
    {"S_ACCESS_BUTTON_UNCHECKED" , "Desactivado"},
    {"S_REMOVE"  , "Eliminar"},
    {"S_CONFIRMATION"  , "Confirmaci\u00f3n"},
    {"S_CONF_REMOVE_PROMPT"  , "\u00bfSeguro que desea desinstalar los siguientes productos y sus componentes dependientes? "},
    {"S_CONF_REMOVE_CANCEL_PROMPT"  , "\u00bfDesea parar la desinstalaci\u00f3n?"},
    {"S_PRODHOME_LABEL", "Ubicaci\u00f3n de Destino para {0}: "},
    {"S_LOC_PLACEHOLDER", "la ubicaci\u00f3n del producto es \u00e9sta"},
    {"S_AVAIL_DS_STATIC_LABEL", "Espacio Disponible en Disco en {0}: "},
    {"S_AVAIL_DS_LABEL", "Espacio Disponible en Disco en: "},
    {"S_TOTAL_REQ_LABEL", "Total de Espacio en Disco Necesario: "},
    {"S_REQ_DS_STATIC_LABEL", "Espacio en Disco Necesario para {0}: "},
    {"S_NOT_ENOUGH_SPACE", "No hay suficiente espacio en disco."},
    {"S_SHOW_ALL_DRIVES", "Mostrar todos los vol\u00famenes disponibles"},
    {"S_GB", "{0}GB"},
    {"S_MB", "{0}MB"},
    {"S_KB", "{0}KB"},
    
    {"S_SYNCH_HOMES", "Sincronizando la lista de directorios ra\u00edz."},
    {"S_SYNCH_COMPS", "Sincronizando componentes en el directorio ra\u00edz: {0}:"},
    {"S_SYNCH_COMP", "Sincronizando el componente: {0}"},
    {"S_SYNCH_LIBS", "Sincronizando bibliotecas en el directorio ra\u00edz: {0}"},
    {"S_SYNCH_LIB", "Sincronizando la biblioteca: {0}"},
    {"S_ERROR_SYNCH_COMP", "Error al sincronizar el componente {0} : {1}"},
    {"S_SYNCH_INVENTORY_WAIT", "Sincronizando el inventario. Espere..."},
    {"S_ERROR_SYNCH_PERMISSION", "No se ha podido sincronizar el directorio ra\u00edz {0}. No tiene permisos suficientes para escribir en el directorio: {1}."},
    {"S_DEINST_PENDING"           , "Desinstalaci\u00f3n pendiente..."},
    {"S_INST_PENDING"            , "Instalaci\u00f3n pendiente..."},
    {"S_LINK_PENDING"            , "Enlace pendiente..."},
    {"S_DEINSTALLING"            , "Desinstalando {0}"},
    {"S_INSTALLING"            , "Instalando {0}"},
    {"S_LINKING"            , "Enlazando {0}"},
    {"S_DEINST_INPROG"            , "Desinstalaci\u00f3n en curso"},
    {"S_INST_INPROG"            , "Instalaci\u00f3n en curso"},
    {"S_LINK_INPROG"            , "Enlace en curso"},
    {"S_DEINST_SUCCESS"            , "Desinstalaci\u00f3n correcta"},
    {"S_INST_SUCCESS"            , "Instalaci\u00f3n correcta"},
    {"S_LINK_SUCCESS"            , "Enlace correcto"},
    //----------------------------------------------------------------------
    // Directory Browser Dialog
    //----------------------------------------------------------------------
    {"S_DIR_BROWSE"         , "Seleccionar Directorio"},
    {"S_DIR_BROWSE_PROMPT"  , "Seleccione una ubicaci\u00f3n de directorio para {0}:"},
    
    //----------------------------------------------------------------------
    // Miscellaneous Dialogs (About Dialog, Exit Dialog, Alerts, Helper Dialogs)
    //----------------------------------------------------------------------
    
    // about dialog
    {"S_ABOUT_DIALOG_TITLE"          , "Acerca de Oracle Universal Installer"},
    {"S_OUI_NAME"                    , "Oracle Universal Installer"},
    {"S_OUI_VERSION_PRODUCTION"                 , "Versi\u00f3n {0}"},
    {"S_OUI_VERSION"                 , "Versi\u00f3n {0} {1}"},
    {"S_BY_LINE"                     , "proporcionado por..."},
    {"S_COPYRIGHT"                   , "Copyright \u00a9 1999, 2002 Oracle Corporation. Todos los Derechos Reservados."},
    
    // exit dialog
    {"S_EXIT_CONFIRM_PROMPT"        , "\u00bfDesea salir?"},
    {"S_EXIT_TITLE"                 , "Salir"},
    
    // Alert Dialog
    {"S_HELP_HINT"           , "Haga clic en 'Ayuda' para obtener m\u00e1s informaci\u00f3n."},
    {"S_RETRY_HINT"          , "Haga clic en 'Reintentar' para volver a intentarlo."},
    {"S_CONTINUE_HINT"       , "Haga clic en 'Continuar' para utilizar el valor por defecto y continuar."},
    {"S_IGNORE_HINT"         , "Haga clic en 'Ignorar' para ignorar este error y continuar."},
    {"S_PROPAGATE_HINT"      , "Haga clic en 'Propagar' para propagar este error."},
    {"S_CANCEL_HINT"         , "Haga clic en 'Cancelar' para parar esta instalaci\u00f3n."},
    {"S_OK_HINT"             , "Haga clic en 'Aceptar' para finalizar esta instalaci\u00f3n."},
    
    // helper dialogs
    {"S_CANCEL_ALL_WARNING"  , "Se parar\u00e1 la instalaci\u00f3n de todos los productos. \u00bfSeguro que desea parar la instalaci\u00f3n?"},
    {"S_CANCEL_ALL"          , "Parar la instalaci\u00f3n de todos los productos."},
    {"S_CANCEL_THIS"         , "Parar la instalaci\u00f3n de este componente s\u00f3lo."},
    {"S_DONT_CANCEL"         , "No cancelar. Volver a la sesi\u00f3n de Installer."},
    
    //----------------------------------------------------------------------
    // Drivers File Dialog
    //----------------------------------------------------------------------
    {"S_DRIVER"                        , "Instalaci\u00f3n Autom\u00e1tica"},
    {"S_DRIVER_PROMPT"           , "Para utilizar una instalaci\u00f3n predefinido, escriba la ruta de acceso completa o haga clic en \"Examinar\":"},
    {"S_DRIVER_PROMPT_STATIC"           , "Installer est\u00e1 utilizando la instalaci\u00f3n predefinida: "},
    
    //----------------------------------------------------------------------
    // Multiple Disk Browse Dialog
    //----------------------------------------------------------------------
    {"S_MULTI_DISK_PROMPT"         , "Inserte {0} disco {1} en la unidad de disco o especifique otra ubicaci\u00f3n."},
    {"S_MULTI_DISK_TITLE"          , "Ubicaci\u00f3n del Disco"},
    {"S_MULTI_DISK_BROWSE_PROMPT"  , "Especifique el directorio que contiene {0} disco {1}:"},
    
    {"S_DEINSTALL_DLG_TITLE"         , "Desinstalar Entrada"},
    {"S_DEINSTALL_PROMPT"           , "Se necesita el siguiente valor para desinstalar este producto. Introduzca el valor y haga clic en Aceptar para continuar."},
    
    //----------------------------------------------------------------------
    // Miscellaneous Globalization
    //----------------------------------------------------------------------
    {"S_TRUE"                        , "verdadero"},
    {"S_FALSE"                      , "falso"},
    {"S_INFORMATION_SHORTFORM"                , " i "},
    {"S_INFORMATION"                , "Informaci\u00f3n"},
    {"S_YOUR_PRODUCT"               , "producto"},
    {"S_SEL_PRODUCT"               , "producto seleccionado"},
    {"S_NOT_AVAIL"            , "No disponible."},
    {"S_NOT_APPLICABLE"            , "n/a"},
    {"S_ERROR"                    , "Error"},
    {"S_WARNING"                  , "Advertencia"},
    {"S_CAUTION"                  , "Cuidado"},
    {"S_RESULTS"                  , "Resultados"},
    
    {"S_ERR_INTERVIEW"            , "Se ha producido un error durante el intercambio de informaci\u00f3n de este componente: {0}"},
    {"S_ERR_LOAD_FILE"            , "No hay {0} para este producto"},
    
    // globalization exceptions
    {"S_XCPT_BAD_URL"            , "Excepci\u00f3n URL incorrecta: "},
    {"S_XCPT_UNEXPECTED_EOF"     , "EOF inesperado"},
    
    //----------------------------------------------------------------------
    // License dialog
    //----------------------------------------------------------------------
    
    {"S_LICENSE_TITLE" , "Acuerdo de Licencia de Oracle"},
    {"S_LICENSE_DESCRIPTION" , "Lea el siguiente Acuerdo de Licencia."},
    {"S_LICENSE_ACCEPT_BUTTON" , "Acepto los T\u00e9rminos de la Licencia y las Restricciones de Exportaci\u00f3n"},
    {"S_LICENSE_CANCEL_BUTTON" , "No acepto"},
    
    //----------------------------------------------------------------------
    // Buttons
    //----------------------------------------------------------------------
    {"S_OK_BUTTON"            , "Aceptar"},
    {"S_CANCEL_BUTTON"            , "Cancelar"},
    {"S_CLOSE_BUTTON"            , "Cerrar"},
    {"S_DONE_BUTTON"            , "Listo"},
    {"S_YES_BUTTON"            , "S\u00ed"},
    {"S_NO_BUTTON"            , "No"},
    
    {"S_EXIT_BUTTON"            , "Salir"},
    
    // navigation
    {"S_HELP_BUTTON"            , "Ayuda"},
    {"S_HELP_NAV_BUTTON"            , "Ayuda"},
    {"S_ABOUT_BUTTON"           , "Acerca de Oracle Universal Installer..."},
    {"S_DEINSTALL_BUTTON"       , "Desinstalar Productos..."},
    {"S_INVENTORY_BUTTON"       ,  " Productos Instalados... "},
    {"S_PREVIOUS_BUTTON"        , "  Anterior  "},
    {"S_NEXT_BUTTON"            , "Siguiente"},
    {"S_INSTALL_BUTTON"         ,"Instalar"},
    {"S_NEW_SESSION_BUTTON"         ,"Siguiente Instalaci\u00f3n"},
    
    // misc
    {"S_BROWSE_BUTTON"              , "  Examinar...  "},
    {"S_REMOVE_BUTTON"              , "Eliminar..."},
    {"S_SAVE_AS_BUTTON"              , "Guardar como..."},
    {"S_CHANGE_LOC_BUTTON"              , "Cambiar Ubicaci\u00f3n..."},
    {"S_LANGUAGES_BUTTON"           , "Idiomas..."},
    {"S_DRIVERS_BUTTON"             ,  "Instalaci\u00f3n Autom\u00e1tica..."},
    {"S_CHANGE_LANGUAGES_BUTTON"    , "Idioma del Producto..."},
    
    // global alert buttons
    {"S_RETRY_BUTTON"           , "Reintentar"},
    {"S_CONTINUE_BUTTON"        , "Continuar"},
    {"S_PROPAGATE_BUTTON"       , "Propagar"},
    {"S_IGNORE_BUTTON"          , "Ignorar"},
    
    // run label
    {"S_STOP_BUTTON"        , "  Parar  "},
    {"S_RUN_BUTTON"        , "  Reintentar  "},
    {"S_DETAILS_BUTTON"        , "Detalles..."},
    {"S_ADD_OHOME_BUTTON"     , "Mostrar Directorio Ra\u00edz..."},
    {"S_PICKAPP_BUTTON"      , "Especificar Visor..."},
    
    //----------------------------------------------------------------------
    // Inventory file dump messages
    //----------------------------------------------------------------------
    {"S_LOG_INV_TITLE"           , "CONTENIDO DEL INVENTARIO DE ({0}):"},
    {"S_ERR_SAVE_FILE"      , "No se ha podido escribir en el archivo: {0}."},
    {"S_ERROR_JARFILE_NOT_FOUND"   , "No se ha encontrado el archivo {0}."},
    {"S_ERROR_JARFILE_CORRUPT" , "{0} es un directorio o un archivo corrupto. Especifique un nombre de archivo v\u00e1lido."},
    {"S_ERROR_IN_FROM_TO" , "Se ha producido un problema al acceder a la zona intermedia. Aseg\u00farese de que los valores especificados para \\'Origen\\' y \\'Destino\\' son v\u00e1lidos."},
    {"S_ERROR_HOSTNAME" , "Se ha producido un problema al acceder a la zona intermedia. Aseg\u00farese de que el nombre de host {0} es v\u00e1lido."},
    {"S_ERROR_FILE_NOT_FOUND" ,   "Se ha producido un problema al acceder a la zona intermedia. No se ha encontrado el archivo {0}."},
    
    //----------------------------------------------------------------------
    // Deinstallation /Installation messages
    //----------------------------------------------------------------------
    // Deinstallation
    {"S_ACCESSING_LOGS"  ,  "Accediendo a los logs para la desinstalaci\u00f3n"},
    {"S_PREPARE_DEINSTALL"  ,  "Preparando para la desinstalaci\u00f3n..."},
    {"S_STARTING_DEINSTALL"  ,  "Iniciando la desinstalaci\u00f3n"},
    {"S_REPEAT_LOG"  ,  "Repitiendo los transversales sobre el log para limpiar"},
    {"S_DEINSTALL_ACTIONS" , "Realizando acciones de desinstalaci\u00f3n"},
    {"S_USER_CANCEL"  ,  "Sesi\u00f3n cancelada por el usuario "},
    {"S_REMOVING_DI_ENTRY"  ,  "Eliminando entradas del inventario"},
    {"S_REMOVING_COMP_ENTRY"  ,  "Eliminando la entrada del inventario para el componente "},
    //Installation
    {"S_START_INSTALL"  ,  "Iniciando las instalaciones"},
    {"S_PROG_LIB_UPDATE"  ,  "Actualizando las bibliotecas"},
    {"S_INSTALLING_LABEL"  ,  "Instalando"},
    
    {"S_MISC_PROBLEM"  ,  "Problemas varios"},
    {"S_USER_CANCEL_INS"  ,  "el usuario ha cancelado la instalaci\u00f3n"},
    {"S_UNSUCCESS_MSG"  ,  "Esta instalaci\u00f3n no ha sido correcta porque: {0} \u00bfDesea finalizar esta sesi\u00f3n ahora?"},
    
    // Diagnostic Messages
    {"S_STAGE" , "Etapa"},
    
    //----------------------------------------------------------------------
    // Application title and usage
    //----------------------------------------------------------------------
    {"S_INSTALL" 			, "Instalar"},
    {"S_TITLE" 				, "Oracle Universal Installer"},
    {"S_APP_TITLE" 		, "Oracle Universal Installer: {0}"},
    {"S_USAGE"        		,  "Sintaxis: java oracle.sysman.oii.oiic.OiicInstaller [-help] [-sessionType  {0}  | {1} ] [-sourceLoc <source Stg Loc> ] [ -ORACLE_HOME <oracle home loc> | -targetStg <target stg dir> ] [-norepeat] [-noaskQn]"},
    
    //----------------------------------------------------------------------
    // Common globalization messages 
    //----------------------------------------------------------------------
    // Validation Messages
    {"S_EMPTY_TOLOC" 		, "La ubicaci\u00f3n especificada {0} est\u00e1 vac\u00eda."},
    {"S_ERROR_CREAT_TOLOC" 	, "No se ha podido crear el 'directorio ra\u00edz de Oracle' especificado."},
    {"S_ERROR_WRITE_TOLOC" 	, "No se puede escribir en el 'directorio ra\u00edz de Oracle' especificado."},
    {"S_ERROR_TOLOC_DIR"     	, "El 'directorio ra\u00edz de Oracle' especificado no es un directorio."},
    {"S_ERROR_TOLOC_USED"     	, "El 'directorio ra\u00edz de Oracle' especificado es un directorio ra\u00edz de Oracle creado bajo otro sistema operativo"},
    {"S_ERROR_OPEN_TOLOC"     	, "No se puede abrir el 'directorio ra\u00edz de Oracle' especificado"},
    {"S_INIT_SAV_INV", "Inicializando WCCE de inventario de almacenamiento de Installer"},
    {"S_ERROR_LOADING_COMP", "Error al cargar el componente"},
    {"S_ERROR_LOAD_PROP", "No se han podido cargar las propiedades de Installer. Compruebe la ubicaci\u00f3n de inventario. Saliendo de la instalaci\u00f3n."},
    {"S_ERROR_FROMLOC" , "Se ha producido un problema al abrir la zona intermedia. Aseg\u00farese de que el origen especificado es v\u00e1lido."},
    {"S_ERROR_EMPTY_FROMLOC" , "La ubicaci\u00f3n origen especificada est\u00e1 vac\u00eda, especifique una ubicaci\u00f3n v\u00e1lida."},
    {"S_INVALID_STAGE" , "La zona intermedia no es v\u00e1lida. No hay componentes de nivel superior para {0} disponibles para la instalaci\u00f3n en esta zona intermedia."},
    {"S_INVALID_STAGE_APPLTOP_COMP" , "No se puede instalar el componente APPL_TOP \"{0}\". Defina el indicador APPLTOP_STAGE en TRUE en el archivo oraparam.ini."},
    {"S_ERR_INVENTORY_VERSION", "Este inventario necesita Oracle Universal Installer versi\u00f3n {0} o superior." },
    
    {"S_INIT_SESSION_SET_SAV" , "Inicializando WCCE de almacenamiento de valores de la sesi\u00f3n"},
    {"S_INSTALL_INTRRUPT" , "Instalaci\u00f3n interrumpida"},
    {"S_START_DESTAGE" , "Iniciando la Eliminaci\u00f3n de Etapas"},
    {"S_START_STAGE" , "Iniciando Etapas"},
    {"S_COMPUTE_DEPS" , "Calculando las dependencias de {0}"},
    {"S_ERR_CONFLICTING_HOME_LOC" , "Un {0} con el nombre {1} ya existe en la ubicaci\u00f3n {2}. Especifique otra ubicaci\u00f3n para {3}."},
    {"S_ERR_CONFLICTING_HOME_NAME" , "Un {0} con el nombre {1} ya existe en la ubicaci\u00f3n {2}. Especifique otro nombre para {3}."},
    {"S_ERROR_CREAT_APPLTOP_LOC" 	, "No se ha podido crear el 'APPL_TOP' especificado."},
    {"S_ERROR_WRITE_APPLTOP_LOC" 	, "No se puede escribir en la 'ubicaci\u00f3n de APPL_TOP' especificada."},
    {"S_ERROR_APPLTOP_LOC_DIR"     	, "La 'ubicaci\u00f3n de APPL_TOP' especificada no es un directorio."},
    {"S_ERROR_APPLTOP_LOC_USED"     	, "La 'ubicaci\u00f3n de APPL_TOP' especificada es un directorio ra\u00edz de Oracle creado bajo otro sistema operativo"},
    {"S_ERROR_OPEN_APPLTOP_LOC"     	, "No se puede abrir la 'ubicaci\u00f3n de APPL_TOP' especificada"},
    
    //----------------------------------------------------------------------
    // Saved Inventory Base 
    //----------------------------------------------------------------------
    {"S_UNKNOWN_CLASS" 	,  "Tipo de clase desconocido almacenado como objeto serializado del inventario de instalaci\u00f3n"},
    {"S_UNKNOWN_STAGE_CLASS" 	,  "Tipo de clase desconocido almacenado como objeto serializado del inventario de etapas"},
    
    //----------------------------------------------------------------------
    // Saved Inventory Save 
    //----------------------------------------------------------------------
    {"S_INV_NOTSET"      	, "El inventario no est\u00e1 configurado en esta m\u00e1quina"},
    
    //----------------------------------------------------------------------
    // OracleInstaller
    //----------------------------------------------------------------------
    {"S_ERROR_CREAT_DIR"      		, "No se ha podido crear el directorio {0}"},
    {"S_ERROR_CREAT_LOCKS_DIR"      	, "No se ha podido crear el directorio de bloqueos de destino"},
    
    //----------------------------------------------------------------------
    // Diagnostics Messages
    //----------------------------------------------------------------------
    {"S_CALLING" 			, "Llamando "},
    {"S_ACTION" 			, "acci\u00f3n "},
    {"S_QUERY" 			, "consulta "},
    {"S_LOG_LAUNCHED_TOOL" 		, "Herramienta de configuraci\u00f3n iniciada "},
    {"S_LOG_COMMAND_SPAWNED" 		, "El comando que se est\u00e1 originando es "},
    {"S_LOG_TOOL_RESULT" 		, "El c\u00f3digo de resultado para el inicio de la herramienta de configuraci\u00f3n es "},
    {"S_LOG_TOOL_FAILED" 		, "La herramienta de configuraci\u00f3n {0} ha fallado "},
    {"S_LOG_TOOL_SUCCEEDED" 		, "La herramienta de configuraci\u00f3n {0} se ha ejecutado correctamente "},
    {"S_LOG_TOOL_CANCELED" 		, "La herramienta de configuraci\u00f3n {0} se ha cancelado "},
    {"S_LOG_PAGE" 			, "*** {0} P\u00e1gina***"},
    {"S_LOG_CONFIRM_DEINSTALL" 		, "Se desinstalar\u00e1n los siguientes productos:"},
    {"S_LOG_CANCEL_DEINSTALL" 		, "Se ha cancelado la desinstalaci\u00f3n."},
    {"S_LOG_DIALOG" 			, "*** {0} Recuadro de Di\u00e1logo: {1} ***"},
    {"S_LOG_USER_SEL" 			, "Usuario seleccionado: "},
    {"S_LOG_ALERT" 			, "*** Alerta: {0} ***"},
    {"S_LOG_ALERT_WARNING" 		, "Advertencia:"},
    {"S_LOG_ALERT_ERROR" 		, "Error:"},
    {"S_LOG_CUSTOM_BUTTON" 		, "bot\u00f3n espec\u00edfico de Installer"},
    {"S_LOG_UNKNOWN" 			, "desconocido"},
    {"S_LOG_BEGIN_REQ_TOOLS" 		, "Iniciando la ejecuci\u00f3n de las herramientas de configuraci\u00f3n obligatorias"},
    {"S_LOG_INVALID_EXIT_CODE" 		, "El c\u00f3digo de salida no es v\u00e1lido. Se utilizar\u00e1 el siguiente c\u00f3digo de resultado para la herramienta de configuraci\u00f3n: "},
    {"S_LOG_BEGIN_OPT_TOOLS" 		, "Iniciando la ejecuci\u00f3n de las herramientas de configuraci\u00f3n opcionales de inicio autom\u00e1tico"},
    {"S_LOG_TOOL_CANCELED" 		, "La herramienta de configuraci\u00f3n {0} se ha cancelado"},
    {"S_CONFIG_DEINSTALL_FAILURE" 	, "No se ha iniciado el comando {0}, ya que no soporta el modo de desinstalaci\u00f3n silenciosa."},
    {"S_CONFIG_INSTALL_FAILURE" 	, "No se ha iniciado la herramienta de configuraci\u00f3n {0}, ya que no soporta el modo silencioso."},
    {"S_LOG_LICENSE_NOT_FOUND" 		, "No se ha encontrado el archivo de licencia: "},
    {"S_LOG_ENV_VARS" 			, "Variables de entorno: "},
    {"S_LOG_USER_NAME" 			, "El nombre de usuario es: "},
    {"S_LOG_INV_READ_ERROR" 		, "No se puede leer {0}. Puede que se haya perdido alguna informaci\u00f3n sobre el inventario."},
    {"S_LOG_INV_READ_HOME_ERROR" 	, "No se ha podido leer la informaci\u00f3n sobre el inventario para el directorio ra\u00edz: {0}."},
    {"S_LOG_INV_READ_HOMELIST_ERROR" 	, "No se ha podido leer la lista de directorios ra\u00edz del inventario."},
    {"S_LOG_INVALID_INSTALL_LOG" 	, "No se ha encontrado el archivo install.log de este componente. No se han realizado las acciones de desinstalaci\u00f3n."},
    {"S_LOG_PROTECTED_VALUE" 		, "*Protected value, not to be logged*"},
    {"S_LOG_SELECTED_INSTALL_TYPE" 	, "El tipo de instalaci\u00f3n seleccionado es \"{0}\""},
    {"S_LOG_COMP_INSTALL_TYPE" 	, "El tipo de instalaci\u00f3n de \"{0}\" es \"{1}\""},
    {"S_LOG_COMP_INSTALL_TYPE_CONFLICT" 	, "Conflicto al definir el tipo de instalaci\u00f3n de \"{0}\" como \"{1}\". Ya est\u00e1 definida como \"{2}\". Defini\u00e9ndola como \"{3}\""},
    
    
    {"S_TL_INSTACCESSSETUPWCCE_INITIALIZE" 	, "Inicializando la configuraci\u00f3n de acceso de Installer"},
    {"S_TL_INSTACCESSSETUPWCCE_DOOPERATION" 	, "Realizando la operaci\u00f3n para la configuraci\u00f3n de acceso de Installer"},
    {"S_TL_INSTALLACTIONSPHASE_BEGIN_DI" 	, "Iniciando las desinstalaciones"},
    {"S_TL_DEINSTALLING" 			, "Desinstalando "},
    {"S_TL_PH_1" 			, "fase de instalaci\u00f3n 1"},
    {"S_TL_PH_LINK" 			, "fase de enlace"},
    {"S_TL_PH_2" 			, "fase de instalaci\u00f3n 2"},
    {"S_TL_START_INSTALL" 			, "Iniciando la instalaci\u00f3n "},
    {"S_TL_OF_COMP" 			, " del componente "},
    {"S_TL_INSTVER" 			, "La versi\u00f3n de Installer es "},
    {"S_TL_INIT_SAV_SETUP" 			, "Inicializando WCCE de configuraci\u00f3n de inventario"},
    {"S_TL_DOOP_INVSETUP" 			, "Realizando la operaci\u00f3n en WCCE de configuraci\u00f3n de inventario"},
    {"S_TL_INIT_STAGEINV" 			, "Inicializando WCCE de inventario de almacenamiento de etapas"},
    {"S_TL_CUR_INV" 			, "Inventario Actual:"},
    {"S_TL_IND_PRODS" 			, "\tProductos Independientes:"},
    {"S_TL_OHOME" 			, "Directorio Ra\u00edz de Oracle: "},
    {"S_TL_OH_NOT_CHANGED" 			, "En esta sesi\u00f3n no se ha cambiado este Directorio Ra\u00edz de Oracle"},
    
    {"S_PREF_FONT_1" 		, "SansSerif"},
    {"S_DEFAULT_FONT" 		, "SansSerif"},
    {"S_DATE_FORMAT" , "dd-MM-yyyy_hh-mm-ss-a"},
    
    {"S_LOADER_NOT_FOUND" 		, "No se ha encontrado el cargador de biblioteca adecuado"},
    {"S_ACTION_UNAVAILABLE" 	, "Esta acci\u00f3n no est\u00e1 disponible en esta biblioteca para esta plataforma"},
    {"S_EXCEPTION_NOT_FOUND" 	, "Excepci\u00f3n: No se ha encontrado "},
    {"S_IN_LIBRARY" 			, " en la biblioteca "},
    {"S_UNCAUGHT_RUNTIME_ACTION", "Se ha producido una excepci\u00f3n de tiempo ejecuci\u00f3n durante la realizaci\u00f3n de esta acci\u00f3n."},
    
    {"S_LOG_EXCEPTION_ACTION" 			, "Excepci\u00f3n devuelta de la acci\u00f3n: "},
    {"S_LOG_EXCEPTION_NAME" 			, "Nombre de la Excepci\u00f3n: "},
    {"S_LOG_EXCEPTION_STRING" 			, "Cadena de la Excepci\u00f3n: "},
    {"S_LOG_EXCEPTION_SEVERITY" 		, "Gravedad de la Excepci\u00f3n: "},
    {"S_LOG_EXCEPTION_HANDLING_FAIL" 	, "La gesti\u00f3n de la excepci\u00f3n est\u00e1 definida para que la instalaci\u00f3n no sea correcta"},
    {"S_LOG_USER_SELECTED_STOPALL"		, "El usuario ha seleccionado parar la instalaci\u00f3n de todos los componentes"},
    {"S_LOG_USER_SELECTED_STOPONLY"	 	, "El usuario ha seleccionado parar la instalaci\u00f3n de este componente s\u00f3lo"},
    {"S_LOG_EXCEPTION_HANDLING_IGNORE" 	, "La gesti\u00f3n de la excepci\u00f3n est\u00e1 definida para ignorar la excepci\u00f3n"},
    {"S_LOG_EXCEPTION_HANDLING_OPTIONS" , "La gesti\u00f3n de la excepci\u00f3n est\u00e1 definida para solicitar al usuario las opciones para "},
    {"S_LOG_RETRY1" 					, " REINTENTAR "},
    {"S_LOG_IGNORE1" 					, " IGNORAR "},
    {"S_LOG_USER_CHOICE" 				, "Selecci\u00f3n del usuario: "},
    {"S_LOG_RETRY2" 					, "Reintentar"},
    {"S_LOG_IGNORE2" 					, "Ignorar"},
    {"S_ERROR_OCCURRED" 				, "Se ha producido un error"},
    
    {"S_INSTALL_DEINSTALL_ACTION", " ;Instalar y Desinstalar acci\u00f3n que depende del tiempo"},
    {"S_INSTALL_ONLY_ACTION" , " ;Instalar acci\u00f3n que depende del tiempo"},
    {"S_DEINSTALL_ONLY_ACTION" , " ;Desinstalar acci\u00f3n que depende del tiempo"},
    
    // Error Checks
    {"S_LOG_ENTERING_COMP" 				, "Introduciendo el componente: "},
    {"S_LOG_INSTALLATION" 				, " instalaci\u00f3n"},
    {"S_INSTALL_CANT_CONTINUE" 			, "Error: {0} en el componente {1}. No se puede continuar con la instalaci\u00f3n de este componente."},
    
    {"S_QUERY_UNAVAILABLE" 		, "Esta consulta no est\u00e1 disponible en la biblioteca de esta plataforma"},
    {"S_ERROR_LOADING" 			, "Se ha producido un error durante la carga de la biblioteca: {0}"},
    {"S_UNCAUGHT_RUNTIME_QUERY" , "Se ha producido una excepci\u00f3n de tiempo de ejecuci\u00f3n durante la realizaci\u00f3n de esta consulta."},
    {"S_UNCAUGHT_RUNTIME_VARIABLE", "Se ha producido una excepci\u00f3n de tiempo de ejecuci\u00f3n al definir {0}"},
    {"S_LOG_QUERY_RETURNED" 			, "La consulta ha devuelto: "},
    {"S_LOG_QUERY_EXCEPTION" 			, "Excepci\u00f3n de la Consulta: "},
    {"S_LOG_QUERY_EXECPTION_CLASS" 	, "Clase de Excepci\u00f3n de la Consulta: "},
    {"S_LOG_NULL" 		, "nulo"},
    
    
    
    {"S_LOG_USING_DEFAULT_QUERY" 		, "Utilizando el valor por defecto para la consulta "},
    
    {"S_LOG_ID" 		, "[ ID::"},
    {"S_LOG_NAME" 		, ", Name ::"},
    {"S_LOG_PROPERTIES" , ", Properties :: ["},
    {"S_LOG_TYPE" 		, ", Type ::"},
    {"S_LOG_PROPERTIES" , ", CompIDs :: ["},
    {"S_LOG_CID" 		, "[ CID::"},
    {"S_LOG_SELECTED" 	, ", Selected ::"},
    {"S_LOG_MODE_ID" 	, ", ModeID :: "},
    {"S_LOG_RULE_ID" 	, "[ Rule ID::"},
    {"S_LOG_ASK" 		, ", Ask ::"},
    {"S_LOG_OPEN" 		, ", open ::"},
    {"S_LOG_COMPS" 		, ", Comps :: ["},
    {"S_LOG_OIISDEPS" 	, "{ OiisDeps ::"},
    {"S_LOG_RULES_ARE" 	, "[ Rules -> "},
    {"S_LOG_MODES_ARE" 	, "[ Modes -> "},
    
    {"S_LOG_PLATS" 		, " plats="},
    {"S_LOG_LANGS" 		, " langs="},
    
    {"S_LOG_PLATSETS" 	, "platSets::"},
    {"S_LOG_PLATSTOSETS", "platsToSets::"},
    {"S_LOG_LANGSETS" 	, "langSets::"},
    {"S_LOG_LANGSTOSETS", "langsToSets::"},
    
    {"S_LOG_FILEGROUPS" 	, "Grupos de Archivos:: "},
    {"S_LOG_LANG_FILEGROUPS", "Grupos de Archivos de Idioma:: "},
    
    {"S_LOG_SETTING_VALUE_OF" 		, "Definiendo el valor de "},
    {"S_LOG_TO" 			, " como "},
    {"S_LOG_VARIABLE_CANT_SETTO_NULL" , "La variable {0} no puede estar vac\u00eda."},
    {"S_LOG_SETTING_CHILDVAR", "Definiendo el valor de la variable secundaria "},
    {"S_LOG_OF", " de "},
    {"S_TRANSLATABLE_CONST_NOT_SUPP", "Las constantes del tipo {0} no se pueden traducir"},
    {"S_CONSTANT_PLATFORM_MISSING", "No se puede definir el identificador de recurso para la constante sin la informaci\u00f3n sobre la plataforma"},
    
    {"S_SOURCE_DEST_SAME" , "El origen es el mismo que el destino."},
    {"S_UNABLE_TO_CREATE_DIR" , "No se ha podido crear uno de los directorios en la ruta de acceso. {0}"},
    {"S_UNABLE_TO_CREATE_DIR_GEN" , "No se ha podido crear uno de los directorios en la ruta de acceso {0}."},
    {"S_INCORRECT_PERMISSIONS_SPECIFIED" , "Los permisos {1} especificados no son v\u00e1lidos. No se pueden definir los permisos para el archivo {0}."},
    {"S_UNABLE_TO_SET_DIR_PROPS" , "Error al definir las propiedades del directorio. {0}"},
    {"S_UNABLE_TO_SET_DIR_PROPS_GEN" , "Error al definir las propiedades del directorio en {0}."},
    {"S_UNABLE_TO_CREATE_DIR_READ_ONLY" , "No se puede crear el directorio {0} porque {1} es un directorio de s\u00f3lo lectura."},
    {"S_OWNERSHIP_ERROR_OWNER_GRP" , "No se ha podido cambiar la propiedad del archivo {0} a {1}[:{2}]. {3}"},
    {"S_OWNERSHIP_ERROR_GRP" , "No se ha podido cambiar la propiedad del archivo {0} a {2}. {3}"},
    {"S_OWNERSHIP_ERROR_OWNER" , "No se ha podido cambiar la propiedad del archivo {0} a {1}. {3}"},
    {"S_PERMISSIONS_NOT_SET" , "No se pueden definir los permisos {1} para el archivo {0}. {2}"},
    {"S_INCORRECT_PERMISSIONS_STR" , "La cadena de permisos especificada no es correcta."},
    {"S_SYSTEM_EACCES" , "Se ha denegado el permiso de b\u00fasqueda en un componente del prefijo de ruta de acceso. {3}"},
    {"S_PERMISSIONS_SYSTEM_EFAULT" , "La ruta de acceso apunta a una direcci\u00f3n no v\u00e1lida."},
    {"S_PERMISSIONS_SYSTEM_EINTR" , "Se ha producido un error del sistema durante la operaci\u00f3n."},
    {"S_PERMISSIONS_SYSTEM_EINVAL" , "El grupo o el propietario est\u00e1 fuera de rango."},
    {"S_PERMISSIONS_SYSTEM_EIO" , "Se ha producido un error de E/S al leer o escribir en el sistema de archivos."},
    {"S_PERMISSIONS_SYSTEM_ELOOP" , "Se han encontrado demasiados enlaces simb\u00f3licos en la ruta de acceso de traducci\u00f3n."},
    {"S_PERMISSIONS_SYSTEM_EMULTIHOP" , "Los componentes de la ruta de acceso necesitan saltar a varias m\u00e1quinas remotas y el tipo de sistema de archivos no lo permite. Se han encontrado demasiados enlaces simb\u00f3licos en la ruta de acceso de traducci\u00f3n."},
    {"S_PERMISSIONS_SYSTEM_ENAMETOOLONG" , "La longitud del argumento de la ruta de acceso excede la ruta de acceso m\u00e1xima o la longitud de un componente de la ruta excede la longitud m\u00e1xima permitida por el sistema."},
    {"S_PERMISSIONS_SYSTEM_ENOLINK" , "La ruta de acceso apunta a una m\u00e1quina remota y el enlace a esa m\u00e1quina ya no est\u00e1 activo."},
    {"S_PERMISSIONS_SYSTEM_ENOENT" , "Un componente del prefijo de ruta de acceso o el archivo al que hace referencia la ruta de acceso no existe o es un nombre de ruta de acceso nulo."},
    {"S_PERMISSIONS_SYSTEM_ENOTDIR" , "Un componente del prefijo de ruta de acceso no es un directorio."},
    {"S_PERMISSIONS_SYSTEM_EPERM" , "El identificador de usuario efectivo no coincide con el propietario del archivo o el proceso no es de superusuario y el sistema indica que es necesario dicho privilegio."},
    {"S_PERMISSIONS_SYSTEM_EROFS" , "El archivo especificado reside en un sistema de archivos de s\u00f3lo lectura."},
    {"S_OWNER_SYSTEM_EACCES" , "Se ha denegado el permiso de b\u00fasqueda en un componente del prefijo de ruta de acceso. {3}"},
    {"S_OWNER_SYSTEM_EFAULT" , "La ruta de acceso apunta a una direcci\u00f3n no v\u00e1lida."},
    {"S_OWNER_SYSTEM_EINTR" , "Se ha producido un error del sistema durante la operaci\u00f3n."},
    {"S_OWNER_SYSTEM_EINVAL" , "El grupo o el propietario est\u00e1 fuera de rango."},
    {"S_OWNER_SYSTEM_EIO" , "Se ha producido un error de E/S al leer o escribir en el sistema de archivos."},
    {"S_OWNER_SYSTEM_ELOOP" , "Se han encontrado demasiados enlaces simb\u00f3licos en la ruta de acceso de traducci\u00f3n."},
    {"S_OWNER_SYSTEM_EMULTIHOP" , "Los componentes de la ruta de acceso necesitan saltar a varias m\u00e1quinas remotas y el tipo de sistema de archivos no lo permite. Se han encontrado demasiados enlaces simb\u00f3licos en la ruta de acceso de traducci\u00f3n."},
    {"S_OWNER_SYSTEM_ENAMETOOLONG" , "La longitud del argumento de la ruta de acceso excede la ruta de acceso m\u00e1xima o la longitud de un componente de la ruta excede la longitud m\u00e1xima permitida por el sistema."},
    {"S_OWNER_SYSTEM_ENOLINK" , "La ruta de acceso apunta a una m\u00e1quina remota y el enlace a esa m\u00e1quina ya no est\u00e1 activo."},
    {"S_OWNER_SYSTEM_ENOENT" , "Un componente del prefijo de ruta de acceso o el archivo al que hace referencia la ruta de acceso no existe o es un nombre de ruta de acceso nulo."},
    {"S_OWNER_SYSTEM_ENOTDIR" , "Un componente del prefijo de ruta de acceso no es un directorio."},
    {"S_OWNER_SYSTEM_EPERM" , "El identificador de usuario efectivo no coincide con el propietario del archivo o el proceso no es de superusuario y el sistema indica que es necesario dicho privilegio."},
    {"S_OWNER_SYSTEM_EROFS" , "El archivo especificado reside en un sistema de archivos de s\u00f3lo lectura."},
    {"S_ERROR_COPYING_FILE" , "No se ha podido copiar {0} en {1}. {2}"},
    {"S_SOURCE_DOESNT_EXIST" , "El archivo origen {0} no existe."},
    {"S_FILE_ERROR_OPENING_SRC_STRING", "Se ha encontrado un error al abrir el archivo origen. Puede que no disponga de suficientes permisos para abrir el archivo."},
    {"S_FILE_ERROR_CLOSING_SRC_STRING", "Se ha encontrado un error al cerrar el archivo origen."},
    {"S_FILE_ERROR_OPENING_DESTN_STRING", "Se ha encontrado un error al crear el archivo. Puede que el archivo est\u00e9 en uso o que no disponga de suficientes permisos para crear el archivo."},
    {"S_FILE_ERROR_CLOSING_DESTN_STRING", "Se ha encontrado un error al cerrar el archivo destino."},
    {"S_ERROR_FILE_SEEK_STRING", "Se ha encontrado un error al acceder al archivo origen."},
    {"S_ERROR_FILE_WRITE_STRING", "No se ha podido escribir en el destino."},
    {"S_ERROR_FILE_FLUSH_STRING", "No se ha podido escribir en el destino."},
    {"S_NOT_IN_MODIFY_SESSION" , "No est\u00e1 en una sesi\u00f3n de modificaci\u00f3n"},
    {"S_ENTRY_ALREADY_WRITTEN" , "La entrada {0} ya est\u00e1 escrita en la inserci\u00f3n de {1}"},

    {"S_ALREADY_WRITTEN" , " ya est\u00e1 escrita en la inserci\u00f3n de "},
    {"S_NOSUCH_ENTRIES" , "No hay dichas entradas"},
    {"S_FNF_IN_JAR" , "El archivo {0} no se ha encontrado en jar {1}"},
    {"S_RESOURCE" , "Recurso \""},
    {"S_NOT_FOUND" , "\" no encontrado."},
    //Jar command related
    {"S_MANIFEST_FILE_REQ" , "Manifest file requires "},
    {"S_MANIFEST_VERSION_HEADER" , "Manifest-Version: 1.0 in 1st header"},
    {"S_SPAWNER_ALREADY_IN_USE" , "Error Interno: Debe utilizar un generador diferente para {0}."},
    {"S_INVALID_DATA_SPECIFIED" , "Se ha intentado agregar un objeto \\'nulo\\' al juego. Los objetos nulos no se pueden agregar a un juego."},
    {"S_ITEM_CANNOT_BE_ADDED" , "{0} no se puede agregar al juego porque ya existe en el juego."},
    {"S_INVALID_ELEMENT_TYPE_SPECIFIED" , "El tipo de elemento {0} es un nombre de interfaz o clase no v\u00e1lidos."},
    {"S_ELEMENT_TYPE_INCORRECT" , "{0} no pertenece al juego. El tipo no coincide con el tipo ({1}) especificado para el juego."},
    {"S_ORACLE_HOME" , "Directorio Ra\u00edz de Oracle"},
    {"S_APPLTOP" , "APPL_TOP"},
    {"S_VIRTUAL_HOME" , "Inventario Central"},
    {"S_CONFLICTING_HOME_EXISTS" , "No se ha podido crear un nuevo {0} en {1}. {2} ya existe en esta ubicaci\u00f3n. Seleccione otra ubicaci\u00f3n."},
    {"S_CONFLICTING_HOME_NAME_EXISTS" , "No se ha podido crear un nuevo {0} con el nombre {1}. Ya existe {2} con este nombre. Seleccione otro."},
    
    {"S_NON_RSP_INSTALL", "Esta instalaci\u00f3n no se realiza utilizando un archivo de respuesta. "},
    {"S_RSP_NOT_FOUND", "No se ha encontrado el archivo de respuesta especificado {0}."},
    {"S_RSP_INSTALL", "Esta instalaci\u00f3n se est\u00e1 realizando utilizando el archivo de respuesta {0}."},
    
    // Recorder Help
    {"S_UNIX_GROUP_NAME_DESC", "Grupo Unix que se va a definir para el directorio de inventario. S\u00f3lo v\u00e1lido en plataformas Unix."    },
    {"S_FROM_LOCATION_DESC", "Ruta de acceso completa de products.jar."    },
    {"S_FROM_LOCATION_CD_LABEL_DESC", "Esta variable s\u00f3lo se debe utilizar en instalaciones de varios CD. Incluye la etiqueta del CD en el que est\u00e1 el archivo \"products.jar\". La etiqueta est\u00e1 en el archivo \"disk.label\" del mismo directorio que products.jar."    },
    {"S_DISK_LOCATION_DESC", "Ruta de acceso completa a los otros discos."    },
    {"S_ORACLE_HOME_VAR_NAME_DESC", "Ubicaci\u00f3n completa del directorio ra\u00edz de Oracle."    },
    {"S_ORACLE_HOME_NAME_VAR_NAME_DESC", "Nombre del directorio ra\u00edz de Oracle. Usado en la creaci\u00f3n de carpetas y servicios."    },
    {"S_APPLTOP_VAR_NAME_DESC", "Ubicaci\u00f3n completa de APPL_TOP."    },
    {"S_APPLTOP_NAME_VAR_NAME_DESC", "Nombre de APPL_TOP. Usado en la creaci\u00f3n de carpetas y servicios."    },    {"S_TOPLEVEL_COMPONENT_DESC", "Componente de nivel superior que se debe instalar en la sesi\u00f3n actual."    },
    {"S_SHOW_SPLASH_DESC", "Definir como verdadero para mostrar la pantalla de presentaci\u00f3n inicial de Installer."    },    
    
    {"S_CLUSTER_NODE_NAMES", "Esta variable representa los nombres de nodos de agrupamiento seleccionados por el usuario para la instalaci\u00f3n."    },
    
    {"S_SHOW_WELCOME_DESC", "Definir como verdadero para mostrar la p\u00e1gina de bienvenida de Installer."    },    {"S_SHOW_COMP_LOC_DESC", "Definir como verdadero para mostrar la p\u00e1gina de ubicaciones de los componentes de Installer.\nEsta p\u00e1gina s\u00f3lo aparece si hay productos cuyo directorio instalado se puede cambiar.\nSi se define como falso, el usuario no podr\u00e1 especificar otros directorios."    },
    {"S_SHOW_CUSTOM_TREE_DESC", "Definir como verdadero para mostrar la p\u00e1gina de \u00e1rbol personalizado de Installer.\nEn esta p\u00e1gina, se pueden seleccionar o anular la selecci\u00f3n de las dependencias. Esta p\u00e1gina s\u00f3lo aparece en el tipo de instalaci\u00f3n personalizada."    },    {"S_SHOW_SUMMARY_DESC", "Definir como verdadero para mostrar la p\u00e1gina de resumen de Instalare.\nEn esta p\u00e1gina aparece la lista de componentes que se instalar\u00e1n en esta sesi\u00f3n. "    },
    {"S_SHOW_INSTALL_DESC", "Definir como verdadero para mostrar la p\u00e1gina de progreso de la instalaci\u00f3n de Installer.\nEsta p\u00e1gina muestra el estado actual de la instalaci\u00f3n, que incluye el producto que se est\u00e1 instalando y el archivo que se est\u00e1 copiando."    },
    {"S_SHOW_REQCONFIGTOOL_DESC", "Definir como verdadero para mostrar la p\u00e1gina de herramientas de configuraci\u00f3n necesarias de Installer.\nEsta p\u00e1gina muestra la lista de herramientas de configuraci\u00f3n necesarias que forman parte de esta instalaci\u00f3n.\nMuestra el estado de todas las herramientas, incluida informaci\u00f3n detallada sobre el motivo de los fallos que se produzcan en las herramientas."    },
    {"S_SHOW_OPTCONFIGTOOL_DESC", "Definir como verdadero para mostrar la p\u00e1gina de herramientas de configuraci\u00f3n opcionales de Installer.\nEsta p\u00e1gina muestra la lista de herramientas de configuraci\u00f3n opcionales que forman parte de esta instalaci\u00f3n y est\u00e1n configuradas para iniciarse autom\u00e1ticamente.\nMuestra el estado de todas las herramientas, incluida informaci\u00f3n detallada sobre el motivo de los fallos que se produzcan en las herramientas."    },
    {"S_SHOW_RELEASENOTES_DESC", "Definir como verdadero para mostrar las notas t\u00e9cnicas sobre la versi\u00f3n al final de la instalaci\u00f3n.\nA este recuadro de di\u00e1logo se puede acceder desde la p\u00e1gina Fin de la Instalaci\u00f3n y muestra la lista de las notas t\u00e9cnicas sobre la versi\u00f3n disponibles para los productos instalados.\n Tambi\u00e9n necesita que la variable SHOW_END_SESSION_PAGE se defina como verdadera."    },
    {"S_SHOW_ROOTCONFIRM_DESC", "Definir como verdadero para mostrar el recuadro de di\u00e1logo Confirmaci\u00f3n donde se solicita que se ejecute el archivo de comandos root.sh de Installer.\nS\u00f3lo v\u00e1lido en plataformas Unix."    },    {"S_SHOW_ENDSESSION_DESC", "Definir como verdadero para mostrar la p\u00e1gina de fin de sesi\u00f3n de Installer.\nEn esta p\u00e1gina se muestra si la instalaci\u00f3n ha sido correcta."    },    {"S_SHOW_EXITCONFIRM_DESC", "Definir como verdadero para mostrar una confirmaci\u00f3n al salir de Installer."    },        {"S_NEXT_SESSION_DESC", "Definir como verdadero para permitir que los usuarios vuelvan a la p\u00e1gina Ubicaci\u00f3n de los Archivos para realizar otra instalaci\u00f3n. Este indicador tambi\u00e9n se debe definir como verdadero para procesar otro archivo de respuesta (consulte NEXT_SESSION_RESPONSE)."    },        
{"S_SHOW_DEINSTALL_CONFIRMATION_DESC", "Definir como verdadero si se necesita confirmaci\u00f3n de desinstalaci\u00f3n durante una sesi\u00f3n de desinstalaci\u00f3n."    },
{"S_SHOW_DEINSTALL_PROGRESS_DESC", "Definir como verdadero si se necesita el progreso de la desinstalaci\u00f3n durante una sesi\u00f3n de desinstalaci\u00f3n."    },
{"S_DEINSTALL_LIST_DESC", "Lista de componentes que se desinstalar\u00e1n durante una sesi\u00f3n de desinstalaci\u00f3n."    },
{"S_NEXT_SESSION_ON_FAIL_DESC", "Definir como verdadero para permitir que los usuarios llamen a otra sesi\u00f3n incluso si la sesi\u00f3n de instalaci\u00f3n actual no es correcta. Este indicador s\u00f3lo es relevante si NEXT_SESSION est\u00e1 definido como verdadero."    },
{"S_NEXT_SESSION_RESPONSE_DESC", "Especifica opcionalmente la ruta de acceso completa del archivo de respuesta de la siguiente sesi\u00f3n. Si s\u00f3lo se especifica un nombre de archivo, el archivo de respuesta se recupera del directorio <TEMP>/oraInstall. Esta variable s\u00f3lo est\u00e1 activa si NEXT_SESSION se ha definido como verdadera."    },    
    // Response file formats
    {"S_CHOICES1_FORMAT",   "#Dispone de las siguientes opciones. El valor s\u00f3lo debe contener una de estas opciones."    },    {"S_CHOICES2_FORMAT",   "#Dispone de las siguientes opciones. El valor puede contener cualquier combinaci\u00f3n de estas opciones."    },   
    {"S_CHOICES_TOPLEVEL_FORMAT",   "#Las opciones tienen el formato Nombre Interno, Versi\u00f3n : Nombre Externo. Utilice el nombre interno y la versi\u00f3n al especificar el valor."    },

    {"S_CHOICES3_FORMAT",   "#Las opciones tienen el formato Nombre Interno : Nombre Externo. Utilice el nombre interno al especificar el valor."    },   
    
    {"S_DEPENDEE_FORMAT1",  "\"{0}\",\"{1}\","    },    {"S_DEPENDEE_FORMAT2",  "\"{0}\",\"{1}\""    },
        
    {"S_DEPENDEE_LIST_FORMAT",  "'{' {0} '}'\\"    },
    
    {"S_TOPLEVEL_COMP_FORMAT",  "'{'\"{0}\",\"{1}\"'}'"    },    
    {"S_ALL_VALUE_COMPS_FROMAT",   "#    {0}, {1} : {2}"    },    
    
    {"S_STRLIST_FROMAT",  "'{'\"{0}\"'}'"    },
    {"S_STR_FROMAT",  "\"{0}\""    },
    {"S_EXAMPLE_FORMAT",  "#Ejemplo: {0} = {1}"    },  
    {"S_COMPONENT_LANGUAGES_DESC", "Idiomas en que se instalar\u00e1n los componentes."},
    {"S_INSTALL_TYPE_DESC", "Tipo de instalaci\u00f3n del componente."},
    {"S_PROD_HOME_VARNAME_DESC", "Ruta de acceso completa de instalaci\u00f3n del producto."},
    {"S_DEPENDEES_VARNAME_DESC", "Lista de dependientes que se deben instalar con el producto."},
  {"S_OPTCONFIGTOOLS_VARNAME_DESC",  "Lista de herramientas de configuraci\u00f3n opcionales que se deben iniciar."    },
  {"S_NO_INSTALL_DEFN_CREATED", "No se puede acceder a la definici\u00f3n de instalaci\u00f3n de {0}. Puede que la etapa de este componente no sea correcta o est\u00e9 corrupta."},
  
  {"S_DEINSTALL_LIST_EMPTY",  "No se ha seleccionado ning\u00fan producto para la desinstalaci\u00f3n"    },
  {"S_DEINSTALL_END",  "Fin de las Desinstalaciones"    },
  {"S_DEINSTALL_FAILED",  "Fallo de desinstalaci\u00f3n: {0}"    },
  
  {"S_NON_HTTP_ABS_ERR", "Error: Se est\u00e1 cargando la ruta de acceso absoluta no http {0} desde el archivo de respuesta http cargado {1}"},
  {"S_MISSING_INC_FILE", "No se ha podido acceder al archivo de respuesta incluido {0} desde {1}"},
  
  {"S_NO_TEMP_SPACE","No hay suficiente espacio en disco en el \u00e1rea de intercambio de Installer {0}. Libere espacio y vuelva a intentarlo."},
  {"S_NO_TEMP_MIN_SPACE","No hay suficiente espacio en disco en el \u00e1rea de intercambio de Installer {0}. Libere al menos {1} de espacio y vuelva a intentarlo."},
  
  {"S_ENV_VAR_NOT_FOUND" , "Variable de entorno desconocida: {0}"},

  {"S_INVALID_CD_NUMBER", "Valor no v\u00e1lido para el n\u00famero del disco."},
  {"S_NO_CD_NUMBER", "No hay ning\u00fan valor para el n\u00famero del disco."},
  {"S_INVALID_CD_SIZE", "Valor no v\u00e1lido para el tama\u00f1o del disco."},
  {"S_USER_CANCEL_DISK_FIND", "No se han encontrado los archivos del producto. No se puede continuar con la instalaci\u00f3n."},
  {"S_DISK_NOT_FOUND", "No se ha encontrado el disco {0}. No se puede continuar con la instalaci\u00f3n."},
  
  {"S_UPDATES_TITLE" , "Actualizaciones"},
  {"S_REG_PRODUCT" , "Producto"},
  {"S_REG_VERSION" , "Versi\u00f3n"},
  {"S_REG_INS_PRODS" , "Productos Instalados"},
  {"S_REG_EMAIL" , "Correo Electr\u00f3nico:"},
  {"S_REG_HOSTNAME" , "Nombre del Host:"},
  {"S_REG_VIEWBY" , "Ver por:"},
  {"S_REG_CUR_INS" , "Instalaci\u00f3n Actual"},
  {"S_REG_ALL" , "Todo"},
  {"S_REG_SUPPORT" , "Servicios de Soporte"},
  {"S_REG_SEL_PRODS" , "Seleccione los productos sobre los que desea recibir una notificaci\u00f3n:"},
  {"S_REG_ERROR" , "Debe especificar el correo electr\u00f3nico y el nombre del host."},
  {"S_REG_INFO" , "La informaci\u00f3n sobre los productos instalados se enviar\u00e1 a los servicios de soporte en:"},
  {"S_REG_UPLOAD" , "El sistema carga la informaci\u00f3n sobre el software de Oracle instalado en la computadora."},
  {"S_REG_ORACLE_HOME" , "* Los diferentes directorios ra\u00edz de Oracle donde est\u00e1 instalado el software."},
  {"S_REG_INCLUDE" , "Esta informaci\u00f3n incluye:"},
  {"S_REG_DIFF_COMPS" , "* Los diferentes componentes instalados en cada directorio ra\u00edz."},
  {"S_REG_ORDER" , "* El orden de instalaci\u00f3n y desinstalaci\u00f3n."},
  {"S_REG_LOG" , "* Los logs de instalaci\u00f3n creados durante la instalaci\u00f3n."},
  {"S_REG_DETECT" , "Los servicios de soporte pueden utilizar esta informaci\u00f3n para detectar las situaciones que pueden conducir a un comportamiento no \u00f3ptimo del componente instalado."},
  {"S_PUB_EXIT_TITLE" , "Progreso del procesamiento"},
  {"S_EXIT_STEP1" , "Paso 1"},
  {"S_EXIT_STEP2" , "Paso 2"},
  {"S_EXIT_STEP3" , "Paso 3"},
  {"S_EXIT_SENDING" , "Enviando Registro."},
  {"S_EXIT_UPLOAD" , "Cargar Informaci\u00f3n."},
  {"S_EXIT_CHECK_PATCHES" , "Buscando Parches y Actualizaciones."},
  {"S_EXIT_PROCESSING" , "Procesando"},
  {"S_EXIT_STOP_PROCESSING" , "Parar Proceso"},
  {"S_EXIT_DETAILS" , "Mostrar Detalles..."},
  {"S_EXIT_CLOSE" , "Cerrar"},
  {"S_EXIT_HELP" , "Ayuda"},
  {"S_MISSING_DEPENDEE" , "No se ha encontrado el dependiente \"{0}\" del componente \"{1}\" en el directorio ra\u00edz \"{2}\"."},
    {"S_HOME_INDEX_NOT_FOUND", "No existe el directorio ra\u00edz con el \u00edndice especificado: \"{0}\""    },

    {"S_ONEOFF_DUPLICATE_ENTRY_IN_HOME", "El parche puntual (One-Off) <{0}> ya est\u00e1 en el directorio ra\u00edz: {1}"    },
    {"S_ONEOFF_HAS_NO_BASECOMPS", "El parche puntual (One-Off) <{0}> no tiene componentes base/de referencia."    },
    {"S_ONEOFF_BASECOMP_NOT_IN_INVENTORY", "El componente base <{1}, {2}> del parche puntual (One-Off) <{0}> no est\u00e1 en el inventario de instalaci\u00f3n."    },
    {"S_ONEOFF_ENTRY_WITH_INVALID_HOME", "La informaci\u00f3n del directorio ra\u00edz de la entrada del inventario del parche puntual (One-Off) <{0}> no es v\u00e1lida."    },
    {"S_ONEOFF_ENTRY_NOT_PRESENT_IN_HOME", "No hay ninguna entrada del inventario para el parche puntual (One-Off) <{0}>."    },
    {"S_ONEOFF_COMPS_NOT_LOADED", "Error interno. Puede que el inventario no se haya le\u00eddo, compruebe los logs."    },
    {"S_ONEOFF_FILE_ALREADY_PATCHED", "{1} ya ha aplicado un parche al archivo {0}"    },
    {"S_ONEOFF_LABEL", "Parches Puntuales (One-Off)"    },
    {"S_ONEOFF_PATCH_PREFIX", "N\u00famero de Parche Puntual (One-Off) {0}"    },
    {"S_ONEOFF_DEINSTALL_STRING", "Desinstalaciones de Parches Puntuales (One-Off)"    },
    {"S_ONEOFF_BASECOMP_CANNOT_REINSTALL", "El componente {0} tiene instalados parches puntuales (One-Off), por lo que no se puede volver a instalar."    },
    {"S_ONEOFF_REFS_NOT_SELECTED_FOR_UPGRADE", "No todos los componentes base del parche puntual (One-Off) {0} han sido seleccionados para la actualizaci\u00f3n."    },
    {"S_ONEOFF_REFS_NOT_SELECTED_FOR_DOWNGRADE", "No todos los componentes base del parche puntual (One-Off) {0} han sido seleccionados para la instalaci\u00f3n de una versi\u00f3n anterior."    },
    {"S_ONEOFF_REFS_NOT_PATCHED", " No se le est\u00e1 aplicando un parche puntual (One-Off) {1} al componente base {0}."    },
    {"S_ONEOFF_INVALID_HOME", "El nombre del directorio ra\u00edz <{0}> no es v\u00e1lido."    },
    {"S_ONEOFF_BUGS_CONFLICTING", "Los bugs de un parche puntual (One-Off) <{0}> entran en conflicto con los que ya se les ha aplicado un parche. Los bugs no se deben cruzar o deben ser un superjuego absoluto de los que est\u00e1n solucionados."    },
    {"S_ONEOFF_ERROR_INVALID_BINARY", "Las entradas del parche puntual (One-Off) no se pueden leer desde la ubicaci\u00f3n {0}."    },
    

    
    {"INVENTORY_LOCATION_DESC", "Esta variable representa la ubicaci\u00f3n del inventario central."},
    {"APPLTOP_DESC", "Esta variable representa la ubicaci\u00f3n Appltop en la m\u00e1quina de destino."      },
    {"APPLTOP_NAME_DESC", "Esta variable representa el nombre de Appltop en la m\u00e1quina de destino."      },
    {"CLUSTER_NODES_DESC", "Esta variable representa los nombres de nodos de agrupamiento seleccionados por el usuario para la instalaci\u00f3n."      },
    {"ORACLE_HOME_DESC", "Esta variable representa la ubicaci\u00f3n del directorio ra\u00edz de Oracle en la m\u00e1quina de destino."      },
    {"ORACLE_HOME_NAME_DESC", "Esta variable representa la ubicaci\u00f3n del directorio ra\u00edz de Oracle en la m\u00e1quina de destino."      },
    {"ORACLE_HOME_KEY_DESC", "Esta variable representa la clave del directorio ra\u00edz de Oracle. S\u00f3lo se puede utilizar en plataformas Windows."      },
    {"ORACLE_HOME_FOLDER_DESC", "Esta variable representa el nombre de la carpeta. S\u00f3lo se puede utilizar en plataformas Windows."      },
    {"ORACLE_HOME_SERVICE_DESC", "Esta variable representa el nombre del servicio. S\u00f3lo se puede utilizar en plataformas Windows."      },
    {"PROD_HOME_DESC", "Esta variable representa la ubicaci\u00f3n del producto en la m\u00e1quina de destino. Al especificar un c\u00e1lculo para esta variable, el desarrollador de la instalaci\u00f3n puede controlar la ubicaci\u00f3n por defecto que aparece en Oracle Universal Installer. Para los componentes del directorio ra\u00edz de Oracle, la ubicaci\u00f3n debe estar dentro del directorio ra\u00edz de Oracle. De lo contrario, Installer asignar\u00e1 por defecto la ubicaci\u00f3n del producto en ORACLE_HOME/<nombreinterno_componente>. Tambi\u00e9n puede especificar un m\u00e9todo de validaci\u00f3n para esta variable, que se ejecutar\u00e1 para validar el valor de la ubicaci\u00f3n del producto que ha introducido el usuario durante la instalaci\u00f3n. Tenga en cuenta que para un componente del directorio ra\u00edz de Oracle, el usuario no podr\u00e1 cambiar la ubicaci\u00f3n del producto durante la instalaci\u00f3n."      },
    {"PRE_REQUISTIE_DESC", "La variable Requisito se utiliza para determinar si existe un entorno propicio para que este componente se pueda instalar en la m\u00e1quina de destino. Puede especificar un m\u00e9todo de c\u00e1lculo para esta variable para determinar si el producto se puede instalar en la m\u00e1quina de destino. Es una variable booleana."      },
    {"COMPONENT_LANGUAGES_DESC", "Esta variable representa los idiomas seleccionados durante la sesi\u00f3n de instalaci\u00f3n."},
    
    
    // Variable names
    {"S_OPTIONAL_CONFIG_TOOLS_VAR_NAME", "OPTIONAL_CONFIG_TOOLS"},
    {"S_SEL_LANG_VAR_NAME", "SELECTED_LANGUAGES"},
	{"S_DEP_LIST", "DEPENDENCY_LIST"},
    {"S_NEXT_SESSION_RSP_DESC", "Si existe el archivo de respuesta, se utilizar\u00e1 en la siguiente instalaci\u00f3n"},
    {"S_RSP_FILE_EXISTS", "Ya existe el archivo de respuesta especificado. Se suprimir\u00e1 el archivo {0}."},
        
    {"S_ARG_RECORD", "RECORD"},
    {"S_RSP_GEN_ERROR", "Se ha producido un error al generar el archivo de respuesta."},
    {"S_ERR_RESP_FILE_CREATION", "Error al crear el archivo de respuesta {0}. No se puede continuar en modo de registro."},
    {"S_RSP_DEF_VAL1", "<Valor No Especificado>"},
    {"S_RSP_DEF_VAL2", "<Valor Necesario>"},
    {"S_RSP_PARAM_STR", "Par\u00e1metro: "},
    {"S_RSP_TYPE_STR", "Type: "},
    {"S_RSP_DESC_STR", "Descripci\u00f3n:"},
    {"S_RSP_HEADING1", "####################################################################"},
    {"S_RSP_HEADING2", "## Copyright(c) 1998,2002 Oracle Corporation. Todos los Derechos Reservados.##"},
    {"S_RSP_HEADING3", "##                                                                ##"},
    {"S_RSP_HEADING4", "## Especifique los valores de las siguientes variables para personalizar     ##"},
    {"S_RSP_HEADING5", "## la instalaci\u00f3n.                                             ##"},
    {"S_RSP_HEADING6", "##                                                                ##"},
    {"S_RSP_HEADING7", "## Cada variable est\u00e1 asociada a un comentario. El comentario        ##"},
    {"S_RSP_HEADING8", "## identifica el tipo de variable.                                  ##"},
    {"S_RSP_HEADING9", "##                                                                ##"},
    {"S_RSP_HEADING10", "## Especifique los valores en el siguiente formato:             ##"},

    {"S_RSP_HEADING11", "##                                                                ##"},
    {"S_RSP_HEADING12", "##         Tipo         Ejemplo                                   ##"},
    {"S_RSP_HEADING13", "##         String       \"Valor de Ejemplo\"                            ##"},
    {"S_RSP_HEADING14", "##         Boolean      True o False                             ##"},
    {"S_RSP_HEADING15", "##         Number       1000                                      ##"},
    {"S_RSP_HEADING16", "##         StringList   {\"Valor de cadena 1\",\"Valor de cadena 2\"}       ##"},
    {"S_RSP_HEADING17", "##                                                                ##"},
    {"S_RSP_HEADING18", "## Los valores proporcionados como <Valor Necesario> se deben       ##"},
    {"S_RSP_HEADING19", "## especificar para que una instalaci\u00f3n silenciosa se realice correctamente.          ##"},
    {"S_RSP_HEADING20", "##                                                                ##"},
    {"S_RSP_HEADING21", "##                                                                ##"},
    {"S_RSP_HEADING22", "## El archivo de respuesta est\u00e1 generado por Oracle Software             ##"},
    {"S_RSP_HEADING23", "## Packager.                                                      ##"},
    {"S_RSP_HEADING24", "####################################################################"},    
    
    {"S_RSP_GENERAL", "General"},
    {"S_RSP_VERSTR", "RESPONSEFILE_VERSION"},
    {"S_RSP_VERSION", "1.7.0"},
    {"S_RSP_PROG_MSG1", "Generando el bloque para las variables de sesi\u00f3n"},
    {"S_RSP_SESSION", "SESSION"},
    {"S_RSP_PROG_MSG2", "Generando el bloque para las variables {0}"},
	
	{"S_RECORD_MODE_BEGIN", "Registrando la instalaci\u00f3n en el archivo {0}."},
	{"S_RECORD_MODE_END", "El archivo de respuesta de modo de registro se ha escrito en el disco."},
	{"S_RECORD_MODE_NEXT_SESSION_FILE", "El archivo de destino de modo de registro de la siguiente sesi\u00f3n est\u00e1 definido en {0}."},
    
    {"S_COMMENT_CHAR", "#"},
    
    {"S_NODE_SELECTION", "Selecci\u00f3n de Nodos de Agrupamiento"},
    {"S_NODE_SEL_DESC", "El nodo local: \"{0}\" estar\u00e1 siempre seleccionado. Seleccione los nodos adicionales."},
    {"S_ERROR_INVENTORY_DOES_NOT_EXIST", "No existe ning\u00fan inventario de instalaci\u00f3n en esta m\u00e1quina"},
    {"S_CLUSTER_NODES_INV_CHECK", "Comprobaci\u00f3n de Disponibilidad de Inventario de Nodos de Agrupamiento"},
    {"S_CLUSTER_NODES_INV_CHECK_DESC", " No se ha podido acceder de forma remota al inventario de nodos de agrupamiento, {0}. Compruebe si tiene permisos de escritura en {1} en estos nodos."},
    {"S_CLUSTER_NODES_OH_CHECK", "Comprobaci\u00f3n de Accesibilidad al Directorio Ra\u00edz de Nodos de Agrupamiento"},
    {"S_CLUSTER_NODES_OH_CHECK_DESC", "No se ha podido acceder de forma remota a los directorios ra\u00edz de Oracle seleccionados en los nodos de agrupamiento {0}. Compruebe si tiene permisos de escritura en {1} en estos nodos."},

 }; // end
      
} // end OiirRuntimeRes_es
