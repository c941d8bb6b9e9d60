/*
 * Runs the server side of a login handshake as a state machine over LoginState. handleLoginSuccess
 * stores the client's profile and, in online mode on a non-local connection, sends the public key
 * and a random verify token and waits in KEY; otherwise it goes straight to AUTHENTICATED.
 * handleEncryptionRequest checks the token, enables encryption with the decrypted secret and
 * starts a thread that asks the session service to confirm the player, setting AUTHENTICATED on
 * success. tick, called repeatedly, completes login through fillOfflineProfile once AUTHENTICATED,
 * and sends a disconnect after 600 ticks. state and profile are written by both the tick caller
 * and that thread.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LoginHandler2 implements LoginServerHandler {
  private GameProfile profile;
  private static final Logger LOGGER = LogManager.getLogger();
  public final NetworkConnection connection;
  private SecretKey sharedSecret;
  private final GameServer authenticator;
  private LoginState state = LoginState.HELLO;
  /**
   * Shared by all handlers so each verification thread gets a distinct numbered name.
   */
  private static final AtomicInteger threadCount = new AtomicInteger(0);
  private String serverId = "";
  private int tickCount;
  
  @Override
  public void onNeighborChanged(Protocol previous, Protocol next) {
    // Protocol changes are only allowed from HELLO or ACCEPTED and only into LOGIN or PLAY.
    Validate.validState((this.state == LoginState.ACCEPTED) || (this.state == LoginState.HELLO),
      TextDecoder.decode(""), new Object[0]);
    Validate.validState((next == Protocol.LOGIN) || (next == Protocol.PLAY),
      StringDecoder.decode("") + next, new Object[0]);
  }
  
  /**
   * Filled once per handler in the constructor; the client must echo it back encrypted with the
   * server key.
   */
  private final byte[] verifyToken = new byte[4];
  
  @Override
  public void onChunkLoaded(TreeNode message) {
    LOGGER.info(getConnectionInfo() + TextDecoder.decode("") + message.getText());
  }
  
  @Override
  public void tick() {
    if (this.state == LoginState.AUTHENTICATED) {
      fillOfflineProfile();
    }
    // Post-increment compares the old value, so the timeout message goes out exactly once, on the
    // 601st call.
    if (this.tickCount++ == 600) {
      sendMessage(TextDecoder.decode(""));
    }
  }
  
  @Override
  public void handleLoginSuccess(GameProfilePacket2 packet) {
    Validate.validState(this.state == LoginState.HELLO, StringDecoder.decode(""), new Object[0]);
    this.profile = packet.getProfile();
    if ((this.authenticator.isOnlineMode()) && (!this.connection.isLocalChannel())) {
      this.state = LoginState.KEY;
      this.connection.sendPacket(
        new KeyExchangePacket(this.serverId, this.authenticator.getKeyPair().getPublic(), this.verifyToken));
    } else {
      this.state = LoginState.AUTHENTICATED;
    }
  }
  
  private static final Random RANDOM = new SecureRandom();
  
  @Override
  public void handleEncryptionRequest(EncryptedPacket packet) {
    Validate.validState(this.state == LoginState.KEY, StringDecoder.decode(""), new Object[0]);
    PrivateKey privateKey = this.authenticator.getKeyPair().getPrivate();
    // A mismatched token throws and leaves the state at KEY.
    if (!Arrays.equals(this.verifyToken, packet.decryptVerifyToken(privateKey))) {
      throw new IllegalStateException(TextDecoder.decode(""));
    }
    this.sharedSecret = packet.decryptSharedSecret(privateKey);
    this.state = LoginState.ENCRYPTED;
    this.connection.enableEncryption(this.sharedSecret);
    new Thread(StringDecoder.decode("") + threadCount.incrementAndGet()) {
      public void run() {
        try {
          // BigInteger reads the digest as signed, so a digest with its top bit set gives hex with
          // a leading minus sign.
          String str1 = new BigInteger(CryptManager.getServerIdHash(LoginHandler2.this.serverId, 
                                                                                           LoginHandler2.this.authenticator.getKeyPair().getPublic(), 
                                                                                           LoginHandler2.this.sharedSecret))
            .toString(16);
          // keep the name, the profile is replaced by the session lookup
          String name = LoginHandler2.this.profile.getName();
          LoginHandler2.this.profile = 
            LoginHandler2.this.authenticator.getSessionService().hasJoinedServer(new GameProfile(null, name), str1);
          // A null result means the join was not confirmed: the client is disconnected and state
          // stays ENCRYPTED, so tick never accepts it.
          if (LoginHandler2.this.profile != null) {
            LoginHandler2.LOGGER.info(MessageDecoder.decode("") + LoginHandler2.this.profile.getName() + PhraseDecoder.decode("") + LoginHandler2.this.profile.getId());
            LoginHandler2.this.state = LoginHandler2.LoginState.AUTHENTICATED;
          } else {
            LoginHandler2.this.sendMessage(MessageDecoder.decode(""));
            LoginHandler2.LOGGER.error(PhraseDecoder.decode("") + name + MessageDecoder.decode(""));
          }
        } catch (AuthenticationUnavailableException e) {
          LoginHandler2.this.sendMessage(PhraseDecoder.decode(""));
          LoginHandler2.LOGGER.error(MessageDecoder.decode(""));
        }
      }
    }
      .start();
  }
  
  public String getConnectionInfo() {
    if (this.profile != null) {
      return this.profile.toString() + StringDecoder.decode("") + this.connection.getRemoteAddress().toString() + TextDecoder.decode("");
    }
    return String.valueOf(this.connection.getRemoteAddress());
  }
  
  public void fillOfflineProfile() {
    // Profiles lacking an id get one from nameUUIDFromBytes over a prefix plus the name, so the
    // same name always maps to the same UUID.
    if (!this.profile.isComplete()) {
      UUID uuid = UUID.nameUUIDFromBytes((TextDecoder.decode("") + this.profile.getName()).getBytes(Charsets.UTF_8));
      this.profile = new GameProfile(uuid.toString().replaceAll(StringDecoder.decode(""), ""), this.profile.getName());
    }
    String str;
    // A non-null result is a rejection reason, sent as the disconnect message; null lets the login
    // proceed.
    if ((str = this.authenticator.getLoginChecker().checkLoginAllowed(this.connection.getRemoteAddress(), this.profile)) != null) {
      sendMessage(str);
    } else {
      // Leaving AUTHENTICATED first stops tick from running this again.
      this.state = LoginState.ACCEPTED;
      this.connection.sendPacket(new GameProfilePacket(this.profile));
      this.authenticator.getLoginChecker().onLoginAccepted(this.connection, this.authenticator.getLoginChecker().getPlayerData(this.profile));
    }
  }
  
  /**
   * Logs, sends the reason packet, then closes; any exception is logged and swallowed so tick and
   * the verification thread continue.
   */
  public void sendMessage(String reason) {
    try {
      LOGGER.info(StringDecoder.decode("") + getConnectionInfo() + TextDecoder.decode("") + reason);
      NamedCompound message = new NamedCompound(reason);
      this.connection.sendPacket(new EnumPacket(message));
      this.connection.closeWithReason(message);
    } catch (Exception e) {
      LOGGER.error(StringDecoder.decode(""), e);
    }
  }
  
  public LoginHandler2(GameServer server, NetworkConnection connection) {
    this.authenticator = server;
    this.connection = connection;
    RANDOM.nextBytes(this.verifyToken);
  }
  
  /**
   * Declaration order does not follow the flow, where ENCRYPTED precedes AUTHENTICATED; the code
   * only compares states with ==.
   */
  private static enum LoginState {
    HELLO,  KEY,  AUTHENTICATED,  ENCRYPTED,  ACCEPTED;
    
    private LoginState() {}
  }
}
