package unnamed;

public interface Translator {
    String translate(String s);
}
