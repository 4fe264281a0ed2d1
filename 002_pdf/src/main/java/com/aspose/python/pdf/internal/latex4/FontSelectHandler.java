package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.Map;

/// <summary>
/// Internal class to handle \selectfont command.
/// </summary>
public class FontSelectHandler extends LatexCommand {
    /// <summary>
    /// Initializes a new instance of the <see cref="FontSelectHandler"/> class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public FontSelectHandler(Parser parser, Composable document) {
        super(parser, document);
    }

    /// <summary>
    /// Parses specified control sequence.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns><c>Element</c> node.</returns>
    /// <exception cref="System.ArgumentNullException">token is <c>null</c>.</exception>
    /// /// <exception cref="System.ArgumentException">Unsupported control sequence.</exception>
    @Override
    public Element2 process(String token) {
        // clear font options
        document.resetFont();
        // allow remove blank lines from border
        setRemainder(LatexUtils.trimAroundBlankLine(token.substring("\\selectfont".length())));

        // Only the font state is reset. No element is produced.
        return null;
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public final boolean canHandle(String token) {
        // Prefix match. process drops exactly the length of \selectfont and keeps the rest, with
        // blank lines trimmed at its edges, as the remainder.
        return token.startsWith("\\selectfont");
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        // Only the bare command name is registered.
        map.put("\\selectfont", this);
    }
}
