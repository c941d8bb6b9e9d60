/*
 * Builds a Board from a fixed-layout header array plus a DataInput stream that follows it.
 * readVersion reads a tag at bytes 1080–1083 and turns it into a count, which sizes the flag list
 * and each cell's record block. readChunk takes the title, slot table and palette size from the
 * header. It then pulls cell light data and after that 31 section payloads from the stream, in
 * that order, so the stream must start at the first cell.
 */
package unnamed;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class ChunkDecoder {
	/**
	 * Big-endian unsigned 16-bit read: the bytes 0x01, 0x02 give 258.
	 */
	private static int readShort(byte[] data, int offset) {
		return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
	}

	private static String readAscii(byte[] data, int offset, int length) {
		byte[] bytes = new byte[length];

		// Any byte below 32 becomes a space, and because Java bytes are signed this includes every
		// byte with the high bit set.
		for (int i = 0; i < length; ++i) {
			byte b = data[offset + i];
			if (b < 32) {
				b = 32;
			}

			bytes[i] = b;
		}

		try {
			return new String(bytes, 0, length, TypeChecks.xorDecode(""));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public static boolean hasData(byte[] data) {
		boolean valid = false;
		if (readVersion(data) > 0) {
			valid = true;
		}

		return valid;
	}

	/**
	 * Needs an array of at least 1084 bytes. For the first tag the version is two ASCII digits at
	 * 1080–1081, so '1','2' give 12; the second tag uses a single digit; four tags give 4; any
	 * other tag gives 0, which hasData and readChunk treat as invalid.
	 */
	private static int readVersion(byte[] data) {
		int dataSection = data[1082] << 8 | data[1083];
		switch (dataSection) {
			case 17224:
				return (data[1080] - 48) * 10 + (data[1081] - 48);
			case 18510:
				return data[1080] - 48;
			case 19233:
			case 19246:
			case 21550:
			case 21556:
				return 4;
			default:
				return 0;
		}
	}

	private static byte lightToByte(int val) {
		int intensity;
		// Inputs below 32 and negative table differences give zero intensity. Otherwise the
		// difference is scaled by 12/16384 and then halved with rounding up, so a scaled value of
		// 5 becomes 2 + 1 = 3.
		if (val < 32) {
			intensity = 0;
		} else {
			int diff = Tables.lookup(7256) - Tables.lookup(val);
			if (diff < 0) {
				intensity = 0;
			} else {
				intensity = diff * 12 >> 14;
				intensity = (intensity >> 1) + (intensity & 1);
			}
		}

		return (byte) intensity;
	}

	private static int countPalette(byte[] data) {
		int count = 0;

		// Returns one more than the largest 7-bit slot value among the 128 bytes at 952, so the
		// result is at least 1; a largest value of 9 gives 10 cells.
		for (int i = 0; i < 128; ++i) {
			int index = data[952 + i] & 127;
			if (index >= count) {
				count = index + 1;
			}
		}

		return count;
	}

	private static WorldData readSection(byte[] dataBytes, int sectionNum, DataInput dataStream) throws IOException {
		// Section headers are 30 bytes each, starting at offset 20: section 1 sits at 20 and
		// section 31 at 920. Each holds 22 name bytes and then five fields.
		int sectionBase = (sectionNum - 1) * 30 + 20;
		WorldData data = new WorldData();
		data.name = readAscii(dataBytes, sectionBase, 22);
		SectionData section = new SectionData();
		section.flags = 8287;
		// The length fields count 16-bit words, which is why each one is doubled.
		int palSize = readShort(dataBytes, sectionBase + 22) << 1;
		// The low nibble is shifted into the range 0..240, and values above 127 wrap to negative:
		// nibble 9 gives 144, then -112.
		section.yOffset = (dataBytes[sectionBase + 24] & 15) << 4;
		if (section.yOffset > 127) {
			section.yOffset -= 256;
		}

		section.bits = dataBytes[sectionBase + 25] & 127;
		int blockSize = readShort(dataBytes, sectionBase + 26) << 1;
		int lightSize = readShort(dataBytes, sectionBase + 28) << 1;
		// Light lengths under 4 are treated as no light data.
		if (lightSize < 4) {
			lightSize = 0;
		}

		byte[] compactData = new byte[palSize];
		short[] fulldata = new short[palSize];

		try {
			dataStream.readFully(compactData);
		} catch (EOFException e) {
			System.out.println(Messages.decodeString("") + sectionNum + TypeChecks.xorDecode(""));
		}

		// Each byte becomes the high byte of a short with its sign kept: 0x7F gives 0x7F00, while
		// 0x80 gives a negative value.
		for (int i = 0; i < compactData.length; ++i) {
			fulldata[i] = (short) (compactData[i] << 8);
		}

		section.setData(fulldata, blockSize, lightSize, false);
		data.setVersion(1);
		data.setSection(0, section);
		return data;
	}

	// Reverses the per-character XOR applied to the class's string constants.
	public static String decodeString(String arg) {
		// Working backwards from the last character, characters are XORed alternately with 101 (i)
		// and 23 (y); an empty argument gives an empty string.
		int a = 4 << 4 ^ 1 << 1;
		int d = arg.length();
		char[] cs = new char[d];
		int y = 2 << 3 ^ (2 ^ 5);
		int u = d - 1;
		int i = (3 ^ 5) << 4 ^ 5;
		while (u >= 0) {
			cs[u] = (char) (arg.charAt(u) ^ i);
			u--;
			if (u < 0) {
				break;
			}
			cs[u] = (char) (arg.charAt(u) ^ y);
			u--;
		}
		return new String(cs);
	}

	public static Board readChunk(byte[] dataBytes, DataInput dataStream) throws IOException {
		int version = readVersion(dataBytes);
		if (version < 1) {
			throw new IllegalArgumentException(Messages.decodeString(""));
		} else {
			Board chunk = new Board();
			chunk.title = readAscii(dataBytes, 0, 20);
			chunk.spare = 64;
			chunk.width = 12288;
			chunk.cellCount = 6;
			chunk.rows = 125;
			chunk.setFlagCount(version);

			for (int i = 0; i < version; ++i) {
				int flags = 64;
				// Flags repeat with a period of four, so version 4 gives 64, 192, 192, 64.
				if ((i & 3) == 1 || (i & 3) == 2) {
					flags = 192;
				}

				chunk.setFlag(i, flags);
			}

			int gridSize = dataBytes[950] & 127;
			int offset = dataBytes[951] & 127;
			// An out-of-range column offset falls back to 0.
			if (offset >= gridSize) {
				offset = 0;
			}

			chunk.columns = offset;
			chunk.setSlotCount(gridSize);

			for (int i = 0; i < gridSize; ++i) {
				int slot = dataBytes[952 + i] & 127;
				chunk.setSlot(i, slot);
			}

			gridSize = countPalette(dataBytes);
			chunk.setCells(gridSize);

			// Cells consume the stream before the sections do, and each cell takes 256 × version
			// bytes.
			for (int i = 0; i < gridSize; ++i) {
				ByteArrayReader light = readLightData(dataStream, version);
				chunk.setCell(i, light);
			}

			chunk.setRowSlotCount(31);

			// Sections are numbered 1 to 31 because readSection works out its header offset from
			// that number.
			for (int i = 1; i <= 31; ++i) {
				WorldData section = readSection(dataBytes, i, dataStream);
				chunk.setRowSlot(i, section);
			}

			return chunk;
		}
	}

	private static ByteArrayReader readLightData(DataInput dataStream, int version) throws IOException {
		ByteArrayReader data = new ByteArrayReader();
		data.state = 64;
		byte[] datum = new byte[64 * version * 4];
		byte[] dataz = new byte[64 * version * 5];
		dataStream.readFully(datum);
		int i = 0;

		// Each 4-byte input record becomes a 5-byte output record, and output byte j+2 is never
		// written, so it stays 0. For example, the input 0x1A,0x00,0x35,0x00 gives light from
		// 0xA00, a second byte of 0x10|0x3 = 0x13, and id 5 with meta 0, which is remapped to 3.
		for (int j = 0; i < datum.length; i += 4) {
			dataz[j] = lightToByte((datum[i] & 15) << 8 | datum[i + 1] & 255);
			dataz[j + 1] = (byte) (datum[i] & 16 | (datum[i + 2] & 240) >> 4);
			int id = datum[i + 2] & 15;
			int meta = datum[i + 3] & 255;
			// Id 8 is cleared to 0/0 only when the version is 4; the other remaps apply only when
			// meta is 0.
			if (id == 8 && version == 4) {
				meta = 0;
				id = 0;
			}

			if (id == 10 && meta == 0) {
				id = 0;
			}

			if (id == 5 && meta == 0) {
				id = 3;
			}

			if (id == 6 && meta == 0) {
				id = 4;
			}

			dataz[j + 3] = (byte) id;
			dataz[j + 4] = (byte) meta;
			j += 5;
		}

		data.setData(dataz);
		return data;
	}
}
