/*
 * Pairs an immutable start and end int, and also carries two static string helpers.
 */
package unnamed;

public final class IntRange
{
  public final int start;
  public final int end;
  
  // Reverses the XOR obfuscation of a string, alternating two keys from the end
  public static String decode(String encoded)
  {
    int unusedKey = (2 ^ 5) << 4;
    int length = encoded.length();
    char[] chars = new char[length];
    int evenKey = 4 << 3;
    int oddKey = 1 << 3 ^ (2 ^ 5);
    // Walks backward from the last character, so oddKey always applies to the final index and the
    // keys alternate from there. For length 3, indexes 2 and 0 use oddKey and index 1 uses
    // evenKey.
    int i = length - 1;
    while (i >= 0)
    {
      chars[i] = (char) (encoded.charAt(i) ^ oddKey);
      i--;
      if (i < 0) {
        break;
      }
      chars[i] = (char) (encoded.charAt(i) ^ evenKey);
      i--;
    }
    return new String(chars);
  }
  
  public IntRange(int s, int e)
  {
    this.start = s;
    this.end = e;
  }

  /**
   * Returns its argument unchanged.
   */
  public static String decodeString(String text) {
    return text;
  }
}
