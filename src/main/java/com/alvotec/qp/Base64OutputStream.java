package com.alvotec.qp;

import java.io.OutputStream;

public final class Base64OutputStream extends Base64EncodingStream
{

    public Base64OutputStream(OutputStream stream)
    {
        super(stream);
    }

    // Number of characters produced when Base64-encoding the given bytes.
    public static int encodedLength(byte bytes[])
    {
        // Includes padding: 4 bytes give ((4 + 2) / 3) * 4 = 8 characters.
        return ((bytes.length + 2) / 3) * 4;
    }
}
