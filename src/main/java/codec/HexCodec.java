/*
 * Converts between raw bytes and hexadecimal text held as ASCII bytes, two characters per byte
 * with the high nibble first, using two lookup tables built once when the class loads. Decoding
 * accepts either letter case and returns null on null input, odd length or a non-hex character;
 * encoding always emits upper case.
 */
package codec;

public abstract class HexCodec {
    public static final byte[] decodeTable;
    public static final byte[] encodeTable;

    public static byte[] decode(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int len = bytes.length;
        if (len % 2 != 0) {
            return null;
        }

        final byte[] out = new byte[len / 2];
        for (int i = 0; i < out.length; i++) {
            // Masking with 0xff turns a negative byte into an index from 128 to 255, which the
            // table maps to -1 instead of going out of bounds.
            byte dec0 = decodeTable[bytes[i * 2] & 0xff];
            if (dec0 == -1) {
                return null;
            }
            byte dec1 = decodeTable[bytes[i * 2 + 1] & 0xff];
            if (dec1 == -1) {
                return null;
            }
            // For "4a", dec0 is 4 and dec1 is 10, giving 0x4a, or 74.
            out[i] = (byte) (dec0 << 4 | dec1);
        }
        return out;
    }

    public static byte[] encode(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int len = bytes.length;
        final byte[] hex = new byte[len * 2];

        for (int i = 0; i < len; i++) {
            // The shift sign-extends a negative byte, so the mask is needed. For -1 (0xFF), -1 >>
            // 4 is still -1, and & 0xf gives 15, which encodes as 'F'.
            int idx0 = bytes[i] >> 4 & 0xf;
            int idx1 = bytes[i] & 0xf;
            hex[i * 2] = encodeTable[idx0];
            hex[i * 2 + 1] = encodeTable[idx1];
        }
        return hex;
    }

    static {
        // Every byte that is not a hex digit maps to -1.
        decodeTable = new byte[256];
        for (char ch = 0; ch < decodeTable.length; ch++) {
            decodeTable[ch] = (byte) (-1);
        }
        for (char ch = '9'; ch >= '0'; ch--) {
            decodeTable[ch] = (byte) (ch - '0');
        }
        for (char ch = 'F'; ch >= 'A'; ch--) {
            decodeTable[ch] = (byte) (ch - 'A' + 10);
        }
        for (char ch = 'f'; ch >= 'a'; ch--) {
            decodeTable[ch] = (byte) (ch - 'a' + 10);
        }
    }

    static {
        // Encodes with upper-case digits.
        encodeTable = new byte[16];
        for (int i = 0; i < 10; i++) {
            encodeTable[i] = (byte) (48 + i);
        }
        for (int i = 10; i <= 15; i++) {
            encodeTable[i] = (byte) ('A' - 10 + i);
        }
    }
}
