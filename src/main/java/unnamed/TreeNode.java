/*
 * Defines a tree of text nodes, each with a label, a TokenFlags data object and ordered children,
 * plus a Gson adapter that turns such trees into JSON and back. Many default methods are aliases
 * that forward to describe, getLabel, getData, copy, setData or addChild, so implementations only
 * supply the abstract core. The nested adapter handles two concrete kinds, NamedCompound and
 * TranslatableText, recursing through children and arguments. The static toJson and fromJson use a
 * Gson instance configured with this adapter, the TokenFlags adapter and a lowercase enum factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public interface TreeNode extends Iterable<TreeNode> {
    /**
     * Interface fields are implicitly static and final, so ADAPTER and jsonAdapter name one shared
     * instance, separate from the one registered in the Gson built below.
     */
    NodeJsonAdapter jsonAdapter = new NodeJsonAdapter();
    NodeJsonAdapter ADAPTER = jsonAdapter;

    String getName();

    String getLabel();

    TokenFlags getData();

    TreeNode copy();

    TreeNode addChild(TreeNode child);

    TreeNode getChild(String name);

    List<TreeNode> getChildren();

    TreeNode setData(TokenFlags data);

    String describe();

    default TokenFlags getStyle() {
        return getData();
    }

    default TreeNode copyNode() {
        return copy();
    }

    default String getFormattedText() {
        return describe();
    }

    default String getUnformattedText() {
        return getLabel();
    }

    default String getSuffix() {
        return getLabel();
    }

    default TreeNode setCompound(TokenFlags data) {
        return setData(data);
    }

    default String getString() {
        return getUnformattedText();
    }

    default String getLines() {
        return describe();
    }

    /**
     * Appends a NamedCompound built from the text and returns whatever addChild returns.
     */
    default TreeNode addText(String text) {
        return addChild(new NamedCompound(text));
    }

    final class NodeJsonAdapter implements JsonSerializer, JsonDeserializer {

        // Merges the serialized data object's members into the node's JSON object.
        private void copyEntries(TokenFlags data, JsonObject json, JsonSerializationContext context) {
            JsonElement serialized = context.serialize(data);
            if(serialized.isJsonObject()) {
                for(Map.Entry entry : serialized.getAsJsonObject().entrySet()) {
                    json.add((String)entry.getKey(), (JsonElement)entry.getValue());
                }
            }

        }

        public JsonElement serializeNode(TreeNode node, Type type, JsonSerializationContext context) {
            // A plain compound without data or children is written as a bare string.
            if(node instanceof NamedCompound && node.getData().isEmpty() && node.getChildren().isEmpty()) {
                return new JsonPrimitive(((NamedCompound)node).getId());
            }

            JsonObject json = new JsonObject();
            if(!node.getData().isEmpty()) {
                this.copyEntries(node.getData(), json, context);
            }

            if(!node.getChildren().isEmpty()) {
                JsonArray childList = new JsonArray();

                for(TreeNode child : node.getChildren()) {
                    // Children go through this method directly, not the context, so nested nodes
                    // follow the same rules, including the bare string shortcut.
                    childList.add(this.serializeNode(child, child.getClass(), context));
                }

                json.add(StringCodec.decode(""), childList);
            }

            if(node instanceof NamedCompound) {
                json.addProperty(Point3D.unscramble(""), ((NamedCompound)node).getId());
            }else {
                // Only NamedCompound and TranslatableText are supported; any other TreeNode
                // implementation throws IllegalArgumentException.
                if(!(node instanceof TranslatableText)) {
                    throw new IllegalArgumentException(StringCodec.decode("") + node + Point3D.unscramble(""));
                }

                TranslatableText text = (TranslatableText)node;
                json.addProperty(StringCodec.decode(""), text.getText());
                // A null or empty argument array omits the args key entirely. Non-node arguments
                // become strings, so an Integer 5 is written as the JSON string "5" and does not
                // come back as a number.
                if(text.getArgs() != null && text.getArgs().length > 0) {
                    JsonArray args = new JsonArray();
                    Object[] values;
                    int count = (values = text.getArgs()).length;

                    for(int i = 0; i < count; ++i) {
                        Object arg = values[i];
                        if(arg instanceof TreeNode) {
                            args.add(this.serializeNode((TreeNode)arg, arg.getClass(), context));
                        }else {
                            args.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }

                    json.add(Point3D.unscramble(""), args);
                }
            }

            return json;
        }

        public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
            return this.serializeNode((TreeNode)src, type, context);
        }

        /**
         * Dispatches on JSON shape. A primitive becomes a NamedCompound from its string, and an
         * object becomes either kind depending on its keys. An array becomes one root with the
         * rest as children. Anything else, such as a JSON null, reaches the final exception.
         */
        public TreeNode deserializeNode(JsonElement element, Type type, JsonDeserializationContext context) {
            TreeNode object = null;
            JsonObject en;
            if(element.isJsonPrimitive()) {
                return new NamedCompound(element.getAsString());
            }else if(element.isJsonObject()) {
                en = element.getAsJsonObject();
                if(en.has(StringCodec.decode(""))) {
                    object = new NamedCompound(en.get(Point3D.unscramble("")).getAsString());
                }else {
                    // An object that fails the first key check must pass this one, otherwise a
                    // JsonParseException carrying the element's JSON is thrown.
                    if(!en.has(StringCodec.decode(""))) {
                        throw new JsonParseException(Point3D.unscramble("") + element.toString() + StringCodec.decode(""));
                    }

                    String name = en.get(Point3D.unscramble("")).getAsString();
                    if(en.has(StringCodec.decode(""))) {
                        JsonArray args = en.getAsJsonArray(Point3D.unscramble(""));
                        Object[] values = new Object[args.size()];

                        for(int i = 0; i < values.length; ++i) {
                            values[i] = this.deserializeNode(args.get(i), type, context);
                            // Plain compound arguments are reduced back to their string id.
                            if(values[i] instanceof NamedCompound) {
                                NamedCompound compound = (NamedCompound)values[i];
                                if(compound.getData().isEmpty() && compound.getChildren().isEmpty()) {
                                    values[i] = compound.getId();
                                }
                            }
                        }

                        object = new TranslatableText(name, values);
                    }else {
                        object = new TranslatableText(name);
                    }
                }

                if(en.has(StringCodec.decode(""))) {
                    JsonArray children;
                    // A children array that is present but empty is rejected rather than treated
                    // as no children.
                    if((children = en.getAsJsonArray(Point3D.unscramble(""))).size() <= 0) {
                        throw new JsonParseException(StringCodec.decode(""));
                    }

                    for(int i = 0; i < children.size(); ++i) {
                        object.addChild(this.deserializeNode(children.get(i), type, context));
                    }
                }

                // The whole element is also read as TokenFlags through the context, which reaches
                // the registered TokenFlags adapter; this mirrors copyEntries, which puts data
                // keys beside the structural keys.
                object.setData((TokenFlags)context.deserialize(element, TokenFlags.class));
            }else {
                if(element.isJsonArray()) {
                    // The first array element becomes the root, the rest are added as its children.
                    JsonArray arr = element.getAsJsonArray();
                    Iterator item = arr.iterator();

                    TreeNode curr;
                    while(item.hasNext()) {
                        JsonElement arr2 = (JsonElement)item.next();
                        // Elements are parsed by this same method, so nested arrays flatten the
                        // same way; the type argument is the element's class, which the method
                        // only passes along.
                        curr = this.deserializeNode(arr2, arr2.getClass(), context);
                        if(object == null) {
                            object = curr;
                        }else {
                            object.addChild(curr);
                        }
                    }

                    // An empty array never sets object, so null is returned.
                    return object;
                }

                throw new JsonParseException(StringCodec.decode("") + element.toString() + Point3D.unscramble(""));
            }

            return object;
        }

        public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            return this.deserializeNode(element, type, context);
        }

        private static final Gson gson;
        private static final String emptyKey = "";

        /**
         * Gson looks up the runtime class, which the hierarchy adapter covers, so any TreeNode
         * implementation is routed to serialize.
         */
        public static String toJson(TreeNode node) {
            return gson.toJson(node);
        }

        public static TreeNode fromJson(String json) {
            // Targeting TreeNode.class sends the whole document through deserialize, so a
            // top-level array yields its first element with the rest attached as children.
            return (TreeNode)gson.fromJson(json, TreeNode.class);
        }

        static {
            GsonBuilder builder;
            (builder = new GsonBuilder()).registerTypeHierarchyAdapter(TreeNode.class, new NodeJsonAdapter());
            builder.registerTypeHierarchyAdapter(TokenFlags.class, new TokenFlags.Adapter());
            builder.registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
            gson = builder.create();
        }
    }

    default TreeNode appendText(String text) {
        return addText(text);
    }

    default String getText() {
        return getUnformattedText();
    }

    default String toText() {
        return getUnformattedText();
    }
}
