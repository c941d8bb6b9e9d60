/*
 * Builds a chain of render passes from a JSON resource: named FrameBuffer nodes first, then
 * SceneRenderer layers that each read one node, write another, and get samplers and uniform
 * values. The constructor takes the base size from the root buffer, builds the projection and
 * loads the resource. update turns partial ticks into a wrapping offset and renders each layer in
 * list order. resize rebuilds the projection from the root and resizes only the nodes that were
 * created at the base size, while reset deletes every node and flushes and empties the layer list.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import org.apache.commons.io.IOUtils;

public final class LayoutManager {

	/**
	 * Layers in creation order, which is also the render order; loadValues writes to the last
	 * entry, so it depends on this order.
	 */
	private final List layers;
	/**
	 * Node buffers by name, filled by addNode; a later put under the same name replaces the
	 * earlier entry.
	 */
	private final Map nodes;
	private final LookupSource resourceLoader;
	private Matrix4f projection;
	/**
	 * lastScroll is the previous partial tick, and scrollOffset is the running total that update
	 * keeps at or below 20.
	 */
	private float lastScroll,scrollOffset;
	/**
	 * Default node size, used when a node entry gives no width or height and to decide which nodes
	 * follow resize.
	 */
	private int baseX,baseY;
	private final String location;
	private final FrameBuffer root;
	/**
	 * Nodes created at exactly the base size; resize resizes only these.
	 */
	private final List visibleItems;
	
	public final String getLocation(){
		return this.location;
	}

	/**
	 * Returns null for a null name, the root buffer for one reserved name, and otherwise the map
	 * entry, which is null for an unknown name.
	 */
	private FrameBuffer findNode(String name) {
		if (name == null) {
			return null;
		} else if (name.equals(ChunkSection.decodeString(""))) {
			return this.root;
		} else {
			return (FrameBuffer) this.nodes.get(name);
		}
	}

	public void resize(int width, int height) {
		// The base size is read from the root before initProjection, so the new matrix and any
		// later default node size match the root's current texture size.
		this.baseX = this.root.texWidth;
		this.baseY = this.root.texHeight;
		this.initProjection();
		Iterator iterator = this.layers.iterator();

		while (iterator.hasNext()) {
			SceneRenderer layer = (SceneRenderer) iterator.next();
			layer.setTransform(this.projection);
		}

		iterator = this.visibleItems.iterator();

		while (iterator.hasNext()) {
			FrameBuffer item = (FrameBuffer) iterator.next();
			item.resize(width, height);
		}

	}

	// XORs the characters from the last one backwards, alternating between two keys.
	public static String decodeString(String string) {
		int i = (3 ^ 5) << 4 ^ 5 << 1;
		int length = string.length();
		char[] chars = new char[length];
		int secondKey = 4 << 3 ^ 3;
		int firstKey = 5 << 4 ^ 3;
		int index = length - 1;
		// Walks from the last index down, using firstKey on the last character, secondKey on the
		// one before it, and so on; an empty string skips the loop and gives an empty string, and
		// because XOR undoes itself, running the result through again returns the input.
		while (index >= 0) {
			chars[index] = (char) (string.charAt(index) ^ firstKey);
			index--;
			if (index < 0) {
				break;
			}
			chars[index] = (char) (string.charAt(index) ^ secondKey);
			index--;
		}
		return new String(chars);
	}

	public void load(ResourceLocation resourceLocation) throws ContextualException {
		JsonParser parser = new JsonParser();
		InputStream stream = null;
		try {
			Resource resource;
			stream = (resource = this.resourceLoader.open(resourceLocation)).openStream();
			JsonObject json = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
			// Nodes are loaded before layers because loadLayer finds its input, output and sampler
			// buffers by node name.
			if (JsonUtils.hasJsonArray(json, ChunkSection.decodeString(""))) {
				JsonArray nodeArray = json.getAsJsonArray(TextFormat.decodeString(""));
				int index = 0;
				Iterator iterator = nodeArray.iterator();

				while (iterator.hasNext()) {
					JsonElement element = (JsonElement) iterator.next();

					try {
						this.loadNode(element);
						// index advances only after a success, so the number added to a failure
						// message is the position of the element that failed.
						++index;
					} catch (Exception e) {
						ContextualException wrapped = ContextualException.wrap(e);
						wrapped.appendMessage((new StringBuilder()).insert(0, ChunkSection.decodeString(""))
								.append(index).append(TextFormat.decodeString("")).toString());
						throw wrapped;
					}
				}
			}

			if (JsonUtils.hasJsonArray(json, ChunkSection.decodeString(""))) {
				JsonArray layerArray = json.getAsJsonArray(TextFormat.decodeString(""));
				int index = 0;
				Iterator iterator = layerArray.iterator();

				while (iterator.hasNext()) {
					JsonElement element = (JsonElement) iterator.next();

					try {
						this.loadLayer(element);
						++index;
					} catch (Exception e) {
						ContextualException wrapped = ContextualException.wrap(e);
						wrapped.appendMessage((new StringBuilder()).insert(0, ChunkSection.decodeString(""))
								.append(index).append(TextFormat.decodeString("")).toString());
						throw wrapped;
					}
				}
			}
		} catch (Exception e) {
			ContextualException wrapped = ContextualException.wrap(e);
			wrapped.pushMessage(resourceLocation.getPath());
			throw wrapped;
		} finally {
			// Runs on success and on failure; if opening failed the stream is still null, which
			// closeQuietly ignores.
			IOUtils.closeQuietly(stream);
		}

	}

	public void update(float partialTicks) {
		// A value lower than the last one means the tick rolled over, so the rest of the old tick
		// is added first: last 0.8, now 0.3 adds 0.2 + 0.3 = 0.5.
		if (partialTicks < this.lastScroll) {
			this.scrollOffset += 1.0F - this.lastScroll;
			this.scrollOffset += partialTicks;
		} else {
			this.scrollOffset += partialTicks - this.lastScroll;
		}

		this.lastScroll = partialTicks;

		// Keeps the offset in the range up to 20, so each layer gets a fraction up to 1; an offset
		// of exactly 20 is kept and passed as 1.0.
		while (this.scrollOffset > 20.0F) {
			this.scrollOffset -= 20.0F;
		}

		Iterator iterator = this.layers.iterator();

		while (iterator.hasNext()) {
			SceneRenderer layer = (SceneRenderer) iterator.next();
			layer.render(this.scrollOffset / 20.0F);
		}

	}

	public void reset() {
		Iterator iterator = this.nodes.values().iterator();

		while (iterator.hasNext()) {
			FrameBuffer node = (FrameBuffer) iterator.next();
			node.delete();
		}

		iterator = this.layers.iterator();

		while (iterator.hasNext()) {
			SceneRenderer layer = (SceneRenderer) iterator.next();
			layer.flush();
		}

		this.layers.clear();
	}

	private void loadNode(JsonElement element) throws ContextualException {
		// A bare string entry becomes a base-size node with that name; an object entry may set its
		// own width and height and must not reuse a name that is already taken.
		if (JsonUtils.isString2(element)) {
			this.addNode(element.getAsString(), this.baseX, this.baseY);
		} else {
			JsonObject object = JsonUtils.convertToJsonObject(element,
					TextFormat.decodeString(""));
			String name = JsonUtils.getRequiredString(object,
					ChunkSection.decodeString(""));
			int width = JsonUtils.getInt(object, TextFormat.decodeString(""),
					this.baseX);
			int height = JsonUtils.getInt(object, ChunkSection.decodeString(""),
					this.baseY);
			if (this.nodes.containsKey(name)) {
				throw new ContextualException((new StringBuilder()).insert(0, name)
						.append(TextFormat.decodeString("")).toString());
			}

			this.addNode(name, width, height);
		}

	}

	private void loadLayer(JsonElement element) throws ContextualException {
		JsonObject object = JsonUtils.convertToJsonObject(element,
				TextFormat.decodeString(""));
		String layerName = JsonUtils.getRequiredString(object,
				ChunkSection.decodeString(""));
		String inName = JsonUtils.getRequiredString(object,
				TextFormat.decodeString(""));
		String outName = JsonUtils.getRequiredString(object,
				ChunkSection.decodeString(""));
		FrameBuffer inBuffer = this.findNode(inName);
		FrameBuffer outBuffer = this.findNode(outName);
		// Both ends must resolve before the layer is created, so a bad name leaves no half-built
		// layer in the list.
		if (inBuffer == null) {
			throw new ContextualException((new StringBuilder())
					.insert(0, TextFormat.decodeString("")).append(inName)
					.append(ChunkSection.decodeString("")).toString());
		} else if (outBuffer == null) {
			throw new ContextualException((new StringBuilder())
					.insert(0, TextFormat.decodeString("")).append(outName)
					.append(ChunkSection.decodeString("")).toString());
		} else {
			// The layer goes to the end of the list before its uniform entries are read, so
			// loadValues, which takes the last layer, writes into this one.
			SceneRenderer layer = this.addLayer(layerName, inBuffer, outBuffer);

			int index;
			Iterator iterator;
			JsonElement entryElement;
			JsonArray array;
			if ((array = JsonUtils.getJsonArray(object,
					TextFormat.decodeString(""), (JsonArray) null)) != null) {
				index = 0;
				iterator = array.iterator();

				while (iterator.hasNext()) {
					entryElement = (JsonElement) iterator.next();

					try {
						JsonObject entry = JsonUtils.convertToJsonObject(entryElement,
								ChunkSection.decodeString(""));
						String entryName = JsonUtils.getRequiredString(entry,
								TextFormat.decodeString(""));
						String nodeName = JsonUtils.getRequiredString(entry, "");
						FrameBuffer node = this.findNode(nodeName);
						if (node == null) {
							throw new ContextualException((new StringBuilder())
									.insert(0, ChunkSection.decodeString(""))
									.append(nodeName).append(TextFormat.decodeString(""))
									.toString());
						}

						// Each sampler takes the node's current texture size as it was at load
						// time.
						layer.addSampler(entryName, node, node.texWidth,
								node.texHeight);
						++index;
					} catch (Exception e) {
						ContextualException wrapped = ContextualException
								.wrap(e);
						wrapped.appendMessage((new StringBuilder())
								.insert(0, ChunkSection.decodeString(""))
								.append(index).append(TextFormat.decodeString(""))
								.toString());
						throw wrapped;
					}
				}
			}

			if ((array = JsonUtils.getJsonArray(object,
					ChunkSection.decodeString(""), (JsonArray) null)) != null) {
				index = 0;
				iterator = array.iterator();

				while (iterator.hasNext()) {
					entryElement = (JsonElement) iterator.next();

					try {
						this.loadValues(entryElement);
						++index;
					} catch (Exception e) {
						ContextualException wrapped = ContextualException
								.wrap(e);
						wrapped.appendMessage((new StringBuilder())
								.insert(0, TextFormat.decodeString(""))
								.append(index).append(ChunkSection.decodeString(""))
								.toString());
						throw wrapped;
					}
				}
			}

		}
	}

	private void loadValues(JsonElement element) throws ContextualException {
		JsonObject object = JsonUtils.convertToJsonObject(element,
				ChunkSection.decodeString(""));
		String uniformName = JsonUtils.getRequiredString(object,
				TextFormat.decodeString(""));
		SceneRenderer layer = (SceneRenderer) this.layers
				.get(this.layers.size() - 1);
		UniformBuffer uniform;
		if ((uniform = layer.getContext().getUniform(uniformName)) == null) {
			throw new ContextualException((new StringBuilder())
					.insert(0, ChunkSection.decodeString("")).append(uniformName)
					.append(TextFormat.decodeString("")).toString());
		} else {
			// Room for at most four components; a fifth value goes past the array and fails, and
			// its error is wrapped with count 4 like any other bad value.
			float[] values = new float[4];
			int count = 0;
			Iterator iterator = JsonUtils
					.getRequiredJsonArray(object,
							ChunkSection.decodeString("")).iterator();

			while (iterator.hasNext()) {
				JsonElement valueElement = (JsonElement) iterator.next();

				try {
					values[count] = JsonUtils.convertToFloat(valueElement,
							TextFormat.decodeString(""));
					++count;
				} catch (Exception e) {
					ContextualException wrapped = ContextualException.wrap(e);
					wrapped.appendMessage((new StringBuilder())
							.insert(0, ChunkSection.decodeString(""))
							.append(count).append(TextFormat.decodeString(""))
							.toString());
					throw wrapped;
				}
			}

			// The number of values picks the setter: [0.5, 1, 2] gives count 3 and setVec3(0.5, 1,
			// 2); with an empty array nothing is set.
			switch (count) {
			case 1:
				uniform.setFloat(values[0]);
				break;
			case 2:
				uniform.setVec2(values[0], values[1]);
				break;
			case 3:
				uniform.setVec3(values[0], values[1], values[2]);
				break;
			case 4:
				uniform.setVec4(values[0], values[1], values[2], values[3]);
			}

		}
	}

	private void initProjection() {
		this.projection = new Matrix4f();
		this.projection.setIdentity();
		// Maps x from 0 to width onto -1 to 1 and flips y so that 0 to height maps onto 1 to -1:
		// with width 800, m00 = 0.0025, and x = 800 gives 0.0025 * 800 - 1 = 1.
		this.projection.m00 = 2.0F / (float) this.root.texWidth;
		this.projection.m11 = 2.0F / (float) (-this.root.texHeight);
		this.projection.m22 = -0.0020001999F;
		this.projection.m33 = 1.0F;
		this.projection.m03 = -1.0F;
		this.projection.m13 = 1.0F;
		this.projection.m23 = -1.0001999F;
	}

	public void addNode(String name, int width, int height) {
		FrameBuffer node = new FrameBuffer(width, height, true);
		// Every node is cleared to fully transparent black.
		node.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		this.nodes.put(name, node);
		// Only nodes that exactly match the base size are tracked for resize; nodes with an
		// explicit size stay fixed.
		if (width == this.baseX && height == this.baseY) {
			this.visibleItems.add(node);
		}

	}

	public SceneRenderer addLayer(String name, FrameBuffer inBuffer, FrameBuffer outBuffer)
			throws ContextualException {
		SceneRenderer layer = new SceneRenderer(this.resourceLoader, name, inBuffer,
				outBuffer);
		// Adding at index size() appends, which keeps the list in the order the layers were
		// loaded.
		this.layers.add(this.layers.size(), layer);
		return layer;
	}

	public LayoutManager(LookupSource resourceLoader, FrameBuffer root, ResourceLocation resourceLocation)
			throws ContextualException {
		this.layers = Lists.newArrayList();
		this.nodes = Maps.newHashMap();
		this.visibleItems = Lists.newArrayList();
		this.resourceLoader = resourceLoader;
		this.root = root;
		this.scrollOffset = this.lastScroll = 0.0F;
		// The first base size comes from the root's width and height, while resize later reads
		// texWidth and texHeight.
		this.baseX = root.width;
		this.baseY = root.height;
		this.location = resourceLocation.toString();
		this.initProjection();
		// Loading runs last, once the maps, base size and projection are set; any load error
		// leaves the constructor as a ContextualException.
		this.load(resourceLocation);
	}
}
