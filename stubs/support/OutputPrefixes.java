// Stand-in naming Tink's output-prefix helpers as the code calls them: hands on to OutputPrefixUtil.
package support;

import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;

public final class OutputPrefixes {
    public static final Bytes EMPTY = OutputPrefixUtil.EMPTY_PREFIX;

    private OutputPrefixes() {
    }

    public static Bytes tinkPrefix(Integer idRequirement) {
        return OutputPrefixUtil.getTinkOutputPrefix(idRequirement);
    }

    public static Bytes legacyPrefix(Integer idRequirement) {
        return OutputPrefixUtil.getLegacyOutputPrefix(idRequirement);
    }
}
