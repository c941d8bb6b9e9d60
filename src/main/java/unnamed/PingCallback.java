/*
 * Handles the replies to one status ping for a SaveData. onFailure fills the entry from the
 * server's status response and sends a timestamped LongValue; onStatusChanged turns the echoed
 * value into latency and closes the connection. The done flag ties these to onChunkLoaded: a
 * disconnect before the status was handled marks the entry as failed and restarts it through
 * ServerPinger2's legacy ping.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

public final class PingCallback implements TransferListener {
   public final ServerPinger2 pinger;
   private final SaveData data;
   private final NetworkConnection connection;
   private boolean done;

   public PingCallback(ServerPinger2 pinger, SaveData data, NetworkConnection connection) {
      this.pinger = pinger;
      this.data = data;
      this.connection = connection;
      this.done = false;
   }

   @Override
   public void onStatusChanged(LongValue pong) {
      long sentTime = pong.getValue();
      long now = GameContext.currentTime();
      // Latency is the gap between now and the echoed time that onFailure sent, so sent at 1000
      // and received at 1045 gives 45.
      this.data.timestamp = now - sentTime;
      this.connection.closeWithReason(new NamedCompound(Tile3.unscramble("")));
   }

   @Override
   public void onFailure(TransferResult result) {
      SettingsData response = result.getResult();
      if(response.getDescription() != null) {
         this.data.parent = response.getDescription().describe();
      } else {
         this.data.parent = "";
      }

      if(response.getVersion() != null) {
         this.data.version = response.getVersion().getName();
         this.data.level = response.getVersion().getProtocol();
      } else {
         this.data.version = "Old";
         this.data.level = 0;
      }

      if(response.getPlayers() != null) {
         // Online and max counts are shown in the two colour codes, so 3 of 20 becomes PRIMARY 3,
         // SECONDARY, PRIMARY 20.
         this.data.owner = new StringBuilder().append(ColorCodes.PRIMARY).append(response.getPlayers().getOnline()).append(ColorCodes.SECONDARY).append("").append(ColorCodes.PRIMARY).append(response.getPlayers().getMax()).toString();
         if(ArrayUtils.isNotEmpty(response.getPlayers().getSample())) {
            StringBuilder builder = new StringBuilder();
            GameProfile[] profiles;
            int count = (profiles = response.getPlayers().getSample()).length;

            for(int index = 0; index < count; ++index) {
               GameProfile profile = profiles[index];
               // The separator goes only between names, never before the first.
               if(builder.length() > 0) {
                  builder.append(TypeChecks.xorDecode(""));
               }

               builder.append(profile.getName());
            }

            // When the sample lists fewer players than are online, the remainder is appended, so 2
            // names with 5 online adds 3.
            if(response.getPlayers().getSample().length < response.getPlayers().getOnline()) {
               if(builder.length() > 0) {
                  builder.append(Tile3.unscramble(""));
               }

               builder.append(TypeChecks.xorDecode("")).append(response.getPlayers().getOnline() - response.getPlayers().getSample().length).append(Tile3.unscramble(""));
            }

            // key is only set when a sample exists; pingServer cleared it to null beforehand, so a
            // reply without a sample leaves it null.
            this.data.key = builder.toString();
         }
      } else {
         this.data.owner = ColorCodes.SECONDARY + TypeChecks.xorDecode("");
      }

      if(response.getFavicon() != null) {
         String favicon;
         // Only a favicon passing the prefix check is stored, with its leading part cut off;
         // otherwise the error is logged and the label is left unchanged.
         if((favicon = response.getFavicon()).startsWith(Tile3.unscramble(""))) {
            this.data.setLabel(favicon.substring(TypeChecks.xorDecode("").length()));
         } else {
            ServerPinger2.getLogger().error(Tile3.unscramble(""));
         }
      } else {
         this.data.setLabel((String)null);
      }

      this.connection.sendPacket(new LongValue(GameContext.currentTime()));
      // Set after sending, so a later disconnect no longer triggers the fallback in onChunkLoaded.
      this.done = true;
   }

   @Override
   public void onConnect() {
   }

   @Override
   public void onNeighborChanged(Protocol previous, Protocol next) {
      // Only the STATUS protocol is accepted; a switch to any other throws.
      if(next != Protocol.STATUS) {
         throw new UnsupportedOperationException(TypeChecks.xorDecode("") + next);
      }
   }

   @Override
   public void onChunkLoaded(TreeNode reason) {
      if(!this.done) {
         ServerPinger2.getLogger().error(TypeChecks.xorDecode("") + this.data.description + Tile3.unscramble("") + reason.getName());
         this.data.parent = ColorCodes.ALERT + TypeChecks.xorDecode("");
         this.data.owner = "";
         ServerPinger2.startPing(this.pinger, this.data);
      }

   }
}
