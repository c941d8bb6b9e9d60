/*
 * Builds three rotated rectangles in init, chains them as the start pose and two keyframes of a
 * PoseInterpolator, then advances its progress by accumulated time on every update. writeFields
 * draws the three tracks in green, red and blue and the blended pose in white. init must run
 * before update or writeFields, because the tracks and the interpolator stay null until it does.
 * main wraps the screen in an 800 by 600 window and runs it, printing the stack trace of any
 * GameException3.
 */
package unnamed;

public final class DemoApp extends BaseScreen
{
    private PoseInterpolator composite;
    private BlockPos2 secondTrack;
    private BlockPos2 thirdTrack;
    private BlockPos2 firstTrack;
    private float time;

    @Override
    public void writeFields(final Canvas2 c, final Graphics2 w) throws GameException3
    {
        w.writeKey(Color2.GREEN);
        w.writeValue(firstTrack);

        w.writeKey(Color2.RED);
        w.writeValue(secondTrack);

        w.writeKey(Color2.BLUE);
        w.writeValue(thirdTrack);

        w.writeKey(Color2.WHITE);
        w.writeValue(composite);
        
    }
    
    public DemoApp()
    {
        super(PathFinder.decodeString(""));
    }

    @Override
    public void update(final Canvas2 c, final int delta) throws GameException3 {
        // Scales delta by 1/1000, so a delta of 16 adds 0.016 to time.
        time += delta * 0.001f;
        // time is never clamped or wrapped here, so the progress passed on keeps growing for as
        // long as updates arrive.
        composite.setProgress(time);
    }

    @Override
    public void init(final Canvas2 c) throws GameException3
    {
        firstTrack = new Rectangle(100, 100, 50, 200);
        // withFacing returns the rotated value rather than changing firstTrack, so the result is
        // assigned back. All three tracks rotate about the same point (100, 100), at angles of
        // 0.1, -0.6 and -0.2.
        firstTrack = firstTrack.withFacing(Transform.of(0.1f, 100, 100));

        secondTrack = new Rectangle(200, 100, 50, 200);
        secondTrack = secondTrack.withFacing(Transform.of(-0.6f, 100, 100));

        thirdTrack = new Rectangle(300, 100, 50, 200);
        thirdTrack = thirdTrack.withFacing(Transform.of(-0.2f, 100, 100));

        // The interpolator starts from firstTrack, and keyframes follow in the order they are
        // added: second, then third.
        composite = new PoseInterpolator(firstTrack);
        composite.addKeyframe(secondTrack);
        composite.addKeyframe(thirdTrack);
        // The canvas is marked ready only once the interpolator and all its keyframes are in
        // place.
        c.setReady(true);
    }

    public static void main(final String[] args)
    {
        try {
            final GameWindow w = new GameWindow(new DemoApp());
            w.create(800, 600, false);
            w.run();

        }
        catch (GameException3 e) {
            e.printStackTrace();
        }
    }
}
