package app.main.collect

/** What one collection of an owner's steps carries from step to step (bridge SuspendTask kind 1 makes one per collection). */
class CollectState
