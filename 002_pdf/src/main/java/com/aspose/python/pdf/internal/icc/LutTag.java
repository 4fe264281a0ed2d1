package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

/**
 * A lookup-table tag ('mft1', 'mft2', 'mAB ', 'mBA '): the number of input and output channels
 * (bytes 8 and 9 of every such type) and the colour spaces it converts between, which the profile
 * sets from its header (device to PCS for A2B tags, PCS to device for B2A tags).
 */
class LutTag extends TagData
{
    private int inputChannels;
    private int outputChannels;
    private int inputColorSpace;
    private int outputColorSpace;

    @Override
    public void read(IccReader reader)
    {
        super.read(reader);
        inputChannels = reader.readByte() & 0xFF;
        outputChannels = reader.readByte() & 0xFF;
    }

    @Override
    protected void checkSignature()
    {
        if (signature != 1835430961 && signature != 1835430962 && signature != 1832993312 && signature != 1833058592)
        {
            throw new InvalidProfileException();
        }
    }

    public void setColorSpaces(int input, int output)
    {
        inputColorSpace = input;
        outputColorSpace = output;
    }

    public int getInputChannels()
    {
        return inputChannels;
    }

    public int getOutputChannels()
    {
        return outputChannels;
    }

    public int getInputColorSpace()
    {
        return inputColorSpace;
    }

    public int getOutputColorSpace()
    {
        return outputColorSpace;
    }
}
