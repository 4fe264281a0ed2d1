/*
 * Handles a line command of the form \Line(x0,y0)(x1,y1). It reads the four coordinates, asks the
 * composer for a line element, and hands that element to the composer. It then parses whatever
 * text follows the second parenthesized group.
 */
package com.aspose.python.pdf.internal.latex3;

import com.aspose.python.pdf.internal.model.Element2;
import com.aspose.python.pdf.internal.parser.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.layout14.LatexUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

public class LineCommand extends LatexCommand
{
  public LineCommand(Parser parser, Composable composer)
  {
    super(parser, composer);
  }
  
  @Override
  public Element2 parseCommand(String commandString)
  {
    String coordinateString = commandString.substring("\\Line".length()).trim();
    // Parentheses, commas and braces all act as separators, so "(0,0)(10,5)" yields the tokens 0,
    // 0, 10 and 5 in that order.
    StringTokenizer st = new StringTokenizer(coordinateString, "(),{}");
    float x0 = Float.parseFloat(((String)st.nextElement()).trim());
    float y0 = Float.parseFloat(((String)st.nextElement()).trim());
    float x1 = Float.parseFloat(((String)st.nextElement()).trim());
    float y1 = Float.parseFloat(((String)st.nextElement()).trim());
    
    Element2 arrow = this.composer.addLine(x0, y0, x1, y1);
    this.composer.addNodes(new LinkedList<Element2>(Arrays.<Element2>asList(new Element2[] { arrow })));
    
    // In block or inline mode the line also joins the pending nodes.
    if ((this.composer.isBlock()) || (this.composer.isInline()))
      this.composer.getPendingNodes().add(arrow);
    // Continue with the text after the second parenthesized group
    parseBody(LatexUtils.trimAroundBlankLine(commandString
      .substring(LatexUtils.indexOfNthDelimiter(commandString, LatexUtils.DelimiterPair.PARENS, 2))));
    // Null is returned because the line has already been passed to the composer.
    return null;
  }
  
  @Override
  public final boolean matches(String commandString) {
    return commandString.startsWith("\\Line");
  }
  
  @Override
  public void register(Map<String, LatexCommand> map)
  {
    map.put("\\Line", this);
  }
}
