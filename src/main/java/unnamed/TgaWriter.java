package unnamed;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class TgaWriter implements ImageWriter {

	@Override
	public void writeImage(Font3 image, String text, OutputStream out, boolean withAlpha) throws IOException {
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(out));
		dos.writeByte(0);
		dos.writeByte(0);
		dos.writeByte(2);
		dos.writeShort(swapBytes((short) 0));
		dos.writeShort(swapBytes((short) 0));
		dos.writeByte(0);
		dos.writeShort(swapBytes((short) 0));
		dos.writeShort(swapBytes((short) 0));
		dos.writeShort(swapBytes((short) image.getWidth()));
		dos.writeShort(swapBytes((short) image.getHeight()));
		if (withAlpha) {
			dos.writeByte(32);
			dos.writeByte(1);
		} else {
			dos.writeByte(24);
			dos.writeByte(0);
		}
		for (int y = image.getHeight() - 1; y >= 0; y--) {
			for (int x = 0; x < image.getWidth(); x++) {
				Color2 c = image.getColor(x, y);
				dos.writeByte((byte) (c.blue * 255.0F));
				dos.writeByte((byte) (c.green * 255.0F));
				dos.writeByte((byte) (c.red * 255.0F));
				if (withAlpha) {
					dos.writeByte((byte) (c.alpha * 255.0F));
				}
			}
		}
		dos.close();
	}

	// swaps the two bytes, the header is little-endian
	private static short swapBytes(short value) {
		int unsigned = value & 0xffff;
		return (short) (unsigned << 8 | (unsigned & 0xff00) >>> 8);
	}

}
