// Stand-in for Compose's EditProcessor log lambda: one edit command as a log line, the failed one marked with "> ".
package a1;

import kotlin.jvm.functions.Function1;

public final class x_2 implements Function1<Object, CharSequence> {
    private final Object failedCommand;
    private final Object processor;

    public x_2(Object failedCommand, Object processor) {
        this.failedCommand = failedCommand;
        this.processor = processor;
    }

    @Override
    public CharSequence invoke(Object command) {
        return (command == failedCommand ? " > " : "   ") + command;
    }
}
