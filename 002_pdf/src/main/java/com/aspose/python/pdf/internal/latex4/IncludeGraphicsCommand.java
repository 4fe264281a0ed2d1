/*
 * Handles \includegraphics by turning its brace argument into an image element. execute reads the
 * file name from the first brace pair and resolves it against the parser's base path when no parse
 * listener is set. It reads an optional width and height from the bracket options and asks the
 * composer for either an automatically sized or an explicitly sized image. The element is added to
 * the composer's nodes, and also to the pending nodes in block mode. The text after the closing
 * brace becomes the remainder.
 */
package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.parsing.Parser;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.diagnostics.ParseListener;
import com.aspose.python.pdf.internal.diagnostics.ParseException;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

public class IncludeGraphicsCommand
        extends LatexCommand {
    public IncludeGraphicsCommand(Parser parser, Composable composer) {
        super(parser, composer);
    }

    @Override
    public Element2 execute(String text) {
        // The closing brace is searched for from the opening one, so a "}" before the "{" is not
        // taken.
        final int leftBrace = text.indexOf('{');
        final int rightBrace = text.indexOf('}', leftBrace);
        final String imageFile = text.substring(leftBrace + 1, rightBrace);
        final ParseListener listener = parser.getListener();
        // With a listener the name is passed on as written; without one it is joined to the base
        // path and checked by resolveInBasePath.
        final String location = listener == null ? resolveInBasePath(parser.getBasePath() + File.separator, imageFile) : imageFile;
        final SizeF dimensions = parseDimensions(text).getSize();
        Element2 element;

        // parseDimensions yields either two numbers or two NaNs, so this test picks automatic
        // sizing exactly when no usable size option was given.
        if (FloatFormatter.isNaN(dimensions.getWidth()) && FloatFormatter.isNaN(dimensions.getHeight()))
            element = composer.addImageAuto(location, listener);
        else
            element = composer.addImageFile(location, dimensions.getWidth(), dimensions.getHeight(), listener);

        composer.addNodes(new LinkedList<>(Arrays.asList(element)));

        // In block mode the element is also recorded in the pending nodes, in addition to being
        // added above.
        if (composer.isBlock())
            composer.getPendingNodes().add(element);

        setRemainder(LatexUtils.trimAroundBlankLine(text.substring(rightBrace + 1)));
        return null;
    }

    /**
     * Rejects names that leave the base folder once normalised. With base "/docs/", the name
     * "../x.png" gives "/docs/../x.png", which normalises to "/x.png"; that does not start with
     * "/docs", so a ParseException is thrown.
     */
    private static String resolveInBasePath(String baseFolder, String imageFile) {
        final String location = baseFolder + imageFile;
        final Path base = Paths.get(baseFolder).toAbsolutePath().normalize();

        // Path.startsWith compares whole name elements, so a path under "/docsx" does not count as
        // being under "/docs".
        if (!Paths.get(location).toAbsolutePath().normalize().startsWith(base))
            throw new ParseException("\\includegraphics: Invalid image path " + imageFile + ".");

        return location;
    }

    private static SizeF parseDimensions(String text) {
        final int openBracket = text.indexOf('[');

        final int leftBrace = text.indexOf('{');

        // Options count only when a "[" comes before the first "{"; a bracket inside or after the
        // file name is ignored.
        if (openBracket == -1 || (leftBrace != -1 && openBracket > leftBrace))
            return new SizeF(Float.NaN, Float.NaN);

        final String options = text.substring(openBracket + 1, text.indexOf(']', openBracket));
        // Both values are needed, width first, as whole numbers in points. "[width=100pt,
        // height=50pt]" gives a size of 100 by 50, while a missing height or a decimal value such
        // as 1.5pt gives no size.
        final RegexPattern pattern = new RegexPattern("width\\s*=\\s*([0-9]+)\\s*pt\\s*,\\s*height\\s*=\\s*([0-9]+)\\s*pt");
        final RegexMatch optionsMatch = pattern.matcher(options);

        if (optionsMatch.isSuccess()) {
            final String width = optionsMatch.getGroups().getGroup(1).getValue();
            final String height = optionsMatch.getGroups().getGroup(2).getValue();

            return new SizeF(FloatFormatter.parseFloat(width), FloatFormatter.parseFloat(height));
        }

        return new SizeF(Float.NaN, Float.NaN);
    }

    @Override
    public final boolean matches(String text) {
        return text.startsWith("\\includegraphics");
    }

    @Override
    public void register(Map<String, LatexCommand> dictionary) {
        dictionary.put("\\includegraphics", this);
    }
}
