/*
 * Simulates one emitter's particles and draws them as untextured coloured squares. Each frame,
 * update first spawns particles on a fixed-rate timer, then moves every live particle and drops
 * the expired ones; render draws what is left. Each particle is a float array of x, y, x speed, y
 * speed and remaining life. The settings are package-visible so PipeLayerLoader can fill them in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.lwjgl.opengl.GL11;

// A particle emitter of the 2D library: while enabled it sends out a particle every rate milliseconds from its
// position, in a direction within spread degrees of angle (0 is up), at speed pixels a millisecond; each lives life
// milliseconds, shrinking from size and fading from its start colour to its end colour.
public class Pipe {
    private static final Random RANDOM = new Random();

    public String name;
    float rate = 20;
    float life = 1000;
    float speed = 0.1F;
    float angle;
    float spread = 30;
    float size = 8;
    float gravity;
    Color2 startColor = new Color2(1.0F, 1.0F, 1.0F, 1.0F);
    Color2 endColor = new Color2(1.0F, 1.0F, 1.0F, 0.0F);
    private float x;
    private float y;
    private boolean enabled = true;
    /**
     * Milliseconds carried over between updates, too few so far to spawn another particle.
     */
    private float timer;
    private final ArrayList<float[]> particles = new ArrayList<float[]>();

    public Pipe(String name) {
        this.name = name;
    }

    // A copy of this emitter's settings, without its particles.
    public Pipe getNext() {
        Pipe copy = new Pipe(this.name);
        copy.rate = this.rate;
        copy.life = this.life;
        copy.speed = this.speed;
        copy.angle = this.angle;
        copy.spread = this.spread;
        copy.size = this.size;
        copy.gravity = this.gravity;
        copy.startColor = new Color2(this.startColor);
        // new Color2 gives the copy its own colour objects, so its colours are not the same
        // references as this emitter's. The copy starts enabled, with an empty timer and no
        // particles.
        copy.endColor = new Color2(this.endColor);
        copy.x = this.x;
        copy.y = this.y;
        return copy;
    }

    public void place(float x, float y, boolean moveParticles) {
        // Shifting live particles by the same offset makes the whole plume move with the emitter;
        // without it they stay put and only new ones start at the new place.
        if (moveParticles) {
            for (float[] p : this.particles) {
                p[0] += x - this.x;
                p[1] += y - this.y;
            }
        }
        this.x = x;
        this.y = y;
    }

    public void moveTo(float x, float y) {
        place(x, y, false);
    }

    public void setPosition(float x, float y) {
        place(x, y, false);
    }

    public void toggle() {
        this.enabled = !this.enabled;
    }

    public void update(int delta) {
        if (this.enabled) {
            this.timer += delta;
            // Example: with rate 20, a delta of 50 spawns two particles and leaves 10 ms on the
            // timer for the next update.
            while (this.timer >= this.rate) {
                this.timer -= this.rate;
                // The random term runs from minus half to plus half of spread, so the default 30
                // gives directions within 15 degrees on each side of angle.
                double direction = Math.toRadians(this.angle + (RANDOM.nextFloat() - 0.5F) * this.spread);
                // Angle 0 gives sin 0 = 0 for the x speed and -cos 0 times speed, that is -speed,
                // for the y speed.
                this.particles.add(new float[] {this.x, this.y, (float) Math.sin(direction) * this.speed,
                        (float) -Math.cos(direction) * this.speed, this.life});
            }
        }
        for (Iterator<float[]> it = this.particles.iterator(); it.hasNext();) {
            float[] p = it.next();
            // Gravity changes the y speed first, then the position moves by speed times delta
            // milliseconds.
            p[3] += this.gravity * delta;
            p[0] += p[2] * delta;
            p[1] += p[3] * delta;
            p[4] -= delta;
            // A particle is removed in the same update in which its remaining life reaches zero or
            // below.
            if (p[4] <= 0) {
                it.remove();
            }
        }
    }

    public void render() {
        // Texturing is off so the quads take the plain vertex colour; it is switched back on after
        // glEnd.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBegin(GL11.GL_QUADS);
        for (float[] p : this.particles) {
            // t runs from 0 at birth to 1 at death. Example: life 1000 with 250 left gives t =
            // 0.75, a colour three quarters of the way to endColor and, at size 8, a half-width of
            // 1, so a 2-pixel square.
            float t = 1 - p[4] / this.life;
            GL11.glColor4f(mix(this.startColor.red, this.endColor.red, t), mix(this.startColor.green, this.endColor.green, t),
                    mix(this.startColor.blue, this.endColor.blue, t), mix(this.startColor.alpha, this.endColor.alpha, t));
            float half = this.size * (1 - t) / 2;
            GL11.glVertex2f(p[0] - half, p[1] - half);
            GL11.glVertex2f(p[0] + half, p[1] - half);
            GL11.glVertex2f(p[0] + half, p[1] + half);
            GL11.glVertex2f(p[0] - half, p[1] + half);
        }
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static float mix(float from, float to, float t) {
        return from + (to - from) * t;
    }
}
