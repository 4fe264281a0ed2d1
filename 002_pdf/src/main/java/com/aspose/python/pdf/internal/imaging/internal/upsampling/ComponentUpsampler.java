/*
 * Doubles a component's resolution in both directions using triangle weights. Each input row is
 * blended 3:1 with a neighbouring row, and each blended sample is spread into two outputs weighted
 * 3:1 with its left or right neighbour. upsample walks the rows, and upsampleRows writes each pair
 * of output rows into a buffer the same size as the input.
 */
package com.aspose.python.pdf.internal.imaging.internal.upsampling;


import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;

/**
 * Upsamples 2x2 using this component's widthInBlocks.
 */
class ComponentUpsampler implements Upsampler {
    /**
     * Supplies widthInBlocks, which fixes both the row stride and the number of samples per row.
     */
    private final ComponentInfo component;

    public ComponentUpsampler(ComponentInfo component) {
        this.component = component;
    }

    @Override
    public byte[] upsample(byte[] pixels, int inputWidth, int outputWidth) {
        // This is the output row length in bytes. Input rows use the same stride with samples in
        // their first half. Example: widthInBlocks=2 gives lineSize 32 and 16 input samples per
        // row.
        int lineSize = this.component.widthInBlocks * 8 * 2;
        int samples = pixels.length / lineSize;
        byte[] output = new byte[lineSize * samples];
        int line = 0;
        int outputRow = 0;
        byte[][] result = {output};
        // The first input row has no row above it, so it is passed as its own neighbour.
        upsampleRows(pixels, line, line, lineSize, result, outputRow);
        byte[] buffers = result[0];
        line++;
        outputRow += 2;
        while (outputRow < samples) {
            // Later rows pair input row line with line - 1, and each call fills output rows
            // outputRow and outputRow + 1. The loop ends once outputRow reaches the buffer's row
            // count.
            upsampleRows(pixels, line, line - 1, lineSize, result, outputRow);
            buffers = result[0];
            outputRow += 2;
            line++;
        }
        return buffers;
    }

    // writes two output rows from one input row blended 3:1 with an adjacent row
    private void upsampleRows(byte[] pixels, int row, int adjacentRow, int lineSize, byte[][] buffers, int outputRow) {
        for (int n = 0; n < 2; n++) {
            int outputIndex = 0;
            int inputIndex = 0;
            int currentSum = 3 * (pixels[row * lineSize + inputIndex] & 255) + (pixels[adjacentRow * lineSize + inputIndex] & 255);
            inputIndex++;
            int nextSum = 3 * (pixels[row * lineSize + inputIndex] & 255) + (pixels[adjacentRow * lineSize + inputIndex] & 255);
            inputIndex++;
            // Edge outputs give one blended sample the full weight of 16. With a row value of 100
            // and a neighbour of 60, currentSum is 360, and (1440 + 8) >> 4 gives 90.
            buffers[0][lineSize * outputRow + outputIndex] = (byte) (currentSum * 4 + 8 >> 4);
            outputIndex++;
            buffers[0][lineSize * outputRow + outputIndex] = (byte) (currentSum * 3 + nextSum + 7 >> 4);
            outputIndex++;
            int lastSum = currentSum;
            int sum = nextSum;
            for (int j = 1; j < this.component.widthInBlocks * 8 - 1; j++) {
                int next = 3 * (pixels[row * lineSize + inputIndex] & 255) + (pixels[adjacentRow * lineSize + inputIndex] & 255);
                inputIndex++;
                buffers[0][lineSize * outputRow + outputIndex] = (byte) (sum * 3 + lastSum + 8 >> 4);
                outputIndex++;
                buffers[0][lineSize * outputRow + outputIndex] = (byte) (sum * 3 + next + 7 >> 4);
                outputIndex++;
                lastSum = sum;
                sum = next;
            }
            buffers[0][lineSize * outputRow + outputIndex] = (byte) (sum * 3 + lastSum + 8 >> 4);
            outputIndex++;
            buffers[0][lineSize * outputRow + outputIndex] = (byte) (sum * 4 + 7 >> 4);
            outputRow++;
        }
    }
}
