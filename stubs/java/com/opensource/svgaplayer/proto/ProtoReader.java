/*
 * Stands in for SVGAPlayer's protobuf reader (SVGAPlayer is not served by any registry here): reads the protocol-buffer wire format that .svga 2.x files are written in (varints, fixed 32/64-bit values and length-delimited fields).
 */
package com.opensource.svgaplayer.proto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class ProtoReader {
    private final byte[] data;
    private int pos;
    private final int end;

    ProtoReader(byte[] data) {
        this(data, 0, data.length);
    }

    private ProtoReader(byte[] data, int start, int end) {
        this.data = data;
        this.pos = start;
        this.end = end;
    }

    boolean hasMore() {
        return pos < end;
    }

    /** The next tag: field number << 3 | wire type. */
    int tag() throws IOException {
        return (int) varint();
    }

    long varint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= end) {
                throw new IOException("truncated varint");
            }
            byte b = data[pos++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }

    float fixed32Float() throws IOException {
        if (pos + 4 > end) {
            throw new IOException("truncated fixed32");
        }
        int bits = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16 | (data[pos + 3] & 0xff) << 24;
        pos += 4;
        return Float.intBitsToFloat(bits);
    }

    byte[] bytes() throws IOException {
        int length = (int) varint();
        if (length < 0 || pos + length > end) {
            throw new IOException("truncated bytes");
        }
        byte[] out = new byte[length];
        System.arraycopy(data, pos, out, 0, length);
        pos += length;
        return out;
    }

    String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    ProtoReader message() throws IOException {
        int length = (int) varint();
        if (length < 0 || pos + length > end) {
            throw new IOException("truncated message");
        }
        ProtoReader sub = new ProtoReader(data, pos, pos + length);
        pos += length;
        return sub;
    }

    void skip(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                varint();
                break;
            case 1:
                pos += 8;
                break;
            case 2:
                pos += (int) varint();
                break;
            case 5:
                pos += 4;
                break;
            // Group wire types 3 and 4 end decoding here with an IOException, while Wire's reader
            // skips groups.
            default:
                throw new IOException("unsupported wire type " + (tag & 7));
        }
        if (pos > end) {
            throw new IOException("truncated field");
        }
    }
}
