/*
 * Sends one UDP datagram to a group address on port 4445 every 1.5 seconds from a daemon thread,
 * and supplies static helpers that build and search the marker-framed text it sends. The
 * constructor opens the socket and names the thread with a shared counter. run builds the payload
 * once, then loops until the thread is interrupted, interrupt is called, or a lookup or send
 * throws. buildMessage wraps the key and value in marker strings, and the two extract methods look
 * for those markers in received text.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BroadcastSenderThread extends Thread {
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final String EMPTY = "";
    private static final Logger LOGGER = LogManager.getLogger();
    private boolean running = true;
    private final String key;
    private final String value;
    private final DatagramSocket socket;

    public BroadcastSenderThread(String key, String value) throws IOException {
        // The atomic counter gives each thread its own numeric suffix, even when threads are
        // constructed concurrently.
        super(BroadcastText.decodeString(EMPTY) + threadCounter.incrementAndGet());
        this.key = key;
        this.value = value;
        // As a daemon thread, it does not keep the JVM alive once other threads finish.
        setDaemon(true);
        socket = new DatagramSocket();
    }

    @Override
    public void interrupt() {
        super.interrupt();
        // Setting running as well matters because an interrupt that lands during sleep is caught
        // below, which clears the interrupt status, and this flag then still ends the loop.
        running = false;
    }

    @Override
    public void run() {
        // The payload is encoded once with the platform default charset, and the same bytes go
        // into every packet.
        byte[] message = buildMessage(key, value).getBytes();

        while (!isInterrupted() && running) {
            try {
                // The address is resolved on every pass, so a lookup failure ends the loop just as
                // a send failure does.
                InetAddress group = InetAddress.getByName(BroadcastText.decodeString(EMPTY));
                DatagramPacket packet = new DatagramPacket(message, message.length, group, 4445);
                socket.send(packet);
            } catch (IOException e) {
                LOGGER.warn(BroadcastMarkers.decodeString(EMPTY) + e.getMessage());
                // The failure is logged and the thread ends; no retry follows.
                break;
            }

            try {
                sleep(1500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static String buildMessage(String key, String value) {
        return BroadcastMarkers.decodeString(EMPTY) + key + BroadcastText.decodeString(EMPTY) + value + BroadcastMarkers.decodeString(EMPTY);
    }

    public static String extractSecondSegment(String text) {
        int start = text.indexOf(BroadcastMarkers.decodeString(EMPTY));

        if (start < 0) {
            return null;
        } else if (text.indexOf(BroadcastText.decodeString(EMPTY), start + BroadcastMarkers.decodeString(EMPTY).length()) >= 0) {
            return null;
        } else {
            int valueStart = text.indexOf(BroadcastText.decodeString(EMPTY), start + BroadcastMarkers.decodeString(EMPTY).length());

            if (valueStart < 0) {
                return null;
            } else {
                int valueEnd = text.indexOf(BroadcastText.decodeString(EMPTY), valueStart + BroadcastMarkers.decodeString(EMPTY).length());
                return valueEnd < valueStart ? null : text.substring(valueStart + BroadcastText.decodeString(EMPTY).length(), valueEnd);
            }
        }
    }

    public static String extractBetweenMarkers(String text) {
        int start = text.indexOf(BroadcastText.decodeString(EMPTY));

        if (start < 0) {
            return BroadcastMarkers.decodeString(EMPTY);
        } else {
            // The search for the closing marker starts past the opening marker, so the two cannot
            // match at the same index.
            int end = text.indexOf(BroadcastText.decodeString(EMPTY), start + BroadcastMarkers.decodeString(EMPTY).length());
            // If no closing marker is found, end is -1 and so less than start, and a fixed string
            // is returned instead of calling substring with a negative range.
            return end < start ? BroadcastText.decodeString(EMPTY) : text.substring(start + BroadcastMarkers.decodeString(EMPTY).length(), end);
        }
    }
}
