/*
 * Exercises the static header lookups over a list of parsers. With no parsers, orientation is -1
 * and type is UNKNOWN for both stream and buffer input. With the default parser, the PNG signature
 * is found both from a stream without mark support and from a ByteBuffer.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderTest {

    /**
     * Only the stream overloads take this pool; the buffer overload reads the bytes directly.
     */
    private final LruArrayPool pool = new LruArrayPool();
    /**
     * 32 bytes, of which only the first eight are set below; the rest stay zero.
     */
    private final byte[] png = new byte[32];

    {
        // Runs for each test, since JUnit builds a fresh instance per test method.
        System.arraycopy(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, png, 0, 8);
    }

    @Test
    public void noParsersGiveUnknown() throws Exception {
        assertEquals(-1, ImageHeaderParsers.getOrientation(Collections.emptyList(), new ByteArrayInputStream(png), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(Collections.emptyList(), new ByteArrayInputStream(png), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsers.getType(Collections.emptyList(), ByteBuffer.wrap(png)));
    }

    @Test
    public void defaultParserFindsPngInUnmarkableStreamAndBuffer() throws Exception {
        List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
        // PushbackInputStream cannot mark/reset, so it must be wrapped
        assertEquals(ImageType.PNG, ImageHeaderParsers.getType(parsers, new PushbackInputStream(new ByteArrayInputStream(png)), pool));
        assertEquals(ImageType.PNG, ImageHeaderParsers.getType(parsers, ByteBuffer.wrap(png)));
    }
}
