package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.layout14.StringUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.List;
import java.util.Map;

/// <summary>
/// Internal class to deal with Space command.
/// </summary>
public class SpaceHandler extends LatexCommand {
    /// <summary>
    /// Initializes a new instance of the <see cref="SpaceHandler"/> class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public SpaceHandler(Parser parser, Composable document) {
        super(parser, document);
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public boolean canHandle(String token) {
        // Accepts a control space and \, by prefix, so any text that follows becomes the
        // remainder.
        return StringHelper.startsWith(token, "\\ ") || StringHelper.startsWith(token, "\\,");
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
        // parse control sequence
        String command = null;
        // In math mode the token is not split, so the remainder stays null.
        String remainder = null;
        if (!parser.isMathMode()) {
            String[] commandHolder = new String[1];
            String[] remainderHolder = new String[1];

            // The command and the text after it come back through the one-element arrays.
            StringUtils.splitCommandAndArgument(token, commandHolder, remainderHolder);
            command = commandHolder[0];
            remainder = remainderHolder[0];
        }

        // construct nodes
        List nodeList = LatexUtils.toNodeList(document.createText(" "));

        // append the nodes unless in display mode
        if (!parser.isDisplayMode())
            document.append(nodeList);

        // wrap if there any nodes can be formatted
        if (nodeList.size() > 0)
            return FormatterRegistry.getInstance().getFormatter().format((Element2[]) nodeList.toArray(new Element2[0]));

        // allow remove blank lines from border
        setRemainder(LatexUtils.trimAroundBlankLine(remainder));
        // Reached only when the node list is empty. When nodes exist, the method returns early and
        // the remainder is not set during this call.
        return null;
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        // Both spacing commands share this instance.
        map.put("\\ ", this);
        map.put("\\,", this);
    }
}
