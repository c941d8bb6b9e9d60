package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Chat text as JSON, as the command block saves its last output: a bare text node is a plain string, and an array
 * reads as its first node with the others as children. The object form's keys are hidden strings, so it is not read here.
 */
class MiscChatJsonTest {
    @Test
    void plainTextIsAStringAndAnArrayIsAFirstNodeWithChildren() {
        assertEquals("\"hello\"", TreeNode.NodeJsonAdapter.toJson(new NamedCompound("hello")));
        assertTrue(TreeNode.NodeJsonAdapter.toJson(new NamedCompound("a").addChild(new NamedCompound("b"))).startsWith("{"),
                "a node with children is an object");
        assertEquals("hello", ((NamedCompound) TreeNode.NodeJsonAdapter.fromJson("\"hello\"")).getId());

        NamedCompound line = (NamedCompound) TreeNode.NodeJsonAdapter.fromJson("[\"a\", \"b\", \"c\"]");
        assertEquals("a", line.getId());
        assertEquals(2, line.getChildren().size());
        assertEquals("c", ((NamedCompound) line.getChildren().get(1)).getId());
    }
}
