package unnamed;

public final class ItemList {

    public static Item FLAG;
    public static Item bouldHubris;
    public static Item thornsApplicableItem;

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String withSuffix(String text) {
        return text;
    }
}
