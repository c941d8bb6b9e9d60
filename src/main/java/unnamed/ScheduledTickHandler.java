/*
 * Adds a timed script on top of the base tool behaviour, driven by world time. Each tick derives a
 * one-based day, sends one status packet after 20 ticks, sends further status packets and messages
 * at fixed times, and recomputes whether time has passed 120500. Once it has, placement and
 * interaction overrides refuse to act, and some of them send a throttled notice instead.
 */
package unnamed;

public final class ScheduledTickHandler extends PlayerTool {
    private int tickCount2;
    private boolean finished;
    private int messageCounter;
    private boolean introSent;

    @Override
    public boolean canInteract(PlayerEntity player, World2 world, ItemStack2 stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // finished is only updated in tick, so before the first tick it is false and interaction
        // proceeds normally.
        if (this.finished) {
            this.sendPeriodicMessage();
            return false;
        }
        return super.canInteract(player, world, stack, x, y, z, side, hitX, hitY, hitZ);
    }

    @Override
    public boolean restoreCell(PlayerEntity player, World2 world, ItemStack2 stack) {
        if (this.finished) {
            this.sendPeriodicMessage();
            return false;
        }
        return super.restoreCell(player, world, stack);
    }

    @Override
    public boolean useAt(int x, int y, int z) {
        if (this.finished) {
            return false;
        }
        return super.useAt(x, y, z);
    }

    @Override
    public void tick() {
        super.tick();
        this.tickCount2++;
        long time;
        // Day is one-based: times 0 to 23999 give day 1, and 48500 gives day 3.
        long day = (time = this.board.getWorldTimeCounter()) / 24000L + 1L;
        // The introSent flag makes this packet go out once, on the first tick after tickCount2
        // exceeds 20.
        if (!this.introSent && this.tickCount2 > 20) {
            this.introSent = true;
            this.context.connection.send(new StatusPacket4(5, 0.0f));
        }
        // 120500 equals 5 * 24000 + 500, the same time-of-day 500 point on day 6. finished is
        // recomputed every tick, so it clears again if world time drops back.
        this.finished = time > 120500L;
        if (this.finished) {
            this.messageCounter++;
        }
        // At time-of-day 500 on days 1 to 6, a message is sent with the day number appended to its
        // key.
        if (time % 24000L == 500L) {
            if (day <= 6L) {
                this.context.sendMessage(new TranslatableText(new StringBuilder(SavedData.unscramble("")).append(day).toString()));
            }
        } else if (day == 1L) {
            if (time == 100L) {
                this.context.connection.send(new StatusPacket4(5, 101.0f));
            } else if (time == 175L) {
                this.context.connection.send(new StatusPacket4(5, 102.0f));
            } else if (time == 250L) {
                this.context.connection.send(new StatusPacket4(5, 103.0f));
            }
        } else if (day == 5L && time % 24000L == 22000L) {
            this.context.sendMessage(new TranslatableText(Board.unscramble("")));
        }
    }

    private void sendPeriodicMessage() {
        // messageCounter rises once per finished tick, so a blocked action triggers the notice
        // only after more than 100 such ticks, and the reset starts the wait again.
        if (this.messageCounter > 100) {
            this.context.sendMessage(new TranslatableText(SavedData.unscramble("")));
            this.messageCounter = 0;
        }
    }

    @Override
    public void beginPlace(int x, int y, int z, int neighbors) {
        if (this.finished) {
            this.sendPeriodicMessage();
        } else {
            super.beginPlace(x, y, z, neighbors);
        }
    }

    @Override
    public void checkPending(int xMin, int yMin, int zMin) {
        // Pending checks are skipped silently once finished, without the notice.
        if (!this.finished) {
            super.checkPending(xMin, yMin, zMin);
        }
    }

    public ScheduledTickHandler(World2 context) {
        super(context);
    }
}
