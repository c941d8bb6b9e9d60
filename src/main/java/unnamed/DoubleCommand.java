package unnamed;

public final class DoubleCommand extends BaseCommand {
    @Override
    public void execute(String commandName, String[] args) {
        try {
            double distance = Double.parseDouble(args[0]);
            client.player.boundingBox.offsetBy(0.0, distance, 0.0);
            this.sendMessage(new StringBuilder(EntryDistanceComparator.unscrambleString("")).append(Math.abs(distance)).append(PieceUtil.decodeString("")).append(distance >= 0.0 ? EntryDistanceComparator.unscrambleString("") : PieceUtil.decodeString("")).append(EntryDistanceComparator.unscrambleString("")).toString());
        } catch (Exception e) {
            this.logError(e);
        }
    }

    @Override
    public String getUsage() {
        return PieceUtil.decodeString("");
    }

    @Override
    public String getDescription() {
        return PieceUtil.decodeString("");
    }

    public DoubleCommand() {
        super(EntryDistanceComparator.unscrambleString(""), PieceUtil.decodeString(""), EntryDistanceComparator.unscrambleString(""));
    }
}
