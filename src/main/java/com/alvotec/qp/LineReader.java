package com.alvotec.qp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class LineReader extends FilterInputStream
{

    /**
     * Reused across calls and grown when needed, so each call does not allocate a fresh buffer.
     */
    private char lineBuffer[];

    public LineReader(InputStream stream)
    {
        super(stream);
        lineBuffer = null;
    }

    // Reads a line ended by LF, CR or CR LF; returns null at end of stream.
    public final String readLine()
        throws IOException
    {
        InputStream inputstream = in;
        char buffer[] = lineBuffer;
        if(buffer == null)
        {
            buffer = new char[128];
            lineBuffer = buffer;
        }
        int room = buffer.length;
        int count = 0;
        int ch;
        while(true)
        {
            // The line terminator is consumed and never stored in the buffer.
            ch = inputstream.read();
            if(ch == -1 || ch == 10)
                break;
            if(ch == 13)
            {
                // after a CR, anything but LF (or CR LF) belongs to the next line
                int next = inputstream.read();
                int after = -1;
                // CR CR LF is treated as one line break; a second CR followed by anything else
                // ends an empty line of its own.
                if(next == 13 && (after = inputstream.read()) == 10)
                    next = 10;
                if(next != 10 && next != -1)
                {
                    // The stream is wrapped once and kept in "in", so the bytes pushed back are the
                    // first ones seen by later reads.
                    if(!(inputstream instanceof PushbackInputStream))
                    {
                        inputstream = new PushbackInputStream(inputstream, 2);
                        in = inputstream;
                    }
                    if(after != -1)
                        ((PushbackInputStream)inputstream).unread(after);
                    ((PushbackInputStream)inputstream).unread(next);
                }
                break;
            }
            // room counts free slots. Once the buffer is full, it grows by 128 and keeps the
            // characters already read.
            if(--room < 0)
            {
                char grown[] = new char[count + 128];
                room = grown.length - count - 1;
                System.arraycopy(lineBuffer, 0, grown, 0, count);
                lineBuffer = grown;
                buffer = grown;
            }
            buffer[count++] = (char)ch;
        }
        // A final line with no terminator is still returned. Only an empty read at end of stream
        // gives null.
        if(ch == -1 && count == 0)
            return null;
        return String.copyValueOf(buffer, 0, count);
    }
}
