package unnamed;

public interface ReadyListener
{
    void onReady(Loader loader);
}
