package com.aspose.python.pdf.internal.formula;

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

public final class OverlineUnderlineCommand extends LatexCommand {

    private static final int LINE_WEIGHT = 1;

    private Formatter shapeFactory = FormatterRegistry.getInstance().getFormatter();

    public OverlineUnderlineCommand(ParseContext context) {
        super(context);
    }

    @Override
    public boolean isMathMode() {
        return true;
    }

    @Override
    public boolean matches(String term) {
        return "\\overline".equals(term) || "\\underline".equals(term);
    }

    @Override
    public List<FormulaElement> layout(String source, RenderStyle lineStyle, ParseState state, int cursor) {

        String command = StringUtils.readCommandName(source.substring(cursor));
        // matches admits only these two commands, so this check guards direct calls made with
        // another command.
        if (!"\\overline".equals(command) && !"\\underline".equals(command)) {
            throw new IllegalArgumentException("Command parameter should be \\overline or \\underline");
        }

        cursor += command.length();
        // Saved before rendering, because render receives state and may move it.
        float startX = state.x;

        StringBuilder contentBuilder = new StringBuilder(0);
        int consumed = StringUtils.readBracedArgument(source.substring(cursor), contentBuilder, false);

        String inner = contentBuilder.toString();
        List<FormulaElement> innerElements = context.render(inner, lineStyle, state);
        contentBuilder.delete(0, contentBuilder.length());
        float endX = LatexUtils.getEdge(innerElements, LatexUtils.Direction.Right);

        float y = 0f;
        if ("\\overline".equals(command)) {
            // Sets the line at state.y less the argument height and 2 more, which puts it above
            // the argument.
            y = state.y - LatexUtils.getHeight(innerElements, false) - 2f;
        } else if ("\\underline".equals(command)) {
            // Puts the line one unit below the argument's lower edge, not counting descenders.
            y = LatexUtils.getEdge(innerElements, LatexUtils.Direction.DownWithOutDescent) + 1f;
        }

        PathElement createdPath =
                shapeFactory.createPath(context.getCurrentColor(), new float[]{startX, y, endX, y});

        innerElements.add(ItemGroup.ofPath(createdPath.getColor(), createdPath));

        // endIndex names the last consumed character, so consumed is reduced by one.
        consumed--;

        cursor += consumed;
        this.endIndex = cursor;
        state.x = endX;

        return innerElements;
    }
}
