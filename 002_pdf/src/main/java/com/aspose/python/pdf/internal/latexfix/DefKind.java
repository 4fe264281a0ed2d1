/*
 * Enumerates seven definition kinds as integer constants 0 to 6. When the class loads, it
 * registers a display name for each with EnumBase, so the values can be mapped to and from names.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Definition kind for \chardef, \countdef, etc.
 */
final class DefKind extends EnumBase {

  public final static int CHAR_DEF = 0;
  public final static int MATH_CHAR_DEF = 1;
  public final static int COUNT_DEF = 2;
  public final static int DIMEN_DEF = 3;
  public final static int SKIP_DEF = 4;
  public final static int MU_SKIP_DEF = 5;
  public final static int TOKS_DEF = 6;

  /**
   * The private constructor keeps the class a holder of static constants only.
   */
  private DefKind() {
  }

  static {
    EnumBase.register(new ValueNameMapper(DefKind.class, Integer.class) {
      {
        addValue("CharDef", CHAR_DEF);
        addValue("MathCharDef", MATH_CHAR_DEF);
        addValue("CountDef", COUNT_DEF);
        addValue("DimenDef", DIMEN_DEF);
        addValue("SkipDef", SKIP_DEF);
        addValue("MuSkipDef", MU_SKIP_DEF);
        addValue("ToksDef", TOKS_DEF);
      }
    });
  }
}
