package unnamed;

public interface MessageListener extends NetListener {
   void onRequest(RequestMessage message);

   void onUpdate(UpdateMessage message);

   void onNotice(NoticeMessage message);
}
