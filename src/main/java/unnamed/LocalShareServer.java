/*
 * Hosts a session locally and shares it on the network. The constructor copies host, backend and
 * capacity from the context and settings, and connect() then sets the flags, creates a cryptor and
 * builds the three worker streams through initStreams. startServer binds a free port, or a fixed
 * fallback, and starts a broadcast thread that announces the port, while closeServer and
 * closeServerThread interrupt and drop that thread. refreshState watches whether the context has
 * settings and is ready.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LocalShareServer extends ServerBase {
   /**
    * Recomputed by refreshState on each call, so that a false-to-true change can be detected.
    */
   private boolean started;
   private final FrameInfo settings;
   private static final String localeText = "";
   /**
    * Set only once startServer has bound the port; isServerStarted reports it.
    */
   private boolean serverStarted;
   private final GameContext context;
   /**
    * Null before startServer and after either close method, so the close paths check it before
    * interrupting.
    */
   private BroadcastSenderThread serverThread;
   private static final Logger LOGGER = LogManager.getLogger();

   @Override
   public boolean isPublic() {
      return this.settings.isPublic();
   }

   @Override
   public boolean isAvailable() {
      return GameContext.getInstance().isAvailable();
   }

   @Override
   public CrashReport decorateReport(CrashReport report) {
      CrashReport decorated;
      (decorated = super.decorateReport(report)).getSystemDetails().addSection(ServerAddress.decode(""), new Callable() {
         private static final String label = "";

         @Override
         public String call() {
            return ReportStrings.decode("");
         }
      });
      decorated.getSystemDetails().addSection(NodeRegistry.decode(""), new Callable() {
         private static final String label = "";

         @Override
         public String call() {
            String defaultText;
            // The text is chosen in order: the default text if it differs from the reference
            // string, then the local address, and finally a value picked by whether GameContext
            // has signers.
            if(!(defaultText = StringCodec.getDefaultText()).equals(NbtKeysB.decode(""))) {
               return (new StringBuilder(Margins.decode(""))).append(defaultText).append(NbtKeysB.decode("")).toString();
            } else {
               String localAddress;
               if(!(localAddress = LocalShareServer.this.getLocalAddress()).equals(Margins.decode(""))) {
                  return (new StringBuilder(NbtKeysB.decode(""))).append(localAddress).append(Margins.decode("")).toString();
               } else {
                  return GameContext.class.getSigners() == null?NbtKeysB.decode(""):Margins.decode("");
               }
            }
         }
      });
      return decorated;
   }

   @Override
   public void populateMetadata(StatsReporter reporter) {
      super.populateMetadata(reporter);
      reporter.addParam(ServerAddress.decode(""), this.context.getSession().getSessionId());
   }

   @Override
   public String startServer(Kind kind, boolean enabled) {
      try {
         // Starting at -1 makes a failed lookup fall through to the fallback port below.
         int port = -1;

         try {
            port = HttpUtil.findFreePort();
         } catch (IOException e) {
            // no free port found, the fallback below applies
         }

         // This also catches a lookup that returns zero or a negative value.
         if(port <= 0) {
            port = 25564;
         }

         // If bind throws, the outer catch returns null, and neither serverStarted nor the thread
         // is set.
         this.getNetwork().bind(null, port);
         LOGGER.info((new StringBuilder(NodeRegistry.decode(""))).append(port).toString());
         this.serverStarted = true;
         // The broadcaster receives the port as decimal text: port 25564 becomes "25564".
         this.serverThread = new BroadcastSenderThread(this.getBroadcastAddress(), new StringBuilder(String.valueOf(port)).toString());
         this.serverThread.start();
         this.getPlayerList().setKind(kind);
         this.getPlayerList().setEnabled(enabled);
         // A caller gets the bound port as text, or null when binding failed.
         return new StringBuilder(String.valueOf(port)).toString();
      } catch (IOException e) {
         return null;
      }
   }

   @Override
   public File getBaseDir() {
      return this.context.baseDir;
   }

   @Override
   public void refreshState() {
      boolean wasStarted = this.started;
      // The server counts as started only when the settings exist and the context is ready.
      this.started = GameContext.getInstance().getSettings() != null && GameContext.getInstance().isReady();
      // This block runs only on the transition: the first ready call logs and refreshes the player
      // list, and later ready calls skip it.
      if(!wasStarted && this.started) {
         LOGGER.info(ServerAddress.decode(""));
         this.getPlayerList().refresh();
         this.setRunning(false);
      }

      // The base refresh runs only while the context is not ready.
      if(!this.started) {
         super.refreshState();
      }

   }

   @Override
   public void initStreams(String worldName, String token, long seed, TokenKind terrainType, String serverName) {
      this.setName(worldName);
      this.workers = new ServerWorld2[3];
      // One row of 100 samples is kept per worker, giving a 3 by 100 array.
      this.samples = new long[this.workers.length][100];
      WorldStorage storage = this.getStorageRegistry().getStorage(worldName, true);

      for(int index = 0; index < this.workers.length; ++index) {
         // worker 0 uses dimension 0, worker 1 uses -1, worker 2 uses 1
         int dimension = 0;
         if(index == 1) {
            dimension = -1;
         }

         if(index == 2) {
            dimension = 1;
         }

         // Worker 0 must be built first, because workers 1 and 2 take workers[0] as their parent.
         // The loop's ascending order guarantees that.
         if(index == 0) {
            if(this.useLegacy()) {
               this.workers[index] = new LegacyWorkerStream(this, storage, token, dimension, this.limits);
            } else {
               this.workers[index] = new ServerWorld2(this, storage, token, dimension, this.settings, this.limits);
            }
         } else {
            this.workers[index] = new ConfiguredEntityType(this, storage, token, dimension, this.settings, this.workers[0], this.limits);
         }

         this.workers[index].addWorldAccess(new ServerRenderSink(this, this.workers[index]));
         // The partly filled array is passed on each pass, and only after the third pass does it
         // hold every worker.
         this.getPlayerList().setWorkers(this.workers);
      }

      // This reapplies the Difficulty from the context's import settings before the streams start.
      this.setSecurity(this.getSecurity());
      this.startStreams();
   }

   @Override
   public int getProtocolVersion() {
      return 4;
   }

   @Override
   public Difficulty getSecurity() {
      return this.context.importSettings.handler;
   }

   public LocalShareServer(GameContext context, String sessionName, String token, FrameInfo settings) {
      // The base directory is a child of the context's baseDir.
      super(new File(context.baseDir, NodeRegistry.decode("")), context.getDefaults());
      this.setHost(context.getOwner().getHost());
      this.setSessionName(sessionName);
      this.setToken(token);
      this.setBackend(context.getBackend());
      this.setCapacity(settings.getCapacity());
      this.setBufferSize(256);
      this.setListener(new ServerHandler(this));
      this.context = context;
      this.settings = settings;
   }

   @Override
   public void closeServer() {
      super.closeServer();
      // Thanks to the null check, repeated or overlapping closes interrupt the thread at most
      // once.
      if(this.serverThread != null) {
         this.serverThread.interrupt();
         this.serverThread = null;
      }

   }

   @Override
   public boolean isSecure() {
      return false;
   }

   @Override
   public boolean supportsRelay() {
      return true;
   }

   @Override
   public boolean connect() throws IOException {
      LOGGER.info(ServerAddress.decode(""));
      // Flags and the cryptor are set before initStreams, and the status is composed afterward
      // from the host and the network endpoint's port.
      this.setConnected(false);
      this.setReady(true);
      this.setAvailable(true);
      this.setPublic(true);
      this.setEncrypted(true);
      LOGGER.info(NodeRegistry.decode(""));
      this.setCryptor(CryptManager.createCryptor());
      this.initStreams(this.getSessionName(), this.getToken(), this.settings.getSeed(), this.settings.getTerrainType(), this.settings.getServerName());
      this.setStatus(new StringBuilder(String.valueOf(this.getHost())).append(ServerAddress.decode("")).append(this.getNetwork().getEndpoint().getPort()).toString());
      return true;
   }

   public boolean isServerStarted() {
      return this.serverStarted;
   }

   @Override
   public void register(CrashReport report) {
      this.context.register(report);
   }

   @Override
   public Kind getKind() {
      return this.settings.getMode();
   }

   @Override
   public void closeServerThread() {
      super.closeServerThread();
      // This mirrors closeServer, so whichever shutdown path runs, the broadcaster stops.
      if(this.serverThread != null) {
         this.serverThread.interrupt();
         this.serverThread = null;
      }

   }

   @Override
   public void setKind(Kind kind) {
      // Only the player list changes here; getKind still reads the mode from settings.
      this.getPlayerList().setKind(kind);
   }

   @Override
   public boolean isEncrypted() {
      return false;
   }
}
