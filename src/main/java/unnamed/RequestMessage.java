package unnamed;

/** A packet that MessageListener's onRequest takes; the code shows nothing of it but its type. */
public class RequestMessage extends Packet2 {
}
