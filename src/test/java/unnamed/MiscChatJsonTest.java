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

    /**
     * A style flag left unset falls back to the parent node's style, then to off; a copy keeps its own style, and a
     * translated text's arguments take its style.
     */
    @Test
    void aChildsStyleFallsBackToItsParentsUntilItSetsItsOwn() {
        NamedCompound parent = new NamedCompound("a");
        NamedCompound child = new NamedCompound("b");
        parent.addChild(child);
        parent.getStyle().setThisFlag(true);
        assertTrue(child.getStyle().getThisFlag());
        child.getStyle().setThisFlag(false);
        assertFalse(child.getStyle().getThisFlag(), "its own value wins");
        assertFalse(new NamedCompound("c").getStyle().getThisFlag(), "no parent: off");

        parent.setData(new TokenFlags().setFinalFlag(true));
        assertTrue(child.getStyle().getFinalFlag(), "a new style is handed down to the children");
        NamedCompound copy = parent.copy();
        copy.getStyle().setFinalFlag(false);
        assertFalse(((NamedCompound) copy.getChildren().get(0)).getStyle().getFinalFlag());
        assertTrue(child.getStyle().getFinalFlag(), "the original is untouched");

        TranslatableText said = new TranslatableText("key", new NamedCompound("argument"));
        said.getStyle().setFinalFlag(true);
        assertTrue(((NamedCompound) said.copy().getArgs()[0]).getStyle().getFinalFlag(),
                "a translated text's copy hands its style to its arguments");
    }

    @Test
    void equalNodesHashAlikeWhetherTheirStyleIsUnsetOrInherited() {
        assertEquals(new NamedCompound("a").hashCode(), new NamedCompound("a").hashCode());
        NamedCompound child = new NamedCompound("b");
        new NamedCompound("a").addChild(child).getStyle().setThisFlag(true);
        NamedCompound own = new NamedCompound("b");
        own.getStyle().setThisFlag(true);
        assertEquals(own, child);
        assertEquals(own.hashCode(), child.hashCode());
    }
}
