/*
 * Implementers supply the asking agent and three integer values of their own.
 */
package unnamed;

// The context of a map query: who asks (the agent) and the asker's own numbers.
public interface SampleSource {
    Agent getAgent();

    int getFrameRate();

    int getTickRate();

    int getVersion();
}
