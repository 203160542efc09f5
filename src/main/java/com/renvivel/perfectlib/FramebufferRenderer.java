package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The renderer of the Framebuffer */
@Keep
@KeepPublicClassMembers
public interface FramebufferRenderer
{
    /**
     * Sets the Framebuffer dirty listener
     *
     * @param listener  a listener for dirty event
     */
    void setOnDirtyListener(OnDirtyListener listener);

    /**
     * Called when the EGL context has been created.
     */
    void onEGLContextCreated(GL10 gl, EGLConfig config);

    /**
     * Draws the content.
     */
    void onDraw(GL10 gl, int pass);

    /**
     * Releases the renderer.
     */
    void release(GL10 gl);

    // ==============================================================================================
    /**
     * The interface Dirty listener.
     *
     * A listener interface for events that are intended to alert the view
     * that the current content is outdated.
     */
    @Keep
    @KeepPublicClassMembers
    interface OnDirtyListener
    {
        /** An event notifying you to update the current content. */
        void onDirty(FramebufferRenderer renderer);

        /**
         * Interface fields are implicitly public static final. This one instance ignores every
         * event, so it can be shared by all renderers.
         */
        public static final OnDirtyListener NOP = new OnDirtyListener()
        {
            private void noOp(@SuppressWarnings("unused") final FramebufferRenderer renderer)
            {
            }

            @Override
            public void onDirty(final FramebufferRenderer renderer)
            {
                noOp(renderer);
            }
        };
    }
}
