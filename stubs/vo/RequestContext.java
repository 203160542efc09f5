// Stand-in for the zenvoto engage SDK's predict request context, as the predict header factory role of app.beauty.MakeupController takes it: nothing is read from it there.
package vo;

public class RequestContext {
}
