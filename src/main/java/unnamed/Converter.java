package unnamed;

public interface Converter {
  public abstract void write(Object x, Object v);
  public abstract Object read(Object k);
}
