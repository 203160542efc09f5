/*
 * Page carrying an SdkErrorType, with equality based on that type.
 */
package sylarex;

import app.datalayer.Page;
import app.raltavel.SdkErrorType;

public final class SylaRexErrorPage2 implements Page {

    public final SdkErrorType errorType;

    public SylaRexErrorPage2(SdkErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SylaRexErrorPage2)) {
            return false;
        }
        // Compared with ==, so two pages are equal only when they hold the same errorType
        // reference.
        return errorType == ((SylaRexErrorPage2) obj).errorType;
    }

    @Override
    public int hashCode() {
        // errorType must be non-null here.
        return errorType.hashCode();
    }

    public String toString() {
        return "SylaRexErrorPageView(sdkErrorType=" + errorType + ")";
    }
}
