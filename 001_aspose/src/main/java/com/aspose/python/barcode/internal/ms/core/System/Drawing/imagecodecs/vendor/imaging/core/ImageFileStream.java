package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;

/**
 * Represents a read-write or read-only extension of the {@see ImageStream} base for locally accessible files,
 * which provides additional helper properties and routines which makes possible managing the file.
 */
public final class ImageFileStream extends ImageStream {

    /// <summary>
    /// A value indicating whether the stream was explicitly created by the library.
    /// </summary>
    private final boolean explicitlyCreated;
    /// <summary>
    /// The full file name of the wrapped stream.
    /// </summary>
    private final String fileName;
    /// <summary>
    /// A value indicating whether the stream is temporal.
    /// </summary>
    private boolean temporal;

    /// <summary>
    /// Initializes a new instance of the <see cref="ImageFileStream"/> class.
    /// </summary>
    /// <param name="fileStream">The stream to wrap.</param>
    /// <param name="explicitlyCreated">A value indicating whether the stream was explicitly created by the library.</param>
    /// <param name="temporal">A value indicating whether the stream is temporal.</param>
    /// <param name="ownStream">A value indicating whether the instance should dispose the wrapped stream
    /// and self on disposing.</param>
    private ImageFileStream(FileStream fileStream, boolean explicitlyCreated, boolean temporal, boolean ownStream) {
        // The stream is handed to the base class before this class's fields are set.
        super(fileStream, ownStream);
        this.explicitlyCreated = explicitlyCreated;
        this.temporal = temporal;

        // The path is captured once here. It is reused both for deleting the file and for the
        // same-file check in setImageStream.
        this.fileName = fileStream.getPath();
    }

    /// <summary>
    /// Gets a value indicating whether the stream is temporal and is not needed further.
    /// </summary>
    public boolean isTemporal() {
        // Like the other getters, this throws once the stream is disposed.
        checkNotDisposed();

        return temporal;
    }

    /// <summary>
    /// Sets the stream to be persistent or temporal (the file of an explicitly created temporal stream gets deleted on dispose).
    /// </summary>
    /// <param name="temporal">The value indicating whether the stream is temporary.</param>
    public void setTemporal(boolean temporal) {
        checkNotDisposed();
        // Only streams created by the library can change this flag. A file opened for reading can
        // never be marked for deletion.
        checkExplicit();

        this.temporal = temporal;
    }

    /// <summary>
    /// Gets a value indicating whether the stream was explicitly created by the library.
    /// </summary>
    public boolean isExplicitlyCreated() {
        checkNotDisposed();

        return explicitlyCreated;
    }

    /// <summary>
    /// Gets the full file name of the wrapped stream.
    /// </summary>
    public String getFileName() {
        checkNotDisposed();

        return fileName;
    }

    /**
     * Gets the stream which underlies the specified stream or the {@code null} reference if
     * {@see imageFileStream} is {@code null}.
     *
     * @param imageFileStream The stream to get the underlying stream from.
     * @return The stream which underlies the specified stream.
     */
    public static ByteStream getStream(ImageFileStream imageFileStream) {
        ByteStream stream = null;

        if (imageFileStream != null)
            stream = imageFileStream.getBaseStream();

        return stream;
    }

    /**
     * Gets the {@see FileStream} instance which underlies the specified stream or the {@code null} reference if
     * {@see imageFileStream} is {@code null}.
     *
     * @param imageFileStream The stream to get the underlying {@see FileStream} from.
     * @return The {@see FileStream} instance which underlies the specified stream.
     */
    public static FileStream getImageStream(ImageFileStream imageFileStream) {
        FileStream fileStream = null;

        if (imageFileStream != null)
            fileStream = (FileStream) imageFileStream.getBaseStream();

        return fileStream;
    }

    /**
     * Creates a writable temporal or persistent file image stream based on the file name and the temporal stream flag given.
     *
     * @param fileLocation    The full name of the file to create.
     * @param isTemporal        The flag that indicates whether the created image stream should be removed on image object dispose.
     * @return The resulting image stream.
     */
    static ImageFileStream createFromFile(String fileLocation, boolean isTemporal) {
        // Null and empty names are both rejected with ArgumentNullException.
        if (StringHelper.isNullOrEmpty(fileLocation))
            throw new ArgumentNullException("fileLocation");

        // A created file is marked explicitly created and owns its stream. Only such files can be
        // deleted on release.
        return new ImageFileStream(FileHelper.create(fileLocation), true, isTemporal, true);
    }

    /**
     * Creates an existing file image stream based on the file name given.
     *
     * @param fileLocation The full name of the file to read.
     * @return The resulting image stream.
     */
    static ImageFileStream openFromFile(String fileLocation) {
        if (StringHelper.isNullOrEmpty(fileLocation))
            throw new ArgumentNullException("fileLocation");

        // An opened file is never explicitly created and never temporal, so releasing it never
        // deletes the file.
        return new ImageFileStream(FileHelper.open(fileLocation, 3), false, false, true);
    }

    /**
     * Deletes the file of an explicitly created temporal stream, then releases the base resources.
     */
    @Override
    protected void onDispose() {
        // The file is deleted only when the stream was created by the library and is still
        // temporal. Clearing the flag stops a repeated release from deleting it again.
        if (explicitlyCreated && temporal) {
            FileHelper.deleteFile(fileName);

            temporal = false;
        }

        // The base resources are released only after the file deletion step.
        super.onDispose();
    }

    @Override
    public void attach(ByteStream stream) {
        FileStream fstream = NumberUtil.tryCast(stream, FileStream.class);
        // Paths are lower-cased before comparing, so names differing only in case count as the
        // same file. Streams that are not file streams pass straight through.
        if (fstream != null && StringHelper.equalsString(StringHelper.toLowerCase(fstream.getPath()), StringHelper.toLowerCase(fileName))) {
            throw new ArgumentException("Saving to the same stream is not allowed.");
        }
        super.attach(stream);
    }

    private void checkExplicit() {
        if (!explicitlyCreated) {
            throw new IllegalStateException("The stream was not created explicitly and cannot be marked as temporal or persistent.");
        }
    }
}
