package unnamed;

public interface MessageListener extends NetListener {
   void onRequest(RequestMessage message);

   void onUpdate(Packet2 message);

   void onNotice(NoticeMessage message);
}
