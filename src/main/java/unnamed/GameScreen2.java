/*
 * Interactive shape demo screen: initialize builds five shapes and the list that render draws in
 * order. The key callbacks record which key codes are held and the last character seen for each.
 * update polls those flags on every call and moves or resizes one shape per key group. A small
 * random quadrilateral is rebuilt on every update, then drawn outlined and filled, followed by
 * rows of text. The shape fields and key arrays stay null until initialize runs, so update, render
 * and the key callbacks all need it to be called first.
 */
package unnamed;

import java.util.ArrayList;

public final class GameScreen2 extends BaseScreen {

   // define the buttons/shapes
   private Rectangle firstButton;
   private RoundedRectangle secondButton;
   private Circle thirdButton;
   private CircleShape fourthButton;
   
   /**
    * Raw list of every shape drawn by render; render casts each entry to BlockPos2, so anything
    * added here must be of that type.
    */
   private ArrayList buttons;
   
   /**
    * Indexed by key code: true from keyPressed until keyReleased, so holding a key repeats its
    * action on every update call.
    */
   private boolean keyDown[];
   /**
    * Last character reported with each key code; keyReleased leaves it in place, but it is only
    * read while the matching keyDown entry is true.
    */
   private char keyChars[];
   
   /**
    * Same object as the last entry in buttons, kept in its own field so update can move it while
    * render still draws it from the list.
    */
   private FloatRange bottomPolygon; 
   
   public GameScreen2()
   {
      super(ResourceLocation.unscrambleString(""));
   }
   
   /**
    * Replaced whole by randomizeShape on every update, so render always shows the newest random
    * quadrilateral.
    */
   private FloatRange randomShape = new FloatRange();
   
   /**
    * Builds four corners inside a 20 by 20 box, one per quarter. Each offset is
    * (int)(Math.random()*10), so 0 to 9, and is added to low or subtracted from high, giving 0..9
    * or 11..20. For example, offsets 3 and 7 put the first corner at (3, 7), and offsets 2 and 5
    * put the second at (18, 5). The shape is then centred on (x, y) through its centre setters.
    */
   public void randomizeShape(float x, float y) {
       
       int low = 0;
       int high = 20;
       int diff = 10;
       
       // A new instance on each call, so the previous corners are dropped rather than added to.
       randomShape = new FloatRange();                             
       randomShape.addPoint(low+(int)(Math.random()*diff), low+(int)(Math.random()*diff));
       randomShape.addPoint(high-(int)(Math.random()*diff), low+(int)(Math.random()*diff));
       randomShape.addPoint(high-(int)(Math.random()*diff), high-(int)(Math.random()*diff));
       randomShape.addPoint(low+(int)(Math.random()*diff), high-(int)(Math.random()*diff));
       
       randomShape.setCenterX(x);
       randomShape.setCenterY(y);
   }
   
   @Override
   public void initialize(Canvas2 c) throws GameException3 {
      
       // Insertion order here is the draw order in render.
       buttons = new ArrayList();
       
       // create a rectangle
       firstButton = new Rectangle(10, 10, 100, 80);
       buttons.add(firstButton);
       // create a rounded rectangle
       secondButton = new RoundedRectangle(150, 10, 60, 80, 20);
       buttons.add(secondButton);
       
       // create a circle shape
       fourthButton = new CircleShape(350, 40, 50, 30);
       buttons.add(fourthButton);
       
       // create a circle
       thirdButton = new Circle(470, 60, 50);
       buttons.add(thirdButton);
       
       FloatRange polygon = new FloatRange(new float[] { 550, 10, 600, 40, 620, 100, 570, 130} );
       bottomPolygon = polygon;
       buttons.add(polygon);
       
       // Both arrays hold 256 entries, so the key callbacks accept key codes 0 through 255 only; a
       // larger code throws ArrayIndexOutOfBoundsException.
       keyDown = new boolean[256];
       keyChars = new char[256]; 
       
       // Gives randomShape real corners before the first render.
       randomizeShape(200,200);
   }

   /**
    * Every held key changes its shape by exactly one unit per call, and delta is not used, so the
    * rate depends only on how often update runs. The checks are independent ifs, so two keys for
    * opposite moves held together cancel out.
    */
   @Override
   public void update(Canvas2 container, int delta)
   {
      randomizeShape(200,200);
      // exit on key code 1
       if( keyDown[1] )
           System.exit(0);
       
      // check for WASD key presses
       if( keyDown[17] ) {
           // Only a lowercase 'w' moves the rectangle up; any other character recorded for this
           // code, such as 'W', shrinks its height instead. The next three keys follow the same
           // move-or-resize pattern.
           if( keyChars[17] == 'w' )
               firstButton.setY(
                       firstButton.getY() - 1);
           else
            firstButton.setHeight(
                    firstButton.getHeight() - 1);
       }
       
       if( keyDown[31] ) {
           if( keyChars[31] == 's' )
               firstButton.setY(
                       firstButton.getY() + 1);
           else
            firstButton.setHeight(
                firstButton.getHeight() + 1);
       }
               
       
       if( keyDown[30] ) {
           if( keyChars[30] == 'a' )
               firstButton.setX(
                    firstButton.getX() - 1);
           else
            firstButton.setWidth(
                    firstButton.getWidth() - 1);
       }
               
       
       if( keyDown[32] ) {
           if( keyChars[32] == 'd' )
               firstButton.setX(
                    firstButton.getX() + 1);
           else
            firstButton.setWidth(
                    firstButton.getWidth() + 1);
       }
               
       
       // check for TFGH key presses
       if( keyDown[20] ) {
           // Same pattern for the rounded rectangle: the expected lowercase letter moves it, and
           // any other character resizes it.
           if( keyChars[20] == 't' )
               secondButton.setY(
                    secondButton.getY() - 1);
           else
            secondButton.setHeight(
                   secondButton.getHeight() - 1);
       }
               
       
       if( keyDown[34] ) {
           if( keyChars[34] == 'g' )
               secondButton.setY(
                       secondButton.getY() + 1);
           else
          secondButton.setHeight(
                  secondButton.getHeight() + 1);
           
       }
               
       
       if( keyDown[33] ) {
           if( keyChars[33] == 'f' )
               secondButton.setX(
                       secondButton.getX() - 1);
           else
          secondButton.setWidth(
                  secondButton.getWidth() - 1);
           
       }
               
       
       if( keyDown[35] ) {
           if( keyChars[35] == 'h' )
               secondButton.setX(
                       secondButton.getX() + 1);
           else
          secondButton.setWidth(
                  secondButton.getWidth() + 1);
           
       }
               
       
       
       // adjust the corner radius
       if( keyDown[19] ) {
            // The corner radius steps by one per update while the key is held, with no lower or
            // upper bound applied here.
            secondButton.setCornerRadius(
                    secondButton.getCornerRadius() - 1);
       }
               
       
       if( keyDown[21] ) {
           secondButton.setCornerRadius(
                   secondButton.getCornerRadius() + 1);
       }
               
       
       // check for IJKL key presses
       if( keyDown[23] ) {
           // The CircleShape moves its centre on the expected lowercase letter; otherwise it
           // changes its radius on that axis.
           if( keyChars[23] == 'i' )
               fourthButton.setCenterY(
                       fourthButton.getCenterY() - 1);
           else
                fourthButton.setRadiusY(
                        fourthButton.getRadiusY() - 1);
       }
               
       
       if( keyDown[37] ) {
           if( keyChars[37] == 'k' )
               fourthButton.setCenterY(
                       fourthButton.getCenterY() + 1);
           else                
            fourthButton.setRadiusY(
                    fourthButton.getRadiusY() + 1);
       }
               
       
       if( keyDown[36] ) {
           if( keyChars[36] == 'j' )
               fourthButton.setCenterX(
                       fourthButton.getCenterX() - 1);
           else                   
            fourthButton.setRadiusX(
                    fourthButton.getRadiusX() - 1);
       }
               
       
       if( keyDown[38] ) {
           if( keyChars[38] == 'l' )
               fourthButton.setCenterX(
                       fourthButton.getCenterX() + 1);
           else               
            fourthButton.setRadiusX(
                    fourthButton.getRadiusX() + 1);
           
       }  
       
       // move the circle
       if( keyDown[200] ) {
            // The circle keys have no character check: these four only move the centre and the
            // next two only change the radius.
            thirdButton.setCenterY(
                    thirdButton.getCenterY() - 1);
       }
               
       
       if( keyDown[208] ) {
           thirdButton.setCenterY(
                   thirdButton.getCenterY() + 1);
       }
               
       
       if( keyDown[203] ) {
           thirdButton.setCenterX(
                   thirdButton.getCenterX() - 1);
       }
               
       
       if( keyDown[205] ) {
           thirdButton.setCenterX(
                   thirdButton.getCenterX() + 1);
       }
               
           
       // resize the circle
       if( keyDown[201] )  {
           // The radius changes by one per update, with no minimum enforced here, so holding the
           // key long enough drives it to zero and below.
           thirdButton.setRadius(
                   thirdButton.getRadius() - 1);
       }
               
       
       if( keyDown[209] ) {
           thirdButton.setRadius(
                   thirdButton.getRadius() + 1);
       }
               
       
       // move the polygon
       if( keyDown[72] ) {
          // The polygon moves one unit per update through its Y and X setters; keyChars is not
          // consulted for these keys.
          bottomPolygon.setY(
                  bottomPolygon.getY() - 1);
       }
               
       if( keyDown[76] ) {
           bottomPolygon.setY(
                   bottomPolygon.getY() + 1);         
       }
               
       if( keyDown[75]) {
           bottomPolygon.setX(
                   bottomPolygon.getX() - 1);
       }
               
       if( keyDown[77] ) {
           bottomPolygon.setX(
                   bottomPolygon.getX() + 1);
       }
               
       
   }

   @Override
   public void keyPressed(int keyCode, char c) {
       // Stores the character with the code so update can tell a lowercase letter from any other
       // character on the same key.
       keyDown[keyCode] = true;
       keyChars[keyCode] = c;
   }
   
   @Override
   public void keyReleased(int keyCode, char c) {
       // Only the held flag is cleared; the stored character stays until the next press overwrites
       // it.
       keyDown[keyCode] = false; 
   }

   @Override
   public void render(Canvas2 cnvs, Graphics2 g) 
   {
       int i = 0;
       // Every shape in buttons, plus the random quadrilateral's outline, is drawn in green before
       // the colour changes.
       g.setColor(Color2.GREEN);
       
       // render the shape
       while( i < buttons.size()) 
           g.draw((BlockPos2)buttons.get(i++));
       
       // render the random Polygon
       g.draw(randomShape);
       
       // fill the poly
       g.setColor(Color2.BLACK);
       // Anti-aliasing is on only for the fill and is switched back off, so the text below and the
       // next frame's outlines are drawn without it.
       g.setAntiAlias(true);
       g.fill(randomShape);
       g.setAntiAlias(false);
       
       // draw text
       g.setColor(Color2.WHITE);
       // Eleven text rows are drawn at x = 10, starting at y = 300 and stepping down 15 pixels
       // each, so the last sits at y = 450.
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300);
       g.drawString(ResourceLocation.unscrambleString(""), 10, 300+15);
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300+30);
       g.drawString(ResourceLocation.unscrambleString(""), 10, 300+45);
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300+60);
       g.drawString(ResourceLocation.unscrambleString(""), 10, 300+75);
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300+90);
       g.drawString(ResourceLocation.unscrambleString(""), 10, 300+105);
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300+120);
       g.drawString(ResourceLocation.unscrambleString(""), 10, 300+135);
       g.drawString(MetaPlacedBlock.xorDecode(""), 10, 300+150);
       
       
   }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        try {
            // Create our container and set ourself as the game to run.
            
               AppBootstrap.configure(2);
               
                // The window is built around a new screen and sized to 800 by 600 before start is
                // called.
                GameWindow window = new GameWindow (new GameScreen2());
                // Size of the screen/window.
                
            window.setDisplayMode(800, 600, false);

            // Start up the game container
            window.start();
        }
        catch (GameException3 ex) {
            // A GameException3 from setup or start is printed, and main then returns.
            ex.printStackTrace();
        }
    }
}
