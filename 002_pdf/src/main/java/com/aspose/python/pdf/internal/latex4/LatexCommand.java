package com.aspose.python.pdf.internal.latex4;

import com.aspose.python.pdf.internal.culture.CultureContext;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.latexfonts.Guard;
import com.aspose.python.pdf.internal.layout16.Composable;
import com.aspose.python.pdf.internal.parsing.Parser;

import java.util.Map;

/// <summary>
/// Base class to handle LaTeX control sequences.
/// </summary>
public abstract class LatexCommand {
    // culture applied whenever a handler is created
    static CultureInfo CULTURE = CultureInfo.forName("en-US");

    /**
     * Both fields are never null after construction, because the constructor rejects null
     * arguments before assigning them.
     */
    protected final Parser parser;
    protected final Composable document;
    private String remainder;

    /// <summary>
    /// Initializes a new instance of the LatexCommand class.
    /// </summary>
    /// <param name="parser">Parser that drives the processing.</param>
    /// <param name="document">Document instance to manipulate with.</param>
    protected LatexCommand(Parser parser, Composable document) {
        // Every handler construction sets the shared culture to CULTURE, and it does so before the
        // null checks. A constructor call that then throws has still changed the culture.
        CultureContext.getInstance().setCulture(CULTURE);
        Guard.requireNonNull(parser, "parser");
        Guard.requireNonNull(document, "document");

        this.parser = parser;
        this.document = document;
    }

    /// <summary>
    /// Parses specified control sequence.
    /// </summary>
    /// <param name="token">Token with control sequence.</param>
    /// <returns><c>Element</c> node.</returns>
    /// <exception cref="System.ArgumentNullException">token is <c>null</c>.</exception>
    /// /// <exception cref="System.ArgumentException">Unsupported control sequence.</exception>
    public final Element2 parse(String token) {
        // Null is rejected here, so canHandle and process never receive a null token through
        // parse.
        Guard.requireNonNull((Object) token, "token");
        if (!canHandle(token)) {
            throw new IllegalArgumentException("Specified token can't be parsed with current parser: " + token);
        }

        // Implementations may rely on canHandle having accepted the token, for example when a
        // lookup result is used without a null check.
        return process(token);
    }

    public abstract Element2 process(String token);

    /// <summary>
    /// Gets remainder of processed control sequence.
    /// </summary>
    public final String getRemainder() {
        // Stays null until a subclass calls setRemainder.
        return remainder;
    }

    public abstract boolean canHandle(String token);

    protected void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    /**
     * By default nothing is registered. Subclasses map their command names to this instance.
     */
    public void register(Map<String, LatexCommand> map) { }
}
