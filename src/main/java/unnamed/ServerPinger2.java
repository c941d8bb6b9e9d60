/*
 * Pings servers in two ways and writes the results into a SaveData. pingServer opens a tracked
 * connection, resets the entry and sends a handshake and status request, with PingCallback filling
 * in the reply. Each call of tickConnections flushes open tracked connections and drops closed
 * ones, handing any disconnect reason to the listener, which can fall back to connectAndPing. That
 * fallback sends a legacy ping over a separate Netty channel and parses the reply straight into
 * the same SaveData.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerPinger2 {
   /**
    * add is locked by the synchronized wrapper, but iteration is not, so the iterating methods
    * lock the list themselves.
    */
   private final List connections = Collections.synchronizedList(new ArrayList<>());
   /**
    * Splits legacy replies at NUL characters into at most six parts, the last keeping any further
    * NULs.
    */
   private static final Splitter nullSplitter;
   private static final String emptyString;
   private static final Logger LOGGER;

   /**
    * Closes and removes each tracked connection whose channel is still open, leaving closed ones
    * for tickConnections to remove.
    */
   public void cleanupConnections() {
      Object monitor = this.connections;
      synchronized(this.connections) {
         Iterator iterator = this.connections.iterator();

         while(iterator.hasNext()) {
            NetworkConnection connection = (NetworkConnection)iterator.next();
            if(connection.isChannelOpen()) {
               iterator.remove();
               connection.closeWithReason(new NamedCompound(NullStringFormatter.decode("")));
            }
         }

      }
   }

   public static Splitter getNullSplitter() {
      return nullSplitter;
   }

   public static Logger getLogger() {
      return LOGGER;
   }

   private void connectAndPing(final SaveData saveData) {
      final ServerAddress address = ServerAddress.parse(saveData.description);
      (new Bootstrap()).group(NetworkConnection.eventLoopGroup).handler(new ChannelInitializer() {
         public void initChannel(Channel channel) {
            // Each option is set in its own try, so a channel that rejects one still gets the
            // other and the connect goes ahead.
            try {
               channel.config().setOption(ChannelOption.IP_TOS, Integer.valueOf('\u0018'));
            } catch (ChannelException ignored) {
               ;
            }

            try {
               channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(false));
            } catch (ChannelException ignored) {
               ;
            }
            channel.pipeline().addLast(new ChannelHandler[]{new SimpleChannelInboundHandler() {
               // Legacy ping request: 0xFE 0x01 0xFA, then the host and port
               @Override
               public void channelActive(ChannelHandlerContext context) throws Exception {
                  super.channelActive(context);
                  ByteBuf buf = Unpooled.buffer();
                  buf.writeByte(254);
                  buf.writeByte(1);
                  buf.writeByte(250);
                  char[] chars = ScrambledStrings.decode("").toCharArray();
                  // Strings are written as a short count of UTF-16 characters followed by two
                  // bytes per character.
                  buf.writeShort(chars.length);
                  char[] source = chars;
                  int count = chars.length;

                  int index;
                  char c;
                  for(index = 0; index < count; ++index) {
                     c = source[index];
                     buf.writeChar(c);
                  }

                  // Length of what follows: one byte, a two-byte count, the host at two bytes per
                  // character and a four-byte port, so a 9-character host gives 7 + 18 = 25.
                  buf.writeShort(7 + 2 * address.getHost().length());
                  buf.writeByte(127);
                  chars = address.getHost().toCharArray();
                  buf.writeShort(chars.length);
                  source = chars;
                  count = chars.length;

                  for(index = 0; index < count; ++index) {
                     c = source[index];
                     buf.writeChar(c);
                  }

                  buf.writeInt(address.getPort());
                  // A failed write closes the channel, ending this attempt without a reply.
                  context.channel().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
               }

               @Override
               public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
                  context.close();
               }

               @Override
               public void channelRead0(ChannelHandlerContext context, Object message) {
                  this.handleResponse(context, (ByteBuf)message);
               }

               // A 0xFF reply carries the status fields as UTF-16 text separated by NUL characters
               public void handleResponse(ChannelHandlerContext context, ByteBuf buf) {
                  int packetId = buf.readUnsignedByte();
                  if(packetId == 255) {
                     // The short counts characters, so it is doubled to get the byte count before
                     // decoding as big-endian UTF-16.
                     String payload = new String(ByteBufUtil.getBytes(buf.readBytes(buf.readShort() * 2)), Charsets.UTF_16BE);
                     String[] parts = Iterables.toArray(ServerPinger2.getNullSplitter().split(payload), String.class);
                     // Fields are used only when the first part matches the expected marker; parts
                     // 2 to 5 then give version, message, online and max, with unparseable counts
                     // becoming -1.
                     if(MetaPlacedBlock.xorDecode("").equals(parts[0])) {
                        FastMath.parseIntOr(parts[1], 0);
                        String gameVersion = parts[2];
                        String motd = parts[3];
                        int online = FastMath.parseIntOr(parts[4], -1);
                        int max = FastMath.parseIntOr(parts[5], -1);
                        // Legacy replies set level to -1, unlike the 0 used for a status reply
                        // that has no version.
                        saveData.level = -1;
                        saveData.version = gameVersion;
                        saveData.parent = motd;
                        saveData.owner = new StringBuilder().append(ColorCodes.PRIMARY).append(online).append(ColorCodes.SECONDARY).append("").append(ColorCodes.PRIMARY).append(max).toString();
                     }
                  }

                  // The channel is closed after any reply, matched or not, so each legacy ping
                  // reads one message.
                  context.close();
               }
            }});
         }
      }).channel(NioSocketChannel.class).connect(address.getHost(), address.getPort());
   }

   public static void startPing(ServerPinger2 pinger, SaveData saveData) {
      pinger.connectAndPing(saveData);
   }

   public void tickConnections() {
      Object monitor = this.connections;
      // Open connections are flushed; a closed one is removed and, if it has a disconnect reason,
      // its listener's onChunkLoaded receives it, which for PingCallback can start the legacy
      // ping.
      synchronized(this.connections) {
         Iterator iterator = this.connections.iterator();
         Iterator current = iterator;

         while(iterator.hasNext()) {
            NetworkConnection connection = (NetworkConnection)current.next();
            if(connection.isChannelOpen()) {
               iterator = current;
               connection.flush();
            } else {
               iterator = current;
               current.remove();
               if(connection.getDisconnectReason() != null) {
                  connection.getPacketListener().onChunkLoaded(connection.getDisconnectReason());
               }
            }

            current = iterator;
         }

      }
   }

   public void ping(SaveData saveData) throws UnknownHostException {
      this.pingServer(saveData);
   }

   public void pingServer(SaveData saveData) throws UnknownHostException {
      ServerAddress address = ServerAddress.parse(saveData.description);
      // Host name resolution can throw UnknownHostException, which reaches the caller before
      // anything is tracked.
      NetworkConnection connection = NetworkConnection.connectTcp(InetAddress.getByName(address.getHost()), address.getPort());
      this.connections.add(connection);
      // Results of any earlier ping are cleared: timestamp stays -1 until the pong arrives and key
      // stays null unless a player sample arrives.
      saveData.parent = "";
      saveData.timestamp = -1L;
      saveData.key = null;
      connection.setPacketListener(new PingCallback(this, saveData, connection));

      try {
         // Handshake in the STATUS state, then the status request; send errors are only logged,
         // and the connection stays tracked for tickConnections to clean up.
         connection.sendPacket(new SetSlotPacket(4, address.getHost(), address.getPort(), Protocol.STATUS));
         connection.sendPacket(new KeepAlivePacket());
      } catch (Throwable e) {
         LOGGER.error(e);
      }

   }

   static {
      nullSplitter = Splitter.on('\0').limit(6);
      emptyString = "";
      LOGGER = LogManager.getLogger();
   }
}
