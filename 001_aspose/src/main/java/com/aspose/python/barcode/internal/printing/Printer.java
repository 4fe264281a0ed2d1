package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.async2.IndexAttribute;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidEnumArgumentException;
import com.aspose.python.barcode.internal.exceptions.NoPrintersInstalledException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.graphics.EncodedImage;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.printerinfo.PrinterCapabilities;
import com.aspose.python.barcode.internal.printservice.PrintServiceInfo;
import com.aspose.python.barcode.internal.printservice.PrinterLookup;
import com.aspose.python.barcode.internal.tickets.PrintTicket;
import com.aspose.python.barcode.internal.util3.Flagged;

import java.util.Iterator;

import javax.print.PrintService;

/**
 * Storage of all settings of target printer.
 */
@Immutable
public class Printer
implements DeepCloneable, Cloneable {

    /**
     * Paper sources of printer.
     */
    private PaperSourceList paperSources;

    /**
     * Collection of paper sizes supported by printer.
     */
    private PaperSizeList paperSizes;

    /**
     * Collection of printer's supported resolutions.
     */
    private ResolutionList resolutions;

    /**
     * Printer resolution value.
     */
    private int resolution;

    /**
     * Amount of degree to rotate coordinate system to deal with landscaping.
     */
    private int landscapeAngle;

    /**
     * Name of document being printed.
     */
    private String documentName;

    /**
     * Amount of copies to be printed.
     */
    private short copies;

    /**
     * Whether printing is in collate order or not.
     */
    private boolean collate;

    /**
     * Name of currently installed printer.
     */
    private String printerName;

    /**
     * Print ticket.
     */
    private PrintTicket printTicket;

    /**
     * Specified page group to be printed.
     */
    private int printRange;

    /**
     * Whether page is acquired in reverse direction.
     */
    private boolean reverse;

    /**
     * Minimal amount of pages to be printed.
     */
    private int minimumPage;

    /**
     * Page settings of printer.
     */
    private PageSettings pageRange;

    /**
     * Whether two sided printing is used.
     */
    private boolean duplex;

    /**
     * Whether this printer is supported.
     */
    private boolean valid;

    /**
     * Whether destination is a file to print to.
     */
    private boolean fileOutput;

    /**
     * Maximum amount of pages to be printed.
     */
    private int maximumPage;

    /**
     * Maximum amount of copies to print.
     */
    private int maximumCopies;

    /**
     * Specified first page to be printed.
     */
    private int fromPage;

    /**
     * Specified last page to be printed.
     */
    private int toPage;

    /**
     * Print service of target printer.
     */
    private PrintService printService;

    /**
     * Constructs new instance of this class.
     */
    public Printer() {
        // The default printer's name is read first because the print service is looked up by that
        // name; the service may be null when no printer matches.
        this.printerName = PrinterLookup.getDefaultPrinterName();
        this.printService = PrinterLookup.findService(printerName);
        // Defaults are applied after the lookup and before the capabilities, so values read from
        // the printer override them; with no service they are the final values.
        this.resetDefaults();
        if (this.printService != null) {
            // Runs only when a service was found; the capabilities of that service are copied onto
            // this instance.
            PrinterCapabilities.forService(printService).applyTo(this);
            PrintSettingsBuilder builder = PrintSettingsBuilder.create(this, printService);
            // This is the only place pageRange gets a value in the constructor; without a print
            // service it stays null from resetDefaults.
            this.pageRange = builder.build().getSettings();
        }
    }

    /**
     * Reset default settings.
     */
    private void resetDefaults() {
        // Clears the lists and page settings so that a later capabilities read fills them; until
        // then the getters for them return null.
        this.resolutions = null;
        this.paperSizes = null;
        this.paperSources = null;
        this.pageRange = null;
        // The page range defaults to 1 through 9999, and fromPage and toPage start at the outer
        // limits of that range.
        this.minimumPage = 1;
        this.fromPage = 1;
        this.maximumPage = 9999;
        this.toPage = 9999;
        // One collated copy is the default; duplex, reverse, fileOutput and printRange keep the
        // field default false or 0.
        this.copies = 1;
        this.collate = true;
    }

    /**
     * Gets whether two sided printing is used.
     *
     * @return Whether two sided printing is used.
     */
    public boolean isDuplex() { return duplex; }

    /**
     * Sets whether two sided printing is used.
     *
     * @param value Whether two sided printing is used.
     */
    public void setDuplex(boolean value) { duplex = value; }

    /**
     * Gets whether printing is in collate order or not.
     *
     * @return Whether printing is in collate order or not.
     */
    public boolean getCollate() { return collate; }

    /**
     * Sets whether printing is in collate order or not.
     *
     * @param value Whether printing is in collate order or not.
     */
    public void setCollate(boolean value) { collate = value; }

    /**
     * Gets amount of copies to be printed.
     *
     * @return Amount of copies to be printed.
     */
    public short getCopies() { return copies; }

    /**
     * Sets amount of copies to be printed.
     *
     * @param value Amount of copies to be printed.
     */
    public void setCopies(short value) {
        // Zero copies is accepted; only negative values are rejected.
        if (value < 0) {
            throw new ArgumentException("The value of the Copies property is less than zero.");
        }
        copies = value;
    }

    /**
     * Gets page settings of printer.
     *
     * @return Page settings of printer.
     */
    public PageSettings getPageRange() { return pageRange; }

    /**
     * Sets paper sizes supported by printer.
     *
     * @param ps Paper sizes supported by printer.
     */
    public void setPaperSizes(final PaperSizeList ps) { this.paperSizes = ps; }

    /**
     * Gets current resolution for current printer.
     *
     * @return Current resolution for current printer.
     */
    PrinterResolution getCurrentResolution() {
        // Returns the first supported resolution, or a fresh 200 by 200 MEDIUM resolution when the
        // list is null or empty.
        if (resolutions != null && resolutions.size() > 0) {
            // Can return null if the first stored item is not a PrinterResolution.
            return resolutions.getAt(0);
        } else {
            // A new instance is built on every call, so changes to it do not affect later calls.
            return new PrinterResolution(200, 200, PrinterResolutionMode.MEDIUM) ;
        }
    }

    /**
     * Sets proper device resolutions.
     *
     * @param resolutions Resolutions.
     */
    public void setResolutions(final ResolutionList resolutions) { this.resolutions = resolutions; }

    /**
     * Gets device resolution.
     *
     * @return Device resolution.
     */
    public int getResolution() { return resolution; }

    /**
     * Sets device resolution.
     *
     * @param value Device resolution.
     */
    public void setResolution(int value) { resolution = value; }

    /**
     * Gets first page to be printed.
     *
     * @return First page to be printed.
     */
    public int getFromPage() { return fromPage; }

    /**
     * Sets first page to be printed.
     *
     * @param value First page to be printed.
     */
    public void setFromPage(int value) {
        // Zero is accepted. No check against toPage, minimumPage or maximumPage is made here.
        if (value < 0) {
            throw new ArgumentException("The value of the FromPage property is less than zero");
        }
        fromPage = value;
    }

    /**
     * Gets names of installed printers.
     *
     * @return Names of installed printers.
     */
    public static PrinterNameList getPrinterNames() { return new PrinterNameList(PrinterLookup.getPrinterNames()); }

    /**
     * Gets whether currently installed printer is default.
     *
     * @return Whether currently installed printer is default.
     */
    public boolean isDefaultPrinter() { return StringHelper.equalsString(printerName, PrinterLookup.getDefaultPrinterName()); }

    /**
     * Gets whether this printer is supported.
     *
     * @return Whether this printer is supported.
     */
    public boolean getValid() { return valid; }

    /**
     * Checks the installed printer name with the print service.
     *
     * @return Result of the check.
     */
    public boolean isDuplexSupported() { return PrinterLookup.supportsPrinter(printerName); }

    /**
     * Gets amount of degree to rotate coordinate system to deal with landscaping.
     *
     * @return Amount of degree to rotate coordinate system to deal with landscaping.
     */
    public int getLandscapeAngle() { return landscapeAngle; }

    /**
     * Gets maximum amount of copies to print.
     *
     * @return Maximum amount of copies to print.
     */
    public int getMaximumCopies() { return maximumCopies; }

    /**
     * Sets maximum amount of copies to print.
     *
     * @param value Maximum amount of copies to print.
     */
    public void setMaximumCopies(int value) { maximumCopies = value; }

    /**
     * Gets maximum amount of pages to be printed.
     *
     * @return Maximum amount of pages to be printed.
     */
    public int getMaximumPage() { return maximumPage; }

    /**
     * Sets maximum amount of pages to be printed.
     *
     * @param value Maximum amount of pages to be printed.
     */
    public void setMaximumPage(int value) {
        // Only the sign is checked; the value is not compared with minimumPage or toPage.
        if (value < 0) {
            throw new ArgumentException("The value of the MaximumPage property is less than zero");
        }
        maximumPage = value;
    }

    /**
     * Gets minimal amount of pages to be printed.
     *
     * @return Minimal amount of pages to be printed.
     */
    public int getMinimumPage() { return minimumPage; }

    /**
     * Sets minimal amount of pages to be printed.
     *
     * @param value Minimal amount of pages to be printed.
     */
    public void setMinimumPage(int value) {
        // Only negative values are rejected; zero is accepted.
        if (value < 0) {
            throw new ArgumentException("The value of the MaximumPage property is less than zero");
        }
        minimumPage = value;
    }

    /**
     * Gets sizes of paper supported by printer.
     *
     * @return Sizes of paper supported by printer.
     */
    public PaperSizeList getPaperSizes() {
        // Throws NoPrintersInstalledException when isDuplexSupported reports false for the current
        // printer name; otherwise the stored list is returned, which may be null.
        if (!isDuplexSupported()) {
            throw new NoPrintersInstalledException(this);
        }
        return paperSizes;
    }

    /**
     * Gets paper sources of printer.
     *
     * @return Paper sources of printer.
     */
    public PaperSourceList getPaperSources() {
        // Same guard as getPaperSizes: the stored list is returned only when isDuplexSupported is
        // true.
        if (!isDuplexSupported()) {
            throw new NoPrintersInstalledException(this);
        }
        return paperSources;
    }

    /**
     * Sets paper sources of printer.
     *
     * @param ps Paper sources of printer.
     */
    public void setPaperSources(final PaperSourceList ps) { this.paperSources = ps; }

    /**
     * Gets name of document being printed.
     *
     * @return Name of document being printed.
     */
    public String getDocumentName() { return documentName; }

    /**
     * Sets name of document being printed.
     *
     * @param value Name of document being printed.
     */
    public void setDocumentName(String value) { documentName = value; }

    /**
     * Gets name of printer currently installed.
     *
     * @return Name of printer currently installed.
     */
    public String getPrinterName() { return printerName; }

    /**
     * Sets name of printer currently installed.
     *
     * @param value Name of printer currently installed.
     */
    public void setPrinterName(String value) {
        // Setting the same name again returns early and keeps all current settings.
        if (StringHelper.equalsString(printerName, value)) {
            return;
        }
        // The name is stored before the capabilities read, so it stays changed whatever happens
        // below.
        printerName = value;
        // These user settings are captured before applyTo because applying the capabilities may
        // overwrite them.
        String documentName = getDocumentName();
        boolean collate = getCollate();
        short copies = getCopies();
        int fromPage = getFromPage();
        int toPage = getToPage();
        try {
            // Capabilities and the print service are looked up by the new name.
            printService = PrinterLookup.findService(printerName);
            PrinterCapabilities.forPrinterName(printerName).applyTo(this);
            PrintSettingsBuilder builder = PrintSettingsBuilder.create(this, printService);
            this.pageRange = builder.build().getSettings();
        } catch (Exception e) {
        } finally {
            // The captured values are written back after the page settings are built, or after a
            // failure, so they win over anything the capabilities set.
            this.documentName = documentName;
            this.collate = collate;
            this.copies = copies;
            this.fromPage = fromPage;
            this.toPage = toPage;
        }
    }

    /**
     * Gets collection of printer's supported resolutions.
     *
     * @return Printer's supported resolutions.
     */
    public ResolutionList getResolutions() {
        // Same guard as getPaperSizes; the returned list is the stored instance, so changes to it
        // affect this printer.
        if (!isDuplexSupported()) {
            throw new NoPrintersInstalledException(this);
        }
        return resolutions;
    }

    /**
     * Gets specified page group to be printed.
     *
     * @return Specified page group to be printed.
     */
    public int getPrintRange() { return printRange; }

    /**
     * Sets specified page group to be printed.
     *
     * @param value Specified page group to be printed.
     */
    public void setPrintRange(int value) {
        // Only ALL_PAGES, SELECTION and SOME_PAGES are accepted; CURRENT_PAGE and any other value
        // throw InvalidEnumArgumentException.
        if (value != PrintRangeType.ALL_PAGES && value != PrintRangeType.SELECTION && value != PrintRangeType.SOME_PAGES) {
            throw new InvalidEnumArgumentException("The value of the PrintRange property is not one of the PrintRange values");
        }
        printRange = value;
    }

    /**
     * Gets whether destination is a file to print to.
     *
     * @return Whether destination is a file to print to.
     */
    public boolean getFileOutput() { return fileOutput; }

    /**
     * Sets whether destination is a file to print to.
     *
     * @param value Whether destination is a file to print to.
     */
    public void setFileOutput(boolean value) { fileOutput = value; }

    /**
     * Gets whether page is acquired in reverse direction.
     *
     * @return Whether page is acquired in reverse direction.
     */
    public boolean getReverse() { return reverse; }

    /**
     * Sets whether page is acquired in reverse direction.
     *
     * @param value Whether page is acquired in reverse direction.
     */
    public void setReverse(boolean value) { reverse = value; }

    /**
     * Gets last page to be printed.
     *
     * @return Last page to be printed.
     */
    public int getToPage() { return toPage; }

    /**
     * Sets last page to be printed.
     *
     * @param value Last page to be printed.
     */
    public void setToPage(int value) {
        // Zero is accepted; only negative values are rejected.
        if (value < 0) {
            throw new ArgumentException("The value of the ToPage property is less than zero");
        }
        toPage = value;
    }

    /**
     * Creates a clone of this class.
     *
     * @return A new instance of this class.
     */
    @Override
    public Object deepClone() {
        // Printer implements Cloneable, so the catch branch is reached only if that changes.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly: the lists, page settings, print ticket and
        // print service are shared between original and clone.
        return super.clone();
    }

    /**
     * Gets printer handle. Not implemented.
     *
     * @return Printer handle.
     */
    public Graphics2 getPageSettingsHandle() { throw new NotImplementedException(); }

    /**
     * Gets printer handle. Not implemented.
     *
     * @param flag Flag.
     *
     * @return Printer handle.
     */
    public Graphics2 getOutputSettings(boolean flag) { throw new NotImplementedException(); }

    /**
     * Gets printer handle for specified page settings. Not implemented.
     *
     * @param ps Page settings.
     *
     * @return Printer handle.
     */
    public Graphics2 getOutputHandle(PageSettings ps) { throw new NotImplementedException(); }

    /**
     * Gets printer handle for specified page settings. Not implemented.
     *
     * @param ps Page settings.
     * @param flag Flag.
     *
     * @return Printer handle.
     */
    public Graphics2 getOutputHandleFor(PageSettings ps, boolean flag) { throw new NotImplementedException(); }

    /**
     * Gets whether printer is able to print specified image. Not implemented.
     *
     * @param imageInfo Image.
     *
     * @return Whether printer is able to print specified image.
     */
    public boolean canPrintWith(EncodedImage imageInfo) { throw new NotImplementedException(); }

    /**
     * Gets whether printer is able to print image at specified format. Not implemented.
     *
     * @param value Image format.
     *
     * @return Whether printer is able to print image at specified format.
     */
    public boolean canPrintWith(ImageFormat value) { throw new NotImplementedException(); }

    @Override
    public String toString() {
        // The text lists only the name, copies, collate, duplex, page bounds, landscape angle and
        // maximum copies.
        return StringHelper.concatObjects(new Object[]{
                "Printer [PrinterSettings ",
                printerName,
                " Copies=",
                Short.valueOf(copies),
                " Collate=",
                Boolean.valueOf(collate),
                " Duplex=",
                Boolean.valueOf(duplex),
                " FromPage=",
                Integer.valueOf(fromPage),
                " LandscapeAngle=",
                Integer.valueOf(landscapeAngle),
                " MaximumCopies=",
                Integer.valueOf(maximumCopies),
                " OutputPort=",
                " ToPage=",
                Integer.valueOf(toPage),
                "]"
        });
    }

    /**
     * May be null when no print service matched the default printer name.
     */
    public PrintService getPrintService() { return this.printService; }

    PrintServiceInfo createSettingsInfo(PageSettings ps) {
        // The info is built from the print service alone.
        return new PrintServiceInfo(printService);
    }

    /**
     * Returns true whether or not a print service was found.
     */
    public boolean isAvailable() { return true; }

    /**
     * Collection of printer names.
     */
    public static class PrinterNameList implements ICollection, IEnumerable {

        private String[] items;

        /**
         * The array is stored by reference, so changes to it show through this list; a null array
         * makes size and the other members throw.
         */
        public PrinterNameList(String[] items) {
            this.items = items;
        }

        /**
         * Gets number of elements contained in collection.
         *
         * @return Number of elements contained in collection.
         */
        @Override
        public int size() {
            // Equals the array length; there is no separate count.
            return items.length;
        }

        /**
         * Gets flag that indicates whether collection is synchronized.
         *
         * @return Always false.
         */
        @Override
        public boolean isSynchronized() {
            return false;
        }

        /**
         * Gets the object used to synchronize access to collection.
         *
         * @return The object used to synchronize access to collection.
         */
        @Override
        public Object syncRoot() {
            return this;
        }

        /**
         * Gets element at specified index.
         *
         * @param i Index.
         *
         * @return Element at index.
         */
        public String getItem(int i) {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
            return items[i];
        }

        /**
         * Adds a new item into collection.
         *
         * @param value Printer name.
         *
         * @return New size of collection.
         */
        public int add(String value) {
            // Every add allocates a new array one longer and copies all names, so adding n names
            // one by one copies about n squared over two elements.
            String[] copy = new String[size() + 1];
            // Copies the current names into the start of the new array.
            this.copyTo(SystemArray.wrap(copy), 0);
            // size() still gives the old length here because items is replaced only on the next
            // line; with 2 names the new one goes to index 2.
            copy[size()] = value;
            this.items = copy;
            // Reads the new array, so with 2 names before the call this returns 3.
            return size();
        }

        /**
         * Copies items of this collection into specified array.
         *
         * @param items Array to receive elements of current collection.
         * @param startIndex Position in the array to start writing at.
         */
        public void copyTo(String[] items, int startIndex) {
            // The whole collection is copied, starting at startIndex in the destination.
            SystemArray.copy(this.items, 0, items, startIndex, this.items.length);
        }

        /**
         * Gets an enumerator to iterate through this collection.
         *
         * @return An enumerator to iterate through this collection.
         */
        @Override
        public IEnumerator enumerator() {
            return SystemArray.wrap(items).enumerator();
        }

        /**
         * Copies all items of this collection into specified array.
         *
         * @param array Array to receive elements of current collection.
         * @param startIndex Position to start copying at.
         */
        @Override
        public void copyTo(SystemArray array, int startIndex) {
            // Here startIndex is the position in the destination array.
            SystemArray.wrap(items).copyTo(array, startIndex);
        }

        /**
         * Gets an enumerator to iterate through this collection.
         *
         * @return An enumerator to iterate through this collection.
         */
        @Override
        public Iterator iterator() {
            // The enumerator returned by enumerator() is used as the Java iterator.
            return this.enumerator();
        }
    }

    /**
     * Collection of resolution settings.
     */
    public static class ResolutionList implements ICollection, IEnumerable {
        private ObjectList items = new ObjectList();

        public ResolutionList(PrinterResolution[] resolutions) {
            // Entries are added in array order, so index 0 is the resolution getCurrentResolution
            // picks; a null array throws NullPointerException.
            for (PrinterResolution resolution : resolutions) {
                this.items.add(resolution);
            }
        }

        /**
         * Gets number of elements contained in the collection.
         *
         * @return Number of elements contained in the collection.
         */
        @Override
        public int size() {
            return items.size();
        }

        /**
         * Gets a value indicating whether the collection is synchronized.
         *
         * @return Always false.
         */
        @Override
        @Flagged
        public boolean isSynchronized() {
            return false;
        }

        /**
         * Gets the object used to synchronize access to collection.
         *
         * @return This collection.
         */
        @Override
        @Flagged
        public Object syncRoot() {
            return this;
        }

        /**
         * Adds a resolution setting.
         *
         * @param value Resolution setting.
         *
         * @return Result of adding to the underlying list.
         */
        @IndexAttribute(
                index = 1
        )
        public int add(PrinterResolution value) {
            return items.add(value);
        }

        /**
         * Not implemented.
         *
         * @param array Destination.
         * @param index Starting position at the destination.
         */
        public void copyTo(PrinterResolution[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * Returns item at specified index.
         *
         * @param index Index.
         *
         * @return Item at specified index.
         */
        public PrinterResolution getAt(int index) {
            Object obj = items.get(index);
            // Returns null instead of throwing when the stored item is null or of another type.
            return (obj instanceof PrinterResolution) ? (PrinterResolution)obj : null;
        }

        /**
         * Returns an enumerator for whole setting collection.
         *
         * @return An enumerator for whole setting collection.
         */
        @Override
        public IEnumerator enumerator() {
            return items.enumerator();
        }

        /**
         * Copies this collection to destination at specified index.
         *
         * @param array Where to copy elements.
         * @param index Position in array at where to start copying elements.
         */
        @Override
        @Flagged
        public void copyTo(SystemArray array, int index) {
            items.copyTo(array, index);
        }

        /**
         * Clears all elements in this collection.
         */
        void clear() {
            // Empties the shared list; a Printer holding this list sees it as empty, so
            // getCurrentResolution falls back to 200 by 200.
            items.clear();
        }

        /**
         * Returns an iterator enumerating this collection.
         *
         * @return Iterator enumerating this collection.
         */
        @Override
        public Iterator iterator() {
            return this.enumerator();
        }
    }

    /**
     * Collection of paper sizes.
     */
    public static class PaperSizeList implements ICollection, IEnumerable {
        private ObjectList items = new ObjectList();

        public PaperSizeList(PaperSize[] paperSizes) {
            // Entries keep the order of the array; a null array throws NullPointerException.
            for (PaperSize paperSize : paperSizes) {
                this.items.add(paperSize);
            }
        }

        /**
         * Gets number of elements contained in the collection.
         *
         * @return Number of elements contained in the collection.
         */
        @Override
        public int size() {
            return items.size();
        }

        /**
         * Gets a value indicating whether the collection is synchronized.
         *
         * @return Always false.
         */
        @Override
        @Flagged
        public boolean isSynchronized() {
            return false;
        }

        /**
         * Gets the object used to synchronize access to collection.
         *
         * @return This collection.
         */
        @Override
        @Flagged
        public Object syncRoot() {
            return this;
        }

        /**
         * Adds a paper size setting.
         *
         * @param value Paper size setting.
         *
         * @return Result of adding to the underlying list.
         */
        @IndexAttribute(
                index = 1
        )
        public int add(PaperSize value) {
            return items.add(value);
        }

        /**
         * Not implemented.
         *
         * @param array Destination.
         * @param index Starting position at the destination.
         */
        public void copyTo(PaperSize[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * Returns item at specified index.
         *
         * @param index Index.
         *
         * @return Item at specified index.
         */
        public PaperSize getAt(int index) {
            Object obj = items.get(index);
            // Returns null instead of throwing when the stored item is null or of another type.
            return (obj instanceof PaperSize) ? (PaperSize)obj : null;
        }

        /**
         * Returns an enumerator for whole setting collection.
         *
         * @return An enumerator for whole setting collection.
         */
        @Override
        public IEnumerator enumerator() {
            return items.enumerator();
        }

        /**
         * Copies this collection to destination at specified index.
         *
         * @param array Where to copy elements.
         * @param index Position in array at where to start copying elements.
         */
        @Override
        @Flagged
        public void copyTo(SystemArray array, int index) {
            items.copyTo(array, index);
        }

        /**
         * Clears all elements in this collection.
         */
        void clear() {
            items.clear();
        }

        /**
         * Returns an iterator enumerating this collection.
         *
         * @return Iterator enumerating this collection.
         */
        @Override
        public Iterator iterator() {
            return this.enumerator();
        }
    }

    /**
     * Collection of paper source settings.
     */
    public static class PaperSourceList implements ICollection, IEnumerable {
        private ObjectList items = new ObjectList();

        public PaperSourceList(PaperSource[] paperSources) {
            // Entries keep the order of the array; a null array throws NullPointerException.
            for (PaperSource paperSource : paperSources) {
                this.items.add(paperSource);
            }
        }

        /**
         * Gets number of elements contained in the collection.
         *
         * @return Number of elements contained in the collection.
         */
        @Override
        public int size() {
            return items.size();
        }

        /**
         * Gets a value indicating whether the collection is synchronized.
         *
         * @return Always false.
         */
        @Override
        @Flagged
        public boolean isSynchronized() {
            return false;
        }

        /**
         * Gets the object used to synchronize access to collection.
         *
         * @return This collection.
         */
        @Override
        @Flagged
        public Object syncRoot() {
            return this;
        }

        /**
         * Adds a paper source setting.
         *
         * @param value Source setting.
         *
         * @return Result of adding to the underlying list.
         */
        @IndexAttribute(
                index = 1
        )
        public int add(PaperSource value) {
            return items.add(value);
        }

        /**
         * Not implemented.
         *
         * @param array Destination.
         * @param index Starting position at the destination.
         */
        public void copyTo(PaperSource[] array, int index) {
            throw new NotImplementedException();
        }

        /**
         * Returns item at specified index.
         *
         * @param index Index.
         *
         * @return Item at specified index.
         */
        public PaperSource getAt(int index) {
            Object obj = items.get(index);
            // Returns null instead of throwing when the stored item is null or of another type.
            return (obj instanceof PaperSource) ? (PaperSource)obj : null;
        }

        /**
         * Returns an enumerator for whole setting collection.
         *
         * @return An enumerator for whole setting collection.
         */
        @Override
        public IEnumerator enumerator() {
            return items.enumerator();
        }

        /**
         * Copies this collection to destination at specified index.
         *
         * @param array Where to copy elements.
         * @param index Position in array at where to start copying elements.
         */
        @Override
        @Flagged
        public void copyTo(SystemArray array, int index) {
            items.copyTo(array, index);
        }

        /**
         * Clears all elements in this collection.
         */
        void clear() {
            items.clear();
        }

        /**
         * Returns an iterator enumerating this collection.
         *
         * @return Iterator enumerating this collection.
         */
        @Override
        public Iterator iterator() {
            return this.enumerator();
        }
    }
}
