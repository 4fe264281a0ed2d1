/*
 * Supplies image and font bytes to the XFA import by asking caller-provided getters first and
 * falling back to the base ImportResourceLoader. The constructor registers one image getter in
 * imageGetters and one font getter in fontGetters. Each collection's initializer creates a
 * dispatcher, stored in imageGetter or fontGetter, that calls every getter in that collection's
 * lf_3 and returns the last result. lI serves images and lf serves fonts: each copies a non-null
 * stream into a byte array and defers to the base class when its getter yields null.
 * XfaImageGetter and XfaFontGetter also offer beginInvoke/endInvoke pairs that run invoke through
 * l74f.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Uri;

import java.util.Iterator;

class XfaResourceLoader extends ApsUsingConverter.ImportResourceLoader {
    /**
     * Has no initializer of its own; it is assigned while imageGetters is being constructed, so it
     * is already set before the constructor body runs.
     */
    private XfaImageGetter imageGetter;
    public final com.aspose.python.pdf.internal.l89p.lf<XfaImageGetter> imageGetters = new com.aspose.python.pdf.internal.l89p.lf<XfaImageGetter>() {
        {
            imageGetter = new XfaImageGetter() {
                @Override
                public Stream invoke(Uri uri, XfaParserOptions options) {
                    Stream result = null;
                    // Every getter is called, even after one returns a stream, and only the last
                    // result is kept, so a later null replaces an earlier stream.
                    for (Iterator iterator = lf_3.iterator(); iterator.hasNext();) {
                        XfaImageGetter getter = (XfaImageGetter) iterator.next();
                        result = getter.invoke(uri, options);
                    }
                    return result;
                }
            };
        }
    };
    private XfaFontGetter fontGetter;
    public final com.aspose.python.pdf.internal.l89p.lf<XfaFontGetter> fontGetters = new com.aspose.python.pdf.internal.l89p.lf<XfaFontGetter>() {
        {
            fontGetter = new XfaFontGetter() {
                @Override
                public Stream invoke(String resourceId) {
                    Stream result = null;
                    // As with images, all font getters run and the last result wins.
                    for (Iterator iterator = lf_3.iterator(); iterator.hasNext();) {
                        XfaFontGetter getter = (XfaFontGetter) iterator.next();
                        result = getter.invoke(resourceId);
                    }
                    return result;
                }
            };
        }
    };
    private XfaParserOptions _parserOptions;
    public static String RESOURCE_PREFIX = "res://" + "xfa.exe" + "/";
    private XfaResourceLoader() {
    }

    /**
     * Both getters must be non-null, or a PdfException is thrown. ParserOptions is not checked and
     * is handed unchanged to the image getters.
     */
    public XfaResourceLoader(XfaImageGetter imageasync, XfaFontGetter fontasync, XfaParserOptions ParserOptions) {
        if (imageasync == null || fontasync == null)
            throw new PdfException("Supplied image getter and fond getter may not be null!");

        imageGetters.lf(imageasync);
        fontGetters.lf(fontasync);

        _parserOptions = ParserOptions;
    }

    @Override
    protected byte[] lI(Uri uri, String[] parameters) {
        // lI queries the image getters; fontGetter is consulted in lf.
        Stream fontStream = imageGetter.invoke(uri,
                _parserOptions);

        if (fontStream != null) {
            // An l1j stream is returned through its lt() without being copied through the buffer.
            if (fontStream instanceof com.aspose.python.pdf.internal.ms.System.IO.l1j) {
                com.aspose.python.pdf.internal.ms.System.IO.l1j fontStreamArray = (com.aspose.python.pdf.internal.ms.System.IO.l1j) fontStream;
                return fontStreamArray.lt();
            } else {
                byte[] dataBuffer = new byte[8192];
                com.aspose.python.pdf.internal.ms.System.IO.l1j memoryStream = new com.aspose.python.pdf.internal.ms.System.IO.l1j();
                try {
                    int bytesRead;

                    // Reads in 8192-byte chunks until read returns 0 or less.
                    while ((bytesRead = fontStream.read(dataBuffer, 0, dataBuffer.length)) > 0) {
                        memoryStream.write(dataBuffer, 0, bytesRead);
                    }

                    return memoryStream.lt();
                } finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            }
        } else {
            // A null from the image getters hands the request to the base loader with the same uri
            // and parameters.
            return super.lI(uri, parameters);
        }
    }

    @Override
    public Uri resolveUri(Uri resourceLocation, String path) {
        return super.resolveUri(resourceLocation, path);
    }

    @Override
    protected byte[] lf(Uri uri, String[] parameters) {
        String resourceId = com.aspose.python.pdf.internal.ms.System.l10l.lb(uri.getAbsoluteUri(),
                RESOURCE_PREFIX.length());

        Stream fontStream = fontGetter.invoke(resourceId);

        // Unlike lI, there is no shortcut for an l1j stream, so every non-null font stream is
        // copied chunk by chunk.
        if (fontStream != null) {
            byte[] dataBuffer = new byte[8192];
            com.aspose.python.pdf.internal.ms.System.IO.l1j memoryStream = new com.aspose.python.pdf.internal.ms.System.IO.l1j();
            try {
                int bytesRead = 0;

                while ((bytesRead = fontStream.read(dataBuffer, 0, dataBuffer.length)) > 0) {
                    memoryStream.write(dataBuffer, 0, bytesRead);
                }

                return memoryStream.lt();
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }
            }
        } else {
            // A null from the font getters hands the request to the base loader unchanged.
            return super.lf(uri, parameters);
        }
    }

    public abstract static class XfaImageGetter extends com.aspose.python.pdf.internal.ms.System.l7j {
        public abstract Stream invoke(Uri uri, XfaParserOptions options);

        /**
         * Wraps invoke in an l74f.lf task whose lI stores the returned stream with pushResult,
         * passing callback and state through; endInvoke later reads that stream back with
         * peekResult.
         */
        public final com.aspose.python.pdf.internal.ms.System.l5h beginInvoke(final Uri uri, final XfaParserOptions options,
                com.aspose.python.pdf.internal.ms.System.l0h callback, Object state) {
            return com.aspose.python.pdf.internal.l74f.lI.lI(new com.aspose.python.pdf.internal.l74f.lf(this, callback, state) {
                @Override
                public void lI() {
                    XfaImageGetter.this.pushResult(XfaImageGetter.this.invoke(uri, options));
                }
            });
        }

        public final Stream endInvoke(com.aspose.python.pdf.internal.ms.System.l5h result) {
            // The handle passed here should be the one beginInvoke returned; it goes to l74f.lI.lI
            // before peekResult reads the stored stream.
            com.aspose.python.pdf.internal.l74f.lI.lI(this, result);
            return (Stream) peekResult();
        }
    }

    public abstract static class XfaFontGetter extends com.aspose.python.pdf.internal.ms.System.l7j {
        public abstract Stream invoke(String resourceId);

        /**
         * Same pattern as the image getter, with the resource id as the only argument passed to
         * invoke.
         */
        public final com.aspose.python.pdf.internal.ms.System.l5h beginInvoke(final String resourceId,
                com.aspose.python.pdf.internal.ms.System.l0h callback, Object state) {
            return com.aspose.python.pdf.internal.l74f.lI.lI(new com.aspose.python.pdf.internal.l74f.lf(this, callback, state) {
                @Override
                public void lI() {
                    XfaFontGetter.this.pushResult(XfaFontGetter.this.invoke(resourceId));
                }
            });
        }

        public final Stream endInvoke(com.aspose.python.pdf.internal.ms.System.l5h result) {
            com.aspose.python.pdf.internal.l74f.lI.lI(this, result);
            return (Stream) peekResult();
        }
    }

    /**
     * Registers the names "Image" and "Font" for the values 0 and 1 with l4v, using Integer as the
     * underlying type.
     */
    private static final class ResourceType extends com.aspose.python.pdf.internal.ms.System.l4v {
        public static final int IMAGE = 0;
        public static final int FONT = 1;

        static {
            com.aspose.python.pdf.internal.ms.System.l4v.register(new com.aspose.python.pdf.internal.ms.System.l4v.lb(ResourceType.class, Integer.class) {
                {
                    lI("Image", 0L);
                    lI("Font", 1L);
                }
            });
        }
    }
}
