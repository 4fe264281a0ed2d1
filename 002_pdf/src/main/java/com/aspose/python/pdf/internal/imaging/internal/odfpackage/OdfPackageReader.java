/*
 * Opens an ODF package held in a byte stream as a zip archive and gives access to its entries by
 * name. Validity is decided once, in the constructor; when the stream is not an archive, archive
 * stays null and isValid returns false. An entry can be tested for presence, ignoring case and
 * surrounding spaces, or read whole into a new ImageStream positioned at its start. Disposing the
 * reader disposes the archive.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfpackage;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.zip.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.zip.ZipArchive;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Reader for ODF document.
 */
public class OdfPackageReader extends DisposableBase {
    private final ZipArchive archive;
    private boolean valid;

    /**
     * Ctor initializes reader by stream reference.
     */
    public OdfPackageReader(ByteStream odfStream) {
        if (ZipArchive.isArchive(odfStream, false)) {
            // The stream is rewound after the archive check, so ZipArchive.open reads from the
            // start whatever position the check left.
            odfStream.setPosition(0L);
            this.archive = ZipArchive.open(odfStream);
            this.valid = true;
        } else
            this.archive = null;
    }

    /**
     * Returns true if stream contains zip archive.
     */
    public final boolean isValid() {
        return this.valid;
    }

    public final boolean containsEntry(String odfEntryName) {
        // Both sides are trimmed and lowercased before comparison, so " Content.xml " matches an
        // entry named "content.xml". readEntry below passes its name to getEntry without this
        // step.
        final String selectedFileName = StringHelper.toLowerInvariant(StringHelper.trim(odfEntryName));
        final Iterator<TextStyle> it = this.archive.getEntries().iterator();
        try {
            while (it.hasNext()) {
                TextStyle zipEntry = it.next();
                if (StringHelper.equals(selectedFileName, StringHelper.toLowerInvariant(StringHelper.trim(zipEntry.getName()))))
                    return true;
            }
        } finally {
            // The iterator is disposed in finally whenever it implements Disposable, including on
            // the early return when a match is found.
            if (TypeChecks.isInstance(it, Disposable.class))
                ((Disposable) it).dispose();
        }
        return false;
    }

    public final ImageStream readEntry(String odfEntryName) {
        TextStyle zipEntry = this.archive.getEntry(odfEntryName);
        final long declaredSize = zipEntry.getSize();
        // The declared size becomes the initial capacity only when it is positive and fits in an
        // int. A size of zero, a negative size or a declared 5,000,000,000 bytes all give a
        // capacity of 0.
        final int capacity = (declaredSize > 0L && declaredSize <= Integer.MAX_VALUE) ? (int) declaredSize : 0;
        final ImageStream stream = new ImageStream(capacity);
        zipEntry.writeTo(stream);
        // The stream is rewound so that the caller reads the entry from its first byte.
        stream.setPosition(0L);
        return stream;
    }

    /**
     * Disposes object.
     */
    @Override
    protected void releaseManagedResources() {
        if (this.archive != null)
            this.archive.dispose();
    }
}
