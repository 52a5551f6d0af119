/*
 * Copies bytes from an input stream to an output stream through a fixed-size buffer, optionally
 * closing both afterwards, and builds a byte array on top of that copy; the closeQuietly helpers
 * close a descriptor or stream and discard any IOException.
 */
package com.google.android.gms.common.util;

import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils
{
    /**
     * Uses a 1024-byte buffer; the returned count is the number of bytes written.
     */
    public static long copy(final InputStream inputStream, final OutputStream outputStream, final boolean closeStreams) throws IOException {
        return copy(inputStream, outputStream, closeStreams, 1024);
    }
    
    /**
     * A read may return fewer bytes than the buffer holds, so a 2500-byte stream with a 1024
     * buffer moves 1024, 1024, then 452 bytes and returns 2500; with closeStreams set, the finally
     * block closes both streams even when a read or write throws.
     */
    public static long copy(final InputStream inputStream, final OutputStream outputStream, final boolean closeStreams, final int bufferSize) throws IOException {
        final byte[] buffer = new byte[bufferSize];
        long total = 0L;
        try {
            while (true) {
                final int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    return total;
                }
                outputStream.write(buffer, 0, read);
                total += read;
            }
        }
        finally {
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }
    
    public static void closeQuietly(final ParcelFileDescriptor parcelFileDescriptor) {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            }
            catch (IOException ex) {}
        }
    }
    
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException ex) {}
        }
    }
    
    /**
     * The whole stream is held in memory; closing a ByteArrayOutputStream has no effect, so
     * closeStreams matters only for the input.
     */
    public static byte[] toByteArray(final InputStream inputStream, final boolean closeStreams) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream, closeStreams);
        return byteArrayOutputStream.toByteArray();
    }
}
