/*
 * Keeps only the largest non-null values offered, using a min-heap whose head is the smallest kept
 * value; a full queue drops that head when a larger value arrives.
 */
package unnamed;

import java.util.PriorityQueue;

public class BoundedPriorityQueue<E extends Comparable> {

    private final PriorityQueue<E> queue;
    private final int capacity;

    public BoundedPriorityQueue(int capacity) {
        // Clamped to 1..1000, so 0 gives 1 and 5000 gives 1000.
        this.capacity = Math.min(1000,
                Math.max(1, capacity));
        this.queue = new PriorityQueue<>(this.capacity);
    }

    public void offer(E value) {
        if (value == null) {
            return;
        }

        if (queue.size() < capacity) {
            queue.add(value);
        } else if (value.compareTo(queue.peek()) > 0) {
            queue.poll();
            queue.add(value);
        }
    }

    public PriorityQueue<E> getQueue() {
        return queue;
    }
}
