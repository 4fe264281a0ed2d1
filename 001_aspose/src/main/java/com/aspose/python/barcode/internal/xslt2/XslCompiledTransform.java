/*
 * Front end that reduces many input and output shapes to one XPathNode and one output target, then
 * hands them to an owned XslStylesheetLoader. URI and XmlReader inputs are wrapped in
 * SourceWrapper and converted with toNode. XmlWriter2 and OutputSink results go straight to the
 * loader, while ByteStream and file results are wrapped first and disposed afterwards. The
 * single-stylesheet and options overloads load a stylesheet into that same loader rather than
 * running one. A stylesheet must therefore be loaded before any input is transformed, or the
 * loader throws because nothing was loaded.
 */
package com.aspose.python.barcode.internal.xslt2;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.ByteStreamWriter;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.payloadrecords.OutputSink;
import com.aspose.python.barcode.internal.reflect.MethodInfo;
import com.aspose.python.barcode.internal.settings.ResolverFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmlwriter.ReaderAdapter;
import com.aspose.python.barcode.internal.xmlwriter.TypedResolver;
import com.aspose.python.barcode.internal.xmlwriter.WriterSettings;
import com.aspose.python.barcode.internal.xmlwriter.XmlFragmentWriter;
import com.aspose.python.barcode.internal.xmlwriter.XmlReader;
import com.aspose.python.barcode.internal.xmlwriter.XmlResolver;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;
import com.aspose.python.barcode.internal.xpath.SourceWrapper;
import com.aspose.python.barcode.internal.xpath.XPathNode;
import com.aspose.python.barcode.internal.xpath.XPathSource;

public final class XslCompiledTransform {
    private WriterSettings outputSettings;
    /**
     * Holds the compiled stylesheet between loading and running. Every overload ends here, so one
     * instance carries one stylesheet at a time, replaced by each successful load.
     */
    private XslStylesheetLoader loader;

    public XslCompiledTransform() {
        this.outputSettings = new WriterSettings();
        this.loader = new XslStylesheetLoader();
        this.outputSettings.setConformance(1);
    }

    public XslCompiledTransform(boolean enableDebug) {
        this.outputSettings = new WriterSettings();
        this.loader = new XslStylesheetLoader();

        if (enableDebug) {
            throw new NotImplementedException("XsltDebugger not implemented");
        }

        this.outputSettings.setConformance(1);
    }

    /**
     * Creates the results file before the input is read, and disposes the stream in finally so the
     * file is released even when the transform throws.
     */
    public final void transform(String inputUri, String resultsFile) {
        FileStream stream = FileHelper.create(resultsFile);

        try {
            XPathSource source = new SourceWrapper(inputUri, 2);
            // No argument list is passed, so the stylesheet runs without parameters or extension
            // objects.
            transform(source, (XsltArgumentList)null, stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public final void transform(String inputUri, XmlWriter2 results) {
        transform(inputUri, (XsltArgumentList)null, results);
    }

    public final void transform(String inputUri, XsltArgumentList arguments, ByteStream results) {
        XPathSource source = new SourceWrapper(inputUri, 2);
        transform(source, arguments, results);
    }

    public final void transform(String inputUri, XsltArgumentList arguments, OutputSink results) {
        XPathSource source = new SourceWrapper(inputUri, 2);
        transform(source, arguments, results);
    }

    public final void transform(String inputUri, XsltArgumentList arguments, XmlWriter2 results) {
        XPathSource source = new SourceWrapper(inputUri, 2);
        transform(source, arguments, results);
    }

    public final void transform(XmlReader input, XmlWriter2 results) {
        transform(input, (XsltArgumentList)null, results);
    }

    public final void transform(XmlReader input, XsltArgumentList arguments, ByteStream results) {
        XPathSource source = new SourceWrapper(input, 2);
        transform(source, arguments, results);
    }

    public final void transform(XmlReader input, XsltArgumentList arguments, OutputSink results) {
        XPathSource source = new SourceWrapper(input, 2);
        transform(source, arguments, results);
    }

    /**
     * Passes a null document resolver. The loader forwards that null to the StateMachine instead
     * of substituting its own resolver.
     */
    public final void transform(XmlReader input, XsltArgumentList arguments, XmlWriter2 results) {
        transform(input, arguments, results, (XmlResolver)null);
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, ByteStream results) {
        // Wraps the raw stream in a ByteStreamWriter, which reaches the three-argument
        // transformCore that takes an OutputSink. The writer is disposed in finally whether or not
        // the transform succeeds.
        ByteStreamWriter writer = new ByteStreamWriter(results);

        try {
            this.transformCore(input.toNode(), arguments, writer);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, OutputSink results) {
        // Sink outputs take no resolver here; the loader falls back to its getResolver for them.
        this.transformCore(input.toNode(), arguments, results);
    }

    public final void transform(XPathSource input, XmlWriter2 results) {
        transform(input, (XsltArgumentList)null, results);
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, XmlWriter2 results) {
        // Unlike the OutputSink path, this passes null as the document resolver rather than
        // letting the loader choose one.
        this.transformCore(input.toNode(), arguments, results, (XmlResolver)null);
    }

    public final void transform(XPathSource input, XsltArgumentList arguments, XmlWriter2 results, XmlResolver documentResolver) {
        this.transformCore(input.toNode(), arguments, results, documentResolver);
    }

    public final void transform(XmlReader input, XsltArgumentList arguments, XmlWriter2 results, XmlResolver documentResolver) {
        XPathSource source = new SourceWrapper(input, 2);
        this.transformCore(source.toNode(), arguments, results, documentResolver);
    }

    /**
     * The XmlWriter2 path carries an explicit document resolver, possibly null. The OutputSink
     * path below lets the loader pick one through getResolver.
     */
    private void transformCore(XPathNode input, XsltArgumentList arguments, XmlWriter2 results, XmlResolver documentResolver) {
        this.loader.transform(input, arguments, results, documentResolver);
    }

    private void transformCore(XPathNode input, XsltArgumentList arguments, OutputSink results) {
        this.loader.transform(input, arguments, results);
    }

    /**
     * Builds a reader over the content named by fragmentContents. A new TypedResolver resolves the
     * string against a null base URI, then fetches the result as a ByteStream. That stream feeds a
     * ReaderAdapter named after the URI, which is in turn wrapped in an XmlFragmentWriter at level
     * 0. The same resolver is set on both readers so nested lookups use it too.
     */
    private XmlReader createFragment(String fragmentContents) {
        XmlResolver resolver = new TypedResolver();
        ParsedUri uri = resolver.resolve((ParsedUri)null, fragmentContents);
        Object inputStream = resolver.resolve(uri, null, NumberUtil.<ByteStream>typeOf(ByteStream.class));
        ReaderAdapter reader = new ReaderAdapter(uri.toString(), NumberUtil.<ByteStream>cast(inputStream, ByteStream.class));
        reader.setResolver(resolver);
        XmlFragmentWriter fragmentReader = new XmlFragmentWriter(reader);
        fragmentReader.setResolver(resolver);
        fragmentReader.setLevel(0);
        return fragmentReader;
    }

    /**
     * Loads rather than runs. The stylesheet URI goes through createFragment, and the reader is
     * disposed after loading finishes or fails.
     */
    public final void transform(String stylesheetUri) {
        XmlReader reader = this.createFragment(stylesheetUri);

        try {
            this.transform(reader);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

    }

    public final void transform(XmlReader stylesheet) {
        // Uses default options and a fresh resolver from ResolverFactory, currently a
        // TypedResolver.
        transform(stylesheet, TransformOptions.defaults(), ResolverFactory.createResolver());
    }

    public final void transform(XPathSource stylesheet) {
        // Converts to a node first and passes it on with default options and a factory resolver.
        transform(stylesheet.toNode(), TransformOptions.defaults(), ResolverFactory.createResolver());
    }

    public final void transform(XPathSource stylesheet, TransformOptions options, XmlResolver resolver) {
        // Checked before loading, so a rejected stylesheet leaves any previously loaded one in
        // place in the loader.
        if (options.hasScript()) {
            throw new NotSupportedException("'msxsl:script' element is not supported on this framework because it does not support run-time code generation");
        } else {
            this.loader.load(stylesheet, resolver);
        }
    }

    public final void transform(XmlReader stylesheet, TransformOptions options, XmlResolver resolver) {
        // Wraps the reader in the same way as the input overloads before loading.
        XPathSource stylesheetSource = new SourceWrapper(stylesheet, 2);
        this.transform(stylesheetSource, options, resolver);
    }

    /**
     * Loads rather than runs: the URI is wrapped, turned into a node and handed to the options
     * overload.
     */
    public final void transform(String stylesheetUri, TransformOptions options, XmlResolver resolver) {
        XPathSource source = new SourceWrapper(stylesheetUri, 2);
        XPathNode stylesheet = source.toNode();
        this.transform(stylesheet, options, resolver);
    }

    public final void transform(MethodInfo methodInfo, byte[] ilsBytes, RuntimeType[] types) {
        throw new NotImplementedException();
    }

    public final void transform(RuntimeType type) {
        throw new NotImplementedException();
    }
}
