package com.renvivel.perfectlib;

/**
 * Forwards every dirty notification, with the same renderer, to the shared no-op listener, NOP.
 */
public final class FramebufferDirtyListener implements FramebufferRenderer.OnDirtyListener {
   @Override
   public final void onDirty(FramebufferRenderer renderer) {
      FramebufferRenderer.OnDirtyListener.NOP.onDirty(renderer);
   }
}
