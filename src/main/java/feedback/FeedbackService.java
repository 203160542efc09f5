/*
 * Retrofit endpoint that POSTs a feedback model as the body of feedback/send, suspending until a
 * Response wrapping the returned model arrives.
 */
package feedback;

import com.talsarex.base.model.feedback.FeedbackApiModel;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {
    @POST("feedback/send")
    Object sendFeedback(@Body FeedbackApiModel feedbackApiModel, Continuation<? super Response<FeedbackApiModel>> continuation);
}
