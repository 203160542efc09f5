package app.locale3;

/** One of the activity component's Hilt injector interfaces; its activity injects through ActivityMembersInjector (case 10 checks for NewLocaleComponent). */
public interface DetailActivityInjector extends NewLocaleComponent {
}
