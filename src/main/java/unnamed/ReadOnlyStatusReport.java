/*
 * Wraps another StatusReport so that its state can be handed out while writes through this object
 * are dropped. Each getter forwards to the delegate at call time, so later changes made directly
 * on the delegate show through. Each setter has an empty body, so writes return normally and the
 * caller gets no sign that they were dropped.
 */
package unnamed;

// Read-only view: getters delegate, setters are ignored
public final class ReadOnlyStatusReport extends StatusReport {

    /**
     * Set once by the constructor and never reassigned; a null delegate makes every forwarding
     * method throw NullPointerException.
     */
    private final StatusReport delegate;
    private static final String EMPTY = "";

    /**
     * Returns without effect; isFlagged still reports the delegate's value.
     */
    @Override
    public void setFlagged(boolean value) {
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public void setTimestamp(long time) {
    }

    /**
     * All three values are dropped together; getHealth and getArmor keep reporting the delegate's
     * values.
     */
    @Override
    public void setCounts(int curHealth, int maxHealth, int armor) {
    }

    @Override
    public int getScore() {
        return delegate.getScore();
    }

    @Override
    public boolean isFlagged() {
        return delegate.isFlagged();
    }

    @Override
    public void setRank(int rank) {
    }

    @Override
    public TokenKind getStack() {
        return delegate.getStack();
    }

    @Override
    public int getLevel() {
        return delegate.getLevel();
    }

    @Override
    public void setMaxTime(long max) {
    }

    @Override
    public Kind getKind() {
        return delegate.getKind();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setStack(TokenKind newStack) {
    }

    @Override
    public void setWidth(int width) {
    }

    @Override
    public int getRank() {
        return delegate.getRank();
    }

    @Override
    public long getMaxTime() {
        return delegate.getMaxTime();
    }

    /**
     * Keeps the reference itself rather than a snapshot, which is why the getters see the
     * delegate's current state.
     */
    public ReadOnlyStatusReport(StatusReport delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isLocked() {
        return delegate.isLocked();
    }

    /**
     * Forwarded as is, so whatever the delegate's copyNode does with the passed tag still happens
     * through this view.
     */
    @Override
    public CompoundTag copyNode(CompoundTag node) {
        return delegate.copyNode(node);
    }

    @Override
    public long getStartTime() {
        return delegate.getStartTime();
    }

    /**
     * Ignored like the other setters; isSuperEnabled still reports the delegate's value.
     */
    @Override
    public void setEnabled(boolean superEnabled) {
    }

    @Override
    public long getElapsedTime() {
        return delegate.getElapsedTime();
    }

    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public int getHealth() {
        return delegate.getHealth();
    }

    @Override
    public void setHealth(int health) {
    }

    @Override
    public boolean isSuperEnabled() {
        return delegate.isSuperEnabled();
    }

    @Override
    public CompoundTag getNode() {
        // Returns whatever tag object the delegate returns; nothing here wraps it for read-only
        // use.
        return delegate.getNode();
    }

    @Override
    public void setArmor(int armor) {
    }

    @Override
    public int getArmor() {
        return delegate.getArmor();
    }

    @Override
    public PropertyStore getOptions() {
        return delegate.getOptions();
    }

    @Override
    public void setPadding(int padding) {
    }

    @Override
    public boolean isVisible() {
        return delegate.isVisible();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public void setVisible(boolean activated) {
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public CompoundTag getDetailNode() {
        return delegate.getDetailNode();
    }

    @Override
    public int getPadding() {
        return delegate.getPadding();
    }

    @Override
    public void setTitle(String title) {
    }
}
