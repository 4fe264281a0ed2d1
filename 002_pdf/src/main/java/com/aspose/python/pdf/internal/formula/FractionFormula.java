/*
 * Lays out \frac as numerator, bar and denominator, in that list order. layout reads the whole
 * command text and hands it to layoutFraction. layoutFraction shrinks the font, splits out the two
 * parts from braces or single characters and lays each out through the context on one shared
 * baseline. makeFractionBar then spans a bar across both parts, and alignFraction centers them on
 * it and moves them vertically relative to its edge. The caller's cursor ends just past the
 * result.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.formatting.Formatter;
import com.aspose.python.pdf.internal.latex.CommandProcessor;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout16.DocumentStyle;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public final class FractionFormula extends CommandProcessor {

    /**
     * Measures the bar endpoints in makeFractionBar. It is fetched once, from
     * FormatterRegistry.getInstance().
     */
    private final Formatter fontMetrics;

    public FractionFormula(ParseContext context) {
        super(context);
        this.fontMetrics = FormatterRegistry.getInstance().getFormatter();
    }

    @Override
    public boolean hasArgument() {
        return true;
    }

    @Override
    public boolean matchesCommand(String command) {
        return "\\frac".equals(command);
    }

    /**
     * Used only in the baseline formula, where it adds RULE_THICKNESS / 4 = 0.5.
     */
    private static final float RULE_THICKNESS = 2f;
    /**
     * Both LEVEL constants are character counts: an unbraced numerator or denominator is one
     * character, as in \frac12.
     */
    private static final int NUMERATOR_LEVEL = 1;
    private static final int DENOMINATOR_LEVEL = 1;

    @Override
    public List<Element2> layout(String formula, RenderStyle style, ParseState state, int formulaCommandIndex) {
        StringBuilder buff = new StringBuilder();
        // buff receives the command text, and layoutFraction expects it to begin with \frac.
        int endAt = formulaCommandIndex + (StringUtils.readCommand(formula.substring(formulaCommandIndex), buff) - 1);

        // layoutFraction calls setFontSize on its style, so it gets a new RenderStyle rather than
        // the caller's.
        List<Element2> newTN = layoutFraction(buff.toString().trim(), new RenderStyle(style), state.cursor, state.baseY);
        // The next element starts one unit right of the fraction.
        state.cursor = LatexUtils.getEdge(newTN, LatexUtils.Direction2.Right) + 1;

        endIndex = endAt;

        return newTN;
    }

    /**
     * Each shift moves a part's left edge to barLeft + (barWidth - width) / 2. Example: a bar at
     * 10 with width 20 and a numerator at 12 with width 6 give offsetX 14, delta 2 and a shift of
     * 5, so the numerator spans 17 to 23 around the bar's center at 20.
     */
    private void alignFraction(List<Element2> numerator,
                               List<Element2> denominator,
                               Element2 bar) {
        float barWidth = LatexUtils.getNodeWidth(bar);

        float offsetX = barWidth - LatexUtils.getWidth(numerator);
        float delta = LatexUtils.getEdge(numerator, LatexUtils.Direction2.Left) -
                LatexUtils.getEdge(bar, LatexUtils.Direction2.Left);
        LatexUtils.shiftHorizontally(numerator, (offsetX / 2) - delta);

        offsetX = barWidth - LatexUtils.getWidth(denominator);
        delta = LatexUtils.getEdge(denominator, LatexUtils.Direction2.Left) - LatexUtils.getEdge(bar, LatexUtils.Direction2.Left);
        LatexUtils.shiftHorizontally(denominator, (offsetX / 2) - delta);

        float barPos = LatexUtils.getEdge(bar, LatexUtils.Direction2.Down);
        float denomPos = LatexUtils.getEdge(denominator, LatexUtils.Direction2.UpLogical);
        // offsetY brings the denominator's UpLogical edge to barPos + 1.
        float offsetY = -(denomPos - barPos - 1);


        LatexUtils.shiftVertically(denominator, offsetY);

        float numPos = LatexUtils.getEdge(numerator, LatexUtils.Direction2.Down);
        barPos = LatexUtils.getEdge(bar, LatexUtils.Direction2.Down);
        // The numerator's Down edge is brought to barPos + 0.8.
        offsetY = barPos - numPos + 0.8f;
        LatexUtils.shiftVertically(numerator, offsetY);
    }

    /**
     * The bar runs from one unit past the leftmost part edge to two units past the rightmost, at
     * baseY. A numerator spanning 10 to 20 and a denominator spanning 8 to 18 give a bar from 9 to
     * 22.
     */
    private Element2 makeFractionBar(List<Element2> numerator,
                                           List<Element2> denominator,
                                           float baseY) {
        float left = LatexUtils.getEdge(numerator, LatexUtils.Direction2.Left);
        float leftDenominator = LatexUtils.getEdge(denominator, LatexUtils.Direction2.Left);
        float startX = left < leftDenominator ? left : leftDenominator;

        float right = LatexUtils.getEdge(numerator, LatexUtils.Direction2.Right);
        float rightDenominator = LatexUtils.getEdge(denominator, LatexUtils.Direction2.Right);

        float endX = right > rightDenominator ? right : rightDenominator;

        startX += 1;
        endX += 2;
        float y = baseY;
        return ItemGroup.create(context.getFontName(), fontMetrics.measure(context.getFontName(), new float[]{startX, y, endX, y}));
    }

    private List<Element2> layoutFraction(String formula,
                                         RenderStyle style,
                                         float startX,
                                         float baseY) {
        // tn is a reference node at the start position, used here only for its axis height.
        TextRun tn = LatexUtils.createSampleNode(startX, baseY, style);
        // A fraction set at any size other than the base font size gets two extra units of left
        // space.
        if (style.getFontSize() != DocumentStyle.baseFontSize) {
            startX += 2;
        }
        formula = formula.substring("\\frac".length()).trim();
        // The baseline below uses this original size, not the shrunk one.
        float prevFontSize = style.getFontSize();
        // Both parts are set at the size minus 3, but never below ScriptMetrics' minimum for the
        // context's script ratio.
        style.setFontSize(ScriptFormula.adjustScriptPosition(style.getFontSize(), context.getScriptRatio()));
        style.applyMathStyle();
        // Example: axisY 100 and an original size of 12 give 100 - 6 - 0.5 = 93.5. Both parts
        // start on this line until alignFraction moves them.
        float fractionBaseLine = tn.getAxisY() - (prevFontSize / 2) - (RULE_THICKNESS / 4);
        List<Element2> numerator = null;
        List<Element2> denominator = null;
        // Without a leading brace, the numerator is the first character. An empty remainder makes
        // charAt(0) throw.
        if (formula.charAt(0) != '{') {
            numerator = context.layoutText(formula.substring(0, NUMERATOR_LEVEL), style,
                    new ParseState(startX, fractionBaseLine));
            formula = formula.substring(NUMERATOR_LEVEL);
            // A braced denominator such as the one in \frac1{x+1} is read by brace depth. The
            // outer braces are dropped, inner braces are kept, and the first balanced group is
            // laid out.
            if (formula.charAt(0) == '{') {
                int level = 0;
                StringBuilder buff = new StringBuilder();
                StringTokenizer tok = new StringTokenizer(formula, "{}", true);
                while (tok.hasMoreElements()) {
                    String el = (String) tok.nextElement();

                    if ("{".equals(el)) {
                        if (level != 0) {
                            buff.append(el);
                        }
                        level++;
                    } else if ("}".equals(el)) {
                        level--;
                        if (level != 0) {
                            buff.append(el);
                        }
                    } else {
                        if (el.length() == 0) {
                            continue;
                        }

                        buff.append(el);
                    }

                    if (level == 0) {
                        String denominatorFormula = buff.toString();
                        denominator = context.layoutText(denominatorFormula, style,
                                new ParseState(startX, fractionBaseLine), false);
                        break;
                    }
                }
            } else {
                // Otherwise the denominator is the next single character, so \frac12 gives 1 over
                // 2.
                denominator = context.layoutText(formula.substring(0, DENOMINATOR_LEVEL), style,
                        new ParseState(startX, fractionBaseLine));
            }
        } else {
            // numeratorChecked marks that the first top-level group has opened, and a second
            // top-level '{' switches to denominatorChecked. buff holds the current group's text
            // without its outer braces.
            int level = 0;
            boolean numeratorChecked = false;
            boolean denominatorChecked = false;
            StringBuilder buff = new StringBuilder();
            StringTokenizer tok = new StringTokenizer(formula, "{}", true);
            while (tok.hasMoreElements()) {
                String el = (String) tok.nextElement();

                if ("{".equals(el)) {
                    if (level == 0) {
                        if (numeratorChecked) {
                            denominatorChecked = true;
                            numeratorChecked = false;
                        } else {
                            numeratorChecked = true;
                        }
                    }

                    if (level != 0) {
                        buff.append(el);
                    }

                    level++;
                } else if ("}".equals(el)) {
                    level--;
                    if (level != 0) {
                        buff.append(el);
                    }
                } else {
                    if (el.length() == 0) {
                        continue;
                    }

                    // Text at depth zero after the numerator group means an unbraced denominator,
                    // as in {a+b}c. Its first character becomes the denominator and the loop ends.
                    if (level == 0 && numeratorChecked) {
                        denominator = context.layoutText(el.substring(0, DENOMINATOR_LEVEL), style,
                                new ParseState(startX, fractionBaseLine), false);
                        buff.delete(0, buff.length());
                        buff.append(el.substring(DENOMINATOR_LEVEL));
                        break;
                    } else {
                        buff.append(el);
                    }
                }

                // A top-level group has just closed. Its text is laid out as the numerator or, for
                // the second group, as the denominator, which ends the loop.
                if (level == 0) {
                    if (numeratorChecked) {
                        numerator = context.layoutText(buff.toString(), style,
                                new ParseState(startX, fractionBaseLine), false);
                    } else if (denominatorChecked) {
                        String denominatorFormula = buff.toString();
                        float updatedBaseY = fractionBaseLine;
                        // A denominator that holds another \frac starts one reduced font size away
                        // from the fraction baseline.
                        if (denominatorFormula.indexOf("\\frac") != -1) {
                            updatedBaseY += style.getFontSize();
                        }

                        denominator = context.layoutText(buff.toString(), style,
                                new ParseState(startX, updatedBaseY), false);
                        buff.delete(0, buff.length());
                        break;
                    }

                    buff.delete(0, buff.length());
                }
            }
        }

        // Every path that sets a denominator sets the numerator first, so this check also rejects
        // inputs such as {a} alone or an unclosed {a.
        if (denominator == null) {
            throw new IllegalArgumentException("Specified formula should has denominator: \\frac" + formula);
        }

        Element2 fractionBar = makeFractionBar(numerator, denominator, fractionBaseLine);
        alignFraction(numerator, denominator, fractionBar);

        List<Element2> totalList = new LinkedList<Element2>();
        totalList.addAll(numerator);
        totalList.add(fractionBar);
        totalList.addAll(denominator);

        return totalList;

    }
}
