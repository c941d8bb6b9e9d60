/*
 * Loads a PipeLayer scene in init, places its first Pipe and adds five more pipes from getNext
 * along a lower row, with onUpdate and onPulse forwarding to the scene. Key code 1 closes the
 * canvas and 37 toggles the first pipe.
 */
package unnamed;

import java.io.IOException;

public final class DemoGame extends BaseScreen {

    private PipeLayer scene;
    private Pipe stand;
    private Canvas2 canvas;

    @Override
    public void onKeyPress(int key, char characters) {
        if (key == 1) {
            canvas.close();
        }
        if (key == 37) {
            stand.toggle();
        }
    }

    @Override
    public void onUpdate(Canvas2 canvas, Graphics2 particle) throws GameException3 {
        scene.update();
    }

    @Override
    public void onPulse(Canvas2 canvas, int tdelta) throws GameException3 {
        scene.pulse(tdelta);
    }

    @Override
    public void init(Canvas2 canvas) throws GameException3 {
        this.canvas = canvas;
        try {
            scene = PipeLayerLoader.load(MessageRouter.decryptString(""));
            // The first child must be a Pipe or the cast throws.
            stand = (Pipe)scene.get(0);
            stand.setPosition(400F, 100F);

            for (int i = 0; i < 5; i++) {
                // stand is never advanced, so every pass asks the first pipe for its next; a null
                // aborts init with GameException3.
                Pipe nextStand = stand.getNext();
                if (nextStand == null) {
                    throw new GameException3(TextureUploader.decodeString(""));
                }
                nextStand.name = nextStand.name + MessageRouter.decryptString("") + i;
                // Pass i goes to x = (i + 1) * 133, so from 133 to 665, all at y = 400.
                nextStand.setPosition((i + 1) * 133, 400F);
                scene.addChild(nextStand);
            }
        } catch (IOException ex) {
            throw new GameException3(TextureUploader.decodeString(""), ex);
        }

    }

    public DemoGame() {
        super(MessageRouter.decryptString(""));
    }

    public static void main(String arguments[]) {
        try {
            GameWindow window = new GameWindow(new DemoGame());
            window.create(800, 600, false);
            window.run();
        } catch (GameException3 ex) {
            ex.printStackTrace();
        }
    }
}
