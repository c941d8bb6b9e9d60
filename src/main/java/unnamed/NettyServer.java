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
   private final List channels = Collections.synchronizedList(new ArrayList<>());
   private final GameServer listener;
   private static final NioEventLoopGroup workerGroup = new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(NetworkStrings.decrypt("")).setDaemon(true).build());
   public volatile boolean running;
   private static final String placeholder = "";
   private final List connections = Collections.synchronizedList(new ArrayList<>());

   public void tick() {
      synchronized(this.connections) {
         Iterator var2 = this.connections.iterator();

         while(true) {
            if(!var2.hasNext()) {
               return;
            }

            NetworkConnection var3;
            if(!(var3 = (NetworkConnection)var2.next()).isChannelOpen()) {
               var2.remove();
               if(var3.getExitMessage() != null) {
                  var3.getNetHandler().onDisconnect(var3.getExitMessage());
               } else if(var3.getNetHandler() != null) {
                  var3.getNetHandler().onDisconnect(new NamedCompound(NetworkStrings.decrypt("")));
               }
            } else {
               try {
                  var3.processReceivedPackets();
               } catch (Exception var5) {
                  // A failing in-memory connection crashes the game; a remote one is just dropped
                  if(var3.isLocalChannel()) {
                     CrashReport var4 = CrashReport.create(var5, ServerStrings.decrypt(""));
                     var4.makeCategory(NetworkStrings.decrypt("")).addDetail(ServerStrings.decrypt(""), new Callable() {
                        private static final String placeholder = "";

                        @Override
                        public String call() {
                           return var3.toString();
                        }
                     });
                     throw new GameException2(var4);
                  }

                  logger.warn(new StringBuilder().insert(0, NetworkStrings.decrypt("")).append(var3.getRemoteAddress()).toString(), var5);
                  NamedCompound var6 = new NamedCompound(ServerStrings.decrypt(""));
                  var3.sendPacket(new SerializedHolder(var6), new GenericFutureListener() {
                     private static final String placeholder = "";

                     public void operationComplete(Future var1) {
                        var3.closeChannel(var6);
                     }
                  });
                  var3.disableAutoRead();
               }
            }
         }
      }
   }

   public void terminateEndpoints() {
      this.running = false;
      Iterator var1 = this.channels.iterator();

      while(var1.hasNext()) {
         ChannelFuture var2;
         (var2 = (ChannelFuture)var1.next()).channel().close().syncUninterruptibly();
      }

   }

   public GameServer getServer() {
      return this.listener;
   }

   /** The address the first bound endpoint listens on. */
   public InetSocketAddress getEndpoint() {
      return (InetSocketAddress)((ChannelFuture)this.channels.get(0)).channel().localAddress();
   }

   public void bind(InetAddress address, int port) throws IOException {
      this.addEndpoint(address, port);
   }

   public void addEndpoint(InetAddress var1, int var2) throws IOException {
      synchronized(this.channels) {
         this.channels.add(new ServerBootstrap().channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer() {
            private static final String placeholder = "";

            public void initChannel(Channel init) {
               try {
                  init.config().setOption(ChannelOption.IP_TOS, Integer.valueOf(24));
               } catch (ChannelException var13) {
                  // option not supported by this channel
               }

               try {
                  init.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(false));
               } catch (ChannelException var12) {
                  // option not supported by this channel
               }

               init.pipeline().addLast(ChannelStrings.decrypt(""), new ReadTimeoutHandler(30)).addLast(PipelineStrings.decrypt(""), new ServerListPingHandler(NettyServer.this)).addLast(ChannelStrings.decrypt(""), new VarIntFrameDecoder()).addLast(PipelineStrings.decrypt(""), new PacketDecoder()).addLast(ChannelStrings.decrypt(""), new VarIntLengthEncoder()).addLast(PipelineStrings.decrypt(""), new PacketEncoder());
               NetworkConnection var3;
               NettyServer.connectionsOf(NettyServer.this).add(var3 = new NetworkConnection(false));
               init.pipeline().addLast(ChannelStrings.decrypt(""), var3);
               var3.setNetHandler(new StateHandler(NettyServer.serverOf(NettyServer.this), var3));
            }
         }).group(workerGroup).localAddress(var1, var2).bind().syncUninterruptibly());
      }
   }

   public static List connectionsOf(NettyServer var0) {
      return var0.connections;
   }

   public NettyServer(GameServer var1) {
      this.listener = var1;
      this.running = true;
   }

   public SocketAddress addLocalEndpoint() {
      ChannelFuture var1;
      synchronized(this.channels) {
         var1 = new ServerBootstrap().channel(LocalServerChannel.class).childHandler(new ChannelInitializer() {
            private static final String placeholder = "";

            public void initChannel(Channel init) {
               NetworkConnection var2;
               (var2 = new NetworkConnection(false)).setNetHandler(new StateHandler(NettyServer.serverOf(NettyServer.this), var2));
               NettyServer.connectionsOf(NettyServer.this).add(var2);
               init.pipeline().addLast(ChannelStrings.decrypt(""), var2);
            }
         }).group(workerGroup).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
         this.channels.add(var1);
      }

      return var1.channel().localAddress();
   }

   public static GameServer serverOf(NettyServer var0) {
      return var0.listener;
   }
}
