/*
 * Lays out a big operator such as an integral, sum, product or limit. It draws the operator glyph
 * from the table at the pen position. It then reads at most one subscript and one superscript that
 * follow, renders each nested at script size and places it beside the operator, or centred below
 * and above it for non-integrals in display mode. The pen (state.x) ends three units right of the
 * rightmost drawn element, and endIndex is left on the last consumed character.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.formatter.Formatter;
import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class BigOperatorCommand extends LatexCommand {

    private static final String FONT_NAME = "Times New Roman";

    /**
     * Pairs of a command and the glyph drawn for it; \lim draws the plain text lim.
     * buildOperatorGlyph scans these by prefix in this order. findSymbolEntry returns the first
     * pair with a given glyph, so the glyph shared by \int and \varint maps back to \int.
     */
    private static final String[][] symbolTable =
            new String[][]{
                    {"\\int", "\u222B"},
                    {"\\iint", "\u222C"},
                    {"\\iiint", "\u222D"},
                    {"\\oint", "\u222E"},
                    {"\\oiint", "\u222F"},
                    {"\\varint", "\u222B"},
                    {"\\varoint", "\u222E"},
                    {"\\sum", "\u2211"},
                    {"\\prod", "\u220F"},
                    {"\\lim", "lim"}
            };

    /**
     * Taken once from the registry at construction and used to create the operator text.
     */
    private Formatter shapeFactory;

    public BigOperatorCommand(ParseContext context) {
        super(context);
        shapeFactory = FormatterRegistry.getInstance().getFormatter();
    }

    @Override
    public boolean isMathMode() {
        return true;
    }

    @Override
    public boolean matches(String token) {
        // This is an exact match against the table keys, so a command with extra trailing letters
        // is not taken here.
        for (String[] keyValue : symbolTable) {
            if (token.equals(keyValue[0])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<FormulaElement> layout(String latex, RenderStyle lineStyle, ParseState state, int cursor) {
        String cmd = StringUtils.readCommandName(latex.substring(cursor));
        // Held as 1 or 0 rather than a boolean so it can scale offsets directly. Any command
        // containing int counts, including \oint, \iint and \varoint.
        final float isIntegral = cmd.indexOf("int") >= 0 ? 1f : 0f;
        // Only non-integrals in display mode get centred scripts above and below; integrals keep
        // their scripts at the side.
        final boolean isDisplayLine = context.isDisplayMode() && isIntegral == 0;

        // Display-mode sums, products and limits are drawn three units larger than the line font.
        float fontSize = isDisplayLine ? lineStyle.getFontSize() + 3f : lineStyle.getFontSize();

        cursor += cmd.length();
        String formula = latex.substring(cursor);

        boolean isSubscript = false;
        boolean isSuperscript = false;
        float dx, dy, newFontSize = 0f;
        boolean isSubscriptOrSuperscript;

        List<FormulaElement> operatorShape =
                buildOperatorGlyph(state.x, state.y, fontSize, cmd);

        float width = LatexUtils.getWidth(operatorShape);
        float maxXPos = LatexUtils.getEdge(operatorShape, LatexUtils.Direction.Right);

        List<FormulaElement> formulaElements = new LinkedList<>();
        formulaElements.addAll(operatorShape);

        // at most two passes: one subscript and one superscript
        for (int i = 0; i < 2; i++) {
            // Each pass skips spaces and then tries one script. j may reach formula.length(),
            // where '\0' marks the end, so an empty remainder still reaches the break.
            int j = 0;
            while (j <= formula.length()) {
                char curr = j < formula.length() ? formula.charAt(j) : '\0';
                if (curr == ' ') {
                    // Skipped spaces are counted into cursor so that endIndex covers them.
                    cursor++;
                    j++;
                    continue;
                }

                formula = formula.substring(j);

                // A leading backslash means another command follows, so no script is read and the
                // pass just ends.
                if (formula.length() > 0 && formula.charAt(0) != '\\') {
                    isSubscriptOrSuperscript = false;

                    dx = 0.0F;
                    dy = state.y;

                    // Each script kind is taken only once; a second _ falls through to the break.
                    if ((!isSubscript) && (formula.charAt(0) == '_')) {
                        isSubscript = true;
                        isSubscriptOrSuperscript = true;


                        if (isDisplayLine) {
                            dx = state.x + width / 2f;
                        } else {
                            // Integrals pull the subscript left to follow the slant: by 1 unit at
                            // font size 17 or below and by 2 above it. For example, at size 20
                            // signum(3) gives 1 + 1 = 2.
                            dx = state.x + width - isIntegral *
                                    (1 + Math.signum(Math.max(0, lineStyle.getFontSize() - 17f)));
                        }

                        newFontSize = ScriptSizes.scriptSize(lineStyle.getFontSize(), context.getMathStyle());
                        // Lowers the subscript by half its script size, or by 1.5 less than that
                        // for integrals.
                        dy += newFontSize / 2.0F - 1.5F * isIntegral;
                    } else if ((!isSuperscript) && (formula.charAt(0) == '^')) {
                        isSuperscript = true;
                        isSubscriptOrSuperscript = true;

                        if (isDisplayLine) {
                            dx = state.x + width / 2f;
                        } else {
                            dx = state.x + width
                                    - isIntegral * Math.signum(Math.max(0, lineStyle.getFontSize() - 17f));
                            // For \iint the inner test always holds, so its superscript goes a
                            // further quarter of the operator width to the right.
                            if ("\\iint".equals(cmd)) {
                                if (!isIntegral(cmd)) {
                                    dx += width / 4f;
                                }
                            }
                        }

                        // Raises the superscript by half the line font plus 0.5, and integrals
                        // above size 12 go 2 higher. At size 14 an integral superscript rises 7 +
                        // 2.5 = 9.5.
                        dy -= (lineStyle.getFontSize() / 2f)
                                + (2f * isIntegral * Math.signum(Math.max(0, lineStyle.getFontSize() - 12f)) + 0.5f);
                        newFontSize = ScriptSizes.scriptSize(lineStyle.getFontSize(), context.getMathStyle());
                        // Clearing the flag makes the display branch below treat this script as a
                        // superscript. It also lets a _ that follows the ^ be read on the second
                        // pass.
                        isSubscript = false;
                    }

                    if (isSubscriptOrSuperscript) {
                        StringBuilder builder = new StringBuilder(0);
                        // consumed counts only the script argument; the + 1 below also skips the _
                        // or ^ itself.
                        int consumed = StringUtils.readScriptArgument(formula.substring(1), builder, false);
                        String subSuperStr = builder.toString();
                        builder.delete(0, builder.length());

                        formula = formula.substring(consumed + 1);

                        RenderStyle newLineStyle = new RenderStyle(lineStyle.getFontName(),
                                lineStyle.getFontStyle(), newFontSize);

                        List<FormulaElement> subSuperFormulaElements = context.renderNested(subSuperStr, newLineStyle,
                                new ParseState(dx, dy),
                                false);

                        if (isDisplayLine) {
                            float ww = LatexUtils.getWidth(subSuperFormulaElements);
                            float hh = LatexUtils.getHeight(subSuperFormulaElements, true);
                            // dx was the operator centre, so shifting left by half the script
                            // width centres the script on the operator.
                            LatexUtils.shiftHorizontally(subSuperFormulaElements, -(ww / 2));
                            if (isSubscript) {
                                // Moves the script's lower edge to the operator's lower edge plus
                                // the script height and a gap of 15/newFontSize, which puts it
                                // below the operator.
                                LatexUtils
                                        .shiftVertically(subSuperFormulaElements,
                                                LatexUtils.getEdge(operatorShape,
                                                        LatexUtils.Direction.Down) -
                                                        LatexUtils.getEdge(subSuperFormulaElements,
                                                                LatexUtils.Direction.Down) +
                                                        hh + 15 / newFontSize);
                            } else {
                                // Moves the script's lower edge to the operator's top edge, less
                                // the script's full height and a gap of 5/newFontSize, which puts
                                // it above the operator.
                                LatexUtils
                                        .shiftVertically(subSuperFormulaElements,
                                                LatexUtils.getEdge(operatorShape,
                                                        LatexUtils.Direction.Up) -
                                                        LatexUtils.getEdge(subSuperFormulaElements,
                                                                LatexUtils.Direction.Down) -
                                                        LatexUtils.getFullHeight(subSuperFormulaElements, false)
                                                        - 5 / newFontSize);
                            }
                        }

                        float tmp = LatexUtils.getEdge(subSuperFormulaElements, LatexUtils.Direction.Right);

                        // maxXPos tracks the rightmost edge of the operator and its scripts, so
                        // the pen clears whichever is wider.
                        if (tmp > maxXPos) {
                            maxXPos = tmp;
                        }

                        formulaElements.addAll(subSuperFormulaElements);
                        cursor += consumed + 1;
                    }
                }
                break;
            }
        }

        // endIndex names the last consumed character rather than the one after it.
        cursor--;

        this.endIndex = cursor;
        // Advances the pen with a fixed 3-unit gap after the operator.
        state.x = maxXPos + 3.0F;

        return formulaElements;
    }

    private static boolean isIntegral(String integralCmd) {
        return "\\int".equals(integralCmd) || "\\varint".equals(integralCmd);
    }


    /**
     * Returns a one-element list holding the glyph in the context symbol font at the given
     * position. A command that starts with no table key yields an empty list.
     */
    private List<FormulaElement> buildOperatorGlyph(float startX, float startY, float fontSize,
                                                    String cmd) {
        for (String[] keyValue : symbolTable) {
            if (cmd.startsWith(keyValue[0])) {
                FormulaElement shape =
                        ItemGroup.ofText(shapeFactory.createText(keyValue[1], context.getCurrentColor(), startX, startY,
                                context.getSymbolFont(), 0, fontSize,
                                LatexUtils.CoordinateSystem.Screen));
                return new ArrayList<>(Arrays.asList(shape));
            }
        }
        return new ArrayList<>();
    }

    /**
     * Looks up a command pair from its glyph. Returns a copy so callers cannot alter the table, or
     * null when no entry has that glyph.
     */
    public static String[] findSymbolEntry(String glyph) {
        for (String[] entry : symbolTable) {
            if (glyph.equals(entry[1])) {
                return entry.clone();
            }
        }
        return null;
    }
}
