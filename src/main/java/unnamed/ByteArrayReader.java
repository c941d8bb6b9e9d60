package unnamed;

/**
 * Dynamic decoding scheme that processes incoming data bytes.
 * Contains a pointer that keeps track of the current position in the
 * byte array.
 */

public final class ByteArrayReader {
   private byte[] data;

   /**
    * Number of records read so far.
    */
   private int readIndex = 0;

   private int position;

   public int state = 1;

   // XOR-decodes the string from its end, alternating between two keys
   public static String decryptString(String encrypted) {
      int j = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
      int k = encrypted.length();
      char[] ac = new char[k];
      int i1 = (3 ^ 5) << 4 ^ 5;
      int j1 = 5 << 4 ^ 4 << 1;
      for (int k1 = k - 1, k2 = k1; k1 >= 0; k1 = k2) {
         char c4 = encrypted.charAt(k1);
         k2--;
         ac[k1] = (char) (c4 ^ j1);
         if (k2 < 0) {
            break;
         }
         c4 = encrypted.charAt(k1 = k2);
         k2--;
         ac[k1] = (char) (c4 ^ i1);
      }

      return new String(ac);
   }

   public int readBits(int offset, int[] values) {
      if (offset < 0) {
         offset = data.length;
      }

      int l = 0x80;
      if (offset < data.length) {
         l = data[offset] & 0xff;
      }

      if ((l & 0x80) == 128) {
         offset++;
      } else {
         l = 0x1f;
      }

      int i = 0;

      for (int j = 0; j < 5;) {
         values[i] = 0;
         if ((l & 1) == 1 && offset < data.length) {
            values[i] = data[offset] & 0xff;
            offset++;
         }

         j++;
         i++;
         l >>= 1;
      }

      return offset;
   }

   public void decodeUntil(int[] values, int index) {
      if (index < readIndex) {
         readIndex = 0;
         position = 0;
      }

      var reader = this;
      for (; reader.readIndex <= index; reader.readIndex++) {
         reader = this;
         position = readBits(position, values);
      }
   }

   /**
    * Resets reading for when another data chunk arrives.
    */
   public void setData(byte[] encodedData) {
      if (encodedData != null) {
         data = encodedData;
      }

      position = 0;
      readIndex = 0;
   }

   public ByteArrayReader() {
      setData(new byte[0]);
   }

   public static String decode(String text) {
      return text;
   }
}
