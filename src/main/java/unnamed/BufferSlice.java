/*
 * Holds a ByteBuffer with a width and height, plus a static helper that XORs a string's
 * characters.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferSlice {
 public ByteBuffer buffer;
 public int width;
 public int height;

 // XORs the characters from the end with two alternating keys
 public static String xorChars(String text) {
  int length=text.length();
  char[] chars=new char[length];
  int secondKey=(2^5)<<4^5<<1;
  int lastKey=1;
  // Going down from the last index, that character takes lastKey and the one before it secondKey,
  // alternating; empty input gives an empty string.
  int index=length-1;
  while(index>=0) {
   chars[index]=(char)(text.charAt(index)^lastKey);
   --index;
   if(index<0) {
    break;
   }
   chars[index]=(char)(text.charAt(index)^secondKey);
   --index;
  }
  return new String(chars);
 }
}
