/*
 * Turns a sequence of page-content callbacks (pages, segments, text runs, fonts, images, graphic
 * groups, links and rotations) into HTML markup and CSS. Subclasses supply the head, the body and
 * the namespace. This class drives one HtmlWriter over an element writer that writes to a stream
 * from the callback, while a CssWriter collects style rules in a memory stream. The expected order
 * is beginPageAt or beginPage, then drawSegment, showText and endTextLine, then closePage, and at
 * the end endDocument or completeRender. In split-page mode each page gets its own writers through
 * renderPage and finishPage. At the finish, CSS is either inlined into the head or written as one
 * or more files, and font and image files are deduplicated by hash keys that the callback records.
 */
package com.aspose.python.pdf.internal.html2;

import com.aspose.python.pdf.internal.compression.GzipUtil;
import com.aspose.python.pdf.internal.crypto2.StreamHasher;
import com.aspose.python.pdf.internal.css.CssRule;
import com.aspose.python.pdf.internal.css.CssWriter;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.dtd.BorderSet;
import com.aspose.python.pdf.BorderSide;
import com.aspose.python.pdf.internal.dtd.DtdResolver;
import com.aspose.python.pdf.internal.dtd.RenderCallback;
import com.aspose.python.pdf.internal.imaging.internal.automation.ResourceProvider;
import com.aspose.python.pdf.internal.dtd.StreamProvider;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.export.Encoder;
import com.aspose.python.pdf.internal.flow.ContentOperatorHandler;
import com.aspose.python.pdf.internal.font2.TableHeader;
import com.aspose.python.pdf.internal.fontconversion.StreamTransform;
import com.aspose.python.pdf.internal.fontconversion.WoffEncoder;
import com.aspose.python.pdf.internal.fonts.FontItem;
import com.aspose.python.pdf.internal.fonts.FontProperty;
import com.aspose.python.pdf.internal.fontsystem.FontRegistry;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.drawing.TextFragment2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.BoundsCalculator;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRenderer;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.LinkArea;
import com.aspose.python.pdf.internal.foundation.rendering.LinkKind;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.RenderEvent;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.markup.ByteDecoder;
import com.aspose.python.pdf.internal.markup.CssValues;
import com.aspose.python.pdf.internal.imaging.internal.formwriter.ElementWriter;
import com.aspose.python.pdf.internal.markup.ElementWriterImpl;
import com.aspose.python.pdf.internal.markup.HtmlWriter;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ByteHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.svg2.SvgExporter;
import com.aspose.python.pdf.internal.svg2.SvgOptions;
import com.aspose.python.pdf.internal.svg2.SvgResourceHandler;
import com.aspose.python.pdf.internal.textflow.ContentOperation;
import com.aspose.python.pdf.internal.textflow.TextSplitter;
import com.aspose.python.pdf.internal.validation.ArgumentValidator;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.xmlio.UnitConverter;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class HtmlRenderer extends ContentOperatorHandler {
    
    /**
     * Uses an empty title, no progress listener and multi-file mode.
     */
    protected HtmlRenderer(RenderOptions options, String fileName, RenderCallback callback) {
        this(options, fileName, StringHelper.EMPTY, callback);
    }
    
    protected HtmlRenderer(RenderOptions options, String fileName, String title, RenderCallback callback) {
        this(options, fileName, title, callback, (GlyphRenderer)null);
    }
    
    protected HtmlRenderer(RenderOptions options, String fileName, String title, RenderCallback callback, GlyphRenderer listener) {
        this(options, fileName, title, callback, listener, false);
    }
    
    /**
     * The callback is checked for null before anything reads from it, because the resource
     * provider and the CSS file name come from it. When CSS is separate and the callback gives no
     * CSS name, the pattern "style{0}.css" is used, and initWriters fills in the CSS index. The
     * CSS stream and writer made here can be replaced per page by initWriters. imageNames exists
     * only in split-page mode, and only split-page paths use it. textMode starts at 2, which
     * showText treats as direct, unbuffered output.
     */
    protected HtmlRenderer(RenderOptions options, String fileName, String title, RenderCallback callback, GlyphRenderer listener, boolean singleFile) {
        this.pageIndexMap = new HashMap<Integer, Integer>();
        this.cssIndex = 0;
        this.pageIndex = 0;
        this.pageAreas = new HashMap<Integer, LinkedList<RectangleF>>();
        this.linkAreas = new HashMap<Integer, Map<LinkArea, RectangleF>>();
        this.rotationStack = new Stack<Float>();
        this.cssPrefix = StringHelper.EMPTY;
        this.emittedClasses = new LinkedList<String>();
        this.textMode = 2;
        this.pendingTexts = new LinkedList<String>();
        this.pendingLinks = new LinkedList<LinkInfo>();
        this.pendingAttributes = new LinkedList<ContentOperation>();
        this.currentAttributes = null;
        this.imageCache = new HashMap<String, byte[]>();
        this.imagePaths = new HashMap<String, String>();
        ArgumentValidator.requireNotNull(callback, "callback");
        this.baseName = Path2.getFileName(fileName);
        this.documentTitle = title;
        this.options = options;
        this.textDecoder = new ByteDecoder();
        this.callback = callback;
        this.listener = listener;
        this.singleFile = singleFile;
        this.resources = this.callback.getResourceProvider();
        this.cssFileName = this.callback.getCssFileName();
        if (options.getEmbedding().isSeparateCss() && this.cssFileName == null) {
            this.cssFileName = "style{0}.css";
        }
        this.cssStream = new MemoryStream();
        this.cssWriter = new CssWriter(this.cssStream, options.getCssNaming());
        SvgExporter.resetBodyCounter();
        if (this.options.isSplitPages()) {
            this.imageNames = new HashMap<Integer, String>();
        }
    }
    
    /**
     * state is 0 before any text, 1 after drawSegment opens a paragraph and 2 after startTextRun
     * opens a run. drawSegment and startTextRun read it to decide whether a run must be closed or
     * opened.
     */
    private int getState() {
        return this.state;
    }
    
    private void setStateTwo() {
        this.state = 2;
    }
    
    private void setStateOne() {
        this.state = 1;
    }
    
    /**
     * renderPage calls this first, before the body element is started and before writeHead.
     */
    protected abstract void writeBody();
    
    protected abstract void writeHead();
    
    /**
     * A null or empty namespace makes writeFinish find the head by the plain path /html/head. Any
     * other value is bound to the prefix htmlns for that lookup and for creating the style
     * element.
     */
    protected abstract String getNamespace();
    
    protected HtmlWriter getHtmlWriter() {
        return this.htmlWriter;
    }
    
    /**
     * Finds a font by exact name among the fonts registered through addFont, checking them in the
     * order they were added. It throws ArgumentException2 carrying the name when none matches.
     * addFont must have run at least once, because fontList is created there.
     */
    private FontItem findFont(String name) {
        for (FontItem font : this.fontList) {
            if (StringHelper.equals(font.getName(), name)) {
                return font;
            }
        }
        throw new ArgumentException2(name);
    }
    
    /**
     * Runs only when no page map is configured. It adds one file name per page under keys that
     * follow the existing entries, numbering the names from imageCounter + 1, and then resets
     * imageCounter to the number of entries there were before. Example: with an empty map, a
     * counter of 0, three pages and the base name report.html, keys 1 to 3 get report1.html,
     * report2.html and report3.html, and the counter goes back to 0.
     */
    private void ensureImageNames() {
        if (this.options.getPageMap() == null || this.options.getPageMap().size() <= 0) {
            int count = this.imageNames.size();
            for (int i = 1; i <= this.getPageCount(); ++i) {
                this.imageNames.put(i + count, this.buildImageName(++this.imageCounter));
            }
            this.imageCounter = count;
        }
    }
    
    /**
     * The page-map counterpart of ensureImageNames: it adds one name per page-map entry and then
     * resets imageCounter to 0. endPage calls it only while pageIndex is still 0.
     */
    private void assignImageNames() {
        if (this.options.getPageMap() != null && this.options.getPageMap().size() != 0) {
            int count = this.imageNames.size();
            for (int i = 1; i <= this.options.getPageMap().size(); ++i) {
                this.imageNames.put(i + count, this.buildImageName(++this.imageCounter));
            }
            this.imageCounter = 0;
        }
    }
    
    @Override
    public void endPage() {
        if (this.options.isSplitPages()) {
            this.ensureImageNames();
            if (this.pageIndex == 0) {
                this.assignImageNames();
            }
        }
        // The condition reduces to: not split pages, and either not single-file or no page begun
        // yet. In split-page mode beginPage renders each page itself, and a single-file renderer
        // sets up its writers only once.
        if ((!this.singleFile || this.options.isSplitPages() || this.pageIndex <= 0) && !this.options.isSplitPages()) {
            this.renderPage();
        }
    }
    
    /**
     * Inserts the index between the base name's stem and its extension, so report.html with index
     * 2 gives report2.html.
     */
    private String buildImageName(int index) {
        return StringHelper.concat(new String[] { Path2.getNameWithoutExtension(this.baseName), Int32.toString(index, CultureInfo.invariant()), Path2.getExtension(this.baseName) });
    }
    
    public void initWriters() {
        // With borders, page divs are laid out as inline-block. The shared-border case in
        // beginPage writes this value as the page's display style.
        this.displayMode = (this.options.getBorders().hasBorder() ? "inline-block" : "block");
        StreamProvider provider = TypeHelper.tryCast(this.callback, StreamProvider.class);
        String pageName = null;
        // imageCounter advances here only when the callback provides streams. Otherwise
        // writeFinish advances it, so each split page moves the counter once either way.
        if (provider != null && this.options.isSplitPages()) {
            int index = ++this.imageCounter;
            pageName = this.imageNames.containsKey(Integer.valueOf(index)) ? this.imageNames.get(Integer.valueOf(index)) : this.buildImageName(index);
        }
        this.outputStream = ((provider != null) ? provider.createStream(this.options.isSplitPages() ? pageName : this.baseName) : new MemoryStream());
        // If CSS is neither embedded nor separate, or pages are not split, and a CSS writer still
        // exists, the shared writer is kept and cssIndex only moves from 0 to 1. Otherwise each
        // page gets a fresh CSS stream and writer and its own cssIndex. writeFinish nulls the
        // writer in embedded mode, so the next call takes the else branch.
        if ((!this.options.getEmbedding().isEmbedded() && !this.options.getEmbedding().isSeparateCss() || !this.options.isSplitPages()) && this.cssWriter != null) {
            if (this.cssIndex == 0) {
                ++this.cssIndex;
            }
        }
        else {
            this.cssStream = new MemoryStream();
            this.cssWriter = new CssWriter(this.cssStream, this.options.getCssNaming());
            ++this.cssIndex;
        }
        // With separate CSS the pattern is formatted with the index, so "style{0}.css" at index 2
        // becomes style2.css. Otherwise the name from the callback is used as is, and it may be
        // null.
        this.currentCssName = (this.options.getEmbedding().isSeparateCss() && this.cssFileName != null) ? StringHelper.format(this.cssFileName, new Object[] { TypeHelper.toInvariantString(Integer.valueOf(this.cssIndex)) }) : this.cssFileName;
        this.elementWriter = new ElementWriterImpl(this.outputStream, this.cssWriter, this.resources, (this.currentCssName != null) ? this.resources.getResource(this.currentCssName) : this.resources.getResource("style.css"));
        // The HtmlWriter is made only once. Later pages point the same writer at the new element
        // writer instead of replacing it.
        if (this.htmlWriter == null) {
            this.htmlWriter = new HtmlWriter(this.elementWriter);
            this.htmlWriter.setInlineStyles(this.options.isFixedLayout());
        }
        else {
            this.htmlWriter.setSource(this.elementWriter);
        }
    }
    
    /**
     * Writers must exist before the subclass writes its body and head, so initWriters runs first.
     * The title follows the head.
     */
    private void renderPage() {
        this.initWriters();
        this.writeBody();
        this.htmlWriter.startBody(this.getNamespace(), this.options.isFixedLayout()).endBody();
        this.writeHead();
        this.htmlWriter.startTitle(this.documentTitle).endElement().endTitle();
        // Shared style rules are written once, for the first split page or for the single pass
        // made while pageIndex is still 0, and again for every page when CSS is separate, because
        // each page then has its own CSS writer.
        if ((this.options.isSplitPages() && this.pageIndex == 1) || this.pageIndex == 0 || this.options.getEmbedding().isSeparateCss()) {
            this.writeStyleRules();
        }
    }
    
    private void writeStyleRules() {
        // Spaces in the naming prefix become dots, so a prefix of "a b" gives the compound
        // selector .a.b.
        String prefix = StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.');
        CssRule supRule = new CssRule();
        supRule.setVerticalAlign("baseline");
        supRule.setPosition("relative");
        supRule.setOffset("-0.4em");
        CssRule subRule = new CssRule();
        subRule.setVerticalAlign("baseline");
        subRule.setPosition("relative");
        subRule.setOffset("0.4em");
        // sup and sub stay on the baseline and are shifted by 0.4em up or down through relative
        // positioning.
        this.htmlWriter.addRule(StringHelper.format(".{0} sup", new Object[] { prefix }), supRule).addRule(StringHelper.format(".{0} sub", new Object[] { prefix }), subRule);
        if (this.options.isFixedLayout()) {
            TextBuilder2 css = new TextBuilder2();
            // In fixed layout, links get no underline, and the view container is drawn at
            // font-size 10em and scaled by 0.1 for the listed media query. The layer and
            // ie-prefixed rules are added as well.
            css.append(".{0} a", new Object[] { prefix }).append(":link {text-decoration:none;}\n").append(".{0} a", new Object[] { prefix }).append(":visited {text-decoration:none;}\n").append("@media screen and (min-device-pixel-ratio:0), (-webkit-min-device-pixel-ratio:0), (min--moz-device-pixel-ratio: 0) {").append(".{0}view", new Object[] { prefix }).append("{ font-size:10em; transform:scale(0.1); -moz-transform:scale(0.1); -webkit-transform:scale(0.1); -moz-transform-origin:top left; -webkit-transform-origin:top left; } }").append("\n").append(".{0}layer", new Object[] { prefix }).append(" { }").append(".{0}ie", new Object[] { prefix }).append(" { font-size: 1pt; }\n").append(".{0}ie", new Object[] { prefix }).append(" body { font-size: 12em; }\n");
            if (this.options.isSvgMode() && this.options.getLayout() == 4) {
                css.append(".{0} object", new Object[] { prefix }).append(" { pointer-events:none; }\n");
            }
            if (this.options.hidesSelection()) {
                css.append(".{0} object::selection", new Object[] { prefix }).append(" { background:none; }\n");
            }
            this.cssWriter.write(css.toString(), 2);
            css.setLength(0);
            // For print the view goes back to 1em and scale 1, which undoes the screen scaling
            // above.
            css.append("@media print{").append(".{0}view", new Object[] { prefix }).append(" {font-size:1em; transform:scale(1);}}\n");
            this.cssWriter.write(css.toString(), 2);
            css.setLength(0);
            css.append(".{0}grlink", new Object[] { prefix }).append(" { position:relative;width:100%;height:100%;z-index:1000000; }\n");
            this.cssWriter.write(css.toString(), 2);
        }
        // The base class (absolute position, no wrapping) is kept in cssPrefix. drawSegment puts
        // it on every positioned segment div in fixed layout.
        this.htmlWriter.beginStyle().setStyle(43, "absolute").setStyle(49, "nowrap");
        boolean[] created = { false };
        this.cssPrefix = this.htmlWriter.createClass(created);
    }
    
    private void finishPage() {
        // Closes two open elements and then writes the document. It is called once at the end in
        // single-stream mode, or after each page in split-page mode.
        this.htmlWriter.endElement().endElement();
        this.writeFinish();
    }
    
    public void writeFinish() {
        // The markup must be flushed and the stream rewound before it can be parsed or handed on.
        this.elementWriter.flush();
        this.outputStream.seek(0L, 0);
        if (this.options.getEmbedding().isEmbedded()) {
            // Inlining reparses the written output as XML without namespace processing, adds a
            // style element holding the whole CSS text decoded as UTF-8, truncates the stream and
            // saves the document back into it. A missing head element raises CharacterException.
            XmlDocument document = new XmlDocument();
            XmlTextReader reader = new XmlTextReader(this.outputStream);
            reader.setNamespaces(false);
            reader.setDtdResolver(new DtdResolver());
            document.load(reader);
            XmlNode head;
            XmlElement style;
            if (StringHelper.isNullOrEmpty(this.getNamespace())) {
                head = document.selectNode("/html/head");
                style = document.createElement("style");
            }
            else {
                XmlNamespaceManager namespaces = new XmlNamespaceManager(document.getNameTable());
                namespaces.addNamespace("htmlns", this.getNamespace());
                head = document.selectNode("/htmlns:html/htmlns:head", namespaces);
                style = document.createElement("style", this.getNamespace());
            }
            if (head == null) {
                throw new CharacterException("Head element not resolved.");
            }
            style.setAttribute("type", "text/css");
            this.cssWriter.flush();
            this.cssStream.seek(0L, 0);
            style.setInnerText(CodePageEncoding.getUtf8().getString(this.cssStream.toArray()));
            head.appendChild(style);
            this.outputStream.setLength(0L);
            document.save(this.outputStream);
            this.outputStream.seek(0L, 0);
            // The CSS writer is disposed and nulled here, so the next initWriters builds a new
            // one.
            this.disposeCssWriter();
        }
        else if (this.options.getEmbedding().isSeparateCss() && this.options.isSplitPages()) {
            this.writeCssFile();
        }
        // A stream-providing callback already owns the output stream and just gets it back. Any
        // other callback receives the stream with the page's file name, or with the base name when
        // pages are not split.
        StreamProvider provider = TypeHelper.tryCast(this.callback, StreamProvider.class);
        if (provider != null) {
            provider.writeTo(this.outputStream);
        }
        else {
            String pageName = null;
            if (this.options.isSplitPages()) {
                int index = ++this.imageCounter;
                pageName = this.imageNames.containsKey(Integer.valueOf(index)) ? this.imageNames.get(Integer.valueOf(index)) : this.buildImageName(index);
            }
            this.callback.writeDocument(this.outputStream, this.options.isSplitPages() ? pageName : this.baseName);
        }
        // Only the element writer is released here. In the non-embedded case the CSS writer stays
        // alive for later pages.
        this.disposeStyleSheet();
    }
    
    /**
     * The CSS writer records offsets where the stylesheet was cut. If there is more than one
     * offset, or a single offset with data after it, the stylesheet is split into several files.
     * Otherwise it is written whole under the current CSS name, or style.css when there is none.
     */
    private void writeCssFile() {
        this.cssWriter.flush();
        this.cssStream.seek(0L, 0);
        if (this.cssWriter.getOffsets().size() > 1 || (this.cssWriter.getOffsets().size() == 1 && ((Integer) this.cssWriter.getOffsets().get(0)).intValue() < this.cssStream.getLength())) {
            writeSplitCss(this.currentCssName != null ? this.currentCssName : "style.css", this.cssIndex, this.cssWriter, this.cssStream, this.callback);
        }
        else {
            this.callback.writeStream(this.cssStream, (this.currentCssName != null) ? this.currentCssName : "style.css");
        }
        this.disposeCssWriter();
    }
    
    public static void writeSplitCss(String firstName, int cssIndex, CssWriter writer, Stream stream, RenderCallback callback) {
        int part = 0;
        TextBuilder2 imports = new TextBuilder2();
        String[] partNames = new String[writer.getOffsets().size()];
        while (part < writer.getOffsets().size()) {
            if (part > 0) {
                appendImportRule(part, partNames, callback, cssIndex, imports);
            }
            ++part;
        }
        if (((Integer) writer.getOffsets().get(writer.getOffsets().size() - 1)).intValue() + 1 < stream.getLength()) {
            appendImportRule(part, partNames, callback, cssIndex, imports);
        }
        byte[] importBytes = CodePageEncoding.getUtf8().getBytes(imports.toString());
        int index = 0;
        int previousOffset = 0;
        while (index < writer.getOffsets().size()) {
            // Each chunk is the span from the previous offset up to this one. The read assumes the
            // whole chunk comes back in one call.
            byte[] chunk = new byte[((Integer) writer.getOffsets().get(index)).intValue() - previousOffset];
            stream.read(chunk, 0, chunk.length);
            previousOffset = (Integer) writer.getOffsets().get(index);
            MemoryStream partStream;
            // Only the first file carries the @import lines, so loading it pulls in all the other
            // parts.
            if (index == 0) {
                partStream = new MemoryStream();
                partStream.write(importBytes, 0, importBytes.length);
                partStream.write(chunk, 0, chunk.length);
                partStream.seek(0L, 0);
            }
            else {
                partStream = new MemoryStream(chunk);
            }
            callback.writeStream(partStream, (index == 0) ? firstName : partNames[index - 1]);
            ++index;
        }
        // The trailing bytes go under the last generated name, partNames[index - 1], which the
        // extra appendImportRule call reserved.
        if (previousOffset + 1 < stream.getLength()) {
            byte[] rest = new byte[(int)(stream.getLength() - previousOffset)];
            stream.read(rest, 0, rest.length);
            callback.writeStream(new MemoryStream(rest), partNames[index - 1]);
        }
    }
    
    /**
     * Asks the callback for the name of a part and falls back to style{index}p{part}.css, so CSS
     * index 1, part 2 gives style1p2.css. The name is stored at part - 1, and the import line is
     * appended.
     */
    private static void appendImportRule(int part, String[] partNames, RenderCallback callback, int cssIndex, TextBuilder2 imports) {
        partNames[part - 1] = callback.getImportName(cssIndex, part);
        if (partNames[part - 1] == null) {
            partNames[part - 1] = StringHelper.format("style{0}p{1}.css", new Object[] { Integer.valueOf(cssIndex), Integer.valueOf(part) });
        }
        imports.append("@import ").append("'").append(partNames[part - 1]).append("';\n");
    }
    
    /**
     * Written only when borders are on. It gives every top-level body div the size of the widest
     * and tallest page seen by beginPage.
     */
    private void writeBodySizeRules() {
        if (this.options.getBorders().hasBorder()) {
            TextBuilder2 css = new TextBuilder2();
            css.appendLine("body > div {");
            css.appendLine(StringHelper.concat(new String[] { "min-width: ", this.htmlWriter.cssLength(this.maxWidth), ";" }));
            css.appendLine(StringHelper.concat(new String[] { "min-height: ", this.htmlWriter.cssLength(this.maxHeight), ";" }));
            css.appendLine("}");
            this.cssWriter.write(css.toString(), 1);
        }
    }
    
    @Override
    public void endDocument() {
        // A single-file renderer leaves completion to an explicit completeRender call.
        if (!this.singleFile) {
            this.completeRender();
        }
    }
    
    /**
     * Without split pages the single page stream is still open, so the size rules are written and
     * the document is finished here. Split pages were already finished in closePage. A shared
     * external stylesheet is written once at the end.
     */
    public void completeRender() {
        if (!this.options.isSplitPages()) {
            this.writeBodySizeRules();
            this.finishPage();
        }
        if (!this.options.getEmbedding().isEmbedded() && !this.options.getEmbedding().isSeparateCss()) {
            this.writeCssFile();
        }
    }
    
    // Opens the page view container and registers its size classes, including the IE variant.
    private void openPageView() {
        String prefix = StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.');
        // The outer div carries the prefix plus "view" class, which the scaling rules in
        // writeStyleRules target.
        this.htmlWriter.openDiv().setAttribute(9, StringHelper.format("{0}{1}", new Object[] { prefix, "view" }));
        this.htmlWriter.openDiv().beginStyle().setStyle(43, "relative").setStyle(18, this.htmlWriter.cssLength(this.pageWidth));
        TextBuilder2 classNames = new TextBuilder2();
        boolean[] created = { false };
        classNames.append(this.htmlWriter.createClass(created)).append(' ');
        boolean widthCreated = created[0];
        // The created flag is reset to the previous result before each createClass call, so each
        // class reports its own creation. The height class is registered at a tenth of the page
        // height, and the ie-prefixed selector for the same class gets the full height.
        this.htmlWriter.beginStyle().setStyle(16, this.htmlWriter.cssLength(this.pageHeight / 10.0f));
        created[0] = widthCreated;
        String heightClass = this.htmlWriter.createClass(created);
        boolean heightCreated = created[0];
        classNames.append(heightClass);
        this.htmlWriter.beginStyle().setStyle(16, this.htmlWriter.cssLength(this.pageHeight));
        created[0] = heightCreated;
        this.htmlWriter.createClass(StringHelper.format("{0}ie .{1}", new Object[] { prefix, heightClass }), created);
        this.htmlWriter.setClassName(classNames.toString());
    }
    
    @Override
    public void beginPage(float width, float height) {
        this.layerOpen = true;
        ++this.pageIndex;
        this.reportProgress(1, 0);
        if (this.options.isSplitPages()) {
            this.renderPage();
        }
        float visibleHeight = height;
        // The offset comes from attribute 4 of the attributes stored by beginPageAt, so with
        // offsets enabled beginPageAt must run first.
        if (this.options.hasOffset()) {
            visibleHeight = height - (Float)this.currentAttributes.get(4);
        }
        if (this.options.isFixedLayout()) {
            // The page div uses font-size 1em and zero letter spacing, with the page's width and
            // visible height.
            this.htmlWriter.openDiv().beginStyle().setStyle(13, "1em").setStyle(27, "0.0em").setStyle(18, this.htmlWriter.cssLength(width)).setStyle(16, this.htmlWriter.cssLength(visibleHeight));
            BorderSet borders = this.options.getBorders();
            // Border lengths are scaled by 12, the same value as defaultFontSize, before being
            // written as per-side styles.
            if (this.options.usesBorders()) {
                borders.getTop().getLength().scaleTo(12.0f);
                borders.getBottom().getLength().scaleTo(12.0f);
                borders.getLeft().getLength().scaleTo(12.0f);
                borders.getRight().getLength().scaleTo(12.0f);
                this.htmlWriter.setStyle(6, borders.getTop().toString()).setStyle(7, borders.getBottom().toString()).setStyle(8, borders.getLeft().toString()).setStyle(9, borders.getRight().toString());
            }
            else {
                this.htmlWriter.setStyle(4, "none");
            }
            BorderSide top = borders.getTopSide().getSide();
            BorderSide bottom = borders.getBottomSide().getSide();
            BorderSide left = borders.getLeftSide().getSide();
            BorderSide right = borders.getRightSide().getSide();
            top.scaleTo(12.0f);
            right.scaleTo(12.0f);
            bottom.scaleTo(12.0f);
            left.scaleTo(12.0f);
            BorderSide all = borders.getAll().getSide();
            all.scaleTo(12.0f);
            String pageClass;
            // When the combined border equals all four sides, one shorthand border and the display
            // mode are written. Otherwise each side is written separately. In both cases the class
            // is combined with the naming prefix.
            if (all.equalsSide(top) && all.equalsSide(bottom) && all.equalsSide(left) && all.equalsSide(right)) {
                borders.getAll().scaleTo(12.0f);
                this.htmlWriter.setStyle(23, this.displayMode).setStyle(28, all.toString());
                boolean[] created = { false };
                pageClass = this.htmlWriter.createClass(created);
                this.htmlWriter.setClassName(StringHelper.format("{0} {1}", new Object[] { StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.'), pageClass }));
            }
            else {
                this.htmlWriter.setStyle(32, top.toString()).setStyle(31, right.toString()).setStyle(29, bottom.toString()).setStyle(30, left.toString());
                boolean[] created = { false };
                pageClass = this.htmlWriter.createClass(created);
                this.htmlWriter.setClassName(StringHelper.format("{0} {1}", new Object[] { StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.'), pageClass }));
            }
            // The @supports overflow rule is written once per page class. The doubled braces in
            // the format come out as literal braces.
            if (!this.emittedClasses.contains(pageClass)) {
                this.cssWriter.write(StringHelper.format("\n@supports(-ms-ime-align:auto) {{ .{0} {{overflow: hidden;}}}}\n", new Object[] { pageClass }), 3);
                this.emittedClasses.add(pageClass);
            }
        }
        this.pageWidth = width;
        this.pageHeight = height;
        // The running maxima feed writeBodySizeRules.
        this.maxWidth = MathHelper.max(this.maxWidth, this.pageWidth);
        this.maxHeight = MathHelper.max(this.maxHeight, this.pageHeight);
    }
    
    @Override
    public void beginPageAt(float width, float height, ContentOperation attributes) {
        // The attributes are kept for later offset lookups in beginPage, drawSegment and
        // drawGroupElement.
        this.currentAttributes = attributes;
        // With offsets on outside SVG mode, attribute 5 is taken off the height. A height of 842
        // and an attribute of 42 give 800.
        if (attributes != null && attributes.has(5) && this.options.hasOffset() && !this.options.isSvgMode()) {
            height -= (Float)attributes.get(5);
        }
        this.buildPageMap();
        this.beginPage(width, height);
    }
    
    /**
     * Fills pageIndexMap once by inverting the page map from the options (value to key), so
     * closePage can turn a running page index back into its mapped key.
     */
    private void buildPageMap() {
        if (this.pageIndexMap.size() == 0 && this.options.getPageMap() != null) {
            for (Map.Entry entry : this.options.getPageMap().entrySet()) {
                ((Map) this.pageIndexMap).put(entry.getValue(), entry.getKey());
            }
        }
    }
    
    @Override
    public void closePage() {
        if (this.options.isFixedLayout()) {
            // Uses the page-map key when there is one, else the running index. Page areas are
            // stored under that key.
            Integer pageKey = this.pageIndexMap.get(this.pageIndex);
            if (pageKey == null) {
                pageKey = this.pageIndex;
            }
            if (this.pageAreas != null && this.pageAreas.containsKey(pageKey)) {
                List<RectangleF> areas = this.pageAreas.get(pageKey);
                for (int i = 0; i < areas.size(); ++i) {
                    // Each stored area becomes an empty anchor with id "key_i", which
                    // getLinkTarget's "#key_i" fragments point at. When flipped, the area is
                    // mirrored through the matrix y' = pageHeight - y. Then left and top are
                    // divided by 12, so y = 700 on a page 842 high gives top 11.8333em.
                    RectangleF area = areas.get(i).copy();
                    if (this.options.isFlipped()) {
                        area = new Matrix2(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, this.pageHeight).transform(area);
                    }
                    TextBuilder2 style = new TextBuilder2();
                    style.append("position:absolute;").append("left:{0}em;", new Object[] { FloatFormatter.format(area.getX() / 12.0f, "0.####", CssValues.invariantCulture()) }).append("top:{0}em;", new Object[] { FloatFormatter.format(area.getY() / 12.0f, "0.####", CssValues.invariantCulture()) });
                    this.htmlWriter.openElement(0).setAttribute(21, StringHelper.format("{0}_{1}", new Object[] { TypeHelper.toInvariantString(pageKey), TypeHelper.toInvariantString(Integer.valueOf(i)) })).setAttribute(30, style.toString()).writeSpace().endElement();
                }
            }
            if (this.linkAreas.containsKey(this.pageIndex)) {
                for (Map.Entry<LinkArea, RectangleF> entry : this.linkAreas.get(this.pageIndex).entrySet()) {
                    // defaultFont holds the placeholder image name: empty when embedding,
                    // otherwise the stored 1x1 image. It is computed once and reused for every
                    // link area.
                    if (this.defaultFont == null) {
                        this.defaultFont = this.options.getEmbedding().isEmbedded() ? StringHelper.EMPTY : this.blankImageName();
                    }
                    this.htmlWriter.openDiv();
                    TextBuilder2 style = new TextBuilder2();
                    // Link areas are sized in em by dividing by the writer's font scale. Each
                    // becomes a div, a link and an image with the grlink class, and the three
                    // endElement calls close them in reverse.
                    style.append("position:absolute;").append("left:{0}em;", new Object[] { FloatFormatter.format(entry.getValue().getX() / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) }).append("top:{0}em;", new Object[] { FloatFormatter.format(entry.getValue().getY() / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) }).append("width:{0}em;", new Object[] { FloatFormatter.format(entry.getValue().getWidth() / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) }).append("height:{0}em;", new Object[] { FloatFormatter.format(entry.getValue().getHeight() / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) });
                    this.htmlWriter.setAttribute(30, style.toString());
                    this.htmlWriter.setLink(this.getLinkTarget(entry.getKey()));
                    if (entry.getKey().getKind() == LinkKind.UriLink) {
                        this.htmlWriter.setAttribute(32, "_blank");
                    }
                    this.htmlWriter.openElement(10);
                    this.htmlWriter.setAttribute(29, this.defaultFont);
                    this.htmlWriter.setAttribute(9, StringHelper.format("{0}grlink", new Object[] { StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.') }));
                    this.htmlWriter.endElement();
                    this.htmlWriter.endElement();
                    this.htmlWriter.endElement();
                }
            }
            // Closes the page div from beginPage. When layerOpen is false, openPageView ran for
            // this page, so its two divs are closed too.
            this.htmlWriter.endElement();
            if (!this.layerOpen) {
                this.htmlWriter.endElement();
                this.htmlWriter.endElement();
            }
        }
        // Each split page is finished and handed out as it closes.
        if (this.options.isSplitPages()) {
            this.finishPage();
        }
        this.reportProgress(1, 1);
    }
    
    @Override
    public void clipRect(float x, float y, float width, float height) {
        this.htmlWriter.setLineBreak(false);
    }
    
    @Override
    public void drawSegment(ContentOperation operation) {
        if (operation.getKind() == 0) {
            this.setStateOne();
            this.htmlWriter.openParagraph();
        }
        else {
            if (this.options.isFixedLayout()) {
                if (this.layerOpen) {
                    this.openPageView();
                    this.layerOpen = false;
                }
                boolean zIndexPending = true;
                if (!FloatFormatter.floatEquals(this.currentRotation(), 0.0f)) {
                    this.htmlWriter.openDiv();
                    String rotate = StringHelper.format(CultureInfo.invariant(), "rotate({0}deg)", new Object[] { TypeHelper.toInvariantString(Float.valueOf(-this.currentRotation())) });
                    this.htmlWriter.beginStyle().setStyle(56, rotate).setStyle(53, rotate).setStyle(54, rotate).setStyle(57, rotate).setStyle(18, "0pt").setStyle(16, "0pt").setStyle(43, "absolute").endStyle();
                    if (operation.has(30)) {
                        this.htmlWriter.setAttribute(30, StringHelper.format("z-index:{0};", new Object[] { operation.get(30) }));
                        zIndexPending = false;
                    }
                }
                this.htmlWriter.openDiv();
                TextBuilder2 classNames = new TextBuilder2();
                classNames.append(this.cssPrefix);
                // Attribute 32 adds a vertical scale from the top-left corner as an extra class
                // next to the base cssPrefix class.
                if (operation.has(32)) {
                    String scale = StringHelper.format("scale(1,{0})", new Object[] { FloatFormatter.format(((Float)operation.get(32)).floatValue(), CultureInfo.invariant()) });
                    this.htmlWriter.beginStyle().setStyle(56, scale).setStyle(53, scale).setStyle(54, scale).setStyle(57, scale).setStyle(61, "top left").setStyle(58, "top left").setStyle(59, "top left").setStyle(62, "top left");
                    if (operation.has(13)) {
                        this.htmlWriter.setStyle(55, StringHelper.format("matrix(1,0,0,{0},0,-{1})", new Object[] { FloatFormatter.format(((Float)operation.get(32)).floatValue(), CultureInfo.invariant()), Integer.valueOf(0) })).setStyle(60, "top left");
                    }
                    classNames.append(" ");
                    boolean[] created = { false };
                    classNames.append(this.htmlWriter.createClass(created));
                }
                this.htmlWriter.setClassName(classNames.toString());
                TextBuilder2 position = new TextBuilder2();
                // In right-to-left mode the div is placed from the right edge, at pageWidth minus
                // attribute 41. Otherwise it uses left = attribute 0. Both are in em, so x = 120
                // with a font scale of 12 gives "left:10em;".
                if (this.options.isRtl()) {
                    position.append("right:{0}em;", new Object[] { FloatFormatter.format((this.pageWidth - ((Float)operation.get(41)).floatValue()) / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) });
                }
                else {
                    position.append("left:{0}em;", new Object[] { FloatFormatter.format(((Float)operation.get(0)).floatValue() / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) });
                }
                float top = (Float)operation.get(1);
                if (this.options.hasOffset()) {
                    top -= (Float)this.currentAttributes.get(4);
                }
                position.append("top:{0}em;", new Object[] { FloatFormatter.format(top / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) });
                if (zIndexPending && operation.has(30)) {
                    position.append("z-index:{0};", new Object[] { operation.get(30) });
                }
                this.htmlWriter.setAttribute(30, position.toString());
            }
            else if (operation.has(19)) {
                this.startTextRun(operation);
                this.htmlWriter.openRun();
            }
            else {
                // An open run (state 2) is closed before the paragraph opens, so runs never stay
                // open inside the next paragraph.
                if (this.getState() == 2) {
                    this.closeElement();
                }
                if (this.getState() != 1) {
                    this.setStateOne();
                }
                this.htmlWriter.openParagraph();
                if (operation.has(11)) {
                    // Only alignment value 3 with a width (attribute 6) gets justification. The
                    // width is written only when the layout is not fixed-width, as in
                    // "text-align:justify; width:300pt".
                    switch ((Integer)operation.get(11)) {
                        case 3: {
                            if (operation.has(6)) {
                                String style = "text-align:justify";
                                if (!this.options.isFixedWidth()) {
                                    style = StringHelper.format("text-align:justify; width:{0}pt", new Object[] { FloatFormatter.format(((Float)operation.get(6)).floatValue(), CultureInfo.invariant()) });
                                }
                                this.htmlWriter.setAttribute(30, style);
                                this.htmlWriter.setJustify(true);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            this.htmlWriter.setLineBreak(false);
        }
    }
    
    /**
     * Opens a run only when none is open. Font kind 0 gives an inline run and other kinds a block
     * run. The font named by attribute 19 must have been registered through addFont, or findFont
     * throws.
     */
    private void startTextRun(ContentOperation operation) {
        if (this.getState() != 2) {
            this.setStateTwo();
            if (this.findFont((String)operation.get(19)).getKind() == 0) {
                this.htmlWriter.openInlineRun();
            }
            else {
                this.htmlWriter.openBlockRun();
            }
        }
    }
    
    private void closeElement() {
        this.htmlWriter.endElement();
    }
    
    @Override
    public void endTextLine() {
        this.flushPendingText();
        if (!FloatFormatter.floatEquals(this.currentRotation(), 0.0f)) {
            this.htmlWriter.endElement();
        }
        this.htmlWriter.endElement();
        this.htmlWriter.setLineBreak(true);
        this.htmlWriter.setJustify(false);
    }
    
    @Override
    public void addFont(int kind, String name) {
        if (this.fontList == null) {
            this.fontList = new LinkedList<FontItem>();
        }
        this.fontList.add(new FontItem(kind, name));
    }
    
    @Override
    public void setFontProperty(int property, ContentOperation operation) {
        // Requires a preceding addFont. The property is stored under its number only, and the
        // operation argument is not read.
        this.fontList.get(this.fontList.size() - 1).addProperty(new FontProperty(property));
    }
    
    @Override
    public void endShape(ContentOperation operation) {
        this.htmlWriter.closeRun();
    }
    
    @Override
    public void endBlock() {
        this.htmlWriter.endElement();
    }
    
    @Override
    public void startLineAt(float height, ContentOperation operation) {
        // Each line is a row of the given height with its content aligned to the top.
        this.htmlWriter.openRow().beginStyle().setStyle(16, this.htmlWriter.cssLength(height)).setStyle(45, "top").endStyle();
    }
    
    @Override
    public void endClip() {
        this.htmlWriter.endGroup();
    }
    
    @Override
    public void startSpan(float width, ContentOperation operation, boolean last) {
        // Each span is a cell with the given width.
        this.htmlWriter.openCell().beginStyle().setStyle(18, this.htmlWriter.cssLength(width)).endStyle();
    }
    
    @Override
    public void endSpan() {
        this.htmlWriter.endGroup();
    }
    
    @Override
    public void showText(String text, ContentOperation operation) {
        int mode = 2;
        if (operation.has(27)) {
            mode = (Integer)operation.get(27);
        }
        float spacing = 0.0f;
        if (mode != 2 && operation.has(39) && !((Float)operation.get(39)).equals(0.0f)) {
            spacing = (Float)operation.get(39);
        }
        if (mode != this.textMode && this.textMode != 2 || !FloatFormatter.floatEquals(spacing, this.currentSpacing)) {
            this.flushPendingText();
        }
        if (mode == 2) {
            this.emitText(text, operation);
        }
        else {
            this.pendingTexts.add(text);
            // The current link is saved with each buffered text, because endLink may clear it
            // before the flush.
            this.pendingLinks.add(this.currentLink);
            this.pendingAttributes.add(operation);
        }
        this.textMode = mode;
        this.currentSpacing = spacing;
    }
    
    /**
     * Does nothing when the buffer is empty. Otherwise textMode is the buffered mode, 0 for a flow
     * run and 1 for a flow block, and the wrapper is shifted down by currentSpacing divided by the
     * font scale, in em. The three parallel lists are cleared together.
     */
    private void flushPendingText() {
        if (this.pendingTexts.size() == 0) {
            return;
        }
        switch (this.textMode) {
            case 0: {
                this.htmlWriter.openFlowRun();
                break;
            }
            case 1: {
                this.htmlWriter.openFlowBlock();
                break;
            }
            default:
                break;
        }
        this.htmlWriter.setAttribute(30, "top: " + FloatFormatter.format(this.currentSpacing / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) + "em;");
        LinkInfo activeLink = this.currentLink;
        for (int i = 0; i < this.pendingTexts.size(); ++i) {
            // Each buffered text is written with the link that was current when it arrived.
            // currentLink is restored to the active link afterwards.
            this.currentLink = this.pendingLinks.get(i);
            this.emitText(this.pendingTexts.get(i), this.pendingAttributes.get(i));
            this.currentLink = activeLink;
        }
        this.htmlWriter.endElement();
        this.pendingTexts.clear();
        this.pendingLinks.clear();
        this.pendingAttributes.clear();
    }
    
    /**
     * Text is written only when attribute 23 holds a fragment. The color starts empty and is
     * overwritten by attribute 21 when present. The link wrapper surrounds the text, and the
     * spaced writer is used only in fixed layout with spacing adjustment on.
     */
    private void emitText(String text, ContentOperation operation) {
        TextFragment2 fragment = (TextFragment2)operation.get(23);
        if (fragment != null) {
            this.writeFontFace(fragment);
            Color2 color = Color2.empty().copy();
            if (operation.has(21)) {
                ((Color2)operation.get(21)).copyTo(color);
            }
            this.beginLinkOutput(this.currentLink);
            if (this.options.isFixedLayout() && this.options.isSpacingAdjusted()) {
                this.writeSpacedText(text, fragment, color.copy(), operation);
            }
            else {
                this.writePlainText(text, fragment, color.copy(), operation);
            }
            this.endLinkOutput(this.currentLink);
        }
    }
    
    /**
     * A font is exported only when it is not installed, the flags are not 8 and its
     * subset-stripped id is not excluded. Non-zero flags export several formats through
     * writeFontFiles. Flag 0 exports one file, deduplicated first per font id in the CSS writer
     * and then through the callback's name registry keyed by hash, length and extension.
     */
    private void writeFontFace(TextFragment2 fragment) {
        if (!FontRegistry.isFontAvailable(fragment.getFontId()) && this.options.getFlags() != 8 && !this.options.getFontExclusions().contains(this.stripSubsetPrefix(fragment.getFontId()))) {
            String fontFile = Path2.getFileName(fragment.getFont().getPath());
            String extension = Path2.getLowerExtension(fontFile);
            Stream fontStream = fragment.getFont().getFontProgram().getStream();
            if (this.options.getFlags() != 0) {
                this.writeFontFiles(fragment.getFontId(), fontFile, fontStream);
            }
            else {
                if (StringHelper.isNullOrEmpty(extension) && this.options.convertToWoff()) {
                    fontFile = StringHelper.replace(fontFile, ".ttf", ".woff");
                }
                if (!this.cssWriter.hasImport(fragment.getFontId(), fontFile)) {
                    // The key is the hex hash, an underscore and the byte length, so a 5000-byte
                    // program gives "<hash>_5000".
                    String key = StringHelper.format("{0}_{1}", new Object[] { computeStreamHash(fontStream), TypeHelper.toInvariantString(Long.valueOf(fontStream.getLength())) });
                    String[] nameOut = { fontFile };
                    boolean missing = !this.callback.tryGetName(StringHelper.format("{0}_{1}", new Object[] { key, Path2.getExtension(nameOut[0]) }), nameOut);
                    String storedName = nameOut[0];
                    // Only a program the callback has not seen before is converted and stored, and
                    // its new name is recorded under the key plus the stored extension.
                    if (missing) {
                        if (StringHelper.isNullOrEmpty(extension) && this.options.convertToWoff()) {
                            fontStream.seek(TypeHelper.asLong(0, 9), 0);
                            MemoryStream woff = new MemoryStream();
                            WoffEncoder.encode(fontStream, woff);
                            fontStream = woff;
                            woff.seek(TypeHelper.asLong(0, 9), 0);
                        }
                        storedName = this.callback.storeStream(fontStream, storedName);
                        this.callback.putName(StringHelper.format("{0}_{1}", new Object[] { key, Path2.getExtension(storedName) }), storedName);
                    }
                    this.cssWriter.addImport(fragment.getFontId(), storedName);
                }
            }
        }
    }
    
    /**
     * Rewinds before hashing and again afterwards, so callers can read the stream from the start.
     * The result is two lowercase hex digits per hash byte.
     */
    public static String computeStreamHash(Stream stream) {
        stream.seek(TypeHelper.asLong(0, 9), 0);
        byte[] hash = new StreamHasher().computeHash(stream);
        stream.seek(TypeHelper.asLong(0, 9), 0);
        TextBuilder2 hex = new TextBuilder2();
        for (int i = 0; i < hash.length; ++i) {
            hex.append(ByteHelper.toString(hash[i], "x2"));
        }
        return hex.toString();
    }
    
    /**
     * Extracts the font data into a buffer that ignores close() and keys it by hash and length.
     * Flag bit 1 asks for TTF, bit 4 for WOFF and bit 2 for EOT. Each requested format reuses a
     * name the callback already knows or stores a converted copy. Formats not requested keep empty
     * names, so flags 5 register TTF and WOFF with an empty EOT name. The buffer is really closed
     * in finally.
     */
    private void writeFontFiles(String fontId, String fontFile, Stream fontStream) {
        String eotName = "";
        String woffName = "";
        String ttfName = "";
        if (!this.cssWriter.hasImport(fontId, fontFile)) {
            NonClosingStream buffer = new NonClosingStream();
            try {
                AttributeMatcher.extract(fontStream, buffer);
                String key = StringHelper.format("{0}_{1}", new Object[] { computeStreamHash(buffer), TypeHelper.toInvariantString(Long.valueOf(buffer.getLength())) });
                if ((this.options.getFlags() & 0x1) == 0x1) {
                    String[] nameOut = { fontFile };
                    boolean found = this.callback.tryGetName(StringHelper.format("{0}_{1}", new Object[] { key, "ttf" }), nameOut);
                    String name = nameOut[0];
                    if (found) {
                        ttfName = name;
                    }
                    else {
                        // Every format rewinds the shared buffer before reading it, since an
                        // earlier format may have read it to the end.
                        buffer.seek(TypeHelper.asLong(0, 9), 0);
                        ttfName = this.callback.storeStream(buffer, name);
                        this.callback.putName(StringHelper.format("{0}_{1}", new Object[] { key, "ttf" }), ttfName);
                    }
                }
                if ((this.options.getFlags() & 0x4) == 0x4) {
                    String woffFile = StringHelper.replace(fontFile, ".ttf", ".woff");
                    String[] nameOut = { woffFile };
                    boolean found = this.callback.tryGetName(StringHelper.format("{0}_{1}", new Object[] { key, "woff" }), nameOut);
                    String name = nameOut[0];
                    if (found) {
                        woffName = name;
                    }
                    else {
                        buffer.seek(TypeHelper.asLong(0, 9), 0);
                        MemoryStream woff = new MemoryStream();
                        buffer.seek(TypeHelper.asLong(0, 9), 0);
                        WoffEncoder.encode(buffer, woff);
                        woff.seek(TypeHelper.asLong(0, 9), 0);
                        woffName = this.callback.storeStream(woff, name);
                        this.callback.putName(StringHelper.format("{0}_{1}", new Object[] { key, "woff" }), woffName);
                    }
                }
                if ((this.options.getFlags() & 0x2) == 0x2) {
                    String eotFile = StringHelper.replace(fontFile, ".ttf", ".eot");
                    String[] nameOut = { eotFile };
                    boolean found = this.callback.tryGetName(StringHelper.format("{0}_{1}", new Object[] { key, "eot" }), nameOut);
                    String name = nameOut[0];
                    if (found) {
                        eotName = name;
                    }
                    else {
                        buffer.seek(TypeHelper.asLong(0, 9), 0);
                        MemoryStream eot = new MemoryStream();
                        TableHeader header = null;
                        buffer.seek(TypeHelper.asLong(0, 9), 0);
                        TableHeader[] headerOut = { header };
                        StreamTransform.transform(buffer, eot, true, headerOut);
                        eot.seek(TypeHelper.asLong(0, 9), 0);
                        eotName = this.callback.storeStream(eot, name);
                        this.callback.putName(StringHelper.format("{0}_{1}", new Object[] { key, "eot" }), eotName);
                    }
                }
                this.cssWriter.addFontFace(fontId, eotName, woffName, ttfName);
                this.cssWriter.addFontFile(fontId, fontFile);
            }
            finally {
                buffer.closeStream();
            }
        }
    }
    
    /**
     * rawSpacing is letter spacing in hundredths of an em. After widthError is taken off, it is
     * rounded down and up, and the text is split so that the two spacings together approximate it.
     * Example: a difference of 12.3 has 0.7 below the ceiling, so spacings are 0.12em then 0.13em,
     * and with 10 gaps the split index is ceil(7) = 7, which puts the first 8 characters in the
     * first part.
     */
    private static String[] splitAtWidth(String text, int gapCount, float widthError, float rawSpacing, float[][] spacingsOut) {
        spacingsOut[0] = new float[2];
        float diff = rawSpacing - widthError;
        float aboveFloor = diff - (float)MathHelper.floor(diff);
        float belowCeiling = (float)MathHelper.ceiling((double)diff) - diff;
        float floorSpacing = (float)MathHelper.floor(diff) / 100.0f;
        float ceilingSpacing = (float)MathHelper.ceiling((double)diff) / 100.0f;
        float fraction;
        if (belowCeiling > aboveFloor) {
            fraction = belowCeiling;
            spacingsOut[0][0] = floorSpacing;
            spacingsOut[0][1] = ceilingSpacing;
        }
        else {
            fraction = aboveFloor;
            spacingsOut[0][0] = ceilingSpacing;
            spacingsOut[0][1] = floorSpacing;
        }
        int splitIndex = (int)MathHelper.ceiling((double)(gapCount * fraction));
        String[] parts;
        // No split happens when it would leave the second part empty, or holding only a trailing
        // carriage return. spacingsOut still has two entries, of which only the first is then
        // used.
        if (splitIndex + 1 != text.length() && (splitIndex + 1 != text.length() - 1 || text.charAt(text.length() - 1) != '\r')) {
            parts = new String[] { StringHelper.substring(text, 0, splitIndex + 1), StringHelper.substringFrom(text, splitIndex + 1) };
        }
        else {
            parts = new String[] { text };
        }
        return parts;
    }
    
    /**
     * Returns true when one letter-spacing value can be used, including when attribute 29 is
     * absent. Returns false to ask for a split. Spacing is attribute 29 over the font size. The
     * rounding loss spread over the gaps (trailing '\r' excluded) must be absorbable by word
     * spacing. Example: 0.6 at size 12 is 5 hundredths, and with widthError 0.2 and "ab cd" the
     * loss is -0.008 over one space. That is below the 0.01 floor, so the result is false.
     */
    private static boolean measureSpacing(String text, float fontSize, float widthError, ContentOperation operation, float[] letterSpacingOut, int[] gapCountOut, int[] spaceCountOut, float[] extraSpaceOut, float[] rawSpacingOut) {
        letterSpacingOut[0] = 0.0f;
        gapCountOut[0] = 0;
        spaceCountOut[0] = 0;
        extraSpaceOut[0] = 0.0f;
        rawSpacingOut[0] = 0.0f;
        if (operation.has(29)) {
            letterSpacingOut[0] = (Float)operation.get(29) / fontSize;
            rawSpacingOut[0] = letterSpacingOut[0] * 100.0f;
            float rounded = (float)MathHelper.floor(rawSpacingOut[0]);
            gapCountOut[0] = ((text.length() > 1 && text.charAt(text.length() - 1) == '\r') ? (text.length() - 2) : (text.length() - 1));
            extraSpaceOut[0] = (rawSpacingOut[0] - rounded - widthError) * gapCountOut[0] / 100.0f;
            for (int i = 0; i < text.length(); ++i) {
                if (text.charAt(i) == ' ') {
                    ++spaceCountOut[0];
                }
            }
            // Without spaces the loss cannot go into word spacing, so a split is requested.
            if (spaceCountOut[0] == 0) {
                return false;
            }
            float wordSpacing = 0.0f;
            if (operation.has(28)) {
                wordSpacing = (Float)operation.get(28) / fontSize;
            }
            if (!FloatFormatter.floatEquals(extraSpaceOut[0], 0.0f)) {
                float perSpace = extraSpaceOut[0] / spaceCountOut[0];
                if (MathHelper.abs(perSpace) > 0.1f) {
                    return false;
                }
                if (MathHelper.abs(wordSpacing + perSpace) < 0.01f) {
                    return false;
                }
            }
            // On success the letter spacing is rounded down to whole hundredths. The caller adds
            // the remaining extraSpace to word spacing.
            letterSpacingOut[0] = rounded / 100.0f;
        }
        return true;
    }
    
    /**
     * Writes each direction segment in one outer element, a div when a clip height (attribute 35)
     * is set and a span otherwise. Part 0 carries the font, color and decoration classes, and
     * later parts are nested spans carrying only their letter spacing. Right-to-left segments are
     * wrapped in an inline div marked ltr. The font size is reset to 12 after each segment.
     */
    private void writeSpacedText(String text, TextFragment2 fragment, Color2 color, ContentOperation operation) {
        float clipHeight = 0.0f;
        if (operation.has(35)) {
            clipHeight = TypeHelper.convert(operation.get(35), float.class).floatValue();
        }
        List segments = TextSplitter.split(text);
        boolean classExisted = false;
        String fontFamily = this.buildFontFamily(fragment);
        for (TextSplitter.Segment segment : (List<TextSplitter.Segment>) segments) {
            if (segment.getText().length() != 0) {
                if (segment.isRtl()) {
                    this.htmlWriter.openDiv();
                    this.htmlWriter.setAttribute(42, "ltr");
                    this.htmlWriter.beginStyle().setStyle(23, "inline").endStyle();
                }
                String[] parts = { segment.getText() };
                float fontSize = fragment.getSize();
                // Buffered text modes 0 and 1 enlarge the font size by 1.24.
                if (operation.has(27) && (((Integer)operation.get(27)).intValue() == 0 || ((Integer)operation.get(27)).intValue() == 1)) {
                    fontSize *= 1.24f;
                }
                // Flooring after multiplying by 100 keeps two decimals of the scaled size before
                // the line height is derived from it.
                float scaledSize = (float)Math.floor(this.htmlWriter.toScaled(fontSize) * 100.0f);
                float lineHeight = this.htmlWriter.toLineHeight(scaledSize / 100.0f);
                // widthError is the per-character width difference between measuring at the font
                // size and at the line height, as a percentage of the line height. It is measured
                // over the whole text, not the segment.
                float widthError = (fragment.getFont().measure(text, fontSize) - fragment.getFont().measure(text, lineHeight)) / text.length() / lineHeight * 100.0f;
                float[] letterSpacingOut = { 0.0f };
                int[] gapCountOut = { 0 };
                int[] spaceCountOut = { 0 };
                float[] extraSpaceOut = { 0.0f };
                float[] rawSpacingOut = { 0.0f };
                boolean needsSplit = !measureSpacing(segment.getText(), lineHeight, widthError, operation, letterSpacingOut, gapCountOut, spaceCountOut, extraSpaceOut, rawSpacingOut);
                float letterSpacing = letterSpacingOut[0];
                int gapCount = gapCountOut[0];
                int spaceCount = spaceCountOut[0];
                float extraSpace = extraSpaceOut[0];
                float rawSpacing = rawSpacingOut[0];
                float[] spacings;
                if (needsSplit) {
                    float[][] spacingsOut = { null };
                    parts = splitAtWidth(segment.getText(), gapCount, widthError, rawSpacing, spacingsOut);
                    spacings = spacingsOut[0];
                    extraSpace = 0.0f;
                }
                else {
                    spacings = new float[] { letterSpacing };
                }
                if (clipHeight != 0.0f) {
                    this.htmlWriter.openDiv();
                }
                else {
                    this.htmlWriter.openSpan();
                }
                float previousWordSpacing = 0.0f;
                for (int index = 0; index < parts.length; ++index) {
                    String part = parts[index];
                    if (!StringHelper.isNullOrEmpty(part)) {
                        TextBuilder2 classNames = new TextBuilder2();
                        TextBuilder2 style = new TextBuilder2();
                        if (index == 0) {
                            // Hidden text (attribute 31) is made transparent when
                            // visible-text-first is on, and marked visibility:hidden further down
                            // otherwise.
                            if (this.options.isVisibleTextFirst() && operation.has(31) && TypeHelper.convert(operation.get(31), boolean.class).booleanValue()) {
                                Color2.ofArgb(0, color.copy()).copyTo(color);
                            }
                            this.htmlWriter.beginStyle().setStyle(13, this.htmlWriter.formatSize(fontSize)).setStyle(12, fontFamily).setStyle(11, CssValues.colorToHex(color.copy()));
                            this.htmlWriter.setFontSize(lineHeight);
                            this.writeBaselineShift(style, operation);
                            float advance = computeAdvance(fragment, operation);
                            if (!FloatFormatter.floatEquals(advance, 0.0f)) {
                                this.htmlWriter.setStyle(27, this.htmlWriter.cssLength(advance));
                            }
                            if (!FloatFormatter.floatEquals(clipHeight, 0.0f)) {
                                style.append("display:inline-block; overflow:hidden; ").append("height:{0}em; ", new Object[] { FloatFormatter.format(clipHeight / fontSize, "0.####", CssValues.invariantCulture()) });
                            }
                            // createClass reads and updates the flag through the array, and
                            // classExisted carries the result into the next call.
                            boolean[] created = { classExisted };
                            classNames.append(this.htmlWriter.createClass(created)).append(" ");
                            classExisted = created[0];
                            // When the exported font is used, bold, italic and decorations come
                            // from the fragment. Otherwise they are inferred from the font's
                            // weight code or the fragment, and bold and italic are skipped when
                            // the family name already contains those words.
                            if (this.options.getFlags() != 8 && !this.options.getFontExclusions().contains(this.stripSubsetPrefix(fragment.getFontId()))) {
                                if (fragment.isBold()) {
                                    style.append("font-weight:{0};", new Object[] { "bold" });
                                }
                                if (fragment.isItalic()) {
                                    style.append("font-style:{0};", new Object[] { "italic" });
                                }
                                if ((TypeHelper.bits(Short.valueOf(fragment.getFlags()), 7) & TypeHelper.bits(Short.valueOf((short)4), 7)) != 0) {
                                    style.append("text-decoration:{0};", new Object[] { "underline" });
                                }
                                if ((TypeHelper.bits(Short.valueOf(fragment.getFlags()), 7) & TypeHelper.bits(Short.valueOf((short)8), 7)) != 0) {
                                    style.append("text-decoration:{0};", new Object[] { "line-through" });
                                }
                            }
                            else {
                                if (!fontFamily.toLowerCase().contains("bold") && (fragment.getFont().getWeight() == 1 || fragment.isBold())) {
                                    style.append("font-weight:{0};", new Object[] { "bold" });
                                }
                                if (!fontFamily.toLowerCase().contains("italic") && (fragment.getFont().getWeight() == 2 || fragment.isItalic())) {
                                    style.append("font-style:{0};", new Object[] { "italic" });
                                }
                                if (fragment.getFont().getWeight() == 4 || (fragment.getFlags() & 0x4) != 0x0) {
                                    style.append("text-decoration:{0};", new Object[] { "underline" });
                                }
                                if (fragment.getFont().getWeight() == 8 || (fragment.getFlags() & 0x8) != 0x0) {
                                    style.append("text-decoration:{0};", new Object[] { "line-through" });
                                }
                            }
                            if (!this.options.isVisibleTextFirst() && operation.has(31) && TypeHelper.convert(operation.get(31), boolean.class).booleanValue()) {
                                style.append("visibility:hidden;");
                            }
                        }
                        else {
                            this.htmlWriter.openSpan();
                        }
                        // A spacing class is added whenever the text was split or the part's
                        // spacing is non-zero.
                        if (parts.length > 1 || !FloatFormatter.floatEquals(spacings[index], 0.0f)) {
                            this.htmlWriter.beginStyle().setStyle(52, FloatFormatter.format(spacings[index], "0.##em", CssValues.invariantCulture()));
                            classNames.append(' ');
                            boolean[] created = { classExisted };
                            String spacingClass = this.htmlWriter.createClass(created);
                            classExisted = created[0];
                            classNames.append(spacingClass);
                        }
                        if (classNames.getLength() > 0) {
                            this.htmlWriter.setClassName(classNames.toString());
                        }
                        // Word spacing is attribute 28 over the font scale plus the rounding loss
                        // spread over the spaces. It is written only when it differs from the
                        // value recorded for part 0.
                        if (operation.has(28)) {
                            float wordSpacing = (Float)operation.get(28) / this.htmlWriter.getFontScale();
                            if (spaceCount != 0) {
                                wordSpacing += extraSpace / spaceCount;
                            }
                            if (!FloatFormatter.floatEquals(previousWordSpacing, wordSpacing)) {
                                style.append("word-spacing:{0}em;", new Object[] { FloatFormatter.format(wordSpacing, "0.##", CssValues.invariantCulture()) });
                            }
                            if (index == 0) {
                                previousWordSpacing = wordSpacing;
                            }
                        }
                        if (style.getLength() > 0) {
                            this.htmlWriter.setAttribute(30, StringHelper.trimEnd(style.toString(), new char[0]));
                        }
                        // A lone space is written as a space entity so it keeps its width.
                        if ((fragment.getFlags() != 0 && " ".equals(segment.getText())) || " ".equals(part)) {
                            this.htmlWriter.writeSpace();
                        }
                        else {
                            this.htmlWriter.writeText(part, true, !this.options.isCompactText() || fragment.getFlags() == 0);
                        }
                        // Only parts after the first opened their own span, so only those are
                        // closed here. The outer element is closed after the loop.
                        if (index > 0) {
                            this.htmlWriter.endElement();
                        }
                    }
                }
                this.htmlWriter.endElement();
                this.htmlWriter.setFontSize(12.0f);
                if (segment.isRtl()) {
                    this.htmlWriter.endElement();
                }
            }
        }
    }
    
    private static float adjustLeading(TextFragment2 fragment, float leading) {
        if (fragment.getFont().getFlag() == 0 && fragment.getFont().getOffset() != 0 && fragment.getFont().getSpan() > fragment.getFont().getHeight() && fragment.getFont().getLeft() == 0 && fragment.getFont().getRight() == 0 && fragment.getFont().getTop() == 0) {
            leading += fragment.getLeadingIn() - fragment.getLeadingOut();
        }
        return leading;
    }
    
    /**
     * Starts from the fragment's trailing leading and the font's line offset at this size. Only a
     * negative offset changes it. A negative leading takes the smaller of the two. A leading equal
     * to the offset's magnitude gains attribute 42 when the font has spaces and attribute 38 is
     * set. A font with no spaces, right 0 and a positive count returns the size when attribute 42
     * is present. Example: leading in 1, out -2 and offset -3 give -2.
     */
    private static float computeAdvance(TextFragment2 fragment, ContentOperation operation) {
        float leadingOut = fragment.getLeadingOut();
        float lineOffset = fragment.getFont().measureLine(fragment.getFont().getOffset(), fragment.getSize());
        if (lineOffset < 0.0f) {
            if (leadingOut < 0.0f) {
                leadingOut = MathHelper.min(lineOffset, leadingOut);
            }
            else if (FloatFormatter.floatEquals(leadingOut, -lineOffset) && fragment.getFont().getSpaceCount() > 0 && operation.has(38)) {
                leadingOut += (operation.has(42) ? ((Float)operation.get(42)).floatValue() : 0.0f);
            }
            else if (fragment.getFont().getSpaceCount() == 0 && fragment.getFont().getRight() == 0 && fragment.getFont().getCount() > 0) {
                if (operation.has(42)) {
                    return fragment.getSize();
                }
                leadingOut = fragment.getLeadingOut();
            }
        }
        return fragment.getLeadingIn() + leadingOut;
    }
    
    /**
     * Attribute 38 raises the text by that many em through relative positioning, so 0.33 gives
     * "position:relative; top:-0.33em;".
     */
    private void writeBaselineShift(TextBuilder2 style, ContentOperation operation) {
        if (operation.has(38)) {
            style.append("position:relative; top:-{0}em;", new Object[] { FloatFormatter.format(((Float)operation.get(38)).floatValue(), "0.####", CssValues.invariantCulture()) });
        }
    }
    
    /**
     * Writes each direction segment as one element: a clipping inline-block div when attribute 35
     * is set, an inline div for right-to-left text, or a span. Fixed layout adds word spacing, the
     * baseline shift, an advance class and a letter-spacing class. The finally block resets the
     * writer's font size to 12 even when writing fails.
     */
    private void writePlainText(String text, TextFragment2 fragment, Color2 color, ContentOperation operation) {
        float clipHeight = 0.0f;
        if (operation.has(35)) {
            clipHeight = TypeHelper.convert(operation.get(35), float.class).floatValue();
        }
        List segments = TextSplitter.split(text);
        boolean classExisted = false;
        String fontFamily = this.buildFontFamily(fragment);
        for (TextSplitter.Segment segment : (List<TextSplitter.Segment>) segments) {
            if (segment.getText() != null && !"".equals(segment.getText())) {
                TextBuilder2 classNames = new TextBuilder2();
                TextBuilder2 style = new TextBuilder2();
                if (!FloatFormatter.floatEquals(clipHeight, 0.0f)) {
                    this.htmlWriter.openDiv();
                    style.append("display:inline-block; overflow:hidden;").append("height:{0}em;", new Object[] { FloatFormatter.format(clipHeight / fragment.getSize(), "0.####", CssValues.invariantCulture()) });
                }
                else if (segment.isRtl()) {
                    this.htmlWriter.openDiv();
                    style.append("display:inline;");
                }
                else {
                    this.htmlWriter.openSpan();
                }
                if (this.options.isVisibleTextFirst() && operation.has(31) && TypeHelper.convert(operation.get(31), boolean.class).booleanValue()) {
                    Color2.ofArgb(0, color.copy()).copyTo(color);
                }
                float fontSize = fragment.getSize();
                boolean scaled = operation.has(27) && (((Integer)operation.get(27)).intValue() == 0 || ((Integer)operation.get(27)).intValue() == 1);
                // The size is enlarged by 1.2 only for the CSS font-size and divided back
                // afterwards, so setFontSize gets the unscaled size.
                if (scaled) {
                    fontSize *= 1.2f;
                }
                this.htmlWriter.beginStyle().setStyle(13, this.htmlWriter.cssLength(fontSize)).setStyle(12, fontFamily).setStyle(11, CssValues.colorToHex(color.copy()));
                if (scaled) {
                    fontSize /= 1.2f;
                }
                boolean[] created = { classExisted };
                classNames.append(this.htmlWriter.createClass(created)).append(" ");
                classExisted = created[0];
                try {
                    this.htmlWriter.setFontSize(fontSize);
                    if (this.options.getFlags() != 8 && !this.options.getFontExclusions().contains(this.stripSubsetPrefix(fragment.getFontId()))) {
                        if (fragment.isBold() && !fontFamily.contains("Bold")) {
                            style.append("font-weight:{0};", new Object[] { "bold" });
                        }
                        if (fragment.isItalic()) {
                            style.append("font-style:{0};", new Object[] { "italic" });
                        }
                        if ((TypeHelper.bits(Short.valueOf(fragment.getFlags()), 7) & TypeHelper.bits(Short.valueOf((short)4), 7)) != 0) {
                            style.append("text-decoration:{0};", new Object[] { "underline" });
                        }
                        if ((TypeHelper.bits(Short.valueOf(fragment.getFlags()), 7) & TypeHelper.bits(Short.valueOf((short)8), 7)) != 0) {
                            style.append("text-decoration:{0};", new Object[] { "line-through" });
                        }
                        if (!this.options.isVisibleTextFirst() && operation.has(31) && TypeHelper.convert(operation.get(31), boolean.class).booleanValue()) {
                            style.append("visibility:hidden;");
                        }
                    }
                    else {
                        if (!fontFamily.toLowerCase().contains("bold") && (fragment.getFont().getWeight() == 1 || fragment.isBold())) {
                            style.append("font-weight:{0};", new Object[] { "bold" });
                        }
                        if (!fontFamily.toLowerCase().contains("italic") && (fragment.getFont().getWeight() == 2 || fragment.isItalic())) {
                            style.append("font-style:{0};", new Object[] { "italic" });
                        }
                        if (fragment.getFont().getWeight() == 4 || (fragment.getFlags() & 0x4) != 0x0) {
                            style.append("text-decoration:{0};", new Object[] { "underline" });
                        }
                        if (fragment.getFont().getWeight() == 8 || (fragment.getFlags() & 0x8) != 0x0) {
                            style.append("text-decoration:{0};", new Object[] { "line-through" });
                        }
                    }
                    if (this.options.isFixedLayout() && operation.has(28)) {
                        float wordSpacing = (Float)operation.get(28);
                        if (!FloatFormatter.floatEquals(wordSpacing, 0.0f)) {
                            style.append("word-spacing:{0}em;", new Object[] { FloatFormatter.format(wordSpacing / this.htmlWriter.getFontScale(), "0.####", CssValues.invariantCulture()) });
                        }
                    }
                    if (this.options.isFixedLayout()) {
                        this.writeBaselineShift(style, operation);
                        float advance = computeAdvance(fragment, operation);
                        if (!FloatFormatter.floatEquals(advance, 0.0f)) {
                            this.htmlWriter.beginStyle().setStyle(27, this.htmlWriter.cssLength(advance));
                            created[0] = classExisted;
                            classNames.append(this.htmlWriter.createClass(created)).append(" ");
                            classExisted = created[0];
                        }
                    }
                    if (segment.isRtl()) {
                        this.htmlWriter.setAttribute(42, "ltr");
                    }
                    if (this.options.isFixedLayout() && operation.has(29)) {
                        float letterSpacing = (Float)operation.get(29);
                        // Letter spacing is attribute 29 over the font scale in em. For a newly
                        // created class only, an ie-prefixed rule repeats it in pixels at 4/3 per
                        // point, so 1.5 gives 2px.
                        this.htmlWriter.beginStyle().setStyle(52, FloatFormatter.format(letterSpacing / this.htmlWriter.getFontScale(), "0.####em", CssValues.invariantCulture()));
                        classNames.append(' ');
                        created[0] = classExisted;
                        String spacingClass = this.htmlWriter.createClass(created);
                        classExisted = created[0];
                        classNames.append(spacingClass);
                        if (!classExisted) {
                            TextBuilder2 ieRule = new TextBuilder2();
                            ieRule.append("\n.{0}ie .{1} ", new Object[] { StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.'), spacingClass }).append("{\n").append("\tletter-spacing: {0}px;\n", new Object[] { FloatFormatter.format(letterSpacing * 1.3333333f, "0.####", CssValues.invariantCulture()) }).append("}\n");
                            this.cssWriter.write(ieRule.toString(), 1);
                        }
                    }
                    this.htmlWriter.setClassName(classNames.toString());
                    if (style.getLength() > 0) {
                        this.htmlWriter.setAttribute(30, StringHelper.trimEnd(style.toString(), new char[0]));
                    }
                    if (" ".equals(segment.getText())) {
                        this.htmlWriter.writeSpace().endElement();
                    }
                    else {
                        this.htmlWriter.writeText(segment.getText(), true, !this.options.isCompactText() || fragment.getFlags() == 0).endElement();
                    }
                }
                finally {
                    this.htmlWriter.setFontSize(12.0f);
                }
            }
        }
    }
    
    /**
     * When exported fonts are used, the font id is the family, with a serif fallback added when
     * the font's encoding has no glyph for a space. Otherwise an installed family is resolved, the
     * configured fallback is appended when it is installed, and the fixed serif family is used
     * when both are missing. Example: resolved "Foo Sans" and fallback "Bar" give "\"Foo Sans\",
     * \"Bar\"".
     */
    private String buildFontFamily(TextFragment2 fragment) {
        if (this.options.getFlags() != 8 && !this.options.getFontExclusions().contains(this.stripSubsetPrefix(fragment.getFontId()))) {
            return (fragment != null && fragment.getFont().getEncoding().getGlyph(' ') == null)
                    ? StringHelper.format("\"{0}\", \"Times New Roman\"", new Object[] { fragment.getFontId() })
                    : StringHelper.format("\"{0}\"", new Object[] { fragment.getFontId() });
        }
        StringBuilder builder = new StringBuilder();
        String family = this.resolveFontFamily(fragment.getFontId(), fragment.getFont().getFamily());
        if (family != null) {
            builder.append("\"").append(family).append("\"");
        }
        if (!StringHelper.isNullOrEmpty(this.options.getFallbackFont()) && FontRegistry.isFontAvailable(this.options.getFallbackFont())) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append("\"").append(this.options.getFallbackFont()).append("\"");
        }
        if (builder.length() == 0) {
            builder.append("\"Times New Roman\"");
        }
        return builder.toString();
    }
    
    /**
     * Resolves without a family fallback, which stops the recursion in resolveFontFamily.
     */
    private String resolveFont(String fontName) {
        return this.resolveFontFamily(fontName, (String)null);
    }
    
    /**
     * Strips the subset prefix and tries, in order, the name as is, commas turned into spaces,
     * hyphens turned into spaces, leading word runs split on spaces and underscores, and
     * camel-case words. Last it tries the fallback family once. Example: "XYZABC+Foo-BoldItalic"
     * becomes "Foo BoldItalic", then tries "Foo BoldItalic" and then "Foo".
     */
    private String resolveFontFamily(String fontName, String fallbackFamily) {
        String name = this.stripSubsetPrefix(fontName);
        if (FontRegistry.isFontAvailable(name)) {
            return name;
        }
        if (name.contains(",")) {
            name = name.replace(',', ' ');
            if (FontRegistry.isFontAvailable(name)) {
                return name;
            }
        }
        if (name.contains("-")) {
            name = name.replace('-', ' ');
            if (FontRegistry.isFontAvailable(name)) {
                return name;
            }
        }
        String match = this.matchFontFamily(name.split("[ _]"));
        if (match != null) {
            return match;
        }
        String wordMatch = this.matchFontFamily(this.splitNameWords(name));
        if (wordMatch != null) {
            return wordMatch;
        }
        return fallbackFamily != null ? this.resolveFont(fallbackFamily) : null;
    }
    
    // Tries ever shorter leading word sequences until one names an installed font.
    private String matchFontFamily(String[] words) {
        // Each word is normalized before joining. An empty array gives null.
        for (int count = words.length; count > 0; --count) {
            TextBuilder2 candidate = new TextBuilder2();
            for (int i = 0; i < count; ++i) {
                if (candidate.getLength() > 0) {
                    candidate.append(" ");
                }
                candidate.append(StringHelper.normalize(words[i]));
            }
            if (FontRegistry.isFontAvailable(candidate.toString())) {
                return candidate.toString();
            }
        }
        return null;
    }
    
    /**
     * Puts a space before an uppercase letter that follows a non-uppercase one, or that ends an
     * uppercase run before a lowercase letter. "OpenSansBold" gives Open, Sans and Bold, and
     * "ABCFont" gives ABC and Font.
     */
    private String[] splitNameWords(String name) {
        TextBuilder2 builder = new TextBuilder2();
        for (int i = 0; i < name.length(); ++i) {
            if (i == 0) {
                builder.append(name.charAt(i));
            }
            else {
                if (CharHelper.isUpper(name.charAt(i)) && (!CharHelper.isUpper(name.charAt(i - 1)) || (name.length() > i + 1 && !CharHelper.isUpper(name.charAt(i + 1))))) {
                    builder.append(" ");
                }
                builder.append(name.charAt(i));
            }
        }
        return builder.toString().split(" ");
    }
    
    private String splitCamelCase(String name) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < name.length(); ++i) {
            if (i == 0) {
                builder.append(name.charAt(i));
            }
            else {
                if (Character.isUpperCase(name.charAt(i)) && (!Character.isUpperCase(name.charAt(i - 1)) || (name.length() > i + 1 && !Character.isUpperCase(name.charAt(i + 1))))) {
                    builder.append(" ");
                }
                builder.append(name.charAt(i));
            }
        }
        return builder.toString();
    }
    
    /**
     * Keeps the text after the last '+', so "XYZABC+Foo" gives "Foo". A name without '+' comes
     * back whole.
     */
    private String stripSubsetPrefix(String fontName) {
        String[] parts = StringHelper.split(fontName, '+');
        return parts[parts.length - 1];
    }
    
    @Override
    public void drawImage(PointF position, SizeF size, byte[] data, boolean flag1, boolean flag2, boolean flag3, ContentOperation operation) {
        this.writeImage(data, position.copy(), size.copy(), (Integer) null);
    }
    
    /**
     * When embedding, the bytes go into the markup with a format decoded from the data. Otherwise
     * the callback stores the image and returns its name, which the markup references.
     */
    private void writeImage(byte[] data, PointF position, SizeF size, Integer id) {
        if (this.options.getEmbedding().isEmbedded()) {
            int format = this.textDecoder.decodeCount(data, 0);
            this.htmlWriter.writeImage(data, format, size.copy(), StringHelper.EMPTY, position.copy(), id);
        }
        else {
            int[] formatOut = { 0 };
            String extension = this.textDecoder.decode(data, 0, formatOut);
            int format = formatOut[0];
            String imageName = this.callback.getImageName(data, format, extension);
            this.htmlWriter.writeImage(imageName, size.copy(), StringHelper.EMPTY, position.copy(), id);
        }
    }
    
    /**
     * The result is passed to the decoder in drawGroupElement: 2 with compression on, else 1.
     */
    private int resolveImageFormat() {
        return this.options.usesCompression() ? 2 : 1;
    }
    
    public void drawImageWithId(PointF position, SizeF size, byte[] data, int id) {
        this.writeImage(data, position.copy(), size.copy(), Integer.valueOf(id));
    }
    
    @Override
    public void drawGroup(GraphicGroup group, Map<GraphicElement, Integer> elements) {
        if (this.options.isFixedLayout() && this.options.isSvgMode() && this.layerOpen) {
            this.openPageView();
            this.layerOpen = false;
        }
        for (int i = 0; i < group.getChildCount(); ++i) {
            GraphicGroup child = TypeHelper.tryCast(group.getChild(i), GraphicGroup.class);
            if (child != null) {
                this.drawGroupElement(child, child.getId());
            }
        }
    }
    
    /**
     * True only for the matrix [1 0 0 1 0 0], compared with float tolerance.
     */
    private static boolean isIdentity(Matrix2 matrix) {
        return FloatFormatter.floatEquals(matrix.getA(), 1.0f) && FloatFormatter.floatEquals(matrix.getD(), 1.0f) && FloatFormatter.floatEquals(matrix.getB(), 0.0f) && FloatFormatter.floatEquals(matrix.getC(), 0.0f) && FloatFormatter.floatEquals(matrix.getE(), 0.0f) && FloatFormatter.floatEquals(matrix.getF(), 0.0f);
    }
    
    /**
     * Works only in fixed layout and only for groups with at least one leaf somewhere inside. It
     * measures the group, renders it on a canvas and writes the result inline, as an SVG file
     * reference or as a stored image, inside a relatively positioned div. Layout 4 clamps the
     * canvas to the page, treating non-positive sizes as the page size, and scales the group by
     * pixel size over point size.
     */
    private void drawGroupElement(GraphicGroup group, String id) {
        if (this.options.isFixedLayout() && hasNonGroupElement(group)) {
            this.htmlWriter.openDiv().beginStyle().setStyle(43, "relative");
            if (this.options.hasOffset()) {
                this.htmlWriter.setStyle(47, this.htmlWriter.cssLength(-((Float)this.currentAttributes.get(4)).floatValue()));
            }
            if (!StringHelper.isNullOrEmpty(id) && this.options.isSvgMode()) {
                this.htmlWriter.setStyle(50, id);
            }
            if (!this.options.isFixedLayout()) {
                this.htmlWriter.setStyle(50, "-1");
            }
            this.htmlWriter.endStyle();
            RectangleF bounds = new BoundsCalculator().measure(group).copy();
            float pixelWidth = (float)UnitConverter.pointsToPixels(bounds.getActualWidth());
            float pixelHeight = (float)UnitConverter.pointsToPixels(bounds.getActualHeight());
            float targetWidth = this.pageWidth;
            float targetHeight = this.pageHeight;
            if (this.options.getLayout() == 4) {
                targetWidth = pixelWidth > this.pageWidth ? this.pageWidth : ((pixelWidth <= 0.0f) ? this.pageWidth : pixelWidth);
                targetHeight = pixelHeight > this.pageHeight ? this.pageHeight : ((pixelHeight <= 0.0f) ? this.pageHeight : pixelHeight);
            }
            FontStretchValue canvas;
            if (this.options.getEmbedding().isSvgOnly()) {
                canvas = new FontStretchValue(this.pageWidth, this.pageHeight);
                this.htmlWriter.setSize(new SizeF(this.pageWidth, this.pageHeight));
            }
            else {
                canvas = new FontStretchValue(targetWidth, targetHeight);
            }
            RectangleF originalBounds = bounds.copy();
            if (this.options.getLayout() == 4) {
                if (this.options.isSvgMode()) {
                    bounds.translate(0.5f, 0.5f);
                }
                Matrix2 scale = new Matrix2();
                scale.scale(FloatFormatter.floatEquals(bounds.getActualWidth(), 0.0f) ? 1.0f : (pixelWidth / bounds.getActualWidth()), (bounds.getActualHeight() == 0.0f) ? 1.0f : (pixelHeight / bounds.getActualHeight()));
                // The scale is concatenated into the group's own transform, which is created when
                // missing. An identity result is dropped, and then a wrapper without transform,
                // clip or style whose only child is a group is replaced by that child.
                group.setTransform((group.getTransform() == null) ? new Matrix2() : group.getTransform());
                group.getTransform().concat(scale, 0);
                if (isIdentity(group.getTransform())) {
                    group.setTransform((Matrix2)null);
                }
                if (group.getTransform() == null && (group.getClip() == null || group.getClip().getCount() == 0) && group.getStyle() == null && group.getChildCount() == 1 && group.getChild(0) instanceof GraphicGroup) {
                    group = (GraphicGroup)group.getChild(0);
                }
                if (this.options.isSvgMode()) {
                    scale.transform(bounds.copy()).concat(originalBounds);
                }
                else {
                    RectangleF empty = RectangleF.EMPTY;
                    empty.concat(originalBounds);
                    empty.concat(bounds);
                }
            }
            // The canvas must be rendered before any encoding below reads it.
            canvas.render((ApsNode)group);
            if (this.options.getLayout() == 4) {
                if (this.options.getEmbedding().isEmbedded()) {
                    byte[] data = Encoder.encode(canvas, originalBounds.copy());
                    this.htmlWriter.writeImage(data, bounds.copy(), this.options.getEmbedding().getFormat());
                }
                else if (this.options.getEmbedding().isSvgOnly()) {
                    ResourceWriter resourceWriter = new ResourceWriter(this.callback, this, this.options.usesCompression());
                    SvgOptions svgOptions = new SvgOptions();
                    svgOptions.setFlipY(false);
                    svgOptions.setResourceHandler(resourceWriter);
                    svgOptions.setUseViewBox(true);
                    svgOptions.setExportLinks(false);
                    FontStretchValue[] canvases = { canvas };
                    SvgExporter.exportSvgWithRect(canvases, svgOptions, originalBounds.copy());
                    this.htmlWriter.writeImageRef(resourceWriter.getLastPath(), bounds.copy(), this.options.getEmbedding().getFormat());
                }
                else {
                    byte[] data = Encoder.encode(canvas, originalBounds.copy());
                    int[] formatOut = { 0 };
                    String extension = this.textDecoder.decode(data, this.resolveImageFormat(), formatOut);
                    int format = formatOut[0];
                    // bytesOf gzips the data when the decoded format is 6 before the callback
                    // stores it.
                    String imageName = this.callback.getImageName(ResourceWriter.bytesOf(data, format), format, extension);
                    this.htmlWriter.writeImageRef(imageName, bounds.copy(), this.options.getEmbedding().getFormat());
                }
            }
            else {
                byte[] data = Encoder.encode(canvas, this.options);
                if (this.options.getEmbedding().isEmbedded()) {
                    int formatCode = Encoder.toFormatCode(this.options.getLayout());
                    this.htmlWriter.writeImage(data, bounds.copy(), formatCode, StringHelper.EMPTY, (Integer)null);
                }
                else {
                    int[] formatOut = { 0 };
                    String extension = this.textDecoder.decode(data, 0, formatOut);
                    int format = formatOut[0];
                    String imageName = this.callback.getImageName(data, format, extension);
                    this.htmlWriter.writeImage(imageName, bounds.copy(), StringHelper.EMPTY, (Integer)null);
                }
            }
            // Closes the group div and clears the size that the SVG-only branch may have set.
            this.htmlWriter.endElement();
            this.htmlWriter.setSize(SizeF.EMPTY.copy());
        }
    }
    
    // Name of a 1x1 image stored through the callback, used as the link area placeholder.
    private String blankImageName() {
        // The image and its stream are disposed in finally blocks. closePage caches the returned
        // name in defaultFont, so the image is built only once per renderer.
        BitmapImage image = new BitmapImage(1, 1);
        String imageName;
        try {
            MemoryStream stream = new MemoryStream();
            try {
                image.save(stream, ImageFormat2.png());
                byte[] data = stream.toArray();
                int[] formatOut = { 0 };
                String extension = this.textDecoder.decode(data, 0, formatOut);
                int format = formatOut[0];
                imageName = this.callback.getImageName(data, format, extension);
            }
            finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        finally {
            if (image != null) {
                image.dispose();
            }
        }
        return imageName;
    }
    
    @Override
    public void pushRotation(ContentOperation operation) {
        if (operation.has(34)) {
            this.rotationStack.push(TypeHelper.convert(operation.get(34), float.class));
        }
        else {
            this.rotationStack.push(0.0f);
            if (this.options.isFixedLayout() && this.layerOpen) {
                this.openPageView();
                this.layerOpen = false;
            }
            this.htmlWriter.openDiv().setAttribute(9, StringHelper.concat(new String[] { StringHelper.replace(this.options.getCssNaming().getPrefix(), ' ', '.'), "layer" }));
            if (operation.has(33)) {
                this.htmlWriter.setAttribute(43, (String)operation.get(33));
            }
        }
    }
    
    @Override
    public void popRotation() {
        if (FloatFormatter.floatEquals(this.rotationStack.pop().floatValue(), 0.0f)) {
            this.htmlWriter.endElement();
        }
    }
    
    /**
     * An empty stack counts as no rotation.
     */
    private float currentRotation() {
        return (this.rotationStack.size() > 0) ? this.rotationStack.peek().floatValue() : 0.0f;
    }
    
    public String getLinkTarget(LinkArea link) {
        String target = null;
        if (link.getKind() == LinkKind.UriLink) {
            target = link.getUri();
            if (StringHelper.isNullOrEmpty(target)) {
                target = StringHelper.EMPTY;
            }
            else if (StringHelper.startsWithAt(target, "www.", (short)5)) {
                target = StringHelper.format("http://{0}", new Object[] { target });
            }
        }
        else if (link.getKind() == LinkKind.JumpLink && link.getTarget() == 7 && this.pageAreas != null && this.pageAreas.size() > 0) {
            Integer page = link.getPage();
            if (this.pageAreas.containsKey(link.getPage())) {
                List areas = this.pageAreas.get(link.getPage());
                for (int i = 0; i < areas.size(); ++i) {
                    if (RectangleF.contains((RectangleF)areas.get(i), link.getPoint())) {
                        TextBuilder2 href = new TextBuilder2();
                        if (this.options.isSplitPages() && this.imageNames != null && this.imageNames.containsKey(page)) {
                            href.append(this.imageNames.get(page));
                        }
                        return href.append("#{0}_{1}", new Object[] { page, Integer.valueOf(i) }).toString();
                    }
                }
                return target;
            }
        }
        return target;
    }
    
    @Override
    public void beginLink(LinkArea link) {
        this.currentLink = new LinkInfo(this.getLinkTarget(link), link);
    }
    
    /**
     * A null link writes nothing. URI links open in a new browsing context.
     */
    private void beginLinkOutput(LinkInfo link) {
        if (link != null) {
            this.htmlWriter.setLink(link.getHref());
            if (link.getLink().getKind() == LinkKind.UriLink) {
                this.htmlWriter.setAttribute(32, "_blank");
            }
        }
    }
    
    @Override
    public void endLink() {
        this.currentLink = null;
    }
    
    private void endLinkOutput(LinkInfo link) {
        if (link != null) {
            this.htmlWriter.endElement();
        }
    }
    
    @Override
    public void setPageAreas(Map<Integer, LinkedList<RectangleF>> pageAreas) {
        this.pageAreas = pageAreas;
    }
    
    @Override
    public void setLinkAreas(Map<Integer, Map<LinkArea, RectangleF>> linkAreas) {
        if (!this.singleFile) {
            this.linkAreas = linkAreas;
        }
        else {
            this.linkAreas = new HashMap<Integer, Map<LinkArea, RectangleF>>();
            int offset = 0;
            for (Map areas : linkAreas.values()) {
                this.linkAreas.put(this.pageIndex + 1 + offset++, areas);
            }
        }
    }
    
    /**
     * Searches depth first and stops at the first node that is not a group. A tree holding only
     * groups gives false.
     */
    private static boolean hasNonGroupElement(GraphicGroup group) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            ApsNode node = group.getChild(i);
            if (!(node instanceof GraphicGroup)) {
                return true;
            }
            if (hasNonGroupElement(TypeHelper.tryCast(node, GraphicGroup.class))) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Finishes and disposes the element writer and nulls it, so repeated calls do nothing.
     */
    private void disposeStyleSheet() {
        if (this.elementWriter != null) {
            this.elementWriter.finish();
            this.elementWriter.dispose();
            this.elementWriter = null;
        }
    }
    
    /**
     * Same pattern for the CSS writer.
     */
    private void disposeCssWriter() {
        if (this.cssWriter != null) {
            this.cssWriter.finish();
            this.cssWriter.dispose();
            this.cssWriter = null;
        }
    }
    
    public void disposeWriters() {
        this.disposeStyleSheet();
        this.disposeCssWriter();
    }
    
    /**
     * Only the disposing path releases the writers and resets the shared SVG body counter.
     */
    protected void disposeResources(boolean disposing) {
        if (disposing) {
            this.disposeWriters();
            SvgExporter.resetBodyCounter();
        }
    }
    
    @Override
    public void dispose() {
        this.disposeResources(true);
        GC.suppressFinalize(this);
    }
    
    /**
     * Sends stage 1 with value 0 when a page begins and 1 when it closes, only if a listener was
     * given.
     */
    private void reportProgress(int stage, int value) {
        if (this.listener != null) {
            this.listener.onRenderEvent(new RenderEvent(stage, 0, value));
        }
    }
    
    /**
     * 0 before any text, 1 after a paragraph opens, 2 after a run opens.
     */
    private int state;
    /**
     * Null until the first addFont.
     */
    private List<FontItem> fontList;
    /**
     * Inverse of the options page map, filled by buildPageMap.
     */
    private Map<Integer, Integer> pageIndexMap;
    private RenderOptions options;
    private float pageWidth;
    private float pageHeight;
    private float maxWidth;
    private float maxHeight;
    /**
     * Advanced once per split page when writers are set up or the document is written, and reset
     * by ensureImageNames and assignImageNames.
     */
    private int imageCounter;
    private RenderCallback callback;
    private final boolean singleFile;
    private ElementWriter elementWriter;
    private ByteDecoder textDecoder;
    private HtmlWriter htmlWriter;
    private CssWriter cssWriter;
    private MemoryStream cssStream;
    private Stream outputStream;
    private ResourceProvider resources;
    private String baseName;
    private String cssFileName;
    private String currentCssName;
    /**
     * 0 until initWriters first runs, then 1. With separate CSS per page it rises for every page
     * and numbers the CSS file names.
     */
    private int cssIndex;
    private String documentTitle;
    /**
     * Running page number, raised in beginPage, so the first page is 1.
     */
    private int pageIndex;
    /**
     * Same value as the 12.0f literals used to reset the writer's font size and to scale borders.
     */
    public static final float defaultFontSize = 12.0f;
    private String displayMode;
    private LinkInfo currentLink;
    private final GlyphRenderer listener;
    /**
     * Anchor areas per page key, which closePage writes as targets and getLinkTarget searches.
     */
    private Map<Integer, LinkedList<RectangleF>> pageAreas;
    private Map<Integer, Map<LinkArea, RectangleF>> linkAreas;
    /**
     * Split-page file names keyed by page number. Only created in split-page mode.
     */
    private Map<Integer, String> imageNames;
    /**
     * One entry per pushRotation. Zero entries mark layer divs.
     */
    private Stack<Float> rotationStack;
    private String defaultFont;
    private String cssPrefix;
    /**
     * True from beginPage until the page view divs are opened.
     */
    private boolean layerOpen;
    private List<String> emittedClasses;
    /**
     * Mode of the buffered texts. 2 means nothing is buffered.
     */
    private int textMode;
    private float currentSpacing;
    /**
     * These three lists stay parallel: text, link and operation share one index.
     */
    private List<String> pendingTexts;
    private List<LinkInfo> pendingLinks;
    private List<ContentOperation> pendingAttributes;
    private ContentOperation currentAttributes;
    /**
     * Hash-keyed image bytes and stored paths that ResourceWriter uses to reuse identical images.
     */
    private Map<String, byte[]> imageCache;
    private Map<String, String> imagePaths;
    
    /**
     * Handles resources produced during SVG export. Images are deduplicated through the owner's
     * hash maps, and other files through the callback's name registry. The last SVG path is kept
     * for drawGroupElement.
     */
    public static class ResourceWriter implements SvgResourceHandler
    {
        public ResourceWriter(RenderCallback callback, HtmlRenderer owner, boolean compressed) {
            this.callback = callback;
            this.owner = owner;
            this.compressed = compressed;
        }
        
        public String getLastPath() {
            return this.lastPath;
        }
        
        /**
         * A full byte comparison, so a matching hash alone never reuses a stored path.
         */
        static boolean bytesEqual(byte[] first, byte[] second) {
            if (first.length != second.length) {
                return false;
            }
            for (int i = 0; i < first.length; ++i) {
                if (first[i] != second[i]) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public String saveImage(byte[] data, int format, String name) {
            String hash = HtmlRenderer.computeStreamHash(new MemoryStream(data));
            byte[] cached = (byte[]) this.owner.imageCache.get(hash);
            if (cached != null && bytesEqual(data, cached)) {
                return (String) this.owner.imagePaths.get(hash);
            }
            int imageFormat = 7;
            String extension = ".png";
            switch (format) {
                case 0: {
                    imageFormat = 0;
                    extension = ".jpg";
                    break;
                }
                case 1: {
                    imageFormat = 1;
                    break;
                }
                case 2: {
                    imageFormat = 2;
                    extension = ".bmp";
                    break;
                }
                case 3: {
                    imageFormat = 3;
                    extension = ".gif";
                    break;
                }
                case 4: {
                    imageFormat = 4;
                    extension = ".tiff";
                    break;
                }
                default:
                    break;
            }
            String path = this.callback.writeImage(data, imageFormat, StringHelper.concat(new String[] { this.owner.textDecoder.getPrefix(), extension }));
            this.owner.imageCache.put(hash, data);
            this.owner.imagePaths.put(hash, path);
            return path;
        }
        
        @Override
        public String saveImageFile(byte[] data, String name) {
            String key = StringHelper.format("{0}_{1}", new Object[] { HtmlRenderer.computeStreamHash(new MemoryStream(data)), TypeHelper.toInvariantString(Integer.valueOf(data.length)) });
            String[] nameOut = { name };
            boolean missing = !this.callback.tryGetName(StringHelper.format("{0}_{1}", new Object[] { key, Path2.getExtension(name) }), nameOut);
            String storedName = nameOut[0];
            if (missing) {
                storedName = this.callback.storeStream(new MemoryStream(data), name);
                this.callback.putName(StringHelper.format("{0}_{1}", new Object[] { key, Path2.getExtension(name) }), storedName);
            }
            return storedName;
        }
        
        /**
         * Format 6 means compressed output, so the bytes are gzipped. Any other format returns the
         * same array.
         */
        public static byte[] bytesOf(byte[] data, int format) {
            return (format == 6) ? GzipUtil.compress(data) : data;
        }
        
        @Override
        public String saveSvg(byte[] data, String name) {
            int format = this.compressed ? 6 : 5;
            String extension = this.compressed ? ".svgz" : ".svg";
            byte[] svgBytes = bytesOf(Encoder.encodeText(CodePageEncoding.getUtf8().getString(data)), format);
            this.lastPath = this.callback.getImageName(svgBytes, format, StringHelper.concat(new String[] { this.owner.textDecoder.getPrefix(), extension }));
            return this.lastPath;
        }
        
        @Override
        public String saveSvgText(String svg, String name) {
            return this.saveSvg(svg.getBytes(StandardCharsets.UTF_8), name);
        }
        
        private RenderCallback callback;
        private String lastPath;
        private HtmlRenderer owner;
        private final boolean compressed;
    }
    
    /**
     * Binds an href worked out at beginLink to its link area, so buffered text keeps the link it
     * arrived with.
     */
    private class LinkInfo
    {
        LinkInfo(String href, LinkArea link) {
            this.href = href;
            this.link = link;
        }
        
        String getHref() {
            return this.href;
        }
        
        LinkArea getLink() {
            return this.link;
        }
        
        private String href;
        private LinkArea link;
    }
    
    private static class NodeHolder
    {
        private ListBoxModel node;
        
        NodeHolder(ListBoxModel node) {
            this.node = node;
        }
        
        ListBoxModel getNode() {
            return this.node;
        }
    }
    
    // Memory stream that ignores close() so it can be passed to code that closes its output.
    private static class NonClosingStream extends MemoryStream
    {
        @Override
        public void close() {
        }
        
        /**
         * Really closes the underlying stream. writeFontFiles calls it once its buffer is no
         * longer needed.
         */
        public void closeStream() {
            super.close();
        }
    }
}
