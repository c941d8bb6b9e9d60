/*
 * Turns an address string into a host and port, splitting it on a separator and handling a form
 * that starts with a marker character, where the host is cut out between that character and a
 * later index. When the port is absent, unreadable or written as 25565, it asks DNS for an SRV
 * record through JNDI and takes the target host and port from it. Any lookup failure keeps the
 * parsed host with port 25565. The constructor is private, so parse is the only way to get an
 * instance; decode is a separate helper that XORs a string's characters.
 */
package unnamed;

import java.util.Hashtable;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Represents an address of a Minecraft server.
 */
public final class ServerAddress {

    private final String host;

    private final int    port;

    private ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @return The host of this server.
     */
    public String getHost() {
        return host;
    }

    /**
     * @return The port of this server.
     */
    public int getPort() {
        return port;
    }

    /**
     * Decodes a Minecraft server address.
     * 
     * @param address
     *            The address to parse.
     * @return The {@link ServerAddress} object, or null if the address is null.
     */
    public static ServerAddress parse(String address) {
        if (address == null) {
            return null;
        }
        String[] t = address.split(StreamingAudioPlayer.decode(""));
        int i;
        // In the marker form the port is kept only if the text after the index starts with the
        // marker again; otherwise only the host is kept.
        if (address.startsWith(IndexedSlot.decodeString("")) && (i = address.indexOf(StreamingAudioPlayer.decode(""))) > 0) {
            String s = address.substring(1, i);
            String s1 = address.substring(i + 1).trim();
            if (s1.startsWith(IndexedSlot.decodeString("")) && s1.length() > 0) {
                String s2 = s1.substring(1);
                t = new String[] { s, s2 };
            }
            else {
                t = new String[] { s };
            }
        }
        // With more than two pieces the whole address becomes the host and the default port
        // applies.
        if (t.length > 2) {
            t = new String[] { address };
        }

        String host = t[0];
        int port = t.length > 1 ? parsePort(t[1], 25565) : 25565;
        // A port written out as 25565 can't be told apart from the default, so it also triggers
        // the lookup.
        if (port == 25565) {
            // No explicit port given, ask DNS for the host and port
            String[] r = lookupSrv(host);
            host = r[0];
            // After a failed lookup r holds the input host and 25565, so the result equals the
            // parsed values.
            port = parsePort(r[1], 25565);
        }

        return new ServerAddress(host, port);
    }

    /**
     * Trims before parsing; any failure, including a null string, returns def.
     */
    private static int parsePort(String port, int def) {
        try {
            return Integer.parseInt(port.trim());
        }
        catch (Exception e) {
            return def;
        }
    }

    private static String[] lookupSrv(String host) {
        try {
            StreamingAudioPlayer.decode("");
            Class.forName(IndexedSlot.decodeString(""));
            Hashtable<String, String> environment = new Hashtable<String, String>();
            environment.put(StreamingAudioPlayer.decode(""), IndexedSlot.decodeString(""));
            environment.put(StreamingAudioPlayer.decode(""), IndexedSlot.decodeString(""));
            environment.put(StreamingAudioPlayer.decode(""), IndexedSlot.decodeString(""));
            DirContext context = new InitialDirContext(environment);
            // Queries the SRV record of a name built from a prefix plus the host.
            Attributes attributes = context.getAttributes(new StringBuilder().insert(0, StreamingAudioPlayer.decode("")).append(host).toString(), new String[] { IndexedSlot.decodeString("") });
            Attribute record = attributes.get(StreamingAudioPlayer.decode(""));
            // SRV data is priority, weight, port and target in that order; splitting into at most
            // four fields puts the port at index 2 and the target at index 3.
            String[] parts = record.get().toString().split(IndexedSlot.decodeString(""), 4);
            return new String[] { parts[3], parts[2] };
        }
        catch (Throwable e) {
            // Any failure, including no record found, falls back to the given host and the default
            // port.
            return new String[] { host, Integer.toString(25565) };
        }
    }

    /**
     * XORs each character with one of two fixed keys, starting with key2 at the last character and
     * alternating backwards, so the output has the input's length.
     */
    public static String decode(String s) {
        int l1 = s.length();
        char[] ac = new char[s.length()];
        int key1 = 4 << 4 ^ 1;
        int key2 = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);

        // Walks backwards, alternating between the two keys
        for (int i = l1 - 1; i >= 0;) {
            ac[i] = (char) (s.charAt(i--) ^ key2);
            // For an odd length the loop ends here, after the first character is done with key2.
            if (i < 0)
                break;

            ac[i] = (char) (s.charAt(i--) ^ key1);
        }

        return new String(ac);
    }

}
