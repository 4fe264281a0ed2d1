/*
 * Draws the \TeX and \LaTeX logos by appending a picture environment to the parser, in which each
 * letter is placed with \put at a position scaled from the composer's spacing. For \LaTeX, an L
 * and a raised A come first; T, a lowered E and an X follow for both logos. The composer stays in
 * section mode while the picture is appended, and the text after the logo name is returned as the
 * remainder.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Map;

public class LogoCommand extends LatexCommand {

    private static final String[] LOGO_COMMANDS = new String[]{"\\TeX", "\\LaTeX"};
    private static String matchLogo(String text) {
        for (final String k : LOGO_COMMANDS)
            if (text.startsWith(k))
                return k;

        return null;
    }

    public LogoCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public boolean matches(String text) {
        return matchLogo(text) != null;
    }

    @Override
    public Element2 execute(String text) {
        final String logoCommand = matchLogo(text);
        // The horizontal position is kept in a one-element array and advanced after each letter is
        // placed.
        final float[] offset = new float[]{0}; // Horizontal.
        composer.setSection(true);
        parser.append("\\begin{picture}(0,0)");

        if (logoCommand.equals("\\LaTeX")) {

            // The doubled braces in the pattern produce literal braces around the letter, giving a
            // \put command with the letter as its content.
            parser.append(StringHelper.format("\\put({0},{1}){{L}}", new Object[]{offset[0], 0f}));
            final float spacing = composer.getSpacing();
            // For the A, the float flag is set to the spacing minus 3; afterwards it is set back
            // to the spacing.
            composer.setFloatFlag(spacing - 3f, true);
            // Example: with a spacing of 10 throughout, A goes to x 2 at height 1.8, T to x 6, E
            // to x 11.6 at height -2.15 and X to x 17.2.
            offset[0] += (spacing * 2f) / 10f;

            parser.append(StringHelper.format("\\put({0},{1}){{A}}", new Object[]{offset[0], (spacing * 1.8f) / 10f}));
            composer.setFloatFlag(spacing, true);
            offset[0] += (composer.getSpacing() * 4f) / 10f;
        }

        parser.append(StringHelper.format("\\put({0},{1}){{T}}", new Object[]{offset[0], 0f}));
        offset[0] += (composer.getSpacing() * 5.6f) / 10f;

        parser.append(StringHelper.format("\\put({0},{1}){{E}}", new Object[]{offset[0], -(composer.getSpacing() * 2.15f) / 10f}));
        offset[0] += (composer.getSpacing() * 5.6f) / 10f;

        parser.append(StringHelper.format("\\put({0},{1}){{X}}", new Object[]{offset[0], 0f}));

        // When pending nodes exist, their total width becomes the anchor point before the picture
        // is closed.
        if (composer.getPendingNodes().size() > 0) {
            composer.setAnchorPoint(new SizeF(LatexUtils.getWidth(composer.getPendingNodes()), 0));
        }

        parser.append("\\end{picture}");
        composer.setSection(false);
        setRemainder(LatexUtils.trimAroundBlankLine(text.substring(logoCommand.length())));
        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        for (final String k : LOGO_COMMANDS)
            dictionary.put(k, this);
    }
}
