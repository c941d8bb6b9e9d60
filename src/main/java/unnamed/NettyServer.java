/*
 * Runs the server side of networking on Netty. Endpoints are bound either to a TCP address or to
 * an in-memory local address, and every accepted channel gets a NetworkConnection that is added to
 * a shared list. tick walks that list to process received packets and to drop closed connections.
 * Both lists are synchronized because channel setup runs on Netty event-loop threads while the
 * other methods run on the caller's thread. terminateEndpoints closes the bound server channels
 * and clears the running flag.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class NettyServer {
   private static final Logger logger = LogManager.getLogger();
   /**
    * Holds the bind futures of every server endpoint, TCP and local, in the order they were bound.
    */
   private final List channels = Collections.synchronizedList(new ArrayList<>());
   private final GameServer listener;
   /**
    * One event-loop group is shared by all instances; a thread count of 0 lets Netty choose its
    * default, and daemon threads do not keep the JVM alive.
    */
   private static final NioEventLoopGroup workerGroup = new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(NetworkStrings.decrypt("")).setDaemon(true).build());
   public volatile boolean running;
   private static final String placeholder = "";
   private final List connections = Collections.synchronizedList(new ArrayList<>());

   public void tick() {
      // Holding the list's own lock blocks initChannel from adding connections while the iterator
      // is in use, which would otherwise throw ConcurrentModificationException.
      synchronized(this.connections) {
         Iterator iterator = this.connections.iterator();

         while(true) {
            if(!iterator.hasNext()) {
               return;
            }

            NetworkConnection connection;
            if(!(connection = (NetworkConnection)iterator.next()).isChannelOpen()) {
               // A closed connection is removed before its handler is told, and it gets a generic
               // reason when it left no exit message of its own.
               iterator.remove();
               if(connection.getExitMessage() != null) {
                  connection.getNetHandler().onDisconnect(connection.getExitMessage());
               } else if(connection.getNetHandler() != null) {
                  connection.getNetHandler().onDisconnect(new NamedCompound(NetworkStrings.decrypt("")));
               }
            } else {
               try {
                  connection.processReceivedPackets();
               } catch (Exception exception) {
                  // A failing in-memory connection crashes the game; a remote one is just dropped
                  if(connection.isLocalChannel()) {
                     CrashReport crashReport = CrashReport.create(exception, ServerStrings.decrypt(""));
                     // The detail value is produced lazily by the Callable and describes the
                     // failing connection.
                     crashReport.makeCategory(NetworkStrings.decrypt("")).addDetail(ServerStrings.decrypt(""), new Callable() {
                        private static final String placeholder = "";

                        @Override
                        public String call() {
                           return connection.toString();
                        }
                     });
                     throw new GameException2(crashReport);
                  }

                  logger.warn(new StringBuilder().insert(0, NetworkStrings.decrypt("")).append(connection.getRemoteAddress()).toString(), exception);
                  NamedCompound reason = new NamedCompound(ServerStrings.decrypt(""));
                  // The channel is closed only after the disconnect packet has been written, so
                  // the client can receive the reason first.
                  connection.sendPacket(new SerializedHolder(reason), new GenericFutureListener() {
                     private static final String placeholder = "";

                     public void operationComplete(Future future) {
                        connection.closeChannel(reason);
                     }
                  });
                  // Stops reading further input from the failing connection while the close is
                  // pending.
                  connection.disableAutoRead();
               }
            }
         }
      }
   }

   public void terminateEndpoints() {
      this.running = false;
      // Each server channel is closed in turn, waiting for every close to finish; accepted
      // connections are not closed by this loop.
      Iterator iterator = this.channels.iterator();

      while(iterator.hasNext()) {
         ChannelFuture future;
         (future = (ChannelFuture)iterator.next()).channel().close().syncUninterruptibly();
      }

   }

   public GameServer getServer() {
      return this.listener;
   }

   /** The address the first bound endpoint listens on. */
   public InetSocketAddress getEndpoint() {
      // Needs at least one bound endpoint, otherwise get(0) throws IndexOutOfBoundsException; the
      // cast holds only when the first endpoint is a TCP one.
      return (InetSocketAddress)((ChannelFuture)this.channels.get(0)).channel().localAddress();
   }

   public void bind(InetAddress address, int port) throws IOException {
      this.addEndpoint(address, port);
   }

   public void addEndpoint(InetAddress address, int port) throws IOException {
      synchronized(this.channels) {
         // syncUninterruptibly waits for the bind and rethrows a bind failure here, so a failed
         // endpoint never reaches the list.
         this.channels.add(new ServerBootstrap().channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer() {
            private static final String placeholder = "";

            public void initChannel(Channel init) {
               try {
                  // Failing to set an option does not abort channel setup.
                  init.config().setOption(ChannelOption.IP_TOS, Integer.valueOf(24));
               } catch (ChannelException e) {
                  // option not supported by this channel
               }

               try {
                  init.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(false));
               } catch (ChannelException e) {
                  // option not supported by this channel
               }

               // Inbound data passes these handlers in the order they are added, starting with a
               // 30-second read timeout. Outbound data from the connection at the end of the
               // pipeline passes them in reverse, so PacketEncoder runs before
               // VarIntLengthEncoder.
               init.pipeline().addLast(ChannelStrings.decrypt(""), new ReadTimeoutHandler(30)).addLast(PipelineStrings.decrypt(""), new ServerListPingHandler(NettyServer.this)).addLast(ChannelStrings.decrypt(""), new VarIntFrameDecoder()).addLast(PipelineStrings.decrypt(""), new PacketDecoder()).addLast(ChannelStrings.decrypt(""), new VarIntLengthEncoder()).addLast(PipelineStrings.decrypt(""), new PacketEncoder());
               NetworkConnection connection;
               NettyServer.connectionsOf(NettyServer.this).add(connection = new NetworkConnection(false));
               init.pipeline().addLast(ChannelStrings.decrypt(""), connection);
               connection.setNetHandler(new StateHandler(NettyServer.serverOf(NettyServer.this), connection));
            }
         }).group(workerGroup).localAddress(address, port).bind().syncUninterruptibly());
      }
   }

   /**
    * These static accessors let the anonymous initializers reach the connection list and the
    * server.
    */
   public static List connectionsOf(NettyServer server) {
      return server.connections;
   }

   public NettyServer(GameServer server) {
      this.listener = server;
      this.running = true;
   }

   public SocketAddress addLocalEndpoint() {
      ChannelFuture future;
      synchronized(this.channels) {
         // LocalAddress.ANY lets Netty assign the address, which is returned at the end so an
         // in-process client can connect to it.
         future = new ServerBootstrap().channel(LocalServerChannel.class).childHandler(new ChannelInitializer() {
            private static final String placeholder = "";

            public void initChannel(Channel init) {
               NetworkConnection connection;
               (connection = new NetworkConnection(false)).setNetHandler(new StateHandler(NettyServer.serverOf(NettyServer.this), connection));
               NettyServer.connectionsOf(NettyServer.this).add(connection);
               // The in-memory pipeline holds only the connection, with no timeout, framing or
               // codec handlers.
               init.pipeline().addLast(ChannelStrings.decrypt(""), connection);
            }
         }).group(workerGroup).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
         this.channels.add(future);
      }

      return future.channel().localAddress();
   }

   public static GameServer serverOf(NettyServer server) {
      return server.listener;
   }
}
