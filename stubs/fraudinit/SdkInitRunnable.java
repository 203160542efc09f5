// Stand-in for the Forter SDK's start task: keeps the configuration in the SDK core and marks the SDK active (no server is contacted).
package fraudinit;

import android.app.Application;

import com.forter.mobile.fortersdk.a_2;
import com.forter.mobile.fortersdk.c_2;

import fraudconf.SdkConfiguration;

public final class SdkInitRunnable implements Runnable {
    private final a_2 agent;
    private final int startedState;
    private final SdkConfiguration configuration;
    private final Application application;

    public SdkInitRunnable(a_2 agent, int startedState, SdkConfiguration configuration, Application application) {
        this.agent = agent;
        this.startedState = startedState;
        this.configuration = configuration;
        this.application = application;
    }

    @Override
    public void run() {
        if (configuration.siteId == null || configuration.siteId.isEmpty()) {
            agent.c(3);
            agent.a(3, "no site id");
            return;
        }
        c_2.r.b(configuration);
        agent.c(startedState);
        agent.a(startedState, null);
    }
}
