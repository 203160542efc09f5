// Stand-in for Compose's fling calculator state, as the decay-spec role of app.beauty.MakeupController fills it: the scroll friction (a) and the deceleration coefficient (b).
package f6;

public final class d_2 {
    public float a;
    public float b;

    public d_2(int kind) {
    }
}
