/*
 * Collects the settings for converting a document to a PdfFormat: target format, error and
 * transparency handling, font, text and ICC options, and where the conversion log goes. Every
 * constructor ends in the (format, action) one, which sets the font strategy mask to
 * RemoveDuplicatedFonts | SubsetFonts (4 | 2 = 6). The log goes to a file name, or to an
 * OutputStream paired with an in-memory adapter Stream, and createLogWriter picks among them.
 * attachDocument stores the writer, document and keep-open flag for the internal getters.
 * getDefault hands out one shared PDF/A-1B instance.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.OutputStream;

public class PdfFormatConversionOptions {
    /**
     * With a file name set, createLogWriter writes to that file even if a log stream is also set.
     */
    public PdfFormatConversionOptions(String outputLogFileName, PdfFormat format, ConvertErrorAction action) {
        this(format, action);
        logFileName = outputLogFileName;
    }

    public PdfFormatConversionOptions(String outputLogFileName, PdfFormat format) {
        this(format);
        logFileName = outputLogFileName;
    }

    public PdfFormatConversionOptions(PdfFormat format) {
        // Errors default to ConvertErrorAction.None.
        this(format, ConvertErrorAction.None);
    }

    /**
     * The root constructor: all others chain here, so initDefaults runs once per instance.
     */
    public PdfFormatConversionOptions(PdfFormat format, ConvertErrorAction action) {
        this.format = format;
        errorAction = action;
        initDefaults();
    }

    public PdfFormatConversionOptions(String outputLogFileName, PdfFormat format, ConvertErrorAction action, ConvertTransparencyAction transparencyAction) 
    
    {
        this(outputLogFileName, format, action);
        // Replaces the Mask default set by the field initializer.
        this.transparencyAction = transparencyAction;
    }

    /**
     * The caller's stream is kept in logStream while a fresh MemoryStream becomes the adapter.
     * logFileName stays null, so createLogWriter picks the adapter.
     */
    public PdfFormatConversionOptions(OutputStream outputLogStream, PdfFormat format, ConvertErrorAction action) {
        this(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(), format, action);
        logStream = outputLogStream;
    }

    /**
     * Package-level variant that takes the library's own Stream directly as the adapter; logStream
     * stays null.
     */
    PdfFormatConversionOptions(Stream outputLogStream, PdfFormat format, ConvertErrorAction action) {
        this(format, action);
        logStreamAdapter = outputLogStream;
    }

    public final boolean isAsyncImageStreamsConversionMode() {
        return asyncImageStreamsConversionMode;
    }

    public final void setAsyncImageStreamsConversionMode(boolean value) {
        asyncImageStreamsConversionMode = value;
    }

    public final boolean isLowMemoryMode() {
        return lowMemoryMode;
    }

    public void setLowMemoryMode(boolean value) {
        lowMemoryMode = value;
    }

    public PdfFormat getFormat() {
        return format;
    }

    public void setFormat(PdfFormat value) {
        format = value;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String value) {
        logFileName = value;
    }

    public OutputStream getLogStream() {
        return logStream;
    }

    /* internal */ Stream getLogStreamAdapter() {
        // Used by createLogWriter when no log file name is set.
        return logStreamAdapter;
    }

    /**
     * Replaces the adapter with a new empty MemoryStream on each call, so the previous adapter
     * object is dropped.
     */
    public void setLogStream(OutputStream value) {
        logStream = value;
        logStreamAdapter = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
    }

    /* internal */ void setLogStreamAdapter(Stream value) {
        logStreamAdapter = value;
    }

    public ConvertErrorAction getErrorAction() {
        return errorAction;
    }

    public void setErrorAction(ConvertErrorAction value) {
        errorAction = value;
    }

    public ConvertTransparencyAction getTransparencyAction() {
        return transparencyAction;
    }

    public void setTransparencyAction(ConvertTransparencyAction value) {
        transparencyAction = value;
    }

    public boolean isTransparencyIgnore() {
        return transparencyIgnore;
    }

    public void setTransparencyIgnore(boolean value) {
        transparencyIgnore = value;
    }

    public final ConvertSoftMaskAction getConvertSoftMaskAction() {
        return convertSoftMaskAction;
    }

    public final void setConvertSoftMaskAction(ConvertSoftMaskAction value) {
        convertSoftMaskAction = value;
    }

    /**
     * Built on the first call and then shared, so changes made to it are seen by every later
     * caller. It targets PDF_A_1B with no error action and logs to ConversionLog.xml.
     */
    public static PdfFormatConversionOptions getDefault() {
        if (defaultOptions == null)
            defaultOptions = createDefault();
        return defaultOptions;
    }

    public PdfANonSpecificationFlags getNonSpecificationCases() {
        return nonSpecificationCases;
    }

    public PdfASymbolicFontEncodingStrategy getSymbolicFontEncodingStrategy() {
        return symbolicFontEncodingStrategy;
    }

    public void setSymbolicFontEncodingStrategy(PdfASymbolicFontEncodingStrategy value) {
        symbolicFontEncodingStrategy = value;
    }

    /* internal */ ReportWriter getLogWriter() {
        return logWriter;
    }

    /* internal */ IDocument getDocument() {
        return document;
    }

    /* internal */ boolean isKeepDocument() {
        return keepDocument;
    }

    /* internal */ String getDefaultLogFileName() {
        return DEFAULT_LOG_FILE_NAME;
    }

    public boolean getAlignText() {
        return alignText;
    }

    public void setAlignText(boolean value) {
        alignText = value;
    }

    public int getPuaTextProcessingStrategy() {
        return puaTextProcessingStrategy;
    }

    /**
     * Also sets puaStrategyChanged, which records that a value was chosen even when it is None
     * (0), the field's starting value.
     */
    public void setPuaTextProcessingStrategy(int value) {
        puaTextProcessingStrategy = value;
        puaStrategyChanged = true;
    }

    public boolean getOptimizeFileSize() {
        return optimizeFileSize;
    }

    public void setOptimizeFileSize(boolean value) {
        optimizeFileSize = value;
    }

    public byte getExcludeFontsStrategy() {
        return excludeFontsStrategy;
    }

    /**
     * Replaces the whole flag mask. To add one flag, OR it with the current value; for example, 6
     * | RemoveSimilarFontsWithDifferentWidths gives 7.
     */
    public void setExcludeFontsStrategy(byte value) {
        excludeFontsStrategy = value;
    }

    /* internal */ boolean isRemoveDuplicatedFonts() {
        // Each flag test masks one bit. With the default 6, duplicated-font removal (4) and
        // subsetting (2) are on and similar-width removal (1) is off.
        return ((this.getExcludeFontsStrategy() & PdfFormatConversionOptions.RemoveFontsStrategy.RemoveDuplicatedFonts) != 0);
    }

    /* internal */ boolean isRemoveSimilarFontsWithDifferentWidths() {
        return ((this.getExcludeFontsStrategy() & PdfFormatConversionOptions.RemoveFontsStrategy.RemoveSimilarFontsWithDifferentWidths) != 0);
    }

    /* internal */ boolean isSubsetFonts() {
        return ((this.getExcludeFontsStrategy() & PdfFormatConversionOptions.RemoveFontsStrategy.SubsetFonts) != 0);
    }

    public FontEmbeddingOptions getFontEmbeddingOptions() {
        return fontEmbeddingOptions;
    }

    public ToUnicodeProcessingRules getUnicodeProcessingRules() {
        return unicodeProcessingRules;
    }

    public void setUnicodeProcessingRules(ToUnicodeProcessingRules value) {
        unicodeProcessingRules = value;
    }

    public String getIccProfileFileName() {
        return iccProfileFileName;
    }

    public void setIccProfileFileName(String value) {
        iccProfileFileName = value;
    }

    /**
     * Names come back in the order first added, with no repeats, because addNotAccessibleFont
     * skips names already present.
     */
    public String[] getNotAccessibleFonts() {
        return notAccessibleFonts.toArray(new String[]{});
    }

    public final boolean isTransferInfo() {
        return transferInfo;
    }

    public final void setTransferInfo(boolean value) {
        transferInfo = value;
    }

    public int getTransparencyResolution() {
        return transparencyResolution;
    }

    /**
     * Stored as given; the value is a dots-per-inch figure and starts at 300.
     */
    public void setTransparencyResolution(int dpi) {
        transparencyResolution = dpi;
    }

    public void setPageByPageFontProcess(boolean b) {
        pageByPageFontProcess = b;
    }

    public boolean isPageByPageFontProcess() {
        return pageByPageFontProcess;
    }

    public byte getAlignStrategy() {
        return alignStrategy;
    }

    public void setAlignStrategy(byte alignStrategy) {
        this.alignStrategy = alignStrategy;
    }

    private static PdfFormatConversionOptions createDefault() {
        return new PdfFormatConversionOptions(DEFAULT_LOG_FILE_NAME, PdfFormat.PDF_A_1B, ConvertErrorAction.None);
    }

    /* internal */ void attachDocument(ReportWriter writer, IDocument document, boolean keepOpen) {
        // The writer, document and keep-open flag are stored together; getLogWriter, getDocument
        // and isKeepDocument return them until the next call.
        logWriter = writer;
        this.document = document;
        keepDocument = keepOpen;
    }

    /* internal */ ReportWriter createLogWriter() {
        // Picks the destination in order: the file name when set, then the adapter stream, then
        // ConversionLog.xml; each call makes a new ReportWriter. For example, options built from
        // an OutputStream have no file name and a MemoryStream adapter, so the adapter is used.
        if (logFileName != null)
            return new ReportWriter(logFileName, null);
        else
            if (logStreamAdapter != null)
            return new ReportWriter(logStreamAdapter, null);
        else
        return new ReportWriter(DEFAULT_LOG_FILE_NAME, null);
    }

    public void addNotAccessibleFont(String fontName) {
        if (!notAccessibleFonts.containsItem(fontName))
            notAccessibleFonts.addItem(fontName);
    }

    /**
     * Later setExcludeFontsStrategy calls replace this mask rather than adding to it.
     */
    private void initDefaults() {
        this.setExcludeFontsStrategy((byte) (RemoveFontsStrategy.RemoveDuplicatedFonts | RemoveFontsStrategy.SubsetFonts));
    }

    /**
     * The static block registers each name with its value, matching the int constants below.
     */
    public static final class PuaProcessingStrategy extends EnumBase {
        private PuaProcessingStrategy() {
        }

        static {
            register(new ValueNameMapper(PuaProcessingStrategy.class, Integer.class) {
                {
                    addValue("None", 0L);
                    addValue("SurroundPuaTextWithEmptyActualText", 1L);
                    addValue("SubstitutePuaSymbols", 2L);
                }
            });
        }

        public static final int None = 0x0000;
        public static final int SurroundPuaTextWithEmptyActualText = 0x0001;
        public static final int SubstitutePuaSymbols = 0x0002;
    }

    public static final class SegmentAlignStrategy extends EnumBase {
        private SegmentAlignStrategy() {
        }

        static {
            register(new ValueNameMapper(SegmentAlignStrategy.class, Byte.class) {
                {
                    addValue("None", 0L);
                    addValue("RestoreSegmentBounds", 1L);
                }
            });
        }

        public static final byte None = 0;
        public static final byte RestoreSegmentBounds = 1;
    }

    /**
     * Registered with a flags mapper because these values are combined as bits. 1, 2 and 4 each
     * hold a separate bit, so any mix gives a distinct mask from 0 to 7.
     */
    public static class RemoveFontsStrategy extends EnumBase {
        private RemoveFontsStrategy() {
        }

        static {
            register(new FlagsNameMapper(RemoveFontsStrategy.class, Byte.class) {
                {
                    addValue("RemoveDuplicatedFonts", 4L);
                    addValue("RemoveSimilarFontsWithDifferentWidths", 1L);
                    addValue("SubsetFonts", 2L);
                }
            });
        }

        public static final byte RemoveDuplicatedFonts = 4;
        public static final byte RemoveSimilarFontsWithDifferentWidths = 1;
        public static final byte SubsetFonts = 2;
    }

    /**
     * Holds one switch, off from construction; the options object owns a single final instance
     * reached through getNonSpecificationCases and changed in place.
     */
    public static class PdfANonSpecificationFlags {
        public PdfANonSpecificationFlags() {
            setCheckDifferentNamesInFontDictionaries(false);
        }

        public boolean getCheckDifferentNamesInFontDictionaries() {
            return checkDifferentNamesInFontDictionaries;
        }

        public void setCheckDifferentNamesInFontDictionaries(boolean value) {
            checkDifferentNamesInFontDictionaries = value;
        }

        private boolean checkDifferentNamesInFontDictionaries;
    }

    /* internal */ OutputStream logStream = null;
    private PdfFormat format;
    private String logFileName;
    /**
     * Receives the log when no file name is set; the OutputStream constructor and setLogStream put
     * a MemoryStream here.
     */
    private Stream logStreamAdapter;
    private ConvertErrorAction errorAction;
    /**
     * Stays Mask unless the four-argument constructor or setTransparencyAction changes it.
     */
    private ConvertTransparencyAction transparencyAction = ConvertTransparencyAction.Mask;
    private ConvertSoftMaskAction convertSoftMaskAction = ConvertSoftMaskAction.Default;
    /**
     * Shared instance, null until the first getDefault call.
     */
    private static PdfFormatConversionOptions defaultOptions = null;

    private static final String DEFAULT_LOG_FILE_NAME = "ConversionLog.xml";

    private ReportWriter logWriter;
    private IDocument document;
    private boolean keepDocument;

    private boolean alignText = false;

    private boolean lowMemoryMode;

    /**
     * Starts at 0, which is PuaProcessingStrategy.None.
     */
    private int puaTextProcessingStrategy;
    /* internal */ boolean puaStrategyChanged = false;

    private boolean optimizeFileSize = false;
    private final PdfANonSpecificationFlags nonSpecificationCases = new PdfANonSpecificationFlags();
    private PdfASymbolicFontEncodingStrategy symbolicFontEncodingStrategy = new PdfASymbolicFontEncodingStrategy();
    /**
     * Null until setUnicodeProcessingRules is called.
     */
    private ToUnicodeProcessingRules unicodeProcessingRules = null;
    private final FontEmbeddingOptions fontEmbeddingOptions = new FontEmbeddingOptions();
    private String iccProfileFileName;
    private final GenericList<String> notAccessibleFonts = new GenericList<String>();
    private boolean asyncImageStreamsConversionMode;
    /**
     * Starts true, unlike the other boolean switches here.
     */
    private boolean transferInfo = true;
    private boolean transparencyIgnore = false;
    private byte alignStrategy;
    /**
     * Bit mask of RemoveFontsStrategy flags, set to 6 by every constructor.
     */
    private byte excludeFontsStrategy;
    /**
     * Starts at 300 dpi.
     */
    private int transparencyResolution = 300;
    private boolean pageByPageFontProcess = false;
}
