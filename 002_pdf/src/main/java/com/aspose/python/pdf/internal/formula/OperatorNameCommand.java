package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.formatter.Formatter;
import com.aspose.python.pdf.internal.graphics.FormulaElement;
import com.aspose.python.pdf.internal.latex4.LatexCommand;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Function names such as \sin are drawn upright as plain text in the text font, with no argument
 * handling.
 */
public final class OperatorNameCommand extends LatexCommand {

    private static final int FLAG_NONE = 0;

    /**
     * matchOperatorName takes the first listed name that the term begins with and that no letter
     * follows, so \cos does not match \cosh, \inf does not match \infty, \sup does not match \supset.
     */
    private static final String[] operatorNames = new String[]{
            "\\arg", "\\cosh", "\\cos", "\\coth", "\\cot", "\\csc", "\\det", "\\dim", "\\exp", "\\deg",
            "\\gcd", "\\hom", "\\inf", "\\ker", "\\liminf", "\\limsup", "\\lg", "\\ln", "\\log", "\\max",
            "\\min", "\\Pr", "\\sec", "\\sinh", "\\sin", "\\sup", "\\tanh", "\\tan", "\\arccos",
            "\\arcsin", "\\arctan"
    };
    private Formatter shapeFactory;

    public OperatorNameCommand(ParseContext context) {
        super(context);
        initShapeFactory();
    }

    @Override
    public boolean isMathMode() {
        return true;
    }

    @Override
    public boolean matches(String term) {
        // This is a prefix test, so a term only has to begin with a listed name that no letter follows.
        return matchOperatorName(term) != null;
    }

    @Override
    public List<FormulaElement> layout(String source, RenderStyle lineStyle, ParseState state, int cursor) {

        // The backslash is stripped, so "\sin" is drawn as "sin".
        String nameOfFunction = matchOperatorName(StringUtils.readCommandName(source.substring(cursor)));
        List<FormulaElement> formulaElements = new LinkedList<>();

        // draw the operator name as plain text
        FormulaElement lineAsText =
                shapeFactory.createText(nameOfFunction, context.getCurrentColor(), state.x, state.y,
                        context.getTextFont(), FLAG_NONE, lineStyle.getFontSize(),
                        LatexUtils.CoordinateSystem.Screen);

        formulaElements.add(lineAsText);

        // The advance is exactly the text width, with no extra spacing.
        state.x += LatexUtils.getWidth(formulaElements);

        // The name is one char shorter than the command, so endIndex lands on its last char:
        // "\sin" at 0 gives 3.
        cursor += nameOfFunction.length();
        this.endIndex = cursor;

        return formulaElements;
    }

    private void initShapeFactory() {
        this.shapeFactory = FormatterRegistry.getInstance().getFormatter();
    }

    private String matchOperatorName(String term) {
        for (String op : operatorNames) {
            if (term.startsWith(op) && (term.length() == op.length() || !Character.isLetter(term.charAt(op.length())))) {
                return op.substring(1);
            }
        }
        return null;
    }
}
