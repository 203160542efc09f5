package app.analytics.zenvoto;

import logging.Logger2;

/**
 * Abstract base; it adds nothing to Logger2.
 */
public abstract class InitStepCallable extends Logger2 {}
