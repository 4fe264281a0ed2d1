/*
 * Wraps an input stream as a PostScript file value that the interpreter can tokenize and run, and
 * later rewrites the same EPS bytes to an output stream with new XMP metadata or new size boxes.
 * When readable is false the input is wrapped in a SeekableInputStream, so the writers can jump
 * back to offsets that parsing stored in the shared injection state (a PsNumberArray) and document
 * info (a GraphicsState). setMetadataKind creates both of those objects, so it must run before
 * updateMarkers or any writer. Each writer first adds the byte growth of its insertions to the
 * injection state with addDelta, then optionally writes a header, then copies the source in spans,
 * replacing or inserting text at the recorded offsets.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import com.aspose.python.pdf.internal.drawing.GraphicsBase;
import com.aspose.python.pdf.internal.drawing.RenderContext;
import com.aspose.python.pdf.internal.drawing.SizeF;
import com.aspose.python.pdf.internal.drawing.SizeUnit;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.streams.EndAwareStream;
import com.aspose.python.pdf.internal.streams.LineReader;
import com.aspose.python.pdf.internal.streams.PositionProvider;
import com.aspose.python.pdf.internal.streams.PsFilterStream;
import com.aspose.python.pdf.internal.streams.Seekable;
import com.aspose.python.pdf.internal.streams.SeekableInputStream;
import com.aspose.python.pdf.internal.xmp.XmpMetadataMap;
import com.aspose.python.pdf.internal.xmp.XmpSerializer;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

/**
 * Acts at once as a PostScript file value (PsFile), a font source and a stream source; equality
 * and hashing follow the identity of the wrapped input stream.
 */
public class EpsInputStream
        extends PsFile
        implements PsFont, PsStreamSource, Serializable {
    /**
     * Comment lines that frame the concat matrix written by writeScaled; their lengths go into the
     * delta added to the injection state, so changing this text changes the computed offsets.
     */
    public static final String BEGIN_RESIZE_MARKER = "%AsposeBeginResizeInjection\r\n";
    public static final String END_RESIZE_MARKER = "%AsposeEndResizeInjection\r\n";

    /**
     * BOUNDING_BOX_FORMAT is given four ints; the three formats below it are given floats and are
     * formatted with PsNumberFormat.invariant.
     */
    public static final String BOUNDING_BOX_FORMAT = "%%BoundingBox: {0:D} {1:D} {2:D} {3:D}\r\n";
    public static final String HI_RES_BOUNDING_BOX_FORMAT = "%%HiResBoundingBox: {0:G0} {1:G0} {2:G0} {3:G0}\r\n";
    public static final String CROP_BOX_FORMAT = "%%CropBox: {0:G0} {1:G0} {2:G0} {3:G0}\r\n";
    public static final String MATRIX_FORMAT = "[{0:G0} 0 0 {1:G0} {2:G0} {3:G0}] concat\r\n";
    /**
     * The XMP markers start and end with CRLF, and their String lengths are counted into each XMP
     * writer's deltas.
     */
    private static final String BEGIN_XMP_MARKER = "\r\n%AsposeBeginXmpInjection\r\n";
    private static final String END_XMP_MARKER = "\r\n%AsposeEndXmpInjection\r\n";
    /**
     * PostScript written before the packet: if there is no distiller, or its CoreDistVersion is
     * below 5000, pdfmark becomes cleartomark and metafile_pdfmark flushes the data; otherwise the
     * data is PUT into a new metadata stream object. The packet is read from currentfile through
     * SubFileDecode until the end marker text.
     */
    private static final String XMP_PDFMARK_PROLOG = "/currentdistillerparams where\r" +
            "{pop currentdistillerparams /CoreDistVersion get 5000 lt} {true} ifelse\r" +
            "{ userdict /pdfmark /cleartomark load put\r" +
            "userdict /metafile_pdfmark {flushfile cleartomark} bind put}\r" +
            "{ userdict /metafile_pdfmark {/PUT pdfmark} bind put} ifelse\r" +
            "[/NamespacePush pdfmark\r" +
            "[/_objdef {ai_metadata_stream_123} /type /stream /OBJ pdfmark\r" +
            "[{ai_metadata_stream_123} 2 dict begin\r" +
            "/Type /Metadata def /Subtype /XML def currentdict end /PUT pdfmark\r" +
            "[{ai_metadata_stream_123}\r" +
            "currentfile 0 (%  &&end XMP packet marker&&)\r" +
            "/SubFileDecode filter metafile_pdfmark\r";
    /**
     * Attaches the metadata stream to the document with a BDC pdfmark; XMP_PDFMARK_EPILOG below
     * closes it with EMC and pops the namespace.
     */
    private static final String XMP_PDFMARK_DOCUMENT = "[/Document 1 dict begin\r" +
            "/Metadata {ai_metadata_stream_123} def currentdict end /BDC pdfmark";
    private static final String XMP_PDFMARK_EPILOG = "[/EMC pdfmark\r" +
            "[/NamespacePop pdfmark\r";
    protected transient InputStream input = null;
    protected transient PsParser parser = null;
    protected transient LineReader lineReader;
    protected transient RenderContext context;
    /**
     * Holds the offsets recorded in the source (DSC comments, XMP span, concat span, trailers) and
     * the running delta; it is null until setMetadataKind runs.
     */
    private transient PsNumberArray injectionState;

    private Boolean binaryMode;

    private boolean pendingFlag;

    private boolean embedded;
    /**
     * Must match the text inside the prolog's SubFileDecode call, because that filter stops
     * reading the packet where this line appears.
     */
    private static final String END_XMP_PACKET_MARKER = "%  &&end XMP packet marker&&";
    /**
     * prevLineStart is set by execute and lineStart by readLine; -1 means no position has been
     * recorded yet.
     */
    private long prevLineStart = -1;
    private long lineStart = -1;
    /**
     * While this is None, updateMarkers does nothing, and getXmpMetadata never builds a packet.
     */
    private transient MetadataKind metadataKind = MetadataKind.None;
    private boolean injectXmp;

    /**
     * End-of-packet line used by buildXmpBytes when no SubFileDecode marker is requested, as when
     * an existing packet is replaced.
     */
    private String xmpEndPacket = "end XMP packet";
    private transient com.aspose.python.pdf.internal.xmp.XmpMetadataMap xmpMetadata;
    private transient GraphicsState documentInfo;
    private String fileName2;

    /**
     * Stores the given stream and parser as they are, with no seekable wrapping; clone uses this
     * so the copy shares both objects.
     */
    protected EpsInputStream(String filename, boolean readable, InputStream input, PsParser parser) {
        super(filename, readable);
        this.input = input;
        this.parser = parser;
    }

    /**
     * Reads from an already open stream under the name "pipe"; eof is passed to PsFile as the
     * readable flag.
     */
    public EpsInputStream(InputStream input, boolean eof)
            throws IOException {
        super("pipe", eof);
        attachInput(input);
    }

    /**
     * Opens the name as a URL when it parses as one, else as a local file; names ending in .gz in
     * any case are also gunzipped.
     */
    public EpsInputStream(String filename)
            throws FileNotFoundException, IOException {
        super(filename, false);
        InputStream input = null;
        try {
            input = new URL(filename).openStream();
        } catch (MalformedURLException ex) {
            // It is not a URL :-))
            input = new FileInputStream(filename);
        } catch (ZipException ex) {
            // A ZipException from the URL connection is reported as a missing archive rather than
            // as a generic I/O error.
            throw new FileNotFoundException("Archive cannot be found: " + filename);
        }
        if (filename.toLowerCase().endsWith(".gz")) {
            try {
                // The GZIPInputStream constructor reads the gzip header at once, so input that is
                // not gzip fails here.
                input = new GZIPInputStream(input);
            } catch (IOException ex) {
                // Closes the opened stream before rethrowing, so a failed gzip wrap does not leave
                // the file handle open.
                input.close();
                throw ex;
            }
        }
        attachInput(input);
        // fileName2 is set only here and by setFileName; the other constructors leave it null.
        fileName2 = filename;
    }

    private void attachInput(InputStream input)
            throws IOException {
        // Wrapping gives the writers random access later; mark(0) records the start of the stream
        // as the mark. Every writer casts input to SeekableInputStream, so they need readable to
        // have been false.
        if (!readable) {
            input = new SeekableInputStream(input);
            input.mark(0);
        }
        this.input = input;
        this.accessMode = 2;
    }

    @Override
    public <T extends InputStream> T getInputStream() {
        return (T) input;
    }

    public PositionProvider getPositionStream() {
        // Throws ClassCastException unless the current input implements PositionProvider, as the
        // seekable wrapper is used here.
        return (PositionProvider) this.input;
    }

    private void ensureParser()
            throws IOException {
        if (parser == null) {
            if (input == null)
                throw new IOException();
            else
                parser = new PsParser(input, position, context);
        }
    }

    public PsParser getParser() {
        return parser;
    }

    @Override
    public PsValue nextToken(boolean handleExec, PsCategory cat)
            throws IOException, PsParseException, PsException {
        ensureParser();
        return parser.nextToken(handleExec, cat);
    }

    @Override
    public boolean execute(OperandStack os) {
        if (input == null)
            return true;
        if (readable && !(input instanceof PsFilterStream)) {
            os.getExecStack().pop();           // pop file off execution stack
            os.pushValue(this);                // push literal old file object
            return false;
        } else {
            try {
                ensureParser();
            } catch (IOException ex) {
                // A parser that cannot be built is reported to the interpreter as a PostScript
                // IOError instead of throwing.
                error(os, new IOError());
                return true;
            }
            // Records where execution starts, which getPreviousLineBounds later uses as its start
            // offset.
            if (input instanceof SeekableInputStream)
                prevLineStart = ((SeekableInputStream) input).getPosition();
            return PsFileRunner.execute(os, this);
        }
    }

    @Override
    public void open()
            throws IOException {
        if (input != null) {
            if (!readable) {
                input.close();
            }
            input = null;
            parser = null;
        }
    }

    @Override
    public int read()
            throws IOException {
        return input != null ? input.read() : -1;
    }

    /**
     * Reads lines through a LineReader created on first use over the seekable input; a
     * non-seekable input turns the ClassCastException into an IOException.
     */
    public String readLine2()
            throws IOException {
        try {
            if (input == null)
                return null;
            else {
                if (lineReader == null)
                    lineReader = new LineReader((SeekableInputStream) input);
                return lineReader.readLine();
            }
        } catch (ClassCastException ex) {
            throw new IOException("Cannot read a line");
        }
    }

    @Override
    public String readLine()
            throws IOException {
        SeekableInputStream answer = (SeekableInputStream) input;

        // Start offset of this line, used by getLineBounds after the read.
        lineStart = answer.getPosition();
        StringBuilder buffer = new StringBuilder();

        int cnt = 0;
        for (int iter; (iter = read()) != -1; ) {
            cnt++;
            char ch = (char) iter;
            switch (ch) {
                case '\r':
                    int n = read();  // Consume the following character
                    cnt++;
                    if (n == '\n') {
                        if (cnt <= 2) {   // \r\n may also be remained from the previous line
                            break;
                        }
                    } else if (n != -1) {
                        // A lone CR ends the line, so the byte after it is pushed back for the
                        // next read.
                        answer.setPosition(answer.getPosition() - 1); // Put back the character just read
                        cnt--;
                    }
                    return buffer.toString();
                case '\n':
                    if (cnt > 1)
                        return buffer.toString();
                    break;
                default:
                    buffer.append(ch);
                    break;
            }
        }
        // End of stream returns the text collected so far, which is empty, never null, when
        // nothing was left.
        return buffer.toString();
    }

    public String getFileName() {
        return fileName2;
    }

    public void setFileName(String value) {
        fileName2 = value;
    }

    public Boolean getBinaryMode() {
        return binaryMode;
    }

    public void setBinaryMode(Boolean value) {
        binaryMode = value;
    }

    public boolean getPendingFlag() {
        return pendingFlag;
    }

    public void setPendingFlag(boolean value) {
        pendingFlag = value;
    }

    public boolean getEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean value) {
        embedded = value;
    }

    public long[] getPreviousLineBounds(String line) {
        // If the bytes read since prevLineStart exceed the line length by exactly one terminator
        // byte, the span starts at prevLineStart; otherwise both ends move forward by one.
        // Example: prevLineStart 100, line "abc", position 104 gives 104 - 100 - 3 = 1 and so
        // [100, 104].
        long endPos = ((PositionProvider) input).getPosition();
        if ((int)(endPos - prevLineStart) - line.length() == 1)
            return new long[] { prevLineStart, endPos };
        else
            return new long[] { prevLineStart + 1, endPos + 1 };
    }

    public long[] getLineBounds(String line) {
        long endPos = ((PositionProvider) input).getPosition();
        // corr is the count of bytes read beyond the line text. One terminator byte keeps the
        // start; two or three skip one leading byte. Example: lineStart 10, "abc" followed by
        // CRLF, position 15 gives corr 2 and so [11, 15]. Any other count throws.
        int corr = (int)(endPos - lineStart) - line.length();
        if (corr == 1)
            return new long[] { lineStart, endPos };
        else if (corr == 2 || corr == 3)
            return new long[]{lineStart + 1, endPos};
        else
            throw new RuntimeException("Cannot correctly distinguish bounds of line: " + line);
    }

    public void updateMarkers() {
        // Stores the current stream position as the end of file; the XMP writers fall back to it
        // when no EMC, page trailer or trailer offset was recorded.
        if (!metadataKind.equals(MetadataKind.None)) {
            PositionProvider pi = (PositionProvider) this.input;
            injectionState.setEndOfFile(pi.getPosition());
        }
    }

    @Override
    public int available()
            throws IOException {
        return input != null ? input.available() : -1;
    }

    @Override
    public void flush()
            throws IOException {
        if (input != null) {
            while (input.read() != -1) {
            }
            if (readable) {
                open();
            }
        }
    }

    @Override
    public boolean isEof() {
        return input != null ? input.markSupported() : false;
    }

    @Override
    public void unread(int maxnr) {
        if (input != null) {
            input.mark(maxnr);
        }
    }

    @Override
    public void reset()
            throws IOException {
        if (input != null) {
            input.reset();
        }
    }

    @Override
    public void seek(long offset)
            throws IOException {
        if (input instanceof Seekable) {
            ((Seekable) input).seek((int) offset);
        } else {
            super.seek(offset);
        }
    }

    @Override
    public boolean isOpen() {
        return input != null;
    }

    public RenderContext getContext() {
        return this.context;
    }

    public void setContext(RenderContext value) {
        this.context = value;
    }

    public MetadataKind getMetadataKind() {
        return metadataKind;
    }

    public void setMetadataKind(MetadataKind kind) {
        // Each call makes a new, empty injection state and document info, dropping any offsets
        // recorded before, so it must come before anything records into them.
        metadataKind = kind;
        injectionState = new PsNumberArray();
        documentInfo = new GraphicsState();
    }

    public XmpMetadataMap getXmpMetadata() {
        // Builds the packet on first request, and only for the XmpMetadata kind; for other kinds
        // it returns what parseXmp last stored, which may be null.
        if (metadataKind.equals(MetadataKind.XmpMetadata) && xmpMetadata == null)
            buildXmpMetadata();
        return xmpMetadata;
    }

    public boolean getInjectXmp() {
        return injectXmp;
    }

    public void setInjectXmp(boolean value) {
        injectXmp = value;
    }

    public GraphicsState getDocumentInfo() {
        return documentInfo;
    }

    public PsNumberArray getInjectionState() {
        return injectionState;
    }

    public void setInjectionState(PsNumberArray value) {
        injectionState = value;
    }

    public String getXmpEndPacket() {
        return xmpEndPacket;
    }

    public void setXmpEndPacket(String value) {
        xmpEndPacket = value;
    }

    void parseXmp(byte[] data) {
        // Parse this XML packet
        xmpMetadata = XmpSerializer.parse(new java.io.ByteArrayInputStream(data));
    }

    void buildXmpMetadata() {
        // The generated packet is serialized as UTF-8 and parsed back into the map; any failure is
        // rethrown unchecked.
        try {
            String xmp = createXmpPacket();
            parseXmp(xmp.getBytes("UTF-8"));
        } catch (Exception ex) {
            throw new RuntimeException("Exception is caught: ", ex);
        }
    }

    private String createXmpPacket() {
        // Tag fills CreatorTool, with a fixed default name when it is null; style fills both
        // CreateDate and ModifyDate (placeholder {1}), with the current time as the default; text
        // fills the title.
        String tag = documentInfo.getTag();
        if (tag == null)
            tag = "Aspose.Page";
        // Formatted with the current culture's date pattern, so MetadataDate and the default
        // create date depend on the locale of the running machine.
        String date = DateTime.getNow().toString(CultureInfo.getCurrentCulture().getDateTimeFormat());
        String createDate = documentInfo.getStyle();
        if (createDate == null)
            createDate = date;
        String title = documentInfo.getText();
        if (title == null)
            title = "";
        // The ampersand is escaped first, so the ampersands that the later &lt; and &gt;
        // replacements add are not escaped again.
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String result = StringHelper.format("<?xpacket begin='\uFEFF' id='W5M0MpCehiHzreSzNTczkc9d'?>\r\n" +
                "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"Adobe XMP Core 4.0-c316 44.253921, Sun Oct 01 2006 17:14:39\">\r\n" +
                "   <rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>\r\n" +
                "      <rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/'\r\n" +
                "            xmlns:dc='http://purl.org/dc/elements/1.1/'>\r\n" +
                "         <xmp:CreatorTool>{0}</xmp:CreatorTool>\r\n" +
                "         <xmp:CreateDate>{1}</xmp:CreateDate>\r\n" +
                "         <xmp:ModifyDate>{1}</xmp:ModifyDate>\r\n" +
                "         <xmp:MetadataDate>{2}</xmp:MetadataDate>\r\n" +
                "         <dc:format>application/postscript</dc:format>\r\n" +
                "         <dc:creator> <rdf:Seq> <rdf:li>Aspose.Page</rdf:li></rdf:Seq></dc:creator>\r\n" +
                "         <dc:title> <rdf:Alt> <rdf:li>{3}</rdf:li></rdf:Alt></dc:title>\r\n" +
                "      </rdf:Description>\r\n" +
                "   </rdf:RDF>\r\n" +
                "</x:xmpmeta>\r\n" +
                "<?xpacket end='w'?>",
                tag, createDate, date, title);

        return result;
    }

    public void writeWithXmp(OutputStream outfile, EpsSaveOptions options)
            throws java.io.IOException {
        SeekableInputStream answer = (SeekableInputStream) this.input;
        if (injectionState.getXmpStart() < 0) {
            if (injectionState.getXmpMarkerStart() > 0 && injectionState.getXmpMarkerEnd() > 0) // There is a sufficient marker
                writeXmpAtSetup(outfile, options);
            else
                writeXmpWithMarker(outfile, options);
            return;
        }

        // Replace the existing XMP packet
        byte[] xmigMetadata2 = null;
        if (xmpMetadata != null) {
            xmigMetadata2 = buildXmpBytes(true, false);
            // The growth is the new packet length minus the old span, less one. Example: old span
            // from 2000 to 2500 (500 bytes) and a new 620-byte packet give delta 120, and 119 is
            // added.
            int delta = xmigMetadata2.length - (int) (injectionState.getXmpEnd() - injectionState
                    .getXmpStart());
            // Increment deltas accordingly
            injectionState.addDelta(delta - 1);
        }

        answer.setPosition(0);  // Go back to the beginning
        int offset = 1;

        if (options.headerSize > 0) {
            // The header is built from the reference offsets after the delta was added, so the
            // deltas must all be added before this call.
            options.setHeaderData(injectionState.getReferences());
            options.writeHeader(outfile);
            // Skips the first 30 source bytes; since offset becomes 31 the copy loop below reads
            // xmpStart - 31 bytes, while without a header, starting at 1, it reads xmpStart - 1.
            answer.setPosition(30); // Skip the header written above
            offset = 31;
        }

        int ch = -1;
        if (injectionState.getXmpStart() != -1 && injectionState.getXmpEnd() != -1) {
            for (int iter = offset; iter < injectionState.getXmpStart(); iter++) {  // Copy *PS file up to XMP metadata
                outfile.write((byte) answer.read());
            }
            if (xmigMetadata2 != null) {
                // Write up modified XMP packet
                outfile.write(xmigMetadata2, 0, xmigMetadata2.length);
            }
            // Skip original metadata
            answer.setPosition((int) injectionState.getXmpEnd());
            while ((ch = answer.read()) != -1) { // Then copy the rest of the file
                outfile.write((byte) ch);
            }
        } else {
            // When the end offset is unknown, the source is copied from its current position with
            // no new packet.
            answer.copyTo(outfile);
        }

        outfile.flush();
    }

    /**
     * Builds the packet framed by '\r' bytes and followed by an end marker line. When deleteQuotes
     * is set, "&amp;" is turned back into "&" after serialization.
     */
    private byte[] buildXmpBytes(boolean deleteQuotes, boolean withEndMarker) {
        MemoryStream ms = new MemoryStream();
        try {
            // The packet is framed by CR bytes before and after it, and the end marker line is
            // closed with one more CR.
            ms.writeByte((byte) '\r');
            XmpSerializer.serialize(xmpMetadata, ms, 0);
            ms.writeByte((byte) '\r');

            String marker = xmpEndPacket;
            // The SubFileDecode marker is needed when the packet sits inside the pdfmark prolog,
            // which reads currentfile up to that text; replacing an existing packet uses
            // xmpEndPacket instead.
            if (withEndMarker)
                marker = END_XMP_PACKET_MARKER;
            byte[] xmpEnd = marker.getBytes();
            ms.write(xmpEnd, 0, xmpEnd.length);
            ms.writeByte((byte) '\r');

            byte[] xigMetadata2 = ms.toArray();
            // Runs after serialization, so any "&amp;" written by the serializer, including
            // escaped title text, becomes a bare "&". Every caller passes true.
            if (deleteQuotes) {
                String str = new String(xigMetadata2, Charset.forName("UTF-8"));
                str = str.replace("&amp;", "&");
                xigMetadata2 = str.getBytes(Charset.forName("UTF-8"));
            }
            return xigMetadata2;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private void writeXmpAtSetup(OutputStream outfile, EpsSaveOptions options)
            throws java.io.IOException {
        SeekableInputStream answer = (SeekableInputStream) this.input;

        // These four deltas mirror the three blocks written below (prolog, packet with its
        // trailing mark, epilog) and must change with them; the packet again counts one less than
        // its length.
        injectionState.addDelta(BEGIN_XMP_MARKER.length() + XMP_PDFMARK_PROLOG.length());

        byte[] xigMetadata2 = buildXmpBytes(true, true);

        injectionState.addDelta(xigMetadata2.length - 1);

        injectionState.addDelta(XMP_PDFMARK_DOCUMENT.length() + END_XMP_MARKER.length());

        injectionState.addDelta(BEGIN_XMP_MARKER.length() + XMP_PDFMARK_EPILOG.length() + END_XMP_MARKER.length());

        long offset = 0;
        answer.setPosition((int) offset); // Go back to the beginning

        if (options.headerSize > 0) {
            options.setHeaderData(injectionState.getReferences());
            options.writeHeader(outfile);

            answer.setPosition(30); // Skip the header written above
            offset = 31;
        }
        int ch = -1;
        // Copies the source up to the old marker start; the bytes from there to the marker end are
        // not copied.
        for (long iter = offset; iter < injectionState.getXmpMarkerStart(); iter++) {  // Copy *PS file up to XMP metadata
            outfile.write((byte) answer.read());
        }
        byte[] metaStart = (BEGIN_XMP_MARKER + XMP_PDFMARK_PROLOG).getBytes();
        outfile.write(metaStart, 0, metaStart.length);
        // Write up modified XMP packet
        outfile.write(xigMetadata2, 0, xigMetadata2.length);

        byte[] metaEnd = (XMP_PDFMARK_DOCUMENT + END_XMP_MARKER).getBytes();
        outfile.write(metaEnd, 0, metaEnd.length);

        // Skip original metadata
        answer.setPosition((int) injectionState.getXmpMarkerEnd());
        // The epilog goes before the first offset found in this order: EMC, page trailer, trailer,
        // end of file, where negative means not recorded.
        long pos = injectionState.getEmcPosition();
        if (pos < 0)
            pos = injectionState.getPageTrailerPosition();
        if (pos < 0)
            pos = injectionState.getTrailerPosition();
        if (pos < 0)
            pos = injectionState.getEndOfFile();

        ch = -1;

        // Copies exactly pos - markerEnd bytes, which leaves the stream at pos.
        for (int iter = 0; iter < pos - injectionState.getXmpMarkerEnd(); iter++) { // Copy the file up to EMC marker
            outfile.write((byte) answer.read());
        }

        byte[] metaStop = (BEGIN_XMP_MARKER + XMP_PDFMARK_EPILOG + END_XMP_MARKER).getBytes();
        outfile.write(metaStop, 0, metaStop.length);

        if (pos == injectionState.getEndOfFile()) { // EMC at the end of file, stop processing
            outfile.flush();
            return;
        }
        // Only EMC, page trailer or trailer offsets can reach here, so the same chain is run again
        // without the end-of-file fallback, and the stream is positioned at it before the tail is
        // copied.
        pos = injectionState.getEmcPosition();
        if (pos < 0)
            pos = injectionState.getPageTrailerPosition();
        if (pos < 0)
            pos = injectionState.getTrailerPosition();

        answer.setPosition((int) pos);
        ch = -1;
        while ((ch = answer.read()) != -1) { // Then copy the rest of the file
            outfile.write((byte) ch);
        }

        outfile.flush();
    }

    private void writeXmpWithMarker(OutputStream outfile, EpsSaveOptions options)
            throws java.io.IOException {
        // 27 is the length of the "%ADO_ContainsXMP: MainFirst" text written below between the
        // markers.
        injectionState.addDelta(BEGIN_XMP_MARKER.length() + 27 + END_XMP_MARKER.length()); // %ADO_ContainsXMP: MainFirst
        injectionState.addDelta(BEGIN_XMP_MARKER.length() + XMP_PDFMARK_PROLOG.length());

        byte[] xigMetadata2 = buildXmpBytes(true, true);

        injectionState.addDelta(xigMetadata2.length - 1);

        injectionState.addDelta(XMP_PDFMARK_DOCUMENT.length() + END_XMP_MARKER.length());

        injectionState.addDelta(BEGIN_XMP_MARKER.length() + XMP_PDFMARK_EPILOG.length() + END_XMP_MARKER.length());

        long offset = 0;
        SeekableInputStream answer = (SeekableInputStream) this.input;
        answer.setPosition((int) offset); // Go back to the beginning

        if (options.headerSize > 0) {
            options.setHeaderData(injectionState.getReferences());
            options.writeHeader(outfile);

            answer.setPosition(30); // Skip the header written above
            offset = 31;
        }
        int ch = -1;
        for (long iter = offset; iter < injectionState.getContainsXmpPosition(); iter++) {  // Copy *PS file up to %ADO_ContainsXMP (or up to XMP metadata)

            outfile.write((byte) answer.read());
        }
        byte[] marker = (BEGIN_XMP_MARKER + "%ADO_ContainsXMP: MainFirst" + END_XMP_MARKER).getBytes();
        outfile.write(marker, 0, marker.length); // Update the marker

        // The stream is already at this offset after the copy loop, so the marker is inserted and
        // no source bytes are dropped.
        answer.setPosition((int) injectionState.getContainsXmpPosition());

        // Now jump to the position where we should inject XMP Metadata

        long injectPos = injectionState.getEndPageSetupPosition();
        if (injectPos < 0)
            injectPos = injectionState.getEndSetupPosition();

        // Throws after the header and the leading bytes have already been written to outfile, so
        // the caller is left with partial output.
        if (injectPos < 0)
            throw new RuntimeException(
                    "Cannot find a place for injecting XMP metadata. No %%EndPageSetup or %%EndSetup comments in given EPS file.");

        for (int iter = 0; iter < injectPos - injectionState.getContainsXmpPosition(); iter++) { // Copy the file up XMP injection point
            outfile.write((byte) answer.read());
        }

        // Inject XMP metadata wrapped in pdfmark operators
        byte[] metaStart = (BEGIN_XMP_MARKER + XMP_PDFMARK_PROLOG).getBytes();
        outfile.write(metaStart, 0, metaStart.length);
        // Write up modified XMP packet
        outfile.write(xigMetadata2, 0, xigMetadata2.length);

        byte[] metaEnd = (XMP_PDFMARK_DOCUMENT + END_XMP_MARKER).getBytes();
        outfile.write(metaEnd, 0, metaEnd.length);

        long pos = injectionState.getEndPageSetupPosition();
        if (pos < 0)
            pos = injectionState.getEndSetupPosition();

        // The EMC epilog position falls back through page trailer, trailer and end of file; it
        // must not lie before injectPos, or the copy loop below copies nothing.
        pos = injectionState.getEmcPosition();
        if (pos < 0)
            pos = injectionState.getPageTrailerPosition();
        if (pos < 0)
            pos = injectionState.getTrailerPosition();
        if (pos < 0)
            pos = injectionState.getEndOfFile();

        answer.setPosition((int) injectPos);  // Return to XMP injection point
        ch = -1;
        for (int iter = 0; iter < pos - injectPos; iter++) { // Copy the file till EOF or EMC marker
            outfile.write((byte) answer.read());
        }

        byte[] metaStop = (BEGIN_XMP_MARKER + XMP_PDFMARK_EPILOG + END_XMP_MARKER).getBytes();
        outfile.write(metaStop, 0, metaStop.length);

        // When the epilog landed at the end of file there is nothing left to copy.
        if (pos == injectionState.getEndOfFile()) { // EMC at the end of file, stop processing
            outfile.flush();
            return;
        }
        pos = injectionState.getEmcPosition();
        if (pos < 0)
            pos = injectionState.getPageTrailerPosition();

        if (pos < 0)
            pos = injectionState.getTrailerPosition();

        answer.setPosition((int) pos);
        ch = -1;
        while ((ch = answer.read()) != -1) { // Then copy the rest of the file
            outfile.write((byte) ch);
        }
        outfile.flush();
    }

    public void writeScaled(OutputStream outfile, EpsSaveOptions options, SizeF brStart,
                            SizeUnit mode)
            throws java.io.IOException {
        // Compute new BoundingBox
        Object[] results = computeBoxes(brStart, mode);
        int[] boundingBox = (int[]) results[0];

        // Encode BoundingBox according to DSC specification
        String rmStop = StringHelper.format(BOUNDING_BOX_FORMAT, boundingBox[0], boundingBox[1],
                boundingBox[2], boundingBox[3]);
        // Encode other boxes
        String hiResBox = null;
        String cropBox = null;

        String lineEnd = "\n";
        String lineEnd2 = "\r\n";

        // The new line plus one LF, minus the old span with its preceding LF. Example:
        // "%%BoundingBox: 0 0 200 100\r\n" is 28 chars, so 29; an old span from 50 to 80 subtracts
        // 80 - 49 = 31, giving delta -2.
        int delta = lineEnd.length() + rmStop.length();
        if (injectionState.getBoundingBoxStart() > 0)
            delta -= (int) (injectionState.getBoundingBoxEnd() - (injectionState.getBoundingBoxStart()
                    - lineEnd.length()));

        injectionState.addDelta(delta);
        // The high-resolution and crop lines are counted with a two-byte CRLF before them, unlike
        // the one-byte LF used for %%BoundingBox.
        if (injectionState.getHiResBoxStart() > 0) {
            float[] hiResBoundingBox = (float[]) results[1];
            hiResBox = StringHelper.format(PsNumberFormat.invariant, HI_RES_BOUNDING_BOX_FORMAT,
                    hiResBoundingBox[0], hiResBoundingBox[1], hiResBoundingBox[2],
                    hiResBoundingBox[3]);

            delta = lineEnd2.length() + hiResBox.length()
                    - (int) (injectionState.getHiResBoxEnd() - (injectionState.getHiResBoxStart()
                    - lineEnd2.length()));

            injectionState.addDelta(delta);
        }
        if (injectionState.getCropBoxStart() > 0) {
            float[] cropBoxArray = (float[]) results[2];
            cropBox = StringHelper.format(PsNumberFormat.invariant, CROP_BOX_FORMAT,
                    cropBoxArray[0], cropBoxArray[1], cropBoxArray[2],
                    cropBoxArray[3]);

            delta = lineEnd2.length() + cropBox.length()
                    - (int) (injectionState.getCropBoxEnd() - (injectionState.getCropBoxStart()
                    - lineEnd2.length()));

            injectionState.addDelta(delta);
        }
        // Resize the image to specified Bounding Box
        AffineTransform at = computeTransform(boundingBox);
        String matrix = StringHelper.format(PsNumberFormat.invariant, MATRIX_FORMAT,
                at.getScaleX(), at.getScaleY(), at.getTranslateX(), at.getTranslateY());
        // Unlike the box checks, a concat start of zero counts as present; its span is subtracted
        // because it is skipped below and not copied.
        delta = BEGIN_RESIZE_MARKER.length() + matrix.length() + END_RESIZE_MARKER.length();
        if (injectionState.getConcatStart() >= 0)
            delta -= (int) (injectionState.getConcatEnd() - injectionState.getConcatStart());

        injectionState.addDelta(delta);

        // Slot 0 is read as %%BoundingBox, 1 as %%HiResBoundingBox and 2 as %%CropBox, following
        // the order in which the sections were recorded.
        DscSection[] beanArray = matchSections(new String[]{rmStop, hiResBox, cropBox});

        SeekableInputStream iStream = (SeekableInputStream) this.input;

        iStream.setPosition(0);  // Go back to the beginning
        long fromPos = 0;
        long toPos = 0;
        String toBeWritten = null;

        if (options.headerSize > 0) {
            options.setHeaderData(injectionState.getReferences());
            options.writeHeader(outfile);

            iStream.setPosition(30); // Skip the header written above
            fromPos = 31;
        }

        // Without a recorded %%BoundingBox, the new line goes right after the header when one is
        // written, else at the recorded insert position.
        if (beanArray[0] == null) // Not found
            if (options.headerSize > 0)
                toPos = fromPos;
            else
                toPos = injectionState.getBoundingBoxInsertPosition();
        else
            toPos = beanArray[0].getStart();

        for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to %%BoundingBox marker
            outfile.write((byte) iStream.read());
        }
        // Update %%BoundingBox
        if (beanArray[0] == null) {
            // An inserted line is preceded by CRLF, while a replaced one is preceded by a single
            // LF.
            outfile.write((byte) '\r');
            outfile.write((byte) '\n');
            toBeWritten = rmStop;
        } else {
            outfile.write((byte) '\n');
            toBeWritten = beanArray[0].getReplacement();
        }

        byte[] bytes = toBeWritten.getBytes();
        outfile.write(bytes, 0, bytes.length);
        fromPos = toPos;
        if (beanArray[0] != null)
            fromPos = beanArray[0].getEnd();
        iStream.setPosition((int) fromPos);

        // A high-resolution or crop section is rewritten only if matchSections gave it a
        // replacement, that is, only when that box was found in the source.
        if (beanArray[1] != null) // %%HiResBoundingBox
            if (beanArray[1].getReplacement() != null) {
                toPos = beanArray[1].getStart();
                for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to HiResBoundingBox marker
                    outfile.write((byte) iStream.read());
                }
                toBeWritten = beanArray[1].getReplacement();
                bytes = toBeWritten.getBytes();
                outfile.write(bytes, 0, bytes.length);
                fromPos = beanArray[1].getEnd();
                iStream.setPosition((int) fromPos);
            }

        if (beanArray[2] != null) // %%CropBox
            if (beanArray[2].getReplacement() != null) {
                toPos = beanArray[2].getStart();
                for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to CropBox marker
                    outfile.write((byte) iStream.read());
                }
                toBeWritten = beanArray[2].getReplacement();
                bytes = toBeWritten.getBytes();
                outfile.write(bytes, 0, bytes.length);
                fromPos = beanArray[2].getEnd();
                iStream.setPosition((int) fromPos);
            }

        // Place the new concat operator
        long lastPos = injectionState.getConcatStart();
        if (lastPos < 0)
            lastPos = injectionState.getConcatInsertPosition();

        if (lastPos < 0)
            lastPos = injectionState.getDefaultInsertPosition();

        for (long iter = fromPos; iter < lastPos; iter++) {  // Copy *PS file up to concat transformation
            outfile.write((byte) iStream.read());
        }
        toBeWritten = BEGIN_RESIZE_MARKER + matrix + END_RESIZE_MARKER;
        bytes = toBeWritten.getBytes();
        outfile.write(bytes, 0, bytes.length);

        // Skip the replaced range, if any
        if (injectionState.getConcatEnd() > -1)
            iStream.setPosition((int) injectionState.getConcatEnd());
        else
            iStream.setPosition((int) lastPos);

        int ch = -1;
        while ((ch = iStream.read()) != -1) { // Copy the rest of the file
            outfile.write((byte) ch);
        }

        outfile.flush();
    }

    public void writeWithBoxes(OutputStream outfile, EpsSaveOptions options, float[] boundingBox)
            throws java.io.IOException {
        // Encode BoundingBox according to DSC specification
        String rmStop = StringHelper.format(BOUNDING_BOX_FORMAT, (int) boundingBox[0],
                (int) boundingBox[1], (int) boundingBox[2], (int) boundingBox[3]);
        // Encode other boxes
        String hiResBox = null;
        String cropBox = null;

        String lineEnd = "\n";
        String lineEnd2 = "\r\n";

        int delta = lineEnd.length() + rmStop.length();
        if (injectionState.getBoundingBoxStart() > 0)
            delta -= (int) (injectionState.getBoundingBoxEnd() - (injectionState.getBoundingBoxStart()
                    - lineEnd.length()));
        injectionState.addDelta(delta);
        if (injectionState.getHiResBoxStart() > 0) {
            hiResBox = StringHelper.format(PsNumberFormat.invariant, HI_RES_BOUNDING_BOX_FORMAT,
                    boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3]);
            delta = lineEnd2.length() + hiResBox.length()
                    - (int) (injectionState.getHiResBoxEnd() - (injectionState.getHiResBoxStart()
                    - lineEnd2.length()));
            injectionState.addDelta(delta);
        }
        if (injectionState.getCropBoxStart() > 0) {
            cropBox = StringHelper.format(PsNumberFormat.invariant, CROP_BOX_FORMAT,
                    boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3]);

            delta = lineEnd2.length() + cropBox.length()
                    - (int) (injectionState.getCropBoxEnd() - (injectionState.getCropBoxStart()
                    - lineEnd2.length()));

            injectionState.addDelta(delta);
        }
        DscSection[] beanArray = matchSections(new String[]{rmStop, hiResBox, cropBox});

        SeekableInputStream iStream = (SeekableInputStream) this.input;

        iStream.setPosition(0);  // Go back to the beginning
        long fromPos = 0;
        long toPos = 0;
        String toBeWritten = null;

        if (options.headerSize > 0) {
            options.setHeaderData(injectionState.getReferences());
            options.writeHeader(outfile);

            iStream.setPosition(30); // Skip the header written above
            fromPos = 31;
        }

        if (beanArray[0] == null) // Not found
            if (options.headerSize > 0)
                toPos = fromPos;
            else
                toPos = injectionState.getBoundingBoxInsertPosition();
        else
            toPos = beanArray[0].getStart();

        for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to %%BoundingBox marker
            outfile.write((byte) iStream.read());
        }
        // Update %%BoundingBox
        if (beanArray[0] == null) {
            outfile.write((byte) '\r');
            outfile.write((byte) '\n');
            toBeWritten = rmStop;
        } else {
            outfile.write((byte) '\n');
            toBeWritten = beanArray[0].getReplacement();
        }
        byte[] bytes = toBeWritten.getBytes();
        outfile.write(bytes, 0, bytes.length);
        fromPos = toPos;
        if (beanArray[0] != null)
            fromPos = beanArray[0].getEnd();
        iStream.setPosition((int) fromPos);

        if (beanArray[1] != null) // %%HiResBoundingBox
            if (beanArray[1].getReplacement() != null) {
                toPos = beanArray[1].getStart();
                for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to HiResBoundingBox marker
                    outfile.write((byte) iStream.read());
                }
                toBeWritten = beanArray[1].getReplacement();
                bytes = toBeWritten.getBytes();
                outfile.write(bytes, 0, bytes.length);
                fromPos = beanArray[1].getEnd();
                iStream.setPosition((int) fromPos);
            }

        if (beanArray[2] != null) // %%CropBox
            if (beanArray[2].getReplacement() != null) {
                toPos = beanArray[2].getStart();
                for (long iter = fromPos; iter < toPos; iter++) {  // Copy *PS file up to CropBox marker
                    outfile.write((byte) iStream.read());
                }
                toBeWritten = beanArray[2].getReplacement();
                bytes = toBeWritten.getBytes();
                outfile.write(bytes, 0, bytes.length);
                // Nothing is written after the crop box other than the tail copy, so fromPos is
                // not updated here.
                iStream.setPosition((int) beanArray[2].getEnd());
            }

        int ch = -1;
        while ((ch = iStream.read()) != -1) { // Copy the rest of the file
            outfile.write((byte) ch);
        }
        outfile.flush();
    }

    private Object[] computeBoxes(SizeF brStart, SizeUnit mode) {
        // The source box comes from documentInfo indices, or from the default page size when none
        // was recorded. The target size in points sets the ratios dpiX and dpiY, which also scale
        // the high-resolution and crop boxes when present. Example: box 0 0 200 100 with 50 by 50
        // Percents gives 100 by 50 points, both ratios 0.5, and the result [0, 0, 100, 50].
        Object[] results = new Object[3];
        int[] boundingBox = new int[4];
        int[] initialBox;
        if (documentInfo.getIndices() == null) {
            Dimension jg = GraphicsBase.defaultPageSize;
            initialBox = new int[]{0, 0, (int) jg.width, (int) jg.height};
        } else {
            initialBox = new int[]{documentInfo.getIndices()[0],
                    documentInfo.getIndices()[1], documentInfo.getIndices()[2],
                    documentInfo.getIndices()[3]};
        }
        int width = initialBox[2] - initialBox[0];
        int height = initialBox[3] - initialBox[1];
        int newWidth = toPoints(width, brStart.width, mode);
        int newHeight = toPoints(height, brStart.height, mode);
        float dpiX = (float) newWidth / width;
        float dpiY = (float) newHeight / height;
        // Only the lower-left corner is scaled and rounded; the upper-right is that corner plus
        // the new size, so rounding never changes the width or height.
        boundingBox[0] = Math.round(initialBox[0] * dpiX);
        boundingBox[1] = Math.round(initialBox[1] * dpiY);
        boundingBox[2] = boundingBox[0] + newWidth;
        boundingBox[3] = boundingBox[1] + newHeight;
        results[0] = boundingBox;

        if (documentInfo.getScales() != null) {
            float[] hiResBox = new float[4];
            hiResBox[0] = documentInfo.getScales()[0] * dpiX;
            hiResBox[1] = documentInfo.getScales()[1] * dpiY;
            hiResBox[2] = documentInfo.getScales()[2] * dpiX;
            hiResBox[3] = documentInfo.getScales()[3] * dpiY;
            results[1] = hiResBox;
        }

        if (documentInfo.getOffsets() != null) {
            float[] cropBox = new float[4];
            cropBox[0] = documentInfo.getOffsets()[0] * dpiX;
            cropBox[1] = documentInfo.getOffsets()[1] * dpiY;
            cropBox[2] = documentInfo.getOffsets()[2] * dpiX;
            cropBox[3] = documentInfo.getOffsets()[3] * dpiY;
            results[2] = cropBox;
        }
        return results;
    }

    private int toPoints(int relative, float value, SizeUnit mode) {
        // Converts to whole points, truncating: inches times 72, millimeters times 72/25.4,
        // centimeters times 72/2.54, and percents of the original size. Example: 2.5 cm gives
        // 70.87, so 70. Other units are taken as points, truncated.
        int newValue = (int) value;
        switch (mode) {
            case Inches:
                float newValue2 = value * 72;
                newValue = (int) newValue2;
                break;
            case Millimeters:
                newValue2 = 72 * value / 25.4f;
                newValue = (int) newValue2;
                break;
            case Centimeters:
                newValue2 = 72 * value / 2.54f;
                newValue = (int) newValue2;
                break;
            case Percents:
                // The product is cast to int first and then divided as integers, so 333 at 50
                // percent gives 16650 / 100 = 166.
                newValue = (int) (relative * value) / 100;
                break;
            default:
                // The absolute unit in points, we leave it unchanged
        }
        return newValue;
    }

    private AffineTransform computeTransform(int[] dimensions) {
        // Scale is the desired box size over the source box, multiplied by the scales of the
        // recorded transform if there is one; translation is always zero. Example: desired 100 by
        // 50 over a 200 by 100 source gives scales 0.5 and 0.5.
        int[] boundingBox = documentInfo.getIndices();
        if (boundingBox == null) {
            Dimension dim = GraphicsBase.defaultPageSize;
            boundingBox = new int[]{0, 0, (int) dim.width, (int) dim.height};
        }
        int bbW = (dimensions[2] - dimensions[0]);    // This is the size of the desired %%BoundingBox
        int bbH = (dimensions[3] - dimensions[1]);

        float transX = 1;
        float transY = 1;
        float left2 = 0;
        float top2 = 0;

        AffineTransform at = documentInfo.getTransform();

        if (at == null) {
            transX = (float) bbW / (boundingBox[2] - boundingBox[0]);
            transY = (float) bbH / (boundingBox[3] - boundingBox[1]);
        } else {
            transX = (float) bbW / (boundingBox[2] - boundingBox[0])
                    * (float) at.getScaleX();
            transY = (float) bbH / (boundingBox[3] - boundingBox[1])
                    * (float) at.getScaleY();
        }
        return new AffineTransform(transX, 0, 0, transY, left2, top2);
    }

    private DscSection[] matchSections(String[] sections) {
        // Pairs each recorded section with the first non-null formatted line that contains its
        // key, and sets that line as its replacement. A section that no line matches keeps
        // whatever replacement it held before.
        DscSection[] beanArray = new DscSection[3];
        for (int n = 0; n < injectionState.getSections().size(); n++) {
            beanArray[n] = (DscSection) injectionState.getSections()
                    .get(n);
            for (int m = 0; m < sections.length; m++) {
                if (sections[m] != null && sections[m].contains(beanArray[n].getKey())) {
                    beanArray[n].setReplacement(sections[m]);
                    break;
                }
            }
        }
        return beanArray;
    }

    @Override
    public void skipRemaining()
            throws java.io.IOException {
        // Reads to the end only for readable streams that can report their end; any other stream
        // is left as it is.
        if (readable && input instanceof EndAwareStream) {
            EndAwareStream itor = (EndAwareStream) input;
            while (!itor.isAtEnd()) {
                input.read();
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash and equality use the wrapped stream's identity, so two instances with no input are
        // equal and hash to 0.
        return input != null ? input.hashCode() : 0;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj instanceof EpsInputStream)
            return input == ((EpsInputStream) obj).input;
        else
            return false;
    }

    @Override
    public java.lang.Object clone() {
        return new EpsInputStream(fileName, readable,
                input, parser);
    }

    @Override
    public com.aspose.python.pdf.internal.eps.postscript.PsValue copy() {
        if (readable)
            throw new RuntimeException("Filters cannot be copied");
        else {
            try {
                return new EpsInputStream(fileName);
            } catch (FileNotFoundException f) {
                throw new RuntimeException("Cannot find file while copying: " + fileName);
            } catch (java.io.IOException f) {
                throw new RuntimeException("IOException for file while copying: " + fileName);
            }
        }
    }
}
