/*
 * Encodes bytes as Base64 text by supplying the atom size, line size and per-atom step that the
 * CharacterEncoder it extends calls.
 */
package codec.text;

import com.garlafen.CharacterEncoder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder: three bytes make four characters, 57 bytes a line.
 */
public class TextEncoder extends CharacterEncoder {

	private static final char[] ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	@Override
	protected int bytesPerAtom() {
		return 3;
	}

	@Override
	protected int bytesPerLine() {
		return 57;
	}

	@Override
	protected void encodeAtom(OutputStream outStream, byte[] data, int offset, int len)
			throws IOException {
		int bits = (data[offset] & 0xff) << 16;
		if (len > 1) {
			bits |= (data[offset + 1] & 0xff) << 8;
		}
		if (len > 2) {
			bits |= data[offset + 2] & 0xff;
		}
		// Writes one character per six bits present and pads the rest: one byte 0x4D gives bits
		// 0x4D0000, sixes 19 and 16, so "TQ==".
		for (int i = 0; i < 4; i++) {
			outStream.write(i <= len ? ALPHABET[(bits >> (18 - 6 * i)) & 0x3f] : '=');
		}
	}
}
