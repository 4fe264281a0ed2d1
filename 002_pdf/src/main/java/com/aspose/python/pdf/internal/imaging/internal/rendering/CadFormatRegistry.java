/*
 * Keeps a shared, ordered list of Encoder handlers and picks the first one whose canHandle accepts
 * a stream. It also has a table that turns a temporary file's extension into a numeric flag.
 * findHandler probes each handler from the start of an OffsetStream over the caller's stream, then
 * rewinds and closes that view and, when asked, releases the stream's SynchronizedStream wrapper.
 * readInfo builds on findHandler to return the chosen handler's Decoder, and getSizes gathers
 * every handler's size list.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Decoder;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Encoder;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.TemporaryFileStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.util.Iterator;

public final class CadFormatRegistry {
    /**
     * Shared mutable list whose order is the probe order in findHandler, so the earliest
     * registered handler that accepts a stream wins.
     */
    public static final ObjectList<Encoder> handlers = new ObjectList<Encoder>();
    /**
     * Positions matter because getFormatFlags switches on the index of the matched extension, so
     * inserting or reordering entries changes which flag each extension gets.
     */
    public static final NameTable cadExtensions =
            new NameTable(".dwg", ".dxf", ".dgn", ".dwf", ".ifc", ".stl", ".igs", ".iges", ".cf2");

    /**
     * Concatenates each handler's sizes in list order into a new list, and returns an empty list
     * when no handlers are registered.
     */
    public static ObjectList<Long> getSizes() {
        ObjectList<Long> returnValue = new ObjectList<Long>();
        Iterator<Encoder> handlerEnumerator = handlers.iterator();

        try {
            while (handlerEnumerator.hasNext()) {
                Encoder handler = handlerEnumerator.next();
                returnValue.addRange(handler.getSizes());
            }
        } finally {
            // The iterator is disposed only if it implements Disposable, and this runs even when a
            // handler's getSizes throws.
            if (TypeChecks.isInstanceOf(handlerEnumerator, Disposable.class)) {
                ((Disposable) handlerEnumerator).dispose();
            }
        }

        return returnValue;
    }

    public static Encoder[] getHandlers() {
        return handlers.toArray(new Encoder[0]);
    }

    /**
     * Same as the three-argument overload with releaseSourceStream set to true.
     */
    public static Encoder findHandler(ByteStream stream, RenderOptions options) {
        return findHandler(stream, options, true);
    }

    public static Encoder findHandler(ByteStream stream, RenderOptions options, boolean releaseSourceStream) {
        // A live wrapper over a file stream is rewound before probing
        SynchronizedStream[] wrapper = new SynchronizedStream[]{null};
        // The stream is rewound only when a wrapper is found, its base stream is a FileStream and
        // it is not disposed; other streams keep their current position.
        if (SynchronizedStream.tryFindWrapper((Object) stream, wrapper) &&
                TypeChecks.isInstanceOfType(wrapper[0].getBaseStream(), FileStream.class) &&
                !wrapper[0].isDisposed())
            stream.setPosition(0);

        Encoder handler = null;
        // Handlers read through this view, and seekBegin before each probe gives every handler the
        // same starting point however far the previous one read.
        OffsetStream relativeStream = new OffsetStream(stream);
        try {
            Iterator<Encoder> handlerEnumerator = handlers.iterator();
            try {
                while (handlerEnumerator.hasNext()) {
                    Encoder currentHandler = handlerEnumerator.next();
                    relativeStream.seekBegin();
                    // The first match returns at once, but the finally blocks below still run, so
                    // the view is rewound and closed on every path, including when canHandle
                    // throws.
                    if (currentHandler.canHandle(relativeStream, options)) {
                        handler = currentHandler;
                        return handler;
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(handlerEnumerator, Disposable.class)) {
                    ((Disposable) handlerEnumerator).dispose();
                }
            }
        } finally {
            // Wrapper release is skipped when relativeStream.isStreamDisposedOnClose() is true or
            // when the caller passed releaseSourceStream false.
            if (!relativeStream.isStreamDisposedOnClose() && releaseSourceStream) {
                SynchronizedStream[] sourceWrapper = new SynchronizedStream[]{null};
                if (SynchronizedStream.tryFindWrapper(relativeStream, sourceWrapper))
                    LicenseRegistry.getInstance().release(sourceWrapper[0]);
            }
            relativeStream.seekBegin();
            relativeStream.close();
        }

        // Reached only when no handler accepted the stream, so the result is null.
        return handler;
    }

    public static Decoder readInfo(ByteStream stream, RenderOptions options) {
        return readInfo(stream, options, true);
    }

    /**
     * Returns null when findHandler finds no handler, otherwise the matching handler's getDecoder
     * result; releaseSourceStream is passed through unchanged.
     */
    public static Decoder readInfo(ByteStream stream, RenderOptions options, boolean releaseSourceStream) {
        Decoder info = null;
        Encoder handler = findHandler(stream, options, releaseSourceStream);
        if (handler != null) {
            info = handler.getDecoder();
        }
        return info;
    }

    public static Nullable<Integer> getFormatFlags(TemporaryFileStream stream) {
        if (stream == null) {
            return new Nullable<Integer>();
        }

        // A null normalized path becomes the empty string, and lowercasing makes the lookup
        // case-insensitive, so a path ending in Plan.DWG gives extension .dwg, index 0 and flag 2.
        String fileName = Path2.normalizePath(stream.getFilePath());
        if (fileName == null)
            fileName = StringHelper.EMPTY;

        fileName = StringHelper.toLower(fileName);

        // Each flag is a single power-of-two bit per extension, except that .igs and .iges share
        // 64; an unlisted extension falls to the empty Nullable.
        switch (cadExtensions.indexOf(Path2.getExtension(fileName))) {
            case 0:
                return new Nullable<Integer>(Integer.valueOf(2));
            case 1:
                return new Nullable<Integer>(Integer.valueOf(1));
            case 2:
                return new Nullable<Integer>(Integer.valueOf(4));
            case 3:
                return new Nullable<Integer>(Integer.valueOf(8));
            case 4:
                return new Nullable<Integer>(Integer.valueOf(16));
            case 5:
                return new Nullable<Integer>(Integer.valueOf(32));
            case 6:
                return new Nullable<Integer>(Integer.valueOf(64));
            case 7:
                return new Nullable<Integer>(Integer.valueOf(64));
            case 8:
                return new Nullable<Integer>(Integer.valueOf(128));
            default:
                return new Nullable<Integer>();
        }
    }

    private CadFormatRegistry() {
    }
}
