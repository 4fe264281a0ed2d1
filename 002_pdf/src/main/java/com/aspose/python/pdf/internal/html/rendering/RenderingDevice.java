/*
 * Underlies the concrete rendering devices. Its constructors turn a file path, a Stream or a java
 * OutputStream into a stream provider. beginDocument resets the page count and the graphic
 * context. Each beginPage advances the count and starts with an empty context stack. The page's
 * output stream opens lazily and is released at endPage, flush, release or dispose.
 * saveGraphicContext pushes the current context and keeps working on a deep copy, so
 * restoreGraphicContext brings back the exact pushed state. Subclasses supply the file extension
 * and the context class, which must be creatable through a no-argument constructor.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.io.FileCreateStreamProvider;
import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;

/**
 * The base of the devices: keeps the options, the stack of graphic contexts, the document and page
 * being rendered, and the streams the output goes to (one per page, from the stream provider).
 */
public abstract class RenderingDevice<TGraphicContext extends GraphicContext, TRenderingOptions extends RenderingOptions>
        implements IDevice {
    private final TRenderingOptions options;
    private final ICreateStreamProvider streamProvider;
    private final ArrayDeque<TGraphicContext> savedContexts = new ArrayDeque<TGraphicContext>();
    /**
     * The context that drawing calls read and change; it is replaced, not reset, on each save,
     * restore and page start.
     */
    private TGraphicContext graphicContext;
    private Document document;
    /**
     * Null between pages; getOutputStream opens it and releaseOutputStream closes it out.
     */
    private Stream outputStream;
    /**
     * Zero after beginDocument and raised by each beginPage, so the first page is 1.
     */
    private int currentPageNumber;
    private boolean renderingStarted;

    protected RenderingDevice(TRenderingOptions options, ICreateStreamProvider streamProvider) {
        this.options = options;
        this.streamProvider = streamProvider;
    }

    protected RenderingDevice(TRenderingOptions options, String file) {
        this(options, fileProvider(file));
    }

    protected RenderingDevice(TRenderingOptions options, Stream stream) {
        this(options, new SingleStreamProvider(stream));
    }

    protected RenderingDevice(TRenderingOptions options, OutputStream stream) {
        // The java stream is wrapped twice, as a Stream and then as a single-stream provider, so
        // every page lands in the caller's stream.
        this(options, new SingleStreamProvider(new OutputStreamAdapter(stream)));
    }

    /**
     * Splits the path into directory and base name, dropping only the last extension:
     * "/out/report.png" gives "/out" and "report", and "a.b.c" gives "a.b". A name with its only
     * dot at index 0, such as ".cfg", is kept whole.
     */
    private static ICreateStreamProvider fileProvider(String file) {
        File path = new File(file).getAbsoluteFile();
        String name = path.getName();
        int dot = name.lastIndexOf('.');
        return new FileCreateStreamProvider(path.getParent(), dot > 0 ? name.substring(0, dot) : name);
    }

    /**
     * The extension of the files the device writes, with its dot (".png").
     */
    protected abstract String getDefaultExtension();

    protected abstract Class<TGraphicContext> getGraphicContextClass();

    @Override
    public TRenderingOptions getOptions() {
        return options;
    }

    public ICreateStreamProvider getStreamProvider() {
        return streamProvider;
    }

    @Override
    public TGraphicContext getGraphicContext() {
        return graphicContext;
    }

    public Document getDocument() {
        return document;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public boolean getRenderingStarted() {
        return renderingStarted;
    }

    /**
     * The stream of the page being rendered; opened at the first request on each page.
     */
    protected Stream getOutputStream() {
        // Page 1 (or a request made before any page) uses the call without a number, and later
        // pages pass theirs; for example, page 2 of a PNG device asks for ("document", ".png", 2).
        if (outputStream == null)
            outputStream = currentPageNumber > 1
                    ? streamProvider.getStream("document", getDefaultExtension(), currentPageNumber)
                    : streamProvider.getStream("document", getDefaultExtension());
        return outputStream;
    }

    protected void releaseOutputStream() {
        if (outputStream != null) {
            // The stream is flushed before the provider gets it back, and the field is then
            // cleared so the next page opens its own stream.
            outputStream.flush();
            streamProvider.releaseStream(outputStream);
            outputStream = null;
        }
    }

    protected void initializeGraphicContext() {
        try {
            // getDeclaredConstructor also finds a non-public constructor, but newInstance fails on
            // one that is not accessible; every reflection failure surfaces as
            // IllegalStateException.
            graphicContext = getGraphicContextClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The graphic context of the device cannot be created.", e);
        }
    }

    @Override
    public void saveGraphicContext() {
        // The pushed object stays untouched because later changes go to the deep clone.
        savedContexts.push(graphicContext);
        graphicContext = (TGraphicContext) graphicContext.deepClone();
    }

    @Override
    public void restoreGraphicContext() {
        // A restore with nothing saved keeps the current context instead of throwing.
        if (!savedContexts.isEmpty())
            graphicContext = savedContexts.pop();
    }

    @Override
    public void beginDocument(Document document) {
        this.document = document;
        renderingStarted = true;
        // Resetting the count lets a reused device number pages from 1 again.
        currentPageNumber = 0;
        initializeGraphicContext();
    }

    public void prepareDocument() {
    }

    @Override
    public void endDocument() {
        document = null;
    }

    @Override
    public void beginPage(SizeF size) {
        currentPageNumber++;
        // Saved contexts never carry over from one page to the next.
        savedContexts.clear();
        initializeGraphicContext();
    }

    @Override
    public void endPage() {
        // Subclasses must write their page data before calling this, because it releases the
        // stream.
        releaseOutputStream();
    }

    @Override
    public boolean beginElement(Element element, RectangleF rect) {
        // By default every element is drawn.
        return true;
    }

    @Override
    public void endElement(Element element) {
    }

    @Override
    public void flush() {
        releaseOutputStream();
    }

    @Override
    public void release() {
        // Release only flushes; the stream provider stays alive until dispose.
        flush();
    }

    @Override
    public void dispose() {
        releaseOutputStream();
        // For a caller's stream this ends in SingleStreamProvider.dispose, which does nothing, so
        // that stream stays open.
        streamProvider.dispose();
    }

    /**
     * Writes every page into one stream, which stays open for its owner.
     */
    private static final class SingleStreamProvider implements ICreateStreamProvider {
        private final Stream stream;

        SingleStreamProvider(Stream stream) {
            this.stream = stream;
        }

        @Override
        public Stream getStream(String name, String extension) {
            return stream;
        }

        @Override
        public Stream getStream(String name, String extension, int page) {
            return stream;
        }

        @Override
        public void releaseStream(Stream stream) {
            // The stream is flushed and never closed, because it belongs to the caller and serves
            // every page.
            stream.flush();
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * A write-only stream over a java OutputStream.
     */
    private static final class OutputStreamAdapter extends Stream {
        private final OutputStream output;
        private long position;

        OutputStreamAdapter(OutputStream output) {
            this.output = output;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            // The stream only appends, so its length is the count of bytes written.
            return position;
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            throw new UnsupportedOperationException("The stream cannot seek.");
        }

        @Override
        public void flush() {
            try {
                output.flush();
            } catch (IOException e) {
                // IOException is rethrown unchecked, with the cause kept.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public long seek(long offset, int origin) {
            throw new UnsupportedOperationException("The stream cannot seek.");
        }

        @Override
        public void setLength(long value) {
            throw new UnsupportedOperationException("The stream cannot seek.");
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new UnsupportedOperationException("The stream cannot read.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                output.write(buffer, offset, count);
                // The position moves only after the write has succeeded.
                position += count;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
