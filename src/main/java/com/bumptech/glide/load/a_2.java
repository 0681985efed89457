/*
 * Asks a list of ImageHeaderParser objects, in list order, for an int or an ImageType about one
 * image held as a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. Each entry point
 * wraps its source in a g_2 or h_2 callback that runs one parser and then does that source's
 * after-step. d or h drive the loop and stop at the first real answer. -1 and UNKNOWN mean no
 * answer, both per parser and overall, including for a null source or an empty list.
 */
package com.bumptech.glide.load;

import U1.b_2;

import a2.z_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a_2 {

    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Each parser gets a fresh z_2 over a new FileInputStream on the descriptor from rewinder.a(),
     * so this path never marks or resets. z_2.f() and rewinder.a() are called after the parser
     * whether it returns or throws.
     */
    public static int a(List list, ParcelFileDescriptorRewinder rewinder, b_2 pool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                z_2 bufferedStream = null;
                int orientation;
                try {
                    bufferedStream = new z_2(new FileInputStream(rewinder.a().getFileDescriptor()), pool);
                    orientation = parser.b(bufferedStream, pool);
                } catch (Throwable e) {
                    if (bufferedStream != null) {
                        bufferedStream.f();
                    }
                    rewinder.a();
                    // Rethrowing ends the whole search, so parsers after a failing one are never
                    // tried.
                    throw e;
                }
                bufferedStream.f();
                rewinder.a();
                return orientation;
            }
        });
    }

    public static int b(List list, InputStream stream, b_2 pool) throws IOException {
        if (stream == null) {
            return -1;
        }
        // The later reset needs mark support, so a stream without it is wrapped in z_2 first.
        if (!stream.markSupported()) {
            stream = new z_2(stream, pool);
        }
        // Mark the start so every parser can read the stream from the beginning
        stream.mark(5242880);
        // A new local is needed because the anonymous class may only capture an effectively final
        // variable, and stream was reassigned above.
        InputStream markedStream = stream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(markedStream, pool);
                } finally {
                    // After each parser the stream goes back to the mark even if the parser
                    // throws. Reading past the 5,242,880-byte (5 MiB) read limit can make reset
                    // fail with an IOException.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List list, ByteBuffer buffer, b_2 pool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(buffer, pool);
                } finally {
                    // All parsers share one buffer, and m2.a_2.d is applied to it after each
                    // parser, on return or throw.
                    m2.a_2.d(buffer);
                }
            }
        });
    }

    // Returns the first result other than -1 that one of the parsers delivers
    public static int d(List list, g_2 callback) throws IOException {
        // An empty list skips the loop and gives -1; the size is read once, so the list must not
        // change while the search runs.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int result = callback.a((ImageHeaderParser) list.get(i));
            // For example, if the first parser gives -1 and the second gives 6, d returns 6 and
            // the third parser is never called.
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType e(List list, ParcelFileDescriptorRewinder rewinder, b_2 pool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                z_2 bufferedStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    bufferedStream = new z_2(new FileInputStream(rewinder.a().getFileDescriptor()), pool);
                    type = parser.c(bufferedStream);
                } catch (Throwable e) {
                    if (bufferedStream != null) {
                        bufferedStream.f();
                    }
                    rewinder.a();
                    throw e;
                }
                bufferedStream.f();
                rewinder.a();
                return type;
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List list, InputStream stream, b_2 pool) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new z_2(stream, pool);
        }
        // Mark the start so every parser can read the stream from the beginning
        stream.mark(5242880);
        InputStream markedStream = stream;
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Works like c but without a pool: each parser gets the buffer through parser.a.
     */
    public static ImageHeaderParser.ImageType g(List list, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(buffer);
                } finally {
                    m2.a_2.d(buffer);
                }
            }
        });
    }

    // Returns the first type other than UNKNOWN that one of the parsers delivers
    public static ImageHeaderParser.ImageType h(List list, h_2 callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = callback.a((ImageHeaderParser) list.get(i));
            // A parser that reports UNKNOWN counts as no answer, so the next parser is tried.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
