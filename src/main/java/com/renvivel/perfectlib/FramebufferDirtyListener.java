package com.renvivel.perfectlib;

/**
 * Forwards every dirty notification, with the same renderer, to notifyNoOp.
 */
public final class FramebufferDirtyListener implements FramebufferRenderer.OnDirtyListener {
   @Override
   public final void onDirty(FramebufferRenderer renderer) {
      FramebufferRenderer.OnDirtyListener.notifyNoOp(renderer);
   }
}
