// Stand-in for the sound library's OpenAL output: named in the settings only; it plays no sound.
package paulscode.sound.libraries;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
}
