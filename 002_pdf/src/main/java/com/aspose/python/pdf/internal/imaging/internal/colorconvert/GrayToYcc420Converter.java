package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class GrayToYcc420Converter extends ColorConverter {

    @Override
    protected void convertLine(byte[] inpdata, int inoffset, int count, int width, int height, byte[] outdata, int outoffset, int outstride) {
        int idx = 0;
        byte cb=(byte)0x80;
        byte cr=(byte)0x80;
             for (byte gray : inpdata) {
                // each gray sample becomes Y with neutral chroma
                outdata[idx++] = gray;
                outdata[idx++] = cb;
                outdata[idx++] = cr;
            }
    }
}
