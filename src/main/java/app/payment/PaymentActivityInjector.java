package app.payment;

/** Hilt's injector interface of PaymentActivity, implemented by the activity component; its method comes with the activity. */
public interface PaymentActivityInjector {
    void injectPaymentActivity(com.talsarex.main.payment.PaymentActivity activity);
}
