/*
 * 32767 is also Short.MAX_VALUE, the largest positive Java short.
 */
package unnamed;

/** The longest art title the painting spawn packet (ParticleSnapshot) reads: a packet string's limit. */
final class ParticleSnapshot$1 {
    static final int STRING_TYPE = 32767;
}
