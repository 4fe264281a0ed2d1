package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.imaging.internal.buffers.CoordinateTable;
import com.aspose.python.pdf.internal.imaging.internal.buffers.SampleBuffer;

/**
 * Stores decoded raw samples through the tone curve: into the raw sample buffer when the load has
 * one (one sample a pixel, raw width by raw height), else into the four-slot image table (one slot
 * a sample, visible width by height). Arrays of length one act as by-reference parameters.
 */
public final class RowWriter {
    private RowWriter() {
    }

    /** Writes one row of raw width pixels, samples per pixel values each, from row. */
    public static void writeRow(int r, int[] row, ImageSection section, DocumentState state) {
        int[][] table = new int[][]{row};
        int[] index = new int[]{0};
        ImageSection[] sections = new ImageSection[]{section};
        DocumentState[] states = new DocumentState[]{state};
        int rawWidth = state.getImages().getColumns() & 0xFFFF;
        for (int col = 0; col < rawWidth; col++) {
            writeSample(r, col, table, index, sections, states);
        }
    }

    /**
     * Writes the pixel at (row, col) from table[0] starting at index[0], and moves index[0] past its
     * samples. Pixels outside the image are skipped, but their samples are still passed.
     */
    public static void writeSample(int row, int col, int[][] table, int[] index, ImageSection[] ims,
            DocumentState[] documentState) {
        DocumentState state = documentState[0];
        ImageHeader header = state.getImages();
        int[] curve = state.getFontTable().getLookup();
        int samplesPerPixel = (int) ims[0].getHeader().getSamplesPerPixel();
        int[] data = table[0];
        SampleBuffer samples = state.getTrailer().getSamples();
        if (samples != null) {
            int rawWidth = header.getColumns() & 0xFFFF;
            if (row < (header.getRows() & 0xFFFF) && col < rawWidth) {
                samples.set(row * rawWidth + col, curve[data[index[0]] & 0xFFFF]);
            }
        } else {
            int width = header.getTopMargin() & 0xFFFF;
            CoordinateTable image = state.getCrossRef();
            if (row < (header.getLeftMargin() & 0xFFFF) && col < width) {
                for (int c = 0; c < samplesPerPixel && c < 4; c++) {
                    image.set(row * width + col, c, curve[data[index[0] + c] & 0xFFFF]);
                }
            }
        }
        index[0] += samplesPerPixel;
    }

    // Stand-in members (see the README): the maker/model defaults, the tone-curve setup and the row
    // output of a raw camera decoder, which is not part of this program. Each throws the
    // format-not-supported DecodeException, so no raw file is recognised or decoded.

    public static void applyMakerModel(String maker, String model, int mode, ImageSection[] ims, DocumentState[] documentState) {
        throw new DecodeException("Format not supported");
    }

    public static void configure(double power, double slope, int mode, int white, DocumentState[] documentState) {
        throw new DecodeException("Format not supported");
    }

    public static void fillRows(DocumentState[] documentState) {
        throw new DecodeException("Format not supported");
    }

    public static void writeRows(ImageSection[] ims, DocumentState[] documentState) {
        throw new DecodeException("Format not supported");
    }
}
