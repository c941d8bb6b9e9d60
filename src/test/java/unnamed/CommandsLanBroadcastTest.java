/*
 * Starts the thread that announces an opened world on the local network. A socket bound to port
 * 4445 receives one of its datagrams, whose text must equal buildMessage for the same name and
 * port. The thread is then interrupted and joined to show that it ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The local-network announcement of an opened world. Its group address is a hidden string, so it is
 * empty here and resolves to this machine; the datagram is read back on port 4445.
 */
class CommandsLanBroadcastTest {
    @Test
    void announcesTheWorldUntilInterrupted() throws Exception {
        try (DatagramSocket listener = new DatagramSocket(4445, InetAddress.getByName(""))) {
            // The five-second timeout makes the test fail rather than hang if no datagram arrives.
            listener.setSoTimeout(5000);
            BroadcastSenderThread sender = new BroadcastSenderThread("My World", "25565");
            sender.start();

            DatagramPacket packet = new DatagramPacket(new byte[256], 256);
            listener.receive(packet);
            // Stopped and joined before the assertions, so a failing assertion does not leave the
            // thread running.
            sender.interrupt();
            sender.join(5000);

            assertEquals(BroadcastSenderThread.buildMessage("My World", "25565"),
                    new String(packet.getData(), 0, packet.getLength()));
            assertTrue(packet.getLength() > 0);
            assertFalse(sender.isAlive(), "the thread stops once interrupted");
        }
    }
}
