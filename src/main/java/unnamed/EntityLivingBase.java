package unnamed;

public final class EntityLivingBase {
    public static String decodeString(String text) {
        return text;
    }
}
