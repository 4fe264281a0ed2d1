package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * List of frames with a current position. The position is checked against size only when it is
 * read or set, so it can fall out of range after frames are cleared.
 */
public class FrameCollection implements Iterable<ImageFrame>
{
    private final ObjectList frames;
    /**
     * Starts at 0, so on an empty collection current, setCurrent and getPosition throw until a
     * frame is added.
     */
    private int position = 0;
    /**
     * The codec's container-level header, kept beside the frames.
     */
    private Object rawHeader;

    public FrameCollection()
    {
        frames = new ObjectList();
    }

    /**
        Gets the total number of frames.
        @return Total number of frames.
     */
    public int size()
    {
        return frames.size();
    }

    /**
        Copies objects to array.
        @param array Destination array.
        @param index Start index.
     */
    public void insert(SystemArray array, int index)
    {
        // Copies the frames into array starting at index. The collection itself is unchanged.
        frames.copyTo(array, index);
    }

    /**
        Gets iterator.
        @return Iterator.
     */
    @Override
    public java.util.Iterator<ImageFrame> iterator()
    {
       return frames.enumerator();
    }

    /**
        Adds frame to collection.
        @param frame Frame to be added.
     */
    public void add(ImageFrame frame)
    {
        frames.addItem(frame);
    }

    /**
        Removes all frames from collection.
     */
    public void clearFrames()
    {
        for (int i = 0; i < frames.size(); i++)
        {
            // Each frame's metadata is reset before the list is emptied. The position is left as
            // it was.
            if (((ImageFrame)frames.get(i)).getMetadata() != null)
            {
                ((ImageFrame)frames.get(i)).getMetadata().reset();
            }
        }
        frames.clear();
    }

    /**
        Defines if collection contains frame.
        @param frame Frame to find.
        @return True if the collection contains an item.
     */
    public boolean contains(ImageFrame frame)
    {
        return frames.contains(frame);
    }

    /**
        Gets index of frame.
        @param frame Frame to search for.
        @return Index of frame.
     */
    public int indexOf(ImageFrame frame)
    {
        return frames.indexOf(frame);
    }

    /**
        Indexer that gets frame by index.
        @param index Index of frame in collection.
        @return Found frame.
     */
    public ImageFrame get(int index)
    {
        return (ImageFrame) frames.getItem(index);
    }

    /**
        Gets current element.
        @return Current frame.
     */
    public ImageFrame current()
    {
        return (ImageFrame)frames.getItem(validatedPosition());
    }

    /**
        Sets new value of current frame.
        @param value Frame to be set.
     */
    public void setCurrent(ImageFrame value)
    {
        frames.setItem(validatedPosition(), value);
    }

    /**
        Gets position of current frame.
        @return Position of current frame.
     */
    public int getPosition()
    {
        return validatedPosition();
    }

    /**
        Sets new position of current frame.
        @param value New position.
     */
    public void setPosition(int value)
    {
        position = checkIndex(value);
    }

    public Object getRawHeader()
    {
        return rawHeader;
    }

    public void setRawHeader(Object value)
    {
        rawHeader = value;
    }

    private int validatedPosition()
    {
        return checkIndex(position);
    }

    private int checkIndex(int index)
    {
        // Rejects any index at or beyond size with ArgumentException.
        if (index >= size())
        {
            throw new ArgumentException("Position is out of range!");
        }
        return index;
    }
}
