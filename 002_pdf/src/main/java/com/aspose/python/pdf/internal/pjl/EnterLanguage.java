/*
 * Reads the language name from a PJL ENTER LANGUAGE line and writes the line back from TEMPLATE
 * without PREFIX; apply leaves the composer untouched.
 */
package com.aspose.python.pdf.internal.pjl;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

public class EnterLanguage extends PclCommand {

  public static final String KEYWORD = "ENTER";
  public static final String TEMPLATE = "@PJL ENTER LANGUAGE=#";
  private String language;

  @Override
  public int parse(String cmd) {
    // Keeps the trimmed text after the first '=', so "@PJL ENTER LANGUAGE = PCL" gives "PCL"; with
    // no '=', indexOf returns -1 and the whole trimmed line is kept.
    language = cmd.substring(cmd.indexOf('=') + 1).trim();

    return 0;
  }

  @Override
  public void apply(PclComposer composer) {}

  @Override
  public String toString() {
    return TEMPLATE.replace("#", language);
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
