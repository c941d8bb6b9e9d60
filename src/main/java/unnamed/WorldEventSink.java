package unnamed;

public interface WorldEventSink extends Painter, CharGrid, ValueListener
{
}
