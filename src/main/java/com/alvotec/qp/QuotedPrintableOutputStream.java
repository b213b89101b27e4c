package com.alvotec.qp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QuotedPrintableOutputStream extends FilterOutputStream
{

    private static final char HEX_DIGITS[] = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
        'A', 'B', 'C', 'D', 'E', 'F'
    };
    /**
     * Characters written on the current line since the last hard or soft break.
     */
    private int lineLength;
    private boolean pendingSpace;
    private boolean lastWasCR;
    protected int maxLineLength;

    public QuotedPrintableOutputStream(OutputStream stream)
    {
        super(stream);
        lineLength = 0;
        pendingSpace = false;
        lastWasCR = false;
        // A soft break comes before a line passes 75 characters, so with its "=" a line holds at
        // most 76, as quoted-printable allows.
        maxLineLength = 75;
    }

    private void writeLineBreak()
        throws IOException
    {
        out.write(13);
        out.write(10);
        lineLength = 0;
    }

    // Writes a byte either literally or as "=XX", inserting a soft line break "=\r\n" when the line gets too long.
    protected final void writeEncoded(int i, boolean encode)
        throws IOException
    {
        // i must be 0..255 so that both hex lookups stay in range. The callers mask with 0xff.
        if(encode)
        {
            lineLength = 3 + lineLength;
            // The break goes before the item that would overflow the line. After it, the line
            // holds only that item, so the length restarts at its width.
            if(lineLength > maxLineLength)
            {
                out.write(61);
                out.write(13);
                out.write(10);
                lineLength = 3;
            }
            out.write(61);
            out.write(HEX_DIGITS[i >> 4]);
            out.write(HEX_DIGITS[i & 0xf]);
        } else
        {
            lineLength = 1 + lineLength;
            if(lineLength > maxLineLength)
            {
                out.write(61);
                out.write(13);
                out.write(10);
                lineLength = 1;
            }
            out.write(i);
        }
    }

    @Override
    public void close()
        throws IOException
    {
        // a held-back space at the end of the data is encoded, as one that ends a line is
        if(pendingSpace)
            writeEncoded(32, true);
        out.close();
    }

    @Override
    public void flush()
        throws IOException
    {
        out.flush();
    }

    @Override
    public void write(int i)
        throws IOException
    {
        // The byte arrives sign-extended from write(byte[], int, int). Masking maps it to 0..255.
        int j = i & 0xff;
        // a held-back space is encoded when it ends a line
        if(pendingSpace)
        {
            if(j == 13 || j == 10)
                writeEncoded(32, true);
            else
                writeEncoded(32, false);
            pendingSpace = false;
        }
        // A CR always produces CR LF. lastWasCR lets a following LF be absorbed, so CR LF in the
        // input gives one break, not two.
        if(j == 13)
        {
            lastWasCR = true;
            writeLineBreak();
        } else
        {
            if(j == 10)
            {
                // A lone LF also becomes CR LF.
                if(!lastWasCR)
                    writeLineBreak();
            } else
            if(j == 32)
                pendingSpace = true;
            else
            if(j < 32 || j >= 127 || j == 61)
                writeEncoded(j, true);
            else
                writeEncoded(j, false);
            lastWasCR = false;
        }
    }

    @Override
    public void write(byte bytes[])
        throws IOException
    {
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(byte bytes[], int i, int j)
        throws IOException
    {
        for(int k = 0; k < j; k++)
            write(bytes[i + k]);

    }
}
