package unnamed;

/** A packet that MessageListener's onNotice takes; the code shows nothing of it but its type. */
public class NoticeMessage extends Packet2 {
}
