package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A server to handle ident requests
 */
public final class IdentServerThread extends Thread {
	/** The log to report progress to */
	private Launcher3 logger;
	/** The inbound server */
	private ServerSocket serverSocket = null;
	/** The user name to send */
	private String suffix; 
	
	/**
	 * Create a new identd server
	 * 
	 * @param chat The log to report progress to
	 * @param name The name of the user
	 */
	public IdentServerThread(Launcher3 chat, String name) {
		this.logger = chat;
		this.suffix = name;
		
		try {
			serverSocket = new ServerSocket(113);
			serverSocket.setSoTimeout(60000);
		} catch (Exception e) {
			chat.log(Box2.xorDecode(""));
			return;
		}
		
		chat.log(ToggleState.decodeXor(""));
		setName(getClass()+Box2.xorDecode(""));
		start();
	}
	
	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		try {
			Socket client = serverSocket.accept();
			client.setSoTimeout(60000);
			BufferedReader infromServer = new BufferedReader(new InputStreamReader(
					client.getInputStream()));
			BufferedWriter outToServer = new BufferedWriter(
					new OutputStreamWriter(client.getOutputStream()));
			String text = infromServer.readLine();
			if (text != null) {
				logger.log(ToggleState.decodeXor("")+text);
				text += Box2.xorDecode("")+ suffix ;
				outToServer.write(text + "\r\n");
				outToServer.flush();
				logger.log(ToggleState.decodeXor("")+text);
				outToServer.close();
			}
		} catch (Exception e) {
		}

		try {
			serverSocket.close();
		} catch (Exception e) {
		}

		logger.log(Box2.xorDecode(""));	
	}
	
	/**
	 * Decode an obfuscated string by XOR-ing its characters, from the last
	 * one backwards, with two alternating keys
	 * 
	 * @param encoded The encoded string
	 * @return The decoded string
	 */
	public static String decodeString(String encoded) {
		int unusedKey = 1 << 3 ^ 3;
		int length = encoded.length();
		char[] chars = new char[length];
		int secondKey = 4 << 3 ^ 2;
		int index;
		int cursor = index = length - 1;
		int firstKey = 4 << 4 ^ (2 << 2 ^ 1);
		for (; cursor >= 0; cursor = index) {
			int pos = index;
			char current = encoded.charAt(pos);
			index--;
			chars[pos] = (char) (current ^ firstKey);
			if (index < 0) {
				break;
			}
			int nextPos = index;
			index--;
			chars[nextPos] = (char) (encoded.charAt(nextPos) ^ secondKey);
		}
		return new String(chars);
	}

	public static String decodeText(String text) {
		return text;
	}
}
