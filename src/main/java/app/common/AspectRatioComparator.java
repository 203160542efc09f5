/*
 * Orders values in one of two ways, chosen by which constructor ran and recorded in mode. With
 * ratios (mode 0), reference holds a reference Rational and bounds holds the target rectangle;
 * compare puts first the ratios whose rectangles cover that target, the smallest area among them
 * first. With a SizeScorer (mode 1), compare sorts Candidates by descending score against the
 * stored output size. Fields are typed Object and cast per mode, so reference and bounds must
 * match mode.
 */
package app.common;

import android.graphics.RectF;
import android.util.Rational;

import sizing.Candidate;

import tasks.SizeScorer;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final int mode;
    public final Object reference;
    public final Object bounds;

    public AspectRatioComparator(SizeScorer scorer, Candidate outputSize) {
        this.mode = 1;
        this.reference = scorer;
        this.bounds = outputSize;
    }

    /**
     * Both rectangles come from rectForRatio and start at the origin, so their overlap is the
     * smaller width times the smaller height.
     */
    public static float intersectionArea(RectF a, RectF b) {
        return (a.width() < b.width() ? a.width() : b.width()) * (a.height() < b.height() ? a.height() : b.height());
    }

    /**
     * Fits ratio inside a reference-numerator by reference-denominator box, keeping the full width
     * for wider ratios and the full height for narrower ones. With reference 4:3, 16:9 gives 4 by
     * 9*4/16 = 2.25, and 1:1 gives 1*3/1 = 3 by 3.
     */
    public RectF rectForRatio(Rational ratio) {
        if (ratio.floatValue() == ((Rational) this.reference).floatValue()) {
            return new RectF(0.0f, 0.0f, ((Rational) this.reference).getNumerator(), ((Rational) this.reference).getDenominator());
        }
        if (ratio.floatValue() > ((Rational) this.reference).floatValue()) {
            return new RectF(0.0f, 0.0f, ((Rational) this.reference).getNumerator(), (float) ratio.getDenominator() * ((Rational) this.reference).getNumerator() / ratio.getNumerator());
        }
        return new RectF(0.0f, 0.0f, (float) ratio.getNumerator() * ((Rational) this.reference).getDenominator() / ratio.getDenominator(), ((Rational) this.reference).getDenominator());
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                Rational ratio1 = (Rational) left;
                Rational ratio2 = (Rational) right;
                RectF bound = (RectF) this.bounds;
                if (ratio1.equals(ratio2)) {
                    return 0;
                }
                RectF rect1 = rectForRatio(ratio1);
                RectF rect2 = rectForRatio(ratio2);
                // A rectangle fits when it covers the bound in both dimensions. With reference 4:3
                // and target 16:9 (bound 4 by 2.25), 4:3 gives 4 by 3 and fits, while 1:1 gives 3
                // by 3 and does not.
                boolean fits1 = rect1.width() >= bound.width() && rect1.height() >= bound.height();
                boolean fits2 = rect2.width() >= bound.width() && rect2.height() >= bound.height();
                if (fits1 && fits2) {
                    return (int) Math.signum((rect1.width() * rect1.height()) - (rect2.width() * rect2.height()));
                } else if (fits1) {
                    return -1;
                } else if (fits2) {
                    return 1;
                } else {
                    // When neither fits, the one overlapping the bound more sorts first, hence the
                    // negation.
                    return -((int) Math.signum(intersectionArea(rect1, bound) - intersectionArea(rect2, bound)));
                }
            default:
                Candidate candidate1 = (Candidate) left;
                Candidate candidate2 = (Candidate) right;
                SizeScorer scorer = (SizeScorer) this.reference;
                Candidate outputSize = (Candidate) this.bounds;
                float score1 = scorer.score(candidate1, outputSize);
                float score2 = scorer.score(candidate2, outputSize);
                // Higher score sorts first
                return Float.compare(score2, score1);
        }
    }

    /**
     * Sets up mode 0 and falls back to a 4:3 reference when none is given.
     */
    public AspectRatioComparator(Rational targetRatio, Rational referenceRatio) {
        this.mode = 0;
        this.reference = referenceRatio == null ? new Rational(4, 3) : referenceRatio;
        // Must follow the reference assignment, because rectForRatio reads reference.
        this.bounds = rectForRatio(targetRatio);
    }
}
