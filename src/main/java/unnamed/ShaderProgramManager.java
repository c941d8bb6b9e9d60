/*
 * Wraps the GL20 shader program lifecycle behind an instance that init must create, because
 * getInstance returns null before then. createProgram supplies the id. linkProgram attaches both
 * shaders and links them. deleteProgram detaches both shaders and then deletes the program.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL20;

public final class ShaderProgramManager {

	private static final String EMPTY_TEXT = "";

	private static final Logger LOGGER = LogManager.getLogger();

	private static ShaderProgramManager instance;


	public void linkProgram(ShaderProgram program) {

		program.getFragmentShader().attachTo(program);
		program.getVertexShader().attachTo(program);

		GL20.glLinkProgram(program.getProgramId());

		int linkStatus = GL20.glGetProgrami(program.getProgramId(), GL20.GL_LINK_STATUS);

		// A link status of 0 is GL_FALSE. The failure is only logged as two warnings, the second
		// being the driver's info log read up to 32768 characters; nothing is thrown.
		if (linkStatus == 0) {
			LOGGER.warn(PropertyStore.decodeString("") + program.getVertexShader().getName() + MinHeap.decodeString("") + program.getFragmentShader().getName() + PropertyStore.decodeString(""));
			LOGGER.warn(GL20.glGetProgramInfoLog(program.getProgramId(), 32768));
		}
	}

	public int createProgram() throws ContextualException {

		int id = GL20.glCreateProgram();

		// glCreateProgram returns 0 on failure, so any id of 0 or less raises ContextualException
		// with the id in the message.
		if (id <= 0) {
			throw new ContextualException(MinHeap.decodeString("") + id + PropertyStore.decodeString(""));
		}

		return id;
	}

	public static ShaderProgramManager getInstance() {

		return instance;
	}

	public void deleteProgram(ShaderProgram program) {

		// Both shaders are detached before glDeleteProgram, mirroring the attach order in
		// linkProgram.
		program.getFragmentShader().detachFrom(program);
		program.getVertexShader().detachFrom(program);

		GL20.glDeleteProgram(program.getProgramId());
	}

	public static void init() {

		instance = new ShaderProgramManager();
	}
}
