/*
 * Chinese (Taiwan) counterpart of the menu label bundle, using the same keys. Here the '&' sits
 * inside the parentheses before the letter, as in "(&F)", rather than before the whole text.
 */
package oracle.help.resource;

import java.util.ListResourceBundle;

public class MenuLabels_zh_TW extends ListResourceBundle
{
	/**
	 * Returns the same array field on every call, which ListResourceBundle reads to build its key
	 * lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Preferences, HelpOnHelp and About have no '&' marker, unlike the other labelled entries.
	 */
	private Object[][] contents =
	{
		// LOCALIZE THIS
		{"menu.separator", "-"},
		// LOCALIZE THIS
		{"menu.File", "\u6A94\u6848(&F)"},
		{"menu.Display", "\u986F\u793A(&D)"},
		{"menu.Display_New", "\u5728\u65B0\u8996\u7A97\u4E2D\u986F\u793A(&W)"},
		{"menu.PrintTree", "\u5217\u5370\u6A39\u72C0\u7D50\u69CB(&R)"},
		{"menu.PrintTopic", "\u5217\u5370\u4E3B\u984C(&P)"},
		{"menu.PrintTopics", "\u5217\u5370\u4E3B\u984C(&S)"},
		{"menu.Close", "\u95DC\u9589(&O)"},
		{"menu.Exit", "\u7D50\u675F(&X)"},
		// LOCALIZE THIS
		{"menu.View", "\u6AA2\u8996(&V)"},
		{"menu.Go", "\u5230(&G)"},
		{"menu.Back", "\u4E0A\u4E00\u9801(&B)"},
		{"menu.Forward", "\u4E0B\u4E00\u9801(&F)"},
		{"menu.Tools", "\u5DE5\u5177(&T)"},
		{"menu.Dock", "\u7D50\u5408\u8AAA\u660E\u756B\u9762(&K)"},
		{"menu.Undock", "\u5206\u5272\u8AAA\u660E\u756B\u9762(&U)"},
		{"menu.Navigator", "\u5C0E\u89BD\u5DE5\u5177(&N)"},
		// LOCALIZE THIS
		{"menu.Preferences", "\u504F\u597D\u8A2D\u5B9A..."},
		// LOCALIZE THIS
		{"menu.Help", "\u8AAA\u660E(&H)"},
		{"menu.HelpOnHelp", "\u8AAA\u660E\u7684\u8F14\u52A9\u8AAA\u660E..."},
		{"menu.About", "\u95DC\u65BC..."}
	};
}
