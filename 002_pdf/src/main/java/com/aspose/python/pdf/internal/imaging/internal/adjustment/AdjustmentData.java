/*
 * Stores correction values as 16-bit slots in a byte array: slot n occupies bytes 2n and 2n+1,
 * slots 0 to 3 hold per-channel values and slot 4 holds the constant. Writes go through
 * writeShort. It validates the index and the value, copies two bytes into the array and then
 * reports the new value to the observer wired up by the observers event.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.events.MulticastEvent;

public abstract class AdjustmentData {
    EventHandler<CorrectionChangedEventArgs> observer;
    private byte[] data;

    /**
     * The initializer runs during field setup, before the constructor body, and stores an invoker
     * bound to this event in observer, so notifyChanged reaches the handlers added to observers.
     */
    public final MulticastEvent<EventHandler<CorrectionChangedEventArgs>> observers = new MulticastEvent<EventHandler<CorrectionChangedEventArgs>>() {
        {
            observer = new CorrectionChangedInvoker(this);
        }
    };

    protected AdjustmentData(byte[] soucre) {
        data = soucre;
    }

    public final short getConstant() {
        return readShort(4);
    }

    public final void setConstant(short value) {
        writeShort(4, value);
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    protected final short readShort(int channelIndex) {
        checkIndex(channelIndex);
        return ByteConverter.readShort(this.data, channelIndex * 2);
    }

    /**
     * Both checks run before the copy, so a rejected index or value leaves the array untouched and
     * raises no notification; index 4 (the constant) writes bytes 8 and 9.
     */
    protected final void writeShort(int channelIndex, short value) {
        checkIndex(channelIndex);
        checkValue(value);
        System.arraycopy(ByteConverter.toBytes(value), 0, this.data, 2 * channelIndex, 2);
        notifyChanged(value);
    }

    private void checkValue(short value) {
        if (value > 200 || value < -200) {
            throw new ArgumentRangeException("Correction in value can not be more than +200% and less than -200%");
        }
    }

    private void checkIndex(int channelIndex) {
        if (channelIndex > 4) {
            throw new ArgumentRangeException("Channel contains not more than 4 colors in each channel and 2 bytes of constant");
        }
    }

    private void notifyChanged(short value) {
        if (observer != null) {
            observer.invoke(this, new CorrectionChangedEventArgs(value));
        }
    }
}
