/*
 * Blocking FIFO over a Vector whose monitor guards every change. add and addFirst insert and wake
 * one waiting taker, take blocks while the queue is empty and then removes the head, and clear
 * empties it.
 */
package unnamed;

import java.util.Vector;

public final class SyncQueue {
    private Vector queue = new Vector();

    public void add(Object element) {
        Vector lock = this.queue;
        synchronized(lock) {
            this.queue.addElement(element);
            // One notify per element is enough, because each wakes a single taker and each taker
            // removes one element.
            this.queue.notify();
        }
    }

    public Object take() {
        Vector lock = this.queue;
        synchronized(lock) {
            try {
                // The loop rechecks emptiness after a wakeup, since another taker may have removed
                // the element first or the wait may end without a notify.
                while (this.queue.size() == 0) {
                    this.queue.wait();
                }

                Object element = this.queue.firstElement();
                this.queue.removeElementAt(0);
                return element;
            } catch (InterruptedException e) {
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new InternalError(QueueMessages.decode(""));
            }

            // Reached only after an interrupt; take then returns null and leaves the queue
            // unchanged.
            return null;
        }
    }

    // Undoes the XOR on string constants, walking back from the last character with two alternating keys.
    public static String decode(String encoded) {
        int unused = 4 << 3 ^ 3;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = (3 ^ 5) << 3 ^ (2 ^ 5);
        int index;
        // Empty input gives cursor -1 and an empty result; otherwise the last character always
        // uses firstKey, and the keys alternate toward the front.
        int cursor = index = length - 1;
        int firstKey = 4 << 4 ^ (2 ^ 5);

        for (; cursor >= 0; cursor = index) {
            int current = index;
            char c = encoded.charAt(current);
            index--;
            chars[current] = (char) (c ^ firstKey);
            if (index < 0) {
                break;
            }

            int previous = index;
            index--;
            chars[previous] = (char) (encoded.charAt(previous) ^ secondKey);
        }

        return new String(chars);
    }

    public int size() {
        // This read does not hold the queue lock; Vector.size is synchronized itself, but the
        // count can change before the caller acts on it.
        return this.queue.size();
    }

    public void clear() {
        Vector lock = this.queue;
        synchronized(lock) {
            this.queue.removeAllElements();
        }
    }

    public boolean isNotEmpty() {
        return this.size() != 0;
    }

    public void addFirst(Object element) {
        Vector lock = this.queue;
        synchronized(lock) {
            // Inserted at the head, so it is the next element take returns.
            this.queue.insertElementAt(element, 0);
            this.queue.notify();
        }
    }
}
