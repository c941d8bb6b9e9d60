/*
 * Fifteen constants; ordinal() follows declaration order, from superPart at 0 to EMPTY at 14.
 */
package unnamed;

public enum PartType {
    superPart,
    catchPart,
    voidPart,
    newPart,
    classPart,
    falsePart,
    longPart,
    elsePart,
    truePart,
    finalPart,
    otherPart,
    FIXED,
    armor,
    common,
    EMPTY;
}
