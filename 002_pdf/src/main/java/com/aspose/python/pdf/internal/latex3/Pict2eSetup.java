/*
 * Defines a package registered under the name pict2e. Starting it adds the line command and runs
 * the preamble. The preamble enables line handling in the composer and gives a document composer a
 * context list built from a fixed geometry declaration.
 */
package com.aspose.python.pdf.internal.latex3;

import com.aspose.python.pdf.internal.packages.PackageDefinition;
import com.aspose.python.pdf.internal.parser.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout16.DocumentComposer;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class Pict2eSetup extends PackageDefinition
{
  public Pict2eSetup(Parser parser, Composable composer)
  {
    super(parser, composer, "pict2e");
  }
  
  @Override
  public PackageDefinition create() {
    // A fresh instance that shares this parser and composer.
    return new Pict2eSetup(this.parser, this.composer);
  }
  
  @Override
  public PackageDefinition start(List<String> options)
  {
    addCommand(new LineCommand(this.parser, this.composer));
    addPreamble(options);
    return this;
  }
  
  @Override
  public void addPreamble(List<String> options)
  {
    this.composer.setLineCommandEnabled(true);
    LinkedList<String> ctx = new LinkedList<String>();
    StringUtils.tokenize("\\usepackage[paperwidth=612pt,paperheight=792pt]{geometry}", LatexUtils.DelimiterPair.BRACKETS, ctx);
    // Other composer types receive no context list.
    if ((this.composer instanceof DocumentComposer)) {
      ((DocumentComposer)this.composer).setContextList(ctx);
    }
  }
}
