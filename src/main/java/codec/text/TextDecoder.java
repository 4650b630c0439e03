package codec.text;

import java.util.Base64;

/**
 * Decodes what TextEncoder writes, line breaks included.
 */
public class TextDecoder {

	public byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
