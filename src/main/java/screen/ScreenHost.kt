package screen

/** Marks an activity that hosts the app's screens (MainActivity). */
interface ScreenHost
