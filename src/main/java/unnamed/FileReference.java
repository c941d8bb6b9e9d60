/*
 * Holds a FileReferenceType and a string value that never change after construction, and compares
 * instances by both. getReference and getAction return the same field. equals compares the enum by
 * identity and the value with null allowed, matching hashCode, so equal references always hash
 * alike.
 */
package unnamed;

public class FileReference {

    private final FileReferenceType reference;
    private final String value;

    public FileReference(FileReferenceType reference, String value) {
        this.reference = reference;
        this.value = value;
    }

    public FileReferenceType getReference() {
        return this.reference;
    }

    public FileReferenceType getAction() {
        return this.reference;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileReference)) {
            return false;
        }
        FileReference that = (FileReference)other;
        return this.reference == that.reference && (this.value == null ? that.value == null : this.value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Combines the two parts as 31 times the enum's hash plus the value's hash. A null value
        // adds 0, so it hashes like the enum alone times 31.
        return 31 * this.reference.hashCode() + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public String toString() {
        return "FileReference{reference=" + this.reference + ", value='" + this.value + "'}";
    }

    /**
     * Both static helpers here return their argument unchanged.
     */
    public static String decodeString(String text) {
        return text;
    }

    public static String fileKey(String text) {
        return text;
    }
}
