package unnamed;

public final class FadeAnimator implements Stage {
	
	public static GLApi api = AppBootstrap.getInstance();
	private Color2 target;
	private int holdTicks;
	private boolean finished;
	private Signal signal;
	private float scale;
	private float offsetX;
	private float offsetY;
	private float alpha;
	private float x;
	private float y;
	private boolean initialized;
	private boolean holding;
	
	public FadeAnimator() {
		this.scale = 1F;
		this.offsetX = 0F;
		this.offsetY = 0F;
		this.alpha = 0.4F;
		this.x = 0F;
		this.y = 0F;
		this.initialized = false;
		this.holding = false;
		this.holdTicks = 300;
	}
	
	public FadeAnimator(Color2 target) {
		this.scale = 1F;
		this.offsetX = 0F;
		this.offsetY = 0F;
		this.alpha = 0.4F;
		this.x = 0F;
		this.y = 0F;
		this.initialized = false;
		this.holding = false;
		this.holdTicks = 300;
		this.target = target;
	}
	
	@Override
	public void update(ContainerNode context, Canvas2 painter, int tick) throws GameException3 {
		
		// Al inicializar la animación se fija la posición inicial del panel de salida
		if (!this.initialized) {
			this.initialized = true;
			this.x = (painter.getWidth() / 2) + 50;
			this.y = painter.getHeight() / 4;
		}
		
		// Mientras no está en espera reduce la escala y desplaza el panel,
		// y cuando la escala ya llegó al mínimo pasa al estado de espera
		if (!this.holding) {
			
			if (!(this.scale > 0.4F)) {
				this.holding = true;
				return;
			}
			
			this.scale -= tick * 0.002F;
			if (this.scale <= 0.4F)
				this.scale = 0.4F;
			
			this.offsetX += tick * 0.3F;
			if (this.offsetX > 50)
				this.offsetX = 50;
			
			this.offsetY += tick * 0.5F;
			if (this.offsetY > painter.getHeight() / 4) {
				this.offsetY = painter.getHeight() / 4;
				return;
			}
		} else {
			
			// Espera el tiempo designado antes de terminar la animación
			this.holdTicks -= tick;
			if (this.holdTicks > 0)
				return;
			
			// Mientras el valor sea menor que 1 lo incrementa y
			// desplaza el panel hacia el origen
			if (this.alpha < 1F) {
				this.alpha += tick * 0.002F;
				if (this.alpha >= 1F)
					this.alpha = 1F;
				
				this.x -= tick * 1.5F;
				if (this.x < 0F)
					this.x = 0F;
				
				this.y -= tick * 0.5F;
				if (this.y < 0F) {
					this.y = 0F;
					return;
				}
			} else {
				
				// Al terminar señala que la animación ha finalizado
				this.finished = true;
			}
		}
	}
	
	@Override
	public void render(ContainerNode context, Canvas2 painter, Graphics2 g) throws GameException3 {
		
		// Si ha alcanzado el estado de espera entonces dibuja el fondo del panel
		if (this.holding) {
			
			// Dibuja el panel con la escala actual y luego dibuja el mensaje
			g.translate(this.offsetX, this.offsetY);
			g.scale(this.scale, this.scale);
			g.drawRect((int) this.offsetX, (int) this.offsetY, (int)(this.scale * painter.getWidth()),
			(int)(this.scale * painter.getHeight()));
			this.signal.draw(painter, context, g);
			g.save();
			g.restore();
		}
		
		// Siempre dibuja el panel de salida con su posición y tamaño actuales
		g.translate(this.x, this.y);
		g.scale(this.alpha, this.alpha);
		g.drawRect((int) this.x, (int) this.y, (int)(this.alpha * painter.getWidth()),
			(int)(this.alpha * painter.getHeight()));
	}
	
	@Override
	public boolean isFinished() {
	return this.finished;
	}
	
	@Override
	public void renderOverlay(ContainerNode context, Canvas2 painter, Graphics2 g) throws GameException3 {
		g.save();
		if (!this.holding) {
			g.translate(this.offsetX, this.offsetY);
			g.scale(this.scale, this.scale);
			g.drawRect((int) this.offsetX, (int) this.offsetY, (int)(this.scale * painter.getWidth()),
				(int)(this.scale * painter.getHeight()));
			this.signal.draw(painter, context, g);
				g.save();
				g.restore();
		}
	}
	
	@Override
	public void bind(Signal parent, Signal child) {
	this.signal = child;
	}
	
}
