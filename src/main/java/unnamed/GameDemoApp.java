/*
 * Runs a demo screen that draws a player marker and its coordinates. main wraps the screen in a
 * ScaledRenderer sized 1024x568, and that renderer's postRender adds a second text overlay after
 * each frame. onDraw paints the background, a border, the coordinates and the marker. Both update
 * callbacks do nothing, so the player's position is changed only by code outside this class.
 */
package unnamed;

public  final  class GameDemoApp extends TextScreen
{

	public  GameDemoApp()
	{
		super(INameString.decodeText(""));
	}

	public static void main(String[] args)
	{
		try
		{
			// The renderer size matches the 1024x568 area onDraw fills, while the window below is
			// created at 800x600.
			GameWindow window = new GameWindow(new ScaledRenderer(new GameDemoApp(), 1024, 568, true){
				@Override
				public void postRender(Canvas2 g, Graphics2 context)
				{
				
					context.setColor(Color2.WHITE);
					String string = LocalizationProperty.decodeText("");
					context.drawString(string, 350.0F, 10.0F);
					context.drawString(g.getPlayer().getX() + Constants.decodeText("") + g.getPlayer().getY(), 400.0F, 20.0F);
				
				}
			});
			window.createWindow(800, 600, false);
			window.start();
			
		}
		catch (GameException3 e)
		{
			// A GameException3 while building or starting the window is only printed, and main
			// then returns.
			e.printStackTrace();
		}
	}

	@Override
	public void onDraw(Canvas2 g, Graphics2 context) throws GameException3
	{
		context.setColor(new Color2(0.4f, 0.6f, 0.8f));
		context.fillRect(0.0F, 0.0F, 1024.0F, 568.0F);
		
		context.setColor(Color2.WHITE);
		// A 5-unit inset on each side: 5 + 1014 + 5 = 1024 wide, 5 + 558 + 5 = 568 high.
		context.drawBorder(5.0F, 5.0F, 1014.0F, 558.0F);
		
		context.setColor(Color2.WHITE);
		context.drawString(g.getPlayer().getX() + StringDecryptor.decodeText("") + g.getPlayer().getY(), 10.0F, 400.0F);
		context.setColor(Color2.BLACK);
		// Shifting the 20x20 oval by 10 on each axis centres it on the player's position.
		context.fillOval(g.getPlayer().getX() - 10, g.getPlayer().getY() - 10, 20.0F, 20.0F);
	}

	@Override
	public void onBlockChanged(Canvas2 g) throws GameException3
	{
		
	}

	@Override
	public void onStateChanged(Canvas2 g, int delta) throws GameException3
	{
		
	}
}
