/*
 * Implementors supply five callbacks, and the defaults route the other spellings to them:
 * setProgress to setScroll, finish to close, setStatus and displayTitle to setDescription, and
 * displayStatus to setTitle.
 */
package unnamed;

/** Hears how a long task (saving, converting, downloading) goes: its message, its step and its percentage. */
public interface RandomSource {

	void setDescription(String text);

	void setSubtitle(String text);

	void setTitle(String text);

	void setScroll(int percent);

	void close();

	default void setProgress(int percent) {
		setScroll(percent);
	}

	default void finish() {
		close();
	}

	default void setStatus(String text) {
		setDescription(text);
	}

	default void displayTitle(String text) {
		setDescription(text);
	}

	default void displayStatus(String text) {
		setTitle(text);
	}
}
