package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.textlayout.XfaParserSettings;

/**
 * STAND-IN (the XFA layout engine is not built; see the README): the options Form hands the XFA
 * layout engine for a dynamic form - page size, signed rendering, emulation of required groups,
 * the resolvers of images and external resources, and the base URI. It keeps them, and resolves a
 * form's references against the base URI for Form's image lookup.
 */
public class XfaParserOptions
{
    private final PointF pageSize;
    private boolean signed;
    private boolean emulateRequierdGroups;
    private XfaParserSettings resolvers;
    private Uri baseUri;

    public XfaParserOptions(PointF pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setSigned(boolean value)
    {
        signed = value;
    }

    public void setEmulateRequierdGroups(boolean value)
    {
        emulateRequierdGroups = value;
    }

    public void setResolvers(XfaParserSettings value)
    {
        resolvers = value;
    }

    public void setBaseUri(Uri value)
    {
        baseUri = value;
    }

    public Uri getBaseUri()
    {
        return baseUri;
    }

    /** The resolver of the form's references. */
    public ReferenceResolver getResolver()
    {
        return new ReferenceResolver();
    }

    /** Resolves a reference against a base URI, as RFC 3986 does. */
    public static final class ReferenceResolver
    {
        public Uri resolve(Uri baseUri, String reference)
        {
            return new Uri(com.aspose.python.barcode.internal.arrays.ParsedUri.toJavaUri(baseUri).resolve(reference).toString());
        }
    }
}
