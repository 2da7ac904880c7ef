package com.zallalio.barcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Splits the content at ECI designators and decodes each segment with the charset named by the
 * designator before it.
 */
public class BarcodeCharsetDecoder {
	String mDetectedCharsetName = "";
	int mNumberOfCharsets=0;
	
	private static String addDetectedEncoding(String previousEncoding, String name) {
		if(!previousEncoding.isEmpty()) {
			return previousEncoding + ";" + name;
		}
		return name;
	}

	/**
	 * Decodes partLength bytes from previousResult.position and returns previousEncoding with the
	 * charset used appended. A zero or negative length, or a null charset name, appends nothing
	 * and keeps previousEncoding.
	 */
	private static String appendPartToStringBuilder(EciSearchResult previousResult,
			ByteBuffer buffer, int partLength, StringBuilder stringBuilder, String previousEncoding, String[] guessEncodings) {
		if (partLength > 0) {
			((Buffer) buffer).position(previousResult.position);
			// Charset.forName throws IllegalArgumentException for an illegal or unsupported name.
			// In that case the part is skipped and the position moves past it.
			try {
				//In case we cannot transmit the charset name, we can try to extract it from the content itself
				String encoding = getCharsetName(previousResult, buffer, partLength, guessEncodings);
				if(encoding!=null) {
					final Charset charset = Charset.forName(encoding);
					//reset the position back to previous position
					((Buffer) buffer).position(previousResult.position);

					final byte[] byteArray = new byte[partLength];
					//read the data to the bytearray
					buffer.get(byteArray, 0, partLength);
					ByteBuffer inputBuffer = ByteBuffer.wrap(byteArray);
					//decode content bytes to CharBuffer using the charset and store decoded string to stringBuilder
					stringBuilder.append(charset.decode(inputBuffer).toString());
					previousEncoding = addDetectedEncoding(previousEncoding, encoding);
				}
			} catch (IllegalArgumentException e) {
				//set the position to the next position
				((Buffer) buffer).position(previousResult.position + partLength);
			}
		}
		return previousEncoding;
	}

	/**
	 * Decodes the barcode content to string using the provided byte buffer
	 * @param buffer The barcode content as bytes
	 * @return DecodeResult The decoded string and the charsets that were present in the content
	 */
	public final static DecodeResult decode(ByteBuffer buffer) {
		return decode(buffer, null);
	}

	/**
	 * Decodes the barcode content to string using the provided byte buffer
	 * @param buffer The barcode content as bytes
	 * @param guessCharsets The charset names will be used for guessing the encoding if needed
	 * @return DecodeResult The decoded string and the charsets that were present in the content
	 */
	public static DecodeResult decode(ByteBuffer buffer, String[] guessCharsets) {
		StringBuilder stringBuilder = new StringBuilder();
		String encoding = "";
		((Buffer) buffer).rewind();
		EciSearchResult previousResult;
		EciSearchResult result = findNextEciPart(buffer);
		if (result.eciValue == -1) {
			((Buffer) buffer).position(result.position);
			previousResult = new EciSearchResult(0, -1);
			encoding = appendPartToStringBuilder(previousResult, buffer, buffer.limit(), stringBuilder, "", guessCharsets);
			return new DecodeResult(stringBuilder.toString(), encoding);
		} else {
			previousResult = new EciSearchResult(0, -1);
			// A designator is seven bytes long, so result.position - 7 is the backslash. For
			// example, a designator ending at 9 leaves 2 leading bytes, which are decoded by
			// guessing.
			if (result.eciValue != -1 && result.position > 7) {
				encoding = appendPartToStringBuilder(previousResult, buffer, result.position - 7, stringBuilder, "", guessCharsets);
			}
			((Buffer) buffer).position(result.position);
			// Each segment runs from the end of one designator to the backslash of the next, and
			// uses the earlier designator's charset. For example, designators ending at 9 and 20
			// give bytes 9 to 13.
			while (result.eciValue != -1) {
				previousResult = result;
				result = findNextEciPart(buffer);
				if (result.eciValue != -1) {
					encoding=appendPartToStringBuilder(
							previousResult, buffer, result.position - 7 - previousResult.position, stringBuilder, encoding, guessCharsets);
					((Buffer) buffer).position(result.position);
				} else {
					encoding=appendPartToStringBuilder(
							previousResult, buffer, buffer.limit() - previousResult.position, stringBuilder, encoding, guessCharsets);
				}
			}
		}
		
		return new DecodeResult(stringBuilder.toString(), encoding);
	}
	
	// An ECI designator is a backslash followed by six digits
	private final static EciSearchResult findNextEciPart(ByteBuffer buffer) {
		// Consumes bytes from the current position. A backslash without six digits after it counts
		// as content. On a match the returned position is just past the digits. Otherwise it is
		// the limit, with value -1.
		while (buffer.remaining() > 0) {
			byte currentByte = buffer.get();
			if (currentByte == '\\' && buffer.remaining() >= 6) {
				int currentPosition = buffer.position();
				if (Character.isDigit(buffer.get(currentPosition))) {
					if (Character.isDigit(buffer.get(currentPosition + 1))) {
						if (Character.isDigit(buffer.get(currentPosition + 2))) {
							if (Character.isDigit(buffer.get(currentPosition + 3))) {
								if (Character.isDigit(buffer.get(currentPosition + 4))) {
									if (Character.isDigit(buffer.get(currentPosition + 5))) {
										byte[] eci = new byte[6];
										buffer.get(eci, 0, 6);
										return new EciSearchResult(
												currentPosition + 6,
												Integer.parseInt(new String(eci)));
									}
								}
							}
						}
					}
				}
			}
		}
		return new EciSearchResult(buffer.limit(), -1);
	}
	
	private static String getCharsetName(EciSearchResult previousResult,
			ByteBuffer buffer, int partLength, String[] guessCharsets) {
		String name;
		// Without an ECI value the charset is guessed from the bytes, which advances the buffer by
		// partLength. An ECI value with no known character set gives null.
		if (previousResult.eciValue == -1) {
			final byte[] byteArray = new byte[partLength];
			//read the data to the bytearray
			buffer.get(byteArray, 0, partLength);
			name = StringUtils.guessEncoding(byteArray, guessCharsets);
		} else {
			CharacterSetECI currentSegmentCharacterSet = CharacterSetECI.getCharacterSetECIByValue(previousResult.eciValue);
			name = currentSegmentCharacterSet != null ? currentSegmentCharacterSet.name() : null;
		}
		
		return name;
	}
}
