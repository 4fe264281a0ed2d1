package com.aspose.python.barcode.internal.jpegmarkers;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;

/**
 * Reads a JPEG stream and keeps each marker it passes, as {code, position of its 0xFF byte}
 * relative to where loading started. Markers are followed up to the start of scan (0xDA).
 */
public class JpegMarkerReader {
    private final GenericList2<int[]> markers = new GenericList2<int[]>();

    public GenericList2<int[]> getMarkers() {
        return markers;
    }

    /**
     * Records the markers, then reads the image from the same start.
     */
    public Object load(StreamContainer container, ItemState loadOptions) {
        ByteStream stream = StreamContainer.unwrap(container);
        long start = stream.getPosition();
        markers.clear();
        int b;
        while ((b = stream.readByte()) != -1) {
            if (b != 0xFF) {
                continue;
            }
            int code;
            do {
                code = stream.readByte();
            } while (code == 0xFF);
            // 0x00 is a stuffed data byte, not a marker.
            if (code == -1 || code == 0x00) {
                continue;
            }
            markers.add(new int[]{code, (int) (stream.getPosition() - 2 - start)});
            if (code == 0xDA) {
                break;
            }
            // SOI, EOI, RSTn and TEM stand alone; every other marker has a 16-bit length that
            // counts itself.
            if (code != 0xD8 && code != 0xD9 && code != 0x01 && (code < 0xD0 || code > 0xD7)) {
                int high = stream.readByte();
                int low = stream.readByte();
                if (high == -1 || low == -1) {
                    break;
                }
                int length = (high << 8) | low;
                stream.setPosition(stream.getPosition() + length - 2);
            }
        }
        stream.setPosition(start);
        return new JpegImage(stream);
    }

    /**
     * The positions of the markers with the given code, in stream order.
     */
    public static GenericList2<Integer> findMarkerPositions(byte code, GenericList2<int[]> markers) {
        GenericList2<Integer> positions = new GenericList2<Integer>();
        for (int[] marker : markers) {
            if (marker[0] == (code & 0xFF)) {
                positions.add(marker[1]);
            }
        }
        return positions;
    }
}
