/*
 * Setup layer built on CUIMakeupLive with the path of libvenus.so that turns each false return
 * from the wrapped setup calls into an exception, so these overrides either return true or throw.
 * It also clamps the requested face count, checks eye contact inputs before they reach the
 * superclass, and hands out up to fourteen decoder indices through a compare-and-set bitmask.
 * Initialization and preprocessing failures raise IllegalArgumentException; the occlusion and
 * model path setters raise RuntimeException.
 */
package com.renvivel.perfectlib.core;

import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.io.IO;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;


public class BaseVenus extends CUIMakeupLive {
    // One bit per decoder index in use.
    private final AtomicInteger decoderIndices = new AtomicInteger(0);
    public boolean isSkinsmoothLVEnabled = false;
    public boolean isLookComparisonLVEnabled = false;
    public boolean enableComparison = false;
    public boolean enableLightingCheck = false;
    public int lightingDetectThreshold = 0;

    public BaseVenus() {
        // The path is libvenus.so appended to IO.makeDirPrefix of
        // PfCommonsJni.getNativeLibraryPath().
        super((IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath())) + "libvenus.so");
    }

    @Override
    public boolean InitializeFaceContour(Object model1, Object model2, Object model3, Object model4, Object model5, int m6, int m7, int m8, int m9) {
        // A false result becomes IllegalArgumentException, so callers must catch the exception
        // instead of testing the return.
        if (!super.InitializeFaceContour(model1, model2, model3, model4, model5, m6, m7, m8, m9)) {
            throw new IllegalArgumentException("InitializeFaceContour failed.");
        }
        return true;
    }

    @Override
    public boolean SetMaxDetectedFaceNumber(int faceNum) {
        // Counts outside 0 to 3 fall back to 1 before the superclass call: 5 or -2 become 1, while
        // 0 and 3 pass unchanged.
        if (faceNum < 0 || faceNum >= 4) {
            faceNum = 1;
        }
        return super.SetMaxDetectedFaceNumber(faceNum);
    }

    @Override
    public boolean InitializeEyebrowTexture(Object model, Object shaderModel, int width, int height, Object promise) {
        if (!super.InitializeEyebrowTexture(model, shaderModel, width, height, promise)) {
            throw new IllegalArgumentException("InitializeEyebrowTexture failed.");
        }
        return true;
    }

    /**
     * Final, like the other preprocess overrides, so subclasses cannot drop the throw on failure;
     * all fourteen arguments go to the superclass as given.
     */
    @Override
    public final boolean PreprocessEyelinerModel(final int[] intermediateModel, final Object[] eyeLinerVAOs, final int[] eyeLinerVBOs, final int[] colors, final int eyeLinerCount, final int width, final int height, final int[] frames, final byte[] compressedData, final byte[] maskData, final int[] indexData, final int[] offsetData, final int[] sizeData, final byte[] extraData) {
        if (!super.PreprocessEyelinerModel(intermediateModel, eyeLinerVAOs, eyeLinerVBOs, colors, eyeLinerCount, width, height, frames, compressedData, maskData, indexData, offsetData, sizeData, extraData)) {
            throw new IllegalArgumentException("PreprocessEyelinerModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyelashModel(final byte[] intermediateModel, final Object[] eyeLashVAOs, final int width, final int height, final int slotIndex, final int entryIndex) {
        if (!super.PreprocessEyelashModel(intermediateModel, eyeLashVAOs, width, height, slotIndex, entryIndex)) {
            throw new IllegalArgumentException("PreprocessEyelashModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeshadowModel(final int[] intermediateModel, final Object[] eyeShadowVAOs, final int[] vaoControl, final int[] uniformControl, final int eyeShadowCount, final int width, final int height, final int slotIndex, final int arrayIndex, final int[] frames, final int frameCount, final byte[] compressedData, final byte[] maskData, final int[] indexData, final byte[] extraData) {
        if (!super.PreprocessEyeshadowModel(intermediateModel, eyeShadowVAOs, vaoControl, uniformControl, eyeShadowCount, width, height, slotIndex, arrayIndex, frames, frameCount, compressedData, maskData, indexData, extraData)) {
            throw new IllegalArgumentException("PreprocessEyeshadowModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeContactModel(final int[] intermediateModel, final byte[] eyeContacts, final Object[] eyeContactVAOs, final int[] colors, final int eyeContactCount, final int width, final int height, final int slotIndex, final int triangleIndexCount, final int useTexodes) {
        // Checks run before the superclass call, in order intermediateModel, eyeContacts,
        // eyeContactVAOs, colors; messages use the labels intermediate_model, static_model and
        // colorable_layers, not the parameter names.
        Objects.requireNonNull(intermediateModel, "intermediate_model == null");
        Objects.requireNonNull(eyeContacts, "static_model == null");
        // The array must have exactly eyeContactCount elements, none null: a count of 2 with three
        // entries throws IllegalArgumentException reading colorable_layers.length (3) != 2, and a
        // null at index 1 throws NullPointerException reading colorable_layers[1] == null.
        final Object[] eyeContactVAOArray = ArgsChecker.requireAllElementsNonNull(eyeContactVAOs, "colorable_layers", eyeContactCount);
        Objects.requireNonNull(colors, "colors == null");

        if (!super.PreprocessEyeContactModel(intermediateModel, eyeContacts, eyeContactVAOArray, colors, eyeContactCount, width, height, slotIndex, triangleIndexCount, useTexodes)) {
            throw new IllegalArgumentException("PreprocessEyeContactModel failed.");
        }
        return true;
    }

    @Override
    public final boolean SetFaceRegionOccludeLV(final boolean enabled) {
        // Failure here raises RuntimeException, not the IllegalArgumentException of the initialize
        // and preprocess overrides.
        if (!super.SetFaceRegionOccludeLV(enabled)) {
            throw new RuntimeException("SetFaceRegionOccludeLV failed.");
        }
        return true;
    }

    @Override
    public final boolean SetInternalModelPaths(final String selfieSegPath, final String facePath, final String landmarksPath, final String shaderModelsPath) {
        if (!super.SetInternalModelPaths(selfieSegPath, facePath, landmarksPath, shaderModelsPath)) {
            // The message names the four paths detect, align, eye and mouth, in parameter order.
            throw new RuntimeException(
                    new StringBuilder("SetInternalModelPaths failed. detect=").append(selfieSegPath).append(", align=").append(facePath).append(", eye=")
                            .append(landmarksPath)
                            .append(", mouth=")
                            .append(shaderModelsPath)
                            .toString());
        }
        return true;
    }

    @Override
    public final boolean SetInternalModelPathsLV(final String selfieSegPath, final String facePath, final String landmarksPath, final String shaderModelsPath) {
        if (!super.SetInternalModelPathsLV(selfieSegPath, facePath, landmarksPath, shaderModelsPath)) {
            // Shares the SetInternalModelPaths message prefix, with region in place of mouth, so
            // only that last label tells the two failures apart.
            throw new RuntimeException(
                    new StringBuilder("SetInternalModelPaths failed. detect=").append(selfieSegPath).append(", align=").append(facePath).append(", eye=")
                            .append(landmarksPath)
                            .append(", region=")
                            .append(shaderModelsPath)
                            .toString());
        }

        return true;
    }

    /**
     * Claims the lowest free of the 14 decoder indices. Returns 14 or more when none is free.
     */
    public int getDecoderIndex() {
        int current;
        int newVal;
        int index;
        // Inverting current makes the lowest clear bit the lowest set bit, so its trailing-zero
        // count is the lowest free index: with current 0b0111 the index is 3 and newVal is 0b1111.
        // With bits 0 to 13 all taken the index is 14 and the loop exits without claiming. If
        // another thread changed the mask after get, compareAndSet fails and the loop retries on
        // the fresh value.
        do {
            current = decoderIndices.get();
            index = Integer.numberOfTrailingZeros(~current);
            if (index >= 14)
                break;
            newVal = 1 << index | current;
        } while (!decoderIndices.compareAndSet(current, newVal));
        return index;
    }

    /**
     * Releases an index by clearing its bit, retrying until compareAndSet wins. Passing 14, the
     * none-free result, clears a bit getDecoderIndex never sets, so the mask is unchanged; passing
     * an index another caller still holds frees it for reuse.
     */
    public void returnDecoderIndex(int index) {
        final AtomicInteger localRef = this.decoderIndices;
        int newVal;
        int current;
        do {
            current = localRef.get();
            newVal = current & ~(1 << index);
        } while (!localRef.compareAndSet(current, newVal));
    }

}
