/*
 * Chinese (PRC) menu labels for the help system's menus, looked up by key through the locale-based
 * ResourceBundle mechanism. Most values put an '&' plus a letter before the text and repeat that
 * letter in parentheses at its end.
 */
package oracle.help.resource;

import java.util.ListResourceBundle;

public class MenuLabels_zh_CN extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key, so returning the shared field
	 * directly is enough.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Each row is a key/value pair. Keys missing here are looked up in the parent bundle chain.
	 * The separator, Preferences, HelpOnHelp and About values carry no '&'.
	 */
	private Object[][] contents =
	{
		// LOCALIZE THIS
		{"menu.separator", "-"},
		// LOCALIZE THIS
		{"menu.File", "&F"+"\u6587\u4EF6(F)"},
		{"menu.Display", "&D"+"\u663E\u793A(D)"},
		{"menu.Display_New", "&W"+"\u5728\u65B0\u7A97\u53E3\u4E2D\u663E\u793A(W)"},
		{"menu.PrintTree", "&R"+"\u6253\u5370\u76EE\u5F55\u6811(R)"},
		{"menu.PrintTopic", "&P"+"\u6253\u5370\u4E3B\u9898(P)"},
		{"menu.PrintTopics", "&S"+"\u6253\u5370\u4E3B\u9898(S)"},
		{"menu.Close", "&O"+"\u5173\u95ED(O)"},
		{"menu.Exit", "&X"+"\u9000\u51FA(X)"},
		// LOCALIZE THIS
		{"menu.View", "&V"+"\u67E5\u770B(V)"},
		{"menu.Go", "&G"+"\u8F6C\u81F3(G)"},
		{"menu.Back", "&B"+"\u540E\u9000(B)"},
		{"menu.Forward", "&F"+"\u524D\u8FDB(F)"},
		{"menu.Tools", "&T"+"\u5DE5\u5177(T)"},
		{"menu.Dock", "&K"+"\u5408\u5E76(K)"},
		{"menu.Undock", "&U"+"\u53D6\u6D88\u5408\u5E76(U)"},
		{"menu.Navigator", "&N"+"\u5BFC\u822A\u5668(N)"},
		// LOCALIZE THIS
		{"menu.Preferences", "\u9996\u9009\u9879..."},
		// LOCALIZE THIS
		{"menu.Help", "&H"+"\u5E2E\u52A9(H)"},
		{"menu.HelpOnHelp", "\u5173\u4E8E\u201C\u5E2E\u52A9\u201D\u7684\u5E2E\u52A9..."},
		{"menu.About", "\u5173\u4E8E..."}
	};
}
