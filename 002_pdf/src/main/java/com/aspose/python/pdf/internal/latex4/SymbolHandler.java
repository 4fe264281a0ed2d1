package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.formula.LatexSymbolParser;
import com.aspose.python.pdf.internal.latexfonts.FormatterRegistry;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.layout14.ItemGroup;
import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/// <summary>
/// Processes symbols.
/// </summary>
public class SymbolHandler extends LatexCommand {
    /// <summary>
    /// Initializes a new instance of the SymbolHandler class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    public SymbolHandler(Parser parser, Composable document) {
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
        // symbol info
        LatexSymbolParser.SymbolEntry sym = LatexSymbolParser.findSymbol(token, false);

        // add symbol to the output
        Element2 el = document.createText(sym.getUnicode());

        // The single text node is wrapped in a list because append, the formatter and ItemGroup
        // take lists or arrays.
        List nodeList = new LinkedList(Arrays.asList(el));

        // append the nodes unless in display mode
        if (!parser.isDisplayMode())
            document.append(nodeList);

        // allow remove blank lines from border
        setRemainder(LatexUtils.trimAroundBlankLine(token.substring(sym.getLatex().length())));

        if (nodeList.size() == 0)
            return null;

        // Same rule as for text: without a wrapper or box the formatted node is returned.
        // Otherwise it is grouped into the document's nodes and null is returned.
        if (!document.needsWrapper() && !document.needsBox()) {
            return FormatterRegistry.getInstance().getFormatter().format((Element2[]) nodeList.toArray(new Element2[0]));
        }
        Element2 group = ItemGroup.create(document, (Element2[]) nodeList.toArray(new Element2[0]));
        document.getNodes().add(group);
        return null;
    }

    @Override
    public final boolean canHandle(String token) {
        // process repeats this lookup and uses the result without a null check. Through parse, it
        // only runs after this returned true.
        return LatexSymbolParser.findSymbol(token, false) != null;
    }

    @Override
    public void register(Map<String, LatexCommand> map) {
        // Names already present are skipped, so handlers registered earlier keep their commands.
        // This makes registration order significant.
        for (LatexSymbolParser.SymbolEntry sym : LatexSymbolParser.SYMBOLS) {
            // a command that is already registered keeps priority
            if (!map.containsKey(sym.getLatex())) {
                map.put(sym.getLatex(), this);
            }
        }
    }
}
