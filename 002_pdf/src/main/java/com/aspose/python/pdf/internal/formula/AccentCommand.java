/*
 * Turns an accent command with a braced argument into layout elements. The argument is parsed
 * recursively, and the accent text from a fixed table is formatted as its own run. layoutAccent
 * then lifts that run over the argument and centers it. The result lists the argument's nodes
 * followed by the positioned accent in a group, and the caller's x advances only by the argument's
 * width.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.model.Element2;
import com.aspose.python.pdf.internal.model.GlyphMetrics;
import com.aspose.python.pdf.internal.model.TextRun;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.fonts.GlyphTable;
import com.aspose.python.pdf.internal.format.Formatter2;
import com.aspose.python.pdf.internal.math.BaseCommand;
import com.aspose.python.pdf.internal.math.ParseContext;
import com.aspose.python.pdf.internal.math.RenderStyle;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.LinkedList;
import java.util.List;

public final class AccentCommand extends BaseCommand
{
  /**
   * Each row pairs a command name with the text drawn for it; findAccent compares against column 0
   * and parseAccent formats column 1.
   */
  private static final String[][] ACCENT_TABLE = {{ "\\hat", "\u02c6" }, { "\\check", "\u02c7" }, { "\\breve", "\u02d8" }, { "\\acute", "\u02ca" }, { "\\grave", "\u02cb" }, { "\\tilde", "\u02dc" }, { "\\bar", "\u02c9" }, { "\\vec", " \u20d7" }, { "\\dot", "\u02d9" }, { "\\ddot", "\u02d9\u02d9" }, { "\\widetilde", "\u2053" } };
  

  private static final String placeholderArg = "x";
  

  private Formatter2 glyphMetrics = FormatterRegistry.getInstance().getFormatter();
  
  public AccentCommand(ParseContext parser) { super(parser); }
  

  @Override
  public boolean matches(String output)
  {
    // True only when the whole string equals a table name, so "\hat" matches but "\hat{a}" does
    // not.
    return findAccent(output) != null;
  }
  
  @Override
  public List<Element2> parseAccent(String input, RenderStyle style, ParseContext.ParseState state, int position)
  {
    String trimmed = StringUtils.trimLeading(input.substring(position));
    // Starting at 1 skips the leading backslash, and the name runs to the first non-letter, so
    // "\hat{a}" yields "\hat".
    int nameEnd = 1;
    while ((nameEnd < trimmed.length()) && Character.isLetter(trimmed.charAt(nameEnd))) {
      nameEnd++;
    }
    String[] accent = findAccent(trimmed.substring(0, nameEnd));
    position += accent[0].length();
    
    String rest = input.substring(position);
    StringBuilder sb = new StringBuilder();
    // Reads the braced group after the name into sb; the returned length later moves the parse
    // position past that group.
    int length = StringUtils.readGroup(rest, sb, false, LatexUtils.DelimiterPair.BRACES);
    String arg = sb.toString();
    sb.delete(0, sb.length());
    // A copy of the state is passed so nested parsing starts from the same coordinates.
    List<Element2> pendingNodes = this.parser.parse(arg, style, new ParseContext.ParseState(state));
    
    TextRun accentElement = this.glyphMetrics.format(accent[1], this.parser.getFontName(), state.x, state.y, this.parser.getFontSize(), 0, style.getFont(), LatexUtils.CoordinateSystem.Screen);
    




    TextRun placeholderElement = this.glyphMetrics.format("x", this.parser.getFontName(), state.x, state.y, style.getFontSize(), 2, style.getFont(), LatexUtils.CoordinateSystem.Screen);
    




    Element2 result = layoutAccent(pendingNodes, accentElement, placeholderElement, style, state.y);
    
    List<Element2> nodes = new LinkedList<Element2>(pendingNodes);
    nodes.add(ItemGroup.of(result));
    // x moves to the right edge of the argument, so the accent adds no width of its own.
    state.x = LatexUtils.getExtent(pendingNodes, LatexUtils.Direction2.Right);
    this.position = (position + (length - 1));
    
    return nodes;
  }
  
  private String[] findAccent(String input) {
    for (String[] spec : ACCENT_TABLE) {
      if (spec[0].equals(input))
        return (String[])spec.clone();
    }
    return null;
  }
  
  @Override
  public boolean isMathMode() {
    return true;
  }
  
  /**
   * True only for one letter: "a" gives true, while "ab" and "1" give false.
   */
  private static boolean isSingleLetter(TextRun run)
  {
    String content = run.getText();
    if (content.length() != 1) {
      return false;
    }
    if (Character.isLetter(content.charAt(0))) {
      return true;
    }
    return false;
  }
  
  private static TextRun extractBase(List<Element2> fragments)
  {
    // A base run comes only from an argument that parsed to one group holding one element; any
    // other shape gives null.
    if ((fragments.size() == 1) && (fragments.get(0).getClass() == ParseContext.Group.class)) {
      ParseContext.Group group = (ParseContext.Group)fragments.get(0);
      if (group.size() != 1) {
        return null;
      }
      return (TextRun)group.get(0);
    }
    return null;
  }
  
  private static Element2 layoutAccent(List<Element2> args, TextRun accent, TextRun base, RenderStyle style, float baseline)
  {
    GlyphMetrics accentMetrics = GlyphTable.lookup(accent.getText().charAt(0), accent.getFont());
    GlyphMetrics glyph = GlyphTable.lookup(base.getText().charAt(0), base.getFont());
    


    TextRun baseElement = extractBase(args);
    boolean italicCorrection = (baseElement != null) && (isSingleLetter(baseElement));
    
    // A single letter uses its own glyph height; otherwise the height is the distance from the
    // baseline up to the top of the argument's nodes.
    float xHeight = italicCorrection ? GlyphTable.lookup(baseElement.getText().charAt(0), baseElement.getFont()).getHeight() : baseline - LatexUtils.getExtent(args, LatexUtils.Direction2.Up);
    
    // Raise the accent above the base, then center it horizontally
    float y = Math.max(xHeight - glyph.getHeight(), 0.0F);
    // y is how far the base stands above the placeholder, and it is never negative: a height of 7
    // against a placeholder of 5 lifts the accent by 2, and a lower base leaves it in place.
    LatexUtils.shiftNodeVertically(accent, -y);
    // Centers on the first argument node: a node width of 10 and an accent width of 4 give an
    // offset of 3.
    float hwidth = (LatexUtils.getNodeWidth((Element2)args.get(0)) - accentMetrics.getWidth()) / 2.0F;
    if (italicCorrection) {
      // Follow the slant of a single italic letter
      int a = 13;
      // The extra offset grows with the accent height plus the lift, times the tangent of a after
      // conversion to radians.
      hwidth += (float)((accentMetrics.getHeight() + y) * Math.tan(LatexUtils.toRadians(a)));
    }
    LatexUtils.shiftNodeHorizontally(accent, hwidth);
    
    return accent;
  }
}
