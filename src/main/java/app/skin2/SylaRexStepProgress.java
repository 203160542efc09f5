/*
 * Value pairing a skin step with a forceUpdate flag. equals, hashCode and toString all use both
 * fields, so two progresses with equal steps and the same flag compare equal and hash alike.
 */
package app.skin2;

import text.TextBuilder;

public final class SylaRexStepProgress {

    public final boolean forceUpdate;

    public final SkinBaseRoot sylaRexStep;

    /**
     * sylaRexStep must not be null, because equals and hashCode call it directly.
     */
    public SylaRexStepProgress(SkinBaseRoot sylaRexStep, boolean forceUpdate) {
        this.sylaRexStep = sylaRexStep;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final boolean equals(Object other) {
        return this != other ? (other instanceof SylaRexStepProgress) && this.sylaRexStep.equals(((SylaRexStepProgress) other).sylaRexStep) && this.forceUpdate == ((SylaRexStepProgress) other).forceUpdate : true;
    }

    @Override
    public final int hashCode() {
        // The step hash times 31 plus the flag's hash, where Boolean.hashCode gives 1231 for true
        // and 1237 for false. A step hashing to 2 with true gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.forceUpdate) + (this.sylaRexStep.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SylaRexStepProgress(sylaRexStep=");
        builder.append(this.sylaRexStep);
        builder.append(", forceUpdate=");
        return TextBuilder.appendFlagAndToString(builder, this.forceUpdate, ')');
    }
}
