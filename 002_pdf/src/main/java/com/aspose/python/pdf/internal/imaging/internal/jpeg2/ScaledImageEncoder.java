/*
 * Turns a raw source into one merged byte buffer. encode rewinds the source, ChannelSplitter
 * splits it into per-channel buffers for the given rectangle, and ChannelResampler merges them
 * into encodedData. When the target depth is below 8 bits, samples are then stretched to the 0 to
 * 255 range. The memory scope should be set before encode, since both helpers are given it.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ChannelResampler;
import com.aspose.python.pdf.internal.imaging.internal.jpegcodec.ChannelSplitter;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// Splits the source into channels, merges them and rescales low bit depth samples to 8 bits.
public final class ScaledImageEncoder extends JpegDecoderBase implements ImageLoadOptionsHolder {
    
    private ByteBuffer2 encodedData;
    private int bitsPerComponent;
    private MemoryScope bufferFactory;
    
    public final ByteBuffer2 getEncodedData() {
        return encodedData;
    }
    
    public final int getBitsPerComponent() {
        return bitsPerComponent;
    }
    
    @Override
    public final MemoryScope getMemoryScope() {
        return bufferFactory;
    }
    
    @Override
    public final void setMemoryScope(MemoryScope value) {
        bufferFactory = value;
    }
    
    public void encode(BufferedByteSource stream, Rectangle2 sourceInfo) {
        OffsetStream baseSource = stream.getSource();
        baseSource.setPosition(0L);
        
        ChannelSplitter splitter = new ChannelSplitter();
        splitter.setRectangle(sourceInfo.Clone());
        splitter.setMemoryScope(this.bufferFactory);
        ByteBuffer2[] buffers = splitter.split(baseSource);
        
        ChannelResampler merger = new ChannelResampler();
        merger.setMemoryScope(this.bufferFactory);
        // bitsPerComponent records the layout's bits per component, while rescaling uses the
        // layout's target bits.
        this.encodedData = merger.mergeChannels(buffers, splitter.getLayout(), splitter.getRectangle());
        this.bitsPerComponent = splitter.getLayout().getBitsPerComponent();
        rescale(splitter.getLayout().getTargetBits());
        
        // The per-channel buffers are only needed for merging and are disposed once encodedData is
        // built.
        for (ByteBuffer2 buffer : buffers) {
            buffer.dispose();
        }
    }
    
    // Stretches samples of fewer than 8 bits to the full byte range.
    private void rescale(int targetBits) {
        if (targetBits < 8) {
            // Each sample is multiplied by 255 and divided by the largest value of the depth in
            // int arithmetic; for 4 bits the max is 15, so 15 becomes 255 and 7 becomes 119.
            // Depths of 8 or more are left unchanged.
            int max = (1 << targetBits) - 1;
            int factor = 255;
            
            PixelBuffer buffer = this.encodedData;
            int len = buffer.getLength();
            for (int p = 0; p < len; p++) {
                buffer.setByte(p, (byte)((buffer.getByte(p) & 0xFF) * factor / max));
            }
        }
    }
}
