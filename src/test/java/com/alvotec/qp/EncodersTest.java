/*
 * Round-trip tests for the MIME encoders and the line reader: each encoder writes into an
 * in-memory buffer, JavaMail's MimeUtility decodes the result, and the decoded text must equal the
 * input.
 */
package com.alvotec.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.mail.internet.MimeUtility;
import org.junit.Test;

public class EncodersTest {

    /**
     * Closing before reading matters, since the encoder may hold output until close; encoded
     * output is ASCII only, hence US-ASCII.
     */
    static String encode(FilterOutputStream encoder, ByteArrayOutputStream out, String text) throws Exception {
        encoder.write(text.getBytes(StandardCharsets.UTF_8));
        encoder.close();
        return out.toString("US-ASCII");
    }

    @Test
    public void qWordDecodesToItsTextAndHasItsLength() throws Exception {
        String text = "Où est-il? a=b_c ".repeat(5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String word = encode(new QEncodedOutputStream(out, true), out, text);
        // The length predicted from the raw UTF-8 bytes must match what was written, so a word can
        // be sized before writing it.
        assertEquals(QEncodedOutputStream.encodedLength(text.getBytes(StandardCharsets.UTF_8), true), word.length());
        assertEquals(text, MimeUtility.decodeWord("=?UTF-8?Q?" + word + "?="));
    }

    @Test
    public void quotedPrintableBreaksLongLinesAndKeepsTrailingSpaces() throws Exception {
        StringBuilder longLine = new StringBuilder();
        // Every fifth segment is "é=": 13 of those and 48 "ab " make one 170-character line,
        // forcing soft breaks and escapes.
        for (int i = 0; i < 61; i++) {
            longLine.append(i % 5 == 0 ? "é=" : "ab ");
        }
        String text = longLine + "\r\nend of line \r\ntail ";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String encoded = encode(new QuotedPrintableOutputStream(out), out, text);
        for (String line : encoded.split("\r\n")) {
            assertTrue(line, line.length() <= 76);
        }
        // A space ending the text must come out as =20, since decoders drop trailing whitespace.
        assertTrue(encoded, encoded.endsWith("tail=20"));
        InputStream decoded = MimeUtility.decode(new ByteArrayInputStream(out.toByteArray()), "quoted-printable");
        assertEquals(text, new String(decoded.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void base64WordHasNoLineBreaksAndItsEncodedLength() throws Exception {
        String text = "a text longer than the 57 bytes that make one line of Base64 output";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String word = encode(new Base64OutputStream(out), out, text);
        // The text spans more than one 57-byte Base64 line, so matching encodedLength shows that
        // no line breaks were added.
        assertEquals(Base64OutputStream.encodedLength(text.getBytes(StandardCharsets.UTF_8)), word.length());
        assertEquals(text, MimeUtility.decodeWord("=?UTF-8?B?" + word + "?="));
    }

    @Test
    public void lineReaderSplitsOnLfCrAndCrLfAndKeepsAnUnendedLastLine() throws Exception {
        // CR alone, LF alone and CRLF each end one line; the CRLF pair counts once, not as an
        // empty line between.
        LineReader reader = new LineReader(new ByteArrayInputStream("one\ntwo\rthree\r\nfour".getBytes(StandardCharsets.US_ASCII)));
        for (String line : new String[] { "one", "two", "three", "four" }) {
            assertEquals(line, reader.readLine());
        }
        assertNull(reader.readLine());
    }
}
