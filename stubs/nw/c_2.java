// Stand-in for the com.evtetra agent's request result (its backend can't be had): status code, method and error detail.
package nw;

public final class c_2 {
    public final Integer statusCode;
    public final String method;
    public final String detail;

    public c_2(Integer statusCode, String method, String detail) {
        this.statusCode = statusCode;
        this.method = method;
        this.detail = detail;
    }
}
