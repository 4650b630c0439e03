/*
 * Turns a byte stream into text, one line at a time, for subclasses that set the atom and line
 * sizes and write each atom. encodeBuffer fills a buffer of bytesPerLine bytes and wraps it in the
 * line prefix and suffix hooks. It hands the buffer to encodeAtom in bytesPerAtom chunks, and the
 * last chunk gets whatever bytes remain. encodeBufferPrefix must run first, because it creates the
 * print stream that encodeLineSuffix writes to.
 */
package com.garlafen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class CharacterEncoder {
    /**
     *  Stream that understands "printing"
     *  
     **/
    protected PrintStream printStream;

    /** Stream sent here is the output stream to the encoded stream */
    protected void encodeBufferPrefix(OutputStream stream) {
        printStream = new PrintStream(stream);
    }

    protected void encodeBufferSuffix(OutputStream stream) {
    }

    protected void encodeLinePrefix(OutputStream stream, int length) {
    }

    protected void encodeLineSuffix(OutputStream stream) {
        printStream.println();
    }

    abstract protected int bytesPerAtom();

    abstract protected int bytesPerLine();

    protected abstract void encodeAtom(OutputStream outStream, byte data[], int offset,
                              int len)
        throws IOException;

    /**
     * Reads byte by byte until the buffer is full or the stream ends, so a count below
     * buffer.length means the input is exhausted.
     */
    protected int readInputStream(InputStream in, byte buffer[])
    throws IOException {
        int offset = 0 ;

        for(int i = 0; i < buffer.length; ++i) {
            int x = in.read();
            if (x == -1)
                return offset;
            offset++;
            buffer[i] = (byte)x;
        }
        return offset;
    }

    public String encode(byte aBuffer[]) {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(aBuffer);
        try {
            encodeBuffer(inStream, outStream); 
            // ISO-8859-1 maps each output byte to exactly one char.
            return outStream.toString("8859_1");
        }
        catch (Exception IOException) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encodeBuffer(InputStream inStream, OutputStream outStream) 
      throws IOException {
        int j;
        int numBytes;
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        while(true) {
            numBytes = readInputStream(inStream, tmpbuffer);
            if (numBytes  == 0)
                break;
            encodeLinePrefix(outStream, numBytes);
            for(j=0; j < numBytes; j+= bytesPerAtom()){
                // Example with 3-byte atoms: a 4-byte line gives a full atom at offset 0, then j
                // becomes 3 and 6 exceeds 4, so the atom at offset 3 gets length 1.
                if ((j + bytesPerAtom()) <= numBytes)
                   encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                else
                   encodeAtom(outStream, tmpbuffer, j, (numBytes)- j);
               }
            // A short line can only be the last one, so it gets no line suffix; with 57-byte
            // lines, 60 bytes give a full line with a suffix and then a 3-byte line without one.
            if (numBytes < bytesPerLine())
                break;
            else
                encodeLineSuffix(outStream);
        }
        encodeBufferSuffix(outStream);
    }

}
