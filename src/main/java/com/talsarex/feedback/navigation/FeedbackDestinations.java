// Missing project class, written from its callers (the feedback sheet's content and graph, and the four destination objects
// FeedbackDestinations$* beside it): the feedback sheet's destinations, and the serializer each destination object hands to
// navigation, under the class name written with dots (the routes FeedbackOnboardingAction and DispatchAction compare).
package com.talsarex.feedback.navigation;

import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class FeedbackDestinations {
    public static final FeedbackDestinations$Onboarding Onboarding = FeedbackDestinations$Onboarding.INSTANCE;
    public static final FeedbackDestinations$Form Form = FeedbackDestinations$Form.INSTANCE;
    public static final FeedbackDestinations$ErrorSendingFeedback ErrorSendingFeedback = FeedbackDestinations$ErrorSendingFeedback.INSTANCE;
    public static final FeedbackDestinations$SuccessSendingFeedback SuccessSendingFeedback = FeedbackDestinations$SuccessSendingFeedback.INSTANCE;

    private FeedbackDestinations() {
    }

    /** Makes the serializer of the destination object {@code instance}, named {@code name}. */
    static Function0<KSerializer<Object>> serializer(String name, Object instance) {
        return () -> new ObjectSerializer<>(name, instance, new Annotation[0]);
    }
}
