package unnamed;

public interface Painter extends Surface {
    public void drawLine(int param1, int param2, int param3, int param4);

    public void plotPoint(int param1, int param2, int param3);

    public void fillCircle(int param1, int param2, int param3);

    public void fillRect(int param1, int param2, int param3, int param4);

    public void drawRect(int param1, int param2, int param3, int param4);

    public void setColor(int param1);
}
