/*
 * Lays out the argument of a font-switching math command such as \mathbf in a font taken from a
 * fixed table. layout reads the control word, finds its row with findStyle and reads the argument
 * after it. It then sends that argument to the context's layoutText with a new RenderStyle that
 * keeps the current font size but uses the row's font name and style number. matchesCommand uses
 * the same lookup, so it accepts only the listed commands.
 */
package com.aspose.python.pdf.internal.formula;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.latex.CommandProcessor;
import com.aspose.python.pdf.internal.latex.ParseContext;
import com.aspose.python.pdf.internal.latex.ParseContext.ParseState;
import com.aspose.python.pdf.internal.latex.RenderStyle;
import com.aspose.python.pdf.internal.layout14.StringUtils;

import java.util.List;

/**
 * The type Command processor, that changes the "current" font in the render style.
 */
public final class FontStyleFormula extends CommandProcessor {

    public FontStyleFormula(ParseContext context) {
        super(context);
    }

    @Override
    public List<Element2> layout(String formula, RenderStyle style, ParseState state, int formulaCommandIndex) {
        String cmd = StringUtils.readControlWord(formula.substring(formulaCommandIndex));
        // findStyle returns null for an unlisted command, so layout needs a command that
        // matchesCommand has accepted.
        FontStyle2 fs = findStyle(cmd);
        // endCmd is the position just after the command name, which is where the argument starts.
        int endCmd = formulaCommandIndex + fs.getCommand().length();
        cmd = formula.substring(endCmd);
        StringBuilder buff = new StringBuilder();
        int argLength = StringUtils.readCommand(cmd, buff, false);
        String fontName1 = fs.getFontName();
        int style1 = fs.getStyle();
        RenderStyle style2 = new RenderStyle(fontName1, style1, style.getFontSize());
        List<Element2> newTN = context.layoutText(buff.toString(), style2, state);
        buff.delete(0, buff.length());
        // Like SpaceFormula's cmd.length() - 1, this subtracts one from the length that was read.
        endIndex = endCmd + (argLength - 1);
        return newTN;
    }

    /**
     * Checks every row and keeps the last one whose command is a prefix of cmd. No listed command
     * is a prefix of another, so at most one row can match, and null means none did.
     */
    private FontStyle2 findStyle(String cmd) {
        FontStyle2 result = null;
        for (FontStyle2 fs : FontStyle2.values()) {
            if (cmd.startsWith(fs.getCommand())) {
                result = fs;
            }
        }

        return result;
    }

    @Override
    public boolean matchesCommand(String command) {
        return findStyle(command) != null;
    }

    @Override
    public boolean hasArgument() {
        return false;
    }

    /**
     * Lists the accepted commands, each paired with the font name and style number used for its
     * argument.
     */
    private enum FontStyle2 {
        MathNormal("\\mathnormal", "Latin Modern Roman", 2),
        MathRm("\\mathrm", "Latin Modern Roman", 0),
        MathIt("\\mathit", "Latin Modern Roman", 2),
        MathBf("\\mathbf", "Latin Modern Roman", 1),
        MathSf("\\mathsf", "Computer Modern SansSerif", 0),
        MathTt("\\mathtt", "Computer Modern Typewriter", 0),
        MathCal("\\mathcal", "Computer Modern math symbols", 0),
        MathFrac("\\mathfrak", "Eufrak", 0),
        MathBb("\\mathbb", "AMSb", 0);

        private final String command;
        private final String fontName;
        private final int style;

        /**
         * Instantiates a new Font style to command.
         *
         * @param command  the command
         * @param fontName the name
         * @param style2   the style
         */
        FontStyle2(String command, String fontName, int style2) {
            this.command = command;
            this.fontName = fontName;
            this.style = style2;
        }

        /**
         * Returns the command.
         *
         * @return the command
         */
        private String getCommand() {
            return command;
        }

        /**
         * Returns the font name.
         *
         * @return the name
         */
        private String getFontName() {
            return fontName;
        }

        /**
         * Returns the font style.
         *
         * @return the style
         */
        private int getStyle() {
            return style;
        }
    }

}
