package app.gift.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * A class responsible for reading a GIF header ({@link GifHeader}) from GIF image data, which can later
 * be used to decode the frames of the GIF. A header status of 0 means OK, 1 a format error.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class GifHeaderParser {
    public ByteBuffer buffer;

    // header must be set before parsing, because err() and every failing read write to it.
    public GifHeader header;

    // Raw data read working array.
    public final byte[] block = new byte[256];

    // Size of the last sub-block read by readBlock, in the range 0..255. A value of 0 marks the
    // block terminator.
    public int blockSize = 0;

    /**
     * Parses a GIF image header, without parsing the frame data for each frame. This "skims" over
     * the image and is useful for situations in which only the image size is required.
     *
     * @return the resulting header object.
     */
    @NonNull
    public final GifHeader parseHeader() {
        // Check that we actually have data.
        if (buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        // A header already in error is returned without reading anything.
        if (err()) {
            return header;
        }
        // Header signature.
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        // Only the "GIF" prefix is checked, so the version in the remaining three bytes is
        // ignored.
        if (!id.toString().startsWith("GIF")) {
            header.status = 1;
        } else {
            // Logical screen descriptor: logical screen size.
            header.width = readShort();
            header.height = readShort();
            // packed fields
            int packed = readByte();
            header.gctFlag = (packed & 0x80) != 0; // Global color table flag.
            // The size is 2^(n+1), e.g. low bits 0 give 2 and low bits 7 give 256. It therefore
            // always fits the 256-entry table.
            header.gctSize = (int) Math.pow(2, (packed & 0x07) + 1); // Global color table size.
            header.bgIndex = readByte(); // Background color index.
            readByte(); // Pixel aspect ratio
            if (header.gctFlag && !err()) {
                header.gct = readColorTable(header.gctSize);
                if (!err()) {
                    header.bgColor = header.gct[header.bgIndex];
                }
            }
        }
        if (!err()) {
            // Parse all frame data once we know the dimensions of the image.
            boolean done = false;
            while (!(done || err()) && header.frameCount <= Integer.MAX_VALUE) {
                int code = readByte();
                switch (code) {
                    case 0x2C: { // Image separator.
                        // This reuses the frame started by a preceding graphics control extension,
                        // or creates one with default fields.
                        if (header.currentFrame == null) {
                            header.currentFrame = new GifFrame();
                        }
                        // Image descriptor.
                        header.currentFrame.ix = readShort();
                        header.currentFrame.iy = readShort();
                        header.currentFrame.iw = readShort();
                        header.currentFrame.ih = readShort();
                        int packed = readByte();
                        boolean lctFlag = (packed & 0x80) != 0; // Local color table flag.
                        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
                        header.currentFrame.interlace = (packed & 0x40) != 0; // Interlace flag.
                        if (lctFlag) {
                            header.currentFrame.lct = readColorTable(lctSize); // Read table.
                        } else {
                            header.currentFrame.lct = null;
                        }
                        // Save this as the decoding position pointer.
                        header.currentFrame.bufferFrameStart = buffer.position();
                        // Skip the pixel data to advance the buffer.
                        readByte();
                        skip();
                        if (err()) {
                            break;
                        }
                        // A frame is counted and added only if its data was skipped without error.
                        header.frameCount++;
                        // Add image to frame.
                        header.frames.add(header.currentFrame);
                        break;
                    }
                    case 0x21: // Extension.
                        code = readByte();
                        switch (code) {
                            case 0xF9: { // Graphics control extension.
                                // Each graphics control extension starts a new frame record, which
                                // the next image descriptor fills in.
                                header.currentFrame = new GifFrame();
                                readByte(); // Block size.
                                int packed = readByte(); // Packed fields.
                                // Bits 2-4 hold the disposal method and bit 0 the transparency
                                // flag, e.g. packed 0x09 gives disposal 2 with transparency.
                                header.currentFrame.dispose = (packed & 0x1c) >> 2; // Disposal method.
                                if (header.currentFrame.dispose == 0) {
                                    header.currentFrame.dispose = 1; // Elect to keep old image if discretionary.
                                }
                                header.currentFrame.transparency = (packed & 0x01) != 0; // Transparency flag.
                                int delayInHundredths = readShort();
                                // Delays of 0 or 1 hundredths become 100 ms. Otherwise the value
                                // is scaled, e.g. 5 becomes 50 ms.
                                if (delayInHundredths < 2) { // Treat missing or tiny delays as 10.
                                    delayInHundredths = 10;
                                }
                                header.currentFrame.delay = delayInHundredths * 10; // Delay in ms.
                                header.currentFrame.transIndex = readByte(); // Transparent color index.
                                readByte(); // Block terminator.
                                break;
                            }
                            case 0xFF: { // Application extension.
                                readBlock();
                                StringBuilder app = new StringBuilder();
                                for (int i = 0; i < 11; i++) {
                                    app.append((char) block[i]);
                                }
                                if (app.toString().equals("NETSCAPE2.0")) {
                                    // Netscape extension sub-blocks; the loop count bytes are read but unused.
                                    do {
                                        readBlock();
                                        // Sub-block id 1 carries the loop count.
                                        if (block[0] == 1) {
                                            byte b1 = block[1];
                                            byte b2 = block[2];
                                        }
                                        // A zero-size sub-block ends the extension.
                                        if (blockSize <= 0) {
                                            break;
                                        }
                                    } while (!err());
                                } else {
                                    // Don't care.
                                    skip();
                                }
                                break;
                            }
                            case 0x01: // Plain text extension.
                            case 0xFE: // Comment extension.
                            default: // Uninteresting extension.
                                skip();
                        }
                        break;
                    case 0x3B: // Terminator.
                        done = true;
                        break;
                    // Any other byte flags a format error, which stops the loop through err().
                    default: // Bad byte.
                        header.status = 1;
                }
            }
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }
        return header;
    }

    /**
     * Returns true if an error was encountered during parsing/decoding.
     */
    public final boolean err() {
        return header.status != 0;
    }

    /**
     * Reads a single byte as an unsigned value; 0 on error.
     */
    public final int readByte() {
        int b = 0;
        try {
            // Masking gives 0..255. On underflow the error is flagged and 0 is returned, so
            // callers keep reading zeros until they check err().
            b = buffer.get() & 0xFF;
        } catch (Exception e) {
            header.status = 1;
        }
        return b;
    }

    /**
     * Reads next 16-bit value.
     */
    public final int readShort() {
        // GIF stores 16-bit values little-endian, so the buffer must be in LITTLE_ENDIAN order.
        // The result is signed, so values above 32767 come out negative.
        return buffer.getShort();
    }

    /**
     * Reads next variable length block.
     */
    public final void readBlock() {
        // At most 255, so it always fits the 256-byte block array.
        blockSize = readByte();
        if (blockSize > 0) {
            try {
                int n = 0;
                while (n < blockSize) {
                    int count = blockSize - n;
                    // A bulk get either copies all the requested bytes or throws, so this loop
                    // completes in one pass.
                    buffer.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                Log.isLoggable(TAG, Log.DEBUG);
                header.status = 1;
            }
        }
    }

    private static final String TAG = GifHeaderParser.class.getSimpleName();

    /**
     * Reads color table as 256 RGB integer values.
     *
     * @param ncolors int number of colors to read.
     * @return int array containing 256 colors (packed ARGB with full alpha), or null on a format error.
     */
    public final int[] readColorTable(int ncolors) {
        // For example, 256 colors need 768 bytes.
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        try {
            // On underflow the bulk get copies nothing, and null is returned.
            buffer.get(c);
            // The table is always 256 entries, whatever ncolors is, so any 8-bit index stays in
            // bounds.
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[j++] & 0xFF;
                int g = c[j++] & 0xFF;
                int b = c[j++] & 0xFF;
                // Packs to opaque ARGB, e.g. r=0x12, g=0x34, b=0x56 gives 0xFF123456.
                tab[i++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable(TAG, Log.DEBUG);
            header.status = 1;
        }
        return tab;
    }

    /**
     * Skips variable length blocks up to and including next zero length block.
     */
    public final void skip() {
        int blockSize;
        do {
            blockSize = readByte();
            ((Buffer) buffer).position(Math.min(buffer.position() + blockSize, buffer.limit()));
        } while (blockSize > 0);
    }
}
