/*
 * Runs a small demo in an 800 by 600 window: init loads two PipeLayer sets and a Font3 effect,
 * update advances both layers and moves the bird toward negative y, and render pins the first
 * ground element to the bird before drawing. birdX and birdY are shared by update, render and
 * resetBird.
 */
package unnamed;

import java.io.IOException;

public final class BirdGame extends BaseScreen
{
  private PipeLayer pipes;

  private PipeLayer ground;

  private float birdX = 0f;
  /**
   * Overwritten by resetBird at the end of init, so this start value is only seen before init
   * runs.
   */
  private float birdY = 900.0F;
  private Font3 effect;
  private Canvas2 container;

  private void resetBird()
  {
    this.birdY = 700.0F;
    // X is drawn from 100 up to but not including 700, keeping the bird inside the 800-wide
    // window.
    this.birdX = (float)(Math.random() * 600.0D + 100.0D);
  }

  public static void main(String[] argv)
  {
    try
    {
      GameWindow container = new GameWindow(new BirdGame());
      container.setDisplayMode(800, 600, false);
      container.start();
    }
    catch (GameException3 ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public void renderPipes(int button, int x, int y)
  {
    super.renderPipes(button, x, y);

    for (int i = 0; i < this.pipes.size(); i++) {
      Pipe b = (Pipe)this.pipes.get(i);
      // Subtracting 400 and 300 matches the centred frame that render sets up with translate
      // before drawing pipes.
      b.place(x - 400, y - 300, true);
    }
  }

  @Override
public void init(Canvas2 container) throws GameException3
  {
    this.container = container;
    try
    {
      this.pipes = PipeLayerLoader.load(EventBus.decodeString(""));
      this.ground = PipeLayerLoader.load(EdgeSampler2.decode(""));
    } catch (IOException e) {
      throw new GameException3(EventBus.decodeString(""), e);
    }
    this.effect = new Font3(EdgeSampler2.decode(""));

    resetBird();
  }

  @Override
  public void keyPressed(int key, char c)
  {
    if (key == 1)
    {
      this.container.exit();
    }
  }

  @Override
  public void update(Canvas2 container, int amount)
  {
    this.pipes.update(amount);
    this.ground.update(amount);

    // At 0.25 per unit of amount the bird covers the 800 units from 700 to -100 in 3200 units,
    // then resetBird starts it again.
    this.birdY -= amount * 0.25F;

    if (this.birdY < -100.0F)
    {
      resetBird();
    }
  }

  @Override
  public void render(Canvas2 container, Graphics2 g)
  {
    Pipe b = (Pipe)this.ground.get(0);
    b.moveTo(this.birdX + 14.0F, this.birdY + 35.0F);

    this.ground.draw();

    this.effect.draw((int)this.birdX, (int)this.birdY);
    g.translate(400.0F, 300.0F);
    this.pipes.draw();
  }

public BirdGame()
  {
    super(EventBus.decodeString(""));
  }
}
