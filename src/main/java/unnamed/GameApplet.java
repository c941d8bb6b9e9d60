/*
 * Hosts the game in an applet. init instantiates the listener from a class named by an applet
 * parameter, wires it into a DisplayHandler and DisplaySetup, and adds the canvas. startGameThread
 * runs display setup and the game loop on a separate thread at most once. If that thread's setup
 * throws, it destroys the display, hides the canvas and shows a panel with the stack trace.
 * stopGame ends the loop through the handler's pending-update flag and waits for the thread.
 * decodeString reverses a two-key XOR over a string.
 */
package unnamed;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.lwjgl.opengl.Display;

public final class GameApplet extends Applet {
    /**
     * Whether the display was created with the preferred pixel format.
     */
    public boolean displayCreated = true;

    /**
     * This stays null until startGameThread runs and is never reset afterwards, so the game thread
     * can be started only once per applet.
     */
    public Thread gameThread;

    public DisplaySetup displaySetup;

    /**
     * The canvas is removed before the superclass teardown.
     */
    @Override
    public void destroy() {
        if (canvas != null)
            remove(canvas);

        super.destroy();
        Log.warn(AppletMessages.decodeString(""));
    }

    /**
     * The applet lifecycle does not drive the game; the thread is started only through
     * startGameThread and stopped through stopGame.
     */
    @Override
    public void stop() {

    }

    public Canvas canvas;
    public DisplayHandler displayHandler;

    @Override
    public void init() {
        removeAll();
        setLayout(new BorderLayout());
        setIgnoreRepaint(true);

        try {
            // The parameter names a class that needs a no-argument constructor and must implement
            // ConnectionHandler. Any failure here is logged and then surfaces as a
            // RuntimeException from init.
            Class<?> listenerClass = Class.forName(getParameter(AppletParameters.decodeString("")));
            ConnectionHandler listener = (ConnectionHandler) listenerClass.newInstance();

            displayHandler = new DisplayHandler(this, listener);
            displaySetup = new DisplaySetup(this, displayHandler);

            canvas = new AppletCanvas(this);
            // The canvas takes the applet's size at init time, which is also the frame size
            // DisplayHandler captured just above.
            canvas.setSize(getWidth(), getHeight());
            add(canvas);
            canvas.setFocusable(true);
            canvas.requestFocus();
            canvas.setIgnoreRepaint(true);
            setVisible(true);
        } catch (Exception e) {
            Log.errorThrowable(e);

            throw new RuntimeException(AppletMessages.decodeString(""));
        }
    }

    public void startGameThread() {
        if (gameThread != null)
            return;

        gameThread = new Thread() {
            @Override
            public void run() {
                // setupDisplay only returns when the game loop ends. Any exception it throws
                // replaces the canvas with a crash panel, and validate then lays that panel out.
                try {
                    // Set up sequence for the display.
                    displaySetup.setupDisplay();
                } catch (Exception e) {
                    // Print for debugging.
                    e.printStackTrace();

                    // Destroy the display.
                    if (Display.isCreated())
                        Display.destroy();

                    // Hide our canvas.
                    canvas.setVisible(false);

                    // Create panel and set layout.
                    add(new Panel() {
                        public TextArea textArea = new TextArea();

                        {
                            setLayout(new BorderLayout());
                            setBackground(Color.black);
                            setForeground(Color.white);
                            // Style 1 is Font.BOLD and alignment 1 is Label.CENTER; the
                            // BorderLayout region names come from the decode calls.
                            Font font = new Font(CrashPanelStrings.decodeString(""), 1,
                                    14);
                            Label title = new Label(CrashPanelText.decodeString(""),
                                    1);
                            title.setFont(font);
                            add(title, CrashPanelStrings.decodeString(""));
                            StringWriter writer = new StringWriter();
                            // The full stack trace is written into a string so the read-only text
                            // area can show it.
                            e.printStackTrace(new PrintWriter(writer));
                            textArea.setText(writer.toString());
                            textArea.setEditable(false);
                            add(textArea, CrashPanelText.decodeString(""));
                            add(new Panel(), CrashPanelStrings.decodeString(""));
                            add(new Panel(), CrashPanelText.decodeString(""));
                            Panel footer = new Panel();
                            Panel footerPanel = footer;
                            footer.setLayout(new GridLayout(0, 1));
                            Label firstLine = new Label(CrashPanelStrings.decodeString(""), 1);
                            Label secondLine;
                            Label secondLabel = secondLine = new Label(
                                    CrashPanelText.decodeString(""), 1);
                            firstLine.setFont(font);
                            secondLabel.setFont(font);
                            footer.add(firstLine);
                            footerPanel.add(secondLine);
                            add(footerPanel, CrashPanelStrings.decodeString(""));
                        }
                    });

                    // Lay out the panel.
                    validate();
                }
            }
        };

        gameThread.start();
    }

    @Override
    public void start() {

    }

    private void stopGameThread() {
        // Clearing the flag lets runLoop finish its current frame and destroy the display, and
        // join then waits for that. startGameThread must have run first, because gameThread is
        // used without a null check.
        displayHandler.clearPendingUpdate();
        try {
            gameThread.join();
        } catch (InterruptedException ex) {
            Log.errorThrowable(ex);
        }
    }

    /**
     * Stops the game.
     */
    public static void stopGame(GameApplet instance) {
        instance.stopGameThread();
    }

    /**
     * Returns a string of the same length, where each character is XORed with one of two keys
     * chosen by its position counted from the end.
     */
    public static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        char[] decoded = new char[length];
        int index = length - 1;
        int unusedKey = (3 ^ 5) << 4 ^ 5;
        int secondKey = 1;

        // Characters are decoded from the end, alternating between the two keys.
        for (int firstKey = (3 ^ 5) << 4 ^ (3 ^ 5) << 1; index >= 0; ) {
            // The last character and every second one before it use firstKey; the characters
            // between them use secondKey.
            decoded[index] = (char) (chars[index] ^ firstKey);
            index--;

            // The break handles odd lengths, where the first character is the final one decoded
            // and uses firstKey.
            if (index < 0) {
                break;
            }

            decoded[index] = (char) (chars[index] ^ secondKey);
            index--;
        }

        return new String(decoded);
    }

}
