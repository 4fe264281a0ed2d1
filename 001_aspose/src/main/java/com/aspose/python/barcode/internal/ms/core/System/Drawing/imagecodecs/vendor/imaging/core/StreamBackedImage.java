package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileInfo;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Helper base class for derived classes that want be able to save themselves to a file or stream.
 */
public abstract class StreamBackedImage extends DisposableBase {
    private ImageStream stream;

    /**
     Underlying stream
     */
    public ImageStream getStream() {
        return this.stream;
    }

    /**
     * Null is rejected. onStreamChanged runs while getStream still returns the old stream, and the
     * new stream is stored even if the hook throws.
     */
    public void setStream(ImageStream value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        try {
            this.onStreamChanged(value);
        } finally {
            this.stream = value;
        }
    }

    /**
     Whether the image can write its changes to the underlying stream without flushing first
     */
    public abstract boolean isCached();

    /**
     Flushes pending changes to the underlying stream. It's for use with {@link #isCached()} returning false
     */
    public abstract void cacheData();

    public void save() {
        checkNotDisposed();

        if (this.stream == null) {
            throw new IllegalStateException("Cannot perform save operation when underlying stream is not defined.");
        }
        // save always writes back into the image's own stream and truncates it first, after any
        // data still held in the stream has been cached.
        if (!isCached()) {
            cacheData();
        }
        this.stream.setLength(0);
        write(this.stream.getBaseStream());
    }

    public void write(ByteStream newStream) {
        checkNotDisposed();

        // Pending changes are flushed first only when writing into the image's own byte stream and
        // writes are not deferred. The position is saved and restored so the image is written
        // where the caller left it, wherever cacheData moves it.
        if (this.stream != null && newStream == this.stream.getBaseStream() && !isCached()) {
            long position = newStream.getPosition();
            cacheData();
            newStream.setPosition(position);
        }

        writeTo(newStream);
    }

    protected abstract void writeTo(ByteStream newStream);

    /**
     Saves the image to the specified file <b>File path</b>
     */
    public void saveToPath(String filePath) {
        checkNotDisposed();

        // isSameFile is true only when a stream exists, so this.stream is not null here. The image
        // writes into its open stream instead of creating the same file again.
        if (this.isSameFile(filePath)) {
            save();
        } else {
            FileStream resultStream = FileHelper.create(filePath);
            try {
                write(resultStream);
            } finally {
                if (resultStream != null) {
                    resultStream.dispose();
                }
            }
        }
    }

    /**
     Saves the image to the specified file <b>File path</b>
     */
    public void saveToPathMode(String filePath, boolean replaceContents) {
        checkNotDisposed();

        // simple case: path is same as image source
        if (this.isSameFile(filePath)) {
            if (replaceContents) {
                save();
                return;
            } else {
                this.stream.seek(0L, 2);
            }

            this.write(this.stream.getBaseStream());
            return;
        }

        // more complex case: file does not exists or we need to replace contents
        if (replaceContents || !FileHelper.fileExists(filePath)) {
            FileStream resultStream = FileHelper.create(filePath);
            try {
                write(resultStream);
            } finally {
                if (resultStream != null) {
                    resultStream.dispose();
                }
            }
            return;
        }

        // final case: open the existing file and write the image into it
        FileStream resultStream = FileHelper.openWrite(filePath);
        try {
            resultStream.seek(0L, 2);
            write(resultStream);
        } finally {
            if (resultStream != null) {
                resultStream.dispose();
            }
        }
    }

    @Override
    protected void onDispose() {
        // The image owns its stream and disposes it along with itself. Clearing the field ensures
        // the stream is not disposed twice.
        if (this.stream != null) {
            this.stream.dispose();
            this.stream = null;
        }
        super.onDispose();
    }

    /**
     Called just before the stream property is set
     */
    protected void onStreamChanged(ImageStream value) {
    }

    /**
     * Only a stream of type ImageFileStream can match. The two paths are compared by their full
     * names as strings.
     */
    private boolean isSameFile(String filePath) {
        boolean sameFile = false;
        if (this.stream instanceof ImageFileStream) {
            ImageFileStream imageFileStream = NumberUtil.cast(this.stream, ImageFileStream.class);
            FileInfo sourceFile = new FileInfo(imageFileStream.getFileName());
            FileInfo saveAs = new FileInfo(filePath);
            sameFile = StringHelper.equalsString(sourceFile.getFullName(), saveAs.getFullName());
        }
        return sameFile;
    }
}
