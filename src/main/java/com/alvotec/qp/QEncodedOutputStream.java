package com.alvotec.qp;

import java.io.IOException;
import java.io.OutputStream;

public final class QEncodedOutputStream extends QuotedPrintableOutputStream
{

    private static String SPECIALS = "=_?\"#$%&'(),.:;<>@[\\]^`{|}~";
    private static String MINIMAL_SPECIALS = "=_?";
    private String activeSpecials;

    public QEncodedOutputStream(OutputStream stream, boolean encodeAllSpecials)
    {
        super(stream);
        String s;
        if(encodeAllSpecials)
            s = SPECIALS;
        else
            s = MINIMAL_SPECIALS;
        activeSpecials = s;
        // Header words take no line breaks.
        maxLineLength = 0x7ffffffe;
    }

    /**
     * Each byte below 32, at or above 127, or in the chosen specials takes three characters
     * ("=XX"); any other byte takes one. For example, "a=b" gives 1 + 3 + 1 = 5.
     */
    public static int encodedLength(byte bytes[], boolean encodeAllSpecials)
    {
        int j;
        String s;
        if(encodeAllSpecials)
            s = SPECIALS;
        else
            s = MINIMAL_SPECIALS;
        j = 0;
        int i = 0;
        do
        {
            if(j >= bytes.length)
                return i;
            int k = bytes[j] & 0xff;
            if(k < 32 || k >= 127 || s.indexOf(k) >= 0)
                i += 3;
            else
                i++;
            j++;
        } while(true);
    }

    /**
     * This replaces the base write, so CR and LF are escaped like any control byte rather than
     * turned into line breaks. Spaces are not held back.
     */
    @Override
    public final void write(int i)
        throws IOException
    {
        int j = i & 0xff;
        // a space is written as '_'
        if(j == 32)
            writeEncoded(95, false);
        else
        if(j >= 32 && j < 127 && activeSpecials.indexOf(j) < 0)
            writeEncoded(j, false);
        else
            writeEncoded(j, true);
    }


}
