/*
 * Wraps a stream and forwards every call to it, while keeping its own position and length counters
 * measured from where the wrapped stream stood at construction. Reads, writes and seeks move those
 * counters before delegating. getCalculatedLength reports the counted length minus that starting
 * point, while getLength and getPosition still return the wrapped stream's own values.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class MeteredStreamCounter extends Stream {
    private Stream _stream;
    private long _length;
    private long _origin;
    private long _position;

    /**
     * Reads the wrapped stream's position and length once. With length 500 at position 100,
     * getCalculatedLength starts at 400.
     */
    public MeteredStreamCounter(Stream stream) {
        _stream = stream;
        _origin = stream.getPosition();
        _position = _origin;
        _length = stream.getLength();
    }

    public Stream getWrappedStream() {
        return _stream;
    }

    @Override
    public boolean canRead() {
        return _stream.canRead();
    }

    @Override
    public boolean canSeek() {
        return _stream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return _stream.canWrite();
    }

    @Override
    public long getLength() {
        return _stream.getLength();
    }

    @Override
    public void setLength(long value) {
        // Stores the new length relative to the origin: origin 10 and value 50 give _length 60, so
        // getCalculatedLength returns 50.
        _length = _origin + (int) (value);
        _stream.setLength(value);
    }

    public long getCalculatedLength() {
        return _length - _origin;
    }

    @Override
    public long getPosition() {
        return _stream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        _stream.setPosition(value);
    }

    @Override
    public void flush() {
        _stream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // The counter advances by the requested count, capped at what lies before _length, not by
        // the count that the wrapped read returns.
        long remaining = _length - _position;

        if (remaining > count) {
            remaining = count;
        }

        if (remaining > 0) {
            _position += remaining;
        }

        return _stream.read(buffer, offset, count);
    }

    @Override
    public int readByte() {
        if (_position < _length) {
            _position++;
        }

        return _stream.readByte();
    }

    @Override
    public long seek(long offset, int direction) {
        // 0 = from origin, 1 = from current position, 2 = from end
        switch (direction) {
            case 0: {
                // Moves the counter only to targets at or after the origin. For example, origin
                // 100 and seek(20, 0) set it to 120. The wrapped seek below runs with the same
                // arguments either way.
                long position = _origin + (int) (offset);

                if (offset >= 0 && position >= _origin) {
                    _position = position;
                }

                break;
            }
            case 1: {
                long position = _position + (int) (offset);

                if (_position + offset >= _origin && position >= _origin) {
                    _position = position;
                }

                break;
            }
            case 2: {
                long position = _length + (int) (offset);

                if (_length + offset >= _origin && position >= _origin) {
                    _position = position;
                }

                break;
            }
        }

        return _stream.seek(offset, direction);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Writing past the counted end grows _length to the new position.
        long end = _position + count;

        if (end >= 0) {
            if (end > _length) {
                _length = end;
            }

            _position = end;
        }

        _stream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value) {
        if (_position >= _length) {
            _length = _position + 1;
        }

        _position++;
        _stream.writeByte(value);
    }
}
