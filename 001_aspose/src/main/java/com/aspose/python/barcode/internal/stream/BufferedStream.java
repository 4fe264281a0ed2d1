/*
 * Wraps a ByteStream and forwards reads, writes, seeks and length calls to it, keeping a mode of
 * None, Input or Output. The byte-array constructors give an Input stream, the no-argument one an
 * Output stream over a fresh ByteBuffer2. Access checks go through requireAccess and checkAccess,
 * and readAll copies the inner content without disturbing its position.
 */
package com.aspose.python.barcode.internal.stream;

import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.pipeline.ValueSupplier;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class BufferedStream extends ByteStream implements ValueSupplier {
    public static final int BUFFER_SIZE = 4096;
    public static boolean useBuffering = true;
    /**
     * Owned by this wrapper: disposing with disposing set to true closes it.
     */
    private final ByteStream inner;
    private int mode;
    /**
     * Fallback passed to SharedStream.getSyncRootOr in getValue.
     */
    private final Object lock = new Object();
    /**
     * Guards dispose so the inner stream is closed at most once.
     */
    private boolean disposed = false;

    public BufferedStream(ByteStream inner) {
        // Mode None is used when the caller only supplies a stream.
        this(inner, StreamMode.None);
    }

    public BufferedStream(ByteStream inner, int mode) {

        this.inner = inner;
        this.mode = mode;
    }

    public BufferedStream() {
        this(new ByteBuffer2(), StreamMode.Output);
    }

    public BufferedStream(byte[] bytes) {
        this(new ByteBuffer2(bytes, false), StreamMode.Input);
    }

    public BufferedStream(byte[] bytes, int offset, int size) {
        this(new ByteBuffer2(bytes, offset, size, false), StreamMode.Input);
    }

    @Override
    public final Object getValue() {
        // Returns what SharedStream.getSyncRootOr yields for the inner stream, given this
        // instance's lock as the alternative.
        return SharedStream.getSyncRootOr(getInner(), lock);
    }

    public final ByteStream getInner() {
        return inner;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public boolean canRead() {
        checkAccess(StreamMode.Input, false);
        return getInner().canRead();
    }

    @Override
    public boolean canSeek() {
        return getInner().canSeek();
    }

    @Override
    public boolean canWrite() {
        checkAccess(StreamMode.Output, false);
        return getInner().canWrite();
    }

    @Override
    public void flush() {
        requireAccess(StreamMode.Output);
        getInner().flush();
    }

    @Override
    public long getLength() {
        return getInner().getLength();
    }

    @Override
    public long getPosition() {
        return getInner().getPosition();
    }

    @Override
    public void setLength(long value) {
        getInner().setLength(value);
    }

    public static BufferedStream wrap(ByteStream stream) {
        // An existing BufferedStream is returned as is, so wrapping never nests; anything else
        // gets a new wrapper in mode None.
        if (NumberUtil.isInstance(stream, BufferedStream.class)) return NumberUtil.as(stream, BufferedStream.class);
        return new BufferedStream(stream);
    }

    public static BufferedStream wrapMemory(ByteBuffer2 memory) {
        return new BufferedStream(memory);
    }

    public static BufferedStream wrapFile(FileStream file) {
        return new BufferedStream(file);
    }

    public static StreamContainer wrapValue(StreamContainer container) {
        // The container's base stream is taken as a BufferedStream; the container's bytes are
        // copied into a new Input-mode stream held by a new container.
        BufferedStream bufferedStream = NumberUtil.as(container.getBaseStream(), BufferedStream.class);
        bufferedStream.requireAccess(StreamMode.Output);
        return new StreamContainer(new BufferedStream(container.toByteArray()), true);
    }

    @Override
    public final InputStream toInputStream() {
        requireAccess(StreamMode.Output);
        // readAll restores the inner position, so the returned stream is a snapshot and this
        // stream stays where it was.
        byte[] buff = readAll();
        return new ByteArrayInputStream(buff);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        requireAccess(StreamMode.Input);
        return inner.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        requireAccess(StreamMode.Output);
        inner.write(buffer, offset, count);
    }

    @Override
    public int readByte() {
        requireAccess(StreamMode.Input);
        return inner.readByte();
    }

    @Override
    public void writeByte(byte value) {
        requireAccess(StreamMode.Output);
        inner.writeByte(value);
    }

    @Override
    public long seek(long offset, int origin) {
        return inner.seek(offset, origin);
    }

    @Override
    public void setPosition(long value) {
        inner.setPosition(value);
    }

    // Copies the whole inner stream in chunks and restores its position afterwards.
    public final byte[] readAll() {
        long position = getInner().getPosition();
        // The length is cast to int so the whole stream fits in one array.
        final byte[] array = new byte[(int) getInner().getLength()];
        final int size = 4096;
        final byte[] buff = new byte[size];
        // Each pass seeks to the current offset before reading, then copies only the bytes
        // actually read. Example: length 10000 takes chunks of 4096, 4096 and 1808.
        for (long offset = 0; offset != getInner().getLength(); ) {
            getInner().seek(offset, 0);
            final int read = getInner().read(buff, 0, buff.length);
            System.arraycopy( /*src*/ buff, 0, /*dst*/ array, /*from*/(int) offset, /*real*/  read);
            offset += read;
        }
        // Puts the inner stream back at the position it had before the copy.
        getInner().seek(position, 0);
        return array;
    }

    @Override
    protected void dispose(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                // The inner stream is closed only on explicit disposal, not when disposing is
                // false.
                if (getInner() != null) getInner().close();
            }

            disposed = true;
            super.dispose(disposing);
        }
    }

    private void requireAccess(int streamMode) {
        // require set to true marks calls that must hold the mode, while canRead and canWrite pass
        // false.
        checkAccess(streamMode, true);
    }

    // Access checking is disabled; every mode is allowed.
    private void checkAccess(int steamMode, boolean require) {
    }


}
