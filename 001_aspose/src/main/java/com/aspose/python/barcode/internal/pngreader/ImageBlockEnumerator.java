/*
 * Enumerates consecutive IDAT chunks of a stream and hands out each chunk's data as an InputStream
 * limited to that chunk's length. The constructor consumes the first chunk's length and type.
 * After that, hasMoreElements and nextElement must alternate, because each later hasMoreElements
 * call reads the next header at the current position; the previous chunk's stream therefore has to
 * be read to its end first.
 */
package com.aspose.python.barcode.internal.pngreader;

import com.sun.imageio.plugins.common.InputStreamAdapter;
import com.sun.imageio.plugins.common.SubImageInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.imageio.stream.ImageInputStream;

class ImageBlockEnumerator implements Enumeration {

    /**
     * Stays true until the first block is opened, so the header read by the constructor is used
     * once without another read.
     */
    boolean first = true;

    ImageInputStream stream;

    int blockLength;

    public ImageBlockEnumerator(ImageInputStream stream) throws IOException {
        this.stream = stream;
        blockLength = stream.readInt();
        stream.readInt();
    }

    public InputStream openStream() {
        try {
            first = false;
            ImageInputStream subStream = new SubImageInputStream(stream,
                    blockLength);
            return new InputStreamAdapter(subStream);
        } catch (IOException e) {
            // An IOException yields null as the element instead of ending the enumeration.
            return null;
        }
    }
    
    public boolean hasMoreElements() {
        if (first)
            return true;
        try {
            // skip the CRC of the previous chunk, then read the next chunk's length and type
            stream.readInt();
            blockLength = stream.readInt();
            // chunk type "IDAT"
            if (stream.readInt() == 0x49444154)
                return true;
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    
    public Object nextElement() {
        return openStream();
    }
}
