/*
 * Holds printer job options, tracks the selected printer and keeps what that printer offers: page
 * sizes, paper sources and resolutions, each in one of the nested collection types. Construction
 * and setPrinterName share one sequence: look up the print service for the name, register this
 * object with a PrinterRegistry, then let a converter from PrintSettingsFactory build the default
 * page settings. Page-range and copy setters reject only negative values, and the capability
 * getters first check that the printer is installed. The nested collections wrap an array or an
 * ArrayList2 and expose count, indexed access, add and copy operations.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.page.PaperSource;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.imaging.internal.collections.ICollection;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.indexing.Index;
import com.aspose.python.pdf.internal.imaging.internal.capabilities.PrinterCapabilities;
import com.aspose.python.pdf.internal.imaging.internal.timing.Clock;
import com.aspose.python.pdf.internal.imaging.internal.printsupport.PrintController;
import com.aspose.python.pdf.internal.imaging.internal.printsupport.PrinterHelper;
import com.aspose.python.pdf.internal.imaging.internal.printregistry.PrinterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.nullness.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import javax.print.PrintService;

@MarkerAnnotation
public class PrinterSettings implements DeepCloneable, Cloneable {
    private PrintService printService;
    private boolean collate;
    /**
     * Stored as a short, so the largest count a caller can pass is 32767; reset sets it to 1.
     */
    private short copies;
    private PageSettings defaultPageSettings;
    private int fromPage;
    private int landscapeAngle;
    private int maximumCopies;
    private int maximumPage;
    private int minimumPage;
    private boolean printToFile;
    private int printRange;
    private boolean landscape;
    private int toPage;
    private int pageCount;
    private String printerName;
    /**
     * The capability collections are null after reset and change only through their setters; the
     * getters below never fill them.
     */
    private PrinterResolutionCollection printerResolutions;
    private PaperSizeCollection pageSizes;
    private PaperSourceCollection paperSources;
    private String fileName;
    private boolean printerAvailable;
    private PrinterCapabilities printerCapabilities;
    private boolean duplex;

    /**
     * Starts from the system default printer. Exceptions from the lookup, registration or
     * converter propagate out of the constructor, unlike in setPrinterName, which swallows them.
     */
    public PrinterSettings() {
        this.printerName = PrinterHelper.getDefaultPrinterName();
        this.printService = PrinterHelper.getPrintService(this.printerName);
        // reset clears defaultPageSettings, so it must run before the converter below assigns it;
        // running it afterwards would leave the page settings null.
        reset();
        // Here the registry is found by print service, while setPrinterName finds it by printer
        // name.
        PrinterRegistry registry = PrinterRegistry.forService(this.printService);
        registry.register(this);
        // Creates default page settings by converter internally.
        PrinterSettingsConverter converter = PrintSettingsFactory.create(this, this.printService);
        this.defaultPageSettings = converter.build().getDefaultPageSettings();
    }

    /**
     * Restores the page range 1 to 9999 on both the bounds and the selection, one collated copy,
     * and clears the capability collections; duplex, landscape, print range, page count and the
     * file name are not touched.
     */
    private void reset() {
        this.printerResolutions = null;
        this.pageSizes = null;
        this.paperSources = null;
        this.defaultPageSettings = null;
        this.minimumPage = 1;
        this.fromPage = 1;
        this.maximumPage = 9999;
        this.toPage = 9999;
        this.copies = 1;
        this.collate = true;
    }

    public boolean isDuplex() {
        return this.duplex;
    }

    public void setDuplex(boolean value) {
        this.duplex = value;
    }

    public boolean isCollate() {
        return this.collate;
    }

    public void setCollate(boolean value) {
        this.collate = value;
    }

    public short getCopies() {
        return this.copies;
    }

    public void setCopies(short value) {
        // Zero passes this check; only negative counts are rejected.
        if (value < 0) {
            throw new ArgumentException("The value of the Copies property is less than zero.");
        }
        this.copies = value;
    }

    public PageSettings getDefaultPageSettings() {
        return this.defaultPageSettings;
    }

    public void setPageSizes(PaperSizeCollection value) {
        this.pageSizes = value;
    }

    /**
     * Falls back to a new 200 by 200 Medium resolution whenever the collection is null or empty,
     * so each such call returns a separate object and changes to it are not kept.
     */
    PrinterResolution getDefaultResolution() {
        if (this.printerResolutions != null && this.printerResolutions.size() > 0)
            return this.printerResolutions.getItem(0);
        else
            return new PrinterResolution(200, 200, PrinterResolutionKind.Medium);
    }

    public void setPrinterResolutions(PrinterResolutionCollection value) {
        this.printerResolutions = value;
    }

    /**
     * Changed only through setPageCount; reset leaves it alone, so it starts at 0.
     */
    public int getPageCount() {
        return this.pageCount;
    }

    public void setPageCount(int value) {
        this.pageCount = value;
    }

    public int getFromPage() {
        return this.fromPage;
    }

    public void setFromPage(int value) {
        // Only negatives are rejected; nothing checks the value against MinimumPage, MaximumPage
        // or ToPage, so FromPage can end up above ToPage.
        if (value < 0) {
            throw new ArgumentException("The value of the FromPage property is less than zero");
        }
        this.fromPage = value;
    }

    /**
     * Builds a new collection from the names PrinterHelper reports on each call; adding to the
     * result does not change the installed printers.
     */
    public static StringCollection getInstalledPrinters() {
        return new StringCollection(PrinterHelper.getInstalledPrinterNames());
    }

    public boolean isDefaultPrinter() {
        // Compares with the current default on every call, so the answer can change when the
        // system default changes.
        return StringHelper.areEqual(this.printerName, PrinterHelper.getDefaultPrinterName());
    }

    public boolean isPrinterAvailable() {
        return this.printerAvailable;
    }

    public boolean isPrinterInstalled() {
        // Asked of PrinterHelper on each call rather than cached, so the capability getters below
        // follow the current system state.
        return PrinterHelper.isValidPrinter(this.printerName);
    }

    public int getLandscapeAngle() {
        return this.landscapeAngle;
    }

    ;

    public int getMaximumCopies() {
        return this.maximumCopies;
    }

    /**
     * No range check: any int, including a negative one, is stored.
     */
    public void setMaximumCopies(int value) {
        this.maximumCopies = value;
    }

    public int getMaximumPage() {
        return this.maximumPage;
    }

    /**
     * Only negatives are rejected here and in setMinimumPage; neither setter checks that the
     * minimum stays at or below the maximum.
     */
    public void setMaximumPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the MaximumPage property is less than zero");
        }
        this.maximumPage = value;
    }

    public int getMinimumPage() {
        return this.minimumPage;
    }

    public void setMinimumPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the MaximumPage property is less than zero");
        }
        this.minimumPage = value;
    }

    public PaperSizeCollection getPageSizes() {
        // Throws whenever the current name is not installed, even if a collection was set earlier;
        // when the printer is installed it can still return null after reset.
        if (!this.isPrinterInstalled()) {
            throw new InvalidPrinterException(this);
        }
        return this.pageSizes;
    }

    public PaperSourceCollection getPaperSources() {
        if (!this.isPrinterInstalled()) {
            throw new InvalidPrinterException(this);
        }
        return this.paperSources;
    }

    public void setPaperSources(PaperSourceCollection value) {
        this.paperSources = value;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public String getPrinterName() {
        return this.printerName;
    }

    public void setPrinterName(String value) {
        // Setting the same name again returns at once, so no lookup, registration or page-settings
        // rebuild happens.
        if (StringHelper.areEqual(this.printerName, value)) {
            return;
        }

        // Assigned before the try block, so the new name stays even if registration or the
        // converter fails; isPrinterInstalled then reports it.
        this.printerName = value;
        // These five values are saved because the registry and the converter receive this object
        // and may change them; duplex, landscape, print range, page limits and page count are not
        // saved and keep whatever those steps set.
        String cachedFileName = this.getFileName();
        boolean cachedCollate = this.isCollate();
        short cachedCopies = this.getCopies();
        int cachedFromPage = this.getFromPage();
        int cachedToPage = this.getToPage();
        // A failure leaves the page settings as they were, and the cached values are restored.
        try {
            // If this lookup fails, printService keeps the old service; if a later step fails, the
            // new service stays while defaultPageSettings still belongs to the old printer.
            this.printService = PrinterHelper.getPrintService(this.printerName);
            PrinterRegistry registry = PrinterRegistry.forPrinterName(this.printerName);
            registry.register(this);

            // Creates default page settings by converter internally.
            PrinterSettingsConverter converter = PrintSettingsFactory.create(this, this.printService);
            this.defaultPageSettings = converter.build().getDefaultPageSettings();
        } catch (Exception ignored) {
        } finally {
            // Restores the cached properties.
            this.fileName = cachedFileName;
            this.collate = cachedCollate;
            this.copies = cachedCopies;
            this.fromPage = cachedFromPage;
            this.toPage = cachedToPage;
        }
    }

    public PrinterResolutionCollection getPrinterResolutions() {
        // The same installed check as the other capability getters, made before the possibly null
        // collection is returned.
        if (!this.isPrinterInstalled()) {
            throw new InvalidPrinterException(this);
        }
        return this.printerResolutions;
    }

    public int getPrintRange() {
        return this.printRange;
    }

    public void setPrintRange(int value) {
        // Only 0, 1 and 2 are accepted; any other code throws and leaves the previous value in
        // place.
        if (value != 0 && value != 1 && value != 2) {
            throw new InvalidEnumArgumentException("The value of the PrintRange property is not one of the PrintRange values");
        }
        this.printRange = value;
    }

    public boolean isPrintToFile() {
        return this.printToFile;
    }

    public void setPrintToFile(boolean value) {
        this.printToFile = value;
    }

    public boolean isLandscape() {
        return this.landscape;
    }

    public void setLandscape(boolean value) {
        this.landscape = value;
    }

    public int getToPage() {
        return this.toPage;
    }

    public void setToPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the ToPage property is less than zero");
        }
        this.toPage = value;
    }

    @Override
    public Object deepClone() {
        // The copy comes from Object.clone, which copies each field's value, so the copy and the
        // original share the same collections, page settings and print service.
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            // never thrown because this class is cloneable.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public GraphicsContext createPrintDocument() {
        throw new NotImplementedException();
    }

    public GraphicsContext createPrintDocument(boolean resetDefaultPageSettings) {
        throw new NotImplementedException();
    }

    public GraphicsContext createPrintDocument(PageSettings defaultPageSettings) {
        throw new NotImplementedException();
    }

    public GraphicsContext createPrintDocument(PageSettings fallbackPageSettings, boolean resetDefaultPageSettings) {
        throw new NotImplementedException();
    }

    public boolean canPrint(RasterImage image) {
        throw new NotImplementedException();
    }

    public boolean canPrint(Clock imageFormat) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // Reports the name, copies, collate, duplex, page and landscape values; the capability
        // collections and the print range are left out.
        return StringHelper.concat("Printer ", "[", "PrinterSettings", " ", this.printerName, " Copies=", this.copies,
                " Collate=", this.collate, " Duplex=", this.duplex, " FromPage=", this.fromPage, " LandscapeAngle=",
                this.landscapeAngle, " MaximumCopies=", this.maximumCopies, " OutputPort=", " ToPage=", this.toPage, "]");
    }

    public PrintService getPrintService() {
        return this.printService;
    }

    PrintController createController(final PageSettings pageSettings) {
        // A new controller is made on every call, bound to the print service current at that
        // moment, so after setPrinterName it targets the new service.
        return new PrintController(this.printService);
    }

    /**
     * Indicates if platform is supported.
     *
     * @return {@code true} if platform is supported.
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * Keeps the given array itself, not a copy, so changes to that array show through until the
     * first add replaces it.
     */
    public static class StringCollection implements ICollection, CopyableCollection {
        private String[] items;

        public StringCollection(String[] items) {
            this.items = items;
        }

        @Override
        public int size() {
            // Throws NullPointerException if the collection was built with a null array.
            return this.items.length;
        }

        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            // The collection itself serves as the lock object.
            return this;
        }

        public String getItem(int index) {
            // An out-of-range index throws ArrayIndexOutOfBoundsException from the array access.
            return items[index];
        }

        public int add(String value) {
            // Each add allocates a new array one longer and copies every element, so n adds take
            // time proportional to n squared.
            String[] items = new String[this.size() + 1];
            this.copyTo(SystemArray.asArray((Object) items), 0);
            // size() still reads the old array here, so with 2 items the new value lands at index
            // 2, and once the array is swapped the call returns 3.
            items[this.size()] = value;
            this.items = items;
            return this.size();
        }

        public void copyTo(String[] array, int index) {
            // index is the offset in the target array, and the copy length is always the full item
            // count.
            System.arraycopy(this.items, 0, array, index, this.items.length);
        }

        @Override
        public ElementIterator iterator() {
            return SystemArray.asArray((Object) this.items).iterator();
        }

        @Override
        public void copyTo(SystemArray array, int index) {
            SystemArray.asArray((Object) this.items).copyTo(array, index);
        }
    }

    public static class PrinterResolutionCollection implements ICollection, CopyableCollection {
        private final ArrayList2 items;

        /**
         * Copies the elements into its own ArrayList2, so later changes to the passed array are
         * not seen; a null array throws NullPointerException in the loop.
         */
        public PrinterResolutionCollection(PrinterResolution[] resolutions) {
            this.items = new ArrayList2();
            for (PrinterResolution resolution : resolutions) {
                this.items.add(resolution);
            }
        }

        @Override
        public int size() {
            return this.items.size();
        }

        @Nullable
        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Nullable
        @Override
        public Object getSyncRoot() {
            return this;
        }

        @Index(order = 1)
        public int add(PrinterResolution resolution) {
            return this.items.add(resolution);
        }

        public void copyTo(PrinterResolution[] array, int index) {
            throw new NotImplementedException();
        }

        public PrinterResolution getItem(int index) {
            Object obj = this.items.getItem(index);
            // Returns null for a null entry instead of failing on the cast, since instanceof is
            // false for null.
            return obj instanceof PrinterResolution ? (PrinterResolution) obj : null;
        }

        @Override
        public ElementIterator iterator() {
            return this.items.iterator();
        }

        @Nullable
        @Override
        public void copyTo(SystemArray array, int index) {
            this.items.copyTo(array, index);
        }

        /**
         * Package-private, so only code in this package can empty the collection.
         */
        void clear() {
            this.items.clear();
        }
    }

    /**
     * Built and accessed the same way as PrinterResolutionCollection, holding PaperSize elements
     * in its own ArrayList2.
     */
    public static class PaperSizeCollection implements ICollection, CopyableCollection {
        private final ArrayList2 items;

        public PaperSizeCollection(PaperSize[] sizes) {
            this.items = new ArrayList2();
            for (PaperSize size : sizes) {
                this.items.add(size);
            }
        }

        @Override
        public int size() {
            return this.items.size();
        }

        @Nullable
        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Nullable
        @Override
        public Object getSyncRoot() {
            return this;
        }

        @Index(order = 1)
        public int add(PaperSize size) {
            return this.items.add(size);
        }

        public void copyTo(PaperSize[] array, int index) {
            throw new NotImplementedException();
        }

        public PaperSize getItem(int index) {
            Object obj = this.items.getItem(index);
            // As with resolutions, a null entry yields null rather than a cast failure.
            return obj instanceof PaperSize ? (PaperSize) obj : null;
        }

        @Override
        public ElementIterator iterator() {
            return this.items.iterator();
        }

        @Nullable
        @Override
        public void copyTo(SystemArray array, int index) {
            this.items.copyTo(array, index);
        }

        void clear() {
            this.items.clear();
        }
    }

    /**
     * The same structure again for PaperSource elements, a type imported from the page package
     * rather than this one.
     */
    public static class PaperSourceCollection implements ICollection, CopyableCollection {
        private final ArrayList2 items;

        public PaperSourceCollection(PaperSource[] sources) {
            this.items = new ArrayList2();
            for (PaperSource source : sources) {
                this.items.add(source);
            }
        }

        @Override
        public int size() {
            return this.items.size();
        }

        @Nullable
        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Nullable
        @Override
        public Object getSyncRoot() {
            return this;
        }

        @Index(order = 1)
        public int add(PaperSource size) {
            return this.items.add(size);
        }

        public void copyTo(PaperSource[] array, int index) {
            throw new NotImplementedException();
        }

        public PaperSource getItem(int index) {
            Object obj = this.items.getItem(index);
            return obj instanceof PaperSource ? (PaperSource) obj : null;
        }

        @Override
        public ElementIterator iterator() {
            return this.items.iterator();
        }

        @Nullable
        @Override
        public void copyTo(SystemArray array, int index) {
            this.items.copyTo(array, index);
        }

        void clear() {
            this.items.clear();
        }
    }
}
