/*
 * Supplies the Brazilian Portuguese texts of the installer runtime as key/value pairs for Java's
 * resource bundle lookup. ListResourceBundle calls getContents, reads the two-element rows of the
 * static contents table, and answers getString or getObject by key. ResourceBundle.getBundle picks
 * this class by its _pt_BR suffix when the requested locale is Brazilian Portuguese. Keys are
 * grouped by prefix: platform names, inventory and Oracle home errors, dependency selection,
 * configuration tools, log fragments, file ownership and permission errors, and response file
 * text. Callers fill numbered {0}-style placeholders or append the fragments that begin or end
 * with a space, so key names and placeholder numbers must stay matched to the calling code.
 */
package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table. It needs the implicit public no-argument
 * constructor, because getBundle creates the bundle reflectively from its class name. A key
 * missing here is looked up next in whatever parent bundles getBundle has chained, and getString
 * throws MissingResourceException when no bundle in the chain has it.
 */
public class OiirRuntimeRes_pt_BR extends ListResourceBundle
{
    /**
     * Returns the shared static array itself, not a copy, so every instance of this bundle sees
     * the same rows. ListResourceBundle requires each row to be a pair whose first element is a
     * String key and whose second element is the value. Every value here is a String, so getString
     * can be used for any key without a ClassCastException. A null lookup key throws
     * NullPointerException from ResourceBundle before this table is consulted.
     */
    public Object[][] getContents()
    { return contents; }
    
    /**
     * One Object[] row per message, and the first element of each row is the key. Under
     * java.text.MessageFormat pattern rules, a quoted brace stands literally, so formatting the
     * S_DEPENDEE_LIST_FORMAT pattern with the argument a gives { a }. Likewise the doubled quotes
     * around the underscore in S_ERR_BAD_HOME_NAME print as '_'. Placeholders need not run in
     * order: S_OWNERSHIP_ERROR_GRP uses {0}, {2} and {3} but not {1}, so callers can pass it the
     * same argument array as S_OWNERSHIP_ERROR_OWNER_GRP. OIH_RESERVED_ARG marks its slots as %1%
     * and %2% instead of braces.
     */
    static final Object[][] contents = 
    {
		{"S_PLATFORM_912",			"Windows NT, Windows 2000"},
		{"S_PLATFORM_615",			"Windows 95, Windows Me"},
		{"S_PLATFORM_50",			"Windows 98"},
		{"S_PLATFORM_453",			"Solaris"},
 		{"S_PLATFORM_601",			"Dec Alpha Windows NT"},
		{"S_PLATFORM_173",			"Sun Solaris V2 Intel"},
		{"S_PLATFORM_467",			"Siemens-Nixdorf MX300/MX500 (Intel) UNIX"},
		{"S_PLATFORM_295",			"Siemens Nixdorf/Siemens Pyramid Reliant"},
		{"S_PLATFORM_87",			"Digital UNIX"},
		{"S_PLATFORM_610",			"IBM SP AIX"},
		{"S_PLATFORM_198",			"Sequent Dynix/PTX"},
		{"S_PLATFORM_918",			"Unixware"},
		{"S_PLATFORM_913",			"DEC Alpha SEVMS (Secure)"},
		{"S_PLATFORM_162",		 	"Data General AViiON Series [ix86] DG/UX"},
		{"S_PLATFORM_2",			"HP 9000 Series HP-UX"},
 		{"S_PLATFORM_30",			"IBM 370 390 MVS"},
		{"S_PLATFORM_21",			"Novell NetWare 4.11"},
		{"S_PLATFORM_10021", 		"Novell NetWare 5.00"},
		{"S_PLATFORM_111",			"NEC EWS4800 Cisc UNIX"},
		{"S_PLATFORM_90",			"Hitachi System V UNIX"},
		{"S_PLATFORM_168",			"Silicon Graphics UNIX"},
		{"S_PLATFORM_888",			"NC OS"},
		{"S_PLATFORM_46",			"Linux"},

		{"S_PLATGROUP_1",			"Plataformas Unix"},
		{"S_PLATGROUP_2",			"Plataformas Desktop"},
		{"S_PLATGROUP_3",			"Plataformas Windows"},

		{"S_UNIDENTIFIED_PLATFORM_ERROR","O OUI não pode" +
		" determinar a plataforma deste sistema. Isto pode ocorrer se o OUI" +
		" estiver sendo executado em um sistema que não seja suportado ou" +
		" se houver um bug na OUI. Confirme se o sistema tem uma" +
		" configuração suportada; e se houver suporte, entre em contato com" +
		" o Oracle Support."},

        {"S_RLEVEL_PRODUCTION",            "Produção"},
        {"S_RLEVEL_BETA",                  "Beta"},
        {"S_RLEVEL_ALPHA",                 "Alfa"},
        {"S_RLEVEL_DEVELOPMENT",           "Desenvolvimento"},
        {"S_RLEVEL_RANGE",                 "Nível de Release Desconhecido {0}"},

        {"S_VARTYPE_1",            "String"},
        {"S_VARTYPE_2",            "Número"},
        {"S_VARTYPE_3",            "Booleano"},
        {"S_VARTYPE_4",            "ListadeStrings"},

		{"OIH_RESERVED_ARG",              "%1% é um valor RESERVADO para %2%"},
        {"OIH_BOOKNAME", "Ajuda On-line do Oracle Universal Installer"},

        {"S_CANC_WRITE_SESSION","A área de destino {0} contém" +
        " uma sessão de gravação cancelada."},
        {"S_CANC_READ_SESSION", "A área de destino {0} contém" +
        " uma sessão de leitura cancelada."},
        {"S_ACTIVE_WRITER_IN_WL","A área de destino {0} está" +
        " sendo gravada por outra sessão. Não é possível obter um bloqueio" +
        " de gravação."},
        {"S_CLUSTER_INVENTORY_LOCKING", "Bloqueio de Inventário" +
        " de Nós de Cluster"},
        {"S_CLUSTER_INVENTORY_LOCKING_DESC", "A área de destino" +
        " {0} está sendo utilizada como origem por outra sessão no nó de" +
        " cluster {1}. Não é possível obter um bloqueio de gravação."},
        {"S_ACTIVE_READERS_IN_WL", "A área de destino {0} está" +
        " sendo utilizada como uma origem por outra sessão. Não é possível obter " +
        "um bloqueio de gravação."},
        {"S_ACTIVE_WRITER_IN_RL", "A área de destino {0} está" +
        " sendo gravada por outra sessão. Não é possível obter um bloqueio" +
        " de leitura."},
        {"S_OTHER_INVALID_COND", "Não é possível utilizar a área" +
        " de destino {0} porque está em um estado inválido."},

        {"S_SCRATCHPATH_ERROR",       "Erro ao criar caminho scratch " +
        "{0}. "},

        {"S_LOADING",                      "Carregando..."},
        {"S_WELCOME",                      "Bem-vindo"},
        {"S_INSTALLER_DESC",               "O Oracle Universal Installer orienta você " +
                                                        "na instalação e configuração de produtos Oracle."},
        {"S_NAVIGATION_PROMPT",            "Clique em \"Produtos Instalados...\"" +
                                                        " para ver todos os produtos instalados."},

        {"S_FILE_LOC",                     "Localização dos Arquivos"},
        {"S_FROM",                            "Origem..."},
        {"S_FROM_PROMPT",                  "Informe o caminho completo do arquivo que" +
                                                        " representa o(s) produto(s) que você deseja instalar:"},

        {"S_TO",                              "Destino..."},
        {"S_TO_PROMPT",                    "Informe ou selecione um nome do Oracle Home e seu caminho completo:"},
        {"S_TO_LOC_PROMPT",                "Informe ou selecione o caminho completo do seu Oracle Home:"},
        {"S_OHOME_PROMPT",                 "Em qual Oracle Home você deseja instalar seus produtos?"},
        {"S_APPLTOP_PROMPT",               "Informe ou selecione um nome APPL_TOP e seu caminho completo:"},

        {"S_CHOOSE_DIR",                   "Escolha um Diretório"},
        {"S_PATH_LABEL",                   "Caminho:"},
        {"S_NAME_LABEL",                   "Nome:"},

        { "S_LOGIN_STATUS",                "Login : {0} "},
        {"S_LOGIN_NA",                     "Não Aplicável"},
        {"S_LOGIN_UNSPEC",                 "Não Especificado"},
        {"S_LOGIN_SPEC",                   "{0} ({1})"},
        {"S_LOGIN_ANONLOGIN",              "Anônimo"},

        {"S_OH_NAME",                      "Nome do Oracle Home"},
        {"S_OH_NAME_PROMPT",               "Você escolheu uma nova área de destino. Como este computador tem " +
                                                        "vários Oracle Homes, você precisa denominar o seu home. " +
                                                        " Especifique um nome para o seu novo Oracle Home."},
        {"S_OH_NAME_LABEL",                "Nome do Oracle Home:"},
        {"S_ERR_NO_HOME_NAME",             "Informe um nome para seu {0}."},
        {"S_ERR_BAD_HOME_NAME",            "O nome {0} não é válido. " +
                                                        "Nomes {0} devem ter 16 caracteres ou menos e contêm caracteres " +
                                                        "alfanuméricos ou ''_''."},
        {"S_ERR_DUP_OH_NAME",              "Este nome já existe. Informe um outro nome."},
        {"S_ERR_DUP_OH_PATH",              "O local especificado já tem um Oracle Home com outro nome." +
                                                        " Especifique outro local."},
        {"S_ERR_OHNAME_NULL",            "O nome do Oracle Home é nulo."},

        {"S_STGINV_PROG_MSG",              "Carregando lista de produtos. Aguarde."},
        {"S_STGINV_PROG_TITLE",            "Carregando Informações do Produto"},
        {"S_STGINV_PROD_PROG_MSG",         "Carregando produtos. Aguarde."},
        {"S_SUB_LOGIN",                    "Login do Assinante"},
        {"S_NEW_SERVER_PROMPT",           "Você está se conectando a {0} pela primeira vez"},
        {"S_LOGIN_TYPE_PROMPT",           "Escolha as credenciais " +
                                                        "de login que você gostaria de usar para este servidor:"},
        {"S_LOGIN_TYPE",                   "Tipo de Login"},
        {"S_ANON_LABEL",                  "Login como usuário anônimo"},
        {"S_REGISTERED_LABEL",            "Login como assinante registrado"},

        { "S_USER_CAT",                    "Autenticação:"},
        { "S_LOGIN_NAME",                  "Nome p/Login:"},
        { "S_PASSWORD",                    "Senha:"},
        { "S_CHG_LOGIN_SETTINGS",          "Alterar Login.."},
        { "S_SETTINGS",            "Definições.."},

        {"S_INVENTORY_LOC",                "Localização do Inventário"},
        {"S_INV_LOC_INTRO",               "Você está iniciando sua primeira instalação neste computador." +
                                                        " Um dos procedimentos a seguir é a especificação de um" +
                                                        " diretório-base para os arquivos de instalação."},
        {"S_PROD_FILES_INTRO",           "Um outro diretório será configurado automaticamente para arquivos de" +
                                                        " instalação por produto."},
        {"S_PROD_FILES_SIZE",            "Os arquivos de instalação por produto podem" +
                                                        " variar de tamanho, dependendo da complexidade dos produtos que você instalar." +
                                                        " Você deve estimar uma média de 150KB por produto."},
        {"S_INV_LOC_LABEL",               "O diretório-base:"},
        {"S_INV_LOC_DESC",                "* Contém arquivos permanentes e por produto em subdiretórios."},
        {"S_INV_LOC_REQ",                 "* Deve ser gravável por qualquer pessoa que esteja instalando ou " +
                                                        "desinstalando produtos neste computador."},
        {"S_INV_LOC_PROMPT",               "Que diretório você gostaria que fosse o diretório-base?"},

        {"S_INV_FILES_LOC",                        "Os arquivos de inventários estarão em: "},
        {"S_PROD_FILES_LOC",                       "Os arquivos por produto estarão em: "},
        {"S_INV_LOC_NULL_ERR",                     "A localização do inventário não pode ficar vazia."},
        {"S_INV_LOC_PLATFORM_ERR",                 "Este local já contém um inventário que foi criado durante a " +
														"execução do Installer a partir de outro OS"},
        {"S_INV_LOC_RECOV_ERR",                    "A localização do inventário {0} definida pela sessão de " +
														"instalação não é mais acessível. Talvez você perca todos os produtos " +
														"instalados na última sessão. Deseja continuar criando novo inventário?"},
        {"S_INV_LOC_INVALID_ERR",                  "A localização do inventário é inválida."},
        {"S_INV_LOC_PERM_ERR",                     "Você não tem permissão de gravar na localização do Inventário."},
        {"S_INV_LOC_CREATE_ERR",            "Não foi possível criar a localização do inventário. É possível " +
                                                        "que você não tenha permissão para gravar neste local."},
        {"S_INV_SETUP_ERR",                        "Impossível configurar Inventário. É possível que você não " +
														"tenha as permissões adequadas."},
        {"S_INV_SETUP_SILENT_ERR",           "Para que esta instalação silenciosa possa prosseguir, é " +
                                                        "preciso criar um inventário de instalação neste sistema. Execute o script " +
                                                        "em {0} com privilégios de root e repita a instalação silenciosa. Para obter " +
                                                        "maiores detalhes, consulte {1}."},
        {"S_INV_SETUP_SILENT_ERR_DETAILS",   "Para que esta instalação silenciosa possa prosseguir, é" +
                                                        " preciso criar um inventário de instalação neste sistema. Para fazer isso, " +
                                                        "siga estas etapas: \n 1. Execute o script em {0} com privilégios de root.\n" +
                                                        " 2. Isso criará o arquivo de ponteiro de Inventário {1}. Verifique o conteúdo " +
                                                        "desse arquivo e edite, se necessário, os campos de localização do inventário e " +
                                                        "nome do grupo. Você precisará de privilégios de root para editar esse arquivo. \n" +
                                                        " 3. Depois disso, você poderá reexecutar a instalação silenciosa utilizando a " +
                                                        "mesma linha de comandos."},
        {"S_ERR_INV_LOC_NOT_READABLE",       "Não foi possível ler o inventário de instalação {0} neste sistema. " +
                                                        "Verifique se você possui as permissões apropriadas."},
        {"S_ERR_INV_PTR_FILE",             "Não foi possível ler o arquivo de ponteiro de inventário: {0}." +
                                                        " Verifique se você possui as permissões apropriadas."},
        {"S_ERR_INST_LOC_REG_ENTRY",         "Não foi possível ler a entrada de registro da localização do inventário: {0}." +
                                                        " Verifique se a entrada de registro existe e se você possui as permissões apropriadas."},
        {"S_INV_BASE_DIR",                    "<diretório-base>"},

        {"S_HOME_PLATFORM_ERR",                    "A localização {0} selecionada já contém um Oracle Home" +
														" ou APPL_TOP criado durante a execução de SO diferente"},
        {"S_INV_LOC_INFO",              "Este diretório deve ser gravável por qualquer um que esteja instalando ou" +
                                                        " desinstalando produtos neste computador."},
        {"S_INV_LOC_PROMPT_1",            "Especifique o diretório-base para o inventário de instalação."},
        {"S_INV_LOC_MOVE",               "O inventário central será movido para: {0}"},
        {"S_ERR_FILES_MODIFIED",           "O(s) arquivo(s) a seguir foi(ram)" +
                                                        " modificado(s) no disco:\n{0}. \nProsseguir com a instalação poderá" +
                                                        " danificar alguns dados importantes. É recomendável interromper esta " +
                                                        "sessão e reiniciar o OUI. \n\nDeseja interromper esta sessão agora?"},

        {"S_UNIX_GROUP",            "Nome do Grupo UNIX"},
        {"S_UNIX_GROUP_PROMPT",            "Você pode especificar um nome do grupo UNIX que terá permissão " +
                                                        "para atualizar programas Oracle neste sistema.\n\nSe você deseja que apenas " +
                                                        "root tenha permissão, deixe o campo em branco e pressione \"Próximo\" para " +
                                                        "continuar a instalação.\n"},
        {"S_UNIX_GROUP_LABEL",        "Nome do Grupo UNIX: "},
        {"S_RUN_ROOTSH_TITLE",             "Privilégios de Configuração"},
    {"S_RUN_ROOTSH_PROMPT",              "É necessário executar um script de configuração como root para que a instalação " +
    													"possa prosseguir. Saia desta janela e execute {0} como root a partir de outra janela; " +
	    												"em seguida, retorne a esta janela e clique em OK para continuar."},
	{"S_RUN_ROOTSH_CLUSTER",	 	"Para que a instalação possa prosseguir, é preciso executar um script de configuração como root."+
													" Deixe esta janela por cima, execute {0} como root em {1} de outra janela e, "+
													"em seguida, volte a esta janela e clique em OK para continuar."},
        {"S_UNIX_SCRIPT_ERR",         "Não foi possível gerar script temporário: {0}. Não foi possível continuar a instalação."},
        {"S_UNIX_GROUP_ERR",        "Não foi possível modificar a propriedade de grupo do inventário do " +
                                                        "Oracle Installer para o nome de grupo selecionado  \"{0}\". O grupo especificado " +
                                                        "não existe ou o id de usuário atual não pertence a esse grupo. Se o grupo " +
                                                        "existir, você poderá executar o script Bourne shell {1} como root para alterar o " +
                                                        "nome do grupo após a instalação ser concluída."},
        {"S_ERR_REG_ACCESS",            "Erro ao acessar o registro"},
        {"S_ROOTSH_INV_LOC_COM",     "# Crie o arquivo de ponteiro da localização do Programa Inventário"},
        {"S_ROOTSH_INV_LOC",        "Criando o arquivo de ponteiro da localização do Inventário Oracle"},
        {"S_ROOTSH_INV_DIR_COM", "# Crie o Diretório de Inventário, se ele não existir"},
        {"S_ROOTSH_INV_DIR",         "Criando o Diretório de Inventário Oracle"},
        {"S_ROOTSH_CHGRP",             "Alterando o nome do grupo de "},
        {"S_ROOTSH_CHGRP_ERR",     "ADVERTÊNCIA: altgrp de "},
        {"S_ROOTSH_TO",         " para "},
        {"S_ROOTSH_FAILED",        " falha!"},
        {"S_BS_ROOTSH_DESC",               "Algumas ações " +
                                                        "devem ser realizadas com privilégios de root, antes de continuar a " +
                                                        "instalação. Elas são armazenadas em um script Bourne Shell chamado {0}."},
        {"S_BS_EXEC_ROOTSH",       "Execute o script {0} agora em " +
                                                        "outra janela e pressione \"Continuar\" para continuar a instalação."},
        {"S_BS_EXEC_ROOTSH_CLUSTER", "Execute o script {0} agora de " +
                                                        "outra janela em todos os nós de cluster e, em seguida, pressione \"Continuar\" " +
                                                        "para prosseguir com a instalação."},
        {"S_BS_ROOTSH_ERR",        "O Inventário do Oracle" +
                                                        " Universal Installer não existe neste sistema ou não pode ser gravado. " +
                                                        "As possíveis causas são:\n\n1. O {0} script não foi executado com " +
                                                        "privilégios de root ou ocorreu um erro durante a execução.\n\n2. Você " +
                                                        "não é membro do grupo do Installer especificado."},
        {"S_AVAIL_PRODS",           "Produtos Disponíveis"},
        {"S_CHOOSE_PROD_PROMPT",           "Selecione um produto para instalar."},
        {"S_PUBINV_AVAIL_PRODS",          "Componentes de Produto" +
                                                        " Disponíveis para Inventário Publicado"},
        {"S_PUBINV_CHOOSE_PROD_PROMPT",   "Estes são " +
                                                        "componentes que você pode instalar a partir de {0}.  Qual desses componentes " +
                                                        "você deseja instalar?"},

        {"S_NUM_COMPSELS_ERR",             "Selecione pelo " +
                                                        "menos um produto antes de prosseguir com a instalação"},
        {"S_TOP_LEVEL_DOWNGRADE",           "Você não pode " +
                                                        "instalar {0}. Já existe uma versão mais recente deste produto instalada."},
        {"S_TOP_LEVEL_DOWNGRADE_OH",	 "Tente instalá-lo em outro oracle home."},
        {"S_TOP_LEVEL_DOWNGRADE_APPLTOP", " Tente instalá-lo em um APPL_TOP diferente."},
        {"S_SHOW_TOP_LEVEL_SETS",           "Mostrar apenas " +
                                                        "conjuntos de níveis superiores."},

        {"S_HIDE_EXIST_COMPS",              "Ocultar componentes" +
                                                        " que já sofreram download anteriormente."},
        {"S_COMP_FULL_DISPLAY_NAME",       "{0} {1} {2}"},
        {"S_STAGE_SEL",         "Seleções em Áreas Intermediárias"},
        {"S_PLATFORMS",               "plataformas"},
        {"S_LANGUAGES",                    "idiomas"},
        {"S_PL_PROMPT",                    "Selecione o {0} para colocar seu produto em uma área intermediária."},
        {"S_AVAILABLE",          "Disponível "},
        {"S_SELECTED",            "Selecionado "},
        {"S_LANG_SEL",               "Seleção do Idioma"},
        {"S_LANG_SEL_PROMPT",             "Selecione os idiomas nos quais seu produto {0} será executado."},
        {"S_LANG_SELS_PROMPT",            "Selecione " +
                                                        "os idiomas nos quais os seus produtos serão executados."},
        {"S_AVAIL_LANGS_LABEL",        "Idiomas Disponíveis: "},
        {"S_SEL_LANGS_LABEL",          "Idiomas Selecionados: "},
        {"S_NUM_LANGS_ERR",         "Selecione pelo menos um idioma antes de continuar a instalação."},
        {"S_CONF_LANGS",            "Estes produtos já " +
                                                        "foram instalados em {0} e há outros produtos dependentes deles. Esse idioma " +
                                                        "não está disponível na área intermediária selecionada.  Após a instalação, " +
                                                        "esses produtos não serão mais instalados em {0}.\n"},
        {"S_ENGLISH_DESELECT_ERR",         "Inglês " +
                                                        "não pode ser removido dos idiomas selecionados. Os arquivos em inglês " +
                                                        "sempre serão instalados"},
        {"S_LANGS_SELECTION_CONFLICT_WARNING",            "Alguns dos idiomas selecionados " +
                                                        "para instalação não são suportados pelo nível superior selecionado. Os " +
                                                        "seguintes idiomas serão removidos da lista de idiomas selecionados: {0}"},

        {"S_INSTALL_TYPE",              "Tipos de Instalação"},
        {"S_INSTALL_TYPE_PROMPT",               "Que tipo de " +
                                                        "instalação você deseja?"},
        {"S_INSTALL_TYPES_PROMPT",         "Selecione os tipos de instalação para esses produtos"},
        {"S_INSTALL_TYPES_COL_COMPNAME","Componente Selecionado"},
        {"S_INSTALL_TYPES_COL_DEPMODES","Tipo de instalação"},
        {"S_INSTALL_TYPE_NA",                "N/D"},
        {"S_TYPICAL",                        "Típica"},
        {"S_MINIMAL",                        "Mínima"},
        {"S_MAXIMUM",                        "Máxima"},
        {"S_CUSTOM",                         "Personalizar"},
        {"S_DEP_MODE_NAME_WITH_SIZE",       "{0} ({1})"},
        {"S_DEP_MODE_NAME_WITHOUT_SIZE",  "{0}"},
        {"S_VERSION_WITH_BUILD",          "{0} (Build {1})"},
        {"S_INCORRECT_BUILD_FORMAT",         "O número do build {0} está incorreto. O número do build deve ser um número não-negativo."},
        {"S_WARN_BUILD_NUMBER_USE",         "Este estágio não é candidato para liberação. " +
						"Se ele for candidato a liberação final, remova o flag USE_BUILD_NUMBER de oraparam.ini."},

        {"S_DEP_TITLE",          "Dependências"},
        {"S_CIRCULAR_DEP",     "Há uma Dependência circular no componente {0}. Não é possível continuar a instalação."},
        {"S_REQDEP_Q",             "Algumas dependências deste produto não foram encontradas na área intermediária e sim na área de instalação. Você deseja instalar este produto utilizando-as?"},
        {"S_DEP_INVNOT_FOUND",       "Não foi possível carregar o inventário de instalação. Não foi possível construir a Árvore de dependências."},
        {"S_DEP_NOT_FOUND",        "Nem todas as dependências do componente {0} foram encontradas. O componente {1} não foi encontrado."},
        {"S_DEPPATCH_NOT_FOUND",        "Nem todas as dependências para o patch {0} foram encontradas. O patch {1} não foi encontrado."},
        {"S_DEPPATCH_NOT_FOUND_IN_PSET",   "O patch {0}, que faz parte do conjunto de patches {1}, não foi selecionado para instalação."},
        {"S_DEPPATCH_NOT_FOUND_IN_PSET_1",   "Não foi encontrado na área intermediária."},

        {"S_DEP_PATCH_NOT_ADDED1", "O patch {0} não foi selecionado para instalação porque o componente básico não está na área intermediária " +
							" e no inventário de instalação."},
        {"S_DEP_PATCH_NOT_ADDED2", "O patch {0} não foi selecionado para instalação porque {0} já está instalado."},
        {"S_INSTALL_CONTINUE_ERROR", "Instalação não pôde continuar pelo(s) seguinte(s) motivo(s). {0}"},

        {"S_DEP_SINGLE_HOME", "{0} é um produto com um único oracle home. Já está instalado na área {1}."},
        {"S_DEP_SINGLE_HOME_DIAGNOSTIC", "Você pode desinstalar esses produtos ou instalá-los no mesmo local que os produtos com um único diretório home."},

        {"S_DEPENDENCIES",              "Componentes de Produto Disponíveis"},
        {"S_SHOWALL_DEPS",                  "Mostrar todos os componentes, incluindo as dependências necessárias."},
        {"S_REQUIRED_DEPS",              "Dependências Necessárias"},
        {"S_DEP_PROMPT",                    "Estes são componentes que você pode instalar como parte de {0}.  Que componentes você deseja instalar?"},
        {"S_DEPS_PROMPT",                    "Estes são componentes que você pode instalar como parte das suas seleções. Quais deles deseja instalar? "},
        {"S_PROD_LOC",                            "Localização do Produto"},
        {"S_DEP_CONFLICT",                    "Conflito de Dependências"},
        {"S_DEP_SEL_ERROR",             "Não é possível selecionar o item. O seguinte conflito de nós na seleção: {0}"},
        {"S_DEP_DESEL_ERROR",          "Não é possível desselecionar o item. Os seguintes conflitos de nós na seleção: {0}"},
        {"S_DEP_CONFLICT_ERROR",     "O seguinte conflito de nós na seleção {0}."},

        {"S_DEP_DEINST_ERROR",     "Advertência: O cancelamento da seleção de {0} pode causar uma desinstalação deste componente. Se você não quiser que ele seja desinstalado, selecione-o novamente."},

        {"S_DEP_CONFLICT_TITLE",      "Árvore de Dependências Conflitantes"},
        {"S_SHOW_TREE",               "Mostrar Árvore"},
        {"S_REQUIRED",            " (Todos Obrigatórios)"},
        {"S_ONE_OR_MORE",            " (Escolher pelo menos um)"},
        {"S_DOWNGRADE",            " - downgrade"},
        {"S_IN_INSTALL_AREA",      " {0} - Apenas na área de Instalação"},

        {"S_RULE_TL_SELECTED",  "Seleções de componente de nível superior"},
        {"S_REQ_RULE_RESTRICT",  "Componente sobre a regra obrigatória"},
        {"S_ONE_OR_MORE_RESTRICT",  "Apenas o Componente Selecionado sob pelo menos uma das regras"},
        {"S_EXACTLY_ONE_RESTRICT",  " : Sob regra Exatamente um"},

        {"S_ERR_EXACTLY_ONE",  "Mais de um item foi selecionado para um grupo exatamente um"},
        {"S_ERR_EXACTLY_ONE_NONE",  "Não foram selecionados itens para um grupo de \"tipo específico\""},
        {"S_ERR_REQUIRED",  "Nem todos os itens foram selecionados em um grupo obrigatório"},
        {"S_ERR_ONE_OR_MORE",  "Nenhum item foi selecionado em um grupo um ou mais"},
        {"S_CHOOSE_AT_LEAST_ONE",  " (Escolher pelo menos um)"},
        {"S_UNKNOWN",  " desconhecido"},

        {"S_PATCH_TO_COMP_DEP",  "Um patch só pode depender de outro patch. O patch {0} depende do componente {1}."},
        {"S_MISSING_COMP",  " Componente Ausente: "},
        {"S_FAIL_PREREQ", "O pré-requisito do componente {0} falhou."},
        {"S_INVALID_PREREQ", "Houve falha na validação que é pré-requisito para a instalação de {0}. Não é possível continuar a instalação."},
        {"S_INSTVER_ERR", "A área intermediária precisa da versão {0} do Installer ou mais avançada."},
        {"S_INST_INSTVER_ERR", "Alguns dos componentes selecionados não podem ser desinstalados porque estão usando o Installer versão {0}. Use o Installer versão {0} ou mais recente."},

        {"S_INVALID_DESTINATION",            "O destino {0} não" +
                                                        " foi adicionado mapa do índice de destino."},
        {"S_INVALID_OFFSET_TYPE",      "O tipo de deslocamento especificado está incorreto."},

        {"S_CT_CMP_HEADER",       "Componentes"},
        {"S_CT_PATCH",        "Patch"},

        {"S_CT_IS_HEADER",             "Status da Instalação"},
        {"S_CTCMP_NOT_INST",            "Não Instalado"},
        {"S_CTCMP_VERSION_INST",         "Instalado (v.{0})"},
        {"S_CTCMP_ALREADY_INST",           "Já Instalado"},
        {"S_CTCMP_NEW_INST",            "Nova Instalação"},
        {"S_CTCMP_REINST",             "Reinstalar"},
        {"S_CTCMP_UPGRADE",                  "Upgrade"},

        {"S_CTPATCH_NOT_INST",       "Não Instalado"},
        {"S_CTPATCH_VERSION_INST",   "v.{0} Instalada"},
        {"S_CTPATCH_ALREADY_INST", "Já Instalado"},
        {"S_CTPATCH_NEW_INST",       "Novo Patch"},
        {"S_CTPATCH_REINST",       "Reinstalar"},

        {"S_CAUTION",                      "Cuidado"},

        {"S_WARNING_CMP_SEL",     "Você selecionou um componente que requer a seleção de pelo menos um componente adicional. Deseja que o Installer faça as seleções para você?"},

        {"S_WARNING_CMP_DESEL",           "Você cancelou a seleção de um componente que requer o cancelamento de pelo menos um componente adicional. Deseja que o Installer faça o cancelamento dessas seleções para você?"},
        {"S_ERROR_CMP_DESEL",           "Este é um componente obrigatório. Você não pode cancelar a seleção de um componente obrigatório."},
        {"S_ERROR_CMP_DESEL_DETAILS",           "Este é um componente obrigatório sob as seguintes regras:"},
        {"S_ERROR_PATCH_DESEL",           "Este é um patch obrigatório. Você não pode cancelar a seleção de um patch obrigatório."},
        {"S_DEPTREE_SEL_DETAILS",         "O(s) seguinte(s) componente(s) terá(ão) sua seleção cancelada : "},
        {"S_DEPTREE_RULE_DETAILS",         "Sob a Regra : {0}"},

        {"S_ERROR_PATCHSET_NOCMOPS",         "Não há patches que precisam ser aplicados a partir do conjunto de patches {0}."},
        {"S_ERROR_PATCH_NOCMPS",		"Os patches selecionados não podem ser aplicados neste oracle home. Tente instalá-los em outro oracle home."},

        {"S_ACCESS_LEVEL",        "nível {0}"},
        {"S_ACCESS_ENABLED",       "ativado"},
        {"S_ACCESS_DISABLED",         "desativado"},
        {"S_ACCESS_OPENED",              "aberto"},
        {"S_ACCESS_CLOSED",             "fechado"},
        {"S_ACCESS_USER_SELECTED",         "selecionado pelo usuário"},
        {"S_ACCESS_SYSTEM_SELECTED",     "selecionado pelo sistema"},
        {"S_ACCESS_NOT_SELECTED",           "não selecionado"},
        {"S_ACCESS_SUB_COMPS_NOT_SELECTED",     "nem todas as dependências selecionadas"},
        {"S_SHOW_DETAILS",             "Mostrar Detalhes"},
        {"S_HIDE_DETAILS",                 "Ocultar Detalhes"},

        {"S_PROD_HOME",                     "Localização do Produto : {0}"},
        {"S_PATH_EMPTY",                     "Especificado caminho vazio."},
        {"S_PROD_HOME_ORACLE",                "A localização do produto {0} não está na localização do oracle home {1}."},
        {"S_PATH_PERM",              "Não foi possível criar o diretório {0}. É possível que você não tenha permissão adequada para criar o diretório ou não haja espaço disponível no volume."},
        {"S_PATH_INVALID",                        "O caminho que você especificou é inválido."},
        {"S_COMPS_TO_INSTALL",              "Localização dos Componentes"},
        {"S_COMPS_TO_INSTALL_PROMPT",     "Você pode alterar as localizações do destino para componentes Não-OracleHome: "},
        {"S_SHOW_ALL_COMPS",                "Mostrar todos os componentes que serão instalados"},
        {"S_NEW_INSTALL",               "Novas Instalações"},
        {"S_UPGRADES",                  "Upgrades"},
        {"S_DOWNGRADES",                  "Downgrades"},
        {"S_REINSTALL",                 "Reinstalações"},
        {"S_DEINSTALL",               "Desinstalações"},
        {"S_INMACHINE",              "Já Instalado"},
        {"S_PRODUCTS",                             " ({0} produtos)"},
        {"S_PRODUCT",                             " (1 produto)"},

        {"S_LANGUAGE_en",                  "Inglês"},
        {"S_LANGUAGE_fr",                  "Francês"},
        {"S_LANGUAGE_ar",                  "Árabe"},
        {"S_LANGUAGE_bn",                  "Bengali"},
        {"S_LANGUAGE_pt_BR",               "Português do Brasil"},
        {"S_LANGUAGE_bg",                  "Búlgaro"},
        {"S_LANGUAGE_fr_CA",               "Francês Canadense"},
        {"S_LANGUAGE_ca",                  "Catalão"},
        {"S_LANGUAGE_hr",                  "Croata"},
        {"S_LANGUAGE_cs",                  "Tcheco"},
        {"S_LANGUAGE_da",                  "Dinamarquês"},
        {"S_LANGUAGE_nl",                  "Holandês"},
        {"S_LANGUAGE_ar_EG",               "Egípcio"},
        {"S_LANGUAGE_en_GB",               "Inglês (Reino Unido)"},
        {"S_LANGUAGE_et",                  "Estoniano"},
        {"S_LANGUAGE_fi",                  "Finlandês"},
        {"S_LANGUAGE_de",                  "Alemão"},
        {"S_LANGUAGE_el",                  "Grego"},
        {"S_LANGUAGE_iw",                  "Hebraico"},
        {"S_LANGUAGE_hu",                  "Húngaro"},
        {"S_LANGUAGE_is",                  "Islandês"},
        {"S_LANGUAGE_in",                  "Indonésio"},
        {"S_LANGUAGE_id",                  "Indonésio"},
        {"S_LANGUAGE_it",                  "Italiano"},
        {"S_LANGUAGE_ja",                  "Japonês"},
        {"S_LANGUAGE_ko",                  "Coreano"},
        {"S_LANGUAGE_es",                  "Espanhol Latino-americano"},
        {"S_LANGUAGE_lv",                  "Letão"},
        {"S_LANGUAGE_lt",                  "Lituano"},
        {"S_LANGUAGE_ms",                  "Malaio"},
        {"S_LANGUAGE_es_MX",               "Espanhol do México"},
        {"S_LANGUAGE_no",                  "Norueguês"},
        {"S_LANGUAGE_pl",                  "Polonês"},
        {"S_LANGUAGE_pt",                  "Português"},
        {"S_LANGUAGE_ro",                  "Romeno"},
        {"S_LANGUAGE_ru",                  "Russo"},
        {"S_LANGUAGE_zh_CN",               "Chinês Simplificado"},
        {"S_LANGUAGE_sk",                  "Eslovaco"},
        {"S_LANGUAGE_sl",                  "Esloveno"},
        {"S_LANGUAGE_es_ES",               "Espanhol"},
        {"S_LANGUAGE_sv",                  "Sueco"},
        {"S_LANGUAGE_th",                  "Tailandês"},
        {"S_LANGUAGE_zh_TW",               "Chinês Tradicional"},
        {"S_LANGUAGE_tr",                  "Turco"},
        {"S_LANGUAGE_uk",                  "Ucraniano"},
        {"S_LANGUAGE_vi",                  "Vietnamita"},

        {"S_DEP_PROG_MSG",              "Analisando Dependências"},
        {"S_DEP_IT_PROG_MSG",           "Configurando tipos de Instalação"},
        {"S_PREREQ_PROG_MSG",              "Executando Pré-requisitos"},
        {"S_COMP_LOAD_PROG_MSG",              "Carregando {0}"},
        {"S_CONTEXT_LOAD_PROG_MSG",              "Carregando diálogos para {0}"},
        {"S_INTERVIEW_PROG_MSG",              "Processando {0}"},
        {"S_SUMMARY",              "Resumo"},
        {"S_SUMMARY_TREE_GS",            "Definições Globais"},
        {"S_SUMMARY_INFO_STAGE",         "Origem : {0}"},
        {"S_SUMMARY_INFO_OH",            "Oracle Home : {0} ({1})"},
        {"S_SUMMARY_INFO_APPLTOP",            "APPL_TOP : {0} ({1})"},
        {"S_SUMMARY_INFO_IT",            "Tipo de Instalação : {0}"},
        {"S_SUMMARY_TREE_SPACE",         "Requisitos de Espaço"},
        {"S_SUMMARY_INFO_SPACE",           "{0} Exigido {1} : Disponível {2}"},
        {"S_SUMMARY_INFO_SPACE2",          "{0} Exigido {1} (inclui {2} temporário) : Disponível {3}"},
        {"S_SUMMARY_INFO_SPACE3",          "{0} Obrigatório {1} (somente como espaço temporário) : Disponível {3}"},
        {"S_SUMMARY_TREE_LANG",          "Idiomas do Produto"},
        {"S_SUMMARY_DISK_FULL",    "Talvez você não tenha espaço na sua unidade para uma instalação bem-sucedida. Deseja continuar?"},
        {"S_SUMMARY_NODES_INFO",         "Nome do Nó : {0}"},
        {"S_INVENTORY_ERROR",          "Problema ao salvar inventário. Instalação não pode continuar."},
        {"S_INV_DISK_FULL",         "Talvez você não tenha espaço para gravar para o inventário {0}. Ainda deseja continuar?"},
        {"S_DISK_FULL",         "Talvez você não tenha espaço para gravar para {0}. Crie mais espaço neste local e tente novamente."},
        {"S_INSTALL_HEADING",              "Instalar"},
        {"S_CANCEL_PROMPT",                "Se você deseja interromper a instalação, clique em \"Cancelar\""},
        {"S_LOG_LOC_PROMPT",            "Você pode encontrar um registro desta sessão de instalação em:\n {0}"},

        {"S_READMES",                      "Documentação"},
        {"S_CONFIG_PROMPT",                "Para acionar uma ferramenta de configuração, selecione o item apropriado nas caixas de listagem abaixo e clique duas vezes ou pressione a barra de Espaço."},
        {"S_README_PROMPT",                "Para ver um arquivo readme, selecione o item apropriado nas caixas de listagem abaixo e clique duas vezes, ou pressione a barra de Espaço."},
        {"S_README_LABEL",                 "Arquivos de Documentação:"},
        {"S_CONFIG_LABEL",                 "Ferramentas de Configuração:"},
        {"S_CLICK_DONE",                   "Clique em 'Concluído' quando você terminar."},

        {"S_ERR_FILE_NOT_FOUND",           "Não foi possível encontrar arquivo"},
        {"S_ERR_EXEC_README",               "Erro ao executar {0}: Isso pode ter acontecido porque o executável não está na instrução PATH. Gostaria de informar um executável para ver o README?"},
        {"S_ERR_EXEC_README1",               "Erro ao executar {0}. Verifique o executável informado e tente outra vez."},
        {"S_README_TITLE",                 "Notas da Versão"},
        {"S_SPECIFY_VIEWER_TITLE",         "Especificar Visualizador"},
        {"S_README_VIEWER",                "Informe o executável para ver o arquivo \"{0}\":"},
        {"S_PREDEF_INSTALL",              "Instalação Predefinida"},
        {"S_README_LOG",                  "Gerando readme com o comando {0}"},
        {"S_EXIT_SINGLE_CONFIG_PROMT",  "Deseja que o OUI acione o produto a seguir?"},
        {"S_EXIT_MULTIPLE_CONFIG_PROMT",   "Selecione um produto a ser acionado:"},
        {"S_EXIT_CONFIG_TITLE",        "Diálogo de acionamento de produto"},
        {"S_REQ_TOOLS",            "Ferramentas de Configuração Obrigatórias"},
        {"S_OPT_TOOLS",            "Ferramentas de Configuração Opcionais"},

        {"S_CONFIG_TOOLS",                 "Ferramentas de Configuração"},
        {"S_TOOL_NAME",                    "Nome da Ferramenta"},
        {"S_STATUS",                       "Status"},

        {"S_TOOL_PROMPT",                  "As ferramentas a seguir serão iniciadas automaticamente para você:"},
        {"S_REQ_TOOL_LABEL",               "Elas precisam funcionar antes de a instalação estar concluída."},
        {"S_OPT_TOOL_LABEL",               "Essas ferramentas são opcionais.\n É recomendado, embora não necessário, que a execução delas seja bem-sucedida."},
        {"S_TOOL_RUNNING",                 "Ferramenta de Execução {0}"},
        {"S_PENDING",                                  "pendente..."},
        {"S_FAILED",                                  "falha (consulte detalhes...)"},
        {"S_SUCCEEDED",                    "bem-sucedida"},
        {"S_INPROGRESS",                         "em andamento..."},
        {"S_WAITING",                 "aguardando que {0} tenha êxito..."},
        {"S_CANCELED", "cancelado"},
        {"S_RERUN_REQTOOLS", "Algumas ferramentas obrigatórias falharam. Todas " +
							"as ferramentas obrigatórias devem ser executadas com sucesso para que a instalação" +
							" seja concluída. Selecione as ferramentas que apresentaram" +
							" falha, leia seus detalhes para verificar por que isso aconteceu, " +
							"corrija os problemas e tente novamente."},
        {"S_RERUN_OPTTOOLS", "Houve falha em uma ou mais ferramentas. É " +
							"recomendado, mas não necessário, que nesta instalação " +
							"essas ferramentas sejam executadas com êxito. Agora você pode " +
							"selecionar essas ferramentas, ler seus detalhes para analisar por que" +
							" isso ocorreu, corrigir os problemas e tentar executá-las novamente. Ou" +
							" então, você pode clicar em \"Próximo\" para continuar."},
        {"S_NO_OUTPUT", "Não há saída disponível para esta ferramenta."},
        {"S_DETAILS_FOR",             "Detalhes para "},
        {"S_DETAILS_LABEL", "Detalhes para {0}:"},
        {"S_GENERIC_DETAILS_LABEL", "Detalhes:"},
        {"S_ERR_SPAWN_CMD", "O nome especificado não é reconhecido como um\n" +
                            "comando interno ou externo, programa operável ou arquivo batch.\n"},
        {"S_ERR_SPAWN_PATH", "O sistema não consegue encontrar o caminho especificado.\n"},
        {"S_ERR_SPAWN_DIR", "O nome do diretório é inválido.\n"},
        {"S_ERR_SPAWN_EXE", "O sistema não consegue executar o programa especificado.\n"},

        {"S_END_INSTALL",                  "Fim da Instalação"},
        {"S_DEF_ENDMSG",                   "Você chegou ao final desta sessão de instalação."},
        {"S_RELEASE_INFO",                 "Informações da Versão..."},
        {"S_MORE_TOOLS",                   "Ferramentas de Configuração Opcionais Adicionais..."},
        {"S_END_DIRECTIONS",               "Clique em \"Sair\" para sair do Installer ou clique em \"Próxima Instalação\" para instalar outro produto."},

        {"S_INSTALL_SUCCESS",    "A instalação de {0} foi bem-sucedida."},
        {"S_INSTALL_SUCCESS_MINUS_OPTTOOLS",   "A instalação de {0} foi bem-sucedida, mas algumas ferramentas opcionais de configuração falharam ou foram canceladas."},
        {"S_INSTALL_FAILURE",    "A instalação de {0} foi malsucedida."},
        {"S_SEL_PRODS",                    "os produtos selecionados"},
        {"S_REMINDER_LABEL",               "Lembre-se de que..."},
        {"S_WAIT_ON_CANCEL",               "Aguarde um estado seguro para cancelar"},
        {"S_TOOL_BTN_DESC",                "Selecione o botão Ferramentas de Configuração para iniciar outras Ferramentas de Configuração."},
        {"S_REL_BTN_DESC",                 "Selecione o botão Informações da Versão para visualizar as informações da versão atual."},
        {"S_EXIT_DESC",                    "Ao Sair"},
        {"S_REG_BTN_DESC",                 "Selecione o botão Definições de Registro para se inscrever a fim de obter avisos futuros sobre atualizações."},
       {"S_REG_SETTINGS",                 "Definições de Registro"},
       {"S_CHK_PATCHES_UPDATES",          "Verificar patches e upgrades"},
        {"S_UPDATE_INFO",       "Carregar informações de produtos para o suporte Oracle em..."},
        {"S_OPTIONAL_CONFIG_TOOLS",        "Ferramentas de Configuração Opcionais"},

        {"S_WIZARD_PAGE_ACCESSIBLE_NAME",  "{0} Página"},

        {"S_SILENT_PROP_NOT_SET",         "Nenhum valor imposto especificado para a variável {0}, associada à propriedade {1}, no diálogo {2}." },

        {"S_SILENT_INSTALL_FAILURE",    "Esta instalação silenciosa foi malsucedida."},
        {"S_SILENT_INSTALL_DETAILS",    "Verifique {0} para obter mais detalhes."},
        {"S_SILENT_DEINSTALL_FAILURE",  "Esta desinstalação silenciosa foi malsucedida." },
                
        {"S_PROD_INFO_LABEL",         "Informações sobre Produto"},
        {"S_PROD_NAME_LABEL",      "Nome do Produto: {0}"},
        {"S_VERSION_LABEL",            "Versão: {0}"},
        {"S_LOCATION_LABEL",       "Local: {0}"},
        {"S_DESCRIPTION_LABEL",    "Descrição:\n{0}"},
        {"S_INSTALL_TYPE_INFO_LABEL",  "Informações sobre Tipo de Informação"},
        {"S_INSTALL_TYPE_LABEL",       "Tipo de Instalação: {0}"},

        {"S_INVENTORY",              "Inventário"},
        {"S_INST_PRODS_PROMPT",           "Você tem os seguintes produtos Oracle instalados:"},
        {"S_REM_PRODS_PROMPT",               "Se você deseja remover programas Oracle, marque o(s) item(ns) e clique em \"Remover\"."},
        {"S_NO_REM_PRODS_PROMPT",            "Não é possível desinstalar agora. Para obter mais informações, clique em \"Ajuda\"."},
        {"S_INDEP_PRODS_LABEL",         "Produtos Independentes"},
        {"S_NO_INST_PRODS_PROMPT",           "Não há produtos instalados."},
        {"S_ADD_HOME_PROMPT",               "Para ver produtos de um home existente que não esteja listado, clique em \"Mostrar Home\"."},
        {"S_ORACLE_HOMES_LABEL",             "Oracle Homes"},
        {"S_APPLTOPS_LABEL",                  "APPL_TOPs"},
        {"S_INV_PROD_INFO_LABEL",         "Informações sobre o Produto:"},
        {"S_INV_LOCATION_LABEL",          "Local:"},
        {"S_ACCESS_BUTTON_CHECKED",               "Marcado"},
        {"S_ACCESS_BUTTON_UNCHECKED",               "Desmarcado"},

        {"S_REMOVE",                              "Remover"},
        {"S_CONFIRMATION",                            "Confirmação"},
        {"S_CONF_REMOVE_PROMPT", "Você tem certeza de que deseja desinstalar o(s) seguinte(s) produto(s) e seu(s) componente(s) dependente(s)? "},
        {"S_CONF_REMOVE_CANCEL_PROMPT",   "Você realmente deseja interromper a desinstalação?"},
        {"S_PRODHOME_LABEL",           "Localização do Destino {0}: "},
        {"S_LOC_PLACEHOLDER", "a localização do produto está aqui"},
        {"S_AVAIL_DS_STATIC_LABEL", "Espaço em Disco Disponível em {0}: "},
        {"S_AVAIL_DS_LABEL",       "Espaço em Disco Disponível em: "},
        {"S_TOTAL_REQ_LABEL",      "Espaço em Disco Total Necessário: "},
        {"S_REQ_DS_STATIC_LABEL","Espaço em Disco Necessário para {0}: "},
        {"S_NOT_ENOUGH_SPACE", "Espaço em disco insuficiente!"},
        {"S_SHOW_ALL_DRIVES",         "Mostrar todos os volumes disponíveis"},
        {"S_GB",                              "{0}GB"},
        {"S_MB",                              "{0}MB"},
        {"S_KB",                              "{0}KB"},

        {"S_SYNCH_HOMES",             "Sincronizando lista de diretórios homes."},
        {"S_SYNCH_COMPS",          "Sincronizando componentes no diretório home: {0}:"},
        {"S_SYNCH_COMP",           "Sincronizando componente: {0}"},
        {"S_SYNCH_LIBS",             "Sincronizando bibliotecas no diretório home: {0}"},
        {"S_SYNCH_LIB",              "Sincronizando biblioteca: {0}"},
        {"S_ERROR_SYNCH_COMP",               "Erro ao sincronizar componente {0} : {1}"},
        {"S_SYNCH_INVENTORY_WAIT",        "Sincronizando inventário. Aguarde..."},
        {"S_ERROR_SYNCH_PERMISSION",         "Não foi possível sincronizar home {0}. Não há permissões suficientes para gravar no diretório: {1}."},

        {"S_DEINST_PENDING",         "Desinstalação pendente..."},
        {"S_INST_PENDING",            "Instalação pendente..."},
        {"S_LINK_PENDING",              "Vínculo pendente..."},
        {"S_DEINSTALLING",                "Desinstalando {0}"},
        {"S_INSTALLING",                 "Instalando {0}"},
        {"S_LINKING",                     "Vinculando {0}"},
        {"S_DEINST_INPROG",          "Desinstalação em andamento"},
        {"S_INST_INPROG",          "Instalação em andamento"},
        {"S_LINK_INPROG",               "Vinculação em andamento"},
        {"S_DEINST_SUCCESS",       "Desinstalação bem-sucedida"},
        {"S_INST_SUCCESS",              "Instalação bem-sucedida"},
        {"S_LINK_SUCCESS",              "Vínculo bem-sucedido"},
        {"S_DIR_BROWSE",                "Escolha um Diretório"},
        {"S_DIR_BROWSE_PROMPT",    "Escolha uma localização de diretório para {0}:"},

        {"S_ABOUT_DIALOG_TITLE",          "Sobre o Oracle Universal Installer"},
        {"S_OUI_NAME",                     "Oracle Universal Installer"},
        {"S_OUI_VERSION_PRODUCTION",       "Versão {0}"},
        {"S_OUI_VERSION",                  "Versão {0} {1}"},
        {"S_BY_LINE",                      "enviado para você por..."},
        {"S_COPYRIGHT",                    "Copyright © 1999, 2002 Oracle Corporation. Todos os Direitos Reservados."},
        {"S_EXIT_CONFIRM_PROMPT",            "Você realmente deseja sair?"},
        {"S_EXIT_TITLE",                     "Sair"},

        {"S_HELP_HINT",                    "Pressione 'Ajuda' para obter mais informações."},
        {"S_RETRY_HINT",                   "Pressione 'Tentar Novamente' para efetuar uma nova tentativa."},

        {"S_CONTINUE_HINT",                "Pressione 'Continuar' para utilizar o valor default e prosseguir."},
        {"S_IGNORE_HINT",                  "Pressione 'Ignorar' para ignorar este erro e prosseguir."},
        {"S_PROPAGATE_HINT",               "Pressione 'Propagar' para propagar este erro."},
        {"S_CANCEL_HINT",                  "Pressione 'Cancelar' para interromper esta instalação"},
        {"S_OK_HINT",                      "Pressione 'OK' para finalizar esta instalação"},


        {"S_CANCEL_ALL_WARNING",           "Isto interromperá a instalação" +
                                                        " de todos os produtos. Tem certeza de que deseja interromper a instalação?"},
        {"S_CANCEL_ALL",                   "Interromper a instalação " +
                                                        "de todos os produtos."},
        {"S_CANCEL_THIS",                  "Interromper a instalação apenas deste componente."},
        {"S_DONT_CANCEL",                  "Não cancele.  Retorne à sessão do Installer."},


        {"S_DRIVER",            "Instalação Automática"},
        {"S_DRIVER_PROMPT",               "Para utilizar um conjunto de instalações predefinidas, digite no caminho completo ou clique em \"Procurar\":"},
        {"S_DRIVER_PROMPT_STATIC",               "O Installer está utilizando essa instalação predefinida: "},

        {"S_MULTI_DISK_PROMPT",    "Insira {0} o disco {1} na unidade de disco ou especifique uma localização alternativa."},
        {"S_MULTI_DISK_TITLE",        "Localização do Disco"},
        {"S_MULTI_DISK_BROWSE_PROMPT",  "Especifique o diretório contendo {0} o disco {1}:"},

        {"S_DEINSTALL_DLG_TITLE",       "Desinstalar Entrada"},

        {"S_DEINSTALL_PROMPT",         "O valor a seguir é necessário para a desinstalação deste produto. Informe o valor e clique em ok para continuar."},

        {"S_TRUE",                         "verdadeiro"},
        {"S_FALSE",                        "falso"},
        {"S_INFORMATION_SHORTFORM",        " i "},
        {"S_INFORMATION",              "Informações"},
        {"S_YOUR_PRODUCT",            "seu produto"},
        {"S_SEL_PRODUCT",      "produto selecionado"},
        {"S_NOT_AVAIL",           "Não está disponível."},
        {"S_NOT_APPLICABLE",                    "n/d"},
        {"S_ERROR",                        "Erro"},
        {"S_WARNING",                      "Advertência"},

        {"S_CAUTION",                      "Cuidado"},
        {"S_RESULTS",                      "Resultados"},

        {"S_ERR_INTERVIEW",                "Ocorreu um erro durante a entrevista para o componente: {0}"},
        {"S_ERR_LOAD_FILE",                "Não há {0} para este produto"},
        {"S_XCPT_BAD_URL",                 "Exceção de URL Incorreto: "},
        {"S_XCPT_UNEXPECTED_EOF",          "EOF Não Esperado"},


        {"S_LICENSE_TITLE",                "Acordo de Licenciamento Oracle"},
        {"S_LICENSE_DESCRIPTION",            "Lei o seguinte Acordo de Licenciamento"},
        {"S_LICENSE_ACCEPT_BUTTON",    "Aceito os Termos da Licença e as Restrições de Exportação"},
        {"S_LICENSE_CANCEL_BUTTON",         "Não Aceito"},
        {"S_OK_BUTTON",                    "OK"},
        {"S_CANCEL_BUTTON",                "Cancelar"},
        {"S_CLOSE_BUTTON",                 "Fechar"},
        {"S_DONE_BUTTON",                  "Concluído"},
        {"S_YES_BUTTON",                   "Sim"},
        {"S_NO_BUTTON",                    "Não"},
        {"S_EXIT_BUTTON",                  "Sair"},
        {"S_HELP_BUTTON",                  "Ajuda"},
        {"S_HELP_NAV_BUTTON",              "Ajuda"},
        {"S_ABOUT_BUTTON",                 "Sobre o Oracle Universal Installer..."},
        {"S_DEINSTALL_BUTTON",            "Desinstalar Produtos..."},
        {"S_INVENTORY_BUTTON",       " Produtos Instalados... "},  //extra spaces
        {"S_PREVIOUS_BUTTON",              "  Anterior  "},      //extra spaces
        {"S_NEXT_BUTTON",                  "Próximo"},
        {"S_INSTALL_BUTTON",               "Instalar"},
        {"S_NEW_SESSION_BUTTON",           "Próxima Instalação"},
        {"S_BROWSE_BUTTON",                 "  Procurar...  "},       //extra spaces
        {"S_REMOVE_BUTTON",                     "Remover..."},
        {"S_SAVE_AS_BUTTON",      "Salvar Como..."},
        {"S_CHANGE_LOC_BUTTON",              "Alterar Localização..."},
        {"S_LANGUAGES_BUTTON",        "Idiomas..."},
        {"S_DRIVERS_BUTTON",           "Instalação Automática..."},
        {"S_CHANGE_LANGUAGES_BUTTON",     "Idiomas do Produto..."},
        {"S_RETRY_BUTTON",             "Tentar Novamente"},
        {"S_CONTINUE_BUTTON",             "Continuar"},
        {"S_PROPAGATE_BUTTON",           "Propagar"},
        {"S_IGNORE_BUTTON",             "Ignorar"},
        {"S_STOP_BUTTON",               "  Interromper  "},  //extra spaces
        {"S_RUN_BUTTON",                   "  Tentar Novamente  "},  //extra spaces
        {"S_DETAILS_BUTTON",             "Detalhes..."},
        {"S_ADD_OHOME_BUTTON",              "Mostrar Home..."},
        {"S_PICKAPP_BUTTON",       "Especificar visualizador..."},

        {"S_LOG_INV_TITLE",         "INVENTORY CONTENTS OF ({0}):"},
        {"S_ERR_SAVE_FILE",      "Não foi possível gravar no arquivo: {0}."},
        {"S_ERROR_JARFILE_NOT_FOUND",        "Arquivo {0} não encontrado."},
        {"S_ERROR_JARFILE_CORRUPT",    "{0} é um diretório ou um arquivo danificado. Especifique um nome de arquivo válido."},
        {"S_ERROR_IN_FROM_TO",   "Houve um problema durante o acesso à área intermediária. Certifique-se de que os valores especificados para 'Origem' e 'Destino' são válidos."},
        {"S_ERROR_HOSTNAME",   "Houve um problema durante o acesso à área intermediária. Certifique-se de que o nome do host {0} é válido."},
        {"S_ERROR_FILE_NOT_FOUND",        "Houve um problema durante o acesso à área intermediária. O arquivo {0} não foi encontrado."},
        {"S_ACCESSING_LOGS",              "Acessando Registros para desinstalar"},
        {"S_PREPARE_DEINSTALL",             "Preparando para desinstalar..."},
        {"S_STARTING_DEINSTALL",          "Iniciando desinstalação"},
        {"S_REPEAT_LOG",                  "Repetindo pesquisas de registros a serem limpos"},
        {"S_DEINSTALL_ACTIONS",   "Realizando ações de desinstalação"},
        {"S_USER_CANCEL",                  "Sessão cancelada pelo usuário"},
        {"S_REMOVING_DI_ENTRY",           "Removendo entradas de inventário"},
        {"S_REMOVING_COMP_ENTRY",         "Removendo entrada de inventário para o componente "},
        {"S_START_INSTALL",               "Iniciando Instalações"},
        {"S_PROG_LIB_UPDATE",              "Atualizando bibliotecas"},
        {"S_INSTALLING_LABEL",              "Instalando "},
        {"S_MISC_PROBLEM",                "Problemas Diversos"},
        {"S_USER_CANCEL_INS",             "usuário cancelou sessão"},
        {"S_UNSUCCESS_MSG",         "A instalação não foi bem-sucedida porque: {0}" +
                                                        "  Gostaria de encerrar esta sessão agora?"},
        {"S_STAGE",                        "Intermediária"},
        {"S_INSTALL",                      "Instalar"},
        {"S_TITLE",            "Oracle Universal Installer"},
        {"S_APP_TITLE",          "Oracle Universal Installer: {0}"},

        {"S_USAGE",         "Uso:  java oracle.sysman.oii.oiic.OiicInstaller "+
			                                "[-help] [-sessionType  {0}" +
                                             "  | {1} ] [-sourceLoc " +
                                             "<source Stg Loc> ] [ -ORACLE_HOME <oracle home loc> | " +
                                             "-targetStg <target stg dir> ] [-norepeat] [-noaskQn]"},

        {"S_EMPTY_TOLOC",            "Localização {0} vazia especificada."},

        {"S_ERROR_CREAT_TOLOC",      "Não é possível criar o 'Oracle Home' que você especificou."},
        {"S_ERROR_WRITE_TOLOC",      "Não é possível gravar no 'Oracle Home' que você especificou."},
        {"S_ERROR_TOLOC_DIR",        "O 'Oracle Home' que você especificou não é um diretório."},
        {"S_ERROR_TOLOC_USED",        "O 'Oracle Home' que você especificou já é um oracle home criado durante a execução de outro SO"},
        {"S_ERROR_OPEN_TOLOC",       "Não é possível abrir o 'Oracle Home' que você especificou!"},

        {"S_INIT_SAV_INV",          "Inicializando WCCE de gravação do inventário do Installer"},
        {"S_ERROR_LOADING_COMP",     "Erro ao carregar componente"},
        {"S_ERROR_LOAD_PROP",      "Impossível carregar as propriedades do Installer. Verifique a localização do inventário. Saindo da instalação."},
        {"S_ERROR_FROMLOC",       "Houve um problema ao abrir a área intermediária.  Certifique-se de que a 'Origem' que você especificou é válida."},
        {"S_ERROR_EMPTY_FROMLOC", "O local de origem especificado está vazio; especifique um local válido."},
        {"S_INVALID_STAGE",            "Área intermediária inválida. Não há componentes superiores para {0} disponíveis para instalação nesta área intermediária."},
        {"S_INVALID_STAGE_APPLTOP_COMP", "O componente APPL_TOP \"{0}\" não pode ser instalado. Defina o flag APPLTOP_STAGE como verdadeiro, no arquivo oraparam.ini."},
        {"S_ERR_INVENTORY_VERSION",        "Este inventário requer o Oracle Universal Installer versão {0} ou superior."},
        {"S_INIT_SESSION_SET_SAV",           "Inicializando WCCE de gravação das definições da sessão"},
        {"S_INSTALL_INTRRUPT",          "Instalação interrompida"},
        {"S_START_DESTAGE",               "Iniciando modo de Remoção de Área Intermediária"},
        {"S_START_STAGE",                "Iniciando modo de Colocação em Área Intermediária"},
        {"S_COMPUTE_DEPS", "Computando dependências para {0}"},
        {"S_ERR_CONFLICTING_HOME_LOC",      "Um {0} com o nome {1} já existe na localização {2}. Especifique outra localização para {3}."},
        {"S_ERR_CONFLICTING_HOME_NAME",     "Um {0} com o nome {1} já existe na localização {2}. Especifique outro nome para {3}."},
        {"S_ERROR_CREAT_APPLTOP_LOC",      "Não é possível criar o 'APPL_TOP' que você especificou."},
        {"S_ERROR_WRITE_APPLTOP_LOC", "Não é possível gravar na 'localização APPL_TOP' que você especificou."},
        {"S_ERROR_APPLTOP_LOC_DIR", "A 'localização APPL_TOP' que você especificou não é um diretório."},
        {"S_ERROR_APPLTOP_LOC_USED",        "A 'localização APPL_TOP' que você especificou já é um oracle home criado durante a execução de outro SO"},
        {"S_ERROR_OPEN_APPLTOP_LOC",       "Não é possível abrir a 'localização APPL_TOP' que você especificou"},

        {"S_UNKNOWN_CLASS",               "Tipo de classe desconhecido armazenado como o objeto serializado do inventário de instalação"},
        {"S_UNKNOWN_STAGE_CLASS",               "Tipo de classe desconhecido armazenado como o objeto serializado do inventário de intermediação"},
        {"S_INV_NOTSET",                  "O inventário ainda não foi configurado nesta máquina"},
        {"S_ERROR_CREAT_DIR",             "Não foi possível criar o diretório {0}"},
        {"S_ERROR_CREAT_LOCKS_DIR",       "Não foi possível criar dir de bloqueios de destino"},

        {"S_CALLING",                    "Chamada "},
        {"S_ACTION",              "ação "},
        {"S_QUERY",              "consulta "},

        {"S_LOG_LAUNCHED_TOOL",          "Acionada ferramenta de configuração"},
        {"S_LOG_COMMAND_SPAWNED",          "Comando que está sendo gerado é "},
        {"S_LOG_TOOL_RESULT",            "Código de resultado para acionar a ferramenta de configuração é "},
        {"S_LOG_TOOL_FAILED",           "Falha na ferramenta de configuração {0} "},
        {"S_LOG_TOOL_SUCCEEDED",           "Ferramenta de configuração {0} bem-sucedida "},
        {"S_LOG_TOOL_CANCELED",        "Ferramenta de configuração {0} foi cancelada "},
        {"S_LOG_PAGE",                 "*** {0} Página***"},
        {"S_LOG_CONFIRM_DEINSTALL",        "Os seguintes produtos serão desinstalados:"},
        {"S_LOG_CANCEL_DEINSTALL",        "A desinstalação foi cancelada."},
        {"S_LOG_DIALOG",                 "*** {0} Caixa de diálogo: {1} ***"},
        {"S_LOG_USER_SEL",             "Usuário selecionado: "},
        {"S_LOG_ALERT",           "*** Alerta: {0} ***"},
        {"S_LOG_ALERT_WARNING",            "Advertência :"},
        {"S_LOG_ALERT_ERROR",              "Erro :"},
        {"S_LOG_CUSTOM_BUTTON",            "um botão específico do Installer"},
        {"S_LOG_UNKNOWN", "desconhecido"},
        {"S_LOG_BEGIN_REQ_TOOLS", "Iniciando para executar ferramentas de configuração exigidas"},
        {"S_LOG_INVALID_EXIT_CODE","Código de Saída inválido. O seguinte código de " +
                                                "resultado será utilizado para a ferramenta de configuração: "},
        {"S_LOG_BEGIN_OPT_TOOLS", "Iniciando para executar ferramentas de configuração " +
													"opcionais acionadas automaticamente"},
        {"S_LOG_TOOL_CANCELED", "A ferramenta de configuração {0} foi cancelada"},
        {"S_CONFIG_DEINSTALL_FAILURE",      "O comando {0} não foi acionado porque não suporta o modo de desinstalação silencioso."},
        {"S_CONFIG_INSTALL_FAILURE",      "A Ferramenta de configuração {0} não foi acionada porque não suporta o modo silencioso."},

        {"S_LOG_LICENSE_NOT_FOUND", "Não foi possível encontrar arquivo de licença: "},
        {"S_LOG_ENV_VARS", "Variáveis de ambiente: "},
        {"S_LOG_USER_NAME", "Nome do usuário é: "},

        {"S_LOG_INV_READ_ERROR", "Não foi possível ler {0}. " +
                                                "Algumas informações sobre o inventário poderão ser perdidas."},
        {"S_LOG_INV_READ_HOME_ERROR", "Não foi possível ler as " +
                                                "informações sobre o inventário do diretório home: {0}."},
        {"S_LOG_INV_READ_HOMELIST_ERROR", "Não foi possível ler a lista " +
                                                "de diretórios home no inventário."},
        {"S_LOG_INVALID_INSTALL_LOG", "O install.log para este componente " +
                                                "não foi encontrado. Ações de desinstalação não executadas."},
        {"S_LOG_PROTECTED_VALUE", "*Valor protegido, não deve ser registrado*"},

        {"S_LOG_SELECTED_INSTALL_TYPE", "O tipo de instalação selecionado é \"{0}\""},
        {"S_LOG_COMP_INSTALL_TYPE", "O tipo de instalação para \"{0}\" é \"{1}\""},
        {"S_LOG_COMP_INSTALL_TYPE_CONFLICT", "Conflito ao definir o tipo de instalação " +
														"de \"{0}\" para \"{1}\". Tipo de instalação já definido para \"{2}\". Definindo para \"{3}\""},

        {"S_TL_INSTACCESSSETUPWCCE_INITIALIZE", "Inicializando a configuração de acesso do Installer"},
        {"S_TL_INSTACCESSSETUPWCCE_DOOPERATION", "Efetuando a operação para a configuração de acesso do Installer"},
        {"S_TL_INSTALLACTIONSPHASE_BEGIN_DI",  "Começando desinstalações"},
        {"S_TL_DEINSTALLING",  "Desinstalando "},
        {"S_TL_PH_1",  "fase 1 de instalação"},
        {"S_TL_PH_LINK",  "fase vínculo"},
        {"S_TL_PH_2",  "fase 2 de instalação"},
        {"S_TL_START_INSTALL", "Iniciando instalação"},
        {"S_TL_OF_COMP", " do componente "},
        {"S_TL_INSTVER", "A versão do Installer é "},
        {"S_TL_INIT_SAV_SETUP", "Inicializando WCCE de configuração do inventário"},
        {"S_TL_DOOP_INVSETUP", "Efetuando a operação na configuração WCCE do inventário"},
        {"S_TL_INIT_STAGEINV", "Inicializando WCCE de gravação de inventário na área intermediária"},
        {"S_TL_CUR_INV", "Inventário Atual:"},
        {"S_TL_IND_PRODS", "\tProdutos Independentes:"},
        {"S_TL_OHOME", "Oracle Home: "},
        {"S_TL_OH_NOT_CHANGED", "Este Oracle Home não foi alterado nesta sessão"},

        {"S_PREF_FONT_1", "SansSerif"},
        {"S_DEFAULT_FONT", "SansSerif"},
        {"S_DATE_FORMAT", "yyyy-MM-dd_hh-mm-ss-a"},
        {"S_LOADER_NOT_FOUND", "Não foi possível encontrar o Utilitário de Carga Biblioteca"},

        {"S_ACTION_UNAVAILABLE", "Esta ação não está disponível na biblioteca para esta plataforma"},
        {"S_EXCEPTION_NOT_FOUND", "Exceção: Impossível encontrar "},
        {"S_IN_LIBRARY", " na Biblioteca "},
        {"S_UNCAUGHT_RUNTIME_ACTION", "Ocorreu uma exceção de runtime durante a execução desta ação."},
        {"S_LOG_EXCEPTION_ACTION", "Exceção lançada de uma ação: "},
        {"S_LOG_EXCEPTION_NAME", "Nome da Exceção: "},
        {"S_LOG_EXCEPTION_STRING", "String de Exceção: "},
        {"S_LOG_EXCEPTION_SEVERITY", "Severidade da Exceção: "},
        {"S_LOG_EXCEPTION_HANDLING_FAIL", "Tratamento de exceção definido para instalação com falha"},

        {"S_LOG_USER_SELECTED_STOPALL", "O usuário selecionou interromper a instalação de todos os componentes"},
        {"S_LOG_USER_SELECTED_STOPONLY", "O usuário selecionou interromper a instalação deste componente apenas"},
        {"S_LOG_EXCEPTION_HANDLING_IGNORE", "Tratamento de exceção definido para ignorar a exceção"},
        {"S_LOG_EXCEPTION_HANDLING_OPTIONS", "Tratamento de exceção definido para solicitar ao usuário as opções para "},
        {"S_LOG_RETRY1", " RETRY "},
        {"S_LOG_IGNORE1", " IGNORE "},
        {"S_LOG_USER_CHOICE", "Escolha do usuário : "},
        {"S_LOG_RETRY2", "Tentar Novamente"},
        {"S_LOG_IGNORE2", "Ignorar"},
        {"S_ERROR_OCCURRED", "Ocorreu um erro"},
        {"S_INSTALL_DEINSTALL_ACTION", " ;Ação tempo da Instalação e Desinstalação"},
        {"S_INSTALL_ONLY_ACTION", " ;Ação somente tempo da Instalação"},
        {"S_DEINSTALL_ONLY_ACTION", " ;Ação somente tempo da Desinstalação"},
        {"S_LOG_ENTERING_COMP", "Informando  componente: "},
        {"S_LOG_INSTALLATION", " instalação"},
        {"S_INSTALL_CANT_CONTINUE", "Erro: {0} no componente {1}. Instalação não pode continuar para este componente."},

        {"S_QUERY_UNAVAILABLE", "Esta consulta não está disponível na biblioteca para esta plataforma"},
        {"S_ERROR_LOADING", "Houve um erro ao carregar biblioteca : {0}"},
        {"S_UNCAUGHT_RUNTIME_QUERY", "Ocorreu uma exceção durante a execução dessa consulta."},
        {"S_UNCAUGHT_RUNTIME_VARIABLE", "Ocorreu uma exceção de runtime ao definir {0}"},
        {"S_LOG_QUERY_RETURNED", "Consulta Retornada : "},
        {"S_LOG_QUERY_EXCEPTION", "Consulta Exceção: "},
        {"S_LOG_QUERY_EXECPTION_CLASS", "Consulta Classe de Exceção: "},
        {"S_LOG_NULL", "nulo"},

        {"S_LOG_USING_DEFAULT_QUERY", "Utilizando o valor default para a consulta "},
        {"S_LOG_ID", "[ ID::" },
        {"S_LOG_NAME", ", Name ::" },
        {"S_LOG_PROPERTIES", ", Properties :: [" },
        {"S_LOG_TYPE", ", Type ::" },
        {"S_LOG_PROPERTIES", ", CompIDs :: [" },
        {"S_LOG_CID", "[ CID::" },
        {"S_LOG_SELECTED", ", Selected ::" },
        {"S_LOG_MODE_ID", ", ModelID :: " },
        {"S_LOG_RULE_ID", "[ Rule ID::" },
        {"S_LOG_ASK", ", Ask ::" },
        {"S_LOG_OPEN", ", open ::" },
        {"S_LOG_COMPS", ", Comps :: [" },
        {"S_LOG_OIISDEPS", "{ OiisDeps ::" },
        {"S_LOG_RULES_ARE", "[ Rules -> " },
        {"S_LOG_MODES_ARE", "[ Modes -> " },
        {"S_LOG_PLATS", " plats=" },
        {"S_LOG_LANGS", " langs=" },
        {"S_LOG_PLATSETS", "platSets::"},
        {"S_LOG_PLATSTOSETS", "platsToSets::"},
        {"S_LOG_LANGSETS", "langSets::"},
        {"S_LOG_LANGSTOSETS", "langsToSets::"},
        {"S_LOG_FILEGROUPS", "Grupos de Arquivos:: "},
        {"S_LOG_LANG_FILEGROUPS", "Grupos de Arquivos de Idiomas:: "},
        {"S_LOG_SETTING_VALUE_OF", "Definindo valor para "},
        {"S_LOG_TO", " para "},
        {"S_LOG_VARIABLE_CANT_SETTO_NULL", "A variável {0} não pode ficar vazia."},
        {"S_LOG_SETTING_CHILDVAR", "Definindo valor para variável-filha "},
        {"S_LOG_OF", "de"},

        {"S_TRANSLATABLE_CONST_NOT_SUPP", "Constantes do tipo {0} não são traduzíveis"},
		{"S_CONSTANT_PLATFORM_MISSING","Não foi possível definir o ID de recurso para a constante sem informações sobre a Plataforma" },
        {"S_SOURCE_DEST_SAME", "Origem é igual a destino." },
        {"S_UNABLE_TO_CREATE_DIR", "Não é possível criar um dos diretórios no caminho. {0}"},
        {"S_UNABLE_TO_CREATE_DIR_GEN", "Não é possível criar um dos diretórios no caminho {0}." },
        {"S_INCORRECT_PERMISSIONS_SPECIFIED", "As permissões {1} especificadas são inválidas. As permissões não podem ser definidas para o arquivo {0}." },
        {"S_UNABLE_TO_SET_DIR_PROPS", "Erro ao definir propriedades de diretório. {0}"},
        {"S_UNABLE_TO_SET_DIR_PROPS_GEN", "Erro ao definir propriedades de diretório para {0}."},
        {"S_UNABLE_TO_CREATE_DIR_READ_ONLY",    "Não é possível criar o diretório {0} porque {1} é um diretório somente para leitura."},
        {"S_OWNERSHIP_ERROR_OWNER_GRP",              "A propriedade do arquivo {0} não pôde ser alterada para {1}[:{2}]. {3}"},
        {"S_OWNERSHIP_ERROR_GRP",                    "A propriedade do arquivo {0} não pôde ser alterada para {2}. {3}"},
        {"S_OWNERSHIP_ERROR_OWNER",                  "A propriedade do arquivo {0} não pôde ser alterada para {1}. {3}"},
        {"S_PERMISSIONS_NOT_SET",                    "As permissões {1} não podem ser definidas para o arquivo {0}. {2}"},
        {"S_INCORRECT_PERMISSIONS_STR",      "String de permissão incorreta especificada."},
        {"S_SYSTEM_EACCES",                  "A permissão para pesquisa foi negada em um componente do prefixo do caminho. {3}"},
        {"S_PERMISSIONS_SYSTEM_EFAULT",                 "O caminho aponta para um endereço inválido."},
        {"S_PERMISSIONS_SYSTEM_EINTR",                 "Ocorreu um erro de sistema durante a operação."},
        {"S_PERMISSIONS_SYSTEM_EINVAL",                "Grupo ou proprietário está fora da faixa válida."},
        {"S_PERMISSIONS_SYSTEM_EIO",                "Ocorreu um erro de E/S durante a leitura ou gravação no sistema de arquivos."},
        {"S_PERMISSIONS_SYSTEM_ELOOP",                "Foram encontrados muitos vínculos simbólicos durante a tradução do caminho."},
        {"S_PERMISSIONS_SYSTEM_EMULTIHOP", "Componentes do caminho requerem o acesso a várias máquinas remotas, e o tipo de sistema de arquivos não permite isso. Foram encontrados muitos vínculos simbólicos durante a tradução do caminho."},
        {"S_PERMISSIONS_SYSTEM_ENAMETOOLONG","O tamanho do argumento do caminho excede o máximo permitido, ou o tamanho de um componente do caminho excede o tamanho máximo permitido pelo sistema."},
        {"S_PERMISSIONS_SYSTEM_ENOLINK", "O caminho aponta para uma máquina remota, e o vínculo para essa máquina não está mais ativo."},
        {"S_PERMISSIONS_SYSTEM_ENOENT",             "Um componente do prefixo do caminho ou o arquivo referenciado pelo caminho não existe ou é um nome de arquivo nulo."},
        {"S_PERMISSIONS_SYSTEM_ENOTDIR",             "Um componente do prefixo do caminho não é um diretório."},
        {"S_PERMISSIONS_SYSTEM_EPERM", "O ID de usuário efetivo não corresponde ao proprietário do arquivo, ou o processo não é o superusuário e o sistema indica que esse privilégio é necessário."},
        {"S_PERMISSIONS_SYSTEM_EROFS", "O arquivo nomeado reside em um sistema de arquivos somente para leitura."},
        {"S_OWNER_SYSTEM_EACCES",                  "A permissão para pesquisa foi negada em um componente do prefixo do caminho. {3}"},
        {"S_OWNER_SYSTEM_EFAULT",                 "O caminho aponta para um endereço inválido."},
        {"S_OWNER_SYSTEM_EINTR",                 "Ocorreu um erro de sistema durante a operação."},
        {"S_OWNER_SYSTEM_EINVAL",                "Grupo ou proprietário está fora da faixa válida."},
        {"S_OWNER_SYSTEM_EIO",                "Ocorreu um erro de E/S durante a leitura ou gravação no sistema de arquivos."},
        {"S_OWNER_SYSTEM_ELOOP",                "Foram encontrados muitos vínculos simbólicos durante a tradução do caminho."},
        {"S_OWNER_SYSTEM_EMULTIHOP", "Componentes do caminho requerem o acesso a várias máquinas remotas, e o tipo de sistema de arquivos não permite isso. Foram encontrados muitos vínculos simbólicos durante a tradução do caminho."},
        {"S_OWNER_SYSTEM_ENAMETOOLONG","O tamanho do argumento do caminho excede o máximo permitido, ou o tamanho de um componente do caminho excede o tamanho máximo permitido pelo sistema."},
        {"S_OWNER_SYSTEM_ENOLINK", "O caminho aponta para uma máquina remota, e o vínculo para essa máquina não está mais ativo."},
        {"S_OWNER_SYSTEM_ENOENT",             "Um componente do prefixo do caminho ou o arquivo referenciado pelo caminho não existe ou é um nome de arquivo nulo."},
        {"S_OWNER_SYSTEM_ENOTDIR",             "Um componente do prefixo do caminho não é um diretório."},
        {"S_OWNER_SYSTEM_EPERM", "O ID de usuário efetivo não corresponde ao proprietário do arquivo, ou o processo não é o superusuário e o sistema indica que esse privilégio é necessário."},
        {"S_OWNER_SYSTEM_EROFS", "O arquivo nomeado reside em um sistema de arquivos somente para leitura."},
        {"S_ERROR_COPYING_FILE","Não é possível copiar {0} para {1}. {2}"},
        {"S_SOURCE_DOESNT_EXIST", "O arquivo de origem {0} não existe."},
        {"S_FILE_ERROR_OPENING_SRC_STRING","Foi encontrado um erro durante a abertura do arquivo de origem. Talvez você não tenha permissões suficientes para abrir o arquivo."},
        {"S_FILE_ERROR_CLOSING_SRC_STRING","Foi encontrado um erro durante o fechamento do arquivo de origem."},
        {"S_FILE_ERROR_OPENING_DESTN_STRING","Foi encontrado um erro durante a criação do arquivo. Talvez o arquivo esteja sendo utilizado ou talvez você não tenha permissões suficientes para criar o arquivo."},
        {"S_FILE_ERROR_CLOSING_DESTN_STRING","Foi encontrado um erro durante o fechamento do arquivo de destino."},
        {"S_ERROR_FILE_SEEK_STRING","Foi encontrado um erro durante o acesso ao arquivo de origem."},
        {"S_ERROR_FILE_WRITE_STRING","Não é possível gravar no destino."},
        {"S_ERROR_FILE_FLUSH_STRING","Não é possível gravar no destino."},
        {"S_NOT_IN_MODIFY_SESSION","Não em sessão de modificação"},
        {"S_ENTRY_ALREADY_WRITTEN","Entrada {0} já gravada por inserção a partir de {1}"},
        {"S_ALREADY_WRITTEN",             " já gravada por inserida por "},
        {"S_NOSUCH_ENTRIES",             "Não há essas entradas"},
        {"S_FNF_IN_JAR",     "Arquivo {0} não foi encontrado no jar {1}"},
        {"S_RESOURCE",     "Recurso \""},
        {"S_NOT_FOUND",    "\" não encontrado."},
        {"S_MANIFEST_FILE_REQ",    "Manifest file requires "},
        {"S_MANIFEST_VERSION_HEADER",    "Manifest-Version: 1.0 in 1st header"},
        {"S_SPAWNER_ALREADY_IN_USE",           "Erro Interno : É preciso utilizar um gerador separado para {0}."},

       {"S_INVALID_DATA_SPECIFIED",  "Houve uma tentativa de adicionar um objeto " +
                                                        "\\'nulo\\' ao conjunto. Objetos nulos não podem ser adicionados a um conjunto."},
       {"S_ITEM_CANNOT_BE_ADDED",    "{0} não pode ser adicionado ao conjunto " +
                                                        "porque já existe nesse conjunto."},

       {"S_INVALID_ELEMENT_TYPE_SPECIFIED",  "O tipo de elemento {0} é uma classe inválida ou um nome de interface inválido."},

       {"S_ELEMENT_TYPE_INCORRECT", "{0} não pertence ao conjunto. O tipo não corresponde ao tipo ({1}) especificado para o conjunto."},
       {"S_ORACLE_HOME",               "Oracle Home"},
       {"S_APPLTOP",                   "APPL_TOP"},
       {"S_VIRTUAL_HOME",             "Inventário Central"},
       {"S_CONFLICTING_HOME_EXISTS",    "Não foi possível criar um novo {0} em {1}. {2} já existe neste local. Selecione outro local."},
       {"S_CONFLICTING_HOME_NAME_EXISTS",    "Não é possível criar um novo {0} com o nome {1}. Já existe um {2} com este nome. Selecione outro nome."},
       {"S_NON_RSP_INSTALL", "Esta instalação não foi realizada usando o arquivo de resposta. "},
       {"S_RSP_NOT_FOUND", "O arquivo de resposta especificado {0} não foi encontrado."},
       {"S_RSP_INSTALL", "Esta instalação está sendo realizada usando o arquivo de resposta {0}."},
       {"S_UNIX_GROUP_NAME_DESC", "Grupo Unix a ser definido para o diretório de inventário. Válido apenas em plataformas Unix."},
       {"S_FROM_LOCATION_DESC", "Caminho completo de products.jar."},
       {"S_FROM_LOCATION_CD_LABEL_DESC", "Esta variável só pode ser usada em instalações de vários CDs. Ela inclui o label do CD em que o arquivo \"products.jar\" está. O label pode ser encontrado no arquivo \"disk.label\" no mesmo diretório que products.jar."},
       {"S_DISK_LOCATION_DESC", "Caminho completo para os outros discos."},
       {"S_ORACLE_HOME_VAR_NAME_DESC", "Localização completa do Oracle Home."},
       {"S_ORACLE_HOME_NAME_VAR_NAME_DESC", "Nome do Oracle Home. Usado na criação de pastas, serviços."},
       {"S_APPLTOP_VAR_NAME_DESC", "Localização Completa do APPL_TOP."},
       {"S_APPLTOP_NAME_VAR_NAME_DESC", "Nome APPL_TOP. Usado na criação de pastas e serviços."},
       {"S_TOPLEVEL_COMPONENT_DESC", "O componente Toplevel que tem que ser instalado na sessão atual."},
       {"S_SHOW_SPLASH_DESC", "Defina como verdadeiro se a tela de abertura no Installer precisar ser mostrada."},
       {"S_CLUSTER_NODE_NAMES", "Esta variável representa os nomes de nó de cluster selecionados pelo usuário para instalação."},
       {"S_SHOW_WELCOME_DESC", "Defina como verdadeiro se a página de abertura no Installer precisar ser mostrada."},
       {"S_SHOW_COMP_LOC_DESC",    "Defina como verdadeiro se a página de localizações de componente do Installer precisar ser mostrada.\n" +
                                                "Esta página só vai aparecer se houver produtos cujo diretório instalado possa ser alterado.\n" +
                                                "Se você definir para falso, vai impedir que o usuário especifique diretórios alternativos."},
       {"S_SHOW_CUSTOM_TREE_DESC",    "Defina como verdadeiro se a página de árvore personalizada do Installer precisar ser mostrada.\n" +
                                                "Nesta página, as dependências podem ser selecionadas ou canceladas. Esta página só vai aparecer em um tipo de instalação personalizada."},
       {"S_SHOW_SUMMARY_DESC", "Defina como verdadeiro se a página de resumo do Installer precisar ser mostrada.\n" +
                                            "A página de resumo mostra a lista de componentes que serão instalados nesta sessão."},
       {"S_SHOW_INSTALL_DESC", "Defina como verdadeiro se a página de andamento do Installer precisar ser mostrada.\n" +
                                            "Esta página mostra o status atual da instalação. O status atual inclui qual produto está sendo instalado e qual arquivo está sendo copiado."},
       {"S_SHOW_REQCONFIGTOOL_DESC", "Defina como verdadeiro se a página de ferramentas de configuração obrigatórias do Installer precisar ser mostrada.\n" +
                                                "Esta página mostra a lista de ferramentas de configuração necessárias que fazem parte desta instalação.\n" +
                                                "Ela mostra o status de cada ferramenta, inclusive quaisquer falhas, com informações detalhadas sobre a razão da falha da ferramenta."},
       {"S_SHOW_OPTCONFIGTOOL_DESC", "Defina como verdadeiro se a página de ferramentas de configuração opcionais do Installer precisar ser mostrada.\n" +
                                                  "Esta página mostra a lista de ferramentas opcionais de configuração que fazem parte desta instalação.\n" +
                                                  "Ela mostra o status de cada ferramenta, incluindo qualquer falha sobre as informações detalhadas da razão pela qual esta ferramenta falhou."},
       {"S_SHOW_RELEASENOTES_DESC", "Defina como verdadeiro se as notas de versão desta instalação precisarem ser mostradas no final da instalação.\n" +
												"Esse diálogo é acionado a partir da página Fim da Instalação e mostra a lista de notas de versão disponíveis para os produtos instalados.\n "+
												"Isso também requer que a variável  SHOW_END_SESSION_PAGE seja definida como verdadeira."},
       {"S_SHOW_ROOTCONFIRM_DESC", "Defina como verdadeiro se a caixa de diálogo Confirmação que lhe pede para executar o script root.sh no  Installer precisar ser mostrada.\nVálido apenas nas plataformas Unix."},
       {"S_SHOW_ENDSESSION_DESC", "Defina como verdadeiro se a página fim de sessão do Installer precisar ser mostrada.\nEsta página mostra se a instalação foi bem-sucedida ou não."},
       {"S_SHOW_EXITCONFIRM_DESC", "Defina como verdadeiro se a confirmação ao sair do Installer precisar ser mostrada."},
       {"S_NEXT_SESSION_DESC", "Defina como verdadeiro para permitir que os usuários voltem à página Localização de Arquivos para outra instalação. Este flag também precisa ser definido como verdadeiro para processar outro arquivo de resposta (consulte NEXT_SESSION_RESPONSE)."},
       {"S_SHOW_DEINSTALL_CONFIRMATION_DESC", "Definido como verdadeiro se a confirmação da desinstalação for necessária durante uma sessão de desinstalação."},
       {"S_SHOW_DEINSTALL_PROGRESS_DESC", "Definido como verdadeiro se o andamento da desinstalação for necessário durante uma sessão de desinstalação."},
       {"S_DEINSTALL_LIST_DESC", "A lista de componentes a serem desinstalados durante uma sessão de desinstalação."},
       {"S_NEXT_SESSION_ON_FAIL_DESC", "Defina como verdadeiro para permitir que os usuários chamem outro evento de sessão mesmo que a sessão de instalação atual tenha falhado. Este flag só é relevante se NEXT_SESSION estiver definido como verdadeiro."},
       {"S_NEXT_SESSION_RESPONSE_DESC", "Especifica opcionalmente o caminho completo do arquivo de resposta da próxima sessão. Se apenas um nome de arquivo for especificado, o arquivo de resposta será recuperado do diretório  <TEMP>/oraInstall. Esta variável só ficará ativa se NEXT_SESSION estiver definido como verdadeiro."},
       {"S_CHOICES1_FORMAT", "#As seguintes opções estão disponíveis. O valor deve conter " +
                                                                            "apenas uma dessas opções."},
       {"S_CHOICES2_FORMAT", "#As seguintes opções estão disponíveis. O valor pode conter " +
                                                                            "qualquer combinação dessas opções."},
       {"S_CHOICES_TOPLEVEL_FORMAT", "#As opções estão no formato Nome Interno, Versão : Nome " +
                                                                            "externo. Utilize o nome interno e a versão ao especificar o valor."},
       {"S_CHOICES3_FORMAT", "#As opções estão no formato Nome Interno : Nome externo. " +
                                                                            "Utilize o nome interno ao especificar o valor."},
       {"S_DEPENDEE_FORMAT1", "\"{0}\",\"{1}\","},
       {"S_DEPENDEE_FORMAT2", "\"{0}\",\"{1}\""},
       {"S_DEPENDEE_LIST_FORMAT", "\'{\' {0} \'}\'"},
       {"S_TOPLEVEL_COMP_FORMAT", "\'{\'\"{0}\",\"{1}\"\'}\'"},
       {"S_ALL_VALUE_COMPS_FROMAT", "#    {0}, {1} : {2}"},
       {"S_STRLIST_FROMAT", "\'{\'\"{0}\"\'}\'"},
       {"S_STR_FROMAT", "\"{0}\""},
       {"S_EXAMPLE_FORMAT", "#Exemplo : {0} = {1}"},
       {"S_COMPONENT_LANGUAGES_DESC", "Idiomas em que os componentes serão instalados."},
       {"S_INSTALL_TYPE_DESC", "Tipo de instalação do componente."},
       {"S_PROD_HOME_VARNAME_DESC", "Caminho completo onde o componente precisa ser instalado."},
       {"S_DEPENDEES_VARNAME_DESC", "Lista de Dependentes que precisam ser instalados juntamente com este produto."},
       {"S_OPTCONFIGTOOLS_VARNAME_DESC", "Lista de Ferramentas de Configuração Opcionais que precisam ser acionadas."},
       {"S_NO_INSTALL_DEFN_CREATED", "Não é possível acessar a definição de instalação para {0}. A área intermediária para este componente pode estar incorreta ou pode ter sido danificada."},
       {"S_DEINSTALL_LIST_EMPTY", "Nenhum produto selecionado para desinstalação"},
       {"S_DEINSTALL_END", "Fim das desinstalações"},
       {"S_DEINSTALL_FAILED", "Falha na desinstalação: {0}"},
       {"S_NON_HTTP_ABS_ERR","Erro: Carregar o caminho absoluto não-http {0} a partir de http fez com que o arquivo de resposta {1} fosse carregado"},
       {"S_MISSING_INC_FILE","Não foi possível acessar o arquivo de resposta {0} incluído a partir de {1}"},
       {"S_NO_TEMP_SPACE","Não há espaço em disco suficiente na área de troca (swap) {0} do Installer. Libere algum espaço e tente outra vez."},
       {"S_NO_TEMP_MIN_SPACE","Não há espaço em disco suficiente na área de troca (swap) {0} do Installer. Libere pelo menos {1} espaço e tente novamente."},
	{"S_ENV_VAR_NOT_FOUND","Variável de ambiente desconhecida: {0}"},
	{"S_INVALID_CD_NUMBER","Valor inválido para Número do Disco."},
	{"S_NO_CD_NUMBER", "Nenhum valor para Número do Disco."},
	{"S_INVALID_CD_SIZE", "Valor inválido para Tamanho do Disco."},
	{"S_USER_CANCEL_DISK_FIND", "Não foi possível encontrar os arquivos do produto. Não é possível continuar a instalação."},
	{"S_DISK_NOT_FOUND","Não é possível localizar o disco {0}. A instalação não pode continuar."},
	{"S_UPDATES_TITLE","Atualizações"},
	{"S_REG_PRODUCT",  "Produto"},
	{"S_REG_VERSION",  "Versão"},
	{"S_REG_INS_PRODS",  "Produtos Instalados"},
	{"S_REG_EMAIL",  "EMail:"},
	{"S_REG_HOSTNAME",   "Nome de host:"},
	{"S_REG_VIEWBY",   "Visualizado por:"},
	{"S_REG_CUR_INS",    "Instalação atual"},
	{"S_REG_ALL",  "Todos"},
	{"S_REG_SUPPORT",    "Suporte"},
	{"S_REG_SEL_PRODS","Selecione os produtos dos quais você gostaria de receber avisos:"},
	{"S_REG_ERROR",                   "Você deve especificar o e-mail e o nome de host!"},
	{"S_REG_INFO",                    "As informações sobre os seus produtos instalados serão enviadas ao suporte em:"},
	{"S_REG_UPLOAD", "O sistema carrega informações sobre programas Oracle instalados na sua máquina."},
	{"S_REG_ORACLE_HOME", "* Os diferentes Oracle Homes em que programas são instalados."},
	{"S_REG_INCLUDE","Estas informações incluem:"},
	{"S_REG_DIFF_COMPS", "* Os diferentes componentes instalados em cada home."},
	{"S_REG_ORDER", "* A ordem em que foram efetuadas a instalação e desinstalação."},
	{"S_REG_LOG", "* Os registros de instalação gerados durante a instalação."},
	{"S_REG_DETECT","O suporte pode usar informações para detectar situações que possam levar a um comportamento não-otimizado do componente instalado."},
	{"S_PUB_EXIT_TITLE","Andamento do Processamento"},
	{"S_EXIT_STEP1","Etapa 1"},
	{"S_EXIT_STEP2","Etapa 2"},
	{"S_EXIT_STEP3","Etapa 3"},
	{"S_EXIT_SENDING","Enviando Registro."},
	{"S_EXIT_UPLOAD","Carregar Informações."},
	{"S_EXIT_CHECK_PATCHES","Verificando Patches e Atualizações."},
	{"S_EXIT_PROCESSING",              "Processando"},
	{"S_EXIT_STOP_PROCESSING",                           "Interromper Processamento"},
	{"S_EXIT_DETAILS",                "Mostrar Detalhes..."},
	{"S_EXIT_CLOSE",                     "Fechar"},
	{"S_EXIT_HELP",                                 "Ajuda"},
	{"S_MISSING_DEPENDEE", "Não é possível localizar o dependente \"{0}\" do componente \"{1}\" no diretório home \"{2}\"."},
	{"S_HOME_INDEX_NOT_FOUND", "Não existe um diretório home com o índice especificado: \"{0}\""},
	{"S_ONEOFF_DUPLICATE_ENTRY_IN_HOME", "O Patch de Oneoff <{0}> já está presente no home :{1}"},
	{"S_ONEOFF_HAS_NO_BASECOMPS", "O Patch de Oneoff <{0}> não tem componentes básicos/de referência."},
	{"S_ONEOFF_BASECOMP_NOT_IN_INVENTORY", "O componente básico <{1}, {2}> do Patch de Oneoff <{0}> não está presente no inventário de " + "instalação."},
	{"S_ONEOFF_ENTRY_WITH_INVALID_HOME", "As informações de home da entrada de inventário para o Patch de Oneoff <{0}> não são válidas."},
	{"S_ONEOFF_ENTRY_NOT_PRESENT_IN_HOME", "A entrada de inventário para o patch de oneoff <{0}> não está presente."},
	{"S_ONEOFF_COMPS_NOT_LOADED", "Erro interno, o inventário não pode ser lido, verifique os logs."},
	{"S_ONEOFF_FILE_ALREADY_PATCHED", "Já foi aplicado patch ao arquivo {0} por: {1}"},

	{"S_ONEOFF_LABEL", "Oneoffs"},
	{"S_ONEOFF_PATCH_PREFIX", "Patch de Oneoff # {0}"},
	{"S_ONEOFF_DEINSTALL_STRING", "Desinstalações de Oneoffs"},
	{"S_ONEOFF_BASECOMP_CANNOT_REINSTALL", "O componente {0} tem oneoffs instalados; portanto," +
							" não pode ser reinstalado."},
	{"S_ONEOFF_REFS_NOT_SELECTED_FOR_UPGRADE", "Nem todos os componentes básicos do patch de oneoff"+
							" {0} estão selecionados para upgrade."},
	{"S_ONEOFF_REFS_NOT_SELECTED_FOR_DOWNGRADE", "Nem todos os componentes básicos do patch de oneoff"+
							" {0} estão selecionados para downgrade."},
	{"S_ONEOFF_REFS_NOT_PATCHED", " O componente básico {0}, do oneoff {1}," +
							" não está recebendo patch."},
	{"S_ONEOFF_INVALID_HOME", "O nome de home <{0}> não é válido."},
	{"S_ONEOFF_BUGS_CONFLICTING", "Os bugs do oneoff <{0}> estão em conflito com aqueles aos quais já foi aplicado patch. Os bugs não devem ser uma interseção"+
											" ou um superconjunto absoluto de outros que já foram corrigidos."},
	{"S_ONEOFF_ERROR_INVALID_BINARY", "As entradas do oneoff não podem ser lidas pelo local {0}."},

	{"INVENTORY_LOCATION_DESC", "Esta variável representa a localização do inventário central."},
	{"APPLTOP_DESC", "Esta variável representa a localização da Appltop na máquina de destino."},
	{"APPLTOP_NAME_DESC", "Esta variável representa o nome da Appltop na máquina de destino. "},
	{"CLUSTER_NODES_DESC", "Esta variável representa os nomes de nó de cluster selecionados pelo usuário para instalação."},
	{"ORACLE_HOME_DESC","Esta variável representa a localização do Oracle home na máquina de destino."},
	{"ORACLE_HOME_NAME_DESC","Esta variável representa a localização do Oracle home na máquina de destino."},
	{"ORACLE_HOME_KEY_DESC","Esta variável representa a chave do oracle home. Ela pode ser usada somente em Plataformas Windows."},
	{"ORACLE_HOME_FOLDER_DESC","Esta variável representa o nome da pasta. Ela pode ser usada somente em Plataformas Windows."},
	{"ORACLE_HOME_SERVICE_DESC","Esta variável representa o nome do serviço. Ela pode ser usada somente em Plataformas Windows."},
	{"PROD_HOME_DESC","Esta variável representa a localização do produto na máquina de destino. Especificando um cálculo para esta variável, o desenvolvedor da instalação pode controlar a localização default mostrada no Oracle Universal Installer. Para componentes do Oracle home, essa localização deve ser feita abaixo da localização do Oracle home. Caso contrário, o instalador adotará como default a localização do produto em ORACLE_HOME/<Component_internalname>. Você também pode especificar um método de validação para esta variável, que será executado para validar o valor da localização do produto informado pelo usuário durante o run time da instalação. Observe que, para um componente do oracle home, o usuário não poderá alterar a localização do produto durante a instalação."},
	{"PRE_REQUISTIE_DESC", "A variável Pré-requisito é usada para determinar se há um ambiente propício para este componente ser instalado na máquina de destino. Você pode especificar um método de cálculo para esta variável, para determinar se o produto pode ser instalado na máquina de destino. Esta é uma variável booleana."},
	{"COMPONENT_LANGUAGES_DESC", "Esta variável representa os idiomas selecionados durante a sessão de instalação."},
	{"S_OPTIONAL_CONFIG_TOOLS_VAR_NAME", "OPTIONAL_CONFIG_TOOLS"},
	{"S_SEL_LANG_VAR_NAME", "SELECTED_LANGUAGES"},
	{"S_DEP_LIST", "DEPENDENCY_LIST"},
   {"S_NEXT_SESSION_RSP_DESC", "O Arquivo de Resposta, se houver, deverá ser usado para a próxima instalação"},
   {"S_RSP_FILE_EXISTS", "O arquivo de resposta especificado já existe. Deletando o arquivo {0}."},
   {"S_ARG_RECORD", "RECORD"},
   {"S_RSP_GEN_ERROR", "Ocorreu um erro durante a geração do arquivo de resposta."},
   {"S_ERR_RESP_FILE_CREATION", "Erro ao criar o arquivo de resposta {0}. Não é possível continuar em modo de registro."},
   {"S_RSP_DEF_VAL1", "<Valor Não Especificado>"},
   {"S_RSP_DEF_VAL2", "<Valor Obrigatório>"},
   {"S_RSP_PARAM_STR", "Parâmetro: "},
   {"S_RSP_TYPE_STR", "Type: "},
   {"S_RSP_DESC_STR", "Descrição: "},
   {"S_RSP_HEADING1", "####################################################################"},
   {"S_RSP_HEADING2", "## Copyright(c) 1998,2002 Oracle Corporation. Todos os direitos reservados.##"},
   {"S_RSP_HEADING3", "##                                                                ##"},
   {"S_RSP_HEADING4", "## Especifique valores para as variáveis listadas abaixo para personalizar     ##"},
   {"S_RSP_HEADING5", "## sua instalação.                                             ##"},
   {"S_RSP_HEADING6", "##                                                                ##"},
   {"S_RSP_HEADING7", "## Cada variável é associada a um comentário. O comentário        ##"},
   {"S_RSP_HEADING8", "## identifica o tipo da variável.                                  ##"},
   {"S_RSP_HEADING9", "##                                                                ##"},
   {"S_RSP_HEADING10", "## Especifique os valores no seguinte formato:             ##"},
   {"S_RSP_HEADING11", "##                                                                ##"},
   {"S_RSP_HEADING12", "##         Tipo         Exemplo                                   ##"},
   {"S_RSP_HEADING13", "##         String       \"Valor de Amostra\"                            ##"},
   {"S_RSP_HEADING14", "##         Booleano      Verdadeiro ou Falso                             ##"},
   {"S_RSP_HEADING15", "##         Número       1000                                      ##"},
   {"S_RSP_HEADING16", "##         ListadeStrings   {\"Valor de String 1\",\"Valor de String 2\"}       ##"},
   {"S_RSP_HEADING17", "##                                                                ##"},
   {"S_RSP_HEADING18", "## Os valores fornecidos como <Valor Obrigatório> devem ser       ##"},
   {"S_RSP_HEADING19", "## especificados para que uma instalação silenciosa seja bem-sucedida.          ##"},
   {"S_RSP_HEADING20", "##                                                                ##"},
   {"S_RSP_HEADING21", "##                                                                ##"},
   {"S_RSP_HEADING22", "## Este arquivo de resposta é gerado pelo Oracle Software             ##"},
   {"S_RSP_HEADING23", "## Packager.                                                      ##"},
   {"S_RSP_HEADING24", "####################################################################"},
   {"S_RSP_GENERAL", "Geral"},
   {"S_RSP_VERSTR", "RESPONSEFILE_VERSION"},
   {"S_RSP_VERSION", "1.7.0"},
   {"S_RSP_PROG_MSG1", "Gerando bloco para variáveis de Sessão"},
   {"S_RSP_SESSION", "SESSION"},
   {"S_RSP_PROG_MSG2", "Gerando bloco para variáveis {0}"},
   {"S_RECORD_MODE_BEGIN", "Registrando a instalação no arquivo {0}."},
   {"S_RECORD_MODE_END", "Arquivo de resposta do modo de gravação gravado no disco."},
   {"S_RECORD_MODE_NEXT_SESSION_FILE", "Arquivo de destino do modo de gravação da próxima sessão definido como {0}."},
   {"S_COMMENT_CHAR", "#"},
   {"S_NODE_SELECTION", "Seleção de Nó de Cluster"},
   {"S_NODE_SEL_DESC", "O Nó local: \"{0}\" será sempre selecionado. Selecione quaisquer nós adicionais"},
   {"S_ERROR_INVENTORY_DOES_NOT_EXIST", "Não existe inventário de instalação nesta máquina"},
   {"S_CLUSTER_NODES_INV_CHECK", "Verificação de Disponibilidade de Inventário de Nós de Cluster"},
   {"S_CLUSTER_NODES_INV_CHECK_DESC", " Não foi possível acessar remotamente o inventário sobre os nós de cluster, {0}. Verifique se você possui permissões de gravação para {1} nesses nós."},
   {"S_CLUSTER_NODES_OH_CHECK", "Verificação de Acessibilidade do Oracle Home para Nós de Cluster"},
   {"S_CLUSTER_NODES_OH_CHECK_DESC", "Os Oracle Homes que você selecionou não puderam ser acessados remotamente nos nós de cluster {0}. Verifique se você tem permissões de gravação para {1} nesses nós."},
    };
}
