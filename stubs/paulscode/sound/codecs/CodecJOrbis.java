// Stand-in for the sound library's Ogg Vorbis codec: named in the settings only; nothing is decoded.
package paulscode.sound.codecs;

public class CodecJOrbis {
}
