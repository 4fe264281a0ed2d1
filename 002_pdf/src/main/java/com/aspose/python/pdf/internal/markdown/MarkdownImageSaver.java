/*
 * Writes the images of a Markdown export into an output folder and returns the link text the
 * Markdown should use, reusing an earlier file when the same content was already written. SVG text
 * goes through saveSvg, which reads the root element's width and height and compares the text
 * against earlier SVG files of that size, ignoring line-ending style. Raster images go through
 * saveImage, which first looks up the engine image id with the requested size, then renders a PNG
 * and compares it byte for byte with earlier PNG files of the same size. Shared state is two
 * counters for file names and three dictionaries filled by the cache methods. Entries are only
 * ever added or replaced, never removed, for the life of one instance.
 */
package com.aspose.python.pdf.internal.markdown;

import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XImage;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xml.ReaderSettings;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.StringReaderStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.markdownoptions.MarkdownSaveOptions;

import java.util.Iterator;

public class MarkdownImageSaver {
    // Matches any line ending, so SVG texts are compared independent of CR/LF style
    private final RegexPattern lineSplitter = new RegexPattern("\\r\\n?|\\n", 0);
    /**
     * Folder on disk where every image file is written; the constructor creates it if it does not
     * exist.
     */
    private final String outputFolder;
    /**
     * Prefix placed before file names in returned links; null or empty means bare file names.
     */
    private final String baseUrl;
    private final MarkdownSaveOptions options;
    /**
     * Numbers PNG files; it is separate from svgCounter, so image_1.png and image_1.svg can both
     * exist.
     */
    private int imageCounter;
    private int svgCounter;
    /**
     * PNG entries grouped by stored pixel size, so byte comparison only runs against files whose
     * size can match.
     */
    private final HashDictionary<ImageSize, GenericList<ImageEntry>> pngEntriesBySize = new HashDictionary<ImageSize, GenericList<ImageEntry>>();
    /**
     * SVG entries grouped by the width and height parsed from the root element.
     */
    private final HashDictionary<ImageSize, GenericList<ImageEntry>> svgEntriesBySize = new HashDictionary<ImageSize, GenericList<ImageEntry>>();
    /**
     * Latest entry for each engine image id, used to skip rendering when the same image is
     * requested again.
     */
    private final HashDictionary<Integer, ImageEntry> entriesByImageHash = new HashDictionary<Integer, ImageEntry>();

    public MarkdownImageSaver(String outputFolder, String baseUrl, MarkdownSaveOptions options) {
        this.outputFolder = outputFolder;
        this.baseUrl = baseUrl;
        this.options = options;
        if (!Directory.exists(this.outputFolder)) {
            Directory.createDirectory(this.outputFolder);
        }
    }

    /**
     * Width and height are returned through one-element arrays and stay 0 when the text has no svg
     * element.
     */
    public final String saveSvg(String svgText, int[] outWidth, int[] outHeight) {
        outWidth[0] = 0;
        outHeight[0] = 0;
        String fileName = null;
        String filePath = null;
        // Without a parsed svg element the file is written under a new number but added to no
        // cache, so later calls never match it.
        if (!parseSvgSize(svgText, outWidth, outHeight)) {
            this.svgCounter++;
            String[] svgFileName = new String[] { fileName };
            String[] svgFilePath = new String[] { filePath };
            makeImageFileName("svg", this.svgCounter, svgFileName, svgFilePath);
            fileName = svgFileName[0];
            filePath = svgFilePath[0];
            writeTextFile(svgText, filePath);
            return toBaseUrlPath(fileName);
        }
        // findCachedSvg reads earlier files from disk, so files in the output folder must not be
        // changed between calls.
        String[] cachedPath = new String[] { null };
        boolean cached = findCachedSvg(svgText, outWidth[0], outHeight[0], cachedPath);
        String existingPath = cachedPath[0];
        if (cached) {
            return existingPath;
        }
        this.svgCounter++;
        String[] svgFileName = new String[] { fileName };
        String[] svgFilePath = new String[] { filePath };
        makeImageFileName("svg", this.svgCounter, svgFileName, svgFilePath);
        fileName = svgFileName[0];
        filePath = svgFilePath[0];
        writeTextFile(svgText, filePath);
        // Registering after the write keeps every cached entry pointing to a file that exists.
        return cacheSvgImage(filePath, outWidth[0], outHeight[0], fileName);
    }

    /**
     * Looks up entries with the same parsed size, then compares the whole text of each file in
     * turn and returns the stored link of the first match.
     */
    private boolean findCachedSvg(String svgText, int width, int height, String[] outPath) {
        outPath[0] = "";
        GenericList[] entriesHolder = new GenericList[] { null };
        boolean hasEntries = this.svgEntriesBySize.tryGetValue(new ImageSize(width, height), entriesHolder);
        GenericList entries = entriesHolder[0];
        if (hasEntries) {
            // The new text is normalised once here, while each stored file is normalised inside
            // matchesSvgText.
            String svgTextNormalized = this.lineSplitter.replaceNewlines(svgText, "\n");
            Iterator iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    ImageEntry entry = (ImageEntry) iterator.next();
                    if (matchesSvgText(svgTextNormalized, entry.source)) {
                        outPath[0] = entry.filePath;
                        return true;
                    }
                }
            } finally {
                // The iterator is disposed only when it implements Disposable, whether the loop
                // returns early or finishes.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return false;
    }

    /**
     * path is the on-disk file of an earlier entry; both sides have CR, CRLF and LF turned into LF
     * before the comparison.
     */
    private boolean matchesSvgText(String expectedText, String path) {
        String existingText = FileHelper.readAllText(path);
        return StringHelper.equalsWithOptions(
            expectedText,
            this.lineSplitter.replaceNewlines(existingText, "\n"),
            (short) 4
        );
    }

    private void writeTextFile(String text, String path) {
        FileHelper.writeAllText(path, text);
    }

    /**
     * Stops at the first start element whose local name is svg and returns true even when width or
     * height is missing, in which case that value is 0; returns false if no such element occurs.
     */
    private boolean parseSvgSize(String svgText, int[] outWidth, int[] outHeight) {
        outWidth[0] = 0;
        outHeight[0] = 0;
        ReaderSettings settings = new ReaderSettings();
        // With namespace awareness turned off, the element name is matched without resolving any
        // namespace declarations.
        settings.setNamespaceAware(false);
        AnnotationReader reader = AnnotationReader.create(new StringReaderStream(svgText), settings);
        try {
            while (reader.read()) {
                if (reader.isStartElement() && "svg".equals(reader.getLocalName())) {
                    String widthAttr = reader.getAttribute("width");
                    String heightAttr = reader.getAttribute("height");
                    outWidth[0] = parseDimension(widthAttr);
                    outHeight[0] = parseDimension(heightAttr);
                    return true;
                }
            }
            return false;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private int parseDimension(String value) {
        // Everything but digits and the decimal point is removed before parsing, so "120px" gives
        // 120. A missing value gives 0.
        String number = StringHelper.isNullOrEmpty(value) ? "" : RegexPattern.replace(value, "[^0-9.]", "", 0);
        // The remaining text is parsed as a double and truncated, so "12.7em" gives 12 and "100%"
        // gives 100.
        return StringHelper.isNullOrEmpty(number) ? 0 : (int) Double.parseDouble(number);
    }

    /**
     * Three steps: an id and size lookup with no rendering, then a PNG render compared against
     * stored files of the same size, and only then a new file.
     */
    public final String saveImage(XImage image, int requestedWidth, int requestedHeight) {
        String cachedPath = null;
        int imageHash = 0;
        int[] imageHashHolder = new int[] { 0 };
        String[] cachedPathHolder = new String[] { cachedPath };
        boolean cached = findCachedImage(image, requestedWidth, requestedHeight, imageHashHolder, cachedPathHolder);
        imageHash = imageHashHolder[0];
        cachedPath = cachedPathHolder[0];
        if (cached) {
            return cachedPath;
        }
        // With the HTML image tag option the key uses the image's own size, because the PNG is not
        // resized then; otherwise it uses the requested size.
        ImageSize requestedSize = new ImageSize(
            this.options.getUseImageHtmlTag() ? image.getWidth() : requestedWidth,
            this.options.getUseImageHtmlTag() ? image.getHeight() : requestedHeight
        );
        MemoryStream pngStream = renderPngStream(image, requestedSize.width, requestedSize.height);
        try {
            cachedPathHolder[0] = cachedPath;
            // A match here means another image produced identical PNG bytes, so its file is reused
            // even though the id differs.
            boolean reused = findCachedPng(requestedSize.copy(), pngStream, cachedPathHolder);
            cachedPath = cachedPathHolder[0];
            if (reused) {
                return cachedPath;
            }
            this.imageCounter++;
            String fileName = null;
            String filePath = null;
            String[] fileNameHolder = new String[] { fileName };
            String[] filePathHolder = new String[] { filePath };
            makeImageFileName("png", this.imageCounter, fileNameHolder, filePathHolder);
            fileName = fileNameHolder[0];
            filePath = filePathHolder[0];
            writeStreamToFile(filePath, pngStream);
            // The requested size and the id from findCachedImage are stored so the next request
            // for this image can hit in findCachedImage.
            return cacheRasterImage(filePath, requestedWidth, requestedHeight, fileName, imageHash, requestedSize.copy());
        } finally {
            if (pngStream != null) {
                pngStream.dispose();
            }
        }
    }

    /**
     * The id comes from the engine image, or is -1 when there is none; an id of -1 is never
     * reported as a hit.
     */
    private boolean findCachedImage(XImage image, int requestedWidth, int requestedHeight, int[] outImageHash, String[] outPath) {
        outPath[0] = "";
        outImageHash[0] = ObjectHelper.referenceEquals(null, InternalHelper.getEngineImage(image))
            ? -1
            : InternalHelper.getEngineImage(image).getId();
        ImageEntry[] previousHolder = new ImageEntry[] { null };
        boolean foundPrevious = this.entriesByImageHash.tryGetValue(Integer.valueOf(outImageHash[0]), previousHolder) && outImageHash[0] != -1;
        ImageEntry previousImage = previousHolder[0];
        // With the HTML tag option any requested size matches, because the stored file holds the
        // image at its own size; otherwise an image saved at 100x50 and then requested at 200x100
        // is rendered again.
        if (foundPrevious && (this.options.getUseImageHtmlTag() || previousImage.width == requestedWidth && previousImage.height == requestedHeight)) {
            outPath[0] = previousImage.filePath;
            return true;
        }
        return false;
    }

    /**
     * Compares the rendered bytes with each stored PNG of the same size and returns the link of
     * the first equal file.
     */
    private boolean findCachedPng(ImageSize size, MemoryStream pngStream, String[] outPath) {
        GenericList entries = null;
        outPath[0] = "";
        GenericList[] entriesHolder = new GenericList[] { entries };
        boolean hasEntries = this.pngEntriesBySize.tryGetValue(size, entriesHolder);
        entries = entriesHolder[0];
        if (hasEntries) {
            Iterator iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    ImageEntry entry = (ImageEntry) iterator.next();
                    if (fileEqualsStream(entry.source, pngStream)) {
                        outPath[0] = entry.filePath;
                        return true;
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return false;
    }

    /**
     * For counter 3 and extension "png" the name is image_3.png, and the path joins it to
     * outputFolder.
     */
    private void makeImageFileName(String extension, int counter, String[] outFileName, String[] outFilePath) {
        outFileName[0] = StringHelper.format("image{0}{1}.{2}", new Object[] { "_", Integer.valueOf(counter), extension });
        outFilePath[0] = Path2.combine(this.outputFolder, outFileName[0]);
    }

    /**
     * Records a new PNG under its id and under its size; link is what callers get back, and source
     * is the disk path used for later byte comparisons.
     */
    private String cacheRasterImage(String filePath, int requestedWidth, int requestedHeight, String fileName, int imageHash, ImageSize size) {
        String baseUrlPath = toBaseUrlPath(fileName);
        ImageEntry imageEntry = new ImageEntry();
        imageEntry.filePath = baseUrlPath;
        imageEntry.source = filePath;
        imageEntry.width = this.options.getUseImageHtmlTag() ? size.width : requestedWidth;
        imageEntry.height = this.options.getUseImageHtmlTag() ? size.height : requestedHeight;
        // A repeat id replaces the earlier entry, so findCachedImage only checks the latest size
        // saved for that image.
        this.entriesByImageHash.set_Item(imageHash, imageEntry);
        // ImageSize compares by value, so a fresh copy finds the list already stored for an equal
        // size.
        if (!this.pngEntriesBySize.containsKey(size.copy())) {
            this.pngEntriesBySize.set_Item(size.copy(), new GenericList<ImageEntry>());
        }
        this.pngEntriesBySize.get_Item(size.copy()).addItem(imageEntry);
        return baseUrlPath;
    }

    /**
     * Same registration as for PNGs but with no id map, since SVG text has no engine image id.
     */
    private String cacheSvgImage(String filePath, int width, int height, String fileName) {
        String baseUrlPath = toBaseUrlPath(fileName);
        ImageEntry imageEntry = new ImageEntry();
        imageEntry.filePath = baseUrlPath;
        imageEntry.source = filePath;
        imageEntry.width = width;
        imageEntry.height = height;
        ImageSize size = new ImageSize(width, height);
        if (!this.svgEntriesBySize.containsKey(size.copy())) {
            this.svgEntriesBySize.set_Item(size.copy(), new GenericList<ImageEntry>());
        }
        this.svgEntriesBySize.get_Item(size.copy()).addItem(imageEntry);
        return baseUrlPath;
    }

    /**
     * With baseUrl "img" and file name image_1.png the result is "img/image_1.png".
     */
    private String toBaseUrlPath(String fileName) {
        return StringHelper.isNullOrEmpty(this.baseUrl)
            ? fileName
            : StringHelper.concat(new String[] { this.baseUrl, "/", fileName });
    }

    private void writeStreamToFile(String path, MemoryStream stream) {
        // Rewinds first because the stream may have been read or written up to its end by
        // rendering or comparison.
        stream.setPosition(0L);
        FileStream fileStream = new FileStream(path, 2, 2);
        try {
            stream.copyTo(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Unequal lengths return false without reading any bytes; otherwise bytes are compared one by
     * one.
     */
    private boolean fileEqualsStream(String path, MemoryStream stream) {
        FileStream fileStream = new FileStream(path, 3, 1);
        try {
            stream.setPosition(0L);
            if (fileStream.getLength() != stream.getLength()) {
                return false;
            }
            while (true) {
                int fileByte = fileStream.readByte();
                if (fileByte != stream.readByte()) {
                    return false;
                }
                // Lengths are equal, so both streams reach the end (-1) together and that means
                // every byte matched.
                if (fileByte == -1) {
                    return true;
                }
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Encodes the image as PNG, loads it as a bitmap, and resizes it to the requested size unless
     * the HTML tag option is on. The caller owns the returned stream and must dispose it.
     */
    private MemoryStream renderPngStream(XImage image, int requestedWidth, int requestedHeight) {
        MemoryStream sourceStream = new MemoryStream();
        BitmapImage bitmap;
        try {
            image.saveInternal(sourceStream, ImageType.getPng());
            BitmapImage sourceBitmap = (BitmapImage) BitmapImage.load(sourceStream);
            bitmap = this.options.getUseImageHtmlTag() ? sourceBitmap : new BitmapImage(sourceBitmap, requestedWidth, requestedHeight);
        } finally {
            if (sourceStream != null) {
                sourceStream.dispose();
            }
        }
        MemoryStream targetStream = new MemoryStream();
        bitmap.saveTo(targetStream, ImageFormat2.png());
        return targetStream;
    }

    /**
     * Value type used as a dictionary key; equality and hashing depend only on width and height,
     * so separate instances with the same numbers find the same list.
     */
    private static class ImageSize extends ObjectBase implements IEquatable<ImageSize> {
        public int width;
        public int height;

        public ImageSize() {
            this.width = 0;
            this.height = 0;
        }

        public ImageSize(int w, int h) {
            this.width = w;
            this.height = h;
        }

        public final boolean hasSameSize(ImageSize other) {
            return this.width == other.width && this.height == other.height;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeHelper.isInstance(obj, ImageSize.class)) {
                ImageSize other = TypeHelper.cast(obj, ImageSize.class);
                // Comparing against a copy leaves the other instance untouched.
                return hasSameSize(other.copy());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes as (17 * 23 + hash(width)) * 23 + hash(height),
            // matching equals, which also uses only these two fields.
            int hash = 17;
            hash = hash * 23 + Int32.hashCode(this.width);
            hash = hash * 23 + Int32.hashCode(this.height);
            return hash;
        }

        public void copyTo(ImageSize target) {
            target.width = this.width;
            target.height = this.height;
        }

        /**
         * Callers pass copies as dictionary keys, so later changes to a caller's instance cannot
         * alter a stored key.
         */
        public ImageSize copy() {
            ImageSize clone = new ImageSize();
            copyTo(clone);
            return clone;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public static boolean areSameSize(ImageSize left, ImageSize right) {
            return left.hasSameSize(right);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object other) {
            copyTo((ImageSize) other);
        }
    }

    /**
     * filePath holds the link returned to callers and source holds the on-disk path; width and
     * height are the size checked by findCachedImage.
     */
    private static class ImageEntry {
        public int width;
        public int height;
        public String filePath;
        public String source;
    }
}
