package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.nodes.BreakNode;
import com.aspose.python.pdf.internal.nodes.ElementBuilder;
import com.aspose.python.pdf.internal.nodes.SpaceNode;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.LinkedList;
import java.util.List;

/// <summary>
/// Internal class to return text
/// </summary>
public class TextHandler extends LatexCommand {

    /// <summary>
    /// Initializes a new instance of the <see cref="TextHandler"/> class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public TextHandler(Parser parser, Composable document) {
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
        // remember the token being processed
        parser.setCurrentToken(token);

        // nothing is produced while the document is inactive
        if (!document.isActive()) {
            // While the document is inactive, the token is consumed entirely and nothing is built
            // or appended.
            setRemainder("");
            return null;
        }

        ElementBuilder builder = new ElementBuilder(document);
        List nodeList = new LinkedList();
        if (!parser.isMathMode()) {
            // build text nodes

            String[] arr = StringHelper.split(token, '{', '}');
            // Outside math mode the text is split at brace characters. The braces themselves are
            // not built into text nodes, and each piece is built separately.
            LatexUtils.removeEmptyStrings(arr);
            for (int i = 0; i < arr.length - 1; i++) {
                nodeList.addAll(builder.build(arr[i], parser.isMathMode()));

            }
            nodeList.addAll(builder.build(arr[arr.length - 1], parser.isMathMode()));

        } else {
            // In math mode the whole token, braces included, goes to the builder.
            nodeList.addAll(builder.build(token, parser.isMathMode()));
        }

        if (!nodeList.isEmpty()) {
            // append the nodes unless in display mode
            if (!parser.isDisplayMode())
                document.append(nodeList);

            // Spaces and breaks are removed only after appending. The document keeps them, but the
            // returned or grouped element does not.
            LatexUtils.removeNodesOfType(nodeList, SpaceNode.class);
            LatexUtils.removeNodesOfType(nodeList, BreakNode.class);

            // empty?
            if (!nodeList.isEmpty()) {
                // Without a wrapper or box the formatted nodes are returned. Otherwise they are
                // grouped, added to the document's nodes, and null is returned.
                if (!document.needsWrapper() && !document.needsBox()) {
                    // return formatted nodes
                    return FormatterRegistry.getInstance().getFormatter().format((Element2[]) nodeList.toArray(new Element2[0]));
                }

                Element2 group = ItemGroup.create(document, (Element2[]) nodeList.toArray(new Element2[0]));
                document.getNodes().add(group);
            }
        }

        // An empty remainder means the whole token has been consumed.
        setRemainder("");
        return null;
    }

    /// <summary>
    /// Determines whether the specified token can be processed.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns>Check that it can process token.</returns>
    @Override
    public final boolean canHandle(String token) {
        // we can handle all non-mathmode tokens and in mathmode as well
        return !LatexUtils.isMathMode(token) || parser.isMathMode();
    }
}
