/*
 * Converts HTML or SVG input into output and offers one static overload for each pairing of input,
 * options and destination. The input can be a loaded document, a Url, a path, an HTML/CSS path
 * pair or a stream. The output goes to a target path, an ICreateStreamProvider or a caller's
 * collection of streams, or comes back as a ContentDocument. Each overload wraps its input in a
 * source object and passes it, with the options, to one of six shared static backends: htmlLoader,
 * documentSaver, streamLoader, svgLoader, fileLoader or resultFactory. Each backend returns a
 * ConversionResult, and throwIfFailed turns a failed one into a thrown exception. The htmlLoader
 * paths also open a SecurityFlagProperty scope on their Configuration, and the StreamSource and
 * HtmlStreamSource paths dispose their source; both happen in finally blocks.
 */
package com.aspose.python.pdf.internal.htmlconversion;

import com.aspose.python.pdf.internal.conversion.ConversionOptions;
import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;
import com.aspose.python.pdf.internal.html.Configuration;
import com.aspose.python.pdf.internal.html.ContentDocument;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.svg.SVGDocument;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.html.io.MemoryCreateStreamProvider;
import com.aspose.python.pdf.internal.html.saving.DefaultSaveOptions;
import com.aspose.python.pdf.internal.html.saving.HtmlRenderingOptions;
import com.aspose.python.pdf.internal.html.saving.ImageSaveOptions;
import com.aspose.python.pdf.internal.html.saving.MHTMLSaveOptions;
import com.aspose.python.pdf.internal.html.saving.MarkdownSaveOptions;
import com.aspose.python.pdf.internal.html.saving.XpsSaveOptions2;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.units.ScopedValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class HtmlConverter {

    /**
     * Backend for the overloads that take LoadSettings and ConversionOptions. It either writes to
     * a target path or returns a DocumentResult whose document the caller casts. As a static
     * field, one instance is shared by every call in the process, and it is not final, so it can
     * be reassigned.
     */
    private static HtmlLoader htmlLoader = new HtmlLoaderImpl();
    /**
     * Backend for HTML input saved with HtmlRenderingOptions, MHTMLSaveOptions,
     * MarkdownSaveOptions, XpsSaveOptions2, DefaultSaveOptions or ImageSaveOptions. Which of its
     * convert overloads runs depends on whether a ContentDocument or a DocumentSource is passed,
     * and on whether the destination is a path or an ICreateStreamProvider.
     */
    private static DocumentSaver documentSaver = new DocumentSaverImpl();
    /**
     * Backend used only by the convertSvg overloads taking an InputStream and by the convertFile
     * overloads taking a String path or a Url. It always receives a StreamSource.
     */
    private static FileLoader fileLoader = new FileLoaderImpl();
    /**
     * Backend for SVGDocument input and for the convertSvg overloads taking a Url or String. It
     * receives either the SVGDocument itself or an SvgDocumentSource.
     */
    private static StreamLoader streamLoader = new StreamLoaderImpl();
    /**
     * Backend for the convert overloads taking an InputStream and for the convertSource overloads.
     * It always receives a StreamSource, which the calling method disposes.
     */
    private static SvgLoader svgLoader = new SvgLoaderImpl();
    /**
     * Backend for the HtmlStreamSource overloads that return a ContentDocument or write one to a
     * file. Unlike the other five backends, this field is final and cannot be reassigned.
     */
    private static final ResultFactory resultFactory = new ResultFactoryImpl();

    //region Load html and save to file

    public static void convert(ContentDocument document,
                                 LoadSettings settings, ConversionOptions options, String filePath) {
        // A new Configuration is created for each call, so the security flag raised below never
        // touches any other call's settings. HtmlLoadSource receives only the already loaded
        // document; the configuration reaches htmlLoader as a separate argument.
        Configuration configuration = new Configuration();

        // The scope exists before the source is built and before conversion starts. Its dispose
        // call sits in finally, so the scope is closed whether conversion succeeds, returns a
        // failed result that throwIfFailed throws, or throws on its own.
        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            HtmlLoadSource source = new HtmlLoadSource(document);
            // On success nothing is returned: the only result is the output written to filePath.
            // On failure, throwIfFailed throws the exception carried by the result, and the
            // finally block still runs.
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, filePath));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(Url url, LoadSettings settings, ConversionOptions options,
                                 String filePath) {
        // The Configuration is built here, before the scope, because SecurityFlagProperty reads
        // its current security value in its constructor.
        Configuration configuration = new Configuration();

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            // Unlike the ContentDocument overload, the source receives the same configuration that
            // htmlLoader gets, so the Url is resolved with the configuration the open scope was
            // built on.
            HtmlLoadSource source = new HtmlLoadSource(url, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, filePath));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(Url url, Configuration configuration, LoadSettings settings,
                                 ConversionOptions options, String filePath) {
        // The caller's Configuration is used directly, not copied. The scope's getter and setter
        // act on that same object, so the raised flag is visible to any other code sharing this
        // configuration while the call runs.
        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            HtmlLoadSource source = new HtmlLoadSource(url, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, filePath));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(String filePath, LoadSettings settings,
                                 ConversionOptions options, String targetFile) {
        // The local name targetFile separates the output path from the input filePath. Swapping
        // the two string arguments at a call site still compiles but converts the wrong file.
        Configuration configuration = new Configuration();

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            // HtmlLoadSource reads the markup from filePath using the configuration whose security
            // value the surrounding scope governs.
            HtmlLoadSource source = new HtmlLoadSource(filePath, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings,
                    options, targetFile));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(String filePath, Configuration configuration, LoadSettings settings,
                                 ConversionOptions options, String targetFile) {
        // Same flow as the overload above, except the caller's Configuration is reused and written
        // through by SecurityFlagProperty rather than a fresh one being created.
        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            HtmlLoadSource source = new HtmlLoadSource(filePath, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, targetFile));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(String htmlPath, String cssPath, LoadSettings settings, ConversionOptions options,
                        String targetFile) {
        // Two strings followed by LoadSettings select this HTML-plus-stylesheet overload. A single
        // string before LoadSettings selects the plain file-path overload instead.
        Configuration configuration = new Configuration();

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            // The markup path and the stylesheet path are combined into one HtmlLoadSource, so
            // htmlLoader sees a single source and not two separate inputs.
            HtmlLoadSource source = new HtmlLoadSource(htmlPath, cssPath, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, targetFile));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                            LoadSettings settings, ConversionOptions options, String targetFile) {
        // With a caller-supplied Configuration, the scope's changes land on the caller's object,
        // as in the other overloads that accept one.
        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            HtmlLoadSource source = new HtmlLoadSource(htmlPath, cssPath, configuration);
            throwIfFailed(htmlLoader.convert(source, configuration, settings, options, targetFile));
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    //endregion

    //region Load html and return the resulting ContentDocument

    public static ContentDocument convert(ContentDocument document,
                                                                         LoadSettings settings, ConversionOptions options) {
        // Calls the htmlLoader overload without a target path, which returns a DocumentResult.
        // After throwIfFailed passes, getDocument is cast to ContentDocument, and a document of
        // any other type raises ClassCastException.
        Configuration configuration = new Configuration();

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            HtmlLoadSource source = new HtmlLoadSource(document);

            // The result is kept in a variable because it is used twice: first checked for
            // failure, then read for its document.
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            // The return value is computed before the finally block runs, so the scope is disposed
            // after the document is obtained but before the caller receives it.
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }


    public static ContentDocument convert(Url url,
                                                                         LoadSettings settings,
                                                                         ConversionOptions options) {
        // Unlike the file-writing overloads, the source is built before SecurityFlagProperty is
        // created. The HtmlLoadSource constructor therefore runs before the scope exists, and an
        // exception it throws leaves nothing to dispose.
        Configuration configuration = new Configuration();
        HtmlLoadSource source = new HtmlLoadSource(url, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static ContentDocument convert(Url url, Configuration configuration,
                                                                         LoadSettings settings, ConversionOptions options) {
        // The caller's Configuration is used for both the source and the scope. The source is
        // still built first, before any flag change is made on that object.
        HtmlLoadSource source = new HtmlLoadSource(url, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }


    public static ContentDocument convert(String filePath, LoadSettings settings,
                                                                         ConversionOptions options) {
        // Returns the loaded document instead of writing it. The source is built from the path
        // before the scope, using a configuration created here.
        Configuration configuration = new Configuration();
        HtmlLoadSource source = new HtmlLoadSource(filePath, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static ContentDocument convert(String filePath, Configuration configuration,
                                                                         LoadSettings settings, ConversionOptions options) {
        // Same as the overload above, with the caller's Configuration; SecurityFlagProperty writes
        // to that object during the load.
        HtmlLoadSource source = new HtmlLoadSource(filePath, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static ContentDocument convert(String htmlPath, String cssPath,
                                                                         LoadSettings settings, ConversionOptions options) {
        Configuration configuration = new Configuration();
        // The stylesheet path is merged into the source before the scope opens. Only conversion
        // and the result check run inside the try block.
        HtmlLoadSource source = new HtmlLoadSource(htmlPath, cssPath, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    public static ContentDocument convert(String htmlPath, String cssPath,
                                                                         Configuration configuration,
                                                                         LoadSettings settings, ConversionOptions options) {
        // The most explicit loading overload: markup path, stylesheet path and caller
        // configuration all go to HtmlLoadSource, while settings and options go to htmlLoader.
        HtmlLoadSource source = new HtmlLoadSource(htmlPath, cssPath, configuration);

        Disposable securityScope = new SecurityFlagProperty(configuration);
        try {
            DocumentResult result = htmlLoader.convert(source, configuration, settings, options);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally {
            if (securityScope != null) {
                securityScope.dispose();
            }
        }
    }

    //endregion

    //region Save document source with HtmlRenderingOptions to file

    public static void convert(ContentDocument document,
                                 HtmlRenderingOptions options, String filePath) {
        // The loaded document goes straight to documentSaver's ContentDocument overload, with no
        // DocumentSource wrapper, no Configuration and no security scope. The document is not
        // disposed here, so the caller keeps it.
        throwIfFailed(documentSaver.convert(document, options, filePath));
    }

    public static void convert(Url url, HtmlRenderingOptions options, String filePath) {
        // No Configuration is supplied, and unlike the htmlLoader overloads no
        // SecurityFlagProperty scope is opened. The DocumentSource is not disposed after the save.
        DocumentSource source = new DocumentSource(url);
        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(Url url,
                                 Configuration configuration, HtmlRenderingOptions options, String filePath) {
        // The caller's configuration is handed only to DocumentSource. Nothing here changes its
        // security value, in contrast with the htmlLoader overloads that accept a Configuration.
        DocumentSource source = new DocumentSource(url, configuration);

        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath, HtmlRenderingOptions options,
                        String filePath) {
        // A single string before HtmlRenderingOptions selects this overload, which treats the
        // string as one document path.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath,
                        Configuration configuration, HtmlRenderingOptions options, String filePath) {
        // Same as the path overload above, with the caller's configuration attached to the source.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);

        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, HtmlRenderingOptions options,
                        String filePath) {
        // Two strings before HtmlRenderingOptions select the markup-plus-stylesheet form of
        // DocumentSource.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);

        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        HtmlRenderingOptions options, String filePath) {
        // Combines markup path, stylesheet path and configuration into one DocumentSource before
        // saving to filePath.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);
        throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    //endregion

    //region Save document source with HtmlRenderingOptions to memory streams

    public static void convert(ContentDocument document,
                                 HtmlRenderingOptions options, ICreateStreamProvider streamProvider) {
        // Unlike the file-path overload for a ContentDocument, this one wraps the document in
        // DocumentSource. Outputs are requested from streamProvider, and this method neither
        // creates nor closes them.
        DocumentSource source = new DocumentSource(document);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(ContentDocument document,
                                 HtmlRenderingOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // The provider wraps the caller's collection and is passed to the ICreateStreamProvider
        // overload above. The delegate declares no checked exceptions, so the IOException in this
        // signature comes from the provider's own constructor or restoreSources.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        // Runs only if the delegate returns normally. When throwIfFailed throws inside it, this
        // step is skipped and the exception propagates.
        streamProvider.restoreSources();
    }

    public static void convert(Url url, HtmlRenderingOptions options,
                                 ICreateStreamProvider streamProvider) {
        // Builds the DocumentSource from the Url with no configuration. The saver writes each
        // output through the caller's provider.
        DocumentSource source = new DocumentSource(url);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(Url url, HtmlRenderingOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // Same wrap, delegate and restore sequence as the ContentDocument collection overload, for
        // a Url input.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(url, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(Url url,
                                 Configuration configuration, HtmlRenderingOptions options,
                                 ICreateStreamProvider streamProvider) {
        // The configuration is attached to the source only; streamProvider alone decides where the
        // output goes.
        DocumentSource source = new DocumentSource(url, configuration);

                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(Url url,
                                 Configuration configuration, HtmlRenderingOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // Delegates to the Url, Configuration and ICreateStreamProvider overload. As with the
        // other collection wrappers, an exception from it skips restoreSources.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(url, configuration, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(String traversableDocumentPath, HtmlRenderingOptions options,
                        ICreateStreamProvider streamProvider) {
        // Stream-provider counterpart of the single-path HtmlRenderingOptions overload. Unlike the
        // ImageSaveOptions group, there is no Collection variant for a path input here.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String traversableDocumentPath,
                            Configuration configuration, HtmlRenderingOptions options,
                            ICreateStreamProvider streamProvider) {
        // Path plus caller configuration, with outputs drawn from streamProvider.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String htmlPath, String cssPath,
                        HtmlRenderingOptions options, ICreateStreamProvider streamProvider) {
        // Markup and stylesheet paths are combined into one source for a stream-provider save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        HtmlRenderingOptions options, ICreateStreamProvider streamProvider) {
        // Like the overload above, with a configuration attached to the DocumentSource.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

//endregion

    //region Save ContentDocument source with MHTMLSaveOptions to file

    public static void convert(ContentDocument document,
                                 MHTMLSaveOptions options, String filePath) {
        // MHTML saving never uses a DocumentSource. The document passed in, or a ContentDocument
        // built below, goes straight to documentSaver, so the MHTML overload of the saver is
        // chosen by the ContentDocument argument type.
        throwIfFailed(documentSaver.convert(document, options, filePath));
    }

    public static void convert(Url url, MHTMLSaveOptions options, String filePath) {
        // A new ContentDocument is constructed from the Url for this save. Nothing in this method
        // disposes it after documentSaver returns.
        ContentDocument source = new ContentDocument(url);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(Url url, Configuration configuration, MHTMLSaveOptions options,
                                 String filePath) {
        // The configuration goes into the ContentDocument constructor, so it governs how the page
        // is loaded before being saved as MHTML.
        ContentDocument source = new ContentDocument(url, configuration);

                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, MHTMLSaveOptions options, String filePath) {
        // The string is passed to the ContentDocument constructor as its single argument, loading
        // the page from htmlPath.
        ContentDocument source = new ContentDocument(htmlPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, Configuration configuration,
                        MHTMLSaveOptions options, String filePath) {
        // Loads with the caller's configuration, then saves as MHTML to filePath.
        ContentDocument source = new ContentDocument(htmlPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, MHTMLSaveOptions options,
                                        String filePath) {
        // Markup and stylesheet paths are both given to the ContentDocument constructor before
        // saving.
        ContentDocument source = new ContentDocument(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        MHTMLSaveOptions options, String filePath) {
        // The three-argument ContentDocument constructor combines the paths with the
        // configuration. As in the other MHTML overloads, the document is not disposed.
        ContentDocument source = new ContentDocument(htmlPath, cssPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    //endregion

    //region Save document source with MarkdownSaveOptions to file.

    public static void convert(ContentDocument document,
                                 MarkdownSaveOptions options, String filePath) {
        // Markdown output for an already loaded document goes straight to the saver without a
        // DocumentSource wrapper.
        throwIfFailed(documentSaver.convert(document, options, filePath));
    }

    public static void convert(Url url, MarkdownSaveOptions options, String filePath) {
        // Url input is wrapped in DocumentSource, unlike the MHTML path, which constructs a
        // ContentDocument instead.
        DocumentSource source = new DocumentSource(url);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(Url url, Configuration configuration,
                         MarkdownSaveOptions options,
                         String filePath) {
        // The configuration travels inside the DocumentSource; the saver's Markdown overload takes
        // no separate configuration argument.
        DocumentSource source = new DocumentSource(url, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath, MarkdownSaveOptions options,
                        String filePath) {
        // A single-path DocumentSource, saved with MarkdownSaveOptions.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath,
                        Configuration configuration,
                        MarkdownSaveOptions options,
                        String filePath) {
        // Same as the overload above, with the caller's configuration attached to the source.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, MarkdownSaveOptions options,
                        String filePath) {
        // The markup-plus-stylesheet source is written as Markdown to filePath.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        MarkdownSaveOptions options,
                        String filePath) {
        // Markup path, stylesheet path and configuration form one DocumentSource for the Markdown
        // save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    // endregion

    //region Save document source with XpsSaveOptions2 to file.

    public static void convert(ContentDocument document,
                                 XpsSaveOptions2 options, String filePath) {
        // XPS output for a loaded document goes to documentSaver directly, as with the other
        // file-target ContentDocument overloads.
        throwIfFailed(documentSaver.convert(document, options, filePath));
    }

    public static void convert(Url url, XpsSaveOptions2 options, String filePath) {
        // This signature, convert(Url, XpsSaveOptions2, String), is why the SVG variant further
        // down must use the name convertSvg.
        DocumentSource source = new DocumentSource(url);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(Url url, Configuration configuration,
                             XpsSaveOptions2 options,
                             String filePath) {
        // The Url and configuration are wrapped together; no security scope is involved on this
        // path.
        DocumentSource source = new DocumentSource(url, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath, XpsSaveOptions2 options,
                        String filePath) {
        // convert(String, XpsSaveOptions2, String) is taken by this HTML path overload, so the
        // SVG, svgLoader and fileLoader versions of the same shape use the names convertSvg,
        // convertSource and convertFile.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String traversableDocumentPath,
                        Configuration configuration,
                        XpsSaveOptions2 options,
                        String filePath) {
        // Single document path with the caller's configuration, saved as XPS.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, XpsSaveOptions2 options,
                        String filePath) {
        // Two-string form: markup and stylesheet paths combined for the XPS save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        XpsSaveOptions2 options,
                        String filePath) {
        // Adds a configuration to the markup-plus-stylesheet XPS save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, filePath));
    }

    //endregion

    //region Save document source with XpsSaveOptions2 to memory streams

    public static void convert(ContentDocument document,
                                 XpsSaveOptions2 options, ICreateStreamProvider streamProvider) {
        // For stream output, the document is wrapped in DocumentSource, unlike the file-target XPS
        // overload for a ContentDocument.
        DocumentSource source = new DocumentSource(document);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(ContentDocument document,
                                 XpsSaveOptions2 options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // The collection is wrapped for the provider overload above. restoreSources runs only
        // after a successful conversion.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(Url url, XpsSaveOptions2 options,
                                 ICreateStreamProvider streamProvider) {
        // Url input with XPS options; the provider supplies the output streams.
        DocumentSource source = new DocumentSource(url);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(Url url,
                                 Configuration configuration, XpsSaveOptions2 options,
                                 ICreateStreamProvider streamProvider) {
        // The caller's configuration is carried in the DocumentSource for a stream-provider XPS
        // save.
        DocumentSource source = new DocumentSource(url, configuration);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String traversableDocumentPath, XpsSaveOptions2 options,
                        ICreateStreamProvider streamProvider) {
        // Single-path source saved as XPS through the caller's provider.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String traversableDocumentPath,
                            Configuration configuration, XpsSaveOptions2 options,
                            ICreateStreamProvider streamProvider) {
        // Path and configuration wrapped together, with output sent to streamProvider.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String htmlPath, String cssPath, XpsSaveOptions2 options,
                        ICreateStreamProvider streamProvider) {
        // Markup and stylesheet paths saved as XPS through the provider.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        XpsSaveOptions2 options, ICreateStreamProvider streamProvider) {
        // The fullest XPS stream overload: both paths and a configuration are in the source.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    // endregion

    //region Save document source with DefaultSaveOptions to file

    public static void convert(ContentDocument document,
                                 DefaultSaveOptions saveOptions, String filePath) {
        // DefaultSaveOptions with a loaded document goes straight to documentSaver; the parameter
        // is named saveOptions here rather than options.
        throwIfFailed(documentSaver.convert(document, saveOptions, filePath));
    }

    public static void convert(Url fullPath, DefaultSaveOptions saveOptions,
                                 String filePath) {
        // In this group the Url parameter is named fullPath, but it is still a Url and is wrapped
        // the same way as in the groups above.
        DocumentSource source = new DocumentSource(fullPath);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(Url fullPath,
                                 Configuration configuration, DefaultSaveOptions saveOptions,
                                 String filePath) {
        // Url plus configuration, saved with DefaultSaveOptions.
        DocumentSource source = new DocumentSource(fullPath, configuration);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String traversableDocumentPath, DefaultSaveOptions saveOptions,
                        String filePath) {
        // A single string before DefaultSaveOptions is read as one document path.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String traversableDocumentPath,
                        Configuration configuration, DefaultSaveOptions saveOptions,
                        String filePath) {
        // Same as the path overload above, carrying the caller's configuration in the source.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String htmlPath, String cssPath, DefaultSaveOptions saveOptions,
                        String filePath) {
        // The markup-plus-stylesheet DocumentSource is saved with DefaultSaveOptions.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);

                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        DefaultSaveOptions saveOptions,
                        String filePath) {
        // Both paths and the configuration are combined for a DefaultSaveOptions save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }
    // endregion

    //region Save document source with ImageSaveOptions to file

    public static void convert(ContentDocument document,
                                 ImageSaveOptions saveOptions, String filePath) {
        // Image output of a loaded document goes to documentSaver without a wrapper; no streams or
        // scopes are involved.
        throwIfFailed(documentSaver.convert(document, saveOptions, filePath));
    }

    public static void convert(Url fullPath, ImageSaveOptions saveOptions,
                                 String filePath) {
        // The Url parameter is again named fullPath; it is wrapped in DocumentSource for the image
        // save.
        DocumentSource source = new DocumentSource(fullPath);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(Url fullPath,
                                 Configuration configuration, ImageSaveOptions saveOptions,
                                 String filePath) {
        // The configuration rides in the source, and ImageSaveOptions selects the saver's image
        // overload.
        DocumentSource source = new DocumentSource(fullPath, configuration);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String traversableDocumentPath, ImageSaveOptions saveOptions,
                        String filePath) {
        // A single path is converted to an image file at filePath.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String traversableDocumentPath,
                        Configuration configuration, ImageSaveOptions saveOptions,
                        String filePath) {
        // Single path plus configuration, saved as an image.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String htmlPath, String cssPath, ImageSaveOptions saveOptions,
                        String filePath) {
        // Markup and stylesheet paths rendered to an image file.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);

                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        ImageSaveOptions saveOptions,
                        String filePath) {
        // Both paths and a configuration form the source for an image save.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);
                throwIfFailed(documentSaver.convert(source, saveOptions, filePath));
    }
    // endregion

    //region Save document source with ImageSaveOptions to memory streams

    public static void convert(ContentDocument document,
                                 ImageSaveOptions options, ICreateStreamProvider streamProvider) {
        // For stream output, the ContentDocument is wrapped in DocumentSource before it reaches
        // the saver.
        DocumentSource source = new DocumentSource(document);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(ContentDocument document,
                                 ImageSaveOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // Wraps the caller's collection, delegates, then restores. An exception thrown inside the
        // delegate skips the restore step.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(Url url, ImageSaveOptions options,
                                 ICreateStreamProvider streamProvider) {
        // Url input; image outputs are requested from the caller's provider.
        DocumentSource source = new DocumentSource(url);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(Url url, ImageSaveOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // Collection form of the Url image save. It follows the same order as the other collection
        // wrappers.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(url, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(Url url,
                                 Configuration configuration, ImageSaveOptions options,
                                 ICreateStreamProvider streamProvider) {
        // The configuration is attached to the Url source for a provider-based image save.
        DocumentSource source = new DocumentSource(url, configuration);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(Url url,
                                 Configuration configuration, ImageSaveOptions options,
                                 Collection<InputStream> outputStreams) throws IOException {
        // Delegates to the Url, Configuration and provider overload, then calls restoreSources on
        // success.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(url, configuration, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(String traversableDocumentPath, ImageSaveOptions options,
                        ICreateStreamProvider streamProvider) {
        // Single-path image save to a provider. It backs the Collection overload that follows.
        DocumentSource source = new DocumentSource(traversableDocumentPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String traversableDocumentPath, ImageSaveOptions options,
                        Collection<InputStream> outputStreams) throws IOException {
        // Within the documentSaver overloads, only the image options offer a Collection overload
        // for a plain path.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(traversableDocumentPath, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(String traversableDocumentPath,
                            Configuration configuration, ImageSaveOptions options,
                            ICreateStreamProvider streamProvider) {
        // Path and configuration in the source, with outputs from streamProvider.
        DocumentSource source = new DocumentSource(traversableDocumentPath, configuration);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    public static void convert(String htmlPath, String cssPath, ImageSaveOptions options,
                        ICreateStreamProvider streamProvider) {
        // Markup and stylesheet paths are rendered to images through the provider.
        DocumentSource source = new DocumentSource(htmlPath, cssPath);
                throwIfFailed(documentSaver.convert(source, options, streamProvider));

    }

    public static void convert(String htmlPath, String cssPath, Configuration configuration,
                        ImageSaveOptions options, ICreateStreamProvider streamProvider) {
        // Both paths plus configuration, rendered to images through the provider.
        DocumentSource source = new DocumentSource(htmlPath, cssPath, configuration);

                throwIfFailed(documentSaver.convert(source, options, streamProvider));
    }

    //endregion

    //region Save SVG source with XpsSaveOptions2 to file

    public static void convert(SVGDocument document, XpsSaveOptions2 options,
                                    String filePath) {
        // An SVGDocument is passed to streamLoader as it is, with no SvgDocumentSource wrapper.
        // This method does not dispose it.
        throwIfFailed(streamLoader.convert(document, options, filePath));
    }

    /**
     * Named convertSvg because convert(Url, XpsSaveOptions2, String) already routes HTML input to
     * documentSaver, and Java cannot overload on identical parameter lists.
     */
    public static void convertSvg(Url url, XpsSaveOptions2 options, String filePath) {
        SvgDocumentSource source = new SvgDocumentSource(url);
                throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    String filePath) {
        // The configuration is attached to the SvgDocumentSource; streamLoader's convert takes no
        // separate configuration.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, XpsSaveOptions2 options,
                                    String filePath) {
        // Called convertSvg so it does not clash with the HTML path overload of the same shape.
        // The string is given to SvgDocumentSource as its only argument.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    String filePath) {
        // String input plus configuration, wrapped for streamLoader.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, XpsSaveOptions2 options,
                                    String filePath) {
        // Two-string SVG form: both strings go to SvgDocumentSource's two-argument constructor.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    String filePath) {
        // Both strings and the configuration form one SvgDocumentSource for the XPS save.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);

                throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    //endregion

    //region Save SVG source with XpsSaveOptions2 to memory streams

    public static void convert(SVGDocument document, XpsSaveOptions2 options, ICreateStreamProvider streamProvider) {
        // For stream output, the SVGDocument is wrapped in SvgDocumentSource, unlike the
        // file-target overload above that passes it directly.
        SvgDocumentSource source = new SvgDocumentSource(document);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(Url url, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url SVG input, XPS output through the caller's provider.
        SvgDocumentSource source = new SvgDocumentSource(url);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url and configuration wrapped together for a provider-based XPS save.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // The parameter is named htmlString here and htmlDocument in the file-target twin, but
        // both reach the same single-string SvgDocumentSource constructor.
        SvgDocumentSource source = new SvgDocumentSource(htmlString);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // String input with configuration, written through streamProvider.
        SvgDocumentSource source = new SvgDocumentSource(htmlString, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Two strings combined in the SVG source for a provider-based XPS save.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // The fullest SVG XPS stream overload: both strings and the configuration go into the
        // source.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    //endregion

    //region Save SVG source with HtmlRenderingOptions to file

    public static void convert(SVGDocument document, HtmlRenderingOptions options,
                                    String filePath) {
        // SVGDocument rendered with HtmlRenderingOptions goes directly to streamLoader, just like
        // the XPS file overload.
        throwIfFailed(streamLoader.convert(document, options, filePath));
    }

    public static void convertSvg(Url url, HtmlRenderingOptions options, String filePath) {
        // Url SVG input rendered to filePath, with no security scope or disposal involved.
        SvgDocumentSource source = new SvgDocumentSource(url);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String filePath) {
        // The configuration travels in the source for this rendering save.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, HtmlRenderingOptions options,
                                    String filePath) {
        // Single string wrapped as SVG input. The convertSvg name avoids clashing with the HTML
        // overload.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String filePath) {
        // String input plus configuration for the rendering save.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, HtmlRenderingOptions options,
                                    String filePath) {
        // The two strings go into SvgDocumentSource, then the output is rendered to a file.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String filePath) {
        // Both strings and the configuration are combined before rendering to filePath.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);

        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    //endregion

    //region Save SVG source with HtmlRenderingOptions to memory streams

    public static void convert(SVGDocument document, HtmlRenderingOptions options, ICreateStreamProvider streamProvider) {
        // The SVGDocument is wrapped here because the provider overload of streamLoader takes a
        // source, not the document.
        SvgDocumentSource source = new SvgDocumentSource(document);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convert(SVGDocument document, HtmlRenderingOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Collection wrapper for the method above; restoreSources is skipped if the delegate
        // throws.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convertSvg(Url url, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url SVG input rendered through the caller's provider.
        SvgDocumentSource source = new SvgDocumentSource(url);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration, rendered through streamProvider.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // String SVG input rendered through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlString);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // String input with configuration, rendered through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlString, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Two-string SVG source rendered through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Both strings plus configuration, rendered through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    //endregion

    //region Save SVG source with ImageSaveOptions to file

    public static void convert(SVGDocument document, ImageSaveOptions options,
                                    String filePath) {
        // SVGDocument saved as an image file by streamLoader, with no wrapper.
        throwIfFailed(streamLoader.convert(document, options, filePath));
    }

    public static void convertSvg(Url url, ImageSaveOptions options, String filePath) {
        // Url SVG input to an image file. The convertSvg name avoids clashing with convert(Url,
        // ImageSaveOptions, String).
        SvgDocumentSource source = new SvgDocumentSource(url);
                throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    ImageSaveOptions options,
                                    String filePath) {
        // Url plus configuration, saved as an image.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, ImageSaveOptions options,
                                    String filePath) {
        // Single-string SVG source saved as an image file.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlDocument, Configuration configuration,
                                    ImageSaveOptions options,
                                    String filePath) {
        // String input with configuration, saved as an image.
        SvgDocumentSource source = new SvgDocumentSource(htmlDocument, configuration);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, ImageSaveOptions options,
                                    String filePath) {
        // Two strings combined in the SVG source for an image save.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    ImageSaveOptions options,
                                    String filePath) {
        // Both strings and the configuration wrapped for the image save.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);

        throwIfFailed(streamLoader.convert(source, options, filePath));
    }

    //endregion

    //region Save SVG source with ImageSaveOptions to memory streams

    public static void convert(SVGDocument document, ImageSaveOptions options, ICreateStreamProvider streamProvider) {
        // The SVGDocument is wrapped so that streamLoader's provider overload can take it.
        SvgDocumentSource source = new SvgDocumentSource(document);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(Url url, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url SVG input, image outputs drawn from the caller's provider.
        SvgDocumentSource source = new SvgDocumentSource(url);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(Url url, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration, with image outputs from streamProvider.
        SvgDocumentSource source = new SvgDocumentSource(url, configuration);
                throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // String SVG source rendered to images through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlString);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlString, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // String plus configuration, rendered to images through the provider.
        SvgDocumentSource source = new SvgDocumentSource(htmlString, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Two-string SVG source for a provider-based image save.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    public static void convertSvg(String htmlPath, String cssPath, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Both strings and the configuration wrapped for provider-based image output.
        SvgDocumentSource source = new SvgDocumentSource(htmlPath, cssPath, configuration);
        throwIfFailed(streamLoader.convert(source, options, streamProvider));
    }

    //endregion

    //region Save SVGDocument to memory streams collections

    public static void convert(SVGDocument document, XpsSaveOptions2 options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Delegates to convert(SVGDocument, XpsSaveOptions2, ICreateStreamProvider). The caller's
        // collection is restored only if that call returns without throwing.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        streamProvider.restoreSources();
    }

    public static void convert(SVGDocument document, ImageSaveOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Image counterpart of the method above; the HtmlRenderingOptions collection variant for
        // SVGDocument sits in an earlier group.
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        convert(document, options, streamProvider);
        streamProvider.restoreSources();
    }

    //endregion

    //region Save stream source with XpsSaveOptions2 through svgLoader

    public static void convert(InputStream svgStream, XpsSaveOptions2 options,
                                    String fullPath) {
        // The caller's InputStream goes into StreamSource unchanged. Calling convert with an
        // InputStream selects svgLoader, whereas convertSvg with an InputStream selects
        // fileLoader, so the method name decides the backend.
        StreamSource source = new StreamSource(svgStream);
        try{
            // If svgLoader reports failure, the exception is thrown here and the finally block
            // still disposes the StreamSource.
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(String svgPath, XpsSaveOptions2 options, String fullPath) {
        // Named convertSource because convert(String, XpsSaveOptions2, String) and
        // convertSvg(String, XpsSaveOptions2, String) already route to other backends. The string
        // becomes a StreamSource for svgLoader.
        StreamSource source = new StreamSource(svgPath);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(Url url,
                                    XpsSaveOptions2 options,
                                    String fullPath) {
        // Url input for svgLoader; convertSource keeps it apart from convert(Url, ...) and
        // convertSvg(Url, ...) of the same shape.
        StreamSource source = new StreamSource(url);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream svgStream, Configuration configuration, XpsSaveOptions2 options,
                                    String fullPath) {
        // The configuration is given to the StreamSource constructor together with the stream. The
        // source is disposed in finally.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    String fullPath) {
        // Path plus configuration, wrapped as a StreamSource for svgLoader.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(Url url,
                                    Configuration configuration, XpsSaveOptions2 options,
                                    String fullPath) {
        // Url plus configuration for svgLoader; disposal follows the same finally pattern.
        StreamSource source = new StreamSource(url, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream svgStream, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Outputs come from the caller's provider. This method neither creates nor closes them,
        // and only the input StreamSource is disposed.
        StreamSource source = new StreamSource(svgStream);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, streamProvider));

        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(String svgPath, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Path-based StreamSource written through the provider by svgLoader.
        StreamSource source = new StreamSource(svgPath);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url-based StreamSource written through the provider.
        StreamSource source = new StreamSource(url);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream svgStream,
                                    Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration, written through streamProvider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration, written through streamProvider.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(Url url,
                                    Configuration configuration,
                                    XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration, written through streamProvider.
        StreamSource source = new StreamSource(url, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream, XpsSaveOptions2 options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Unlike the other InputStream overloads of svgLoader, which give StreamSource the raw
        // stream, this one first adapts it with Stream.fromJava.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
            ConversionResult result = svgLoader.convert(source, options, streamProvider);
            // This call is placed before throwIfFailed so the caller's collection is restored even
            // when svgLoader reports failure. Only an exception thrown by svgLoader.convert itself
            // skips it.
            streamProvider.restoreSources();
            throwIfFailed(result);
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    //endregion

    //region Save stream source with HtmlRenderingOptions through svgLoader


    public static void convert(InputStream svgStream, HtmlRenderingOptions options,
                                    String fullPath) {
        // SVG stream rendered with HtmlRenderingOptions by svgLoader. The StreamSource is disposed
        // in finally.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, HtmlRenderingOptions options,
                                    String fullPath) {
        // Path input for svgLoader rendering, named convertSource to avoid clashing with the
        // convert and convertSvg overloads of the same shape.
        StreamSource source = new StreamSource(svgPath);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, HtmlRenderingOptions options,
                                    String fullPath) {
        // Url input rendered by svgLoader to fullPath.
        StreamSource source = new StreamSource(url);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String fullPath) {
        // Stream plus configuration, rendered to a file.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String fullPath) {
        // Path plus configuration, rendered to a file.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, Configuration configuration, HtmlRenderingOptions options,
                                    String fullPath) {
        // Url plus configuration, rendered to a file.
        StreamSource source = new StreamSource(url, configuration);
        try {
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream input rendered through the caller's provider. The provider's streams are not
        // closed here.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path input rendered through the provider.
        StreamSource source = new StreamSource(svgPath);
        try {
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url input rendered through the provider.
        StreamSource source = new StreamSource(url);
        try {
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream svgStream, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration rendered through the provider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convertSource(String svgPath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration rendered through the provider.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration rendered through the provider.
        StreamSource source = new StreamSource(url, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream, HtmlRenderingOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // The stream is adapted with Stream.fromJava, as in the XPS collection overload above.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
            ConversionResult result = svgLoader.convert(source, options, streamProvider);

            // Restores the collection before the failure check, so a reported failure still leaves
            // the collection restored.
            streamProvider.restoreSources();
            throwIfFailed(result);
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    //endregion

    //region Save stream source with ImageSaveOptions through svgLoader

    public static void convert(InputStream svgStream, ImageSaveOptions options,
                                    String fullPath) {
        // SVG stream to an image file via svgLoader, disposing the source in finally.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, ImageSaveOptions options,
                                    String fullPath) {
        // Path input to an image file; convertSource selects svgLoader for this shape.
        StreamSource source = new StreamSource(svgPath);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, ImageSaveOptions options,
                                    String fullPath) {
        // Url input to an image file via svgLoader.
        StreamSource source = new StreamSource(url);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream,
                                    Configuration configuration,
                                    ImageSaveOptions options,
                                    String fullPath) {
        // Stream plus configuration to an image file.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, Configuration configuration,
                                    ImageSaveOptions options,
                                    String fullPath) {
        // Path plus configuration to an image file.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, Configuration configuration,
                                    ImageSaveOptions options,
                                    String fullPath) {
        // Url plus configuration to an image file.
        StreamSource source = new StreamSource(url, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, fullPath));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream input with image outputs drawn from the provider.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path input with image outputs from the provider.
        StreamSource source = new StreamSource(svgPath);
        try {
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url input with image outputs from the provider.
        StreamSource source = new StreamSource(url);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(InputStream svgStream, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration with image outputs from the provider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(String svgPath, Configuration configuration, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration with image outputs from the provider.
        StreamSource source = new StreamSource(svgPath, configuration);
        try{
                                    throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convertSource(Url url, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration with image outputs from the provider.
        StreamSource source = new StreamSource(url, configuration);
        try{
            throwIfFailed(svgLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream svgStream, ImageSaveOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Image version of the collection overload, with the same Stream.fromJava wrap and the
        // same restore-before-check order.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
            ConversionResult result = svgLoader.convert(source, options, streamProvider);

            // Placed before throwIfFailed so the collection is restored whether or not the result
            // reports success.
            streamProvider.restoreSources();
            throwIfFailed(result);
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    //endregion

    public static ContentDocument convert(InputStream htmlStream, String baseUri) {
        // These resultFactory overloads pass no Configuration and open no security scope. The
        // source pairs the stream with baseUri, and the loaded document is cast to ContentDocument
        // once the result succeeds.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri);

        try {
            DocumentResult result = resultFactory.convert(source);
            throwIfFailed(result);
            // The cast is evaluated before finally disposes the source, so the source is already
            // disposed by the time the caller holds the document.
            return (ContentDocument) result.getDocument();
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static ContentDocument convert(Stream htmlStream, String baseUri) {
        // Same as the InputStream overload, but takes the library's own Stream type directly.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri);
        try {
            DocumentResult result = resultFactory.convert(source);
            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static ContentDocument convert(InputStream htmlStream, String baseUri,
                                                                         Configuration configuration) {

        // A configuration is given to HtmlStreamSource along with the stream and baseUri; still no
        // security scope is opened.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri, configuration);
        try {
            DocumentResult result = resultFactory.convert(source);
            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream htmlStream, String baseUri, String filePath) {
        // Writes the loaded result to filePath through resultFactory instead of returning it. The
        // source is disposed in finally.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri);
        try {
            throwIfFailed(resultFactory.convert(source, filePath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(Stream htmlStream, String baseUri, String filePath) {
        // Library Stream input, written to filePath.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri);
        try {
            throwIfFailed(resultFactory.convert(source, filePath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static void convert(InputStream htmlStream, String baseUri,
                                 Configuration configuration, String filePath) {

        // Stream, baseUri and configuration loaded, then written to filePath.
        HtmlStreamSource source = new HtmlStreamSource(htmlStream, baseUri, configuration);
        try {
            throwIfFailed(resultFactory.convert(source, filePath));
        } finally
        {
            if (source != null)
                source.dispose();
        }
    }

    public static ContentDocument convert(String filePath) {
        // A single string with no other arguments selects this overload, which loads HTML from
        // filePath into a returned ContentDocument.
        HtmlStreamSource source = new HtmlStreamSource(filePath);
        try{
            DocumentResult result = resultFactory.convert(source);

            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static ContentDocument convert(String filePath,
                                                                         Configuration configuration) {
        // Path plus configuration, returning the loaded document after the source is disposed.
        HtmlStreamSource source = new HtmlStreamSource(filePath, configuration);

        try{
            DocumentResult result = resultFactory.convert(source);
            throwIfFailed(result);
            return (ContentDocument) result.getDocument();
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(String filePath, String targetFile) {
        // Two strings alone select this overload, input path then target path. The htmlPath and
        // cssPath overloads always need further option arguments, so a bare pair never reaches
        // them.
        HtmlStreamSource source = new HtmlStreamSource(filePath);
        try{
            throwIfFailed(resultFactory.convert(source, targetFile));
        } finally
        {
            if (source != null)
                source.dispose();
        }

    }

    public static void convert(String filePath, Configuration configuration, String targetFile) {
        // Path plus configuration, written to targetFile. Here the disposal sits inside braces,
        // but it behaves the same as the other finally blocks.
        HtmlStreamSource source = new HtmlStreamSource(filePath, configuration);
        try{
            throwIfFailed(resultFactory.convert(source, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    //region Save stream source through fileLoader to file
    public static void convertSvg(InputStream svgStream, XpsSaveOptions2 options, String filePath) {
        // convertSvg with an InputStream goes to fileLoader; convert with an InputStream of the
        // same shape goes to svgLoader. Either way, the StreamSource is disposed in finally.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    /**
     * Named convertFile because convert, convertSvg and convertSource already hold this String,
     * XpsSaveOptions2 and String signature for three other backends.
     */
    public static void convertFile(String svgFilePath, XpsSaveOptions2 options, String targetFile) {
        StreamSource source = new StreamSource(svgFilePath);
        try {
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    /**
     * The Url parameter is named svgFilePath but is a Url. It builds a StreamSource for
     * fileLoader.
     */
    public static void convertFile(Url svgFilePath, XpsSaveOptions2 options, String targetFile) {
        StreamSource source = new StreamSource(svgFilePath);
        try {
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    public static void convertSvg(InputStream svgStream, Configuration configuration, XpsSaveOptions2 options, String filePath) {
        // Stream plus configuration to fileLoader, writing XPS to filePath.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, Configuration configuration, XpsSaveOptions2 options, String targetFile) {
        // Path plus configuration to fileLoader.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try {
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, Configuration configuration, XpsSaveOptions2 options, String targetFile) {

        // Url plus configuration to fileLoader, with the same finally disposal.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
                                    throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null){
                source.dispose();
            }
        }
    }

    //endregion

    //region Save stream source through fileLoader to memory streams

    public static void convertSvg(InputStream svgStream, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Stream input to fileLoader, XPS outputs from the caller's provider.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Path input to fileLoader through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url input to fileLoader through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try {
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, Configuration configuration, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration through the provider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, Configuration configuration, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try {
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, Configuration configuration, XpsSaveOptions2 options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try {
            throwIfFailed(fileLoader.convert(source, options, streamProvider));

        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, HtmlRenderingOptions options,
                                    String filePath) {
        // Stream rendered with HtmlRenderingOptions by fileLoader to a file.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, HtmlRenderingOptions options,
                                    String targetFile) {
        // Path rendered by fileLoader to targetFile.
        StreamSource source = new StreamSource(svgFilePath);
        try {
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, HtmlRenderingOptions options,
                                    String targetFile) {
        // Url rendered by fileLoader to targetFile.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream,
                                    Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String filePath) {
        // Stream plus configuration rendered to filePath.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String targetFile) {
        // Path plus configuration rendered to targetFile.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    String targetFile) {
        // Url plus configuration rendered to targetFile.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream rendered through the provider by fileLoader.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path rendered through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url rendered through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));

        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration rendered through the provider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration rendered through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, Configuration configuration,
                                    HtmlRenderingOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration rendered through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, ImageSaveOptions options,
                                    String filePath) {
        // Stream to an image file through fileLoader.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, ImageSaveOptions options,
                                    String targetFile) {
        // Path to an image file through fileLoader.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, ImageSaveOptions options,
                                    String targetFile) {
        // Url to an image file through fileLoader.
        StreamSource source = new StreamSource(svgFilePath);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }


    public static void convertSvg(InputStream svgStream,
                                    Configuration configuration,
                                    ImageSaveOptions options,
                                    String filePath) {
        // Stream plus configuration to an image file.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, Configuration configuration,
                                    ImageSaveOptions options,
                                    String targetFile) {
        // Path plus configuration to an image file.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, targetFile));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(Url svgFilePath, Configuration configuration,
                                    ImageSaveOptions options,
                                    String filePath) {
        // Url plus configuration to an image file; the target parameter is named filePath here
        // rather than targetFile.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, filePath));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertSvg(InputStream svgStream, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream to images through the provider.
        StreamSource source = new StreamSource(svgStream);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }

    public static void convertFile(String svgFilePath, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path to images through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    public static void convertFile(Url svgFilePath, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url to images through the provider.
        StreamSource source = new StreamSource(svgFilePath);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }


    public static void convertSvg(InputStream svgStream, Configuration configuration, ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Stream plus configuration to images through the provider.
        StreamSource source = new StreamSource(svgStream, configuration);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    public static void convertFile(String svgFilePath, Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Path plus configuration to images through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }
    
    public static void convertFile(Url svgFilePath,
                                    Configuration configuration,
                                    ImageSaveOptions options,
                                    ICreateStreamProvider streamProvider) {
        // Url plus configuration to images through the provider.
        StreamSource source = new StreamSource(svgFilePath, configuration);
        try{
            throwIfFailed(fileLoader.convert(source, options, streamProvider));
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }

    }
    
    public static void convertSvg(InputStream svgStream, HtmlRenderingOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // The fileLoader collection overload, selected by the convertSvg name;
        // convert(InputStream, HtmlRenderingOptions, Collection) goes to svgLoader instead.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
            // Placed after throwIfFailed, so the collection is restored only on success. This is
            // the reverse of the svgLoader collection overloads, where restoreSources comes before
            // the check.
            streamProvider.restoreSources();
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    public static void convertSvg(InputStream svgStream, XpsSaveOptions2 options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // XPS collection overload for fileLoader, with the same wrap, convert, check and restore
        // order as above.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
            streamProvider.restoreSources();
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    public static void convertSvg(InputStream svgStream, ImageSaveOptions options,
                                    Collection<InputStream> outputStreams) throws IOException {
        // Image collection overload for fileLoader. A reported failure throws before
        // restoreSources, while the StreamSource is still disposed.
        StreamSource source = new StreamSource(Stream.fromJava(svgStream));
        MemoryCreateStreamProvider streamProvider = new MemoryCreateStreamProvider(outputStreams);
        try{
             throwIfFailed(fileLoader.convert(source, options, streamProvider));
            streamProvider.restoreSources();
        } finally
        {
            if (source != null) {
                source.dispose();
            }
        }
    }

    //endregion

    private static void throwIfFailed(ConversionResult status){
        // A null status fails with NullPointerException at isSuccess, and a null from getException
        // makes the throw statement raise NullPointerException. The method declares no checked
        // exceptions, so getException's declared type must be unchecked for this to compile.
        if (!status.isSuccess())
            throw status.getException();
    }

    // Adds the 0x80 flag to the configuration's security value for the lifetime of this scope.
    private static class SecurityFlagProperty extends ScopedValue<Integer>
    {
        /**
         * Hands ScopedValue a getter that reads configuration.getSecurity(), a setter that writes
         * through setSecurity, and a new value computed once here. For example, a security value
         * of 5 becomes 5 | 0x80 = 133, while a value that already has the bit, such as 0x81, stays
         * 0x81.
         */
        public SecurityFlagProperty(Configuration configuration) {
            super(new ValueFactory() {
                // Reads the value live each time it is invoked, not the value captured when the
                // constructor ran; the untyped invoke below returns the same reading.
                public Integer getValue() {
                    return configuration.getSecurity();
                }

                @Override
                public Object invoke() {
                    return getValue();
                }
            }, new Action<Integer>() {
                @Override
                public void invoke(Integer i) {
                    // Writes to the Configuration captured from the constructor argument. In the
                    // overloads that accept a Configuration, that is the caller's own instance.
                    configuration.setSecurity(i);
                }
            }, configuration.getSecurity() | 0x80);
        }
    }
}
