/*
 * Lays out \sqrt with an optional [degree] and a braced radicand. The degree is rendered nested at
 * the reduced math size. The radicand is rendered at the current nesting level from a copy of the
 * pen state. layoutRoot shifts both right, draws the radical sign as a polyline with a second
 * thickening stroke, and lifts the degree onto the sign's left tick. The pen ends at the right
 * edge of the whole result.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.fontsize.FontSizes;
import com.aspose.python.pdf.internal.formatter.Formatter;
import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.graphics.PathElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.List;

public final class SqrtCommand extends LatexCommand {

    private static final int DEFAULT_DEGREE = 1;
    private static final int DEFAULT_INDEX = 1;

    /**
     * Taken from the registry and used to create both radical paths.
     */
    private Formatter shapeFactory =
            FormatterRegistry.getInstance().getFormatter();

    public SqrtCommand(ParseContext context) {
        super(context);
    }

    @Override
    public boolean isMathMode() {
        return true;
    }

    @Override
    public boolean matches(String term) {
        return "\\sqrt".equals(term);
    }

    @Override
    public List<FormulaElement> layout(String source, RenderStyle lineStyle, ParseState state, int cursor) {
        cursor += "\\sqrt".length();

        StringBuilder contentBuilder = new StringBuilder(0);
        int consumed = StringUtils.readOptionalArgument(source.substring(cursor), contentBuilder, false);
        String degre = contentBuilder.toString();

        // The cursor moves past the brackets only when a degree is present.
        if (!degre.isEmpty()) {
            cursor += consumed;
        }

        List<FormulaElement> degreeElements = null;
        if (!degre.isEmpty()) {

            // degree as in \sqrt[2]{2}, with reduced font
            RenderStyle newLineStyle =
                    new RenderStyle(lineStyle.getFontName(), lineStyle.getFontStyle(),
                            FontSizes.reducedSize(context.getMathStyle()));

            degreeElements = context.renderNested(degre, newLineStyle, state, false);
            contentBuilder.delete(0, contentBuilder.length());
        }

        consumed = StringUtils.readBracedArgument(source.substring(cursor), contentBuilder, false);
        // endIndex names the last consumed character, so one is taken off.
        consumed--;
        String inner = contentBuilder.toString();
        List<FormulaElement> innerElements = context.renderAtLevel(inner, lineStyle,
                new ParseState(state), nestingLevel);
        contentBuilder.delete(0, contentBuilder.length());

        List<FormulaElement> formulaElements = layoutRoot(innerElements, degreeElements, lineStyle.getFontSize(), state.x);

        state.x = LatexUtils.getEdge(formulaElements, LatexUtils.Direction.Right);

        cursor += consumed;
        this.endIndex = cursor;

        return formulaElements;
    }

    private List<FormulaElement> layoutRoot(List<FormulaElement> innerElements,
                                            List<FormulaElement> degreeElements, float fontSize, float startX) {
        // A tenth of the font size, used for the small tick and for spacing offsets.
        float mistake = fontSize / 10f;

        float innerPartHeight = LatexUtils.getFullHeight(innerElements, true);
        float innerPartWidth = LatexUtils.getWidth(innerElements);

        float degreeCorrection;
        // The sign's depth grows with the log of the radicand height. At size 12, a radicand up to
        // 12 high gives 6, and one 24 high gives log10(24)/2*12 ≈ 8.28.
        if (innerPartHeight <= fontSize) {
            degreeCorrection = fontSize / 2f;
        } else {
            degreeCorrection = (float) (Math.log10(innerPartHeight) / 2f * fontSize);
        }

        float factor = 2f;
        float part = degreeCorrection / factor;
        // Makes room for the sign by shifting 1.5*part plus 1/(1.5*mistake). At size 12 with a
        // correction of 6, part is 3 and the shift is 4.5 + 0.56 ≈ 5.06.
        LatexUtils.shiftHorizontally(innerElements, part * 1.5f + (1f / (0.75f * factor * mistake)));

        if (degreeElements != null) {
            // The degree moves only part/1.5, so it stays to the left, over the sign's tick.
            LatexUtils.shiftHorizontally(degreeElements, part / 1.5f);
        }

        float leftBottomY = LatexUtils.getEdge(innerElements, LatexUtils.Direction.Down);

        // Five points: a short rising tick from left of startX, then the tick's top. Next comes
        // the bottom vertex, part to the right of startX, then the top corner at 1.5*part, which
        // matches the radicand shift. Last is the bar across the radicand width plus 1, one unit
        // above the radicand's top.
        float p[] =
                new float[]{startX - mistake, leftBottomY - degreeCorrection + mistake,
                        startX, leftBottomY - degreeCorrection,
                        startX + part, leftBottomY,
                        startX + factor * 0.75f * part, leftBottomY - innerPartHeight - 1,
                        startX + factor * 0.75f * part + innerPartWidth + 1.0F,
                        leftBottomY - innerPartHeight - 1};
        PathElement sqrtPath = shapeFactory.createPath(context.getCurrentColor(), p);

        float indent = 0.4f;
        // A second stroke runs parallel to the descending segment, offset 0.4 left and 0.4 down,
        // to thicken it.
        p = new float[]{
                startX - indent, leftBottomY - degreeCorrection + indent,
                startX + part - indent, leftBottomY + indent
        };
        PathElement linePath = shapeFactory.createPath(context.getCurrentColor(), p);

        if (degreeElements != null) {
            // Puts the degree's lower edge at the height where the tick starts.
            float dy = leftBottomY - degreeCorrection - LatexUtils.getEdge(degreeElements, LatexUtils.Direction.Down) +
                    mistake;
            LatexUtils.shiftVertically(degreeElements, dy);
            innerElements.addAll(degreeElements);
        }

        innerElements.add(ItemGroup.ofPath(sqrtPath.getColor(), sqrtPath));
        innerElements.add(ItemGroup.ofPath(sqrtPath.getColor(), linePath));

        return innerElements;
    }
}
