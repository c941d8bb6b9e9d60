/*
 * Keeps Node3 objects in a binary min-heap ordered by totalCost, in an array that starts at 1024
 * slots and doubles when full. Each node's heapIndex mirrors its slot, so updateCost can find and
 * re-sift a node without a search, and a negative index marks a node that is outside the heap.
 * Callers add nodes, change a queued node's cost only through updateCost, and check isEmpty before
 * poll.
 */
package unnamed;

public final class MinHeap {
    private int size;
    
    private Node3[] nodes = new Node3[1024];
    
    public Node3 add(Node3 node3) {
        // A non-negative heapIndex means the node is already queued, so adding it twice is
        // refused.
        if (node3.heapIndex >= 0) {
            throw new IllegalStateException(RecipeRegistry.decodeString(""));
        }
        if (this.size == this.nodes.length) {
            final Node3[] array = new Node3[this.size << 1];
            System.arraycopy(this.nodes, 0, array, 0, this.size);
            this.nodes = array;
        }
        (this.nodes[this.size] = node3).heapIndex = this.size++;
        this.siftUp(this.size - 1);
        return node3;
    }
    
    public void updateCost(final Node3 node3, final float n) {
        final float totalCost = node3.totalCost;
        node3.totalCost = n;
        // A lower cost can only break order with the parent, and a higher one only with the
        // children, so sifting in one direction is enough.
        if (n < totalCost) {
            this.siftUp(node3.heapIndex);
        }
        else {
            this.siftDown(node3.heapIndex);
        }
    }
    
    private void siftUp(int n) {
        final Node3 node3 = this.nodes[n];
        final float totalCost = node3.totalCost;
        // Moves parents down into the hole instead of swapping, and writes the rising node only
        // once at the end. For slot 5 the parent is (5 - 1) >> 1 = 2. Equal costs stop the climb.
        while (n > 0) {
            final int parent = n - 1 >> 1;
            final Node3 parentNode = this.nodes[parent];
            if (totalCost >= parentNode.totalCost) {
                break;
            }
            this.nodes[n] = parentNode;
            parentNode.heapIndex = n;
            n = parent;
        }
        this.nodes[n] = node3;
        node3.heapIndex = n;
    }
    
    // XORs the characters with two alternating keys, walking from the last character backwards.
    public static String decodeString(String s) {
        final int spareKey = 2 << 3 ^ 4;
        final int length = s.length();
        final char[] array = new char[length];
        final int oddKey = (2 ^ 5) << 3 ^ 2;
        int i = length - 1;
        final int evenKey = (3 ^ 5) << 4 ^ 3 << 1;
        // The last character always takes evenKey whatever the length. For length 3, indices 2, 1
        // and 0 use even, odd and even.
        while (i >= 0) {
            array[i] = (char)(s.charAt(i) ^ evenKey);
            i--;
            if (i < 0) {
                break;
            }
            array[i] = (char)(s.charAt(i) ^ oddKey);
            i--;
        }
        return new String(array);
    }
    
    public boolean isEmpty() {
        return this.size == 0;
    }
    
    /**
     * Expects a non-empty heap; on an empty one size becomes -1 and the array access throws. The
     * last node fills the root, its old slot is cleared, and siftDown restores order; the returned
     * node gets heapIndex -1 so it can be added again.
     */
    public Node3 poll() {
        final Node3 node3 = this.nodes[0];
        this.nodes[0] = this.nodes[--this.size];
        this.nodes[this.size] = null;
        if (this.size > 0) {
            this.siftDown(0);
        }
        node3.heapIndex = -1;
        return node3;
    }
    
    private void siftDown(int n) {
        final Node3 node3 = this.nodes[n];
        final float totalCost = node3.totalCost;
        while (true) {
            final int left = (n << 1) + 1;
            final int right = left + 1;
            if (left >= this.size) {
                break;
            }
            final Node3 leftNode = this.nodes[left];
            final float leftCost = leftNode.totalCost;
            final Node3 rightNode;
            final float rightCost;
            // A missing right child counts as infinite cost, so the left child wins the
            // comparison. When the two child costs are equal, the right child is chosen.
            if (right >= this.size) {
                rightNode = null;
                rightCost = Float.POSITIVE_INFINITY;
            }
            else {
                rightNode = this.nodes[right];
                rightCost = rightNode.totalCost;
            }
            if (leftCost < rightCost) {
                if (leftCost >= totalCost) {
                    break;
                }
                this.nodes[n] = leftNode;
                leftNode.heapIndex = n;
                n = left;
            }
            else {
                if (rightCost >= totalCost) {
                    break;
                }
                this.nodes[n] = rightNode;
                rightNode.heapIndex = n;
                n = right;
            }
        }
        this.nodes[n] = node3;
        node3.heapIndex = n;
    }
    
    /**
     * Only the count is reset; stored nodes keep their heapIndex values and the array keeps its
     * references.
     */
    public void clear() {
        this.size = 0;
    }

    public static String decode(String text) {
        return text;
    }
}
