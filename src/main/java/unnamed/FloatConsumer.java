package unnamed;

public interface FloatConsumer {

    public void accept(ModelPose pose, float x);
}
