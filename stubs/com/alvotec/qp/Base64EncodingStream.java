// Stand-in for the missing base class of Base64OutputStream: it hands the encoding on to
// JavaMail's Base64 encoder, with no line breaks.
package com.alvotec.qp;

import com.sun.mail.util.BASE64EncoderStream;

import java.io.OutputStream;

public class Base64EncodingStream extends BASE64EncoderStream
{

    public Base64EncodingStream(OutputStream stream)
    {
        super(stream, Integer.MAX_VALUE);
    }
}
