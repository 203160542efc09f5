/*
 * Builds one object on demand, choosing what to construct by the kind fixed at construction and
 * pulling every dependency from the stored component through its getters. Each invoke call
 * constructs a new instance and nothing is cached here, so any sharing is up to the caller. Kind 9
 * differs from the rest: it posts a task for the current activity and returns Unit. Kind 18 hands
 * back the writable core database instead of a newly built object. Any kind outside 0 to 24 falls
 * through to the default branch.
 */
package app.dispatch;

import android.app.Activity;

import com.zenvoto.core.storage.Storage;
import com.zenvoto.mobileengage.MobileEngageInternal;
import com.zenvoto.mobileengage.client.ClientServiceInternal;
import com.zenvoto.mobileengage.push.PushInternal;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    /**
     * Selects the switch branch in invoke; values 0 to 24 have their own case, and every other
     * value, negatives included, takes the default.
     */
    public final int kind;
    public final an.f_2 component;

    /**
     * The accessor comes first and the kind second, the reverse of the field declaration order, so
     * positional calls must follow this signature.
     */
    public ServiceFactory(an.f_2 componentAccessor, int kind) {
        this.kind = kind;
        this.component = componentAccessor;
    }

    @Override
    public final Object invoke() {
        // Reassigned in each branch that needs it; kinds 13, 16 and 18 read the field directly
        // instead.
        an.f_2 componentAccessor;
        switch (this.kind) {
            case 0: {
                componentAccessor = this.component;
                im.a_2 requestManager = componentAccessor.getRequestManager();
                // The request manager is read before the model factory but is passed to the
                // constructor second.
                return new ln.a_2(componentAccessor.getMobileEngageRequestModelFactory(), requestManager);
            }
            case 1:
                componentAccessor = this.component;
                // The co.e_2 argument here is built with 0; kind 20 builds the same class with 2.
                return new co.c_2(componentAccessor.b, componentAccessor.getRequestManager(), componentAccessor.getMobileEngageRequestModelFactory(), new co.e_2(0));
            case 2:
                componentAccessor = this.component;
                return new sn.c_2(componentAccessor.getInAppEventHandlerInternal(), componentAccessor.getEventServiceInternal());
            case 3:
                componentAccessor = this.component;
                return new gl.c_2(componentAccessor.getActivityLifecycleActionRegistry());
            case 4:
                componentAccessor = this.component;
                return new mn.b_2(componentAccessor.getRequestContext(), componentAccessor.getDeepLinkServiceProvider(), componentAccessor.getRequestManager());
            case 5:
                componentAccessor = this.component;
                // Kinds 5, 11, 12, 23 and the default all build qm.a_2 from the version 3 shared
                // preferences and differ only in the key constant passed first.
                return new qm.a_2(qm.b_2.HARDWARE_ID, componentAccessor.getSharedPreferencesV3());
            case 6:
                componentAccessor = this.component;
                return new bo.b_2(componentAccessor.getIamJsBridgeFactory(), componentAccessor.getJsCommandFactoryProvider(), componentAccessor.b);
            case 7:
                componentAccessor = this.component;
                return new vn.c_2(componentAccessor.b);
            case 8:
                componentAccessor = this.component;
                return new vn.g_2(componentAccessor.getCurrentActivityProvider(), componentAccessor.b, componentAccessor.getInAppInternal(), componentAccessor.getButtonClickedRepository(), componentAccessor.P0, componentAccessor.Q0, componentAccessor.getTimestampProvider(), componentAccessor.getClipboardManager());
            case 9:
                componentAccessor = this.component;
                Activity activity = componentAccessor.getCurrentActivityProvider().get();
                // A null current activity also fails this instanceof test, so nothing is posted
                // but Unit is still returned.
                if (activity instanceof i.g_2) {
                    // Runs the activity task on the component's handler
                    componentAccessor.b.d.post(new ab.a_2((i.g_2) activity, 3));
                }
                return Unit.INSTANCE;
            case 10:
                componentAccessor = this.component;
                // The six list entries keep this order: io.b_2 three times with 1, 2, then 0, an
                // io.c_2 on the request context alone, and fn.a_2 twice, first with the predict
                // request context and then with the device event state storage.
                return new im.b_2(new ki.a_2(4), componentAccessor.getTimestampProvider(), componentAccessor.getResponseHandlersProcessor(), CollectionsKt.listOf((Object[]) new io.a_2[]{new io.b_2(componentAccessor.getRequestContext(), componentAccessor.getRequestModelHelper(), 1), new io.b_2(componentAccessor.getRequestContext(), componentAccessor.getRequestModelHelper(), 2), new io.b_2(componentAccessor.getRequestContext(), componentAccessor.getRequestModelHelper(), 0), new fn.a_2(componentAccessor.getRequestContext(), componentAccessor.getRequestModelHelper(), componentAccessor.getPredictRequestContext()), new io.c_2(componentAccessor.getRequestContext()), new fn.a_2(componentAccessor.getRequestContext(), componentAccessor.getRequestModelHelper(), componentAccessor.getDeviceEventStateStorage())}), componentAccessor.b);
            case 11:
                componentAccessor = this.component;
                return new qm.a_2(no.a_2.DEVICE_INFO_HASH, componentAccessor.getSharedPreferencesV3());
            case 12:
                componentAccessor = this.component;
                return new qm.a_2(qm.b_2.LOG_LEVEL, componentAccessor.getSharedPreferencesV3());
            case 13:
                return new go.c_2(this.component.getPushTokenStorage());
            case 14:
                componentAccessor = this.component;
                return new jo.d_2("contactToken", componentAccessor.getContactTokenStorage(), componentAccessor.getRequestModelHelper());
            case 15:
                componentAccessor = this.component;
                return new kl.b_2(componentAccessor.getMobileEngageSession(), componentAccessor.b);
            case 16:
                return new qm.c_2(this.component.getSharedPreferencesV3());
            case 17:
                componentAccessor = this.component;
                // The request context is fetched again on the next line, so this constructor and
                // the final object each receive the value of a separate getter call.
                pl.b_2 cryptoFactory = new pl.b_2(componentAccessor.getRequestContext());
                gn.f_2 requestContext = componentAccessor.getRequestContext();
                MobileEngageInternal mobileEngageInternal = componentAccessor.getMobileEngageInternal();
                PushInternal pushInternal = componentAccessor.getPushInternal();
                vo.b_2 predictRequestContext = componentAccessor.getPredictRequestContext();
                vl.b_2 deviceInfo = componentAccessor.getDeviceInfo();
                im.a_2 requestManager = componentAccessor.getRequestManager();
                dq.g_2 genericHelper = new dq.g_2(18);
                dm.a_2 clientIdProvider = componentAccessor.getClientIdProvider();
                // Wraps the client id provider together with the helper built on the line above.
                dl.g_2 clientIdWrapper = new dl.g_2(genericHelper, clientIdProvider);
                Storage clientServiceStorage = componentAccessor.getClientServiceStorage();
                Storage eventServiceStorage = componentAccessor.getEventServiceStorage();
                Storage deepLinkServiceStorage = componentAccessor.getDeepLinkServiceStorage();
                Storage predictServiceStorage = componentAccessor.getPredictServiceStorage();
                Storage messageInboxServiceStorage = componentAccessor.getMessageInboxServiceStorage();
                Storage logLevelStorage = componentAccessor.getLogLevelStorage();
                pl.a_2 crypto = componentAccessor.getCrypto();
                ClientServiceInternal clientServiceInternal = componentAccessor.getClientServiceInternal();
                zl.a_2 eventBus = componentAccessor.b;
                // Arguments go in a different order from the fetches above: the crypto factory and
                // the client id wrapper sit right after the request manager, and the predict
                // internal is fetched last, inline.
                return new dl.d_2(requestContext, mobileEngageInternal, pushInternal, predictRequestContext, deviceInfo, requestManager, cryptoFactory, clientIdWrapper, clientServiceStorage, eventServiceStorage, deepLinkServiceStorage, predictServiceStorage, messageInboxServiceStorage, logLevelStorage, crypto, clientServiceInternal, eventBus, componentAccessor.getPredictInternal());
            case 18:
                return this.component.getCoreDbHelper().getWritableCoreDatabase();
            case 19:
                componentAccessor = this.component;
                vo.b_2 predictRequestContext2 = componentAccessor.getPredictRequestContext();
                // Fetched a second time so that one value is passed as is and the other is wrapped
                // in ve.s_2 before both reach uo.a_2.
                vo.b_2 predictRequestContext3 = componentAccessor.getPredictRequestContext();
                return new uo.a_2(predictRequestContext2, new ve.s_2(predictRequestContext3), componentAccessor.getPredictServiceProvider());
            case 20:
                componentAccessor = this.component;
                return new qo.a_2(componentAccessor.getPredictRequestContext(), componentAccessor.getRequestManager(), componentAccessor.getPredictMultiIdRequestModelFactory(), componentAccessor.b, componentAccessor.getPredictRequestModelBuilderProvider(), new co.e_2(2));
            case 21:
                componentAccessor = this.component;
                // Only the shard repository, predict request context, request model builder
                // provider, request manager and connection watchdog come from the component; the
                // other arguments are built here with fixed values.
                return new sm.b_2(componentAccessor.getShardRepository(), new bc.l_2(1), new pm.b_2("predict_%"), new sm.c_2(1), new xo.a_2(componentAccessor.getPredictRequestContext(), componentAccessor.getPredictRequestModelBuilderProvider()), componentAccessor.getRequestManager(), sm.a_2.PERSISTENT, componentAccessor.getConnectionWatchdog());
            case 22:
                componentAccessor = this.component;
                // Pairs the predict service storage with a fixed endpoint string.
                return new xl.a_2(componentAccessor.getPredictServiceStorage(), "https://recommender.scarabresearch.com/merchants");
            case 23:
                componentAccessor = this.component;
                return new qm.a_2(yo.a_2.PREDICT_SERVICE_URL, componentAccessor.getSharedPreferencesV3());
            case 24:
                componentAccessor = this.component;
                return new vo.a_2(componentAccessor.getPredictRequestContext(), componentAccessor.getClientServiceEndpointProvider());
            // Reached by kind 25 and by any other value not listed above.
            default:
                componentAccessor = this.component;
                return new qm.a_2(no.a_2.CONTACT_TOKEN, componentAccessor.getSharedPreferencesV3());
        }
    }
}
