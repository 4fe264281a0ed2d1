/*
 * Collects the bytes passed to handle in a growing array. When handle receives -1 and at least one
 * byte is held, it copies them into one RawCommand, puts that on the parser's command queue and
 * starts again with an empty buffer.
 */
package com.aspose.python.pdf.internal.hpgl2;

import com.aspose.python.pdf.internal.commands.RawCommand;
import com.aspose.python.pdf.internal.pcl.parser.PclCommandParser;

import java.io.InputStream;

public class CommandBuffer implements CommandHandler
{
    /**
     * Initial capacity and also the growth step, so capacity runs 80, 160, 240 bytes and so on.
     */
    private static final int BUFFER_SIZE = 80;

    private int length = 0;
    private PclCommandParser parser;

    private byte[] buffer;

    public CommandBuffer(PclCommandParser inParser)
    {
        this.buffer = new byte[BUFFER_SIZE];
        this.parser = inParser;
        this.reset();
    }

    @Override
    public boolean handle(int ch, InputStream stream)
    {
        if (ch == -1)
        {
            if (length > 0)
            {
                enqueueCommand();
                this.buffer = new byte[BUFFER_SIZE];
                this.length = 0;
            }
            return true;
        }

        // Grows before writing so that index length stays in bounds. With 80 bytes held, the 81st
        // byte grows the array to 160 and is stored at index 80.
        if (isBufferFull())
        {
            growBuffer();
        }

        buffer[this.length] = (byte)ch;

        this.length++;

        return true;
    }

    /**
     * Copies exactly length bytes, so unused capacity is never sent. An interrupted put is
     * rethrown unchecked.
     */
    private void enqueueCommand()
    {
        RawCommand command = new RawCommand();
        command.setData(new byte[length]);
        System.arraycopy(this.buffer, 0, command.getData(), 0, command.getData().length);
        try
        {
            parser.getCommandsQueue().put(command);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException("Exception catched: ", e);
        }
    }

    private void growBuffer()
    {
        byte[] newBuf = new byte[this.buffer.length + BUFFER_SIZE];
        System.arraycopy(this.buffer, 0, newBuf, 0, this.buffer.length);
        this.buffer = newBuf;
    }

    public boolean isEmpty()
    {
        return this.length < 1;
    }

    private boolean isBufferFull()
    {
        return this.length == this.buffer.length;
    }

    private void reset()
    {

    }
}
