package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.XfaParserOptions;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Uri;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the resolvers Form gives the XFA
 * layout engine - one for the images an XFA form names by URI, one for external resources - and
 * the base URI relative references are read against. It only keeps them.
 */
public class XfaParserSettings
{
    /** The base URI of a form's relative references. */
    public static final String BASE_URI = "file:///";

    /** Opens an image the form names by URI. */
    public interface UriResolver
    {
        Stream resolve(Uri uri, XfaParserOptions options);
    }

    /** Opens an external resource the form names. */
    public interface StreamResolver
    {
        Stream resolve(String uri);
    }

    private final UriResolver uriResolver;
    private final StreamResolver streamResolver;
    private final XfaParserOptions options;

    public XfaParserSettings(UriResolver uriResolver, StreamResolver streamResolver, XfaParserOptions options)
    {
        this.uriResolver = uriResolver;
        this.streamResolver = streamResolver;
        this.options = options;
    }
}
