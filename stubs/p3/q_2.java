// Stand-in for Compose's GlobalPositionAwareModifierNode: told its coordinates once its node has been placed.
package p3;

public interface q_2 {
    void i0(Object coordinates);
}
