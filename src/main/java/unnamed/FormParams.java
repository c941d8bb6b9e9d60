/*
 * Runs a demo that mixes 2D drawing with a lit, spinning 3D toothed ring. main wraps an instance
 * in an AppContainer at 800 by 600 and starts it. initResources is the only place that assigns the
 * images, fonts and sprite that render draws. Each render draws the 2D items, then runs setupScene
 * inside a GlOperation, which sets light, projection and model view and calls drawCylinder.
 * updateRotation is the only writer of rotationAngle, which setupScene reads to turn the ring.
 */
package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class FormParams extends SimpleGame {
	private Font3 logoTexture;

	private Font3 buttonTexture;

	private Font2 labelFont;

	/**
	 * Rotation in degrees about the (0, 1, 1) axis, grown by updateRotation and read by
	 * setupScene.
	 */
	private float rotationAngle;

	private SpriteAnimation shape;

	public FormParams() {
		super(StringDecoder.decode(""));
	}

	/**
	 * Both matrices are rebuilt from identity on every call, so the ring's pose depends only on
	 * the current rotationAngle and not on earlier frames.
	 */
	public void setupScene() {
		FloatBuffer lightPosition = BufferUtils.createFloatBuffer(4);
		// flip moves the position back to 0 and the limit to 4, so the GL call reads all four
		// values just put in.
		lightPosition.put(new float[] { 5.0F, 5.0F, 10.0F, 0.0F }).flip();
		FloatBuffer white = BufferUtils.createFloatBuffer(4);
		white.put(new float[] { 0.8F, 0.1F, 0.0F, 1.0F }).flip();
		GL11.glLight(0x4000, 4611, lightPosition);
		GL11.glEnable(0x4000);
		GL11.glEnable(2884);
		GL11.glEnable(2929);
		GL11.glEnable(2896);
		GL11.glMatrixMode(5889);
		GL11.glLoadIdentity();
		// The frustum is 2 wide by 1.5 high at the near plane, a 4:3 ratio matching the 800 by 600
		// display; depth runs from 5 to 60.
		float h = (0.75F);
		GL11.glFrustum((-1.0D), 1.0D, -h, h, 5.0D, 60.0D);
		GL11.glMatrixMode(5888);
		GL11.glLoadIdentity();
		// Moving 40 units back puts the ring between the near plane at 5 and the far plane at 60;
		// since the rotation follows the translation in call order, the ring turns about its own
		// centre instead of orbiting the eye.
		GL11.glTranslatef(0.0F, 0.0F, -40.0F);
		GL11.glRotatef(rotationAngle, 0.0F, 1.0F, 1.0F);
		GL11.glMaterial(1028, 5634, white);
		// Arguments give a hole radius of 0.5, a mid-tooth radius of 2, a depth of 2 (faces at z =
		// ±1), 10 teeth and a tooth height of 0.7.
		drawCylinder((0.5F), (2.0F), (2.0F), 10, (0.7F));
	}

	/**
	 * Any GameException from setup or start is printed, and main then returns.
	 */
	public static void main(String[] args) {
		try {
			AppContainer test = new AppContainer(new FormParams());
			test.setDisplayMode((800), (600), false);
			test.start();
		}
		catch (GameException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void render(
						final Canvas2 gameContainer,
						final Graphics2 renderer) throws GameException {
		// The 2x scale is in effect only for the fillRect; resetTransform is called before the
		// other draws.
		renderer.scale((2.0F), (2.0F));
		renderer.fillRect((0.0F), (0.0F), (800.0F), (600.0F),
									logoTexture, 0.0F, 0.0F);
		renderer.resetTransform();
		renderer.drawImage(buttonTexture, (100.0F), (100.0F));
		buttonTexture.draw((100.0F), (200.0F), (80.0F),
										(200.0F));
		labelFont.drawString((100.0F), (200.0F), TextDecoder.decode(""));
		// setupScene is run through a GlOperation's execute rather than called directly; the
		// sprite and the last string are drawn after the ring.
		new GlOperation() {
			@Override
			public void perform() throws GameException {
				FormParams.this.setupScene();
			}
		}.execute();
		shape.draw((450.0F), (250.0F), (80.0F), (200.0F));
		labelFont.drawString((150.0F), (300.0F), StringDecoder.decode(""));
	}

	// Draws a toothed ring: front and back faces, the tooth flanks and the inner cylinder
	private void drawCylinder(
								float radius, float thickness, float height,
								int numSegments, float cylinderLocation) {
		// With the call from setupScene (0.5, 2, 2, 10, 0.7): outerRim = 0.5 is the hole, innerRim
		// = 2 - 0.35 = 1.65 is the tooth root, and outerRim2 = 2 + 0.35 = 2.35 is the tooth tip.
		float outerRim = radius;
		float innerRim = thickness - cylinderLocation / (float) (2.0F);
		float outerRim2 = thickness + cylinderLocation / (float) (2.0F);
		// angle is a quarter of one tooth's arc: 2π/10/4 ≈ 0.157 rad (9°). A tooth rises over one
		// quarter, holds its tip over the next, falls over the third, and the fourth is the gap
		// before the next tooth.
		float angle = 2 * (float) Math.PI / (float) numSegments / (float) (4.0F);
		GL11.glShadeModel(7424);
		// Front face at z = +height/2 (here +1): a ring of vertex pairs running from the hole out
		// to the tooth root.
		GL11.glNormal3f((float) (0.0F), (float) (0.0F), (float) (1.0F));
		GL11.glBegin(8);
		// The loop runs to i == numSegments so the last pair lands on θ = 2π and closes the ring;
		// the guarded extra pair is skipped there because no tooth starts at 2π.
		for (int i = 0; i <= numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glVertex3f((float) (outerRim *
										(float)Math.cos(theta)), (float) (outerRim *
									(float)Math.sin(theta)),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(height *
										(float) (0.5F)));
			// Repeats the hole point with the root point at θ + 3·angle, so the face reaches the
			// far end of each tooth's root.
			if (i < numSegments) {
				GL11.glVertex3f((float) (outerRim *
											(float)Math.cos(theta)), (float) (outerRim *
										(float)Math.sin(theta)),
								(float)(height *
											(float) (0.5F)));
				GL11.glVertex3f(
								(float)(innerRim *
											(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
								(float)(innerRim *
											(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
								(float)(height *
											(float) (0.5F)));
			}
		}
		GL11.glEnd();
		// Front tooth tops, four vertices per tooth: root at θ, tip at θ + angle and θ + 2·angle,
		// root at θ + 3·angle.
		GL11.glBegin(7);
		for (int i = 0; i < numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(angle)))),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(2.0F
												* angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(2.0F
												* angle)))),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(innerRim *
										(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
							(float)(innerRim *
										(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
							(float)(height *
										(float) (0.5F)));
		}
		GL11.glEnd();
		// Back face at z = -height/2 with normal -z; each pair lists the root before the hole, the
		// reverse of the front, so these polygons wind the other way.
		GL11.glNormal3f((float) (0.0F), (float) (0.0F), (float) (-1.0F));
		GL11.glBegin(8);
		for (int i = 0; i <= numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (outerRim *
										(float)Math.cos(theta)), (float) (outerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(innerRim *
										(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
							(float)(innerRim *
										(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (outerRim *
										(float)Math.cos(theta)), (float) (outerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
		}
		GL11.glEnd();
		// Back tooth tops use the same four points as the front, in reverse order.
		GL11.glBegin(7);
		for (int i = 0; i < numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glVertex3f(
							(float)(innerRim *
										(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
							(float)(innerRim *
										(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(2.0F
												* angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(2.0F
												* angle)))),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(angle)))),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
		}
		GL11.glEnd();
		// Outer wall: for each tooth, a (top, bottom) pair at root θ, tip θ + angle, tip θ +
		// 2·angle and root θ + 3·angle, with the normal changed before each flank.
		GL11.glNormal3f((float) (0.0F), (float) (0.0F), (float) (1.0F));
		GL11.glBegin(8);
		for (int i = 0; i < numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (innerRim *
										(float)Math.cos(theta)), (float) (innerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
			// Rising-flank normal: the root-to-tip edge is normalised and turned a quarter turn
			// clockwise as (y, -x). At θ = 0 the edge is about (0.671, 0.368) with length 0.765,
			// giving the normal (0.481, -0.877).
			float innerNormalX = (float) (outerRim2 *
											(float)Math.cos(theta + angle) -
									innerRim *
						(float)Math.cos(theta));
			float innerNormalY = (float) (outerRim2 *
											(float)Math.sin(theta + angle) -
									innerRim *
						(float)Math.sin(theta));
			float innerDist = (float) Math.sqrt(innerNormalX * innerNormalX +
												innerNormalY * innerNormalY);
			innerNormalX /= (float) innerDist;
			innerNormalY /= (float) innerDist;
			GL11.glNormal3f(innerNormalY, -innerNormalX, 0.0F);
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(angle)))),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(angle)))),
							(float)(-height *
										(float) (0.5F)));
			// The tip uses the radial direction at the tooth's start angle θ.
			GL11.glNormal3f((float) Math.cos(theta),
							(float) Math.sin(theta), 0.0F);
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(2.0F
												* angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(2.0F
												* angle)))),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(outerRim2 *
										(float)Math.cos((float)(theta + (float)(2.0F
												* angle)))),
							(float)(outerRim2 *
										(float)Math.sin((float)(theta + (float)(2.0F
												* angle)))),
							(float)(-height *
										(float) (0.5F)));
			// Falling-flank normal, built from the tip-to-root edge and turned the same way as (y,
			// -x).
			float outerNormalX = (float)(innerRim *
											(float)Math.cos((float)(theta + (float)(3.0F
												* angle))) -
									outerRim2 *
						(float)Math.cos((float)(theta + (float)(2.0F *
																angle))));
			float outerNormalY = (float)(innerRim *
											(float)Math.sin((float)(theta + (float)(3.0F
												* angle))) -
									outerRim2 *
						(float)Math.sin((float)(theta + (float)(2.0F *
																angle))));
			GL11.glNormal3f(outerNormalY, -outerNormalX, 0.0F);
			GL11.glVertex3f(
							(float)(innerRim *
										(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
							(float)(innerRim *
										(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
							(float)(height *
										(float) (0.5F)));
			GL11.glVertex3f(
							(float)(innerRim *
										(float)Math.cos((float)(theta + (float)(3.0F
												* angle)))),
							(float)(innerRim *
										(float)Math.sin((float)(theta + (float)(3.0F
												* angle)))),
							(float)(-height *
										(float) (0.5F)));
			// This radial normal carries into the next iteration's first pair, the root where the
			// gap ends and the next tooth begins.
			GL11.glNormal3f((float) Math.cos(theta),
							(float) Math.sin(theta), 0.0F);
		}
		// A final pair back at angle 0 joins the wall onto its first vertices.
		GL11.glVertex3f((float)(innerRim *
								(float)Math.cos(0)), (float)(innerRim *
							(float)Math.sin(0)),
						(float)(height *
									(float) (0.5F)));
		GL11.glVertex3f((float)(innerRim *
								(float)Math.cos(0)), (float)(innerRim *
							(float)Math.sin(0)),
						(float)(-height *
									(float) (0.5F)));
		GL11.glEnd();
		// Hole wall: one pair per step at radius outerRim, from -height/2 to +height/2, with
		// normals pointing toward the axis; running to i == numSegments closes the tube.
		GL11.glShadeModel(7425);
		GL11.glBegin(8);
		for (int i = 0; i <= numSegments; i++) {
			float theta = (float) i * 2.0f * (float) Math.PI
							/ (float) numSegments;
			GL11.glNormal3f(-(float) Math.cos(theta), -(float)
					Math.sin(theta), (float) 0.0F);
			GL11.glVertex3f((float) (outerRim *
										(float)Math.cos(theta)), (float) (outerRim *
									(float)Math.sin(theta)),
							(float)(-height *
										(float) (0.5F)));
			GL11.glVertex3f((float) (outerRim *
										(float)Math.cos(theta)), (float) (outerRim *
									(float)Math.sin(theta)),
							(float)(height *
										(float) (0.5F)));
		}
		GL11.glEnd();
	}

	@Override
	public void updateRotation(
								final Canvas2 gameContainer,
								final int gameContext) {
		// glRotatef takes degrees, so a gameContext of 16 turns the ring a further 1.6°.
		rotationAngle += gameContext * 0.1f;
	}

	@Override
	public void initResources(final Canvas2 container)
																										throws GameException {
		// Every image, font and sprite that render uses is created here.
		buttonTexture = new Font3(TextDecoder.decode(""));
		logoTexture = new Font3(StringDecoder.decode(""));
		labelFont = new Font2(TextDecoder.decode(""), StringDecoder.decode(""));
		// shape, built from this sheet, is drawn at (450, 250) on each render.
		TileMatrix tSet = new TileMatrix(TextDecoder.decode(""), 36, 65);
		shape = new SpriteAnimation(tSet, 0, 0, 7, 0, true, 150, true);
	}

}
