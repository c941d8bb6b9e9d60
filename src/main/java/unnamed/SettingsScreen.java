/*
 * Settings screen that shows two input fields and keeps a name and a number in a PreferenceStore.
 * main builds an 800 by 600 window around the screen. initialize loads the saved values and
 * creates both fields, onReady runs when a field reports ready, and render draws the fields and
 * current values. initialize must run before render or onReady, because both use the fields and
 * the store it creates.
 */
package unnamed;

public final class SettingsScreen extends BaseScreen implements ReadyListener {
    /**
     * Static because main, a static method, creates and starts the window.
     */
    private static GameWindow gameApp;

    private Button2 nameField;
    private Button2 numberField;
    private String name = "";
    private int count = 0;
    private String deadline = "";
    private PreferenceStore preferences;
    
    public static void main(String[] args) {
        try {
            gameApp = new GameWindow(new SettingsScreen());
            gameApp.create(800, 600, false);
            gameApp.start();
        } catch (GameException3 e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void render(Canvas2 canvas, Graphics2 g) {
        this.nameField.render(canvas, g);
        this.numberField.render(canvas, g);
        canvas.getTextRenderer().drawString(100.0F, 300.0F, Setting.decodeString("")+this.name);
        canvas.getTextRenderer().drawString(100.0F, 350.0F, StringTableD.decodeString("")+this.count);
        canvas.getTextRenderer().drawString(200.0F, 500.0F, this.deadline);
    }

    @Override
    public void onStep(Canvas2 canvas, int dt) throws GameException3 {
        
    }

    /**
     * Compares the source by identity to tell which field fired; a number that fails to parse
     * leaves count and the stored value unchanged. The store is saved after any call, and if
     * saving throws, deadline becomes the current time in milliseconds followed by a fixed suffix,
     * which render then shows.
     */
    @Override
    public void onReady(AbstractTrackable source) {
        if (source == this.nameField) {
            this.name = this.nameField.getText();
            this.preferences.putString(Setting.decodeString(""), this.name);
        }
        if (source == this.numberField) {
            try {
                this.count = Integer.parseInt(this.numberField.getText());
                this.preferences.putDouble(StringTableD.decodeString(""), this.count);
            } catch (NumberFormatException e) {
                // non-numeric input is ignored
            }
        }
        try {
            this.preferences.save();
        } catch (Exception e) {
            this.deadline = System.currentTimeMillis()+Setting.decodeString("");
        }
    }

    /**
     * Key code 1 ends the process immediately; nothing is saved on this path.
     */
    @Override
    public void onKey(int key, char keyCode) {
        if (key == 1) {
            System.exit(0);
        }
    }
    
    @Override
    public void initialize(Canvas2 canvas) throws GameException3 {
        this.preferences = new PreferenceStore(StringTableD.decodeString(""));
        this.name = this.preferences.getStringOrDefault(Setting.decodeString(""), StringTableD.decodeString(""));
        // The store holds doubles, so the count is cast back to int, which truncates any fraction;
        // 64 is used when no value is stored.
        this.count = (int)this.preferences.getDoubleOrDefault(Setting.decodeString(""), 64.0);
        // Both fields receive this screen, which implements ReadyListener, as their last argument.
        this.nameField = new Button2(canvas, canvas.getTextRenderer(), 100, 100, 300, 20, this);
        this.numberField = new Button2(canvas, canvas.getTextRenderer(), 100, 150, 201, 20, this);
    }

    public SettingsScreen() {
        super(StringTableD.decodeString(""));
    }
}
