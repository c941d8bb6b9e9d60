/*
 * Holds an immutable start and end pair together with a TreeNode, and offers a static XOR string
 * helper.
 */
package unnamed;

public final class TreeEntry {
  private final int start;
  private final int end;
  private static final String EMPTY = "";
  private final TreeNode node;

  public int getStart() {
    return this.start;
  }

  public int getEnd() {
    return this.end;
  }

  public TreeNode getNode() {
    return this.node;
  }
  
  // XORs the characters from the end backwards, alternating between two keys
  public static String xorDecode(String encoded) {
	    int seed = 4 << 4 ^ 2<<1;

	    String text = encoded;

	    int length = text.length();
	    char[] chars = new char[length];
	    int secondKey = 5 << 3 ^ (3 ^ 5);
	    int firstKey = 3 ^ 5;

	    // For a length of 4, indices 3 and 1 use firstKey and indices 2 and 0 use secondKey. XOR
	    // undoes itself, so applying this twice returns the original text.
	    for(int index = length - 1; index >= 0;) {
	      int current = index;
	      int target = index--;
	      char ch = text.charAt(current);
	      chars[target] = (char)(ch ^ firstKey);
	      if(index < 0) {
	        break;
	      }

	      int next = index--;
	      chars[next] = (char)(text.charAt(next) ^ secondKey);
	    }

	    return new String(chars);
  }

  /**
   * The arguments come in the order start, node, stop, and stop is stored as end, so check call
   * sites for that order.
   */
  public TreeEntry(final int start, final TreeNode node, final int stop) {
    this.node = node;
    this.start = start;
    this.end = stop;
  }
}
