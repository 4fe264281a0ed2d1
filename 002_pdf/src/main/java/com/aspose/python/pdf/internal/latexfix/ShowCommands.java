/*
 * Defines show command codes 0 to 6 and registers display names for them with EnumBase when the
 * class loads.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Show commands
 */
final class ShowCommands extends EnumBase {

  public final static int SHOW = 0;
  public final static int SHOW_BOX = 1;
  public final static int SHOW_THE = 2;
  public final static int SHOW_LISTS = 3;
  public final static int SHOW_RESERVED4 = 4;
  public final static int SHOW_TOKENS = 5;
  public final static int SHOW_RESERVED6 = 6;

  private ShowCommands() {
  }

  static {
    // Codes 4 and 6 get no registered name, so only the other five codes map to names.
    EnumBase.register(new ValueNameMapper(ShowCommands.class, Integer.class) {
      {
        addValue("Show", SHOW);
        addValue("ShowBox", SHOW_BOX);
        addValue("ShowThe", SHOW_THE);
        addValue("ShowLists", SHOW_LISTS);
        addValue("ShowTokens", SHOW_TOKENS);
      }
    });
  }
}
